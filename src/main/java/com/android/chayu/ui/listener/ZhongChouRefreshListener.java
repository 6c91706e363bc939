/*
 * Keeps one lazily created shared instance whose callback field pairs a refresh handler and a
 * load-more handler, each receiving a MyPullToRefreshLayout argument; an implementer must supply
 * both, and the field is null until assigned.
 */
package com.android.chayu.ui.listener;

import com.android.chayu.views.MyPullToRefreshLayout;

public class ZhongChouRefreshListener {
    private static ZhongChouRefreshListener mZhongChouRefreshListener;
    public OnZhongChouRefreshListener mOnZhongChouRefreshListener;

    public static ZhongChouRefreshListener getInstance() {
        if (mZhongChouRefreshListener == null) {
            mZhongChouRefreshListener = new ZhongChouRefreshListener();
        }
        return mZhongChouRefreshListener;
    }

    public interface OnZhongChouRefreshListener {
        void onRefersh(MyPullToRefreshLayout layout);

        void onLoadMore(MyPullToRefreshLayout layout);
    }
}
