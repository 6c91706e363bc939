/*
 * Shows each followed topic circle, given as a JSON record, as a list row. getViewById collects
 * the row's views into a UserAttentionTopicHolder. populateData fills in the thumbnail, the name,
 * the follower, owner and topic counts, an unread badge and a type icon. Tapping the row opens the
 * circle's screen. Because the click handler casts the context, the adapter can only be hosted by
 * a UserAttentionTopicActivity.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.topic.TopicCoterieNewActivity;
import com.android.chayu.ui.user.topic.UserAttentionTopicActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class UserAttentionTopicAdapter extends BaseJsonAdapter<UserAttentionTopicAdapter.UserAttentionTopicHolder> {

    public UserAttentionTopicAdapter(Context context) {
        super(context);
    }

    @Override
    protected UserAttentionTopicHolder getViewById(View v, JSONObject obj) {
        UserAttentionTopicHolder holder = new UserAttentionTopicHolder();
        holder.mUserTopicCircleItemIvPic = (ImageView) v.findViewById(R.id.user_topic_circle_item_iv_pic);
        holder.mUserTopicCircleItemIvType = (ImageView) v.findViewById(R.id.user_topic_circle_item_iv_type);
        holder.mUserTopicCircleItemTvTitle = (TextView) v.findViewById(R.id.user_topic_circle_item_tv_title);
        holder.mUserTopicCircleItemTvTiezi = (TextView) v.findViewById(R.id.user_topic_circle_item_tv_tiezi);
        holder.mUserTopicCircleItemTvGuanzhu = (TextView) v.findViewById(R.id.user_topic_circle_item_tv_guanzhu);
        holder.mUserTopicCircleItemTvQuanzhu = (TextView) v.findViewById(R.id.user_topic_circle_item_tv_quanzhu);
        holder.mUserTopicCircleItemCount = (TextView) v.findViewById(R.id.user_topic_circle_item_count);
        holder.mUserTopicCircleItemRl = (RelativeLayout) v.findViewById(R.id.user_topic_circle_item_rl);
        return holder;
    }

    @Override
    protected void populateData(final int i, final JSONObject jsonObject, UserAttentionTopicHolder holder) {
        String thumb = JSONUtil.get(jsonObject, "thumb", "");
        String name = JSONUtil.get(jsonObject, "name", "");
        String managerNickname = JSONUtil.get(jsonObject, "manager_nickname", "");
        // Numeric fields fall back to 0 when absent. A missing count therefore reads, for example,
        // "关注：0".
        int attentionnum = JSONUtil.get(jsonObject, "attentionnum", 0);
        int tipnum = JSONUtil.get(jsonObject, "tipnum", 0);
        int topics = JSONUtil.get(jsonObject, "topics", 0);
        int createdSource = JSONUtil.get(jsonObject, "created_source", 0);

        ImageLoaderUtil.loadNetWorkImage(mContext, thumb, holder.mUserTopicCircleItemIvPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        holder.mUserTopicCircleItemTvTitle.setText(name);
        holder.mUserTopicCircleItemTvGuanzhu.setText("关注：" + attentionnum);
        holder.mUserTopicCircleItemTvQuanzhu.setText("圈主：" + managerNickname);
        holder.mUserTopicCircleItemTvTiezi.setText("话题：" + topics);
        // The badge shows only for a positive tipnum, so 3 displays "3", while 0 or a missing
        // value hides it. Both branches set visibility, so a reused row cannot keep the previous
        // record's badge.
        if (tipnum > 0) {
            holder.mUserTopicCircleItemCount.setVisibility(View.VISIBLE);
            holder.mUserTopicCircleItemCount.setText(tipnum + "");

        } else {
            holder.mUserTopicCircleItemCount.setVisibility(View.GONE);
        }
        // The type icon is visible only when created_source is exactly 0 (which is also the
        // default when the key is missing). Any other value hides it.
        if (createdSource == 0) {
            holder.mUserTopicCircleItemIvType.setVisibility(View.VISIBLE);
        } else {
            holder.mUserTopicCircleItemIvType.setVisibility(View.GONE);
        }

        holder.mUserTopicCircleItemRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // gid is read as an int with 0 as the fallback and then turned into a string, so a
                // record without gid sends "0" as the Id extra. GroupType is always "1".
                int id = JSONUtil.get(jsonObject, "gid", 0);
                String clickId = String.valueOf(id);
                Intent intent = new Intent(mContext, TopicCoterieNewActivity.class);
                intent.putExtra("Id", clickId);
                intent.putExtra("GroupType", "1");
                // This cast throws a ClassCastException on tap if the adapter was built with any
                // context other than a UserAttentionTopicActivity.
                UserAttentionTopicActivity activity = (UserAttentionTopicActivity) mContext;
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.user_topic_circle_sub_item;
    }

    class UserAttentionTopicHolder {
        ImageView mUserTopicCircleItemIvPic;
        ImageView mUserTopicCircleItemIvType;
        TextView mUserTopicCircleItemTvTitle;
        TextView mUserTopicCircleItemTvTiezi;
        TextView mUserTopicCircleItemTvGuanzhu;
        TextView mUserTopicCircleItemTvQuanzhu;
        TextView mUserTopicCircleItemCount;
        RelativeLayout mUserTopicCircleItemRl;
    }
}
