/*
 * Keeps its own copy of the rows and gives each row a layout through getLayoutId. getView reuses a
 * recycled row only if its tag holds a Holder with the same layout id. Otherwise it inflates a new
 * row, gets the subclass holder from getViewById and stores both in the tag; populateData then
 * fills the row.
 */
package com.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出每行的布局、ViewHolder 与数据填充。
 * 复用行视图时比较布局 id，布局不同则重新创建。
 */
public abstract class BaseListAdapter<TModel, TViewHolder> extends BaseAdapter {
    protected Context mContext;
    public List<TModel> mList = new ArrayList<TModel>();

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<TModel> list) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // gives an empty list.
        mList = list == null ? new ArrayList<TModel>() : new ArrayList<TModel>(list);
    }

    public void appendList(List<TModel> list) {
        if (list != null) {
            // Neither setter notifies the list view; callers call notifyDataSetChanged.
            mList.addAll(list);
        }
    }

    public List<TModel> getList() {
        return mList;
    }

    public int size() {
        return mList.size();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        TModel item = getItem(position);
        int layoutId = getLayoutId(item);
        Object tag = convertView == null ? null : convertView.getTag();
        // A tag of any other type counts as no holder, so the row is rebuilt.
        Holder holder = tag instanceof Holder ? (Holder) tag : null;
        if (holder == null || holder.mLayoutId != layoutId) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new Holder();
            holder.mLayoutId = layoutId;
            holder.mViewHolder = getViewById(convertView, item);
            convertView.setTag(holder);
        }
        populateData(position, item, (TViewHolder) holder.mViewHolder);
        return convertView;
    }

    protected abstract int getLayoutId(TModel item);

    protected abstract TViewHolder getViewById(View convertView, TModel item);

    protected abstract void populateData(int position, TModel item, TViewHolder viewHolder);

    /**
     * Pairs a layout id with its subclass holder, so a row of one layout is never reused for
     * another.
     */
    private static class Holder {
        int mLayoutId;
        Object mViewHolder;
    }
}
