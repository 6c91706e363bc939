/*
 * Adds the device, agent, version and session query parameters to every request whose host equals
 * the configured base URL's host. Requests to any other host, or made while the base URL cannot be
 * parsed, go out unchanged. The stored values are read from preferences on each request, so a
 * newly saved session id applies to the next call.
 */
package com.android.chayu.mvp.interceptor;

import android.content.Context;

import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.BaseApplication;
import com.android.common.helper.StringHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给发往接口主机的每个请求加上公共参数，与网页 setCookier 拼接的一致：
 * imei(设备标识 AppUUID)、agent=5(安卓)、versionName、sessionid(登录会话)
 */
public class LoginInterceptor implements Interceptor {
    private Context mContext;

    public LoginInterceptor(Context context) {
        // Keeps the application context so the interceptor does not hold on to whichever Activity
        // or service built it.
        mContext = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl base = HttpUrl.parse(BaseApplication.getInstance().getBaseUrl());
        // 其他主机(图片、安装包等)不带会话信息
        if (base == null || !base.host().equals(request.url().host())) {
            return chain.proceed(request);
        }
        // setQueryParameter replaces any value of the same name already in the URL rather than
        // adding a second one. The stored preferences must be strings or the casts throw.
        HttpUrl url = request.url().newBuilder()
                .setQueryParameter("imei", (String) SharedPreferencesUtils.getParameter(mContext, "AppUUID", ""))
                .setQueryParameter("agent", "5")
                .setQueryParameter("versionName", StringHelper.getVersionName(mContext))
                .setQueryParameter("sessionid", (String) SharedPreferencesUtils.getParameter(mContext, "Sessionid", ""))
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
