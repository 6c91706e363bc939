/*
 * Posts a form to the suport path, sending the cmts argument under the form key class;
 * TeaModel.postSupport targets the same path but decodes the reply as TeaSupport.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.SuportEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SuportModel {
    @FormUrlEncoded
    @POST("suport")
    Observable<SuportEntity> postSuport(@Field("type") String type, @Field("itemid") String itemid, @Field("class") String cmts);
}
