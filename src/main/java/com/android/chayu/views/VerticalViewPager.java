/*
 * Makes a ViewPager page vertically by two changes that work together. A page transformer moves
 * each page vertically instead of horizontally, and touch coordinates are swapped and rescaled so
 * that a vertical drag reads as a horizontal one.
 */
package com.android.chayu.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直翻页的 ViewPager：页面按竖直方向排列，触摸事件交换 x/y 后交给 ViewPager 处理。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消水平位移，改为竖直位移
                page.setTranslationX(page.getWidth() * -position);
                // Together with the X shift, this puts the page at position 1 one full height
                // lower, e.g. Y 800 for an 800 px page.
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth(), height = getHeight();
        if (width > 0 && height > 0) {
            // Rescaling maps the full height onto the full width. E.g. in a 400×800 view, a touch
            // at y=400 becomes x=200.
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, so the same event object
        // reaches children unchanged.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
