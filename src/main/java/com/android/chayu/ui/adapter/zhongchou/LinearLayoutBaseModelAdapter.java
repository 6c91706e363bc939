/*
 * Base adapter for crowdfunding reward beans, with the same row-at-once pattern as the JSONObject
 * version. getCount treats a null list as zero, getItem indexes the list directly, and the
 * three-argument getView forwards to the subclass's getView(position) without reusing convertView.
 */
package com.android.chayu.ui.adapter.zhongchou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹回报列表的适配器基类。行直接铺在 LinearLayout 里（不复用），子类只实现 getView(position)；
 * notifyDataSetChanged 通知宿主布局重新生成所有行。
 */
public abstract class LinearLayoutBaseModelAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts empty so the adapter reports zero rows before setList.
     */
    protected List<ZhongChouDetailEnity.DataBean.HuibaoBean> mList = new ArrayList<>();

    public LinearLayoutBaseModelAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<ZhongChouDetailEnity.DataBean.HuibaoBean> list) {
        // Stores the caller's list reference; later edits to that list show at the next getCount
        // or getView, and null empties the adapter.
        mList = list;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public ZhongChouDetailEnity.DataBean.HuibaoBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new row view.
        return getView(position);
    }

    /**
     * 生成第 position 行
     */
    public abstract View getView(int position);
}
