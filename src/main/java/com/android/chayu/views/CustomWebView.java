/*
 * A WebView subclass with only pass-through constructors, so it adds no behaviour of its own.
 */
package com.android.chayu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 众筹回报列表行中显示 HTML 内容的 WebView。
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
