/*
 * Renders tea house review entries held as JSON objects. The base adapter asks getLayoutId for the
 * row layout, getViewById to collect the row's views into a holder, and populateData to fill them
 * from one object. A review's status decides whether a review-state label or the like button is
 * shown, the embedded user object supplies avatar, name and group badge, and an attach array
 * becomes a strip of tappable thumbnails. A like tap goes through a shared presenter whose success
 * callback writes the new count and flag back into the same JSON object and redraws the list, so
 * the model rather than the view holds like state.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 茶馆点评列表适配器
 */

public class TeaDetailCommentAdapter extends BaseJsonAdapter<TeaDetailCommentAdapter.TeaDetailCommentViewHolder> {

    /**
     * One presenter serves every row of this adapter.
     */
    private SuportPresenter mSuportPresenter = new SuportPresenter(mContext, null);

    public TeaDetailCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected TeaDetailCommentViewHolder getViewById(View convertView, JSONObject jsonObject) {
        // Looks up each row view once and keeps it in a holder for populateData.
        TeaDetailCommentViewHolder viewHolder = new TeaDetailCommentViewHolder();
        viewHolder.mIvPicture = (ImageView) convertView.findViewById(R.id.comment_item_iv_picture);
        viewHolder.mTxtName = (TextView) convertView.findViewById(R.id.tea_comment_item_txt_name);
        viewHolder.mUserGroup = (ImageView) convertView.findViewById(R.id
                .tea_comment_item_iv_user_group);
        viewHolder.mTxtScore = (TextView) convertView.findViewById(R.id.tea_comment_item_txt_score);
        viewHolder.mTxtZan = (TextView) convertView.findViewById(R.id.tea_comment_item_txt_zan);
        viewHolder.mShenhe = (TextView) convertView.findViewById(R.id.tea_comment_item_txt_shenhe);
        viewHolder.mTxtContent = (TextView) convertView.findViewById(R.id
                .tea_comment_item_txt_content);
        viewHolder.mTxtTime = (TextView) convertView.findViewById(R.id.tea_comment_item_txt_time);
        viewHolder.mTxtCount = (TextView) convertView.findViewById(R.id
                .tea_comment_item_txt_count);
        viewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.tea_comment_item_ll_list);
        return viewHolder;
    }

    @Override
    protected void populateData(final int position, final JSONObject jsonObject, TeaDetailCommentViewHolder
            viewHolder) {
        // A missing status reads as 0, so a review without the field shows the pending label.
        // Status 1 shows the like button, while 2 and 3 both end with the not-passed label and no
        // like button. Any other value leaves the two views as a recycled row had them.
        int status = JSONUtil.get(jsonObject, "status", 0);
        switch (status) {
            case 0:
                viewHolder.mShenhe.setVisibility(View.VISIBLE);
                viewHolder.mTxtZan.setVisibility(View.GONE);
                viewHolder.mShenhe.setText("审核中...");
                break;
            case 1:
                viewHolder.mShenhe.setVisibility(View.GONE);
                viewHolder.mTxtZan.setVisibility(View.VISIBLE);
                break;

            case 2:
                viewHolder.mShenhe.setVisibility(View.VISIBLE);
                viewHolder.mTxtZan.setVisibility(View.GONE);
                viewHolder.mShenhe.setText("审核未通过");
            case 3:
                viewHolder.mShenhe.setVisibility(View.VISIBLE);
                viewHolder.mTxtZan.setVisibility(View.GONE);
                viewHolder.mShenhe.setText("审核未通过");
                break;
        }
        // Without a user object, the avatar, badge and name are left untouched.
        final JSONObject userObject = JSONUtil.getJsonObject(jsonObject, "user");
        if (userObject != null) {
            String photoUrl = JSONUtil.get(userObject, "avatar", "");
            // gid is read from the review object, not from the user object.
            String gid = JSONUtil.get(jsonObject, "gid", "");
            // An empty avatar URL sets the default image directly, so a recycled row does not keep
            // another user's photo.
            if (!TextUtils.isEmpty(photoUrl)) {
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, photoUrl, viewHolder.mIvPicture,
                        R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {
                viewHolder.mIvPicture.setImageResource(R.mipmap.icon_defult_circular);
            }
            // Groups "2" and "3" each get a local badge image; any other value hides the badge.
            if (gid.equals("2")) {
                viewHolder.mUserGroup.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadLocalImage(mContext, R.mipmap.zhuanjia, viewHolder.mUserGroup, R.mipmap
                        .icon_defult_circular, R.mipmap.icon_defult_circular);
            } else if (gid.equals("3")) {
                viewHolder.mUserGroup.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadLocalImage(mContext, R.mipmap.daren, viewHolder.mUserGroup, R.mipmap
                        .icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {
                viewHolder.mUserGroup.setVisibility(View.GONE);
            }
            viewHolder.mTxtName.setText(JSONUtil.get(userObject, "nickname", ""));
        }
        // Only the icon and colour are set here. The flag is read again on every bind, so after a
        // like the redraw shows the stored state.
        final Boolean isSupport = JSONUtil.get(jsonObject, "is_suport", false);
        if (isSupport) {
            setSupportStatus(viewHolder);
        } else {
            setNotSupportStatus(viewHolder);
        }
        viewHolder.mTxtContent.setText(JSONUtil.get(jsonObject, "content", ""));
        viewHolder.mTxtScore.setText("总分：" + JSONUtil.get(jsonObject, "score", ""));
        String suports = JSONUtil.get(jsonObject, "suports", "");
        viewHolder.mTxtZan.setText(suports.equals("0") ? "赞" : suports);
        viewHolder.mTxtTime.setText(JSONUtil.get(jsonObject, "created", ""));
        // A count of "0" shows just the label, while 5 shows "5回复".
        String replaycount = JSONUtil.get(jsonObject, "replycount", "");
        viewHolder.mTxtCount.setText(replaycount.equals("0") ? "回复" : replaycount + "回复");
        // Captured along with jsonObject by the like listener, which is replaced on each bind.
        final String commentId = JSONUtil.get(jsonObject, "id", "");
        viewHolder.mTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSuportPresenter.postSuport("2", commentId, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap
                        .icon_bot_zan_pre, false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        SuportEntity suportEntity = (SuportEntity) entity;
                        // Stores the count returned by the server in the row's JSON so the redraw
                        // shows it.
                        JSONUtil.updateObject(jsonObject, "suports", suportEntity.getData().getSuports());
                        // The flag is derived from the response message: either cancel message
                        // clears it, and any other success message sets it.
                        if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")) {
                            JSONUtil.updateObject(jsonObject, "is_suport", false);
                        } else {
                            JSONUtil.updateObject(jsonObject, "is_suport", true);
                        }
                        // Redraws the list, which runs populateData again and applies the updated
                        // count and like style.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        });
        JSONArray array = JSONUtil.getArray(jsonObject, "attach");
        // The full URL list is sent to the photo viewer so it can page through every image of this
        // review.
        final List<String> imageList = JSONUtil.getStrings(array);
        if (array != null && array.length() > 0) {
            viewHolder.mLinearLayout.setVisibility(View.VISIBLE);
            // Recycled rows still hold thumbnails from an earlier review, so the strip is emptied
            // before it is refilled.
            viewHolder.mLinearLayout.removeAllViews();
            for (int i = 0; i < array.length(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_item_image, null);
                String url = array.optString(i);
                // Copied on each iteration so each thumbnail opens the viewer at its own index;
                // tapping the third image passes Position 2.
                final int imgPosition = i;
                ImageView iv = (ImageView) view.findViewById(R.id.image_item_iv_picture);
                ImageLoaderUtil.loadNetWorkImage(mContext, url, iv, R.mipmap.icon_defult_detail, R.mipmap
                        .icon_defult_detail);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) imageList);
                        intent.putExtra("Position", imgPosition);
                        // Requires the adapter's context to be an Activity; the viewer then slides
                        // in from the right.
                        Activity activity = (Activity) mContext;
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.right_in, 0);
                    }
                });
                viewHolder.mLinearLayout.addView(view);
            }
        } else {
            // Hidden when attach is missing or empty, so the strip takes no space.
            viewHolder.mLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置没有点赞的样式
     */
    private void setNotSupportStatus(TeaDetailCommentViewHolder viewHolder) {
        Drawable drawableNo = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
        viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawableNo, null, null, null);
        // Grey text marks the not-liked state, paired with the plain icon.
        viewHolder.mTxtZan.setTextColor(Color.parseColor("#9b9b9b"));
    }

    /**
     * 设置点赞的样式
     */
    private void setSupportStatus(TeaDetailCommentViewHolder viewHolder) {
        Drawable drawablePre = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds(drawablePre, null, null, null);
        // The liked state uses the same brown as the @name highlight in reply rows.
        viewHolder.mTxtZan.setTextColor(Color.parseColor("#893E20"));
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.tea_comment_item;
    }

    class TeaDetailCommentViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtScore;
        ImageView mUserGroup;
        TextView mTxtZan;
        TextView mShenhe;
        TextView mTxtContent;
        TextView mTxtTime;
        TextView mTxtCount;
        LinearLayout mLinearLayout;
    }
}
