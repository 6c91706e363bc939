/*
 * Keeps one lazily created shared instance with a no-argument callback field; the static instance
 * field is public, so it can also be read or replaced directly, skipping getBottomInstance.
 */
package com.android.chayu.ui.listener;

public class ScrollToBottomListener {

    public static ScrollToBottomListener sScrollToBottomListener;
    public OnScrollToBottomListener mOnScrollToBottomListener;

    public static ScrollToBottomListener getBottomInstance() {
        if (sScrollToBottomListener == null) {
            sScrollToBottomListener = new ScrollToBottomListener();
        }
        return sScrollToBottomListener;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

}
