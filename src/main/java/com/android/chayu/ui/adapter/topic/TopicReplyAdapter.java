/*
 * Renders one reply per JSON object in a topic thread: author avatar and nickname, an optional
 * quoted block for the reply being answered, like count and state, body, time, floor number and a
 * row of attached image thumbnails. getViewById caches the row's views, and populateData fills
 * them and attaches click handlers. Each thumbnail opens a photo viewer at its index, and the like
 * view posts through the adapter's single SuportPresenter. The reply view passes the whole reply
 * object to whatever listener is registered on the CommentReplyListener singleton.
 */
package com.android.chayu.ui.adapter.topic;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.ui.listener.CommentReplyListener;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicReplyAdapter extends BaseJsonAdapter<TopicReplyAdapter.ViewHolder> {


    /**
     * The presenter is created once per adapter and is shared by the like handler of every row.
     */
    public TopicReplyAdapter(Context context) {
        super(context);
        mSuportPresenter = new SuportPresenter(context,null);
    }

    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtCount;
        TextView mTxtTime;
        TextView mTxtInfo;
        TextView mTxtReplyContent;
        TextView mTxtContent;
        LinearLayout mLlReply;
        LinearLayout mLlList;
        TextView mTxtZan;
        TextView mTxtReply;
    }

    @Override
    protected ViewHolder getViewById(View convertView, JSONObject object) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = (ImageView) convertView.findViewById(R.id.topic_reply_item_iv_picture);
        viewHolder.mTxtName = (TextView) convertView.findViewById(R.id.topic_reply_item_txt_name);
        viewHolder.mTxtCount = (TextView) convertView.findViewById(R.id.topic_reply_item_txt_count);
        viewHolder.mTxtTime = (TextView) convertView.findViewById(R.id.topic_reply_item_txt_time);
        viewHolder.mTxtInfo = (TextView) convertView.findViewById(R.id.topic_reply_item_txt_info);
        viewHolder.mTxtReplyContent = (TextView) convertView.findViewById(R.id.topic_reply_item_txt_reply_content);
        viewHolder.mTxtContent = (TextView) convertView.findViewById(R.id.topic_reply_item_txt_content);
        viewHolder.mLlReply = (LinearLayout) convertView.findViewById(R.id.topic_reply_item_ll_reply);
        viewHolder.mLlList = (LinearLayout) convertView.findViewById(R.id.topic_reply_item_ll_list);
        viewHolder.mTxtZan = (TextView) convertView.findViewById(R.id.topic_reply_item_txt_zan);
        viewHolder.mTxtReply = (TextView) convertView.findViewById(R.id.topic_reply_item_txt_reply);
        return viewHolder;
    }

    private SuportPresenter mSuportPresenter;

    @Override
    protected void populateData(int position, final JSONObject object, ViewHolder viewHolder) {
        // The reply's pid is kept final so the like handler posts for this row's reply when tapped
        // later.
        final String id = JSONUtil.get(object, "pid", "");
        JSONObject user = JSONUtil.getJsonObject(object, "user");
        // A missing user object resets both avatar and name, so neither view keeps an image or
        // text from an earlier bind.
        if (user != null) {
            String avatar = JSONUtil.get(user, "avatar", "");
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, avatar, viewHolder.mIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {
                viewHolder.mIvPicture.setImageResource(R.mipmap.icon_defult_circular);
            }
            viewHolder.mTxtName.setText(JSONUtil.get(user, "nickname", ""));
        } else {
            viewHolder.mIvPicture.setImageResource(R.mipmap.icon_defult_circular);
            viewHolder.mTxtName.setText("");
        }
        JSONObject toInfo = JSONUtil.getJsonObject(object, "toInfo");
        // The quote block needs both toInfo and toInfo.user; if either is absent, the block is
        // hidden.
        if (toInfo != null) {
            JSONObject toUser = JSONUtil.getJsonObject(toInfo, "user");
            if (toUser != null) {

                // Html.fromHtml colors the fixed words grey and the quoted nickname dark, all in
                // one TextView.
                viewHolder.mTxtInfo.setText(Html.fromHtml("<font color='#adaeae'>引用</font> <font color='#333'>" + JSONUtil.get(toUser, "nickname", "") + "</font> <font color='#adaeae'>的回复</font>"));
                viewHolder.mTxtReplyContent.setText(JSONUtil.get(toInfo, "content", ""));
                viewHolder.mLlReply.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mLlReply.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mLlReply.setVisibility(View.GONE);
        }
        String suports =  JSONUtil.get(object, "suports", "");
        // A missing or zero count shows the word 赞 instead of a number; e.g. "0" shows 赞 and "12"
        // shows 12.
        viewHolder.mTxtZan.setText(TextUtils.isEmpty(suports) || suports.equals("0") ?"赞":suports);
        // is_suport is read as a boolean defaulting to false and picks the pressed icon when true.
        if (JSONUtil.get(object, "is_suport",false)){
            viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan_pre, 0, 0, 0);
        }else {
            viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_bot_zan, 0, 0, 0);
        }
        viewHolder.mTxtContent.setText(JSONUtil.get(object, "content", ""));
        viewHolder.mTxtTime.setText(JSONUtil.get(object, "created_time", ""));
        // The suffix is always appended, so floor "3" reads 3楼 and a missing floor shows only the
        // suffix.
        viewHolder.mTxtCount.setText(JSONUtil.get(object, "floor", "") + "楼");
        JSONArray jsonArray = JSONUtil.getArray(object, "attach");
        // imageList holds the array's URLs and is shared by every thumbnail's click handler, each
        // of which opens the viewer on the whole list.
        final List<String> imageList = JSONUtil.getStrings(jsonArray);
        // Cleared before adding so thumbnails from an earlier bind of this view don't pile up; the
        // loop then adds one image_item per array entry.
        viewHolder.mLlList.removeAllViews();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.image_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.image_item_iv_picture);
                ImageLoaderUtil.loadNetWorkImage(mContext, jsonArray.optString(i), imageView, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                viewHolder.mLlList.addView(view);
                // Copies the loop index into a final local so each handler opens the viewer at its
                // own thumbnail; e.g. the third thumbnail passes Position 2.
                final int temp = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) imageList);
                        intent.putExtra("Position", temp);
                        // The context is cast to TopicDetailActivity here, so this click expects
                        // the adapter to have been built with that activity.
                        TopicDetailActivity mBaseActivity= (TopicDetailActivity) mContext;
                        mBaseActivity.startActivity(intent);
                        mBaseActivity.overridePendingTransition(R.anim.right_in, 0);
                    }
                });
            }
            viewHolder.mLlList.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLlList.setVisibility(View.GONE);
        }
        viewHolder.mTxtZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the captured pid, the tapped TextView and both the unpressed and pressed
                // like icons to the presenter.
                mSuportPresenter.postSuport("11",id,"1",(TextView) v,  R.mipmap.icon_bot_zan, R.mipmap.icon_bot_zan_pre,false);
            }
        });
        viewHolder.mTxtReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time rather than at bind time, so one
                // registered after the row was drawn still gets the tap; with none registered, the
                // tap does nothing.
                if (CommentReplyListener.getInstance().mOnCommentReplyListener != null) {
                    CommentReplyListener.getInstance().mOnCommentReplyListener.reply(object);
                }
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject object) {
        return R.layout.topic_reply_item;
    }
}
