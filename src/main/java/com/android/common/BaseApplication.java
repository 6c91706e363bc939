/*
 * Keeps the most recently constructed Application in a static for getInstance. Holds the API base
 * URL in a static that setBaseUrl rewrites and DbConst mirrors. The other getters return fixed
 * storage and paging settings.
 */
package com.android.common;

import android.app.Application;
import android.os.Environment;

/**
 * Application 基类：保存实例，提供接口地址与分页设置。
 * 接口地址是一个设置：默认取系统属性 "app.base.url"，可用 setBaseUrl 改写（测试与启动器指向本机的替身服务）。
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;
    /**
     * Read once, when the class loads.
     */
    static String sBaseUrl = normalize(System.getProperty("app.base.url", "http://localhost/"));

    public BaseApplication() {
        sInstance = this;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    /**
     * 设置接口地址，补全结尾的 "/"（Retrofit 要求）；DbConst.mBaseUrl 随之改变
     */
    public static void setBaseUrl(String url) {
        sBaseUrl = normalize(url);
        // DbConst copies the value only when it is initialised, so it is reassigned here to stay
        // equal.
        DbConst.mBaseUrl = sBaseUrl;
    }

    private static String normalize(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * 存储根目录
     */
    public String getAbsolutePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 应用在存储根目录下的文件夹名
     */
    public String getFileFolder() {
        return "chayu";
    }

    /**
     * 服务器分页的第一页页码
     */
    public int getFirstPageIndex() {
        return 1;
    }

    /**
     * 每页条数
     */
    public int getFirstPageSize() {
        return 10;
    }
}
