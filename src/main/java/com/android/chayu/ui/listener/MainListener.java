/*
 * Keeps one lazily created shared instance with three independent public callback fields, for a
 * jump carrying an int position, a request trigger and a result notice; each stays null until
 * assigned.
 */
package com.android.chayu.ui.listener;

public class MainListener {

    private static MainListener mMainListener;
    public OnMainListener mOnMainListener;
    public OnMainDialogListener mOnMainDialogListener;
    public OnMainShoppingCartNumListener mOnMainShoppingCartNumListener;

    public static MainListener getInstance() {
        if (mMainListener == null) {
            mMainListener = new MainListener();
        }
        return mMainListener;
    }

    public interface OnMainListener {
        void jump(int position);
    }

    public interface OnMainDialogListener {
        void request();
    }

    public interface OnMainShoppingCartNumListener {
        void result();
    }

}
