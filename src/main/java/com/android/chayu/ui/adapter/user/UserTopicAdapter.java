/*
 * Lists the user's forum topics from JSON items. Each row shows a thumbnail (hidden when there is
 * none), the subject, the content, and the reply and hit counts. Tapping a row opens
 * TopicDetailActivity for that topic with a slide-in animation. The adapter starts activities
 * through the Activity it was built with, so its context must be an Activity.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class UserTopicAdapter extends BaseJsonAdapter<UserTopicAdapter.UserTopicHolder> {

    private Activity mActivity;

    public UserTopicAdapter(Context context) {
        super(context);
        // This cast throws if the context is not an Activity. The Activity is needed later to
        // start the detail screen and to set its transition.
        mActivity = (Activity) mContext;
    }

    @Override
    protected UserTopicHolder getViewById(View convertView, JSONObject item) {
        UserTopicHolder userTopicHolder = new UserTopicHolder();
        userTopicHolder.mUserTopicItemIvPic = (ImageView) convertView.findViewById(R.id.user_topic_item_iv_pic);
        userTopicHolder.mUserTopicItemTvTitle = (TextView) convertView.findViewById(R.id.user_topic_item_tv_title);
        userTopicHolder.mUserTopicItemTvContent = (TextView) convertView.findViewById(R.id.user_topic_item_tv_content);
        userTopicHolder.mUserTopicItemTvReplies = (TextView) convertView.findViewById(R.id.user_topic_item_tv_replies);
        userTopicHolder.mUserTopicItemTvHits = (TextView) convertView.findViewById(R.id.user_topic_item_tv_hits);
        userTopicHolder.mUserTopicItemLl = (LinearLayout) convertView.findViewById(R.id.user_topic_item_ll);

        return userTopicHolder;
    }


    @Override
    protected void populateData(int position, final JSONObject item, UserTopicHolder viewHolder) {
        String thumb = JSONUtil.get(item, "thumb", "");
        String subject = JSONUtil.get(item, "subject", "");
        String content = JSONUtil.get(item, "content", "");
        // Number fields default to 0, so a missing hits or replies count shows "0".
        int status = JSONUtil.get(item, "status", 0);
        int hits = JSONUtil.get(item, "hits", 0);
        int replies = JSONUtil.get(item, "replies", 0);
        int created_time = JSONUtil.get(item, "created_time", 0);

        // An empty or missing thumb hides the image view entirely. Both branches set the
        // visibility, so a recycled row never shows an old picture.
        if (thumb != null && !thumb.equals("")) {
            viewHolder.mUserTopicItemIvPic.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadNetWorkImage(mContext, thumb, viewHolder.mUserTopicItemIvPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        } else {
            viewHolder.mUserTopicItemIvPic.setVisibility(View.GONE);
        }

        viewHolder.mUserTopicItemTvTitle.setText(subject);
        viewHolder.mUserTopicItemTvContent.setText(content);
        // The counts are turned into strings first, because TextView.setText with a plain int
        // would treat the number as a resource id.
        viewHolder.mUserTopicItemTvReplies.setText("" + replies);
        viewHolder.mUserTopicItemTvHits.setText("" + hits);


        viewHolder.mUserTopicItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tid is read as an int (0 if missing) and passed on as a String extra under the
                // key "Id".
                String tid = String.valueOf(JSONUtil.get(item, "tid", 0));

                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("Id", tid);
                mActivity.startActivity(intent);
                // The 0 means the screen being left plays no exit animation, while the new screen
                // slides in with right_in.
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        });


    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.user_topic_item;
    }

    class UserTopicHolder {
        ImageView mUserTopicItemIvPic;
        TextView mUserTopicItemTvTitle;
        TextView mUserTopicItemTvContent;
        TextView mUserTopicItemTvReplies;
        TextView mUserTopicItemTvHits;
        LinearLayout mUserTopicItemLl;
    }
}
