/*
 * Reports soft keyboard show and hide by checking the visible window frame on each global layout
 * of the activity's content view. The constructor registers the listener, so destroy must be
 * called to unregister it, and only changes of state reach the callback.
 */
package com.android.chayu.ui.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较内容区可见高度与根布局高度
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View mContentView;
    /**
     * Starts false, so the first layout with the keyboard already up reports it as shown.
     */
    private boolean mIsShow;
    private KeyBoardListener mKeyBoardListener;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        // Registers right away; layouts before setKeyBoardListener update mIsShow but no callback
        // runs because the listener is still null.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    /**
     * 页面销毁时移除监听
     */
    public void destroy() {
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mKeyBoardListener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = mContentView.getRootView().getHeight();
        // Height of the part of the root below the visible frame; e.g. root 1920 px with frame
        // bottom 1100 gives 820.
        int keyboardHeight = rootHeight - rect.bottom;
        // 被遮住超过根布局的 1/4 视为键盘弹出
        boolean isShow = keyboardHeight > rootHeight / 4;
        // With the numbers above, 820 > 1920 / 4 = 480 counts as shown. The callback fires only on
        // a change of state, so repeated layout passes report once, and the hide call passes 0 as
        // the height.
        if (isShow != mIsShow) {
            mIsShow = isShow;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(isShow, isShow ? keyboardHeight : 0);
            }
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
