/*
 * Binds each article JSON object into an article_list row, with a thumbnail, a title whose look
 * depends on the "tags" value, and raw like and view counts.
 */
package com.android.chayu.ui.adapter.article;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

/**
 * 文章列表
 *
 */
public class ArticleListAdapter extends BaseJsonAdapter<ArticleListAdapter.ViewHolder> {

    public ArticleListAdapter(Activity context) {
        super(context);
    }

    @Override
    protected ViewHolder getViewById(View convertView, JSONObject object) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = (ImageView) convertView.findViewById(R.id.article_list_iv_picture);
        viewHolder.mTxtName = (TextView) convertView.findViewById(R.id.article_list_txt_title);
        viewHolder.mTxtZan = (TextView) convertView.findViewById(R.id.article_list_txt_zan);
        viewHolder.mTxtScan = (TextView) convertView.findViewById(R.id.article_list_txt_scan);

        return viewHolder;
    }

    @Override
    protected void populateData(int position, JSONObject object, ViewHolder viewHolder) {
        // The thumbnail load is issued even when "thumb" is empty, with the default list icon
        // given for both image arguments.
        String strImage = JSONUtil.get(object, "thumb", "");
        ImageLoaderUtil.loadNetWorkImage(mContext, strImage, viewHolder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
        String strTag = JSONUtil.get(object, "tags", "");
        String strTitle = JSONUtil.get(object, "title", "");
        //判断是否标签为空
        if (!TextUtils.isEmpty(strTag)) {
            //判断标签是否为头条
            if (strTag.equals("头条")) {
                // The tag "头条" is not written into the text; the title stays plain and a top icon
                // is drawn to its left.
                viewHolder.mTxtName.setText(strTitle);
                viewHolder.mTxtName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_article_top,
                        0, 0, 0);
            } else {
                // Any other tag becomes a bold, brown prefix. For example, tag "X" and title "Y"
                // display as "X | Y".
                viewHolder.mTxtName.setText(Html.fromHtml("<font color='#893E20'><b>" + strTag + " | </b></font>" + strTitle));
            }
        } else {
            // With no tag, only the title text is set.
            viewHolder.mTxtName.setText(strTitle);
        }

        // Both counts are shown exactly as the strings arrive, with an empty string when the key
        // is absent.
        viewHolder.mTxtZan.setText(JSONUtil.get(object, "suports", ""));
        viewHolder.mTxtScan.setText(JSONUtil.get(object, "clicks", ""));
    }

    @Override
    protected int getLayoutId(JSONObject object) {
        return R.layout.article_list;
    }

    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtZan;
        TextView mTxtScan;
    }
}
