/*
 * Keeps one lazily created shared instance whose public field holds a callback taking an int
 * position and an int id; it stays null until assigned.
 */
package com.android.chayu.ui.listener;

public class ReducePicListener {

    private static ReducePicListener mReducePicListener;
    public OnReducePicListener mOnReducePicListener;

    public static ReducePicListener getInstance() {
        if (mReducePicListener == null) {
            mReducePicListener = new ReducePicListener();
        }
        return mReducePicListener;
    }

    public interface OnReducePicListener {
        void onReducePic(int position, int id);
    }

}
