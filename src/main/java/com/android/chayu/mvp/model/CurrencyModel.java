/*
 * Groups several unrelated endpoints: SMS and email GET requests, two multipart uploads, and a
 * form-encoded POST to chat/report. Each multipart call pairs one named String part with a list of
 * prebuilt MultipartBody.Part objects that carry their own names. The upload calls return their
 * own entities, and the other calls return BaseEntity.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.UpLoadEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface CurrencyModel {

    @GET("misc/sms")
    Observable<BaseEntity> getSms(@Query("mobile") String mobile,
                                  @Query("from") String from,
                                  @Query("subversion") String subversion);


    /**
     * The list parameter needs no part name because each MultipartBody.Part already carries its
     * own headers; an empty list sends only the module part.
     */
    @Multipart
    @POST("upload")
    Observable<UpLoadEntity> postUpload(@Part("module") String module,
                                        @Part List<MultipartBody.Part> album);


    /**
     * Posts to user/profile and returns LoginEntity rather than UpLoadEntity.
     */
    @Multipart
    @POST("user/profile")
    Observable<LoginEntity> postUploadHeader(@Part("avatar") String avatar,
                                             @Part List<MultipartBody.Part> album);


    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("chat/report")
    Observable<BaseEntity> postReport(@Field("cuid") String cuid,
                                      @Field("reporttype") String reporttype,
                                      @Field("reportcontent") String reportcontent,
                                      @Field("reportattch") String reportattch
    );


    @GET("misc/email")
    Observable<BaseEntity> getEmail(@Query("email") String email);

}
