/*
 * Keeps one lazily created shared instance whose public field holds a no-argument refersh
 * callback; the field stays null until a caller assigns it.
 */
package com.android.chayu.ui.listener;

public class GoodsAddressListener {

    private static GoodsAddressListener mGoodsAddressListener;
    public OnGoodsAddressListener mOnGoodsAddressListener;

    public static GoodsAddressListener getInstance() {
        if (mGoodsAddressListener == null) {
            mGoodsAddressListener = new GoodsAddressListener();
        }
        return mGoodsAddressListener;
    }

    public interface OnGoodsAddressListener {
        void refersh();
    }

}
