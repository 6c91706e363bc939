/*
 * Moves the content by scrolling this layout: setOffset scrolls by the negated offset, so a
 * positive offset reveals the header above the content and a negative one reveals the footer below
 * it. The state goes from INIT to REFRESHING or LOADING when a pull passes its threshold or
 * autoRefresh runs. A finish call moves it to DONE, and 300ms later it returns to INIT.
 * onInterceptTouchEvent and onTouchEvent share the same drag detection.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;

/**
 * 下拉刷新 / 上拉加载布局。子 View 依次为：0 刷新头，1 内容，2 加载尾。内容到顶后下拉、
 * 到底后上拉，超过头/尾高度松手即回调 onRefresh / onLoadMore，并停在头/尾处，
 * 直到 refreshFinish / loadmoreFinish（0 成功，其他失败）收回。头尾中 id 为 state_tv 的文字显示状态。
 */
public class MyPullToRefreshLayout extends RelativeLayout {

    /**
     * Gestures and autoRefresh start only from INIT, so nothing new can begin during a refresh, a
     * load, or the DONE pause.
     */
    private static final int INIT = 0, REFRESHING = 1, LOADING = 2, DONE = 3;

    private final int mTouchSlop;
    /**
     * 50dp floor for the release threshold, which applies when the header or footer is shorter
     * than that.
     */
    private final int mMinDistance;
    private int mState = INIT;
    private boolean mCanPullDown = true, mCanPullUp = true;
    /**
     * The direction is fixed when the drag starts, and onTouchEvent keeps the offset on that side
     * of zero.
     */
    private boolean mDragging, mPullingDown;
    /**
     * mDownY serves the slop test; mLastY is the previous move position, so each move adds only
     * its own distance.
     */
    private float mDownY, mLastY;
    // 内容偏移：大于 0 为下拉，小于 0 为上拉
    private float mOffset;
    private OnRefreshListener mOnRefreshListener;

    public interface OnRefreshListener {
        void onRefresh(MyPullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(MyPullToRefreshLayout pullToRefreshLayout);
    }

    public MyPullToRefreshLayout(Context context) {
        this(context, null);
    }

    public MyPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setPullDown(boolean canPullDown) {
        mCanPullDown = canPullDown;
    }

    public void setPullUp(boolean canPullUp) {
        mCanPullUp = canPullUp;
    }

    protected void dispatchRefresh() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    protected void dispatchLoadMore() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onLoadMore(this);
        }
    }

    /**
     * 不经手势直接进入刷新状态并回调 onRefresh。
     */
    public void autoRefresh() {
        if (mState == INIT && getChildCount() > 0) {
            startRefresh();
        }
    }

    public void refreshFinish(int result) {
        if (mState == REFRESHING) {
            // Ignored unless a refresh is running, so a late or duplicate finish call has no
            // effect.
            finish(getChildAt(0), result == 0 ? "刷新成功" : "刷新失败");
        }
    }

    public void loadmoreFinish(int result) {
        if (mState == LOADING) {
            finish(getChildAt(2), result == 0 ? "加载成功" : result == 2 ? "没有更多数据了" : "加载失败");
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        // Stops exactly one header height down, which keeps the header fully visible while
        // refreshing.
        setOffset(getChildAt(0).getMeasuredHeight());
        setStateText(getChildAt(0), "正在刷新...");
        dispatchRefresh();
    }

    private void finish(View stateView, String text) {
        mState = DONE;
        setStateText(stateView, text);
        // The result text stays visible for 300ms before the content returns and gestures are
        // accepted again.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setOffset(0);
                mState = INIT;
            }
        }, 300);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        scrollTo(0, (int) -offset);
    }

    private void setStateText(View view, String text) {
        TextView stateView = view == null ? null : (TextView) view.findViewById(R.id.state_tv);
        if (stateView != null) {
            stateView.setText(text);
        }
    }

    private int threshold(View view) {
        // e.g. a header of 40dp at density 2 is 80px, which is below the 100px floor, so the pull
        // must reach 100px.
        return Math.max(mMinDistance, view == null ? 0 : view.getMeasuredHeight());
    }

    /**
     * 移动超过 slop 时，按方向和内容能否继续滚动决定是否开始拖动。
     */
    private boolean checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mState != INIT || getChildCount() < 2 || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View content = getChildAt(1);
        mPullingDown = dy > 0;
        // Pulling down needs the content at its top; pulling up also needs a footer child and the
        // content at its bottom.
        mDragging = dy > 0 ? mCanPullDown && !content.canScrollVertically(-1)
                : mCanPullUp && getChildCount() > 2 && !content.canScrollVertically(1);
        // Starting from the point where the slop was crossed keeps the slop distance out of the
        // offset.
        mLastY = ev.getY();
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            checkStartDrag(ev);
        }
        // Once dragging starts, returning true takes the rest of the gesture away from the
        // content.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Runs the drag check here when no child took the gesture, since interception then
                // sees no move events.
                if (!mDragging && !checkStartDrag(ev)) {
                    break;
                }
                // 阻尼：偏移为手指移动的一半，且不能越过起点变成反方向
                float offset = mOffset + (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                setOffset(mPullingDown ? Math.max(0, offset) : Math.min(0, offset));
                if (mOffset > 0) {
                    // The offset is half the finger travel, so a 100px threshold shows the release
                    // prompt after about 200px of pulling.
                    setStateText(getChildAt(0), mOffset >= threshold(getChildAt(0)) ? "释放立即刷新" : "下拉刷新");
                } else if (mOffset < 0) {
                    setStateText(getChildAt(2), -mOffset >= threshold(getChildAt(2)) ? "释放立即加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                break;
            default:
                break;
        }
        // Always true, so this layout keeps receiving the move and up events that follow its DOWN.
        return true;
    }

    private void release() {
        if (mOffset > 0 && mOffset >= threshold(getChildAt(0))) {
            startRefresh();
        } else if (mOffset < 0 && -mOffset >= threshold(getChildAt(2))) {
            mState = LOADING;
            setOffset(-getChildAt(2).getMeasuredHeight());
            setStateText(getChildAt(2), "正在加载...");
            dispatchLoadMore();
        } else {
            // Below the threshold the content jumps straight back with no callback, because
            // setOffset scrolls without animating.
            setOffset(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // 头在内容之上、尾在内容之下，平时都在可见区域外
        View head = getChildAt(0), content = getChildAt(1);
        // The header sits at negative coordinates and becomes visible only through the scroll set
        // by setOffset.
        head.layout(0, -head.getMeasuredHeight(), head.getMeasuredWidth(), 0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        if (getChildCount() > 2) {
            View foot = getChildAt(2);
            foot.layout(0, content.getMeasuredHeight(), foot.getMeasuredWidth(), content.getMeasuredHeight() + foot.getMeasuredHeight());
        }
    }
}
