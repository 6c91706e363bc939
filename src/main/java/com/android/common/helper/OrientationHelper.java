/*
 * Supports Activities whose theme is translucent or floating: one method reads those two theme
 * flags, and the other forces the Activity's recorded screen orientation to unspecified through
 * reflection. Neither method calls the other.
 */
package com.android.common.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * 兼容 Android 8.0：透明或浮动的 Activity 固定方向时会崩溃
 */
public class OrientationHelper {

    /**
     * 主题是否为透明或浮动窗口
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray array = activity.obtainStyledAttributes(
                new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        // Either flag is enough; an attribute absent from the theme counts as false.
        boolean result = array.getBoolean(0, false) || array.getBoolean(1, false);
        // The TypedArray is pooled and has to be recycled before returning.
        array.recycle();
        return result;
    }

    /**
     * 把 Activity 的固定方向改为不指定
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            // Reaches the private mActivityInfo field by reflection; any failure, such as the
            // field not existing, returns false instead of throwing.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
