/*
 * Lists address entries by name. setList supplies the backing list, and getView shows each entry's
 * name in a single TextView, caching it in a ViewHolder stored as the row's tag. getCount treats a
 * null list as empty.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.AddressEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AddressEntity.DataBean.ListBean> mList;

    class ViewHolder {
        TextView mTxtName;
    }

    public AddressListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here.
     */
    public void setList(List<AddressEntity.DataBean.ListBean> mList) {
        this.mList = mList;
    }


    /**
     * Empties the current list in place, which also empties a list handed in through setList.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AddressEntity.DataBean.ListBean entity = mList.get(position);
        ViewHolder viewHolder;
        // A new row is inflated only when no view is offered for reuse; a reused view already
        // carries its ViewHolder in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.address_list_item, null);
            viewHolder.mTxtName = (TextView) convertView
                    .findViewById(R.id.address_list_item_txt_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTxtName.setText(entity.getName());
        return convertView;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public AddressEntity.DataBean.ListBean getItem(int position) {
        if (mList != null) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when entries are inserted or removed.
        return position;
    }

}
