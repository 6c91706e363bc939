/*
 * Declares one form-encoded POST to suport that sends type, itemid and class; the Java parameter
 * is spelled classs because class is a reserved word.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.SuportEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageModel {

    @FormUrlEncoded
    @POST("suport")
    Observable<SuportEntity> postSuport(@Field("type") String type,
                                        @Field("itemid") String itemid,
                                        @Field("class") String classs);


}
