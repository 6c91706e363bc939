/*
 * Colors the status bar and chooses light or dark icons for it. Below Lollipop nothing changes.
 * From Lollipop on, the translucent flag is cleared and the window is allowed to draw the bar
 * background, without which setStatusBarColor has no effect. The icon color only switches from
 * Marshmallow on, where the light-status-bar flag is toggled on the decor view and the other
 * system UI flags are kept.
 */
package com.android.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarUtil {

    /**
     * @param colorId     状态栏背景色资源
     * @param isWhiteText true 白色文字图标（深色背景），false 深色文字图标（浅色背景，6.0 以上）
     */
    public static void setStatusBar(Activity activity, int colorId, boolean isWhiteText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(isWhiteText ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
