/*
 * Keeps one lazily created shared instance whose callback receives an int currentTag; the static
 * instance field is public, so it reads as null until getInstance has run once.
 */
package com.android.chayu.ui.listener;

public class ZhongChouPageChangeListener {
    public static ZhongChouPageChangeListener sZhongChouPageChangeListener;
    public OnZhongChouPageChangeListener mOnZhongChouPageChangeListener;

    public static ZhongChouPageChangeListener getInstance() {
        if (sZhongChouPageChangeListener == null) {
            sZhongChouPageChangeListener = new ZhongChouPageChangeListener();
        }
        return sZhongChouPageChangeListener;
    }

    public interface OnZhongChouPageChangeListener {
        void onZhongChouPageChanged(int currentTag);
    }



}
