/*
 * Renders each user review of a tea sample as a list row through a holder that inflates the review
 * layout once and refills it in bindData for whichever review the recycled row shows. bindData
 * resets every field and then fills the avatar, nickname, user badge, review-status label, like
 * label, score, score grid, text, time, reply count and a horizontal strip of attached images.
 * Tapping the like label posts through SuportPresenter. On success the callback writes the new
 * count and like flag back into the bound bean and calls notifyDataSetChanged, so the row is
 * rebuilt from that bean. Tapping a thumbnail opens ProductPhotoViewActivity at that image's
 * index.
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
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TeaSampleUserReviewAdapter extends AbsBaseAdapter {
    public TeaSampleUserReviewAdapter(Context mContext, List mData) {
        super(mContext, mData);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets the same holder type built on the adapter's
        // context.
        return new TeaSampleUserReviewHolder(mContext);
    }

    /**
     * Caches the row's child views so bindData can reset and refill them each time the row is
     * reused for another review.
     */
    class TeaSampleUserReviewHolder extends BaseHolder<TeaSampleDetailNewEntity.DataBean.TeaInfoBean.ReviewListBean>{
        private ImageView mTeaDetailReviewItemIvPicture;
        private TextView mTeaDetailReviewItemTxtName;
        private TextView mTeaDetailReviewItemTxtTag;
        private TextView mTeaDetailReviewItemTxtZan;
        private TextView mTeaDetailReviewItemTxtShenhe;
        private TextView mTeaDetailReviewItemTxtScore;
        private TextView mTeaDetailReviewItemTxtContent;
        private TextView mTeaDetailReviewItemTxtReport;
        private LinearLayout mTeaDetailReviewItemLlPicList;
        private HorizontalScrollView mTeaDetailReviewItemHsvPic;
        private TextView mTeaDetailReviewItemTextTime;
        private TextView mTeaDetailReviewItemTxtCount;
        private CustomGridView mGrideView;
        private TextView pointTxt;//创建文本点
        /**
         * Created once per holder when the holder is constructed, with a null second argument;
         * each like request instead passes its own BaseView callback to postSuport.
         */
        private SuportPresenter mSuportPresenter = new SuportPresenter(mContext,null);

        public TeaSampleUserReviewHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Inflated with a null parent, so the row is not attached here and is returned to the
            // base holder as its root view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tea_detail_review_item, null);
            mTeaDetailReviewItemIvPicture = view.findViewById(R.id.tea_detail_review_item_iv_picture);
            mTeaDetailReviewItemTxtName = view.findViewById(R.id.tea_detail_review_item_txt_name);
            mTeaDetailReviewItemTxtTag = view.findViewById(R.id.tea_detail_review_item_txt_tag);
            mTeaDetailReviewItemTxtZan = view.findViewById(R.id.tea_detail_review_item_txt_zan);
            mTeaDetailReviewItemTxtShenhe = view.findViewById(R.id.tea_detail_review_item_txt_shenhe);
            mTeaDetailReviewItemTxtScore = view.findViewById(R.id.tea_detail_review_item_txt_score);
            mTeaDetailReviewItemTxtReport = view.findViewById(R.id.tea_detail_review_item_txt_report);
            mTeaDetailReviewItemTxtContent = view.findViewById(R.id.tea_detail_review_item_txt_context);
            mTeaDetailReviewItemLlPicList = view.findViewById(R.id.tea_detail_review_item_ll_pic_list);
            mTeaDetailReviewItemHsvPic = view.findViewById(R.id.tea_detail_review_item_hsv_pic);
            mTeaDetailReviewItemTextTime = view.findViewById(R.id.tea_detail_review_item_text_time);
            mTeaDetailReviewItemTxtCount = view.findViewById(R.id.tea_detail_review_item_txt_count);
            mGrideView = view.findViewById(R.id.tea_detail_review_item_grideview);
            pointTxt = view.findViewById(R.id.tea_detail_review_item_txt_point);

            return view;
        }

        @Override
        public void bindData(final TeaSampleDetailNewEntity.DataBean.TeaInfoBean.ReviewListBean data) {
            // Both branches set visibility because rows are recycled; setting only VISIBLE would
            // leave the report label showing on a later review that has no report flag.
            boolean is_report = data.is_report();
            if (is_report){
                mTeaDetailReviewItemTxtReport.setVisibility(View.VISIBLE);
            }else {
                mTeaDetailReviewItemTxtReport.setVisibility(View.GONE);
            }

            final String commentId = data.getId();
            // Stays empty unless the user has a non-empty gid, and the empty value falls to the
            // default branch of the switch below, hiding the badge.
            String gid = "";//用户标签类型标识 2：专家 3：达人

            /*加载用户头像和昵称*/
            mTeaDetailReviewItemIvPicture.setImageResource(R.mipmap.icon_defult_circular);
            mTeaDetailReviewItemTxtName.setText("");
            // The avatar and name are reset before this check, so a review with no user, or with
            // empty fields, never keeps the previous reviewer's picture or nickname.
            if (data.getUser() != null) {

                if (!TextUtils.isEmpty(data.getUser().getAvatar())) {
                    // The image is circle-cropped, with the default circular icon used both as
                    // placeholder and as error image.
                    ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getUser().getAvatar(),
                            mTeaDetailReviewItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                }

                if (!TextUtils.isEmpty(data.getUser().getNickname())) {
                    mTeaDetailReviewItemTxtName.setText(data.getUser().getNickname());
                }

                if (!TextUtils.isEmpty(data.getUser().getGid())) {
                    gid = data.getUser().getGid();
                }

                if (!TextUtils.isEmpty(data.getUser().getUid())){
                    String uid = data.getUser().getUid();
                }
            }

            // A switch on a String compares with equals: "2" shows the "专家" badge, "3" shows "达人",
            // and any other value, including the empty default, hides the badge.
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

            // "0" shows "审核中..." and hides the like label. "1" hides the status label and shows
            // the like label. "2" and "3" both show "审核未通过" and hide the like label. Any other
            // value leaves both labels as the previous binding set them.
            String statusX = data.getStatusX();
            switch (statusX) {
                case "0":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtShenhe.setText("审核中...");
                    break;
                case "1":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                    break;
                case "3":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                    break;
            }

            // The icon and text colour follow the bean's like flag. The same flag is rewritten by
            // the like callback, so the next rebind shows the toggled state.
            if (data.isIs_suport()) {
                setSupportStatus(mTeaDetailReviewItemTxtZan);
            } else {
                setNotSupportStatus(mTeaDetailReviewItemTxtZan);
            }

            // A count of "0" shows the word "赞" instead of a number, for example "12" shows "12".
            // An empty count leaves the label's current text unchanged.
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
                    // The clicked label, both like icons and the commentId captured at bind time
                    // go to the presenter. The BaseView passed here receives only this request's
                    // result.
                    mSuportPresenter.postSuport("2", commentId, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, true, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity result) {
                            SuportEntity suportEntity = (SuportEntity) result;
                            data.setSuports(suportEntity.getData().getSuports());
                            // The new like state is inferred from the reply text. Either cancel
                            // message marks the review as not liked, and any other successful
                            // reply marks it as liked. notifyDataSetChanged then rebinds the rows,
                            // so the icon and count come from the updated bean.
                            if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")){
                                data.setIs_suport(false);
                            }else {
                                data.setIs_suport(true);
                            }
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                }
            });

            // The label is cleared first so a review without a score shows nothing. A score of
            // "92" is shown as "品评分数：92".
            mTeaDetailReviewItemTxtScore.setText("");
            if (!TextUtils.isEmpty(data.getScore())) {
                mTeaDetailReviewItemTxtScore.setText("品评分数：" + data.getScore());
            }

            List<String> score_data = data.getScore_data();
            // The grid is shown only for a non-empty list, and a fresh
            // TeaDetailMyCommentDataAdapter is attached on every bind.
            if (score_data != null && score_data.size() > 0) {
                mGrideView.setVisibility(View.VISIBLE);
                mGrideView.setAdapter(new TeaDetailMyCommentDataAdapter(mContext, score_data));
            } else {
                mGrideView.setVisibility(View.GONE);
            }

            mTeaDetailReviewItemTxtContent.setText("");
            if (!TextUtils.isEmpty(data.getContent())) {
                mTeaDetailReviewItemTxtContent.setText(data.getContent());
            }

            mTeaDetailReviewItemTextTime.setText("");
            if (!TextUtils.isEmpty(data.getCreated())) {
                mTeaDetailReviewItemTextTime.setText(data.getCreated());
            }

            /*加载回复条数*/
            mTeaDetailReviewItemTxtCount.setText("回复");
            // An empty count or "0" shows plain "回复". Otherwise the count is prefixed, so "5"
            // becomes "5回复".
            if (!TextUtils.isEmpty(data.getReplycount())) {
                if (data.getReplycount().equals("0")) {
                    mTeaDetailReviewItemTxtCount.setText("回复");
                } else {
                    mTeaDetailReviewItemTxtCount.setText(data.getReplycount() + "回复");
                }
            }

            /*加载评论图片*/
            final List<String> imageList = data.getAttach();
            // removeAllViews runs before adding, so rebinding a recycled row does not append this
            // review's thumbnails after the previous review's.
            if (imageList != null && imageList.size() > 0) {
                mTeaDetailReviewItemHsvPic.setVisibility(View.VISIBLE);
                mTeaDetailReviewItemLlPicList.removeAllViews();
                for (int i = 0; i < imageList.size(); i++) {

                    String imagePath = data.getAttach().get(i);

                    View view = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image, null);
                    ImageView imageView = view.findViewById(R.id.image_item_iv_picture);
                    ImageLoaderUtil.loadNetWorkImage(mContext, imagePath, imageView,
                            R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);

                    // Copies the loop index into a final local so each click listener keeps its
                    // own position, for example 2 for the third thumbnail.
                    final int temp = i;
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //以下功能为打开原始图片
                            ArrayList<String> photoList = (ArrayList<String>) imageList;
                            // The viewer receives the whole attachment list plus the tapped index
                            // under "Position", so it can open at that image.
                            Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                            intent.putStringArrayListExtra("PhotoList", photoList);
                            intent.putExtra("Position", temp);
                            // mContext must be an Activity here, because overridePendingTransition
                            // is only available on an Activity.
                            Activity activity = (Activity) mContext;
                            mContext.startActivity(intent);
                            activity.overridePendingTransition(R.anim.right_in, 0);
                        }


                    });

                    mTeaDetailReviewItemLlPicList.addView(view);
                }
            } else {
                mTeaDetailReviewItemHsvPic.setVisibility(View.GONE);
            }
        }

        /**
         * Puts the plain like icon at the left of the text with its intrinsic bounds and sets the
         * not-liked text colour. It mirrors setSupportStatus below, which uses the pressed icon.
         */
        private void setNotSupportStatus(TextView statusTxt) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
            statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            statusTxt.setTextColor(Color.parseColor("#9b9b9b"));
        }

        /**
         * 设置点赞状态
         *
         * @param statusTxt
         */
        private void setSupportStatus(TextView statusTxt) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
            statusTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            statusTxt.setTextColor(Color.parseColor("#893E20"));
        }
    }
}
