/*
 * Shows the user's replies as list rows built from JSON items, and lets the user like or delete
 * each one. Each item holds an isSuported flag, the parentContent being answered, and a nested
 * reply object with avatar, nickname, content, created time and like count. A like goes through
 * SuportPresenter. On success, the new count and liked flag are written back into the same JSON
 * objects and the list is redrawn from them. A delete first asks for confirmation, then calls
 * UserPresenter. Only a success code removes the item from the adapter's list. Both presenters are
 * made once per adapter and shared by every row.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.entity.user.DeleteArticleCommentEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

/**
 * 我的评论adapter
 */

public class UserReplyListAdapter extends BaseJsonAdapter<UserReplyListAdapter.UserReplyListHolder> {


    private Activity mActivity;

    private UserPresenter mUserPresenter = new UserPresenter(mContext, null);
    private SuportPresenter mSuportPresenter = new SuportPresenter(mContext, null);


    public UserReplyListAdapter(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException when the adapter
        // is built.
        mActivity = (Activity) context;
    }

    @Override
    protected UserReplyListHolder getViewById(View convertView, JSONObject item) {

        UserReplyListHolder userReplyListHolder = new UserReplyListHolder();

        userReplyListHolder.mUserCommentItemIvPicture = (ImageView) convertView.findViewById(R.id.user_comment_item_iv_picture);
        userReplyListHolder.mUserCommentTxtTitle = (TextView) convertView.findViewById(R.id.user_comment_txt_title);
        userReplyListHolder.mUserCommentTxtTime = (TextView) convertView.findViewById(R.id.user_comment_txt_time);
        userReplyListHolder.mUserCommentDelete = (TextView) convertView.findViewById(R.id.user_comment_txt_delete);
        userReplyListHolder.mUserCommentTxtContent = (TextView) convertView.findViewById(R.id.user_comment_txt_content);
        userReplyListHolder.mUserCommentTxtReplyContent = (TextView) convertView.findViewById(R.id.user_comment_txt_reply_content);
        userReplyListHolder.mUserCommentZan = (TextView) convertView.findViewById(R.id.user_comment_txt_zan);
        userReplyListHolder.mUserCommentReply = (TextView) convertView.findViewById(R.id.user_comment_txt_reply);
        userReplyListHolder.mUserCommentTxtReplyInfo = (TextView) convertView.findViewById(R.id.user_comment_txt_reply_info);

        return userReplyListHolder;
    }


