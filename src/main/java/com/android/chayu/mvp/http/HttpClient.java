/*
 * Runs a GET to an absolute URL on the shared OkHttpClient and reports to an IOAuthCallBack. Every
 * callback is posted through one main-thread Handler: onStart first, then onSuccess with the body
 * text or onFailue with a message.
 */
package com.android.chayu.mvp.http;

import android.os.Handler;
import android.os.Looper;

import com.android.chayu.mvp.RetrofitService;
import com.android.common.BaseApplication;
import com.android.common.utils.IOAuthCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 绝对地址的 GET 请求（JS 支付桥），与接口共用同一个 OkHttpClient，
 * 因此带有会话 Cookie 和公共参数。所有回调都在主线程。
 */
public class HttpClient {
    /**
     * Bound to the main Looper, so posted Runnables run in order on the UI thread, whichever
     * thread they came from.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * JS 桥在子线程调用，onStart 也切回主线程
     */
    public static void get(String url, final IOAuthCallBack callBack) {
        // Posted before the request is even built, so it lands ahead of any result post on the
        // same handler.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        Request request;
        try {
            // OkHttp throws IllegalArgumentException for a malformed or non-http(s) URL; the
            // caller then gets onFailue and no request is sent.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            post(callBack, false, "请求地址错误");
            return;
        }
        // Called for its effect only; its result is ignored, and the static mClient is read next.
        RetrofitService.getInstance(BaseApplication.getInstance());
        RetrofitService.mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callBack, false, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Reads the whole body into memory as text; an IOException during the read
                        // falls to the catch and becomes a failure.
                        post(callBack, true, response.body().string());
                    } else {
                        // A non-2xx answer fails with the code in the message; for example, 404
                        // gives 请求失败(404).
                        post(callBack, false, "请求失败(" + response.code() + ")");
                    }
                } catch (IOException e) {
                    post(callBack, false, "网络异常，请稍后重试");
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // read.
                    response.close();
                }
            }
        });
    }

    /**
     * 支付宝下单地址，与 get 相同
     */
    public static void getUrl(String url, IOAuthCallBack callBack) {
        get(url, callBack);
    }

    private static void post(final IOAuthCallBack callBack, final boolean success, final String content) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.onSuccess(content);
                } else {
                    callBack.onFailue(content);
                }
            }
        });
    }
}
