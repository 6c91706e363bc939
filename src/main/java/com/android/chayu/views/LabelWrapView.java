/*
 * A FlowLayout subclass with only pass-through constructors, so its children wrap into rows by
 * FlowLayout's rules.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的标签容器（商品规格、茶品标签）。
 */
public class LabelWrapView extends FlowLayout {

    public LabelWrapView(Context context) {
        super(context);
    }

    public LabelWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
