/*
 * Makes the GridView as tall as all its rows by giving it an AT_MOST height that never limits it.
 * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits can hold.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度撑开到全部条目，用于嵌套在 ScrollView / ListView 中。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
