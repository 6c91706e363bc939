/*
 * Shows the current user's own reviews of a tea sample as list rows, one TeaSampleMyReviewHolder
 * per row, each bound from a MyReviewListBean. bindData fills the author block, the
 * status-dependent controls, the like button, scores, text, time, reply count and an image strip.
 * It also wires three actions: liking, deleting and opening a photo viewer. Liking writes the
 * server's new count and like state back into the bean and calls notifyDataSetChanged, so the row
 * is rebound from that state. Deleting asks for confirmation, calls the presenter and, on code
 * 200, notifies the listener set through setOnDeleteSampleCommentSuccessListener.
 */
package com.android.chayu.ui.adapter.tea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TeaSampleMyReviewAdapter extends AbsBaseAdapter {
    /**
     * Field initializers run after the super constructor, so these presenters receive whatever
     * mContext the base class has set by then.
     */
    private SuportPresenter mSuportPresenter = new SuportPresenter(mContext, null);
    private TeaPresenter mTeaPresenter = new TeaPresenter(mContext, null);
    public TeaSampleMyReviewAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeaSampleMyReviewHolder(mContext);
    }

    /**
     * Builds its row view once in initView and refreshes it in bindData each time the row is bound
     * to a review.
     */
    class TeaSampleMyReviewHolder extends BaseHolder<TeaSampleDetailNewEntity.DataBean.TeaInfoBean.MyReviewListBean> {

        private CustomGridView mGrideView;
        private ImageView mTeaDetailReviewItemIvPicture;
        private TextView mTeaDetailReviewItemTxtName;
        private TextView mTeaDetailReviewItemTxtTag;
        private TextView mTeaDetailReviewItemTxtZan;
        private TextView mTeaDetailReviewItemTxtShenhe;
        private TextView mTeaDetailReviewItemTxtScore;
        private TextView mTeaDetailReviewItemTxtContent;
        private LinearLayout mTeaDetailReviewItemLlPicList;
        private HorizontalScrollView mTeaDetailReviewItemHsvPic;
        private TextView mTeaDetailReviewItemTextTime;
        private TextView mTeaDetailReviewItemTxtCount;
        private TextView mTeaDetailReviewItemTxtReport;
        private TextView pointTxt;
        private TextView mTeaDetailReviewItemTxtEdit;
        private TextView mTeaDetailReviewItemTxtDelete;
        /**
         * The delete request goes through this holder-level presenter, not the adapter's field of
         * the same name.
         */
        private TeaPresenter mTeaPresenter = new TeaPresenter(mContext, null);

        public TeaSampleMyReviewHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Caches each child view of the row layout so bindData can update them on every bind.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.tea_detail_review_item, null);
            mTeaDetailReviewItemIvPicture = (ImageView) rootView.findViewById(R.id.tea_detail_review_item_iv_picture);
            mTeaDetailReviewItemTxtName = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_name);
            mTeaDetailReviewItemTxtTag = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_tag);
            mTeaDetailReviewItemTxtZan = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_zan);
            mTeaDetailReviewItemTxtShenhe = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_shenhe);
            mTeaDetailReviewItemTxtScore = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_score);
            mTeaDetailReviewItemTxtReport = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_report);
            mTeaDetailReviewItemTxtContent = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_context);
            mTeaDetailReviewItemLlPicList = (LinearLayout) rootView.findViewById(R.id.tea_detail_review_item_ll_pic_list);
            mTeaDetailReviewItemHsvPic = (HorizontalScrollView) rootView.findViewById(R.id.tea_detail_review_item_hsv_pic);
            mTeaDetailReviewItemTextTime = (TextView) rootView.findViewById(R.id.tea_detail_review_item_text_time);
            mTeaDetailReviewItemTxtCount = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_count);
            mGrideView = (CustomGridView) rootView.findViewById(R.id.tea_detail_review_item_grideview);
            pointTxt = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_point);
            mTeaDetailReviewItemTxtEdit = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_edit);
            mTeaDetailReviewItemTxtDelete = (TextView) rootView.findViewById(R.id.tea_detail_review_item_txt_delete);

            return rootView;
        }

        @Override
        public void bindData(final TeaSampleDetailNewEntity.DataBean.TeaInfoBean.MyReviewListBean data) {
            final LinearLayout llPic = mTeaDetailReviewItemLlPicList;
            // The report marker is set from is_report on every bind, so a row bound to another
            // review does not keep the old state.
            if (data.is_report()) {
                mTeaDetailReviewItemTxtReport.setVisibility(View.VISIBLE);
            } else {
                mTeaDetailReviewItemTxtReport.setVisibility(View.GONE);
            }
            final String commentId = data.getId();
            // Stays empty when the user or its group id is missing. That falls into the default
            // case below, which hides the tag.
            String gid = "";
            if (data.getUser() != null) {
                // Avatar and nickname are set only when non-empty; otherwise those views keep what
                // they already show.
                if (!TextUtils.isEmpty(data.getUser().getAvatar())) {
                    ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getUser().getAvatar(), mTeaDetailReviewItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                }
                if (!TextUtils.isEmpty(data.getUser().getNickname())) {
                    mTeaDetailReviewItemTxtName.setText(data.getUser().getNickname());
                }
                if (!TextUtils.isEmpty(data.getUser().getGid())) {
                    gid = data.getUser().getGid();
                }
                if (!TextUtils.isEmpty(data.getUser().getUid())) {
                    String Uid = data.getUser().getUid();
                }
            }
            // Group ids "2" and "3" show the tag view, each with its own label; any other value,
            // including empty, hides it.
            switch (gid) {
                case "2":
                    mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtTag.setText("专家");
                    break;
                case "3":
                    mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtTag.setText("达人");
                    break;

                default:
                    mTeaDetailReviewItemTxtTag.setVisibility(View.GONE);
                    break;
            }
            // Status "0" shows the status label and hides like, reply count, delete and point. "1"
            // hides the label and shows those four. "2" and "3" show a label and the delete action
            // but hide like, count and point. Any other value changes none of these views.
            switch (data.getStatusX()) {
                case "0":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtShenhe.setText("审核中...");
                    mTeaDetailReviewItemTxtCount.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtDelete.setVisibility(View.GONE);
                    pointTxt.setVisibility(View.GONE);
                    break;
                case "1":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtCount.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtDelete.setVisibility(View.VISIBLE);
                    pointTxt.setVisibility(View.VISIBLE);
                    break;
                case "2":
                case "3":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                    mTeaDetailReviewItemTxtCount.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtDelete.setVisibility(View.VISIBLE);
                    pointTxt.setVisibility(View.GONE);
                    break;
            }
            mTeaDetailReviewItemTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The coin amount named in the confirmation text is the review's deduct_num.
                    final String deduct_num = data.getDeduct_num();
                    DialogHelper.customAlert(mContext, "删除评论后将扣除之前获得的" + deduct_num + "个茶币，是否确定删除该评论", new DialogHelper.OnAlertConfirmClick() {
                        @Override
                        public void OnClick() {
                            // Runs only from the confirm callback of the dialog, so nothing is
                            // sent unless the user agrees.
                            mTeaPresenter.deleteSampleMyReview(data.getId(), 0, "1.0", new BaseView() {
                                @Override
                                public void onSuccess(BaseEntity entity) {
                                    TeaSampleDetailNewEntity deleteCommentEntity = (TeaSampleDetailNewEntity) entity;
                                    // Only code 200 shows the server message and informs the
                                    // listener; the listener is optional and skipped when unset.
                                    if (deleteCommentEntity.getCode() == 200) {
                                        UIHelper.showToast(mContext, deleteCommentEntity.getMsg());
                                        if (mOnDeleteCommentSuccessListener != null) {
                                            mOnDeleteCommentSuccessListener.deleteSampleComment();
                                        }
                                    }
                                }

                                @Override
                                public void onError(String result) {
                                    UIHelper.showToast(mContext, result);
                                }
                            });
                        }
                    }, null);
                }
            });
            // The icon and color follow is_suport, which the like callback below rewrites before
            // rebinding.
            if (data.isIs_suport()) {
                setSupportStatus(mTeaDetailReviewItemTxtZan);
            } else {
                setNotSupportStatus(mTeaDetailReviewItemTxtZan);
            }
            // A count of "0" shows the fixed like label instead of a number, and an empty count
            // leaves the text unchanged.
            if (!TextUtils.isEmpty(data.getSuports())) {
                if (!data.getSuports().equals("0")) {
                    mTeaDetailReviewItemTxtZan.setText(data.getSuports());
                } else {
                    mTeaDetailReviewItemTxtZan.setText("赞");
                }
            }
            mTeaDetailReviewItemTxtZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the review id together with the tapped view and both like icons to the
                    // presenter.
                    mSuportPresenter.postSuport("2", commentId, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, true, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            SuportEntity suportEntity = (SuportEntity) entity;
                            data.setSuports(suportEntity.getData().getSuports());
                            // The new like state is decided from the server message: either of the
                            // two fixed cancel messages means unliked, and any other success
                            // message means liked.
                            if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")) {
                                data.setIs_suport(false);
                            } else {
                                data.setIs_suport(true);
                            }
                            // Rebinding redraws this row from the updated bean, so the icon, color
                            // and count follow the server response.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String result) {

                        }
                    });
                }
            });
            // The score line is rewritten only when a score is present.
            if (!TextUtils.isEmpty(data.getScore())) {
                mTeaDetailReviewItemTxtScore.setText("\u54c1\u8bc4\u5206\u6570\uff1a" + data.getScore());
            }
            final List<String> score_data = data.getScore_data();
            // The score detail grid is shown only for a non-empty list and gets a fresh adapter on
            // each bind.
            if (score_data != null && score_data.size() > 0) {
                mGrideView.setVisibility(View.VISIBLE);
                TeaDetailMyCommentDataAdapter commentDataAdapter = new TeaDetailMyCommentDataAdapter(mContext, score_data);
                mGrideView.setAdapter(commentDataAdapter);
            } else {
                mGrideView.setVisibility(View.GONE);
            }
            // Content is cleared when empty so a reused row never shows another review's text.
            if (!TextUtils.isEmpty(data.getContent())) {
                mTeaDetailReviewItemTxtContent.setText(data.getContent());
            } else {
                mTeaDetailReviewItemTxtContent.setText("");
            }
            if (!TextUtils.isEmpty(data.getCreated())) {
                mTeaDetailReviewItemTextTime.setText(data.getCreated());
            }
            // A count such as "5" shows "5" followed by the reply label; an empty count or "0"
            // shows the label alone.
            if (!TextUtils.isEmpty(data.getReplycount()) && !data.getReplycount().equals("0")) {
                mTeaDetailReviewItemTxtCount.setText(data.getReplycount() + "回复");
            } else {
                mTeaDetailReviewItemTxtCount.setText("回复");
            }
            final List<String> imageList = data.getAttach();
            if (imageList != null && imageList.size() > 0) {
                mTeaDetailReviewItemHsvPic.setVisibility(View.VISIBLE);
                // Clears thumbnails from an earlier bind so images do not pile up when the row is
                // bound again.
                mTeaDetailReviewItemLlPicList.removeAllViews();
                for (int i = 0; i < imageList.size(); i++) {
                    String pic = data.getAttach().get(i);
                    View viewItem = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image, null);
                    final ImageView image = (ImageView) viewItem.findViewById(R.id.image_item_iv_picture);
                    ImageLoaderUtil.loadNetWorkImage(mContext, pic, image, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                    // Copies the loop index into a final local so each click opens the viewer at
                    // its own picture; tapping the third thumbnail passes Position 2.
                    final int temp = i;
                    viewItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                            // The cast requires getAttach to return an ArrayList at runtime, since
                            // this extra accepts only that type.
                            intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) imageList);
                            intent.putExtra("Position", temp);
                            Activity activity = (Activity) mContext;
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.right_in, 0);
                        }
                    });
                    // Thumbnails are added in list order, matching the Position indexes handed to
                    // the viewer.
                    llPic.addView(viewItem);

                }
            } else {
                mTeaDetailReviewItemHsvPic.setVisibility(View.GONE);
            }

        }

        /**
         * Unliked look: the plain like icon on the left with grey text.
         */
        private void setNotSupportStatus(TextView tv) {
            tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_bot_zan), null, null, null);
            tv.setTextColor(Color.parseColor("#9b9b9b"));
        }

        /**
         * Liked look: the filled like icon on the left with the accent text color.
         */
        private void setSupportStatus(TextView tv) {
            tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre), null, null, null);
            tv.setTextColor(Color.parseColor("#893E20"));
        }

    }

    /**
     * Callback fired after one of the user's reviews is deleted with code 200.
     */
    public interface OnDeleteSampleCommentSuccessListener {
        void deleteSampleComment();
    }

    public OnDeleteSampleCommentSuccessListener mOnDeleteCommentSuccessListener;

    /**
     * Stores a single listener; a later call replaces the earlier one, and null turns the
     * notification off.
     */
    public void setOnDeleteSampleCommentSuccessListener(OnDeleteSampleCommentSuccessListener onDeleteCommentSuccessListener) {
        this.mOnDeleteCommentSuccessListener = onDeleteCommentSuccessListener;
    }
}
