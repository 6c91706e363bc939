/*
 * Declares the home screen endpoints, most of which take no arguments. getHomeIndex and
 * getHomeIndexNew hit the same index path and differ only in the subversion query and in the
 * entity the reply is converted into.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.home.HomeDialogEntity;
import com.android.chayu.mvp.entity.home.HomeIndexEntity;
import com.android.chayu.mvp.entity.home.HomeIndexListNewEntity;
import com.android.chayu.mvp.entity.home.HomeIndexNewEntity;
import com.android.chayu.mvp.entity.home.StartAddPageEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeModel {

    @GET("index")
    Observable<HomeIndexEntity> getHomeIndex();

    @GET("index")
    Observable<HomeIndexNewEntity> getHomeIndexNew(@Query("subversion") String subversion);

    /**
     * 首页列表
     */
    @GET("index/lists")
    Observable<HomeIndexListNewEntity> getHomeIndexList(@Query("subversion") String subversion,
                                                        @Query("pageNo") String pageNo,
                                                        @Query("pageSize") String pageSize);

    @GET("device/start_popup")
    Observable<HomeDialogEntity> getHomePop();


    /**
     * POST with no field or body parameters, so an empty request body is sent.
     */
    @POST("user/coupon")
    Observable<BaseEntity> getCoupon();


    /**
     * Parameterless GET, converted into StartAddPageEntity.
     */
    @GET("device/start_add_page")
    Observable<StartAddPageEntity> getStartAddPage();
}
