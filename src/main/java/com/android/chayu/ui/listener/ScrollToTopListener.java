/*
 * Keeps one lazily created shared instance with a no-argument callback field; its static field is
 * public, so it reads as null before getInstance first runs.
 */
package com.android.chayu.ui.listener;

public class ScrollToTopListener {

    public static ScrollToTopListener sScrollToTopListener;
    public OnScrollToTopListener mOnScrollToTopListener;

    public static ScrollToTopListener getInstance() {
        if (sScrollToTopListener == null) {
            sScrollToTopListener = new ScrollToTopListener();
        }
        return sScrollToTopListener;
    }

    public interface OnScrollToTopListener {
        void onScrollToTop();
    }

}
