/*
 * Keeps one lazily created shared instance whose callback field pairs a no-argument list refresh
 * with a detail refresh taking a String id; the field is null until assigned.
 */
package com.android.chayu.ui.listener;

public class ZhouchouListener {

    private static ZhouchouListener mZhouchouListener;
    public OnZhouchouListener mOnZhouchouListener;

    public static ZhouchouListener getInstance() {
        if (mZhouchouListener == null) {
            mZhouchouListener = new ZhouchouListener();
        }
        return mZhouchouListener;
    }

    public interface OnZhouchouListener {
        void onRefershList();

        void onRefershDetail(String id);
    }

}
