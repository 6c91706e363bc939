/*
 * Declares account endpoints, all form-encoded POST or PUT except the GET on user/cancellation.
 * account/login and account/oauth each back several methods, which differ in the do value and in
 * the fields sent with it. postRegister and postFindPwd are overloaded, and Java picks the
 * overload by argument count. postRegister with five arguments posts to account/register and with
 * six to account/oauth, while both postFindPwd overloads post to account/findpwd with different
 * fields.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.FindPasswordEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import rx.Observable;

public interface LoginModel {

    /**
     * Same path and do field as postVerifyLogin; this variant sends account and password instead
     * of mobile and verify_code.
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<LoginEntity> postLogin(@Field("account") String username,
                                      @Field("password") String password,
                                      @Field("do") String dos);


    @FormUrlEncoded
    @POST("account/login")
    Observable<LoginEntity> postVerifyLogin(@Field("mobile") String moblie,
                                            @Field("verify_code") String verify_code,
                                            @Field("do") String dos);


    /**
     * Five-argument overload: posts to account/register and sends no do field, unlike the
     * six-argument overload below.
     */
    @FormUrlEncoded
    @POST("account/register")
    Observable<LoginEntity> postRegister(@Field("mobile") String moblie,
                                         @Field("nickname") String nickname,
                                         @Field("password") String password,
                                         @Field("code") String code,
                                         @Field("source") String source);


    /**
     * Six-argument overload on account/oauth: the register fields plus a leading do, so one extra
     * argument silently switches the endpoint.
     */
    @FormUrlEncoded
    @POST("account/oauth")
    Observable<LoginEntity> postRegister(@Field("do") String dos,
                                         @Field("mobile") String mobile,
                                         @Field("nickname") String nickname,
                                         @Field("password") String password,
                                         @Field("code") String code,
                                         @Field("source") String source);


    /**
     * 上传 三方 app 的 信息
     */
    @FormUrlEncoded
    @POST("account/oauth")
    Observable<LoginEntity> postOauth(@Field("do") String dos,
                                      @Field("type") int loginPattern,
                                      @Field("openid") String openId,
                                      @Field("access_token") String accessToken,
                                      @Field("unionid") String unionId);


    /**
     * Sends only do, usertype and source to account/oauth.
     */
    @FormUrlEncoded
    @POST("account/oauth")
    Observable<LoginEntity> postJump(@Field("do") String dos,
                                     @Field("usertype") String usertype,
                                     @Field("source") String source);

    /**
     * Posts account and password to account/oauth, the same field names that postLogin sends to
     * account/login.
     */
    @FormUrlEncoded
    @POST("account/oauth")
    Observable<LoginEntity> postBind(@Field("do") String dos,
                                     @Field("account") String account,
                                     @Field("password") String password);


    /**
     * 忘记 密码
     */
    @FormUrlEncoded
    @POST("account/findpwd")
    Observable<FindPasswordEntity> postFindPwd(@Field("step") String step,
                                               @Field("account") String account);


    /**
     * Both passwords travel as form fields in the PUT body, not in the URL.
     */
    @FormUrlEncoded
    @PUT("user/password")
    Observable<BaseEntity> upatePassword(@Field("oldPwd") String oldPwd,
                                         @Field("newPwd") String newPwd);


    /**
     * Shares step with the two-argument overload but adds code, password and reset_code instead of
     * account.
     */
    @FormUrlEncoded
    @POST("account/findpwd")
    Observable<FindPasswordEntity> postFindPwd(@Field("step") String step,
                                               @Field("code") String code,
                                               @Field("password") String password,
                                               @Field("reset_code") String reset_code);

    /**
     * GET with no parameters, returning the shared BaseEntity.
     */
    @GET("user/cancellation")
    Observable<BaseEntity> cancellation();

}
