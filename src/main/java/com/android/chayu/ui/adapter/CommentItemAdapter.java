/*
 * Binds comment JSON objects to rows and handles likes on them. From BaseJsonAdapter, getLayoutId
 * picks the row layout, getViewById collects the views into a ViewHolder, and populateData fills
 * them from one comment object. Tapping the like label posts through SuportPresenter. The returned
 * count and liked state are written back into that same JSONObject, and notifyDataSetChanged
 * redraws the rows from the changed data.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class CommentItemAdapter extends BaseJsonAdapter<CommentItemAdapter.ViewHolder> {

    private SuportPresenter mSuportPresenter;
    /**
     * Compared with the uid of the user a comment replies to: replies to this uid are shown as
     * plain content without the quoted part.
     */
    private String mUid;

    public CommentItemAdapter(Context context, String uid) {
        super(context);
        mSuportPresenter = new SuportPresenter(context, null);
        mUid = uid;
    }


    @Override
    protected ViewHolder getViewById(View convertView, JSONObject object) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = convertView.findViewById(R.id.comment_item_iv_picture);
        viewHolder.mTxtName = convertView.findViewById(R.id.comment_item_txt_name);
        viewHolder.mTxtZan = convertView.findViewById(R.id.comment_item_txt_zan);
        viewHolder.mTxtContent = convertView.findViewById(R.id.comment_item_txt_content);
        viewHolder.mTxtTime = convertView.findViewById(R.id.comment_item_txt_time);
        viewHolder.mTxtCount = convertView.findViewById(R.id.comment_item_txt_count);
        return viewHolder;
    }

    @Override
    protected void populateData(final int position, final JSONObject object, ViewHolder viewHolder) {
        final String id = JSONUtil.get(object, "id", "");
        JSONObject user = JSONUtil.getJsonObject(object, "user");
        final String itemId = JSONUtil.get(object, "itemid", "");
        final String uid = JSONUtil.get(user, "uid", "");
        final String avatar = JSONUtil.get(user, "avatar", "");

        /**
         * 头像
         */
        if (!TextUtils.isEmpty(avatar)) {
            // An empty avatar sets the placeholder directly, which also replaces an image left on
            // a reused row.
            ImageLoaderUtil.loadNetWorkImageCircle(mContext, avatar, viewHolder.mIvPicture,
                    R.mipmap.icon_defult_circular,
                    R.mipmap.icon_defult_circular);
        } else {
            viewHolder.mIvPicture.setImageResource(R.mipmap.icon_defult_circular);
        }

        /**
         * 内容
         */
        JSONObject toInfo = JSONUtil.getJsonObject(object, "toInfo");
        if (toInfo != null) {
            JSONObject toUser = JSONUtil.getJsonObject(toInfo, "user");
            String toUid = JSONUtil.get(toUser, "uid", "");
            // A reply is shown quoted only when the replied-to user exists and is not mUid. Each
            // text piece is HTML-escaped, so user text cannot add markup, and only the font tag
            // colors the name. E.g. content "thanks", nickname "Li" and replied content "nice"
            // render as thanks//@Li:nice, with @Li colored.
            if (toUser != null && !toUid.equals(mUid)) {

                viewHolder.mTxtName.setText(JSONUtil.get(user, "nickname", ""));
                viewHolder.mTxtContent.setText(Html.fromHtml(TextUtils.htmlEncode(JSONUtil.get(object, "content", ""))
                        + "//" + "<font color='#893E20'>" + "@"
                        + TextUtils.htmlEncode(JSONUtil.get(toUser, "nickname", "")) + "</font>"
                        + ":" + TextUtils.htmlEncode(JSONUtil.get(toInfo, "content", ""))));
            } else {
                // Replies to mUid and plain comments show only the comment's own content, set as
                // plain text.
                viewHolder.mTxtName.setText(JSONUtil.get(user, "nickname", ""));
                viewHolder.mTxtContent.setText(JSONUtil.get(object, "content", ""));
            }
        } else {
            viewHolder.mTxtName.setText(JSONUtil.get(user, "nickname", ""));
            viewHolder.mTxtContent.setText(JSONUtil.get(object, "content", ""));
        }

        // 点赞数
        String suports = JSONUtil.get(object, "suports", "");
        // A count of "0" shows the label 赞 instead of a number; any other string, including an
        // empty one, is shown as it is.
        viewHolder.mTxtZan.setText(suports.equals("0") ? "赞" : suports);

        // is_suport sets both the icon and the text color, so every bind resets a reused row's
        // like look.
        boolean isSuport = JSONUtil.get(object, "is_suport", false);
        if (isSuport) {
            viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan_pre, 0, 0, 0);
            viewHolder.mTxtZan.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan, 0, 0, 0);
            viewHolder.mTxtZan.setTextColor(mContext.getResources().getColor(R.color.color_9b));
        }

        // 时间
        viewHolder.mTxtTime.setText(JSONUtil.get(object, "created", ""));

        viewHolder.mTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSuportPresenter.postSuport("10", id, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        SuportEntity suportEntity = (SuportEntity) entity;
                        // The new count is stored in the row's JSONObject so it survives
                        // rebinding.
                        JSONUtil.updateObject(object, "suports", suportEntity.getData().getSuports());

                        // The liked state comes from the server message: either cancel message
                        // means the like was removed, and any other reply is taken as liked.
                        if (suportEntity.getMsg().equals("取消成功") || suportEntity.getMsg().equals("取消点赞成功")) {
                            JSONUtil.updateObject(object, "is_suport", false);
                        } else {
                            JSONUtil.updateObject(object, "is_suport", true);
                        }
                        // Redraws the rows from the updated JSON, which applies the new count,
                        // icon and color again.
                        notifyDataSetChanged();
                    }

                    // Errors are ignored, and the row keeps its old count and state.
                    @Override
                    public void onError(String errorMsg) {

                    }
                });
            }
        });

    }

    @Override
    protected int getLayoutId(JSONObject object) {
        return R.layout.comment_item;
    }

    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtZan;
        TextView mTxtContent;
        TextView mTxtTime;
        TextView mTxtCount;
    }
}
