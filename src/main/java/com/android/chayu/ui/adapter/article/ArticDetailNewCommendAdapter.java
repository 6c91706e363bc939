/*
 * Binds each comment JSON object into a comment_item row: the avatar, the name, the text (with an
 * "@" reply marker when it answers someone else), the like label and the reply count. getViewById
 * looks up the row's views into a ViewHolder, and populateData fills them from one comment object.
 * A tap on the like label sends the request through the single shared SuportPresenter. On success,
 * the returned count and like state are written back into that same JSONObject and the list is
 * refreshed, so the next bind draws the new values from the data itself.
 */
package com.android.chayu.ui.adapter.article;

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

/**
 * 文章详情最新评论适配器
 *
 */
public class ArticDetailNewCommendAdapter extends BaseJsonAdapter<ArticDetailNewCommendAdapter.ViewHolder> {
    //点赞
    private SuportPresenter mSuportPresenter;

    /**
     * One presenter is created per adapter and shared by every row's like listener; it gets the
     * adapter's context and null as its second argument.
     */
    public ArticDetailNewCommendAdapter(Context context) {
        super(context);
        mSuportPresenter = new SuportPresenter(context, null);
    }

    @Override
    protected ViewHolder getViewById(View convertView, JSONObject object) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = (ImageView) convertView.findViewById(R.id.comment_item_iv_picture);
        viewHolder.mTxtName = (TextView) convertView.findViewById(R.id.comment_item_txt_name);
        viewHolder.mTxtZan = (TextView) convertView.findViewById(R.id.comment_item_txt_zan);
        viewHolder.mTxtContent = (TextView) convertView.findViewById(R.id.comment_item_txt_content);
        viewHolder.mTxtTime = (TextView) convertView.findViewById(R.id.comment_item_txt_time);
        viewHolder.mTxtCount = (TextView) convertView.findViewById(R.id.comment_item_txt_count);
        return viewHolder;
    }

    @Override
    protected void populateData(final int position, final JSONObject object, ViewHolder viewHolder) {
        // Declared final because the like listener below captures it to name the comment being
        // liked.
        final String id = JSONUtil.get(object, "id", "");
        JSONObject jsonObject = JSONUtil.getJsonObject(object, "user");
        final String strUid = JSONUtil.get(jsonObject, "uid", "");
        String strAvatar = JSONUtil.get(jsonObject, "avatar", "");
        // The image view is set in both branches, so a row with an empty avatar string still shows
        // the default circular icon.
        if (!TextUtils.isEmpty(strAvatar)) {
            ImageLoaderUtil.loadNetWorkImageCircle(mContext, strAvatar, viewHolder.mIvPicture,
                    R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        } else {
            viewHolder.mIvPicture.setImageResource(R.mipmap.icon_defult_circular);
        }

        // The toInfo object carries the user and content this comment replies to; without it the
        // row shows only plain name and content.
        JSONObject toInfoObject = JSONUtil.getJsonObject(object, "toInfo");
        if (toInfoObject != null) {
            JSONObject toUserObject = JSONUtil.getJsonObject(toInfoObject, "user");
            String strToUid = JSONUtil.get(toUserObject, "uid", "");

            // The reply marker appears only when the target user exists and has a different uid.
            // For example, a comment by uid "5" whose toInfo user is also "5" falls to the plain
            // branch and shows its own content alone.
            if (toUserObject != null && !strToUid.equals(strUid)) {
                String strNickNameTo = JSONUtil.get(toUserObject, "nickname", "");
                String strContentTo = JSONUtil.get(toInfoObject, "content", "");
                String strNickName = JSONUtil.get(jsonObject, "nickname", "");
                String html = JSONUtil.get(object, "content", "");
                viewHolder.mTxtName.setText(strNickName);
                // Each piece is HTML-escaped before it is joined, so the font tag is the only
                // markup. Content "hi", target "Ann" and target content "ok" render as
                // "hi//@Ann:ok", with "@Ann" in the brown colour.
                viewHolder.mTxtContent.setText(Html.fromHtml(TextUtils.htmlEncode(html) + "//<font color='#893E20'>@" + TextUtils.htmlEncode(strNickNameTo) + "</font>:" + TextUtils.htmlEncode(strContentTo)));
            } else {
                String strNickName = JSONUtil.get(jsonObject, "nickname", "");
                String strContent = JSONUtil.get(object, "content", "");
                viewHolder.mTxtName.setText(strNickName);
                viewHolder.mTxtContent.setText(strContent);
            }
        } else {
            String strNickName = JSONUtil.get(jsonObject, "nickname", "");
            String strContent = JSONUtil.get(object, "content", "");
            viewHolder.mTxtName.setText(strNickName);
            viewHolder.mTxtContent.setText(strContent);
        }
        // A count of "0" shows the word 赞 in its place; any other string, including an empty one,
        // is shown as is.
        String strZan = JSONUtil.get(object, "suports", "");
        viewHolder.mTxtZan.setText(strZan.equals("0") ? "赞" : strZan);
        // The like flag chooses the filled or outline thumb icon on the left of the same label.
        Boolean isZan = JSONUtil.get(object, "is_suport", false);
        if (isZan) {
            viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds
                    (R.mipmap.icon_bot_zan_pre, 0, 0, 0);
        } else {
            viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds
                    (R.mipmap.icon_bot_zan, 0, 0, 0);
        }
        viewHolder.mTxtTime.setText(JSONUtil.get(object, "created", ""));

        // Zero shows just "回复"; a count such as "3" shows "3 回复".
        String strCount = JSONUtil.get(object, "replycount", "");
        if (strCount.equals("0")) {
            viewHolder.mTxtCount.setText("回复");
        } else {
            viewHolder.mTxtCount.setText(strCount + " " + "回复");
        }

        //点赞
        viewHolder.mTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped TextView and both icons are handed to the presenter together with the
                // comment id.
                mSuportPresenter.postSuport("10", id, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre, false, new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // The result updates the row's captured JSONObject rather than the views,
                        // and notifyDataSetChanged then rebinds every row from the data.
                        SuportEntity entity = (SuportEntity) baseEntity;
                        //数量
                        JSONUtil.updateObject(object, "suports", entity.getData().getSuports());
                        //是否点赞
                        if (entity.getMsg().equals("取消成功") || entity.getMsg().equals("取消点赞成功")) {
                            // Either of the two cancel messages means the like was removed; any
                            // other success message sets the state to liked.
                            JSONUtil.updateObject(object, "is_suport", false);
                        } else {
                            JSONUtil.updateObject(object, "is_suport", true);
                        }
                        notifyDataSetChanged();
                    }

                    // Errors leave the JSONObject and the row unchanged.
                    @Override
                    public void onError(String result) {
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject object) {
        return R.layout.comment_item;
    }

    /**
     * Holds the six view references looked up once in getViewById.
     */
    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtZan;
        TextView mTxtContent;
        TextView mTxtTime;
        TextView mTxtCount;
    }
}
