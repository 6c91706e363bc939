/*
 * Lists market goods from a search result as search_all_type_goods rows. Each
 * SearchMarketGoodsHolder inflates its row once in initView. In bindData it fills the image,
 * prefix tag, name, title, seller, price and sales count from one ListBean. Tags appear in one of
 * two ways: as a row of inflated product_img_tag views when the item has an icon list, or
 * otherwise as a single tag view driven by its icon string.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.search.SearchMarketEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class SearchMarketGoodsAdapter extends AbsBaseAdapter {
    /**
     * The elements of mDatas must be SearchMarketEntity.DataBean.GoodsBean.ListBean objects, the
     * type the holder binds.
     */
    public SearchMarketGoodsAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMarketGoodsHolder(mContext);
    }

    class SearchMarketGoodsHolder extends BaseHolder<SearchMarketEntity.DataBean.GoodsBean.ListBean> {
        private ImageView mSearchAllTypeGoodsImg;
        private TextView mSearchAllTypeGoodsTvTags;
        private TextView mSearchAllTypeGoodsTvTitle;
        private TextView mSearchAllTypeGoodsTvInfo;
        private TextView mSearchAllTypeGoodsTvSeller;
        private TextView mSearchAllTypeGoodsTvPrice;
        private TextView mSearchAllTypeGoodsTvSold;
        private LinearLayout mSearchAllTypeGoodsLl;
        private TextView mSearchAllTypeTvTag;
        private LinearLayout mLlIconArr;

        public SearchMarketGoodsHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            int layoutId = R.layout.search_all_type_goods;
            View contentView = LayoutInflater.from(mContext).inflate(layoutId, null);
            mSearchAllTypeGoodsImg = (ImageView) contentView.findViewById(R.id.search_all_type_goods_img);
            mSearchAllTypeGoodsTvTags = (TextView) contentView.findViewById(R.id.search_all_type_goods_tv_tags);
            mLlIconArr = (LinearLayout) contentView.findViewById(R.id.search_all_type_ll_tag);
            mSearchAllTypeGoodsTvTitle = (TextView) contentView.findViewById(R.id.search_all_type_goods_tv_title);
            mSearchAllTypeGoodsTvInfo = (TextView) contentView.findViewById(R.id.search_all_type_goods_tv_info);
            mSearchAllTypeGoodsTvSeller = (TextView) contentView.findViewById(R.id.search_all_type_goods_tv_seller);
            mSearchAllTypeGoodsTvPrice = (TextView) contentView.findViewById(R.id.search_all_type_goods_tv_price);
            mSearchAllTypeGoodsTvSold = (TextView) contentView.findViewById(R.id.search_all_type_goods_tv_sold);
            mSearchAllTypeGoodsLl = (LinearLayout) contentView.findViewById(R.id.search_all_type_goods_ll);
            mSearchAllTypeTvTag = (TextView) contentView.findViewById(R.id.search_all_type_tv_tag);
            return contentView;
        }

        @Override
        public void bindData(SearchMarketEntity.DataBean.GoodsBean.ListBean item) {
            ImageLoaderUtil.loadNetWorkImage(mContext, item.getThumb(), mSearchAllTypeGoodsImg, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            mSearchAllTypeGoodsTvTags.setText(item.getName_prefix());
            mSearchAllTypeGoodsTvTitle.setText(item.getName());
            mSearchAllTypeGoodsTvInfo.setText(item.getTitle());
            mSearchAllTypeGoodsTvSeller.setText(item.getRealname());
            // The price and sales count are appended to a yen sign and a sold label by plain
            // string concatenation, with no number formatting.
            mSearchAllTypeGoodsTvPrice.setText("￥" + item.getPrice());
            mSearchAllTypeGoodsTvSold.setText("已售：" + item.getSales_count());
            // A null or empty icon list falls through to the single-tag branch below, so the two
            // tag views are never visible at the same time.
            if (item.getIconArr() != null && item.getIconArr().size() > 0) {
                mSearchAllTypeTvTag.setVisibility(View.GONE);
                mLlIconArr.setVisibility(View.VISIBLE);
                // Clears the tags added by an earlier bind of this holder; without this, tags
                // would pile up on each rebind.
                mLlIconArr.removeAllViews();
                for (String s : item.getIconArr()) {
                    // A view is inflated for every entry, but only entries with non-empty text are
                    // added. For example, entries A, empty and B give two tags. If every entry is
                    // empty, the container stays visible with no children.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                    TextView mTxtType = (TextView) inflate.findViewById(R.id.product_item_txt_type);
                    if (!TextUtils.isEmpty(s)) {
                        mTxtType.setText(s);
                        mLlIconArr.addView(inflate);
                    }
                }
            } else {
                mLlIconArr.setVisibility(View.GONE);
                // Without an icon list, the single tag is shown only for a non-empty icon string
                // and hidden otherwise, so a reused row never shows an old icon.
                if (!TextUtils.isEmpty(item.getIcon())) {
                    mSearchAllTypeTvTag.setText(item.getIcon());
                    mSearchAllTypeTvTag.setVisibility(View.VISIBLE);
                } else {
                    mSearchAllTypeTvTag.setVisibility(View.GONE);
                }
            }
        }
    }
}
