/*
 * Shows topic JSON objects in article_topic_item rows, in one of two modes set by the id given at
 * construction. With a non-empty id, the first row shows a header and the count field shows likes
 * with a like icon. With an empty id, no header appears and the same field shows the article count
 * with a topic icon. Pictures are sized once per row view to the screen width.
 */
package com.android.chayu.ui.adapter.article;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

/**
 * 文章专题列表
 *
 */
public class ArticleTopicListAdapter extends BaseJsonAdapter<ArticleTopicListAdapter.ViewHolder> {

    /**
     * Only tested for emptiness, to pick the mode; its value is never read.
     */
    private String mId;
    private int mWidth;

    public ArticleTopicListAdapter(Activity context, String id) {
        super(context);
        mId = id;
        // Read once, so each row's picture is sized from the same width.
        mWidth = UIHelper.getScreenWidth(context);//获取屏幕宽度
    }

    @Override
    protected ViewHolder getViewById(View convertView, JSONObject object) {
        // Besides the lookups, the picture is sized here to the screen width by two thirds of it,
        // so 1080 gives 1080 by 720.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mLlTop = (LinearLayout) convertView.findViewById(R.id.article_topic_item_ll_top);
        viewHolder.mIvPicture = (ImageView) convertView.findViewById(R.id.article_topic_item_iv_picture);
        viewHolder.mTxtName = (TextView) convertView.findViewById(R.id.article_topic_item_txt_title);
        viewHolder.mTxtZan = (TextView) convertView.findViewById(R.id.article_topic_item_txt_zan);
        viewHolder.mTxtScan = (TextView) convertView.findViewById(R.id.article_topic_item_txt_scan);

        //设置图片大小
        UIHelper.setLayoutParams(viewHolder.mIvPicture, mWidth, mWidth * 2 / 3);

        return viewHolder;
    }

    @Override
    protected void populateData(int position, JSONObject object, ViewHolder viewHolder) {
        // The header shows on position 0 only, and only in the article-topic mode; every other row
        // sets it to GONE.
        if (position == 0 && !TextUtils.isEmpty(mId)) {
            viewHolder.mLlTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mLlTop.setVisibility(View.GONE);
        }

        String strImage = JSONUtil.get(object, "thumb", "");
        // Uses the list loader, which takes no placeholder arguments.
        ImageLoaderUtil.loadNetWorkImageList(mContext, strImage, viewHolder.mIvPicture);
        // The title view is filled from "description", not from a title key.
        viewHolder.mTxtName.setText(JSONUtil.get(object, "description", ""));

        viewHolder.mTxtScan.setText(JSONUtil.get(object, "clicks", ""));

        //如果id不为空代表是文章专题
        if (!TextUtils.isEmpty(mId)) {
            // The like count and like icon are set together, so the icon always matches the number
            // shown.
            viewHolder.mTxtZan.setText(JSONUtil.get(object, "suports", ""));
            viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_grey_zan, 0, 0, 0);
        } else {
            // In the other mode the same view shows "article_num" with the topic icon, replacing
            // both text and icon.
            viewHolder.mTxtZan.setText(JSONUtil.get(object, "article_num", ""));
            viewHolder.mTxtZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_grey_zhuanti, 0, 0, 0);
        }
    }

    @Override
    protected int getLayoutId(JSONObject object) {
        return R.layout.article_topic_item;
    }

    class ViewHolder {
        LinearLayout mLlTop;
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtZan;
        TextView mTxtScan;
    }
}
