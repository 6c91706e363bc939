/*
 * Declares the user favorites endpoints on the single path user/favorite: GET lists favorites,
 * DELETE removes them and POST adds one, each returning an Observable that requests on
 * subscription.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.DoBaseEntity;
import com.android.chayu.mvp.entity.user.collect.UserCollectFavoriteEntity;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserCollectModel {
    @GET("user/favorite")
    Observable<UserCollectFavoriteEntity> getUserCollectFavorite(@Query("id") String id, @Query("pageNo") String pageNo,
                                                                 @Query("pageSize") String pageSize);

    /**
     * Takes ids as one String sent under the key ids, together with type.
     */
    @DELETE("user/favorite")
    Observable<DoBaseEntity> deleteUserCollectFavorite(@Query("ids") String ids, @Query("type") String type);

    /**
     * Adds one item through a form body with itemid and type, both Strings, so either is omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("user/favorite")
    Observable<DoBaseEntity> postUserCollectFavorite(@Field("itemid") String itemid, @Field("type") String type);
}
