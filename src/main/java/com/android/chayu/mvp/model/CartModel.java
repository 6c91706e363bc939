/*
 * Declares the cart endpoints, all on the cart path family and all sending subversion as a query
 * parameter, even on POST and PUT. Reads use GET, adding uses a form-encoded POST, quantity
 * changes use a form-encoded PUT, and removal uses DELETE with query parameters only. Each call
 * returns a cold Observable, so nothing is sent until it is subscribed.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.cart.ShoppingCartCountEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartListsEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartNumberEntity;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface CartModel {

    @GET("cart/count")
    Observable<ShoppingCartCountEntity> getShoppingCartCount(@Query("subversion") String subversion);

    /**
     * Form encoding puts specDataId, num and type in the body while subversion stays in the URL;
     * the reply reuses the count entity that getShoppingCartCount returns.
     */
    @FormUrlEncoded
    @POST("cart")
    Observable<ShoppingCartCountEntity> addShoppingCart(@Query("subversion") String subversion,
                                                        @Field("specDataId") String specDataId,
                                                        @Field("num") String num,
                                                        @Field("type") String type);

    /**
     * DELETE carries no body here, so any set of items has to fit into the single specDataIds and
     * types strings of the query.
     */
    @DELETE("cart")
    Observable<ShoppingCartNumberEntity> deleteShoppingCart(@Query("subversion") String subversion,
                                                            @Query("specDataIds") String specDataIds,
                                                            @Query("types") String types);

    /**
     * Same fields as addShoppingCart but sent as PUT, returning the number entity that
     * deleteShoppingCart also uses.
     */
    @FormUrlEncoded
    @PUT("cart")
    Observable<ShoppingCartNumberEntity> putShoppingCartCount(@Query("subversion") String subversion,
                                                              @Field("specDataId") String specDataId,
                                                              @Field("num") String num,
                                                              @Field("type") String type);

    @GET("cart/lists")
    Observable<ShoppingCartListsEntity> getShoppingCartLists(@Query("subversion") String subversion,
                                                             @Query("pageNo") String pageNo,
                                                             @Query("pageSize") String pageSize);

    /**
     * Plain GET on cart, the same path that the POST, PUT and DELETE calls above target; only the
     * HTTP method tells them apart.
     */
    @GET("cart")
    Observable<ShoppingCartEntity> getShoppingCart(@Query("subversion") String subversion);
}
