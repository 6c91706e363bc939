/*
 * Declares one Retrofit GET on shiji/collection that sends String paging values and emits the
 * parsed MarketHeJiListEntity on subscription.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.market.MarketHeJiListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ShiJiHeJiModel {
    @GET("shiji/collection")
    Observable<MarketHeJiListEntity> getShiJiHeJiListData(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
}
