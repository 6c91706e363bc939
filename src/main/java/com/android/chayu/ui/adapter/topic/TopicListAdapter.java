/*
 * Binds one topic row per JSON object. getViewById looks up the seven views of the layout given by
 * getLayoutId and keeps them in a ViewHolder, and populateData then fills those views from the
 * object's fields. The thumbnail, type label and tags each show or hide depending on whether their
 * field has content. Title, content, reply count and hit count are always set as text, empty when
 * the field is missing.
 */
package com.android.chayu.ui.adapter.topic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class TopicListAdapter extends BaseJsonAdapter<TopicListAdapter.ViewHolder> {
    public TopicListAdapter(Activity context) {
        super(context);
    }

    /**
     * Only looks the views up; populateData then writes to every holder field set here, so each id
     * must exist in the layout.
     */
    @Override
    protected ViewHolder getViewById(View convertView, JSONObject object) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = (ImageView) convertView
                .findViewById(R.id.topic_list_iv_picture);
        viewHolder.mTxtType = (TextView) convertView
                .findViewById(R.id.topic_list_txt_type);
        viewHolder.mTxtTags = (TextView) convertView
                .findViewById(R.id.topic_list_txt_tags);
        viewHolder.mTxtName = (TextView) convertView
                .findViewById(R.id.topic_list_txt_title);
        viewHolder.mTxtContent = (TextView) convertView
                .findViewById(R.id.topic_list_txt_content);
        viewHolder.mTxtMessage = (TextView) convertView
                .findViewById(R.id.topic_list_txt_message);
        viewHolder.mTxtScan = (TextView) convertView
                .findViewById(R.id.topic_list_txt_scan);
        return viewHolder;
    }

    @Override
    protected void populateData(int position, JSONObject object, ViewHolder viewHolder) {
        // A missing or empty thumb collapses the image with GONE so the text moves up; otherwise
        // the image loads from the network, with the same default picture passed for both drawable
        // arguments.
        String thumb = JSONUtil.get(object, "thumb", "");
        if (!TextUtils.isEmpty(thumb)) {
            viewHolder.mIvPicture.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadNetWorkImage(mContext, thumb,
                    viewHolder.mIvPicture, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
        } else {
            viewHolder.mIvPicture.setVisibility(View.GONE);
        }
        // Both flags are read as strings with an empty default, so a missing key yields "" rather
        // than "0", which matters for the branch order below.
        String topped = JSONUtil.get(object, "topped", "");
        String digest = JSONUtil.get(object, "digest", "");
        // Pinned wins over digest: any topped other than "0" together with digest "1" gets the red
        // 置顶 label. Because a missing topped is "" and not "0", topped "" with digest "1" also
        // lands here in red rather than in the blue branch.
        if (!topped.equals("0") && digest.equals("1")) {
            viewHolder.mTxtType.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.red_e7));
            viewHolder.mTxtType.setText("置顶");
            viewHolder.mTxtType.setVisibility(View.VISIBLE);
        } else if (!topped.equals("0") && !topped.equals("")) {
            viewHolder.mTxtType.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.red_e7));
            viewHolder.mTxtType.setText("置顶");
            viewHolder.mTxtType.setVisibility(View.VISIBLE);
        } else if (digest.equals("1")) {
            viewHolder.mTxtType.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.bule_38));
            viewHolder.mTxtType.setText("精华");
            viewHolder.mTxtType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTxtType.setVisibility(View.GONE);
        }
        // Empty or missing tags hide the view instead of leaving a blank gap.
        if (!TextUtils.isEmpty(JSONUtil.get(object, "tags", ""))) {
            viewHolder.mTxtTags.setText(JSONUtil.get(object, "tags", ""));
            viewHolder.mTxtTags.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTxtTags.setVisibility(View.GONE);
        }
        viewHolder.mTxtName.setText(JSONUtil.get(object, "subject", ""));
        viewHolder.mTxtContent.setText(JSONUtil.get(object, "content", ""));
        viewHolder.mTxtMessage.setText(JSONUtil.get(object, "replies", ""));
        viewHolder.mTxtScan.setText(JSONUtil.get(object, "hits", ""));
    }

    @Override
    protected int getLayoutId(JSONObject object) {
        return R.layout.topic_list;
    }

    /**
     * Caches the row's views so populateData can set them without repeating the findViewById
     * lookups.
     */
    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtType;
        TextView mTxtTags;
        TextView mTxtName;
        TextView mTxtContent;
        TextView mTxtMessage;
        TextView mTxtScan;
    }

}
