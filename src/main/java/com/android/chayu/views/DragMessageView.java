/*
 * Uses ViewDragHelper to slide the topmost child between 0 and minus the width of child 0.
 * Dragging is possible only when there are at least two children. Touch events are routed into the
 * helper, and after release computeScroll advances the settle animation one frame at a time.
 */
package com.android.chayu.views;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可左滑的消息行：最上层子 View（前景）可向左拖动，露出下层第一个子 View（如删除按钮，
 * 布局中应靠右放置）；松手时按拖动距离展开或收回。
 */
public class DragMessageView extends FrameLayout {

    private final ViewDragHelper mDragHelper;

    public DragMessageView(Context context) {
        this(context, null);
    }

    public DragMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the last child, which is drawn on top, can be captured; with a single child
                // the menu width is 0 and nothing is captured.
                return getMenuWidth() > 0 && child == getChildAt(getChildCount() - 1);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-getMenuWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getMenuWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Snaps by half the menu width: with a 200px menu, a release at -120 opens to
                // -200, and a release at -80 closes to 0.
                int left = child.getLeft() < -getMenuWidth() / 2 ? -getMenuWidth() : 0;
                mDragHelper.settleCapturedViewAt(left, child.getTop());
                invalidate();
            }
        });
    }

    private int getMenuWidth() {
        // Read from child 0's laid-out width, so the value is 0 until the first layout.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no menu, the FrameLayout handles the touch normally; otherwise every event is
        // consumed so the helper sees the whole gesture.
        if (getMenuWidth() == 0) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
