/*
 * A RadioGroup subclass with only pass-through constructors, so it behaves exactly like
 * RadioGroup.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 屏幕适配布局中使用的 RadioGroup（众筹、名家的吸顶分类条）。
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
