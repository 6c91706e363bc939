/*
 * Declares comment endpoints: GET and form-encoded POST on comment, and the same pair on
 * quanzi/comment. List calls send pageNo and pageSize as query Strings, while posting calls put
 * their arguments in a form body. Each returns a cold Observable that sends the request on
 * subscription.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.comment.CommentEntity;
import com.android.chayu.mvp.entity.comment.CommentListEntity;
import com.android.chayu.mvp.entity.comment.CommentReplyEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentModel {

    @GET("comment")
    Observable<CommentListEntity> getCommentList(@Query("pageNo") String pageNo,
                                                 @Query("pageSize") String pageSize,
                                                 @Query("type") String type,
                                                 @Query("itemid") String itemid,
                                                 @Query("pid") String pid);


    /**
     * A null argument leaves its field out of the body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("comment")
    Observable<CommentEntity> postComment(@Field("type") String type,
                                          @Field("itemid") String itemid,
                                          @Field("pid") String pid,
                                          @Field("toid") String toid,
                                          @Field("content") String content,
                                          @Field("module") String module);


    /**
     * Paged by pageNo and pageSize like getCommentList, but keyed by tid alone.
     */
    @GET("quanzi/comment")
    Observable<CommentReplyEntity> getTopicReply(@Query("pageNo") String pageNo,
                                                 @Query("pageSize") String pageSize,
                                                 @Query("tid") String tid);

    /**
     * The varargs forImage becomes one image[] form field per element: zero images add no field,
     * three images add three fields with the same name, and null elements are skipped.
     */
    @FormUrlEncoded
    @POST("quanzi/comment")
    Observable<CommentReplyEntity> postTopicReply(@Field("tid") String tid,
                                                  @Field("rpid") String rpid,
                                                  @Field("content") String content,
                                                  @Field("image[]") String... forImage
    );
}
