/*
 * Holds the tag data, a set of selected positions and a link to the TagFlowLayout showing it, so
 * that changing the selection updates the selected views.
 */
package com.android.chayu.views.flowLayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout 的适配器：getView 给出每个标签的 View，setSelectedList 设定选中位置。
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    /**
     * A set of positions, so duplicates passed to setSelectedList count once.
     */
    private final Set<Integer> mSelectedList = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 替换选中的位置；已显示在 TagFlowLayout 中时立即刷新选中状态。
     */
    public void setSelectedList(int... poss) {
        mSelectedList.clear();
        for (int pos : poss) {
            mSelectedList.add(pos);
        }
        if (mLayout != null) {
            mLayout.refreshSelected();
        }
    }

    Set<Integer> getSelectedList() {
        return mSelectedList;
    }

    /**
     * Package-private: TagFlowLayout.setAdapter sets it, and it is cleared when another adapter
     * replaces this one.
     */
    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }
}
