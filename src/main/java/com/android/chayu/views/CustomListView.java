/*
 * Makes the ListView as tall as all its rows by passing an AT_MOST height that never limits it.
 * Integer.MAX_VALUE >> 2 is used because the top two bits of a MeasureSpec hold the mode.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：高度撑开到全部条目，用于嵌套在 ScrollView 中。
 */
public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
