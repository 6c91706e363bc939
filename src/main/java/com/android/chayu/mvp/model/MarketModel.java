/*
 * Declares marketplace GET endpoints under shiji, goods and shipping; none of them sends a body.
 * The seller listing calls take paging plus gid, attribute, catid and letter filters as Strings,
 * and a filter passed as null is left out of the query rather than sent empty. shiji/seller serves
 * both the filtered list and a single seller's detail. The parameter set and the declared entity
 * type decide which of the two the caller gets back.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.market.MarketFindCategoryEntity;
import com.android.chayu.mvp.entity.market.MarketFindEntity;
import com.android.chayu.mvp.entity.market.MarketIndexEntity;
import com.android.chayu.mvp.entity.market.MarketIndexEntityNew;
import com.android.chayu.mvp.entity.market.MarketMasterDetailEntity;
import com.android.chayu.mvp.entity.market.MarketMasterEntity;
import com.android.chayu.mvp.entity.market.MarketMasterSJEntity;
import com.android.chayu.mvp.entity.market.MarketProductListEntity;
import com.android.chayu.mvp.entity.market.OrderShippingEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MarketModel {

    /**
     * Takes no subversion; getMarketIndexNew uses the shiji/index path instead.
     */
    @GET("shiji")
    Observable<MarketIndexEntity> getMarketIndex();


    @GET("shiji/index")
    Observable<MarketIndexEntityNew> getMarketIndexNew(@Query("subversion") String subversion);

    /**
     * Parameters enter the query in declaration order, giving for example
     * shiji/seller?pageNo=1&pageSize=20&gid=3, with any null filter dropped.
     */
    @GET("shiji/seller")
    Observable<MarketMasterEntity> getMarketSeller(@Query("pageNo") String pageNo,
                                                   @Query("pageSize") String pageSize,
                                                   @Query("gid") String gid,
                                                   @Query("attribute") String attribute,
                                                   @Query("catid") String catid,
                                                   @Query("letter") String letter);


    /**
     * Same six filters as getMarketSeller, sent to shiji/seller_sj_list and converted into
     * MarketMasterSJEntity.
     */
    @GET("shiji/seller_sj_list")
    Observable<MarketMasterSJEntity> getMarketSellerSJ(@Query("pageNo") String pageNo,
                                                       @Query("pageSize") String pageSize,
                                                       @Query("gid") String gid,
                                                       @Query("attribute") String attribute,
                                                       @Query("catid") String catid,
                                                       @Query("letter") String letter);

    /**
     * Same path as getMarketSeller but with only id, so the reply is read as
     * MarketMasterDetailEntity; MingXingModel.getMaketMasterMingXingDetail calls this path too,
     * with subversion added.
     */
    @GET("shiji/seller")
    Observable<MarketMasterDetailEntity> getMarketSellerDetail(@Query("id") String id);


    /**
     * Pages goods by sellerId; pageNo and pageSize are Strings that the caller formats.
     */
    @GET("shiji/seller_goods_list")
    Observable<MarketProductListEntity> getMarketProductList(@Query("pageNo") String pageNo,
                                                             @Query("pageSize") String pageSize,
                                                             @Query("sellerId") String sellerId);


    /**
     * 提供查找页面  顶部搜索栏  渲染所需要的全部数据
     */
    @GET("goods/list_search_bar")
    Observable<MarketFindCategoryEntity> getMarketFindCategoryData();


    /**
     * 查找 所需要的结果单页面
     */
    @GET("goods/lists")
    Observable<MarketFindEntity> getMarketFindList(@Query("catid") String catId,
                                                   @Query("produceid") String produceid,
                                                   @Query("attributeid") String attributeid,
                                                   @Query("sort") String sort,
                                                   @Query("pageNo") String pageNo,
                                                   @Query("pageSize") String pageSize);


    /**
     * All four values, param and sign included, go into the URL query unchanged; this interface
     * neither builds nor checks them.
     */
    @GET("shipping/order_shipping")
    Observable<OrderShippingEntity> getOrderShipping(@Query("addressId") String addressId,
                                                     @Query("param") String param,
                                                     @Query("sign") String sign,
                                                     @Query("subversion") String subversion);
}