    @Override
    protected void populateData(final int position, final JSONObject jsonObject, UserReplyListHolder viewHolder) {
        // Missing keys fall back to defaults. An item with no isSuported key shows as not liked,
        // and missing strings show as empty text.
        boolean isSuported = JSONUtil.get(jsonObject, "isSuported", false);
        String parentContent = JSONUtil.get(jsonObject, "parentContent", "");
        final JSONObject reply = JSONUtil.getJsonObject(jsonObject, "reply");
        String uid = JSONUtil.get(reply, "uid", "");
        String avatar = JSONUtil.get(reply, "avatar", "");
        String cid = JSONUtil.get(reply, "cid", "");
        String content = JSONUtil.get(reply, "content", "");
        String created = JSONUtil.get(reply, "created", "");
        String nickname = JSONUtil.get(reply, "nickname", "");
        String suports = JSONUtil.get(reply, "suports", "");
        String pid = JSONUtil.get(reply, "pid", "");
        String itemId = JSONUtil.get(reply, "itemid", "");

        ImageLoaderUtil.loadNetWorkImageCircle(mContext, avatar, viewHolder.mUserCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        viewHolder.mUserCommentTxtContent.setText(content);
        viewHolder.mUserCommentTxtTitle.setText(nickname);
        viewHolder.mUserCommentTxtTime.setText(created);
        viewHolder.mUserCommentTxtReplyContent.setText(parentContent);
        // A count of "0" shows the word for "like" instead of a number. Any other string is shown
        // as it is, so "12" shows "12" and a missing count shows empty text.
        viewHolder.mUserCommentZan.setText(suports.equals("0") ? "赞" : suports);

        // Both branches set the icon and the text color, so a recycled row never keeps the liked
        // look of the item it showed before.
        if (isSuported) {
            setIsSuportedStatus(viewHolder.mUserCommentZan);
        } else {
            setNotSuportedStatus(viewHolder.mUserCommentZan);
        }

        viewHolder.mUserCommentZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemid is read again from the reply when the button is tapped, so the request
                // always uses the value stored in the item at that moment.
                String itemId = JSONUtil.get(reply, "itemid", "");
                mSuportPresenter.postSuport("10", itemId, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity t) {
                        SuportEntity suportEntity = (SuportEntity) t;
                        // The server's count replaces reply.suports, so the next bind of this row
                        // shows the updated number.
                        JSONUtil.updateObject(reply, "suports", suportEntity.getData().getSuports());
                        // The liked state comes from the reply message. Either of the two cancel
                        // messages marks the item not liked, and any other success message marks
                        // it liked.
                        if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")) {
                            JSONUtil.updateObject(jsonObject, "isSuported", false);
                        } else {
                            JSONUtil.updateObject(jsonObject, "isSuported", true);
                        }


                        // The object is updated in place. The redraw comes from
                        // notifyDataSetChanged.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        });

        viewHolder.mUserCommentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.customAlert(mContext, "是否删除该评论", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        // The id comes from the outer item, not from the nested reply. It is
                        // parsed to an int because the delete call takes an int.
                        String id = JSONUtil.get(jsonObject, "id", "");
                        mUserPresenter.deleteArticleComment("articleReply", Integer.parseInt(id), new BaseView() {

                            @Override
                            public void onSuccess(BaseEntity t) {
                                DeleteArticleCommentEntity deleteArticleCommentEntity = (DeleteArticleCommentEntity) t;
                                // Only code 200 removes the row. The server message is shown as a
                                // toast whether or not the row was removed.
                                if (deleteArticleCommentEntity.getCode() == 200) {
                                    // org.json.JSONObject does not override equals, so indexOf
                                    // finds this exact item object. The index check skips the
                                    // removal when the item is no longer in the list.
                                    int index = mList.indexOf(jsonObject);
                                    if (index >= 0) {
                                        mList.remove(index);
                                        notifyDataSetChanged();
                                    }
                                }
                                UIHelper.showToast(mContext, deleteArticleCommentEntity.getMsg());
                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                }, null);
            }
        });


    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
     * minimum size first. Without this step the icon would not appear.
     */
    private void setIsSuportedStatus(TextView mUserCommentZan) {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mUserCommentZan.setCompoundDrawables(drawable, null, null, null);
        mUserCommentZan.setTextColor(mContext.getResources().getColor(R.color.main_color));
    }

    /**
     * Same as the liked style, but with the plain icon and the grey text color.
     */
    private void setNotSuportedStatus(TextView mUserCommentZan) {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mUserCommentZan.setCompoundDrawables(drawable, null, null, null);
        mUserCommentZan.setTextColor(mContext.getResources().getColor(R.color.color_9b));

    }


    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.user_comment_list_item;
    }

    /**
     * Holds one row's views. It is filled in getViewById and read in populateData.
     */
    class UserReplyListHolder {


        ImageView mUserCommentItemIvPicture;
        TextView mUserCommentTxtTitle;
        TextView mUserCommentTxtTime;
        TextView mUserCommentDelete;
        TextView mUserCommentTxtContent;
        LinearLayout mUserCommentLlTitle;
        TextView mUserCommentTxtReplyInfo;
        TextView mUserCommentTxtReplyContent;
        LinearLayout mUserCommentLlReply;
        TextView mUserCommentZan;
        TextView mUserCommentReply;
    }
}
