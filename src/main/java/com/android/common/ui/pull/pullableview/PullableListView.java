/*
 * A plain ListView subclass for use inside the pull-to-refresh layout; it adds no behavior of its
 * own, and each constructor only forwards to the matching ListView constructor.
 */
package com.android.common.ui.pull.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * PullToRefreshLayout 中的列表（是否可拉动由 canScrollVertically 判断）
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
