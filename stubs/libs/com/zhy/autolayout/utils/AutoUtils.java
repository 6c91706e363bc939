// Stand-in for the AutoLayout library (not served by any registry): sizes are not rescaled, so autoSize leaves the view as laid out.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    // 原库按设计稿宽度缩放 view 的尺寸；这里保持布局里写的尺寸
    public static void autoSize(View view) {
    }
}
