/*
 * Renders one circle row inside a section's nested list. The holder inflates the sub-item layout
 * and caches its views. bindData fills them from a ListBean, toggles a count badge and a type
 * icon, and wires a tap on the row that opens TopicCoterieNewActivity for that circle.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserTopicCircleEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.ui.topic.TopicCoterieNewActivity;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Rows come from the list passed in, which is expected to hold
 * UserTopicCircleEntity.DataBean.ListBean items because the holder is typed on that class.
 */
public class UserTopicCircleAttentionAdapter extends AbsBaseAdapter{
    public UserTopicCircleAttentionAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call builds a new holder around the adapter's context.
        return new UserTopicCircleAttentionHolder(mContext);
    }

    public class UserTopicCircleAttentionHolder extends BaseHolder<UserTopicCircleEntity.DataBean.ListBean> {
        ImageView mUserTopicCircleItemIvPic;
        ImageView mUserTopicCircleItemIvType;
        TextView mUserTopicCircleItemTvTitle;
        TextView mUserTopicCircleItemTvTiezi;
        TextView mUserTopicCircleItemTvGuanzhu;
        TextView mUserTopicCircleItemTvQuanzhu;
        TextView mUserTopicCircleItemCount;
        RelativeLayout mUserTopicCircleItemRl;
        public UserTopicCircleAttentionHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.user_topic_circle_sub_item, null);
            mUserTopicCircleItemIvPic = (ImageView) view.findViewById(R.id.user_topic_circle_item_iv_pic);
            mUserTopicCircleItemIvType = (ImageView) view.findViewById(R.id.user_topic_circle_item_iv_type);
            mUserTopicCircleItemTvTitle = (TextView) view.findViewById(R.id.user_topic_circle_item_tv_title);
            mUserTopicCircleItemTvTiezi = (TextView) view.findViewById(R.id.user_topic_circle_item_tv_tiezi);
            mUserTopicCircleItemTvGuanzhu = (TextView) view.findViewById(R.id.user_topic_circle_item_tv_guanzhu);
            mUserTopicCircleItemTvQuanzhu = (TextView) view.findViewById(R.id.user_topic_circle_item_tv_quanzhu);
            mUserTopicCircleItemCount = (TextView) view.findViewById(R.id.user_topic_circle_item_count);
            mUserTopicCircleItemRl = (RelativeLayout) view.findViewById(R.id.user_topic_circle_item_rl);
            return view;
        }

        @Override
        public void bindData(final UserTopicCircleEntity.DataBean.ListBean data) {
            String thumb = data.getThumb();
            String name = data.getName();
            String manager_nickname = data.getManager_nickname();
            final int attentionnum = data.getAttentionnum();
            int tipnum = data.getTipnum();
            int topics = data.getTopics();//话题
            int created_source = data.getCreated_source();
            // Both fallback arguments are the same default circular icon.
            ImageLoaderUtil.loadNetWorkImage(mContext, thumb, mUserTopicCircleItemIvPic,
                    R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            mUserTopicCircleItemTvTitle.setText(name);
            // The labels read follows, owner and topics. For example, an attentionnum of 12 shows
            // "关注：12".
            mUserTopicCircleItemTvGuanzhu.setText("关注：" + attentionnum);
            mUserTopicCircleItemTvQuanzhu.setText("圈主：" + manager_nickname);
            mUserTopicCircleItemTvTiezi.setText("话题：" + topics);
            // The count badge appears only for a positive tipnum: 3 shows "3", while 0 or a
            // negative value hides it. Setting GONE also clears a badge left visible by a previous
            // bind.
            if (tipnum > 0) {
                mUserTopicCircleItemCount.setVisibility(View.VISIBLE);
                mUserTopicCircleItemCount.setText("" + tipnum);
            } else {
                mUserTopicCircleItemCount.setVisibility(View.GONE);
            }
            // The type icon is shown only when created_source is 0; any other value hides it.
            if (created_source == 0) {
                mUserTopicCircleItemIvType.setVisibility(View.VISIBLE);
            } else {
                mUserTopicCircleItemIvType.setVisibility(View.GONE);
            }
            mUserTopicCircleItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is sent as a String under "Id", with GroupType fixed to "1".
                    String gid = String.valueOf(data.getGid());
                    Intent intent = new Intent(mContext, TopicCoterieNewActivity.class);
                    intent.putExtra("Id", gid);
                    intent.putExtra("GroupType", "1");
                    // The cast requires the holder's context to be an Activity.
                    // UserTopicCircleAdapter creates this adapter with its Activity.
                    Activity activity = (Activity) mContext;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in,0);
                }
            });
        }
    }
}
