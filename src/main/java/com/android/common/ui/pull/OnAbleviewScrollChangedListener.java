/*
 * Callback with one method for reaching the top and one for reaching the bottom of a scroll.
 */
package com.android.common.ui.pull;

/**
 * 可下拉视图滚动到顶部或底部时的回调
 */
public interface OnAbleviewScrollChangedListener {
    void onScrolledToTop();

    void onScrolledToBottom();
}
