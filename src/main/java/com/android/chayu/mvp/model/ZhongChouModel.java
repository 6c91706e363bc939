/*
 * Declares the crowdfunding endpoints as a Retrofit service whose methods each return an RxJava
 * Observable that carries out the request when subscribed. The GET methods send paging, id,
 * subversion and type as query parameters, always as strings, so callers convert numbers before
 * calling. The POST methods send form-encoded fields. The last two methods declare the same paths,
 * fields and result types as the like-named methods in UserModel, so either interface can issue
 * those requests.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserAttend;
import com.android.chayu.mvp.entity.user.UserEnjoyEntity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouListEntity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouZiXunEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description:众筹Modle
 */

public interface ZhongChouModel {

    /**
     * 众筹列表
     *
     * @param pageNo
     * @param pageSize
     * @param subVersion
     * @return
     */
    @GET("zhongchou")
    Observable<ZhongChouListEntity> getZhongChouList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                                     @Query("subversion") String subVersion, @Query("type") String type);

    //众筹详情
    @GET("zhongchou/detail")
    Observable<ZhongChouDetailEnity> getZhongChouDetail(@Query("subversion") String subversion, @Query("id") String id);

    //众筹咨询列表
    @GET("zhongchou/zixun")
    Observable<ZhongChouZiXunEntity> getZhongChouZiXunList(@Query("id") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("zhongchou/zixun")
    Observable<BaseEntity> postConsulting(@Field("id") String id, @Field("content") String content);

    /**
     * Sends id, mobile, code and type as form fields, and the reply is parsed only as the generic
     * BaseEntity.
     */
    @FormUrlEncoded
    @POST("zhongchou/tixing")
    Observable<BaseEntity> postRemind(@Field("id") String id, @Field("mobile") String mobile, @Field("code") String code, @Field("type") String type);


    /**
     * 是否关注
     *
     * @param itemid
     * @return
     */
    @FormUrlEncoded
    @POST("user/attend")
    Observable<UserAttend> getUserAttend(@Field("uid") String itemid);

    /**
     * 用户点赞
     * <p>
     * 0：点赞
     * 1：取消点赞
     * ⑵type值：
     * ①plan
     * ②video(梦想、生活、动态），
     * ③topic(知识），
     * ④comment(梦想、生活、知识、评论）
     *
     * @param itemid
     * @return
     */
    @FormUrlEncoded
    @POST("user/enjoy")
    Observable<UserEnjoyEntity> postEnjoy(@Field("itemid") String itemid, @Field("type") String type);
}
