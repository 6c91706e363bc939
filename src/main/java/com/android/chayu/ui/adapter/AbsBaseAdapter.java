/*
 * Base list adapter that delegates row creation to a subclass's holder and rebinds every row, new
 * or recycled, with its current item.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.List;

/**
 * 列表适配器基类：子类只需在 onCreateViewHolder 里返回一个 BaseHolder，
 * 复用的行通过 rootView 的 tag 找回自己的 holder，再用当前数据 bindData。
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;

    public AbsBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView == null) {
            // Only new rows go through onCreateViewHolder. The viewType is BaseAdapter's default
            // of 0 unless a subclass overrides getItemViewType.
            holder = onCreateViewHolder(parent, getItemViewType(position));
        } else {
            // Reuse relies on the holder being stored as the tag of its rootView. A different tag
            // breaks this cast, and a missing one gives null.
            holder = (BaseHolder<T>) convertView.getTag();
        }
        // bindData runs for every position, so it must set everything the row shows.
        holder.bindData(getItem(position));
        return holder.rootView;
    }

    /**
     * 创建一行的 holder（holder 的构造里已 inflate 好 rootView）
     */
    protected abstract BaseHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
