/*
 * Binds one user review, held as a JSONObject, into a row of the tea detail list: avatar and
 * nickname, like count and like state, review status, time, and the review text with any quoted
 * reply. getViewById looks up the row's views once and hides the tag, score, picture strip and
 * grid, and populateData fills the rest for each position. Tapping the like text sends a request
 * through the shared presenter. On success the row's JSONObject is rewritten in place, and
 * notifyDataSetChanged makes populateData draw again from the new values. The JSON objects are the
 * state shared between binding and the click callbacks.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class TeaDetailUserReviewJsonAdapter extends BaseJsonAdapter<TeaDetailUserReviewJsonAdapter.ViewHolder> {



    /**
     * One presenter serves every row's like button. It is created during construction, after
     * super(context) has run.
     */
    private SuportPresenter mSuportPresenter=new SuportPresenter(mContext,null);

    public TeaDetailUserReviewJsonAdapter(Context context) {
        super(context);
    }

    @Override
    protected void populateData(final int position, final JSONObject data, ViewHolder holder) {

        // Falls back to an empty string when the review carries no id, and the click handler still
        // sends that value.
        final String commentId = JSONUtil.get(data, "id", "");

        JSONObject userObject = JSONUtil.getJsonObject(data, "user");
        String uid= JSONUtil.get(userObject, "uid", "");

        // With no user object, or an empty avatar or nickname, those views show the default picture and no name.
        holder.mTeaDetailReviewItemIvPicture.setImageResource(R.mipmap.icon_defult_circular);
        holder.mTeaDetailReviewItemTxtName.setText("");
        if (userObject != null) {
            if (!TextUtils.isEmpty(JSONUtil.get(userObject, "avatar", ""))) {
                // The default circular icon is passed twice, matching the image already set above.
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, JSONUtil.get(userObject, "avatar", ""), holder.mTeaDetailReviewItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            }

            //显示昵称
            if (!TextUtils.isEmpty(JSONUtil.get(userObject, "nickname", ""))) {
                holder.mTeaDetailReviewItemTxtName.setText(JSONUtil.get(userObject, "nickname", ""));
            }
        }

        //点赞
        if (!TextUtils.isEmpty(JSONUtil.get(data, "suports", ""))) {
            // A count of "0" shows the word 赞 instead of the number. An empty or missing count
            // also shows 赞.
            if (!JSONUtil.get(data, "suports", "").equals("0")){
                holder.mTeaDetailReviewItemTxtZan.setText(JSONUtil.get(data, "suports", ""));
            }else {
                holder.mTeaDetailReviewItemTxtZan.setText("赞");
            }
        } else {
            holder.mTeaDetailReviewItemTxtZan.setText("赞");
        }

        // is_suport defaults to false, so a review without the flag gets the grey, unliked look.
        if (JSONUtil.get(data, "is_suport",false).booleanValue() ){
            setSupportStatus(holder);
        }else{
            setNotSupportStatus(holder);
        }

        // Each bind sets a new listener, replacing the one left from the row's previous position.
        holder.mTeaDetailReviewItemTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // commentId is the value captured when this row was bound. The reply updates this
                // row's own object.
                mSuportPresenter.postSuport("12", commentId, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView()
                {
                    @Override
                    public void onSuccess(BaseEntity entity)
                    {
                        SuportEntity suportEntity = (SuportEntity) entity;
                        // suports is replaced with the count from the reply, so the number shown
                        // after a tap is the server's value, not a local plus or minus one.
                        JSONUtil.updateObject(data, "suports", suportEntity.getData().getSuports());
                        // Either of the two cancel messages marks the review unliked. Any other
                        // success message marks it liked.
                        if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")){
                            JSONUtil.updateObject(data, "is_suport", false);
                        }
                        else {
                            JSONUtil.updateObject(data, "is_suport", true);
                        }
                        // The row's object is updated in place; redrawing makes populateData
                        // re-read suports and is_suport.
                        notifyDataSetChanged();
                    }
                    // An error changes neither the JSON nor the row.
                    @Override
                    public void onError(String result)
                    {

                    }
                });
            }
        });

        // A missing or empty status stays "", which falls through to the default branch below.
        String status = "";
        //判断状态
        if (!TextUtils.isEmpty(JSONUtil.get(data, "status", ""))) {
            status = JSONUtil.get(data, "status", "");
        }

        // Only status "1" shows the like text. "0" shows 审核中..., while "2", empty or any other
        // value shows 审核未通过 with the like hidden. For example, status "5" renders exactly like
        // "2".
        switch (status) {
            case "0":
                holder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                //如果是审核中 则隐藏点赞
                holder.mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                holder.mTeaDetailReviewItemTxtShenhe.setText("审核中...");
                break;
            case "1":
                holder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.GONE);
                //如果是通过状态, 则显示点赞
                holder.mTeaDetailReviewItemTxtZan.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                //如果是未通过 则隐藏点赞数量
                holder.mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                holder.mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                break;
            default:
                holder.mTeaDetailReviewItemTxtShenhe.setVisibility(View.VISIBLE);
                //如果是未通过 则隐藏点赞数量
                holder.mTeaDetailReviewItemTxtZan.setVisibility(View.GONE);
                holder.mTeaDetailReviewItemTxtShenhe.setText("审核未通过");
                break;
        }

        //显示时间
        if (!TextUtils.isEmpty(JSONUtil.get(data, "created", ""))) {
            // The created string is shown as received, with no date formatting.
            holder.mTeaDetailReviewItemTextTime.setText(JSONUtil.get(data, "created", ""));
        }

        JSONObject toInfoObject = JSONUtil.getJsonObject(data, "toInfo");

        //评论内容
        String content = JSONUtil.get(data, "content", "");

        // The quoted-reply format is used only when toInfo and its user are both present.
        // Otherwise the content is set as a plain String without HTML parsing, so any markup
        // characters appear literally.
        if (toInfoObject != null) {
            JSONObject toInfoUserObject = JSONUtil.getJsonObject(toInfoObject, "user");

            if (toInfoUserObject != null) {
                // The text goes through Html.fromHtml; the content and nickname are escaped first so
                // they show as plain text. For example, content "好茶", nickname "A" and reply "同意" render as
                // "好茶//@A:同意", with "@A" in #893E20.
                holder.mTeaDetailReviewItemTxtContent.setText(Html.fromHtml(TextUtils.htmlEncode(content) + "//" + "<font color='#893E20'>" + "@" + TextUtils.htmlEncode(JSONUtil.get(toInfoUserObject, "nickname", "")) + "</font>" + ":" + TextUtils.htmlEncode(JSONUtil.get(toInfoObject, "content", ""))));
            } else {
                holder.mTeaDetailReviewItemTxtContent.setText(content);
            }

        } else {
            holder.mTeaDetailReviewItemTxtContent.setText(content);
        }
    }

    private void setNotSupportStatus(ViewHolder holder) {
        Drawable drawable;
        drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
        holder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.mTeaDetailReviewItemTxtZan.setTextColor(Color.parseColor("#9b9b9b"));
    }

    private void setSupportStatus(ViewHolder holder) {
        Drawable drawable;
        drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        holder.mTeaDetailReviewItemTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.mTeaDetailReviewItemTxtZan.setTextColor(Color.parseColor("#893E20"));
    }


    /**
     * Looks up every view of the row layout once and hides the tag, score, horizontal picture
     * strip and grid, none of which populateData makes visible.
     */
    @Override
    protected ViewHolder getViewById(View root, JSONObject data) {

        final ViewHolder holder = new ViewHolder();
        holder.mTeaDetailReviewItemIvPicture = (ImageView) root.findViewById(R.id.tea_detail_review_item_iv_picture);
        holder.mTeaDetailReviewItemTxtName = (TextView) root.findViewById(R.id.tea_detail_review_item_txt_name);
        holder.mTeaDetailReviewItemTxtTag = (TextView) root.findViewById(R.id.tea_detail_review_item_txt_tag);
        holder.mTeaDetailReviewItemTxtTag.setVisibility(View.GONE);
        holder.mTeaDetailReviewItemTxtZan = (TextView) root.findViewById(R.id.tea_detail_review_item_txt_zan);
        holder.mTeaDetailReviewItemTxtShenhe = (TextView) root.findViewById(R.id.tea_detail_review_item_txt_shenhe);
        holder.mTeaDetailReviewItemTxtScore = (TextView) root.findViewById(R.id.tea_detail_review_item_txt_score);
        holder.mTeaDetailReviewItemTxtScore.setVisibility(View.GONE);
        holder.mTeaDetailReviewItemTxtContent = (TextView) root.findViewById(R.id.tea_detail_review_item_txt_context);
        holder.mTeaDetailReviewItemLlPicList = (LinearLayout) root.findViewById(R.id.tea_detail_review_item_ll_pic_list);
        holder.mTeaDetailReviewItemHsvPic = (HorizontalScrollView) root.findViewById(R.id.tea_detail_review_item_hsv_pic);
        holder.mTeaDetailReviewItemHsvPic.setVisibility(View.GONE);

        holder.mTeaDetailReviewItemTextTime = (TextView) root.findViewById(R.id.tea_detail_review_item_text_time);
        holder.mTeaDetailReviewItemTxtCount = (TextView) root.findViewById(R.id.tea_detail_review_item_txt_count);
        holder.mGrideView = (CustomGridView) root.findViewById(R.id.tea_detail_review_item_grideview);
        holder.mGrideView.setVisibility(View.GONE);

        holder.pointTxt = (TextView) root.findViewById(R.id.tea_detail_review_item_txt_point);

        return holder;
    }

    /**
     * Every review uses the same layout, whatever its data.
     */
    @Override
    protected int getLayoutId(JSONObject data) {
        return R.layout.tea_detail_review_item;
    }


    /**
     * Caches the row's views so populateData does not repeat findViewById for each bind.
     */
    class ViewHolder {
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
        private CustomGridView mGrideView;
        private TextView pointTxt;
    }
}
