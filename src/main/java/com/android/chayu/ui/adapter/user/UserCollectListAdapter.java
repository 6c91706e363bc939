/*
 * Supplies a ListView with a user's saved favorites, where the category code given to the
 * constructor fixes, for the adapter's whole life, which row layout is inflated and which bean
 * fields are bound. getView inflates that layout only for a fresh row and caches its views in a
 * ViewHolder kept as the row's tag, then a switch on the same code fills them from the list item
 * at that position. In edit mode every row shows a check icon. Tapping it flips the item's checked
 * flag and calls notifyDataSetChanged, which hands the whole list to the UserCollectListener
 * singleton before redrawing. Categories "2" and "6" can open TeaSampleConvertActivity with an id
 * extra.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.collect.UserCollectFavoriteEntity;
import com.android.chayu.ui.listener.UserCollectListener;
import com.android.chayu.ui.tea.TeaSampleConvertActivity;
import com.android.common.helper.StringHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心  收藏 Adapter
 */

public class UserCollectListAdapter extends BaseAdapter {

    /**
     * Rows to display, starting empty. setList swaps in the caller's list reference and getList
     * returns that same reference, so the checked flags toggled here are visible to whoever holds
     * the list.
     */
    private List<UserCollectFavoriteEntity.DataBean.ListBean> mList;

    private Context mContext;

    /**
     * Category code compared as a string. Only "1", "2", "4", "5", "6", "9" and "10" have both an
     * inflation branch and a binding case in getView.
     */
    private String mFavoriteType;

    /**
     * When true, every row shows its check icon. The value is read only during getView, so a
     * change appears only after the next refresh.
     */
    private boolean mIsEditDeleted;

    /**
     * The context is also used to start activities, and goToTeaSampleConvertActivity casts it to
     * Activity, so it must be one whenever the tea sample buttons can be tapped.
     */
    public UserCollectListAdapter(Context context, String favoriteType) {
        this.mContext = context;
        this.mFavoriteType = favoriteType;
        mList = new ArrayList<>();
    }

    /**
     * Only stores the flag; call notifyDataSetChanged afterwards to redraw the rows with or
     * without check icons.
     */
    public void setEditDeleted(boolean isEditDeleted) {
        mIsEditDeleted = isEditDeleted;
    }

    /**
     * Stores the reference without copying and does not refresh. A null list is tolerated by
     * getCount and getItem, which then report 0 rows and null.
     */
    public void setList(List<UserCollectFavoriteEntity.DataBean.ListBean>  list) {
        this.mList = list;
    }

