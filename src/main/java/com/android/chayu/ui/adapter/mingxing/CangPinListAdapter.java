/*
 * Binds the collectible feed. Each row shows a cover image, a seller avatar, a title, a price,
 * like and comment counts, and an optional grid of smaller related items drawn by
 * CangPinListItemAdapter. A tap on the row body or on a grid cell opens ProductDetailActivity with
 * that item's jump id. A tap on the avatar opens MarketMasterMingXingDetailActivity for the
 * seller. Each launch casts the context to Activity to apply the slide-in animation, so the
 * adapter needs an Activity context.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.mingxing.CangPinListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.views.MyGridView;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class CangPinListAdapter extends AbsBaseAdapter {
    public CangPinListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CangPinListHolder(mContext);
    }

    class CangPinListHolder extends BaseHolder<CangPinListEntity.DataBean.ListBean> {

        private ImageView mPic;
        private TextView mTitle;
        private TextView mLike;
        private TextView mPingLun;
        private TextView mPrice;
        private MyGridView mMyGridView;
        private ImageView mPhoto;
        private RelativeLayout mRelativeLayout;

        public CangPinListHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cangpin_list_item, null);
            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.cangpin_list_rl_msg);
            mPic = (ImageView) view.findViewById(R.id.cangpin_list_iv_pic);
            mTitle = (TextView) view.findViewById(R.id.cangpin_list_tv_title);
            mLike = (TextView) view.findViewById(R.id.cangpin_list_tv_like);
            mPingLun = (TextView) view.findViewById(R.id.cangpin_list_tv_pinglun);
            mPrice = (TextView) view.findViewById(R.id.cangpin_list_tv_price);
            mMyGridView = (MyGridView) view.findViewById(R.id.cangpin_list_gv_products);
            mPhoto = (ImageView) view.findViewById(R.id.cangpin_list_iv_header);
            return view;
        }

        @Override
        public void bindData(final CangPinListEntity.DataBean.ListBean data) {
            String thumb = data.getThumb();
            // getSource() is dereferenced here and below without a check, and getGoods() is too,
            // so every ListBean must carry a source and a goods object. Only the seller may be
            // absent.
            if (data.getSource().getSeller() != null) {
                String avatar = data.getSource().getSeller().getAvatar();
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, avatar, mPhoto, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {//seller数据为空的情况
                // The loader is still called when the seller is missing, so the avatar is rebound
                // on every bind. The default circular drawable is used as both placeholder and
                // error image.
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, "", mPhoto, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            }

            String title = data.getTitle();
            String enjoy = data.getSource().getGoods().getEnjoy();
            String comment_count = data.getSource().getGoods().getComment_count();
            String price_sell = data.getSource().getGoods().getPrice_sell();

            ImageLoaderUtil.loadNetWorkImage(mContext, thumb, mPic, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);

            mPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The seller is checked again at tap time, so a row without a seller ignores
                    // avatar taps. The seller uid goes in the "Id" extra.
                    if (data.getSource().getSeller() != null) {
                        String uid = data.getSource().getSeller().getUid();
                        Intent intent = new Intent(mContext, MarketMasterMingXingDetailActivity.class);
                        intent.putExtra("Id", uid);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
                    }
                }
            });

            // Each text field is written in both branches, so every bind overwrites what the view
            // showed before. A null value and an empty value both give an empty label.
            if (title != null && !title.equals("")) {
                mTitle.setText(title);
            } else {
                mTitle.setText("");
            }

            if (price_sell != null && !price_sell.equals("")) {
                // For example, price_sell "128" shows as ¥128.
                mPrice.setText("¥" + price_sell);
            } else {
                mPrice.setText("");
            }

            if (enjoy != null && !enjoy.equals("")) {
                // For example, enjoy "5" gives 5人喜欢, and comment_count "3" below gives 3条评论.
                mLike.setText(enjoy + "人喜欢");
            } else {
                mLike.setText("");
            }

            if (comment_count != null && !comment_count.equals("")) {
                mPingLun.setText(comment_count + "条评论");
            } else {
                mPingLun.setText("");
            }

            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getJumpData() is dereferenced without a check, so a row whose jump data is
                    // null throws on tap.
                    String id = data.getJumpData().getId();
                    gotoMingXingProductDetail(id);
                }
            });

            final List<CangPinListEntity.DataBean.ListBean.XiaotuListBean> xiaotuListBeanList = data.getXiaotuList();

            // The grid is shown only for a non-empty list. Its adapter is replaced only when a
            // list is present.
            if (xiaotuListBeanList != null && xiaotuListBeanList.size() > 0) {
                mMyGridView.setVisibility(View.VISIBLE);
                mMyGridView.setAdapter(new CangPinListItemAdapter(mContext, xiaotuListBeanList));
            } else {
                mMyGridView.setVisibility(View.GONE);
            }

            // The listener is set even when the grid is hidden. Positions index xiaotuListBeanList
            // because the grid's adapter was built from that same list.
            mMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String id1 = xiaotuListBeanList.get(position).getJumpData().getId();
                    gotoMingXingProductDetail(id1);
                }
            });
        }

        //进入产品详情
        private void gotoMingXingProductDetail(String productId) {
            // Both the row body and the grid cells come here. The id goes in the "Id" extra, the
            // same key the seller screen uses.
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("Id", productId);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
        }
    }
}
