/*
 * Shows each work entry as a card with a thumbnail, a title, the seller's avatar, like, comment
 * and price text, and an optional grid of smaller items drawn by ZuoPinListItemAdapter.
 * onCreateViewHolder builds a ZuoPinListHolder, whose initView inflates the card and caches its
 * child views, and bindData then fills those views from one ListBean. Taps lead to two screens.
 * The avatar opens MarketMasterMingXingDetailActivity with the seller uid, and the card body or a
 * grid cell opens ProductDetailActivity through gotoMingXingProductDetail, each with an "Id" extra
 * and a right-in transition. When source, seller or goods data is missing, the matching views get
 * the default image or empty text.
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
import com.android.chayu.mvp.entity.mingxing.ZuoPinListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.views.MyGridView;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 作品汇适配器
 */

public class ZuoPinListAdapter extends AbsBaseAdapter {

    /**
     * The raw List is expected to hold ZuoPinListEntity.DataBean.ListBean items, the type that
     * ZuoPinListHolder.bindData accepts.
     */
    public ZuoPinListAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are ignored, so every position gets the same holder type, built with
        // the adapter's context.
        return new ZuoPinListHolder(mContext);
    }

    /**
     * The view fields are null until initView assigns them. bindData dereferences every one of
     * them, so initView must run before the first bindData.
     */
    class ZuoPinListHolder extends BaseHolder<ZuoPinListEntity.DataBean.ListBean> {

        private RelativeLayout mRelativeLayout;
        private ImageView mPic;
        private TextView mTitle;
        private TextView mLike;
        private TextView mPingLun;
        private TextView mPrice;
        private MyGridView mMyGridView;
        private ImageView mPhoto;

        public ZuoPinListHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // The layout is inflated with a null root, so the layout parameters on its root
            // element are not resolved against any parent at this point.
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
        public void bindData(final ZuoPinListEntity.DataBean.ListBean data) {
            // The thumbnail URL is read here but only loaded further down, into mPic, after the
            // text fields are set.
            String thumb = data.getThumb();
            // The avatar is loaded only when both source and seller are present. Otherwise mPhoto
            // shows the default avatar.
            if (data.getSource() != null && data.getSource().getSeller() != null) {
                String avatar = data.getSource().getSeller().getAvatar();
                ImageLoaderUtil.loadNetWorkImageCircle(mContext,avatar,mPhoto,R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
            } else {
                mPhoto.setImageResource(R.mipmap.icon_defult_circular);
            }
            String title = data.getTitle();
            // Like, comment and price text are set only when source and goods exist. Otherwise
            // each is cleared.
            if (data.getSource() != null&& data.getSource().getGoods()!=null) {
                String enjoy = data.getSource().getGoods().getEnjoy();
                // For example, enjoy "12" shows "12人喜欢", while a null or empty value clears the
                // view.
                if (enjoy != null && !enjoy.equals("")) {
                    mLike.setText(enjoy + "人喜欢");
                } else {
                    mLike.setText("");
                }
            }
            if (data.getSource() != null&& data.getSource().getGoods()!=null) {
                String comment_count = data.getSource().getGoods().getComment_count();
                // Any non-empty count, "0" included, takes this first branch: "5" shows "5条评论" and
                // "0" shows "0条评论". A null or empty count falls to the next branch, which also
                // shows "0条评论".
                if (comment_count != null && !comment_count.equals("")) {
                    mPingLun.setText(comment_count + "条评论");
                } else if(comment_count == null || comment_count.equals("") ||comment_count.equals("0")){
                    mPingLun.setText("0条评论");
                }else {
                    mPingLun.setText("");
                }
            }

            if (data.getSource() != null && data.getSource().getGoods() != null) {
                String price_sell = data.getSource().getGoods().getPrice_sell();

                // A price of "88" shows as "¥88", with the half-width yen sign. This differs from
                // the full-width "￥" that the grid cells use.
                if (price_sell != null && !price_sell.equals("")) {
                    mPrice.setText("¥" + price_sell);
                } else {
                    mPrice.setText("");
                }
            } else {
                mLike.setText("");
                mPingLun.setText("");
                mPrice.setText("");
            }

            // The same default banner resource is passed for both image-resource arguments of the
            // loader.
            ImageLoaderUtil.loadNetWorkImage(mContext, thumb, mPic, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
            // A new listener is set on every bind, capturing this row's data, so a tap always acts
            // on the entry bound most recently.
            mPhoto.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Source and seller are read when the avatar is tapped, not at bind
                            // time. The tap does nothing if either is null.
                            if (data.getSource() == null || data.getSource().getSeller() == null) {
                                return;
                            }
                            // The seller uid goes to the detail screen under the "Id" extra key.
                            String uid = data.getSource().getSeller().getUid();
                            Intent intent=new Intent(mContext, MarketMasterMingXingDetailActivity.class);
                            intent.putExtra("Id",uid);
                            mContext.startActivity(intent);
                            ((Activity)mContext).overridePendingTransition(R.anim.right_in,0);
                        }
                    }
            );
            if (title != null && !title.equals("")) {
                mTitle.setText(title);
            } else {
                mTitle.setText("");
            }
            // The list is final so that the grid's item listener below can capture it. It indexes
            // the same list that the grid adapter is built on.
            final List<ZuoPinListEntity.DataBean.ListBean.XiaotuListBean> xiaotuListBeanList = data.getXiaotuList();
            if (xiaotuListBeanList != null && xiaotuListBeanList.size() > 0) {
                mMyGridView.setVisibility(View.VISIBLE);
                // A fresh ZuoPinListItemAdapter is built on every bind, so grid position n always
                // maps to element n of xiaotuListBeanList.
                mMyGridView.setAdapter(new ZuoPinListItemAdapter(mContext, xiaotuListBeanList));
            } else {
                // GONE also removes the grid's space from the card, so an entry with no small
                // items collapses to its main content.
                mMyGridView.setVisibility(View.GONE);
            }
            mRelativeLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The card body uses the entry's jump-data id as the product id for
                            // the detail screen.
                            String id = data.getJumpData().getId();
                            gotoMingXingProductDetail(id);
                        }
                    }
            );
            mMyGridView.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position is the grid cell index and selects the same element that
                            // ZuoPinListItemAdapter bound to that cell.
                            String id1 = xiaotuListBeanList.get(position).getJumpData().getId();
                            gotoMingXingProductDetail(id1);
                        }
                    }
            );

        }

        /**
         * Both the card-body tap and the grid-cell tap use this method, so both open
         * ProductDetailActivity with the id under "Id" and the right-in animation. The cast
         * requires mContext to be an Activity.
         */
        private void gotoMingXingProductDetail(String productId) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("Id", productId);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
        }
    }
}
