/*
 * Turns vertical drags into a shift of its three children: dispatchTouchEvent grows mPullDownY
 * when the content is at its top, or drives mPullUpY negative when it is at its bottom, and
 * onLayout places header, content and footer at the sum of the two. The state field drives the
 * header and footer text and icons through changeState. Releasing past a threshold pins the offset
 * and calls the listener, and the layout stays open until refreshFinish or loadmoreFinish resets
 * both offsets.
 */
package com.android.common.ui.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.R;

/**
 * 下拉刷新、上拉加载布局。子视图依次为：0 刷新头（refresh_head，含 pull_icon、refreshing_icon、state_tv），
 * 1 内容视图，2 加载更多底部（可无，含同样的 id）。内容到顶时下拉、到底时上拉，松开超过头/底部高度即回调。
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * In the RELEASE states a release will trigger; REFRESHING and LOADING ignore further drags
     * until finish runs.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;

    private OnRefreshListener mListener;
    private int mState = INIT;
    /**
     * Downward offset in px, kept at 0 or above; mPullUpY is its upward twin, kept at 0 or below.
     */
    private float mPullDownY;
    private float mPullUpY;
    /**
     * Y of the previous event, so each move adds only the change since then.
     */
    private float mLastY;
    /**
     * Thresholds set in onLayout: the header or footer height, but at least 60dp.
     */
    private float mRefreshDist;
    private float mLoadmoreDist;
    private boolean mPullDown = true;
    private boolean mPullUp = true;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullDown(boolean pullDown) {
        mPullDown = pullDown;
    }

    /**
     * 是否允许上拉加载
     */
    public void setPullUp(boolean pullUp) {
        mPullUp = pullUp;
    }

    /**
     * 显示刷新头并回调 onRefresh
     */
    public void autoRefresh() {
        mPullUpY = 0;
        // mRefreshDist is 0 until the first layout; onLayout sets mPullDownY again while
        // REFRESHING, so calling this early still opens the header fully.
        mPullDownY = mRefreshDist;
        changeState(REFRESHING);
        requestLayout();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * 刷新结束：0 成功，其他失败
     */
    public void refreshFinish(int result) {
        finish();
    }

    /**
     * 加载结束：0 成功，1 失败，2 没有更多数据
     */
    public void loadmoreFinish(int result) {
        finish();
    }

    /**
     * 刷新/加载结束即收起刷新头与底部
     */
    private void finish() {
        // Offsets return to 0 at once; the next layout moves header and footer out of view with no
        // animation.
        mPullDownY = 0;
        mPullUpY = 0;
        changeState(INIT);
        requestLayout();
    }

    private void changeState(int state) {
        mState = state;
        // Header and footer are both updated on every change, so whichever is not being pulled
        // shows its idle text.
        updateView(getChildAt(0), state == RELEASE_TO_REFRESH ? "释放立即刷新" : state == REFRESHING ? "正在刷新..." : "下拉刷新",
                state == REFRESHING);
        updateView(getChildAt(2), state == RELEASE_TO_LOAD ? "释放立即加载" : state == LOADING ? "正在加载..." : "上拉加载更多",
                state == LOADING);
    }

    /**
     * A null view, such as a missing footer at index 2, is skipped, and so are missing icons
     * inside it.
     */
    private void updateView(View view, String text, boolean refreshing) {
        if (view == null) {
            return;
        }
        setStateText(view, text);
        View pullIcon = view.findViewById(R.id.pull_icon);
        View refreshingIcon = view.findViewById(R.id.refreshing_icon);
        if (pullIcon != null) {
            pullIcon.setVisibility(refreshing ? View.INVISIBLE : View.VISIBLE);
        }
        if (refreshingIcon != null) {
            refreshingIcon.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
            if (refreshing) {
                // The rotation restarts on each changeState into REFRESHING or LOADING and is
                // cleared on leaving it.
                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotating);
                refreshingIcon.startAnimation(rotate);
            } else {
                refreshingIcon.clearAnimation();
            }
        }
    }

    private void setStateText(View view, String text) {
        View state = view == null ? null : view.findViewById(R.id.state_tv);
        if (state instanceof TextView) {
            ((TextView) state).setText(text);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(1);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts measuring from here; offsets from an earlier drag are kept.
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 拉动距离按一半计算，有阻尼感
                float dy = (ev.getY() - mLastY) / 2;
                // With the halving, a 40 px finger move shifts the header 20 px; mLastY updates on
                // every move so dy stays incremental.
                mLastY = ev.getY();
                // Only the idle and release-armed states respond to dragging; during REFRESHING or
                // LOADING the event goes straight to the content.
                if (content == null || (mState != INIT && mState != RELEASE_TO_REFRESH && mState != RELEASE_TO_LOAD)) {
                    break;
                }
                // An open header keeps taking moves in both directions; a new pull-down needs a
                // downward move, pull-down enabled, no open footer and content that cannot scroll
                // further up.
                if (mPullDownY > 0 || (dy > 0 && mPullDown && mPullUpY == 0 && !content.canScrollVertically(-1))) {
                    // Clamped at 0, so dragging back up closes the header but never drives it
                    // negative.
                    mPullDownY = Math.max(0, mPullDownY + dy);
                    changeState(mPullDownY >= mRefreshDist ? RELEASE_TO_REFRESH : INIT);
                } else if (mPullUpY < 0 || (dy < 0 && mPullUp && !content.canScrollVertically(1))) {
                    mPullUpY = Math.min(0, mPullUpY + dy);
                    // With mLoadmoreDist at 180 px, pulling up 200 px leaves mPullUpY at -200, so
                    // a release will load.
                    changeState(-mPullUpY >= mLoadmoreDist ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                requestLayout();
                // 拉动中，内容视图不再处理这次触摸
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past a threshold pins the offset at exactly that distance and fires
                // the matching callback once.
                if (mState == RELEASE_TO_REFRESH) {
                    mPullDownY = mRefreshDist;
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (mState == RELEASE_TO_LOAD) {
                    mPullUpY = -mLoadmoreDist;
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (mState == INIT) {
                    mPullDownY = 0;
                    mPullUpY = 0;
                }
                requestLayout();
                break;
        }
        // The possibly cancelled event still goes to the children, and true is returned so the
        // later moves of the gesture keep arriving here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = getChildAt(0);
        View content = getChildAt(1);
        View footer = getChildAt(2);
        if (header == null || content == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // 60dp in pixels: at density 3 this is 180 px, so a 150 px header still needs a 180 px
        // pull.
        float minDist = 60 * getResources().getDisplayMetrics().density;
        mRefreshDist = Math.max(header.getMeasuredHeight(), minDist);
        mLoadmoreDist = footer == null ? minDist : Math.max(footer.getMeasuredHeight(), minDist);
        // Keeps the header fully shown while refreshing even if its measured height changed.
        if (mState == REFRESHING) {
            mPullDownY = mRefreshDist;
        }
        // Normally one offset is 0; mPullDownY at 120 puts the content top at 120 and the header
        // just above it, from 120 minus its height up to 120.
        int offset = (int) (mPullDownY + mPullUpY);
        header.layout(0, offset - header.getMeasuredHeight(), header.getMeasuredWidth(), offset);
        content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
        if (footer != null) {
            int top = offset + content.getMeasuredHeight();
            footer.layout(0, top, footer.getMeasuredWidth(), top + footer.getMeasuredHeight());
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
