/*
 * Base adapter for JSONObject rows that a container lays out all at once. convertView is ignored
 * and each getView call builds a fresh row through the one-argument getView that subclasses
 * implement. setList only swaps the list reference; nothing is redrawn until notifyDataSetChanged
 * is called.
 */
package com.android.chayu.ui.adapter.zhongchou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹咨询列表的适配器基类（JSONObject 行）。行直接铺在 LinearLayout 里（不复用），子类只实现
 * getView(position)；notifyDataSetChanged 通知宿主布局重新生成所有行。
 */
public abstract class LinearLayoutBaseAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts as an empty list so getCount is 0 before setList.
     */
    protected List<JSONObject> list = new ArrayList<>();

    public LinearLayoutBaseAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<JSONObject> list) {
        // Keeps the caller's list reference, so later changes to that list show at the next
        // getCount; null is allowed and counts as zero rows.
        this.list = list;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public JSONObject getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is dropped, so no row view is reused; each call returns a newly built row.
        return getView(position);
    }

    /**
     * 生成第 position 行
     */
    public abstract View getView(int position);
}
