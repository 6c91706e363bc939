/*
 * Shows circle entries from a TopicListEntity list, one row each with a thumbnail, a title and
 * follower and topic counts. setList only swaps the list reference; nothing here redraws the list.
 * getView reuses a cached ViewHolder when a recycled view is passed in.
 */
package com.android.chayu.ui.adapter.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.topic.TopicListEntity;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicCoterieAdapter extends BaseAdapter {
    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtAttention;
        TextView mTxtTopic;
    }

    private List<TopicListEntity.DataBean.QuanziBean> mList;
    private Context mContext;

    public TopicCoterieAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    public void setList(List<TopicListEntity.DataBean.QuanziBean> list) {
        // Keeps the caller's list by reference, so later changes the caller makes to that list
        // show up here.
        this.mList = list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final TopicListEntity.DataBean.QuanziBean quanziBean = mList.get(i);

        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.topic_coterie_item, null);
            holder.mIvPicture = (ImageView) view.findViewById(R.id.topic_coterie_iv_picture);
            holder.mTxtName = (TextView) view.findViewById(R.id.topic_coterie_txt_name);
            holder.mTxtAttention = (TextView) view.findViewById(R.id.topic_coterie_txt_attention);
            holder.mTxtTopic = (TextView) view.findViewById(R.id.topic_coterie_txt_topic);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageLoaderUtil.loadNetWorkImageList(mContext, quanziBean.getThumb(), holder.mIvPicture);
        holder.mTxtName.setText(quanziBean.getTitle());
        // Both counts fall back to "0" when the source is null.
        holder.mTxtAttention.setText("关注：" + (quanziBean.getSource() != null ? quanziBean.getSource().getAttends() : "0"));
        holder.mTxtTopic.setText("话题：" + (quanziBean.getSource() != null ? quanziBean.getSource().getTopics() : "0"));

        return view;
    }

    public int getCount() {
        // A null list set through setList gives a count of 0.
        return mList != null ? mList.size() : 0;
    }

    public Object getItem(int i) {
        return mList != null ? mList.get(i) : null;
    }

    public long getItemId(int i) {
        return i;
    }
}
