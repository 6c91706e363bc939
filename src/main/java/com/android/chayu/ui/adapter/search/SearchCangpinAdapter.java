/*
 * Binds collection search results, each a JSONObject, into search_cangpin_item rows that show a
 * thumbnail, a title and the created field. getViewById gathers the three views into a
 * SearchCangpinHolder, and populateData fills them. getLayoutId returns one layout for every item
 * and ignores the JSON passed to it.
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
 * 搜索藏品适配器
 */
public class SearchCangpinAdapter extends BaseJsonAdapter<SearchCangpinAdapter.SearchCangpinHolder> {

    public SearchCangpinAdapter(Context context) {
        super(context);
    }


    @Override
    protected SearchCangpinHolder getViewById(View view, JSONObject jsonObject) {
        SearchCangpinHolder searchCangpinHolder = new SearchCangpinHolder();
        searchCangpinHolder.cangpinPic = (ImageView) view.findViewById(R.id.search_cangpin_pic);
        searchCangpinHolder.cangpinTitle = (TextView) view.findViewById(R.id.search_cangpin_title);
        searchCangpinHolder.cangpinTime = (TextView) view.findViewById(R.id.search_cangpin_time);
        return searchCangpinHolder;
    }


    @Override
    protected void populateData(int position, JSONObject item, SearchCangpinHolder viewHolder) {
        // The circular default mipmap is used for both placeholder arguments, whereas the article
        // adapter uses the list default.
        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(item,"thumb",""), viewHolder.cangpinPic,
                R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        // The created value is shown exactly as read from the JSON, with no date formatting, and
        // an empty-string default is passed.
        viewHolder.cangpinTime.setText(JSONUtil.get(item,"created",""));
        viewHolder.cangpinTitle.setText(JSONUtil.get(item,"title",""));

    }


    class SearchCangpinHolder {
        ImageView cangpinPic;
        TextView cangpinTitle;
        TextView cangpinTime;
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.search_cangpin_item;
    }
}
