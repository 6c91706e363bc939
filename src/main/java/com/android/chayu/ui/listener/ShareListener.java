/*
 * Keeps one lazily created shared instance whose public field holds a share callback taking an int
 * type; null until assigned.
 */
package com.android.chayu.ui.listener;

public class ShareListener {

    private static ShareListener mShareListener;
    public OnShareListener mOnShareListener;

    public static ShareListener getInstance() {
        if (mShareListener == null) {
            mShareListener = new ShareListener();
        }
        return mShareListener;
    }

    public interface OnShareListener {
        void share(int type);
    }

}
