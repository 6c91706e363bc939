/*
 * Keeps one lazily created shared instance whose public field holds a refersh callback receiving a
 * boxed Double, which may therefore be null.
 */
package com.android.chayu.ui.listener;

public class OrderListener {

    private static OrderListener mOrderListener;
    public OnOrderListener mOnOrderListener;

    public static OrderListener getInstance() {
        if (mOrderListener == null) {
            mOrderListener = new OrderListener();
        }
        return mOrderListener;
    }

    public interface OnOrderListener {
        void refersh(Double usori);
    }

}
