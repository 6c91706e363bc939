/*
 * Feeds a plain list of strings to a list view as one letter label per row, and reuses rows
 * through a view holder stored in each row's tag.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;

import java.util.List;

public class MingXingLetterAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;


    /**
     * Keeps the given list reference as is. getCount and getView read it directly, so it must not
     * be null.
     */
    public MingXingLetterAdapter(Context context, List list) {
        mContext = context;
        mList = list;
    }

    class MingXingLetterHolder {
        TextView letter;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MingXingLetterHolder holdr = null;
        // A row is inflated and its holder attached with setTag only when no recycled view is
        // offered. A recycled row returns its holder from getTag, which skips findViewById.
        if (convertView == null) {
            holdr = new MingXingLetterHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mingxing_letter_item, null);
            holdr.letter = (TextView) convertView.findViewById(R.id.mingxing_item_tv_letter);
            convertView.setTag(holdr);
        } else {
            holdr = (MingXingLetterHolder) convertView.getTag();
        }

        String letterText = mList.get(position);
        holdr.letter.setText(letterText);

        return convertView;
    }
}
