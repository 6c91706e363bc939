/*
 * Reuses all of the parent's gestures and states but overrides both dispatch hooks. Refresh and
 * load-more callbacks therefore go to this class's own listener and pass this subclass type.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 MyPullToRefreshLayout 相同的下拉刷新 / 上拉加载布局，回调以本类型传出（众筹详情各分页、
 * OtherBaseListViewFragment）。
 */
public class MyCustomPullToRefreshLayout extends MyPullToRefreshLayout {

    /**
     * Separate from the parent's listener, which is never called here because both hooks are
     * overridden; callers must use this setter.
     */
    private OnRefreshListener mOnRefreshListener;

    public interface OnRefreshListener {
        void onRefresh(MyCustomPullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(MyCustomPullToRefreshLayout pullToRefreshLayout);
    }

    public MyCustomPullToRefreshLayout(Context context) {
        super(context);
    }

    public MyCustomPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    protected void dispatchRefresh() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    @Override
    protected void dispatchLoadMore() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onLoadMore(this);
        }
    }
}
