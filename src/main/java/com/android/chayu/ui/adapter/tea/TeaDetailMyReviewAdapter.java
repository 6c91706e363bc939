/*
 * Lists the current user's own reviews of a tea, one row per review, showing avatar, name, rank
 * badge, moderation state, score, score grid, text, time, reply count and attached photos. The
 * adapter creates one holder per row, and the holder's bindData fills the cached views and wires
 * three actions: deleting the review after a confirm dialog through the shared TeaPresenter,
 * toggling a like through the shared SuportPresenter, and opening a full-size photo viewer. A
 * successful like writes the new count and state back into the row's bean and redraws the list. A
 * successful delete only toasts and notifies the registered OnDeleteCommentSuccessListener, so
 * removing the row is left to that listener's owner.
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
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are bound as MyReviewListBean, so the list given to the constructor is expected to hold
 * that type.
 */
public class TeaDetailMyReviewAdapter extends AbsBaseAdapter {

    /**
     * One presenter instance serves every row's like button; field initializers run after the
     * superclass constructor, so it receives mContext as that constructor left it. Results reach
     * each row through the BaseView passed with every call.
     */
    private SuportPresenter mSuportPresenter=new SuportPresenter(mContext,null);
    /**
     * Shared by all rows for delete requests and built the same way as mSuportPresenter.
     */
    private TeaPresenter mTeaPresenter=new TeaPresenter(mContext,null);
    /**
     * Set through setOnDeleteCommentSuccessListener and may stay null, in which case a successful
     * delete only shows the toast.
     */
    public OnDeleteCommentSuccessListener mOnDeleteCommentSuccessListener;
    public TeaDetailMyReviewAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the same holder type; viewType is not consulted.
        return new TeaDetailReviewViewHolder(mContext);
    }

    /**
     * Caches the row's views once in initView and refills them in bindData. If a holder is
     * rebound, avatar, name, badge, status views and both lists are reset each time, while score,
     * content and time keep their old text when the new value is empty.
     */
    class TeaDetailReviewViewHolder extends BaseHolder<TeaDetailEntityNew.DataBean.TeaInfoBean.MyReviewListBean> {

        private TextView mTeaDetailReviewItemTxtName;
        private TextView mTeaDetailReviewItemTxtTag;
        private TextView mTeaDetailReviewItemTxtZan;
        private TextView mTeaDetailReviewItemTxtShenhe;
        private TextView mTeaDetailReviewItemTxtScore;
        private TextView mTeaDetailReviewItemTxtContent;
        private LinearLayout mTeaDetailReviewItemLlPicList;
        private TextView mTeaDetailReviewItemTextTime;
        private TextView mTeaDetailReviewItemTxtCount;
        private TextView pointTxt;
        private TextView mTeaDetailReviewItemTextPoint;
        private TextView mTeaDetailReviewItemTxtReport;
        private ImageView mTeaDetailReviewItemIvPicture;
        private CustomGridView mGrideView;
        private HorizontalScrollView mTeaDetailReviewItemHsvPic;
        private TextView mTeaDetailReviewItemTxtDelete;
        private TextView mTeaDetailReviewItemTxtEdit;

        public TeaDetailReviewViewHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Inflated with a null parent, so the root layout params of tea_detail_review_item are
            // not applied until the list attaches the view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tea_detail_review_item, null);
            mTeaDetailReviewItemIvPicture = (ImageView) view.findViewById(R.id.tea_detail_review_item_iv_picture);
            mTeaDetailReviewItemTxtName = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_name);
            mTeaDetailReviewItemTxtTag = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_tag);
            mTeaDetailReviewItemTxtZan = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_zan);
            mTeaDetailReviewItemTxtShenhe = (TextView)view.findViewById(R.id.tea_detail_review_item_txt_shenhe);
            mTeaDetailReviewItemTxtScore = (TextView)view.findViewById(R.id.tea_detail_review_item_txt_score);
            mTeaDetailReviewItemTxtContent = (TextView)view.findViewById(R.id.tea_detail_review_item_txt_context);
            mTeaDetailReviewItemLlPicList = (LinearLayout)view.findViewById(R.id.tea_detail_review_item_ll_pic_list);
            mTeaDetailReviewItemHsvPic = (HorizontalScrollView)view.findViewById(R.id.tea_detail_review_item_hsv_pic);
            mTeaDetailReviewItemTextTime = (TextView)view.findViewById(R.id.tea_detail_review_item_text_time);
            mTeaDetailReviewItemTxtCount = (TextView)view.findViewById(R.id.tea_detail_review_item_txt_count);
            mTeaDetailReviewItemTextPoint = (TextView)view.findViewById(R.id.tea_detail_review_item_txt_point);
            mTeaDetailReviewItemTxtReport = (TextView)view.findViewById(R.id.tea_detail_review_item_txt_report);
            mGrideView = (CustomGridView)view.findViewById(R.id.tea_detail_review_item_grideview);
            pointTxt = (TextView)view.findViewById(R.id.tea_detail_review_item_txt_point);
            mTeaDetailReviewItemTxtEdit = (TextView) view.findViewById(R.id.tea_detail_review_item_txt_edit);
            mTeaDetailReviewItemTxtDelete = (TextView)view.findViewById(R.id.tea_detail_review_item_txt_delete);
            return view;
        }

        /**
         * Fills one row from a review bean; the listeners created here capture data, status and
         * commentId, so each button acts on the bean bound when it was set, and rebinding replaces
         * them.
         */
        @Override
        public void bindData(final TeaDetailEntityNew.DataBean.TeaInfoBean.MyReviewListBean data) {
            //区分举报和未举报
            if(data.is_report()){
                mTeaDetailReviewItemTxtReport.setVisibility(View.VISIBLE);
            }else{
                mTeaDetailReviewItemTxtReport.setVisibility(View.GONE);
            }

            //状态
            final String status = data.getStatusX();
            final String commentId=data.getId();
            String gid = "";
            // Avatar and name are reset before the null check so a row with no user shows the
            // default circle and an empty name rather than earlier content.
            mTeaDetailReviewItemIvPicture.setImageResource(R.mipmap.icon_defult_circular);
            mTeaDetailReviewItemTxtName.setText("");
            if (data.getUser()!=null){
                //头像
                if(!TextUtils.isEmpty(data.getUser().getAvatar())){
                    ImageLoaderUtil.loadNetWorkImageCircle(
                            mContext,
                            data.getUser().getAvatar(),
                            mTeaDetailReviewItemIvPicture,
                            R.mipmap.icon_defult_circular,
                            R.mipmap.icon_defult_circular);
                }
                //名字
                if(!TextUtils.isEmpty(data.getUser().getNickname())){
                    mTeaDetailReviewItemTxtName.setText(data.getUser().getNickname());
                }
                // gid stays empty when the user or its gid is missing, which falls to the default
                // branch and hides the badge.
                gid = !TextUtils.isEmpty(data.getUser().getGid())?data.getUser().getGid():"";
                final String uid = !TextUtils.isEmpty(data.getUser().getUid())?data.getUser().getUid():"";
            }
            // gid "2" shows the 专家 badge and "3" the 达人 badge; for example gid "5" or "" hides it.
            switch (gid){
                case "2":
                    mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtTag.setText("专家");
                    break;
                case "3" :
                    mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtTag.setText("达人");
                    break;
                default:
                    mTeaDetailReviewItemTxtTag.setVisibility(View.GONE);
                    break;
            }

            //赞和删除状态
            switch (status){
                // Pending: only the pending label shows; like, reply count, delete and the point
                // view are hidden, so a pending review cannot be deleted from this row.
                case "0":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtShenhe.setText("审核中...");
                    mTeaDetailReviewItemTxtCount.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtDelete.setVisibility(View.GONE);
                    mTeaDetailReviewItemTextPoint.setVisibility(View.GONE);
                    break;
                // Approved: the full action bar appears; the pending label is hidden but its text
                // is not cleared.
                case "1":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtCount.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtDelete.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTextPoint.setVisibility(View.VISIBLE);
                    break;
                // Rejected: like, replies and the point view are hidden, but delete stays visible
                // so the user can remove the review.
                case "2":
                case "3":
                    mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                    mTeaDetailReviewItemTxtCount.setVisibility(View.GONE);
                    mTeaDetailReviewItemTxtDelete.setVisibility(View.VISIBLE);
                    mTeaDetailReviewItemTextPoint.setVisibility(View.GONE);
                    break;
            }

            //删除评论
            mTeaDetailReviewItemTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deductNum =data.getDeduct_num();
                    String content = "";
                    // Only an approved review warns about losing tea coins; for example deduct_num
                    // "5" gives a message naming 5 coins, while pending or rejected reviews get
                    // the plain confirmation.
                    if (status.equals("1")){
                        content ="删除评论后将扣除之前获得的"+deductNum+"个茶币，是否确定删除该评论";
                    }else{
                        content = "是否确定删除该评论";
                    }
                    DialogHelper.customAlert(mContext, content,
                            new DialogHelper.OnAlertConfirmClick() {
                                @Override
                                public void OnClick() {
                                    // Runs only from the dialog's confirm callback; when the
                                    // response status is true the server message is toasted and
                                    // the listener is told, and when it is false nothing more
                                    // happens here.
                                    mTeaPresenter.deleteMyReview(data.getId(), 0, "1.0", new BaseView() {
                                        @Override
                                        public void onSuccess(BaseEntity baseEntity) {
                                            if(baseEntity.isStatus()){
                                                UIHelper.showContinuedToast(mContext, baseEntity.getMsg());
                                                //通知删除点评成功
                                                if(mOnDeleteCommentSuccessListener!=null){
                                                    mOnDeleteCommentSuccessListener.onDeleteSuccess();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            // Errors use showToast, unlike the success path, which
                                            // uses showContinuedToast.
                                            UIHelper.showToast(mContext, msg);
                                        }
                                    });
                                }
                            }, null);
                }
            });

            //点赞的个数
            if(!TextUtils.isEmpty(data.getSuports())){
                if(!data.getSuports().equals("0")){
                    mTeaDetailReviewItemTxtZan.setText( data.getSuports());
                }else{
                    mTeaDetailReviewItemTxtZan.setText( "赞");
                }
            }

            //点赞状态
            if(data.is_suport()){
                setSupportStatus(mTeaDetailReviewItemTxtZan);
            }else {
                setNotSupportStatus(mTeaDetailReviewItemTxtZan);
            }
            mTeaDetailReviewItemTxtZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the clicked TextView together with the unliked and liked icons and
                    // the review id captured at bind time.
                    mSuportPresenter.postSuport("2",
                            commentId,
                            "1",
                            (TextView) v,
                            R.mipmap.icon_bot_zan,
                            R.mipmap.icon_bot_zan_pre,
                            true,
                            new BaseView() {
                                @Override
                                public void onSuccess(BaseEntity baseEntity) {
                                    // The response sets both the new count and, through its
                                    // message, the new state: either cancel message marks the like
                                    // as removed, and any other message marks it as added.
                                    SuportEntity mSuportEntity=(SuportEntity)baseEntity;
                                    data.setSuports(mSuportEntity.getData().getSuports());
                                    if(mSuportEntity.getMsg().equals("取消成功")||mSuportEntity.getMsg().equals("取消点赞成功")){
                                        data.setIs_suport(false);
                                    }else{
                                        data.setIs_suport(true);
                                    }
                                    // Redrawing rebinds rows from the updated beans, so count and
                                    // icon show the server's answer; onError is empty, leaving the
                                    // row unchanged on failure.
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String msg) {

                                }
                            });
                }
            });

            //评分分数
            if(!TextUtils.isEmpty(data.getScore())){
                // Set only when present; an empty score keeps whatever the view last showed.
                mTeaDetailReviewItemTxtScore.setText("品评分数："+data.getScore());
            }

            //评分列表
            mGrideView.setFocusable(false);
            List<String> score_data=data.getScore_data();
            // A null or empty score_data hides the grid; otherwise a new
            // TeaDetailMyCommentDataAdapter is built on every bind.
            if (score_data!=null){
                if (score_data.size()>0){
                    mGrideView.setVisibility(View.VISIBLE);
                   mGrideView.setAdapter(new TeaDetailMyCommentDataAdapter(mContext,score_data));
                }else{
                    mGrideView.setVisibility(View.GONE);
                }
            }else{
                mGrideView.setVisibility(View.GONE);
            }

            //评论内容
            if(!TextUtils.isEmpty(data.getContent())){
                mTeaDetailReviewItemTxtContent.setText(data.getContent());
            }

            //时间
            if(!TextUtils.isEmpty(data.getCreated())){
                mTeaDetailReviewItemTextTime.setText(data.getCreated());
            }

            //回复
            if(TextUtils.isEmpty(data.getReplycount())||data.getReplycount().equals("0")){
                mTeaDetailReviewItemTxtCount.setText("回复");
            }else {
                mTeaDetailReviewItemTxtCount.setText(data.getReplycount() + "回复");
            }

            //图片列表
            final List<String> imageList = data.getAttach();
            // The strip is cleared before adding thumbnails because it keeps its children across
            // binds; without removeAllViews a rebound row would append a second set.
            if(null != imageList && imageList.size() > 0){
                mTeaDetailReviewItemHsvPic.setVisibility(View.VISIBLE);
                mTeaDetailReviewItemLlPicList.removeAllViews();
                for (int i = 0; i < imageList.size(); i++) {
                    String item = data.getAttach().get(i);
                    //添加图片
                    View imgView = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image, null);
                    ImageView iv = (ImageView) imgView.findViewById(R.id.image_item_iv_picture);
                    ImageLoaderUtil.loadNetWorkImage(mContext, item, iv,R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                    // Copied to a final local so each click listener carries its own index; for
                    // example the third thumbnail opens the viewer at Position 2.
                    final int position = i;
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击跳到大图查看
                            Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                            // The viewer gets every attached URL under PhotoList and the tapped
                            // index under Position.
                            intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) imageList);
                            intent.putExtra("Position", position);
                            // The cast needs the adapter to be built with an Activity context;
                            // right_in animates the viewer's entry and 0 leaves the current screen
                            // without an exit animation.
                            Activity aty = (Activity)mContext;
                            aty.startActivity(intent);
                            aty.overridePendingTransition(R.anim.right_in, 0);
                        }
                    });
                    mTeaDetailReviewItemLlPicList.addView(imgView);
                }
            }else{
                mTeaDetailReviewItemHsvPic.setVisibility(View.GONE);
            }
        }

        /**
         * Unliked look: icon_bot_zan on the left and grey text.
         */
        private void setNotSupportStatus(TextView tv) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv.setTextColor(Color.parseColor("#9b9b9b"));
        }

        /**
         * Liked look: icon_bot_zan_pre on the left and brown text; both methods replace the whole
         * left drawable and leave top, right and bottom empty.
         */
        private void setSupportStatus(TextView tv) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv.setTextColor(Color.parseColor("#893E20"));
        }
    }

    /**
     * Only one listener is kept; a later call replaces it and passing null stops notifications.
     */
    public void setOnDeleteCommentSuccessListener(OnDeleteCommentSuccessListener mOnDeleteCommentSuccessListener) {
        this.mOnDeleteCommentSuccessListener = mOnDeleteCommentSuccessListener;
    }

    //删除点评成功的回调
    public interface OnDeleteCommentSuccessListener{
        /**
         * Called after a delete returns a true status; it carries no review id, so the receiver
         * cannot tell which review was removed.
         */
        void onDeleteSuccess();
    }
}
