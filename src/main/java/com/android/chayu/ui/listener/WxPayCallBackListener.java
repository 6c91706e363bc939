/*
 * Keeps one lazily created shared instance whose public field holds a callback pairing onSuccess
 * and onFailue, so an implementer must handle both outcomes; the field is null until assigned.
 */
package com.android.chayu.ui.listener;

public class WxPayCallBackListener {

    private static WxPayCallBackListener mWxPayCallBackListener;

    public static WxPayCallBackListener getInstance() {
        if (mWxPayCallBackListener == null) {
            mWxPayCallBackListener = new WxPayCallBackListener();
        }
        return mWxPayCallBackListener;
    }

    public OnWxPayCallBackListener mOnWxPayCallBackListener;

    public interface OnWxPayCallBackListener {
        void onSuccess();

        void onFailue();
    }

}
