/*
 * A ScrollView that reports each scroll offset change to up to two listeners and can stretch a
 * header view while the user drags down at the top. onScrollChanged passes raw offsets to
 * OnScrollChangedListener and sorts the new offset into top or bottom for the other listener;
 * onStickyView replays the current offset through the same path. onTouchEvent records a drag start
 * in mStartY, scales mScaleView through setScale while the content sits at offset zero, and resets
 * both on release or cancel.
 */
package com.android.common.ui.pull.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.android.common.ui.pull.OnAbleviewScrollChangedListener;

/**
 * PullToRefreshLayout 中的滚动视图，回报滚动位置及到顶/到底
 */
public class PullableScrollView extends ScrollView {
    private OnScrollChangedListener mOnScrollChangedListener;
    private OnAbleviewScrollChangedListener mOnAbleviewScrollChangedListener;
    private View mScaleView;
    /**
     * -1 means no drag start is recorded; a non-negative value is the y of the first move event
     * seen at the top during the current gesture.
     */
    private float mStartY = -1;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    public void setOnAbleviewScrollChangedListener(OnAbleviewScrollChangedListener listener) {
        mOnAbleviewScrollChangedListener = listener;
    }

    /**
     * 在顶部继续下拉时放大的视图（如顶部图片），松手后复原
     */
    public void setScaleView(View view) {
        mScaleView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScaleView != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE && getScrollY() == 0) {
                if (mStartY < 0) {
                    mStartY = ev.getY();
                }
                float dy = ev.getY() - mStartY;
                if (dy > 0) {
                    // Half the drag distance, relative to the view's height, is added to 1: a
                    // 200px pull on a 400px view gives 1 + 200/2/400 = 1.25. Math.max keeps a not
                    // yet laid out view (height 0) from dividing by zero, and returning true
                    // consumes the move so the ScrollView does not scroll.
                    setScale(1 + dy / 2 / Math.max(1, mScaleView.getHeight()));
                    return true;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mStartY = -1;
                setScale(1);
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setScale(float scale) {
        mScaleView.setPivotX(mScaleView.getWidth() / 2f);
        // A pivot at the top center keeps the top edge fixed, so the view grows downward and
        // evenly to both sides.
        mScaleView.setPivotY(0);
        mScaleView.setScaleX(scale);
        mScaleView.setScaleY(scale);
    }

    public boolean isScrolledToTop() {
        return getScrollY() == 0;
    }

    /**
     * 内容切换后按当前位置重新回报一次滚动（吸顶视图据此更新）
     */
    public void onStickyView() {
        // Old and new offsets are equal, so listeners get a change event with a zero delta.
        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        if (mOnAbleviewScrollChangedListener != null) {
            View child = getChildAt(0);
            if (t == 0) {
                mOnAbleviewScrollChangedListener.onScrolledToTop();
            } else if (child != null && t + getHeight() >= child.getHeight()) {
                mOnAbleviewScrollChangedListener.onScrolledToBottom();
            }
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
