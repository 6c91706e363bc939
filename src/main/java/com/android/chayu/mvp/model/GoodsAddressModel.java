/*
 * Declares address endpoints on user/address plus the area/lists lookup. Reading uses GET and
 * saving uses a form-encoded POST, while PUT and DELETE pass only id as a query parameter. Only
 * the HTTP method separates the four user/address calls.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.AddressEntity;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.GoodsAddressEntity;
import com.android.chayu.mvp.entity.user.UserAddAddressEntity;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsAddressModel {

    @GET("user/address")
    Observable<GoodsAddressEntity> getGoodsAddress();

    /**
     * parentid is the only input and is sent as a query parameter.
     */
    @GET("area/lists")
    Observable<AddressEntity> getAddress(@Query("parentid") String parentid);


    /**
     * 修改地址
     */
    @FormUrlEncoded
    @POST("user/address")
    Observable<UserAddAddressEntity> updateAddress(@Field("id") String id,
                                                   @Field("name") String name,
                                                   @Field("mobile") String mobile,
                                                   @Field("postcode") String postcode,
                                                   @Field("address") String address,
                                                   @Field("province") String province,
                                                   @Field("city") String city,
                                                   @Field("areaid") String areaid,
                                                   @Field("isDefault") int isDefault
    );

    /**
     * No body parameter is declared, so Retrofit sends an empty body with this PUT and id travels
     * in the URL.
     */
    @PUT("user/address")
    Observable<BaseEntity> putAddress(@Query("id") String id);


    /**
     * Same id query as putAddress but sent as DELETE.
     */
    @DELETE("user/address")
    Observable<BaseEntity> deleteAddress(@Query("id") String id);
}
