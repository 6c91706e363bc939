/*
 * Keeps one lazily created shared instance holding a no-argument scroll callback in a public field
 * that is null until assigned.
 */
package com.android.chayu.ui.listener;

public class TeaListener {

    private static TeaListener mTeaListener;
    public OnTeaScrollListener mOnTeaScrollListener;

    public static TeaListener getInstance() {
        if (mTeaListener == null) {
            mTeaListener = new TeaListener();
        }
        return mTeaListener;
    }

    public interface OnTeaScrollListener {
        void scroll();
    }

}
