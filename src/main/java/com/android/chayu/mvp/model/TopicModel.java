/*
 * Declares the quanzi endpoints as a Retrofit service: feed, group categories, groups, topics,
 * group follow and unfollow, the group-manager application and topic posting. Each method returns
 * an Observable that sends its request on subscription and emits the parsed entity. quanzi/group
 * and quanzi/topic each serve a list GET keyed by catid and a detail GET keyed by id. quanzi/topic
 * also takes a POST that creates a topic. quanzi/groupAttention is added with POST and removed
 * with DELETE.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.DoBaseEntity;
import com.android.chayu.mvp.entity.SignatureEntity;
import com.android.chayu.mvp.entity.topic.TopicCoterieDetailEntity;
import com.android.chayu.mvp.entity.topic.TopicGroupCategory;
import com.android.chayu.mvp.entity.topic.TopicGroupEntity;
import com.android.chayu.mvp.entity.topic.TopicListEntity;
import com.android.chayu.mvp.entity.topic.TopicTopicDetail;
import com.android.chayu.mvp.entity.topic.TopicTopicEntity;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TopicModel{
    /**
     * Feed page with String paging.
     */
    @GET("quanzi/index")
    Observable<TopicListEntity> getTopicList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("quanzi/groupCategory")
    Observable<TopicGroupCategory> getGroupCategory();

    /**
     * List form of quanzi/group, filtered by catid and type.
     */
    @GET("quanzi/group")
    Observable<TopicGroupEntity> getTopicGroup(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                               @Query("catid") String catid, @Query("type") String type);

    /**
     * Detail form of the same path, keyed by id instead of catid and decoded as
     * TopicCoterieDetailEntity.
     */
    @GET("quanzi/group")
    Observable<TopicCoterieDetailEntity> getTopicGroupDetail(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                               @Query("id") String id, @Query("type") String type);

    /**
     * POST with no parameters and no form encoding, so the request carries an empty body.
     */
    @POST("quanzi/signature")
    Observable<SignatureEntity> postSignature();

    /**
     * Follow adds gid as a form field; deleteGroupAttention removes it by sending gid in the
     * query.
     */
    @FormUrlEncoded
    @POST("quanzi/groupAttention")
    Observable<DoBaseEntity> postGroupAttention(@Field("gid") String gid);

    @DELETE("quanzi/groupAttention")
    Observable<DoBaseEntity> deleteGroupAttention(@Query("gid") String gid);

    /**
     * List of topics filtered by catid and ordered by order, with String paging.
     */
    @GET("quanzi/topic")
    Observable<TopicTopicEntity> getTopicTopic(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                               @Query("catid") String catid, @Query("order") String order);

    /**
     * Single topic by id alone on the same path as getTopicTopic.
     */
    @GET("quanzi/topic")
    Observable<TopicTopicDetail> getTopicTopicDetail(@Query("id") String id);

    /**
     * Eight String form fields; a null one is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("quanzi/groupManager")
    Observable<BaseEntity> postGroupManager(@Field("gid") String gid, @Field("name") String name,
                                            @Field("qq") String qq, @Field("idcard") String idcard,
                                            @Field("address") String address, @Field("reason") String reason,
                                            @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Despite the get prefix, this POSTs a new topic; each image path becomes a repeated image[]
     * field.
     */
    @FormUrlEncoded
    @POST("quanzi/topic")
    Observable<BaseEntity> getTopicPush(@Field("gid") String gid, @Field("title") String title,
                                        @Field("content") String content, @Field("image[]") String... image);
}
