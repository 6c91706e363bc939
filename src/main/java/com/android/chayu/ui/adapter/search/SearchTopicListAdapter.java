/*
 * Shows topic search results from JSON objects in the topic_list layout. getViewById gathers the
 * picture and TextViews into a holder. populateData shows or hides the picture depending on
 * whether the item has a thumbnail. It then writes the subject, content, reply count and hit count
 * into the holder.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class SearchTopicListAdapter extends BaseJsonAdapter<SearchTopicListAdapter.SearchTopicListHolder> {

    public SearchTopicListAdapter(Context context) {
        super(context);
    }

    @Override
    protected SearchTopicListAdapter.SearchTopicListHolder getViewById(View convertView, JSONObject item) {
        SearchTopicListAdapter.SearchTopicListHolder holder = new SearchTopicListAdapter.SearchTopicListHolder();
        holder.mIvPicture = (ImageView) convertView.findViewById(R.id.topic_list_iv_picture);
        holder.mTxtType = (TextView) convertView.findViewById(R.id.topic_list_txt_type);
        holder.mTxtName = (TextView) convertView.findViewById(R.id.topic_list_txt_title);
        holder.mTxtContent = (TextView) convertView.findViewById(R.id.topic_list_txt_content);
        holder.mTxtMessage = (TextView) convertView.findViewById(R.id.topic_list_txt_message);
        holder.mTxtScan = (TextView) convertView.findViewById(R.id.topic_list_txt_scan);
        return holder;
    }

    @Override
    protected void populateData(int position, JSONObject item, SearchTopicListAdapter.SearchTopicListHolder holder) {

        String thumb = JSONUtil.get(item, "thumb", "");
        // An absent or empty "thumb" hides the picture with GONE, so the text takes its space.
        // Setting VISIBLE explicitly in the other branch makes sure a picture hidden by an earlier
        // bind of the same holder does not stay hidden.
        if (thumb != null && !thumb.equals("")) {
            holder.mIvPicture.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadNetWorkImage(mContext, thumb, holder.mIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        } else {
            holder.mIvPicture.setVisibility(View.GONE);
        }

        holder.mTxtName.setText(JSONUtil.get(item, "subject", ""));

        holder.mTxtContent.setText(JSONUtil.get(item, "content", ""));

        // Counts are read as strings, so a missing "replies" or "hits" shows empty text rather
        // than 0.
        holder.mTxtMessage.setText(JSONUtil.get(item, "replies", ""));

        holder.mTxtScan.setText(JSONUtil.get(item, "hits", ""));

    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.topic_list;
    }


    class SearchTopicListHolder {
        ImageView mIvPicture;

        TextView mTxtType;

        TextView mTxtName;

        TextView mTxtContent;

        TextView mTxtMessage;

        TextView mTxtScan;


    }
}
