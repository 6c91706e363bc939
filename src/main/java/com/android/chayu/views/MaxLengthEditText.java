/*
 * Appends a 140-character LengthFilter after construction unless the filters from the layout
 * already contain a LengthFilter, and keeps existing filters ahead of it.
 */
package com.android.chayu.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 限制输入长度的 EditText：布局未设 android:maxLength 时最多 140 字。
 */
public class MaxLengthEditText extends EditText {

    private static final int DEFAULT_MAX_LENGTH = 140;

    public MaxLengthEditText(Context context) {
        this(context, null);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] filters = getFilters();
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                return;
            }
        }
        // Copies into an array one slot longer because setFilters replaces the entire filter list.
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter.LengthFilter(DEFAULT_MAX_LENGTH);
        setFilters(newFilters);
    }
}
