/*
 * setAdapter links the adapter back to this layout and creates one child per item through
 * adapter.getView, wiring each child's click. A click runs onTagClicked, which calls the tag
 * listener, makes the clicked position the only selection through the adapter, and reports a copy
 * of the selection. refreshSelected relies on child index equalling adapter position.
 */
package com.android.chayu.views.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 单选标签流：点中的标签成为唯一选中项（View.setSelected），随后回调 OnSelectListener。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public interface OnTagClickListener {
        /**
         * onTagClicked ignores the returned boolean; selection changes on every click regardless.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            // Unlinks the old adapter, so its later setSelectedList calls no longer refresh this
            // layout.
            mTagAdapter.setLayout(null);
        }
        mTagAdapter = adapter;
        adapter.setLayout(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
            addView(tagView);
        }
        // Applies any selection set on the adapter before it was attached.
        refreshSelected();
    }

    void refreshSelected() {
        Set<Integer> selected = mTagAdapter.getSelectedList();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    private void onTagClicked(View view, int position) {
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(view, position, this);
        }
        // 再次点中已选标签时仍保持选中，回调的集合总不为空
        mTagAdapter.setSelectedList(position);
        if (mOnSelectListener != null) {
            // A copy is passed, so a listener that keeps it is not affected by later clicks.
            mOnSelectListener.onSelected(new HashSet<Integer>(mTagAdapter.getSelectedList()));
        }
    }
}
