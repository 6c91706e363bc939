/*
 * Builds one shared OkHttp client and, on demand, one Retrofit on top of it. The first getInstance
 * call with a non-null context runs the private constructor, which stores the client in the static
 * mClient. getRetrofit then adds the base URL, a Gson converter and an RxJava call adapter, so
 * getInstance must run before getRetrofit or any read of mClient.
 */
package com.android.chayu.mvp;

import android.content.Context;

import com.android.chayu.mvp.http.cookie.PersistentCookieJar;
import com.android.chayu.mvp.http.cookie.cache.SetCookieCache;
import com.android.chayu.mvp.http.cookie.persistence.SharedPrefsCookiePersistor;
import com.android.chayu.mvp.interceptor.HostInterceptor;
import com.android.chayu.mvp.interceptor.LoginInterceptor;
import com.android.common.BaseApplication;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {
    /**
     * Null until the first getInstance call with a non-null context; after that it holds the
     * client built in the constructor.
     */
    public static OkHttpClient mClient;
    private static RetrofitService instance;
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;

    /**
     * 读取或写数据超时时间/秒
     */
    private static final int DEFAULT_WRITEORREAD_TIMEOUT = 30;
    private Retrofit mRetrofit;

    /**
     * A null context returns null and builds nothing. Otherwise only the first context builds the
     * client, and later contexts are ignored.
     */
    public static RetrofitService getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new RetrofitService(context);
        }
        return instance;
    }

    private RetrofitService(Context context) {
        // The cache is 100 * 1024 * 1024 = 104,857,600 bytes in the HttpCache folder. Interceptors
        // run in the order they are added, so LoginInterceptor sees each request before
        // HostInterceptor does.
        mClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "HttpCache"), 100 * 1024 * 1024))
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITEORREAD_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_WRITEORREAD_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new LoginInterceptor(context))
                .addInterceptor(new HostInterceptor(context))
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context)))
                .build();
    }

    /**
     * The base URL is read only on the first call, so a later change in BaseApplication is not
     * seen. Retrofit rejects a base URL that is null or that does not end in a slash.
     */
    public Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getInstance().getBaseUrl())
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
