/*
 * Answers whether one runtime permission is currently granted. It keeps the application context,
 * so a checker that is held for a long time does not keep an Activity alive.
 */
package com.android.chayu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionsChecker {
    private Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 已获得权限时返回 true
     */
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
