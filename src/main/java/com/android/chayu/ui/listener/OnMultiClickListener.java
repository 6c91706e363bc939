/*
 * Subclasses override onMultiClick to receive throttled clicks.
 */
package com.android.chayu.ui.listener;

import android.view.View;

/**
 * 防止按钮快速点击
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;//两次点击的最小时间间隔
    /**
     * Static, so all instances share it; a click within one second of any accepted click is
     * dropped.
     */
    private static long lastClickTime;

    public abstract void onMultiClick(final View v);

    @Override
    public void onClick(final View v) {
        final long currentTime = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime unchanged: after one accepted at 5000, a click at
        // 5800 is dropped and one at 6000 passes.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }
}
