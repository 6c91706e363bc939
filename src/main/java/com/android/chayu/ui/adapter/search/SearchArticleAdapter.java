/*
 * Binds article search results, each a JSONObject, into rows of the article_list layout.
 * getLayoutId returns the same layout for every item. getViewById stores the row's image and three
 * text views in a SearchArticleHolder, and populateData copies the item's thumb, title, suports
 * and clicks fields into those views.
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

/**
 * 搜索文章适配器
 */
public class SearchArticleAdapter extends BaseJsonAdapter<SearchArticleAdapter.SearchArticleHolder> {

    public SearchArticleAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.article_list;
    }

    @Override
    protected SearchArticleHolder getViewById(View view, JSONObject jsonObject) {
        // A new holder is built on each call, and the jsonObject argument is never read, so every
        // row has the same shape.
        SearchArticleHolder searchHolder = new SearchArticleHolder();
        searchHolder.mIvPicture = (ImageView) view.findViewById(R.id.article_list_iv_picture);
        searchHolder.mTxtName = (TextView) view.findViewById(R.id.article_list_txt_title);
        searchHolder.mTxtZan = (TextView) view.findViewById(R.id.article_list_txt_zan);
        searchHolder.mTxtScan = (TextView) view.findViewById(R.id.article_list_txt_scan);
        return searchHolder;
    }


    @Override
    protected void populateData(int position, JSONObject item, SearchArticleHolder viewHolder) {
        // The same default mipmap is passed for both placeholder arguments, and thumb is read with
        // an empty-string default like the text fields.
        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(item,"thumb",""), viewHolder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
        viewHolder.mTxtName.setText(JSONUtil.get(item, "title", ""));
        viewHolder.mTxtZan.setText(JSONUtil.get(item,"suports",""));
        viewHolder.mTxtScan.setText(JSONUtil.get(item,"clicks",""));
    }


    class SearchArticleHolder {
        ImageView mIvPicture;
        TextView mTxtName;
        TextView mTxtZan;
        TextView mTxtScan;
    }
}
