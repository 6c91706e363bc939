/*
 * Keeps a horizontally scrolling tab strip in step with a ViewPager. setViewPager builds one
 * TextView per adapter page and registers a page-change listener. onPageScrolled stores the
 * position and fraction and redraws; onPageSelected recolours the tabs; onDraw paints the
 * indicator, moving it toward the next tab. Each call to setViewPager adds one more listener to
 * the pager.
 */
package com.android.chayu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签条：每页一个标题（PagerAdapter.getPageTitle），点击切页，
 * 当前页标题高亮，底部指示线随翻页滑动；标签放不下时可横向滚动。
 */
public class PagerSlidingTab extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xff893e20;
    private static final int COLOR_NORMAL = 0xff333333;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final float mDensity;
    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentOffset;

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        // A scroll view skips onDraw by default, and the indicator is painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        // All tabs go into this one container, and a child's index equals its page position;
        // onDraw and updateTabColors rely on that.
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * mDensity);
        // A pager with no adapter gets no tabs, but it still gets the listener.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Weight 1, together with fill-viewport, spreads the tabs across the full width when
            // they fit.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                View tab = mTabsContainer.getChildAt(position);
                // Scroll target is the tab's left edge plus the scrolled part of its width, minus
                // half the spare width. E.g. left 300, width 100, offset 0.5 and a 400 px strip
                // give 350 − 150 = 200.
                if (tab != null) {
                    // 让当前标签尽量居中
                    scrollTo((int) (tab.getLeft() + tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2, 0);
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
            }
        });
        // Position and colours are taken from the pager now, so the first draw is correct before
        // any page callback arrives.
        mCurrentPosition = pager.getCurrentItem();
        updateTabColors(mCurrentPosition);
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setSelected(i == selected);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // While dragging toward the next page, both edges slide by the offset. E.g. tab 0..100,
        // next tab 100..180 and offset 0.25 give an indicator from 25 to 120.
        if (next != null && mCurrentOffset > 0) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // The indicator is a 2 dp bar along the bottom edge.
        canvas.drawRect(left, getHeight() - 2 * mDensity, right, getHeight(), mIndicatorPaint);
    }
}
