/*
 * A one-column menu panel listing plain strings. refreshData replaces the adapter, and
 * getContentView hands the same ListView to SelectMenuView for its popup. Clicking a row passes
 * the row text first to onSelected, which renames the tab and closes the popup, and then to the
 * optional listener.
 */
package com.android.common.ui.selectmenu.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.common.ui.selectmenu.SelectMenuView;

import java.util.List;

/**
 * 单级菜单：一列文字
 */
public class SingleLevelHolder extends SelectMenuView.LevelHolder {
    private final ListView mListView;
    private OnSingleLevelSelectedListener mListener;

    public SingleLevelHolder(Context context, SelectMenuView selectMenuView) {
        super(context, selectMenuView);
        mListView = new ListView(context);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because the only adapter this list is given is the
                // ArrayAdapter<String> set in refreshData.
                String text = (String) parent.getItemAtPosition(position);
                onSelected(text);
                if (mListener != null) {
                    mListener.onSingleLevelSelected(text);
                }
            }
        });
    }

    public void refreshData(List<String> list) {
        mListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, list));
    }

    public void setOnSingleLevelSelectedListener(OnSingleLevelSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected View getContentView() {
        return mListView;
    }

    public interface OnSingleLevelSelectedListener {
        void onSingleLevelSelected(String text);
    }
}
