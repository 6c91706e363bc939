/*
 * Keeps one lazily created shared instance holding a no-argument scroll callback in a public field
 * that is null until assigned.
 */
package com.android.chayu.ui.listener;

public class HomeListener {

    private static HomeListener mHomeListener;
    public OnHomeScrollListener mOnHomeScrollListener;

    public static HomeListener getInstance() {
        if (mHomeListener == null) {
            mHomeListener = new HomeListener();
        }
        return mHomeListener;
    }

    public interface OnHomeScrollListener {
        void scroll();
    }

}
