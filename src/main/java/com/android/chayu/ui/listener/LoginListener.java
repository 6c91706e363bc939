/*
 * Keeps three separate lazily created shared instances, one per getter, so the account, verify and
 * third-back paths each get their own object. Every instance carries all three public callback
 * fields, so a setter and an invoker meet only when both use the same getter and the same field.
 */
package com.android.chayu.ui.listener;

public class LoginListener {

    private static LoginListener mAccoutLoginListener;

    public OnLoginListener mOnAccoutLoginListener;

    public static LoginListener getAccoutInstance() {
        if (mAccoutLoginListener == null) {
            mAccoutLoginListener = new LoginListener();
        }
        return mAccoutLoginListener;
    }

    /**
     * A different object from mAccoutLoginListener, so a callback stored through one getter is not
     * visible through the other.
     */
    private static LoginListener mVerifyLoginListener;

    public OnLoginListener mOnVerifyLoginListener;

    public static LoginListener getVerifyInstance() {
        if (mVerifyLoginListener == null) {
            mVerifyLoginListener = new LoginListener();
        }
        return mVerifyLoginListener;
    }

    private static LoginListener mThirdBackLoginListener;

    public OnThirdBackLoginListener mThirdBackListener;

    public static LoginListener getThirdBackInstance() {
        if (mThirdBackLoginListener == null) {
            mThirdBackLoginListener = new LoginListener();
        }
        return mThirdBackLoginListener;
    }

    public interface OnLoginListener {
        void accoutLogin();

        void verifyLogin();
    }

    public interface OnThirdBackLoginListener {
        void onSuccess(String codeOrToken, String secretOrOpenId, String type);
    }

}
