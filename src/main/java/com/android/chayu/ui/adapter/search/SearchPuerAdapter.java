/*
 * Shows product search results, one JSON object per row, in the search_puer_hangqing layout.
 * getViewById collects the title and content TextViews into a SearchPuerHolder, and populateData
 * writes the item's fields into that holder.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class SearchPuerAdapter extends BaseJsonAdapter<SearchPuerAdapter.SearchPuerHolder> {


    public SearchPuerAdapter(Context context) {
        super(context);
    }

    @Override
    protected SearchPuerHolder getViewById(View convertView, JSONObject item) {
        SearchPuerHolder holder = new SearchPuerHolder();
        holder.title = (TextView) convertView.findViewById(R.id.search_puer_title);
        holder.content = (TextView) convertView.findViewById(R.id.search_puer_content);
        return holder;
    }

    @Override
    protected void populateData(int position, JSONObject item, SearchPuerHolder holder) {
        // The product code goes in the content line and the product name in the title; a missing
        // key shows an empty string.
        holder.content.setText(JSONUtil.get(item, "prodCode", ""));
        holder.title.setText(JSONUtil.get(item, "prodName", ""));
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.search_puer_hangqing;
    }

    class SearchPuerHolder {
        TextView title;
        TextView content;
    }
}
