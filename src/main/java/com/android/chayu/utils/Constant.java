package com.android.chayu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.common.BaseApplication;

import okhttp3.HttpUrl;

/**
 * 常量与网络状态判断
 */
public class Constant {
    /**
     * 选图页已选图片数，页面返回时清零
     */
    public static int LASTSIZE = 0;

    public static class Urls {
        /**
         * 客服聊天 WebSocket 地址(设置)：默认是接口地址下的 kefu，http 换成 ws、https 换成 wss，
         * 如 http://host:8080/ 得到 ws://host:8080/kefu；可整体改设
         */
        public static String BASE_KEFU = kefuUrl();
    }

    /**
     * 收银台当前订单(支付页关闭时据此回传结果)
     */
    public static class CashierOrderType {
        public static int mOrderType;
        public static String mOrderSn;
    }

    private static String kefuUrl() {
        BaseApplication application = BaseApplication.getInstance();
        HttpUrl base = application == null ? null : HttpUrl.parse(application.getBaseUrl());
        return base == null ? null : base.resolve("kefu").toString().replaceFirst("^http", "ws");
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
