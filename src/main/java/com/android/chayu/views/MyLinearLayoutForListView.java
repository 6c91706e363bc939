/*
 * A LinearLayoutForListView subclass with only pass-through constructors, so it rebuilds its rows
 * from the adapter exactly as the parent does.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 众筹咨询列表用的 LinearLayoutForListView。
 */
public class MyLinearLayoutForListView extends LinearLayoutForListView {

    public MyLinearLayoutForListView(Context context) {
        super(context);
    }

    public MyLinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
