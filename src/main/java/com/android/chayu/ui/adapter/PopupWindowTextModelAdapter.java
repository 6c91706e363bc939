/*
 * Fills a popup list with icon-and-label rows from ImageBean items. Each row's image comes from
 * the bean's drawable resource id, and its text from the bean's name. Rows are recycled through a
 * ViewHolder tag. setList replaces the list without notifying, so the caller must refresh the
 * view.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowTextModelAdapter extends BaseAdapter {

    private Context mContext;
    private List<ImageBean> mList;

    public PopupWindowTextModelAdapter(Context context) {
        mContext = context;
        // Starting with an empty list keeps getCount at 0 before setList is called.
        mList = new ArrayList<ImageBean>();
    }

    public void setList(List<ImageBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list set through setList also counts as empty.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only reached for positions below getCount, so the list is non-null here.
        ImageBean data = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_text_item, null);
            holder.mIvPicture = (ImageView) convertView.findViewById(R.id.popup_window_text_item_image);
            holder.mTxtText = (TextView) convertView.findViewById(R.id.popup_window_text_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The resource is applied as the view's background, not its image content.
        holder.mIvPicture.setBackgroundResource(data.getResId());
        holder.mTxtText.setText(data.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtText;
    }
}
