/*
 * Shows a tea's user reviews in a list, one row per ReviewListBean, and lets the user like or
 * unlike each review. populateData inflates a row once and keeps its child views in a ViewHolder
 * stored as the view tag. On every bind it resets or fills each view from the item, because
 * recycled rows still hold the previous item's content. The like button calls SuportPresenter,
 * writes the returned count and state back into the same item and refreshes the list. That refresh
 * binds every row again, so setSupportStatus or setNotSupportStatus shows the new state. Tapping
 * an attached image opens ProductPhotoViewActivity with the full image list and the tapped index.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailEntityNew;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.common.adapter.BaseModelAdapter;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TeaUserReviewAdapter extends BaseModelAdapter<TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean> {

    /**
     * Field initializers run after the super(context) call returns, so both presenters are built
     * with whatever mContext the base constructor stored.
     */
    private SuportPresenter mSuportPresenter = new SuportPresenter(mContext, null);
    private TeaPresenter mTeaPresenter = new TeaPresenter(mContext, null);

    public TeaUserReviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected View populateData(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view = convertView;
        // Only a new row inflates and looks up its views; a recycled convertView gives back its
        // cached holder through getTag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.tea_detail_review_item, null);
            viewHolder.mTeaDetailReviewItemIvPicture = (ImageView) view.findViewById(R.id.tea_detail_review_item_iv_picture);
            viewHolder.mTeaDetailReviewItemTxtName = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_name);
            viewHolder.mTeaDetailReviewItemTxtReport = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_report);
            viewHolder.mTeaDetailReviewItemTxtTag = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_tag);
            viewHolder.mTeaDetailReviewItemTxtZan = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_zan);
            viewHolder.mTeaDetailReviewItemTxtShenhe = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_shenhe);
            viewHolder.mTeaDetailReviewItemTxtScore = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_score);
            viewHolder.mTeaDetailReviewItemTxtContent = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_context);
            viewHolder.mTeaDetailReviewItemLlPicList = (LinearLayout) view.findViewById(R.id.tea_detail_review_item_ll_pic_list);
            viewHolder.mTeaDetailReviewItemHsvPic = (HorizontalScrollView) view.findViewById(R.id.tea_detail_review_item_hsv_pic);
            viewHolder.mTeaDetailReviewItemTextTime = (TextView) view.findViewById(R.id.tea_detail_review_item_text_time);
            viewHolder.mTeaDetailReviewItemTextPoint = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_point);
            viewHolder.mTeaDetailReviewItemTxtCount = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_count);
            viewHolder.mGrideView = (CustomGridView) view.findViewById(R.id.tea_detail_review_item_grideview);
            viewHolder.mTeaDetailReviewItemTxtEdit = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_edit);
            viewHolder.mTeaDetailReviewItemTxtDelete = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final TeaDetailEntityNew.DataBean.TeaInfoBean.ReviewListBean data = mList.get(position);
        if (data.is_report()) {
            viewHolder.mTeaDetailReviewItemTxtReport.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTeaDetailReviewItemTxtReport.setVisibility(View.GONE);
        }

        String gid = "";
        final String commentId = data.getId();
        // The avatar and name are reset before the user check, so a recycled row whose new item
        // has no user, or an empty avatar or nickname, does not keep the previous reviewer's
        // picture or name.
        viewHolder.mTeaDetailReviewItemIvPicture.setImageResource(R.mipmap.icon_defult_circular);
        viewHolder.mTeaDetailReviewItemTxtName.setText("");
        if (data.getUser() != null) {
            if (!TextUtils.isEmpty(data.getUser().getAvatar()))
                ImageLoaderUtil.loadNetWorkImageCircle(
                        mContext,
                        data.getUser().getAvatar(),
                        viewHolder.mTeaDetailReviewItemIvPicture,
                        R.mipmap.icon_defult_circular,
                        R.mipmap.icon_defult_circular
                );
            if (!TextUtils.isEmpty(data.getUser().getNickname())) {
                viewHolder.mTeaDetailReviewItemTxtName.setText(data.getUser().getNickname());
            }
            if (!TextUtils.isEmpty(data.getUser().getGid())) {
                gid = data.getUser().getGid();
            }
        }
        // gid stays empty when there is no user or no gid, so such rows take the default branch
        // and hide the tag; only "2" and "3" show it, each with its own label.
        switch (gid) {
            case "2":
                viewHolder.mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                viewHolder.mTeaDetailReviewItemTxtTag.setText("专家");
                break;
            case "3":
                viewHolder.mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                viewHolder.mTeaDetailReviewItemTxtTag.setText("达人");
                break;
            default:
                viewHolder.mTeaDetailReviewItemTxtTag.setVisibility(View.GONE);
                break;
        }
        if (data.is_report()) {
            viewHolder.mTeaDetailReviewItemTxtReport.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTeaDetailReviewItemTxtReport.setVisibility(View.GONE);
        }
        // A count of "0" and an empty count both show the plain label with no drawable; any other
        // value, for example "12", shows that number with the like icon.
        if (!TextUtils.isEmpty(data.getSuports())) {
            if (!data.getSuports().equals("0")) {
                viewHolder.mTeaDetailReviewItemTxtZan.setText(data.getSuports());
                viewHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan, 0, 0, 0);
            } else {
                viewHolder.mTeaDetailReviewItemTxtZan.setText("赞");
                viewHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            viewHolder.mTeaDetailReviewItemTxtZan.setText("赞");
            viewHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Status "0" and status "2" or "3" replace the like button with a status message; "1"
        // shows the like button. Any other value leaves both views as the recycled row had them.
        switch (data.getStatusX()) {
            case "0":
                viewHolder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                viewHolder.mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                viewHolder.mTeaDetailReviewItemTxtShenhe.setText("审核中...");
                break;
            case "2":
            case "3":
                viewHolder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                viewHolder.mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                viewHolder.mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                break;
            case "1":
                viewHolder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.GONE);
                viewHolder.mTeaDetailReviewItemTxtZan.setVisibility(View.VISIBLE);
                break;
        }

        // This runs after the drawable calls above and replaces the left drawable they set, so the
        // final icon and text color follow is_suport alone.
        if (data.is_suport()) {
            setSupportStatus(viewHolder);
        } else {
            setNotSupportStatus(viewHolder);
        }
        // A new listener replaces the previous one on each bind. It captures this bind's data.
        viewHolder.mTeaDetailReviewItemTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler captures this bind's item and commentId, and passes in the
                // clicked TextView together with both like icons.
                mSuportPresenter.postSuport("2", commentId, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        SuportEntity suportEntity = (SuportEntity) entity;
                        // The count comes from the response rather than being adjusted locally. If
                        // the message equals either of the two listed strings, the review is
                        // marked as not liked; any other message marks it as liked.
                        data.setSuports(suportEntity.getData().getSuports());
                        if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")) {
                            data.setIs_suport(false);

                        } else {
                            data.setIs_suport(true);

                        }
                        // Refreshing the whole list binds this row again from the updated item,
                        // which redraws its count and icon.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
            }
        });
        if (!TextUtils.isEmpty(data.getScore())) {
            // The score is shown after a fixed prefix; for example, a score of "90" displays as
            // the prefix followed by 90.
            viewHolder.mTeaDetailReviewItemTxtScore.setText("品评分数：" + data.getScore());
        } else {
            viewHolder.mTeaDetailReviewItemTxtScore.setText("");
        }
        // A focusable child inside a list row would take focus and block the row's own item
        // clicks, so the grid is made non-focusable.
        viewHolder.mGrideView.setFocusable(false);
        final List<String> score_data = data.getScore_data();
        if (score_data != null && score_data.size() > 0) {
            viewHolder.mGrideView.setVisibility(View.VISIBLE);
            // Each bind sets up a new adapter over this item's score_data list, so a recycled grid
            // never shows another review's entries.
            TeaDetailMyCommentDataAdapter teaDetailMyCommentDataAdapter = new TeaDetailMyCommentDataAdapter(mContext, score_data);
            viewHolder.mGrideView.setAdapter(teaDetailMyCommentDataAdapter);
        } else {
            viewHolder.mGrideView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            viewHolder.mTeaDetailReviewItemTxtContent.setText(data.getContent());
        } else {
            viewHolder.mTeaDetailReviewItemTxtContent.setText("");
        }

        if (!TextUtils.isEmpty(data.getCreated())) {
            viewHolder.mTeaDetailReviewItemTextTime.setText(data.getCreated());
        }

        // For "0" the label appears alone; for a count such as "5" the count comes before the
        // label.
        if (!TextUtils.isEmpty(data.getReplycount())) {
            if (data.getReplycount().equals("0")) {
                viewHolder.mTeaDetailReviewItemTxtCount.setText("回复");
            } else {
                viewHolder.mTeaDetailReviewItemTxtCount.setText(data.getReplycount() + "回复");
            }
        }
        final List<String> imageList = data.getAttach();
        if (imageList != null && imageList.size() > 0) {
            viewHolder.mTeaDetailReviewItemHsvPic.setVisibility(View.VISIBLE);
            // Clearing the strip before adding children keeps a recycled row from stacking the
            // previous item's images on top of this item's.
            viewHolder.mTeaDetailReviewItemLlPicList.removeAllViews();
            for (int i = 0; i < imageList.size(); i++) {
                final String s = imageList.get(i);
                View childView = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image, null);
                ImageView mImageViewImg = (ImageView) childView.findViewById(R.id.image_item_iv_picture);
                ImageLoaderUtil.loadNetWorkImage(
                        mContext,
                        s,
                        mImageViewImg,
                        R.mipmap.icon_defult_detail,
                        R.mipmap.icon_defult_detail
                );
                // The loop index is copied to a final local so the click listener can tell the
                // viewer which image was tapped.
                final int temp = i;
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext must be an Activity, because it is cast in order to start the
                        // viewer and set its enter animation; the extras are the whole image list
                        // and the tapped index.
                        Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) imageList);
                        intent.putExtra("Position", temp);
                        ((Activity) mContext).startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
                    }
                });
                viewHolder.mTeaDetailReviewItemLlPicList.addView(childView);
            }
        } else {
            viewHolder.mTeaDetailReviewItemHsvPic.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The cache for one row's child views, filled once when the row is inflated and read back
     * through the view tag for every later bind.
     */
    class ViewHolder {

        private ImageView mTeaDetailReviewItemIvPicture;
        private TextView mTeaDetailReviewItemTxtName;
        private TextView mTeaDetailReviewItemTxtTag;
        private TextView mTeaDetailReviewItemTxtZan;
        private TextView mTeaDetailReviewItemTxtReport;
        private TextView mTeaDetailReviewItemTxtScore;
        private TextView mTeaDetailReviewItemTxtContent;
        private LinearLayout mTeaDetailReviewItemLlPicList;
        private HorizontalScrollView mTeaDetailReviewItemHsvPic;
        private TextView mTeaDetailReviewItemTextTime;
        private TextView mTeaDetailReviewItemTextPoint;
        private TextView mTeaDetailReviewItemTxtCount;
        private CustomGridView mGrideView;
        private TextView mTeaDetailReviewItemTxtEdit;
        private TextView mTeaDetailReviewItemTxtDelete;
        private TextView mTeaDetailReviewItemTxtShenhe;
    }

    /**
     * Liked style: the highlighted icon on the left of the like text, with the text color set to
     * #893E20.
     */
    private void setSupportStatus(ViewHolder viewHolder) {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        viewHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mTeaDetailReviewItemTxtZan.setTextColor(Color.parseColor("#893E20"));
    }

    /**
     * Not-liked style: the plain icon on the left of the like text, with the text color set to
     * grey #9b9b9b.
     */
    private void setNotSupportStatus(ViewHolder viewHolder) {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
        viewHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        viewHolder.mTeaDetailReviewItemTxtZan.setTextColor(Color.parseColor("#9b9b9b"));
    }
}
