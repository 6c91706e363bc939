package com.android.common;

/**
 * 公共常量
 */
public class DbConst {
    /**
     * 接口地址，与 BaseApplication.getBaseUrl() 相同，由 BaseApplication.setBaseUrl 同步
     */
    public static String mBaseUrl = BaseApplication.sBaseUrl;
}
