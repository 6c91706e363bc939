/*
 * Declares the search endpoints as a Retrofit service; each method is one GET returning an
 * Observable that requests on subscription and emits the parsed entity. Three methods share
 * search/integrated_search and differ only in the query keys they send and the entity the reply is
 * decoded into. The choice of method therefore fixes how the same path's response is read. Paging
 * is typed as String in some methods and int in others: int values are always sent, while a null
 * String drops its key.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.search.SearchAllTypeEntity;
import com.android.chayu.mvp.entity.search.SearchArticleEntity;
import com.android.chayu.mvp.entity.search.SearchCangpinEntity;
import com.android.chayu.mvp.entity.search.SearchGoodsEntity;
import com.android.chayu.mvp.entity.search.SearchGroupEntity;
import com.android.chayu.mvp.entity.search.SearchHotEntity;
import com.android.chayu.mvp.entity.search.SearchMarketEntity;
import com.android.chayu.mvp.entity.search.SearchPuerEntity;
import com.android.chayu.mvp.entity.search.SearchSellerEntity;
import com.android.chayu.mvp.entity.search.SearchTeaTypeEntity;
import com.android.chayu.mvp.entity.search.SearchTopAllEntity;
import com.android.chayu.mvp.entity.search.SearchTopicEntity;
import com.android.chayu.mvp.entity.search.SearchTopicTypeEntity;
import com.android.chayu.mvp.entity.search.SearchTypeEntity;
import com.android.chayu.mvp.entity.search.SearchVideoEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchModel {
    /**
     * No parameters, so every call requests the same URL.
     */
    @GET("search")
    Observable<SearchTypeEntity> getSearchTypeData();

    /**
     * Path is search/keywords (plural), separate from search/keyword used by getSearchKeyword.
     */
    @GET("search/keywords")
    Observable<SearchHotEntity> getSearchHotData(@Query("type") String type, @Query("pageNo") String pageNo);

    /**
     * Sends q and a String type; the reply is decoded as SearchMarketEntity.
     */
    @GET("search/integrated_search")
    Observable<SearchMarketEntity> getSearchMarketData(@Query("q") String q, @Query("type") String type);

    /**
     * Same path with an int type, which is always present in the query, decoded as
     * SearchTopicTypeEntity.
     */
    @GET("search/integrated_search")
    Observable<SearchTopicTypeEntity> getSearchtopicData(@Query("q") String q, @Query("type") int type);

    /**
     * Same path without type, so only q is sent; decoded as SearchAllTypeEntity.
     */
    @GET("search/integrated_search")
    Observable<SearchAllTypeEntity> getSearchAllTypeData(@Query("q") String q);

    @GET("search/tea")
    Observable<SearchTeaTypeEntity> getSearchTeaTypeData(@Query("q") String q, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Int paging, so pageNo=0 is sent literally rather than omitted.
     */
    @GET("search/puer_hangqing")
    Observable<SearchPuerEntity> getSearchPuerData(@Query("q") String q, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Mixed types: pageNo is an int and always sent, while pageSize is a String and is omitted
     * when null.
     */
    @GET("search/topic")
    Observable<SearchTopicEntity> getSearchTopicListData(@Query("q") String q, @Query("pageNo") int pageNo, @Query("pageSize") String pageSize);

    @GET("search/seller")
    Observable<SearchSellerEntity> getSearchSellerData(@Query("q") String q, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("search/puer_cangpin")
    Observable<SearchCangpinEntity> getSearchCangpinData(@Query("q") String q, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("search/group")
    Observable<SearchGroupEntity> getSearchGroupData(@Query("q") String q, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Int paging like getSearchPuerData; the path is search/article.
     */
    @GET("search/article")
    Observable<SearchArticleEntity> getSearcharticData(@Query("q") String q, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("search/video")
    Observable<SearchVideoEntity> getSearchVideoData(@Query("q") String q, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Uses the key keyword instead of q, which the other search calls use.
     */
    @GET("search/keyword")
    Observable<SearchTopAllEntity> getSearchKeyword(@Query("keyword") String keyword, @Query("type") String type);

    @GET("search/goods")
    Observable<SearchGoodsEntity> getSearchGoodsData(@Query("q") String q, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);
}
