/*
 * Lists topics from a TopicListEntity list, one row each with an optional picture, optional tags,
 * a title, content and post and click counts. setList replaces the list by reference. getView
 * inflates the layout and caches a ViewHolder only when no recycled view is given, then binds
 * every field on each call.
 */
package com.android.chayu.ui.adapter.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.topic.TopicListEntity;
import com.android.common.helper.StringHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicItemAdapter extends BaseAdapter {
    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtTags;
        TextView mTxtName;
        TextView mTxtContent;
        TextView mTxtMessage;
        TextView mTxtScan;
    }

    private List<TopicListEntity.DataBean.TopicBean> mList;
    private Context mContext;

    public TopicItemAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    public void setList(List<TopicListEntity.DataBean.TopicBean> list) {
        // Only swaps the reference; nothing here redraws the list.
        this.mList = list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final TopicListEntity.DataBean.TopicBean topicBean = mList.get(i);

        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.topic_list, null);
            holder.mIvPicture = (ImageView) view.findViewById(R.id.topic_list_iv_picture);
            holder.mTxtTags = (TextView) view.findViewById(R.id.topic_list_txt_tags);
            holder.mTxtName = (TextView) view.findViewById(R.id.topic_list_txt_title);
            holder.mTxtContent = (TextView) view.findViewById(R.id.topic_list_txt_content);
            holder.mTxtMessage = (TextView) view.findViewById(R.id.topic_list_txt_message);
            holder.mTxtScan = (TextView) view.findViewById(R.id.topic_list_txt_scan);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String thumb = topicBean.getThumb();
        // An empty thumbnail hides the picture with GONE, so the row collapses around it.
        if (!TextUtils.isEmpty(thumb)) {
            holder.mIvPicture.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadNetWorkImageList(mContext, thumb, holder.mIvPicture);
        } else {
            holder.mIvPicture.setVisibility(View.GONE);
        }

        // Empty tags hide the tag label; otherwise it shows the tags and is made visible again
        // after an earlier hide.
        if (!TextUtils.isEmpty(topicBean.getTags())) {
            holder.mTxtTags.setText(topicBean.getTags());
            holder.mTxtTags.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTags.setVisibility(View.GONE);
        }
        holder.mTxtName.setText(topicBean.getTitle());
        holder.mTxtContent.setText(topicBean.getContent());
        // Post and click counts go through StringHelper.isEmptyStr with "0" as its second
        // argument. Each topic's source must be non-null, because it is read without a check.
        holder.mTxtMessage.setText(StringHelper.isEmptyStr(topicBean.getSource().getPosts(), "0"));
        holder.mTxtScan.setText(StringHelper.isEmptyStr(topicBean.getSource().getClicks(), "0"));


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
