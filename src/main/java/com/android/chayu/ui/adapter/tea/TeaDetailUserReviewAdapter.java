/*
 * Builds one list row per tea review and wires each row's like, image preview and delete actions
 * to the presenters held by the adapter. populateData reuses recycled rows through a ViewHolder,
 * so every field is reset on each bind. Like and delete results are written back into the shared
 * item list, and notifyDataSetChanged then redraws the rows from it. When a delete empties the
 * list, the registered OnDeleteAllReviewListener is told. Rows depend on the review's status
 * string to decide which controls show.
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
import com.android.chayu.mvp.entity.tea.TeaReviewEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.common.adapter.BaseModelAdapter;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class TeaDetailUserReviewAdapter extends BaseModelAdapter<TeaReviewEntity.DataBean.ListBean> {

    /**
     * Field initializers run after the superclass constructor returns, so both presenters are
     * built with whatever mContext that constructor has set. They are shared by every row's click
     * handlers.
     */
    private SuportPresenter mSuportPresenter = new SuportPresenter(mContext,null);
    private TeaPresenter mTeaPresenter = new TeaPresenter(mContext,null);
    public TeaDetailUserReviewAdapter(Context context) {
        super(context);
    }

    /**
     * Optional and may stay null. The delete callback checks it before use, so not registering one
     * only skips the empty-list notification.
     */
    OnDeleteAllReviewListener mOnDeleteAllReviewListener;    //删除所有评论的监听器


    /**
     * Returns a bound row for the item at position. A recycled convertView keeps the previous
     * item's text, visibility and children, which is why every branch below sets both outcomes.
     */
    @Override
    protected View populateData(final int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;

        if(convertView == null){

            mHolder = new ViewHolder();
            // Inflated with a null parent, so the row is created without that parent's layout
            // parameters.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tea_detail_review_item,null);
            mHolder.mTeaDetailReviewItemIvPicture     = convertView.findViewById(R.id.tea_detail_review_item_iv_picture);
            mHolder.mTeaDetailReviewItemTxtName       = convertView.findViewById(R.id.tea_detail_review_item_txt_name);
            mHolder.mTeaDetailReviewItemTxtReport     = convertView.findViewById(R.id.tea_detail_review_item_txt_report);                   //举报
            mHolder.mTeaDetailReviewItemTxtTag        = convertView.findViewById(R.id.tea_detail_review_item_txt_tag);
            mHolder.mTeaDetailReviewItemTxtZan        = convertView.findViewById(R.id.tea_detail_review_item_txt_zan);
            mHolder.mTeaDetailReviewItemTxtShenhe     = convertView.findViewById(R.id.tea_detail_review_item_txt_shenhe);    //审核中
            mHolder.mTeaDetailReviewItemTxtScore      = convertView.findViewById(R.id.tea_detail_review_item_txt_score);
            mHolder.mTeaDetailReviewItemTxtContent    = convertView.findViewById(R.id.tea_detail_review_item_txt_context);
            mHolder.mTeaDetailReviewItemLlPicList     = convertView.findViewById(R.id.tea_detail_review_item_ll_pic_list);
            mHolder.mTeaDetailReviewItemHsvPic        = convertView.findViewById(R.id.tea_detail_review_item_hsv_pic);
            mHolder.mTeaDetailReviewItemTextTime      = convertView.findViewById(R.id.tea_detail_review_item_text_time);
            mHolder.mTeaDetailReviewItemTextPoint     = convertView.findViewById(R.id.tea_detail_review_item_txt_point);

            mHolder.mTeaDetailReviewItemTxtCount      = convertView.findViewById(R.id.tea_detail_review_item_txt_count);

            mHolder.mGrideView                        = convertView.findViewById(R.id.tea_detail_review_item_grideview);
            mHolder.mTeaDetailReviewItemTxtReport     = convertView.findViewById(R.id.tea_detail_review_item_txt_report);
            mHolder.mTeaDetailReviewItemTxtEdit       = convertView.findViewById(R.id.tea_detail_review_item_txt_edit);
            mHolder.mTeaDetailReviewItemTxtDelete     = convertView.findViewById(R.id.tea_detail_review_item_txt_delete);


            // Storing the holder on the view lets the else branch skip the findViewById lookups
            // when ListView hands the row back for reuse.
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        /**
         * 评论数据
         */
        final TeaReviewEntity.DataBean.ListBean data = mList.get(position);

        /**
         * 举报信息
         */
        if(data.is_report()){
            // Both branches are needed because a recycled row may still show the report label from
            // an earlier item.
            mHolder.mTeaDetailReviewItemTxtReport.setVisibility(View.VISIBLE);
        }else {
            mHolder.mTeaDetailReviewItemTxtReport.setVisibility(View.GONE);
        }

        // Held in a final local so the like handler below can capture it.
        final String commentId = data.getId();

        // The avatar and name are reset to defaults first, so a review with no user, avatar or
        // nickname does not inherit them from a recycled row.
        String gid = "";
        mHolder.mTeaDetailReviewItemIvPicture.setImageResource(R.mipmap.icon_defult_circular);
        mHolder.mTeaDetailReviewItemTxtName.setText("");
        if(data.getUser() !=null){

            if(!TextUtils.isEmpty(data.getUser().getAvatar())){//设置头像
                ImageLoaderUtil.loadNetWorkImageCircle(mContext,data.getUser().getAvatar(),mHolder.mTeaDetailReviewItemIvPicture, R.mipmap.icon_defult_circular ,R.mipmap.icon_defult_circular);
            }
            if(!TextUtils.isEmpty(data.getUser().getNickname())){//设置姓名
                mHolder.mTeaDetailReviewItemTxtName.setText(data.getUser().getNickname());
            }

            // When the user or gid is missing, gid keeps its initial value, which matches neither
            // case below, so the tag is hidden.
            if(!TextUtils.isEmpty(data.getUser().getGid())){
                gid = data.getUser().getGid();
            }
        }

        //设置标签
        switch (gid){
            case "2":
                mHolder.mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                mHolder.mTeaDetailReviewItemTxtTag.setText("专家");
                break;
            case "3":
                mHolder.mTeaDetailReviewItemTxtTag.setVisibility(View.VISIBLE);
                mHolder.mTeaDetailReviewItemTxtTag.setText("达人");
                break;
            default:
                mHolder.mTeaDetailReviewItemTxtTag.setVisibility(View.GONE);
                break;
        }

        // A count of "0" or an empty count shows the word 赞 instead of a number, so "0" prints 赞
        // and "12" prints 12. The left drawable set here is replaced further down by
        // setSupportStatus or setNotSupportStatus, so the final icon follows is_suport.
        if(!TextUtils.isEmpty(data.getSuports())){   //设置点赞数
            if(data.getSuports().equals("0")){
                mHolder.mTeaDetailReviewItemTxtZan.setText("赞");
                mHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            } else{
                mHolder.mTeaDetailReviewItemTxtZan.setText(data.getSuports());
                mHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan,0,0,0);
            }
        } else {
            mHolder.mTeaDetailReviewItemTxtZan.setText("赞");
            mHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        /**
         * 设置审核状态,并根据审核状态，判断是否设置赞，和回复数量
         */
        final String status = data.getStatusX();
        // "0" hides like, reply count, delete and the point view. "1" shows all four. "2" and "3"
        // show the rejection text and delete only. For any other value, the visibilities are left
        // as the recycled row had them.
        switch (status){  //0 审核中；1审核通过；2、3审核不通过
            case "0":
                mHolder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                mHolder.mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                mHolder.mTeaDetailReviewItemTxtShenhe.setText("审核中...");
                mHolder.mTeaDetailReviewItemTxtCount.setVisibility(View.GONE);
                mHolder.mTeaDetailReviewItemTxtDelete.setVisibility(View.GONE);
                mHolder.mTeaDetailReviewItemTextPoint.setVisibility(View.GONE);

                break;
            case "1":
                mHolder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.GONE);
                mHolder.mTeaDetailReviewItemTxtZan.setVisibility(View.VISIBLE);
                mHolder.mTeaDetailReviewItemTxtCount.setVisibility(View.VISIBLE);
                mHolder.mTeaDetailReviewItemTxtDelete.setVisibility(View.VISIBLE);
                mHolder.mTeaDetailReviewItemTextPoint.setVisibility(View.VISIBLE);
                break;
            case "2":
            case "3":
                mHolder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                mHolder.mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                mHolder.mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                mHolder.mTeaDetailReviewItemTxtCount.setVisibility(View.GONE);
                mHolder.mTeaDetailReviewItemTxtDelete.setVisibility(View.VISIBLE);
                mHolder.mTeaDetailReviewItemTextPoint.setVisibility(View.GONE);
                break;
        }

        //设置点赞状态
        if(data.is_suport()){
            setSupportStatus(mHolder);
        } else {
            setNotSupportStatus(mHolder);
        }

        /**
         * 点赞
         */
        mHolder.mTeaDetailReviewItemTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clicked TextView and both like icons are handed to the presenter along with
                // the comment id. The rest of the adapter only learns the outcome through
                // onSuccess.
                mSuportPresenter.postSuport("2", commentId, "1", (TextView)v,R.mipmap.icon_bot_zan,R.mipmap.icon_bot_zan_pre,false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity msg) {

                        SuportEntity suportEntity = (SuportEntity) msg ;
                        // The count comes from the server response, not from a local increment, so
                        // repeated taps cannot drift from the stored value.
                        data.setSuports(suportEntity.getData().getSuports());              //重新设置点赞数量
                        // Whether the tap cancelled or added a like is decided by the response
                        // message text. Either cancel message clears is_suport, and any other
                        // message sets it.
                        if(suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")){  //取消点赞,返回的消息
                            data.setIs_suport(false);     //重新设置是否被点赞
                        } else {
                            data.setIs_suport(true);
                        }

                        // The item is updated in place. notifyDataSetChanged then re-runs
                        // populateData so the count and icon are redrawn from the updated item.

                        notifyDataSetChanged();
                    }

                    // A failed like leaves the item untouched, so the row keeps its previous count
                    // and state.
                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });

        // The score is prefixed with 总分：, so "8.5" becomes 总分：8.5. An empty score clears the view.
        if(!TextUtils.isEmpty(data.getScore())){                   //评分
            mHolder.mTeaDetailReviewItemTxtScore.setText("总分："+data.getScore());
        } else {
            mHolder.mTeaDetailReviewItemTxtScore.setText("");
        }
        // Keeps the nested grid from taking focus away from the list row.
        mHolder.mGrideView.setFocusable(false);
        final List<String> score_data = data.getScore_data();                      //分数评分数据
        if(score_data !=null && score_data.size()>0){
            mHolder.mGrideView.setVisibility(View.VISIBLE);
            // A new adapter is made on every bind, so a recycled row always shows this review's
            // score entries.
            TeaDetailMyCommentDataAdapter adapter = new TeaDetailMyCommentDataAdapter(mContext,score_data);
            mHolder.mGrideView.setAdapter(adapter);
        } else {
            mHolder.mGrideView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(data.getContent())){                //评论内容
            mHolder.mTeaDetailReviewItemTxtContent.setText(data.getContent());
        } else {
            mHolder.mTeaDetailReviewItemTxtContent.setText("");
        }

        if(!TextUtils.isEmpty(data.getCreated())){
            mHolder.mTeaDetailReviewItemTextTime.setText(data.getCreated());
        } else {
            mHolder.mTeaDetailReviewItemTextTime.setText("");
        }

        // A count of "0" shows 回复 alone, "3" shows 3回复, and an empty value clears the text.
        if(!TextUtils.isEmpty(data.getReplycount())){                //回复数量
            if(data.getReplycount().equals("0")){
                mHolder.mTeaDetailReviewItemTxtCount.setText("回复");
            } else {
                mHolder.mTeaDetailReviewItemTxtCount.setText(data.getReplycount()+"回复");
            }
        } else {
            mHolder.mTeaDetailReviewItemTxtCount.setText("");
        }

        /**
         * 判断是否有图片，有则显示；无则隐藏
         */
        final List<String> imageList = data.getAttach();
        if(imageList !=null && imageList.size()>0){
            mHolder.mTeaDetailReviewItemHsvPic.setVisibility(View.VISIBLE);
            // Thumbnails from the row's previous item must be cleared first. Otherwise each rebind
            // would append images to the old ones.
            mHolder.mTeaDetailReviewItemLlPicList.removeAllViews();
            for (int i = 0; i <imageList.size(); i++){
                // A final copy of the loop index is captured, so each thumbnail opens the viewer
                // at its own position in PhotoList.
                final int temp = i;
                String url = data.getAttach().get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image,null);
                ImageView image = view.findViewById(R.id.image_item_iv_picture);
                ImageLoaderUtil.loadNetWorkImage(mContext, url, image, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Activity casts below require the adapter to be created with an
                        // Activity context. The PhotoList cast requires getAttach to return an
                        // ArrayList.
                        Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) imageList);
                        intent.putExtra("Position", temp);
                        ((Activity) mContext).startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);
                    }
                });
                mHolder.mTeaDetailReviewItemLlPicList.addView(view);
            }
        } else {
            mHolder.mTeaDetailReviewItemHsvPic.setVisibility(View.GONE);
        }

        //删除自己的评论
        mHolder.mTeaDetailReviewItemTxtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deduct_num is read only to build the dialog text for approved reviews.
                String deduct_num = data.getDeduct_num();        //获取扣除数量
                String conformContent = "是否确定删除该评论";
                // For status "1" the prompt warns about losing coins. For example, deduct_num "5"
                // yields 删除评论后将扣除之前获得的5个茶币，是否确定删除该评论. Any other status keeps the plain question.
                if(status.equals("1")){
                    conformContent = "删除评论后将扣除之前获得的"+deduct_num+"个茶币，是否确定删除该评论";
                } else {
                    conformContent = "是否确定删除该评论";
                }
                DialogHelper.customAlert(mContext, conformContent, new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        // Runs only after the user confirms. Passing null as the last customAlert
                        // argument means cancelling does nothing.
                        mTeaPresenter.deleteMyReview(data.getId(), 0, "1.0", new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity msg) {
                                BaseEntity entity = msg;
                                // The item is removed and the toast shown only when the response
                                // status is true. A false status leaves the list and screen
                                // unchanged without any message.
                                if(entity.isStatus()){
                                    // The captured item is removed rather than position, since
                                    // positions may have shifted after other deletes. The list is
                                    // refreshed before the emptiness check, so the listener sees
                                    // the final state.
                                    mList.remove(data);
                                    notifyDataSetChanged();
                                    if(mList.size()==0 && mOnDeleteAllReviewListener !=null){
                                        mOnDeleteAllReviewListener.deleteAllReview();
                                    }
                                    UIHelper.showToast(mContext, entity.getMsg());
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // Network or presenter errors are shown to the user as a toast
                                // with the error text.
                                UIHelper.showToast(mContext, msg);
                            }
                        });
                    }
                },null);
            }
        });

        return convertView;
    }

    //点赞状态为未赞状态
    private void setNotSupportStatus(ViewHolder mHolder){
        // Grey text with the plain icon marks a review the user has not liked. It is applied after
        // the count branch, so it always decides the final icon.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
        mHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        mHolder.mTeaDetailReviewItemTxtZan.setTextColor(Color.parseColor("#9b9b9b"));
    }

    //点赞状态为已赞状态
    private void setSupportStatus(ViewHolder mHolder){
        // The filled icon with brown text marks a review the current user has liked. onSuccess
        // flips is_suport, and the next bind picks this or the other method.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        mHolder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        mHolder.mTeaDetailReviewItemTxtZan.setTextColor(Color.parseColor("#893E20"));
    }

    /**
     * Holds the row's child views so that rebinding a recycled row skips the findViewById calls.
     * One instance is attached to each inflated row through setTag.
     */
    class ViewHolder {
        private ImageView mTeaDetailReviewItemIvPicture;      //头像
        private TextView  mTeaDetailReviewItemTxtName;        //姓名
        private TextView  mTeaDetailReviewItemTxtReport;      //举报
        private TextView  mTeaDetailReviewItemTxtTag;         //标签
        private TextView  mTeaDetailReviewItemTxtZan;         //赞
        private TextView  mTeaDetailReviewItemTxtShenhe;      //审核中
        private TextView  mTeaDetailReviewItemTxtScore;       //评分
        private TextView  mTeaDetailReviewItemTxtContent;     //评论内容

        private LinearLayout  mTeaDetailReviewItemLlPicList;      //图片列表
        private HorizontalScrollView mTeaDetailReviewItemHsvPic;  //水平方向的scrollView

        private TextView  mTeaDetailReviewItemTextTime;           //时间
        /**
         * Visible only for status "1", together with the like and reply views.
         */
        private TextView  mTeaDetailReviewItemTextPoint;

        private TextView  mTeaDetailReviewItemTxtCount;           //回复数量


        private CustomGridView mGrideView;                      //评分数据列表

        private TextView  mTeaDetailReviewItemTxtEdit;
        private TextView  mTeaDetailReviewItemTxtDelete;
    }



    /**
     * Only one listener is kept, and a later call replaces the earlier one. Passing null turns the
     * notification off.
     */
    public void setOnDeleteAllReviewListener(OnDeleteAllReviewListener onDeleteAllReviewListener) {
        mOnDeleteAllReviewListener = onDeleteAllReviewListener;
    }

    //本用户拥有的所有评论列表都删除后的监听器
    public interface OnDeleteAllReviewListener{
        /**
         * Called on the main callback path after a successful delete leaves the adapter's list
         * with zero items.
         */
        void deleteAllReview();
    }
}
