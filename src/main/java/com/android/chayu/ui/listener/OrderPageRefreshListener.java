/*
 * Keeps one lazily created shared instance whose public field holds a no-argument page refresh
 * callback; the field is null until a caller assigns it, and a later assignment replaces the
 * earlier one.
 */
package com.android.chayu.ui.listener;

public class OrderPageRefreshListener {
    public OnOrderPageRefreshListener mOnOrderPageRefreshListener;
    private static OrderPageRefreshListener sOrderPageRefreshListener;

    public static OrderPageRefreshListener getInstance() {
        if (sOrderPageRefreshListener == null) {
            sOrderPageRefreshListener = new OrderPageRefreshListener();
        }
        return sOrderPageRefreshListener;
    }

    public interface OnOrderPageRefreshListener {
        void OnOrderPageRefresh();
    }

}