    public List<UserCollectFavoriteEntity.DataBean.ListBean> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when earlier items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Declared final so the click listeners created below capture this row's bean.
        final UserCollectFavoriteEntity.DataBean.ListBean listBean = mList.get(position);
        // A recycled view already has the right layout, because the category never changes within
        // one adapter. Only a brand new row is inflated and has its views looked up.
        if (view == null) {
            holder = new ViewHolder();
            // Each branch fills only the holder fields its layout contains and leaves the others
            // null. The binding switch below must touch exactly the same fields for the same code.
            if (mFavoriteType.equals("1")) {//文章
                view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_favorite_article, null);
                holder.mIvChecked = (ImageView) view.findViewById(R.id.user_collect_favorite_article_iv_checked);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.user_collect_favorite_article_iv_picture);
                holder.mTxtName = (TextView) view.findViewById(R.id.user_collect_favorite_article_txt_title);
                holder.mTxtZan = (TextView) view.findViewById(R.id.user_collect_favorite_article_txt_zan);
                holder.mTxtScan = (TextView) view.findViewById(R.id.user_collect_favorite_article_txt_scan);
            } else if (mFavoriteType.equals("2")) {//茶款好评
                view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_favorite_tea_comment, null);
                holder.mIvChecked = (ImageView) view.findViewById(R.id.user_collect_favorite_tea_comment_iv_checked);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.user_collect_favorite_tea_comment_iv_img);
                holder.mTxtName = (TextView) view.findViewById(R.id.user_collect_favorite_tea_comment_tv_title);
                holder.mTvObretoScore = (TextView) view.findViewById(R.id.user_collect_favorite_tea_comment_tv_obreto_score);
                holder.mTvZongHeScore = (TextView) view.findViewById(R.id.user_collect_favorite_tea_comment_tv_zonghe_score);
                holder.mTvCateName = (TextView) view.findViewById(R.id.user_collect_favorite_tea_comment_tv_catename);
                holder.mTvPrice = (TextView) view.findViewById(R.id.user_collect_favorite_tea_comment_tv_price);
                // This view shows either the remaining sample count or placeholder text;
                // mTvDuihuanChayang is the exchange button next to it.
                holder.mTvZanwuChayang = (TextView) view.findViewById(R.id.user_collect_favorite_tea_comment_tv_zanwu_chayang);
                holder.mTvDuihuanChayang = (TextView) view.findViewById(R.id.user_collect_favorite_tea_comment_tv_duihuan_chayang);
            }else if (mFavoriteType.equals("4")) {//论坛
                view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_favorite_item, null);
                holder.mIvChecked = (ImageView) view.findViewById(R.id.user_collect_favorite_item_iv_checked);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.user_collect_favorite_item_iv_picture);
                holder.mTxtName = (TextView) view.findViewById(R.id.user_collect_favorite_item_txt_title);
                holder.mTxtContent = (TextView) view.findViewById(R.id.user_collect_favorite_item_txt_content);
                holder.mTxtMessage = (TextView) view.findViewById(R.id.user_collect_favorite_item_txt_message);
                holder.mTxtScan = (TextView) view.findViewById(R.id.user_collect_favorite_item_txt_scan);
            } else if (mFavoriteType.equals("5")) {//商城好货
                view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_favorite_product, null);
                holder.mIvChecked = (ImageView) view.findViewById(R.id.user_collect_favorite_product_iv_checked);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.user_collect_favorite_product_iv_picture);
                holder.mTxtName = (TextView) view.findViewById(R.id.user_collect_favorite_product_txt_title);
                // In the product layout, mTxtContent is the type-icon text and mTxtScan shows the
                // sales count, so shared holder fields carry different meanings per category.
                holder.mTxtContent = (TextView) view.findViewById(R.id.user_collect_favorite_product_txt_type);
                holder.mLlTag = (LinearLayout) view.findViewById(R.id.user_collect_favorite_product_ll_tag);
                holder.mTvPrice = (TextView) view.findViewById(R.id.user_collect_favorite_product_txt_price);
                holder.mTxtScan = (TextView) view.findViewById(R.id.user_collect_favorite_product_txt_count);
            }else if (mFavoriteType.equals("6")) {//商城精选茶样
                view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_favorite_tea_sytle, null);
                holder.mIvChecked = (ImageView) view.findViewById(R.id.user_collect_favorite_tea_style_iv_checked);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.user_collect_favorite_tea_style_iv_picture);
                holder.mTxtName = (TextView) view.findViewById(R.id.user_collect_favorite_tea_style_tv_title);
                // For selected tea samples, mTvPrice holds the coin price, and mTvStock and
                // mTvExchange hold stock and exchanged counts.
                holder.mTvPrice = (TextView) view.findViewById(R.id.user_collect_favorite_tea_style_tv_gold);
                holder.mTvStock = (TextView) view.findViewById(R.id.user_collect_favorite_tea_style_tv_stock);
                holder.mTvExchange = (TextView) view.findViewById(R.id.user_collect_favorite_tea_style_tv_exchange);
                holder.mTvExchangeClick = (TextView) view.findViewById(R.id.user_collect_favorite_tea_style_tv_exchange_click);
            }else if (mFavoriteType.equals("9")) {//视频
                view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_favorite_video, null);
                holder.mIvChecked = (ImageView) view.findViewById(R.id.user_collect_favorite_video_iv_checked);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.user_collect_favorite_video_iv_picture);
                holder.mTxtName = (TextView) view.findViewById(R.id.user_collect_favorite_video_tv_title);
                holder.mTxtZan = (TextView) view.findViewById(R.id.user_collect_favorite_video_tv_zan);
                holder.mTxtScan = (TextView) view.findViewById(R.id.user_collect_favorite_video_tv_scan);
                // Video rows reuse mTvStock for their tags view.
                holder.mTvStock = (TextView) view.findViewById(R.id.user_collect_favorite_video_tv_tags);
            }else if (mFavoriteType.equals("10")) {//课程
                view = LayoutInflater.from(mContext).inflate(R.layout.user_collect_favorite_clazz, null);
                holder.mIvChecked = (ImageView) view.findViewById(R.id.user_collect_favorite_clazz_iv_checked);
                holder.mIvPicture = (ImageView) view.findViewById(R.id.user_collect_favorite_clazz_iv_picture);
                holder.mTxtName = (TextView) view.findViewById(R.id.user_collect_favorite_clazz_tv_title);
                holder.mTxtContent = (TextView) view.findViewById(R.id.user_collect_favorite_clazz_tv_content);
                // Course rows reuse mTvStock for the update/subscriber line and mTxtZan for the
                // price or purchased label.
                holder.mTvStock = (TextView) view.findViewById(R.id.user_collect_favorite_clazz_tv_desc);
                holder.mTxtZan = (TextView) view.findViewById(R.id.user_collect_favorite_clazz_tv_info);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Binds data on every call, whether the view is new or recycled. Each case assumes the
        // holder fields set by the matching inflation branch are non-null.
        switch (mFavoriteType) {
            case "1":
                ImageLoaderUtil.loadNetWorkImage(mContext, listBean.getThumb(), holder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                holder.mTxtName.setText(listBean.getTitle());
                holder.mTxtZan.setText(listBean.getSuports());
                holder.mTxtScan.setText(listBean.getClicks());
                break;
            case "2":
                ImageLoaderUtil.loadNetWorkImage(mContext, listBean.getThumb(), holder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                // Brand goes in brackets before the title, e.g. brand "A" and title "B" give
                // "[A]B".
                holder.mTxtName.setText("[" + listBean.getBrand() + "]" + listBean.getTitle());
                holder.mTvObretoScore.setText(listBean.getReview_score());
                holder.mTvZongHeScore.setText(listBean.getScore());
                holder.mTvCateName.setText(listBean.getSmallcate());
                holder.mTvPrice.setText("￥" + listBean.getPrice());
                // No sample or zero remaining shows the placeholder and hides the exchange button.
                // Otherwise the count is shown, e.g. remain 3 gives "3", and the button is made
                // visible again because the row may be recycled from a hidden state.
                if(listBean.getSample()==null || listBean.getSample().getRemain()==0){
                    holder.mTvZanwuChayang.setText("暂无茶样");
                    holder.mTvDuihuanChayang.setVisibility(View.GONE);
                }else{
                    holder.mTvZanwuChayang.setText(String.valueOf(listBean.getSample().getRemain()));
                    holder.mTvDuihuanChayang.setVisibility(View.VISIBLE);
                }
                // The listener is replaced on every bind so a recycled button targets the current
                // bean. It opens the exchange screen with the sample's id, not the favorite's own
                // id.
                holder.mTvDuihuanChayang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listBean.getSample()!=null){
                            String teaId= String.valueOf(listBean.getSample().getId());
                            goToTeaSampleConvertActivity(teaId);
                        }
                    }
                });
                break;
            case "4":
                // A forum post without a thumbnail hides the image. Visibility is set in both
                // branches because a recycled row may carry the previous item's state.
                if (!TextUtils.isEmpty(listBean.getThumb())) {
                    holder.mIvPicture.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadNetWorkImageList(mContext, listBean.getThumb(), holder.mIvPicture);
                } else {
                    holder.mIvPicture.setVisibility(View.GONE);
                }
                holder.mTxtName.setText(listBean.getTitle());
                holder.mTxtContent.setText(listBean.getContent());
                holder.mTxtMessage.setText(StringHelper.isEmptyStr(listBean.getReplies(), "0"));
                holder.mTxtScan.setText(StringHelper.isEmptyStr(listBean.getHits(), "0"));
                break;
            case "5":
                ImageLoaderUtil.loadNetWorkImageList(mContext, listBean.getThumb(), holder.mIvPicture);
                holder.mTvPrice.setText("￥" + listBean.getPrice());
                holder.mTxtScan.setText("已售 " + listBean.getSales_count());

                // When image tags exist, the tag row replaces the goods_icon text. Otherwise the
                // tag row is hidden and goods_icon text shows only if non-empty.
                if (listBean.getIconArr() != null && listBean.getIconArr().size() > 0) {//图片标签
                    holder.mLlTag.setVisibility(View.VISIBLE);
                    holder.mTxtContent.setVisibility(View.GONE);
                    if (holder.mLlTag.getChildCount() > 0) {
                        holder.mLlTag.removeAllViews();
                    }
                    // Clearing is needed before adding, since a recycled row's container still
                    // holds the previous item's tag views.
                    holder.mLlTag.removeAllViews();
                    for (String tagStr : listBean.getIconArr()) {
                        // A fresh tag view is inflated per entry, and empty strings are skipped,
                        // so ["A", "", "B"] yields two tags.
                        View iconView = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                        TextView mTxtType = (TextView) iconView.findViewById(R.id.product_item_txt_type);
                        if (!TextUtils.isEmpty(tagStr)) {
                            mTxtType.setText(tagStr);
                            holder.mLlTag.addView(iconView);
                        }
                    }
                } else {
                    holder.mLlTag.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(listBean.getGoods_icon())) {
                        holder.mTxtContent.setVisibility(View.VISIBLE);
                        holder.mTxtContent.setText(listBean.getGoods_icon());
                    } else {
                        holder.mTxtContent.setVisibility(View.GONE);
                    }
                }

                // With a prefix, the name renders as black prefix then grey name, e.g. "<font
                // color='#000'>P</font><font color='#5F5F5F'>N</font>". Without one, only the grey
                // name is shown.
                if (!TextUtils.isEmpty(listBean.getName_prefix())) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("<font color='#000'>").append(listBean.getName_prefix()).append("</font><font color='#5F5F5F'>").append(listBean.getName()).append("</font>");
                    holder.mTxtName.setText(Html.fromHtml(sb.toString()));
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("<font color='#5F5F5F'>").append(listBean.getName()).append("</font>");
                    holder.mTxtName.setText(Html.fromHtml(sb.toString()));
                }

                break;
            case "6":
                // Thumbnail, brand and title come from the nested tea object, while price, remain
                // and applys_num are read from the item itself.
                ImageLoaderUtil.loadNetWorkImageList(mContext, listBean.getTea().getThumb(), holder.mIvPicture);
                holder.mTxtName.setText("[" + listBean.getTea().getBrand() + "]" + listBean.getTea().getTitle());
                // Each figure is wrapped with a grey label before and a grey unit after, with the
                // number itself in brown.
                holder.mTvPrice.setText(Html.fromHtml("<font color='#969696'>茶币：</font><font color='#893E20'>"+listBean.getPrice()+"</font><font color='#969696'>个</font>"));
                holder.mTvStock.setText(Html.fromHtml("<font color='#969696'>库存：</font><font color='#893E20'>"+listBean.getRemain()+"</font><font color='#969696'>份</font>"));
                holder.mTvExchange.setText(Html.fromHtml("<font color='#969696'>已兑换：</font><font color='#893E20'>"+listBean.getApplys_num()+"</font><font color='#969696'>份</font>"));
                // Unlike category "2", the exchange button here passes the favorite item's own id.
                holder.mTvExchangeClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String teaId= String.valueOf(listBean.getId());
                        goToTeaSampleConvertActivity(teaId);
                    }
                });
                break;
            case "9":
                ImageLoaderUtil.loadNetWorkImageList(mContext, listBean.getThumb(), holder.mIvPicture);
                holder.mTxtName.setText(listBean.getTitle());
                holder.mTxtZan.setText(listBean.getSuports());
                holder.mTxtScan.setText(listBean.getHits());
                holder.mTvStock.setText(listBean.getTags());
                // The tags text is filled in but the view is then hidden, so video rows never show
                // it.
                holder.mTvStock.setVisibility(View.GONE);
                break;
            case "10":
                ImageLoaderUtil.loadNetWorkImageList(mContext, listBean.getThumb(), holder.mIvPicture);
                holder.mTxtName.setText(listBean.getTitle());
                holder.mTxtContent.setText(listBean.getDesc());
                // Builds the update/subscriber line, e.g. item_num 12 and auth_count 300 give
                // "已更新12期 | 300人订阅".
                holder.mTvStock.setText("已更新"+listBean.getItem_num()+"期 | "+listBean.getAuth_count()+"人订阅");
                // Bought courses show a purchased label instead of the price.
                if(listBean.isAuth()){
                    holder.mTxtZan.setText("已购买");
                }else{
                    holder.mTxtZan.setText("￥"+listBean.getPrice());
                }
                break;
        }


        // Applied to every row on each bind, so toggling edit mode plus a refresh shows or hides
        // all check icons at once.
        if (mIsEditDeleted) {//编辑删除的状态
            holder.mIvChecked.setVisibility(View.VISIBLE);
        } else {
            holder.mIvChecked.setVisibility(View.GONE);
        }

        // Both states are set explicitly because a recycled icon may still show the previous
        // item's image.
        if (listBean.isChecked()) {//选中状态
            holder.mIvChecked.setImageResource(R.mipmap.icon_gouxuan_yes);
        } else {//未选中状态
            holder.mIvChecked.setImageResource(R.mipmap.icon_gouxuan_no);
        }

        // Created per bind so the captured position and bean match the current row.
        holder.mIvChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the shared bean, so the change is visible in the caller's list
                // too.
                listBean.setChecked(!listBean.isChecked());
                // Stores the same object back at its index.
                mList.set(position, listBean);
                // Goes through this class's override, so the listener receives the updated list
                // before the rows redraw with the new icon.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * 跳转到兑换详情界面
     */
    private void goToTeaSampleConvertActivity(String teaId) {

        // The id travels as a String extra under the key "Id".
        Intent i=new Intent(mContext, TeaSampleConvertActivity.class);
        i.putExtra("Id",teaId);
        // The statement after this start call casts mContext to Activity to apply the right-in
        // slide animation, so a non-Activity context fails at that cast.
        mContext.startActivity(i);
        ((Activity)mContext). overridePendingTransition(R.anim.right_in, 0);
    }

    @Override
    public void notifyDataSetChanged() {
        // Every refresh, including each check toggle, first reports the current list to the
        // registered singleton listener if one is set. Only then does the base class redraw the
        // rows.
        if (UserCollectListener.getInstance().mOnUserCollectListener != null) {
            UserCollectListener.getInstance().mOnUserCollectListener.refersh(mList);
        }
        super.notifyDataSetChanged();
    }

    /**
     * Union of the views used by all category layouts; for any row only the subset its layout
     * provides is non-null.
     */
    class ViewHolder {
        ImageView mIvChecked;
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtContent;
        TextView mTxtZan;
        TextView mTxtMessage;
        TextView mTxtScan;
        TextView mTvObretoScore;
        TextView mTvZongHeScore;
        TextView mTvCateName;
        TextView mTvPrice;
        TextView mTvZanwuChayang;
        TextView mTvDuihuanChayang;
        LinearLayout mLlTag;
        /**
         * Besides stock for selected tea samples, this also holds video tags and the course update
         * line.
         */
        TextView mTvStock;//库存
        TextView mTvExchange;//已兑换
        TextView mTvExchangeClick;//兑换按钮
    }
}
