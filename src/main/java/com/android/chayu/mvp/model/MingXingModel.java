/*
 * Declares GET endpoints for the mingxing section and for seller detail lists under shiji. Several
 * calls take pageNo, pageSize and gid as int, so those values are always present in the query,
 * while String values are dropped when null. mingxing/collection backs three methods, and the
 * arguments plus the declared entity type decide which shape the reply is converted into.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.market.MaketMasterMingXingDetailEntity;
import com.android.chayu.mvp.entity.market.MaketMasterMingXingDetailListEntity;
import com.android.chayu.mvp.entity.mingxing.CangPinListEntity;
import com.android.chayu.mvp.entity.mingxing.HeJiDetaiEntity;
import com.android.chayu.mvp.entity.mingxing.HeJiListEntity;
import com.android.chayu.mvp.entity.mingxing.MingXingDetailEntity;
import com.android.chayu.mvp.entity.mingxing.MingXingDetailProductListEntity;
import com.android.chayu.mvp.entity.mingxing.MingXingListEntity;
import com.android.chayu.mvp.entity.mingxing.RenWuHeJiDetailEntity;
import com.android.chayu.mvp.entity.mingxing.ZuoPinListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MingXingModel {

    /**
     * The parameter is named dos because do is a reserved word; the query key stays do.
     */
    @GET("mingxing")
    Observable<MingXingListEntity> getMingXingData(@Query("do") String dos,
                                                   @Query("catid") String catid);

    /**
     * int paging means a caller cannot omit pageNo or pageSize; a zero is sent as 0.
     */
    @GET("mingxing/cangpin")
    Observable<CangPinListEntity> getCangPinData(@Query("catid") String catid,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("pageSize") int pageSize);


    /**
     * Same shape as getCangPinData, on mingxing/zuopin.
     */
    @GET("mingxing/zuopin")
    Observable<ZuoPinListEntity> getZuopinData(@Query("catid") String catid,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize);


    /**
     * List form of mingxing/collection, selected by gid with no id; gid is an int, so it is always
     * sent.
     */
    @GET("mingxing/collection")
    Observable<HeJiListEntity> getHeJiData(@Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize,
                                           @Query("gid") int gid);


    /**
     * Sends the same request as getRenWuHeJiDetailData; only the entity the reply is converted
     * into differs.
     */
    @GET("mingxing/collection")
    Observable<HeJiDetaiEntity> getHeJiDetailData(@Query("id") String id,
                                                  @Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize);


    /**
     * Use this one when the same collection reply should be read as RenWuHeJiDetailEntity.
     */
    @GET("mingxing/collection")
    Observable<RenWuHeJiDetailEntity> getRenWuHeJiDetailData(@Query("id") String id,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    /**
     * Paging here is String-typed, unlike the int paging above, and order is passed unchanged.
     */
    @GET("mingxing/goods_list")
    Observable<MingXingDetailProductListEntity> getMingXingDetailProductListData(@Query("sellerUid") String sellerUid,
                                                                                 @Query("order") String order,
                                                                                 @Query("pageNo") String pageNo,
                                                                                 @Query("pageSize") String pageSize);


    /**
     * Targets shiji rather than mingxing and adds subversion between order and paging.
     */
    @GET("shiji/seller_detail_goods_list")
    Observable<MaketMasterMingXingDetailListEntity> getMasterMingXingDetailProductListData(@Query("sellerId") String sellerId,
                                                                                           @Query("order") String order,
                                                                                           @Query("subversion") String subversion,
                                                                                           @Query("pageNo") String pageNo,
                                                                                           @Query("pageSize") String pageSize);

    /**
     * Fetches a single seller by id on mingxing/seller.
     */
    @GET("mingxing/seller")
    Observable<MingXingDetailEntity> getMingXingDetail(@Query("id") String id);


    /**
     * Same path and id as MarketModel.getMarketSellerDetail plus subversion, read into a different
     * entity.
     */
    @GET("shiji/seller")
    Observable<MaketMasterMingXingDetailEntity> getMaketMasterMingXingDetail(@Query("id") String id,
                                                                             @Query("subversion") String subversion);
}
