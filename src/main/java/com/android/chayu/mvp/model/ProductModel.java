/*
 * Declares the product read endpoints as a Retrofit service; each method issues one GET and
 * returns an Observable that runs the request on subscription and emits the parsed entity.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.product.ProductCommentEntity;
import com.android.chayu.mvp.entity.product.ProductDetailEntity;
import com.android.chayu.mvp.entity.product.ProductLevelListEntity;
import com.android.chayu.mvp.entity.product.ProductTopListEntity;
import com.android.chayu.mvp.entity.product.ShippingEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ProductModel {
    @GET("goods/detail")
    Observable<ProductDetailEntity> getProductDetail(@Query("id") String id);

    /**
     * The five int parameters are always written to the URL, so callers must pass a value even for
     * unused filters; only subversion can be dropped by passing null.
     */
    @GET("goods/lists_level")
    Observable<ProductLevelListEntity> getProductLevelList(@Query("level") int level, @Query("catid") int catid,
                                                           @Query("sort") int sort, @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize, @Query("subversion") String subversion);

    @GET("goods/lists_sale_top")
    Observable<ProductTopListEntity> getProductTopList(@Query("tagid") int tagid, @Query("type") String type, @Query("subversion") String subversion);

    /**
     * pageNo and pageSize are Strings here, unlike the int paging of getProductLevelList.
     */
    @GET("goods/comment")
    Observable<ProductCommentEntity> getProductComment(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("goodsId") String goodsId);

    /**
     * The Java parameter is named id, but it is sent under the query key goodsId.
     */
    @GET("shipping")
    Observable<ShippingEntity> getShipping(@Query("goodsId") String id);
}
