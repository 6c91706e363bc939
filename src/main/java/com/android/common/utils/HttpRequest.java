/*
 * Sends xUtils HTTP requests asynchronously and relays the outcome to an IOAuthCallBack. post and
 * get prefix DbConst.mBaseUrl, call onStart synchronously, then give the request to a fresh
 * HttpUtils whose RequestCallBack forwards the library's failure message to onFailue and the body
 * string to onSuccess. postUrl takes a full URL as given and does not call onStart.
 */
package com.android.common.utils;

import com.android.common.DbConst;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class HttpRequest {
    public static void post(String url, RequestParams params, final IOAuthCallBack callBack){

        // Plain string concatenation, so the path must suit the base's trailing separator, and a
        // null url appends the text null.
        url = DbConst.mBaseUrl + url;

        // An empty RequestParams replaces null so send always gets an object to build the request
        // from.
        if(params == null){
            params = new RequestParams();
        }

        // Fires on the caller's thread before anything is sent; a null callBack throws here and no
        // request is made.
        callBack.onStart();

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        // Connect and socket-read timeouts of 25000 ms each; get leaves both at the HttpUtils
        // defaults.
        httpUtils.configTimeout(25000);
        httpUtils.configSoTimeout(25000);
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String msg) {
                callBack.onFailue(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                // result.result is the response body as a String.
                callBack.onSuccess(result.result);
            }
        });
    }

    public static void get(String url, RequestParams params, final IOAuthCallBack callBack){

        url = DbConst.mBaseUrl + url;

        if(params == null){
            params = new RequestParams();
        }

        callBack.onStart();

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String msg) {
                callBack.onFailue(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                callBack.onSuccess(result.result);
            }
        });
    }
    public static void postUrl(String url, RequestParams params, final IOAuthCallBack callBack){

        if(params == null){
            params = new RequestParams();
        }


        HttpUtils httpUtils = new HttpUtils();
        // Cache expiry is 60000 ms here, against 10000 ms in post and get.
        httpUtils.configCurrentHttpCacheExpiry(60000);
        httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String msg) {
                callBack.onFailue(msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                callBack.onSuccess(result.result);
            }
        });
    }
}
