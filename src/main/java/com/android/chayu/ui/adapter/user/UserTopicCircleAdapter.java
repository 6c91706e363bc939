/*
 * Builds the user's circle screen as a list of up to three sections, each row holding a nested
 * list of circles. The outer list supplies one inner list per section. getView reuses a cached
 * holder and shows either the nested list with its "more" link or an empty message, depending on
 * whether that inner list has entries. It then titles the row by its position, and tapping "more"
 * opens UserAttentionTopicActivity with that position.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserTopicCircleEntity;
import com.android.chayu.ui.user.topic.UserAttentionTopicActivity;
import com.android.chayu.views.CustomListView;

import java.util.List;

public class UserTopicCircleAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The index in this outer list is the section: 0 is followed, 1 is created and 2 is managed,
     * matching the switch in getView. An inner list may be null or empty.
     */
    private List<List<UserTopicCircleEntity.DataBean.ListBean>> mAllTopicList;//所有的圈子信息

    /**
     * The context must be an Activity because it is cast here and later used to start activities
     * and set transitions. The raw List is stored unchecked as a list of lists.
     */
    public UserTopicCircleAdapter(Context context, List mAllTopicList) {
        mActivity = (Activity) context;
        this.mAllTopicList = mAllTopicList;
    }
    @Override
    public int getCount() {
        return mAllTopicList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllTopicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserTopicCircleHolder holder = null;
        // A fresh row is inflated and its views looked up once, then kept in the tag so recycled
        // rows skip findViewById.
        if (convertView == null) {
            holder = new UserTopicCircleHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.user_topic_circle_item, null);
            holder.mUserTopicTvMyTopicTitle = (TextView) convertView.findViewById(R.id.user_topic_tv_my_topic_title);
            holder.mUserTopicClvAttentionTopic = (CustomListView) convertView.findViewById(R.id.user_topic_clv_attention_topic);
            holder.mUserTopicTvNoAttentionTopic = (TextView) convertView.findViewById(R.id.user_topic_tv_no_attention_topic);
            holder.mUserTopicTvAttentionTopicMore = (TextView) convertView.findViewById(R.id.user_topic_tv_attention_topic_more);
            holder.noData = (TextView) convertView.findViewById(R.id.user_topic_no_data);
            convertView.setTag(holder);
        } else {
            holder = (UserTopicCircleHolder) convertView.getTag();
        }
        List<UserTopicCircleEntity.DataBean.ListBean> topicListBeen = mAllTopicList.get(position);
        if(topicListBeen != null && topicListBeen.size() != 0) {
            holder.noData.setVisibility(View.GONE);
            holder.mUserTopicClvAttentionTopic.setVisibility(View.VISIBLE);
            holder.mUserTopicTvAttentionTopicMore.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind, so the inner list shows the current
            // section's data even when the row view was recycled from another position.
            UserTopicCircleAttentionAdapter adapter = new UserTopicCircleAttentionAdapter(mActivity, topicListBeen);
            holder.mUserTopicClvAttentionTopic.setAdapter(adapter);
        } else {
            holder.noData.setVisibility(View.VISIBLE);
            holder.mUserTopicClvAttentionTopic.setVisibility(View.GONE);
            holder.mUserTopicTvAttentionTopicMore.setVisibility(View.GONE);
        }
        switch (position) {
            case 0:
                holder.mUserTopicTvMyTopicTitle.setText("我关注的圈子");
                holder.noData.setText("您暂无关注的圈子");
                break;
            case 1:
                holder.mUserTopicTvMyTopicTitle.setText("我创建的圈子");
                holder.noData.setText("您暂无创建的圈子");
                break;
            case 2:
                holder.mUserTopicTvMyTopicTitle.setText("我管理的圈子");
                holder.noData.setText("您暂无管理的圈子");
                break;
        }
        holder.mUserTopicTvAttentionTopicMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserAttentionTopicActivity.class);
                // The position is passed so the next screen knows which section to show. The
                // listener captures it, which is why the parameter is final.
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        });
        return convertView;
    }

    class UserTopicCircleHolder {
        TextView mUserTopicTvMyTopicTitle;
        CustomListView mUserTopicClvAttentionTopic;
        TextView mUserTopicTvNoAttentionTopic;
        TextView mUserTopicTvAttentionTopicMore;
        TextView noData;
    }
}
