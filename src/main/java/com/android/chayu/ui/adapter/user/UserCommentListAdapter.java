/*
 * Turns the signed-in user's comments, each a JSONObject, into list rows. Each row shows the saved
 * login's avatar and nickname, the comment text, time and like count, and the title of the
 * commented article. Tapping the like label toggles the like through SuportPresenter, writes the
 * new count and state back into the row's JSONObject and redraws the list. Tapping delete asks for
 * confirmation, deletes the comment through UserPresenter and removes the row from mList on
 * success. Tapping the reply block opens the article, natively for type "1" and in a web view for
 * any other type.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.user.DeleteArticleCommentEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class UserCommentListAdapter extends BaseJsonAdapter<UserCommentListAdapter.holder> {


    /**
     * Both presenters are built with a null view and get a BaseView callback on each call instead,
     * so one instance serves every row.
     */
    private UserPresenter mUserPresenter;
    private SuportPresenter mSuportPresenter;
    /**
     * Needed to start activities with a transition and to set the transition animation.
     */
    private Activity mActivity;

    /**
     * The context must be an Activity, because the constructor casts it to one and throws
     * ClassCastException otherwise.
     */
    public UserCommentListAdapter(Context context) {
        super(context);
        mUserPresenter = new UserPresenter(mContext, null);
        mSuportPresenter = new SuportPresenter(mContext, null);
        mActivity = (Activity) mContext;
    }

    class holder {
        ImageView mUserCommentItemIvPicture;
        TextView mUserCommentTxtTitle;
        TextView mUserCommentTxtTime;
        TextView mUserCommentTxtReplyInfo;
        TextView mUserCommentDelete;
        TextView mUserCommentTxtContent;
        TextView mUserCommentTxtReplyContent;
        LinearLayout mUserCommentLlTitle;
        TextView mUserCommentZan;
        TextView mUserCommentReply;
        LinearLayout mUserCommentLlReply;
    }

    /**
     * Looks up each widget once per inflated row and ignores data, since every row uses the same
     * layout.
     */
    @Override
    protected holder getViewById(View view, JSONObject data) {
        holder viewHolder = new holder();

        viewHolder.mUserCommentItemIvPicture = (ImageView) view.findViewById(R.id.user_comment_item_iv_picture);
        viewHolder.mUserCommentTxtTitle = (TextView) view.findViewById(R.id.user_comment_txt_title);
        viewHolder.mUserCommentTxtTime = (TextView) view.findViewById(R.id.user_comment_txt_time);
        viewHolder.mUserCommentDelete = (TextView) view.findViewById(R.id.user_comment_txt_delete);
        viewHolder.mUserCommentTxtContent = (TextView) view.findViewById(R.id.user_comment_txt_content);
        viewHolder.mUserCommentTxtReplyContent = (TextView) view.findViewById(R.id.user_comment_txt_reply_content);
        viewHolder.mUserCommentZan = (TextView) view.findViewById(R.id.user_comment_txt_zan);
        viewHolder.mUserCommentReply = (TextView) view.findViewById(R.id.user_comment_txt_reply);
        viewHolder.mUserCommentTxtReplyInfo = (TextView) view.findViewById(R.id.user_comment_txt_reply_info);
        viewHolder.mUserCommentLlReply = (LinearLayout) view.findViewById(R.id.user_comment_ll_reply);

        return viewHolder;
    }

    /**
     * Every row uses one layout, whatever its data holds.
     */
    @Override
    protected int getLayoutId(JSONObject data) {
        return R.layout.user_comment_list_item;
    }

    @Override
    protected void populateData(final int position, final JSONObject data, holder viewHolder) {

        // The header never comes from data: avatar and nickname are read from the saved
        // LoginEntity on every bind, so they are identical on all rows.
        LoginEntity login = (LoginEntity) SharedPreferencesUtils.getObject(mContext, "LoginEntity", LoginEntity.class);

        ImageLoaderUtil.loadNetWorkImageCircle(mContext, login.getData().getUserInfo().getAvatar(), viewHolder.mUserCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        viewHolder.mUserCommentTxtTitle.setText(login.getData().getUserInfo().getNickname());


        // Each JSONUtil.get takes a default whose type sets the return type, so a missing key
        // gives "" for strings and false for the flag.
        String type_str = JSONUtil.get(data, "type_str", "");
        viewHolder.mUserCommentTxtReplyInfo.setText(type_str);

        String content = JSONUtil.get(data, "content", "");
        Boolean isSuported = JSONUtil.get(data, "isSuported", false);
        String suports = JSONUtil.get(data, "suports", "");
        String created = JSONUtil.get(data, "created", "");
        viewHolder.mUserCommentTxtTime.setText(created);
        viewHolder.mUserCommentTxtContent.setText(content);
        // A count of "0" shows the word 赞 instead of a number, so "0" becomes 赞 and "12" stays
        // "12". A missing count stays "".
        viewHolder.mUserCommentZan.setText(suports.equals("0") ? "赞" : suports);

        // The nested article object supplies the title shown here and, on click, the id and url
        // used for navigation.
        JSONObject article = JSONUtil.getJsonObject(data, "article");


        String articleTitle = JSONUtil.get(article, "title", "");

        viewHolder.mUserCommentTxtReplyContent.setText(articleTitle);
        // Both branches set the icon and the colour, so the label always matches this row's
        // isSuported value and never the state of an earlier binding.
        if (isSuported) {
            setIsSuportedStatus(viewHolder.mUserCommentZan);
        } else {
            setNotSuportedStatus(viewHolder.mUserCommentZan);
        }


        // The listener is set again on each bind and captures this row's data object, so a click
        // always acts on the comment currently shown.
        viewHolder.mUserCommentZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the click happens, not at bind time.
                String reply_id = JSONUtil.get(data, "id", "");
                // The two icons passed are the not-liked and liked ones, the same pair used by
                // setNotSuportedStatus and setIsSuportedStatus.
                mSuportPresenter.postSuport("10", reply_id, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                    // Errors are ignored, so the label keeps its current count and state.
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess(BaseEntity be) {
                        SuportEntity entity = (SuportEntity) be;
                        JSONUtil.updateObject(data, "suports", entity.getData().getSuports());
                        // The server message decides the new state: either of the two
                        // cancel-success messages clears isSuported, and any other success message
                        // sets it.
                        if (entity.getMsg().equals("取消成功") || entity.getMsg().equals("取消点赞成功")) {
                            JSONUtil.updateObject(data, "isSuported", false);
                        } else {
                            JSONUtil.updateObject(data, "isSuported", true);
                        }
                        // data is the same object captured at bind time and is updated in
                        // place, then the whole list redraws.
                        notifyDataSetChanged();
                    }
                });


            }
        });

        // Deleting is a two-step flow: first a confirm dialog, then the server call on confirm.
        viewHolder.mUserCommentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number of tea coins to be deducted is put into the prompt, and shows as
                // empty if the key is missing.
                String deduct_num = JSONUtil.get(data, "deduct_num", "");
                DialogHelper.customAlert(mContext, "删除评论后将扣除之前获得的" + deduct_num + "个茶币，是否确定删除该评论", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {

                        // The id must be numeric text, because Integer.parseInt throws
                        // NumberFormatException on an empty or non-numeric value.
                        String reply_id = JSONUtil.get(data, "id", "");
                        mUserPresenter.deleteArticleComment("article", Integer.parseInt(reply_id), new BaseView() {
                            // Errors are ignored, so the row stays and no toast is shown.
                            @Override
                            public void onError(String msg) {

                            }

                            @Override
                            public void onSuccess(BaseEntity be) {
                                DeleteArticleCommentEntity commentEntity = (DeleteArticleCommentEntity) be;
                                if (commentEntity.getCode() == 200) {
                                    // The row is found by its object reference, not by position,
                                    // and removed only if still in mList and only on code 200,
                                    // but the server message is toasted either way.
                                    int index = mList.indexOf(data);
                                    if (index >= 0) {
                                        mList.remove(index);
                                        notifyDataSetChanged();
                                    }
                                }
                                UIHelper.showToast(mContext, commentEntity.getMsg());
                            }
                        });

                    }
                }, null);

            }
        });


        // The article's url and id are read at click time from the article object captured at bind
        // time.
        viewHolder.mUserCommentLlReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String url = JSONUtil.get(article, "url", "");
                String id = JSONUtil.get(article, "id", "");

                Intent intent;
                // A type of "1" opens ArticleDetailActivity with the article id under "Id". Any
                // other value, including a missing type, opens WebViewActivity with the url under
                // "Url".
                if (JSONUtil.get(data, "type", "").equals("1")) {
                    intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("Id", id);


                } else {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("Url", url);
                }
                mActivity.startActivity(intent);
                // The new screen slides in from the right, and the current screen gets no exit
                // animation.
                mActivity.overridePendingTransition(R.anim.right_in, 0);

            }
        });


    }

    /**
     * Sets the liked look: the highlighted icon and the main colour, the same pair that postSuport
     * receives as its liked state.
     */
    private void setIsSuportedStatus(TextView textView) {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set to
        // its intrinsic size or the icon gets zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
    }

    /**
     * 未点赞
     */
    private void setNotSuportedStatus(TextView textView) {
        // Sets the plain icon and the grey color_9b text, and sizes the icon's bounds the same way
        // as the liked state.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_9b));
    }

}
