/*
 * Turns off all touch handling of the vertical pager. Both handlers return false, so events are
 * left to the children and parent, and pages change only through setCurrentItem.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不响应手势的竖直 ViewPager，只由 setCurrentItem 切换页面（众筹详情上下两半）。
 */
public class NoTouchVerticalViewPager extends VerticalViewPager {

    public NoTouchVerticalViewPager(Context context) {
        super(context);
    }

    public NoTouchVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
