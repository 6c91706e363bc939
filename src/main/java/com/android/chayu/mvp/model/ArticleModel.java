/*
 * Declares Retrofit endpoints for article data. Each method maps to a GET relative to the base URL
 * of the Retrofit instance and turns its String arguments into query parameters in declaration
 * order. Each returns an RxJava 1 Observable that holds the response converted into the declared
 * entity. The interface keeps no state, and no request is sent until the Observable is subscribed.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.article.ArticleDetailEntity;
import com.android.chayu.mvp.entity.article.ArticleListEntity;
import com.android.chayu.mvp.entity.article.ArticleNewHotListEntity;
import com.android.chayu.mvp.entity.article.ArticleTopicListEntity;
import com.android.chayu.mvp.entity.comment.CommentListEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ArticleModel {
    @GET("article")
    Observable<ArticleDetailEntity> getArticleDetail(@Query("id") String id,
                                                     @Query("subversion") String subversion);


    /**
     * Same GET comment request, with the same five parameters, as CommentModel.getCommentList, so
     * a change to that contract has to be made in both interfaces.
     */
    @GET("comment")
    Observable<CommentListEntity> getArticleDetailCommentList(@Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize,
                                                              @Query("type") String type,
                                                              @Query("itemid") String itemid,
                                                              @Query("pid") String pid);


    @GET("article/index/index")
    Observable<ArticleListEntity> getArticleIndex(@Query("pageNo") String pageNo,
                                                  @Query("pageSize") String pageSize);

    /**
     * type is passed through unchanged; nothing here limits it to a fixed set of values.
     */
    @GET("article/lists")
    Observable<ArticleNewHotListEntity> getArticleList(@Query("pageNo") String pageNo,
                                                       @Query("pageSize") String pageSize,
                                                       @Query("type") String type);


    /**
     * pageNo and pageSize are Strings, so callers format the numbers themselves; a null argument
     * is left out of the URL rather than sent empty.
     */
    @GET("article/collection")
    Observable<ArticleTopicListEntity> getArticleCollectionList(@Query("id") String id,
                                                                @Query("pageNo") String pageNo,
                                                                @Query("pageSize") String pageSize);

}
