/*
 * Only makes the views-package FlowLayout available under this package; both constructors forward
 * unchanged.
 */
package com.android.chayu.views.flowLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TagFlowLayout 的基类，即 views.FlowLayout 的换行排列。
 */
public class FlowLayout extends com.android.chayu.views.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
