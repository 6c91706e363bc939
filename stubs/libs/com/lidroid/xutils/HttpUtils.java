// Stand-in for the xUtils library (not served by any registry): sends the request through okhttp3 and answers on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient sClient = new OkHttpClient();

    private final OkHttpClient.Builder mBuilder = sClient.newBuilder();

    // 不做响应缓存，每次都真正请求
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    public HttpUtils configTimeout(int timeout) {
        mBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        mBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    // 异步请求，结果回到主线程；非 2xx 算失败
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        // The params argument is never read, unlike xUtils, which puts RequestParams into the
        // query or body. A POST here goes out with an empty form body. This send returns nothing,
        // where the xUtils send returns an HttpHandler.
        Request.Builder request = new Request.Builder().url(url);
        if (method == HttpRequest.HttpMethod.POST) {
            request.post(new FormBody.Builder().build());
        }
        mBuilder.build().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code() + " " + response.message(), null));
                        return;
                    }
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>(body));
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final RequestCallBack<String> callBack, final HttpException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
