package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.wx.WxSendAuthEntity;
import com.android.chayu.mvp.entity.wx.WxUserInfoEntity;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description:微信Modle
 */

public interface WxModel {
    /**
     * 获取微信授权令牌
     *
     * @param AppId
     * @return
     */

    @Headers({"url_name:wx"})
    @GET("/sns/oauth2/access_token")
    Observable<WxSendAuthEntity> getSendAuth(@Query("appid") String AppId, @Query("secret") String Secret, @Query("code") String code, @Query("grant_type") String GrantType);


    /**
     * 获取微信用户信息
     *
     * @param openid
     * @return
     */
    @Headers({"url_name:wx"})
    @GET("/sns/userinfo")
    Observable<WxUserInfoEntity> getUserInfo(@Query("openid") String openid, @Query("access_token") String Secret);


}
