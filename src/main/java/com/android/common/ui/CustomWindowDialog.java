/*
 * Shows a list of items as tappable rows in a dialog. The caller picks one initDialog overload: it
 * fills the item collection, inflates the list layout, attaches the item-click listener and the
 * adapter, and sets the result as the content view. The inner adapter reads the shared collection
 * on every call and builds each row in code with a fixed height.
 */
package com.android.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.helper.UIHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CustomWindowDialog<T> extends Dialog {

    private Context mContext;
    private CustomWindowAdapter mAdapter;
    /**
     * Starts as an empty ArrayList. The varargs initDialog appends to it, and the List overload
     * replaces it. getItem casts it to List, so it must always hold a List.
     */
    private Collection<T> mList;


    public CustomWindowDialog(Context context) {
        super(context, R.style.myDialog);
        mContext = context;
        mList = new ArrayList<>();
        mAdapter = new CustomWindowAdapter();
    }

    /**
     * 初始化Dialog
     */
    public void initDialog(AdapterView.OnItemClickListener onItemClickListener, String... strs) {
        for (int i = 0; i < strs.length; i++) {
            // Each string is appended through an unchecked cast to T, so calling this overload
            // twice keeps the earlier items as well.
            mList.add((T) strs[i]);
        }
        View cancelView = LayoutInflater.from(mContext).inflate(R.layout.custom_window_list, null);
        ListView listView = (ListView) cancelView.findViewById(R.id.custom_window_list_lv);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Clicks that reach the inflated root rather than a list row dismiss the dialog; row
        // clicks go to the given listener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(cancelView);
    }

    public void initDialog(AdapterView.OnItemClickListener onItemClickListener, List<T> list) {
        // The caller's list is kept by reference, so changes to it appear in the rows the next
        // time the adapter is refreshed.
        mList = list;
        View cancelView = LayoutInflater.from(mContext).inflate(R.layout.custom_window_list, null);
        ListView listView = (ListView) cancelView.findViewById(R.id.custom_window_list_lv);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(cancelView);
    }

    class CustomWindowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null collection gives an empty list instead of an exception.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList != null ? ((List<T>) mList).get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The row position also serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is created for every row and convertView is not used. Each row is
            // 50dp high with 15dp of left padding, converted to pixels by dip2px.
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.dip2px(mContext, 50)));
            textView.setPadding(UIHelper.dip2px(mContext, 15), 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_32));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // The row text is the item's toString().
            textView.setText(getItem(position).toString());
            return textView;
        }
    }
}
