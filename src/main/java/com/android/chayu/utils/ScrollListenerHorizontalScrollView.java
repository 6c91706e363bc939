/*
 * Horizontal scroll view that reports IDLE, TOUCH_SCROLL or FLING to one listener, and can snap to
 * page boundaries. Move events report TOUCH_SCROLL and cancel any pending poll. On lift,
 * scrollRunnable polls getScrollX every 50 ms, reporting FLING while the position changes and IDLE
 * once two reads match. setScrollStateChangedWith installs a listener that snaps on IDLE.
 */
package com.android.chayu.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

    /**
     ----------------------------------
     -------------滚动接口-------------
     ----------------------------------*/
    public static enum ScrollType{
        IDLE,TOUCH_SCROLL,FLING
    }
    public static interface ScrollViewListener{
        public void onScrollChanged(ScrollType scrollType);
    }
    /**
     * Holds a single listener. setScrollStateChangedWith replaces it.
     */
    private ScrollViewListener mScrollViewListener;
    private Handler mHandler = new Handler();
    //当前的ScrollX
    private int mCurrentX = -9999999;
    private ScrollType mScrollType = ScrollType.IDLE;

    /**
     ----------------------------------
     -------------构造函数-------------
     ----------------------------------*/

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     ----------------------------------
     -------------外部方法-------------
     ----------------------------------*/

    //重写触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                ScrollType scrollType = ScrollType.TOUCH_SCROLL;
                this.mScrollType = scrollType;
                if(this.mScrollViewListener != null){
                    this.mScrollViewListener.onScrollChanged(scrollType);
                }
                // Cancels a poll chain left from an earlier lift, so a drag is not reported as
                // FLING or IDLE.
                this.mHandler.removeCallbacks(this.scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                // post runs the first check on the next loop pass, not after the delay.
                this.mHandler.post(this.scrollRunnable);
                break;
            default:
                break;
        }
        // The super result is returned, so normal scrolling and flinging still happen.
        return super.onTouchEvent(ev);
    }

    private int scrollDealy = 50;
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Two equal reads, 50 ms apart, mean the view has stopped.
            if (getScrollX() == mCurrentX) {
                mScrollType = ScrollType.IDLE;
                if(mScrollViewListener != null){
                    mScrollViewListener.onScrollChanged(mScrollType);
                }
                mHandler.removeCallbacks(this);
            }else {
                mScrollType = ScrollType.FLING;
                if(mScrollViewListener != null){
                    mScrollViewListener.onScrollChanged(mScrollType);
                }
                // Stores the position for the next comparison and polls again after scrollDealy
                // ms.
                mCurrentX = getScrollX();
                mHandler.postDelayed(this, scrollDealy);
            }
        }
    };

    //设置监听
    public void setScrollStateChangedWith(final int pageWidth) {
        // Replaces any listener with one that snaps to pages of width pageWidth. pageWidth must be
        // at least 2, or the pageWidth / 2 division fails. Example with 300: scrollX 470 gives page
        // 1, remainder 170 / 150 = 1, so page 2 and a scroll to 600. scrollX 440 gives remainder
        // 140 / 150 = 0, so a scroll to 300.
        mScrollViewListener = new ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollType scrollType) {
                // Only IDLE snaps, so nothing moves during a drag or fling.
                if (scrollType == ScrollType.IDLE) {
                    int mPageScroll = getScrollX() / pageWidth;
                    if (getScrollX() % pageWidth / (pageWidth / 2) > 0) {
                        mPageScroll++;
                    }
                    //是第一个时,滚动距离再减去40
                    if(mPageScroll == 0){
                        smoothScrollTo(mPageScroll * pageWidth-40, 0);
                    }else {
                        smoothScrollTo(mPageScroll * pageWidth + mPageScroll * 0, 0);
                    }

                }
            }
        };
    }


}
