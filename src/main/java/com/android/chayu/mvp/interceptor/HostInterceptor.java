/*
 * Requests carrying a url_name header are redirected to the configured API host. The header is
 * removed, and the scheme, host and port are taken from the application's base URL, while path and
 * query stay as requested. Requests without the header pass through untouched.
 */
package com.android.chayu.mvp.interceptor;

import android.content.Context;

import com.android.common.BaseApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按请求头 url_name 切换主机(如微信授权接口 url_name:wx)。这些第三方接口的地址
 * 同样取自接口地址设置，请求头本身不发出。
 */
public class HostInterceptor implements Interceptor {

    public HostInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("url_name") == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader("url_name");
        // The base URL is parsed on every request. If it cannot be parsed, the request still goes
        // out with only the header removed.
        HttpUrl base = HttpUrl.parse(BaseApplication.getInstance().getBaseUrl());
        if (base != null) {
            builder.url(request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build());
        }
        return chain.proceed(builder.build());
    }
}
