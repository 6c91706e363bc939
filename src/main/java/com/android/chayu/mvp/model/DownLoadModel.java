/*
 * Fetches any URL with a plain GET; @Streaming leaves the ResponseBody unbuffered for the caller
 * to read.
 */
package com.android.chayu.mvp.model;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownLoadModel {


    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);


}
