/*
 * Renders the small related-item cells inside a collectible feed row: an image, a price, and a
 * description line that puts coloured tags in front of the title. Source and goods are both
 * null-checked, so a cell with missing price data shows an empty price instead of failing. The
 * cells take no taps here. The grid's listener in CangPinListAdapter opens the product.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.mingxing.CangPinListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class CangPinListItemAdapter extends AbsBaseAdapter {
    public CangPinListItemAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CangPinListItemHolder(mContext);
    }

    class CangPinListItemHolder extends BaseHolder<CangPinListEntity.DataBean.ListBean.XiaotuListBean> {

        private ImageView mImageView;
        private TextView mPrice;
        private TextView mDes;

        public CangPinListItemHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cangpin_list_item_info_item, null);
            mImageView = (ImageView) view.findViewById(R.id.cangpin_list_item_info_iv_pic);
            mPrice = (TextView) view.findViewById(R.id.cangpin_list_item_info_tv_price);
            mDes = (TextView) view.findViewById(R.id.cangpin_list_item_info_tv_title);
            return view;
        }

        @Override
        public void bindData(CangPinListEntity.DataBean.ListBean.XiaotuListBean data) {
            //数据为空的判断
            String thumb = data.getThumb();
            String title = data.getTitle();
            String tags = data.getTags();
            // Cleared first so the price stays blank when source or goods is null, because those
            // paths never reach the inner setText.
            mPrice.setText("");
            if (data.getSource() != null) {
                if (data.getSource().getGoods() != null) {
                    String price = data.getSource().getGoods().getPrice_sell();
                    if (price != null && !price.equals("")) {
                        // Uses the full-width ￥ sign, unlike the ¥ in CangPinListAdapter. For
                        // example, price "88" shows as ￥88.
                        mPrice.setText("￥" + price);
                    } else {
                        mPrice.setText("");
                    }
                }
            }

            // The thumb is passed as is, null included. The 750x500 default drawable is used both
            // while loading and on failure.
            ImageLoaderUtil.loadNetWorkImage(mContext, thumb, mImageView, R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);

            if (tags!=null &&!tags.equals("")){
                // The tags go inside a font tag. With tags "A" and title "B", the text reads "A |
                // B", with "A | " in #893E20 and the title in the default colour. Without tags,
                // the plain title is shown.
                mDes.setText(Html.fromHtml("<font color='#893E20'>" + tags + " | </font>" + title));
            }else {
                mDes.setText(title);
            }
        }
    }
}
