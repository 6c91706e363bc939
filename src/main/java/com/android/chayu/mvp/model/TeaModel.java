/*
 * Declares the tea endpoints as a Retrofit service: catalogue and ranking lists, tea and sample
 * details, reviews and replies, sample orders, favorites and support. Each method is one HTTP call
 * returning an Observable that requests on subscription and emits the parsed entity. Several paths
 * are declared more than once with different parameters and result types (tea, tea/top, tea/lists,
 * tea/review, tea/sample, tea/review_reply). For these, the method chosen decides both which keys
 * are sent and how the response is decoded. Many calls also pass a subversion query value.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.TeaSampleDetailEntity;
import com.android.chayu.mvp.entity.TeaSampleEntity;
import com.android.chayu.mvp.entity.TeaTypeEntity;
import com.android.chayu.mvp.entity.tea.BangdanListEntity;
import com.android.chayu.mvp.entity.tea.ReviewHotListEntity;
import com.android.chayu.mvp.entity.tea.TeaBrandEntity;
import com.android.chayu.mvp.entity.tea.TeaCommentReplyEntity;
import com.android.chayu.mvp.entity.tea.TeaCommentReplyListEntity;
import com.android.chayu.mvp.entity.tea.TeaDeclareCommentEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailCommentEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailEntity;
import com.android.chayu.mvp.entity.tea.TeaDetailEntityNew;
import com.android.chayu.mvp.entity.tea.TeaFavoriteEntity;
import com.android.chayu.mvp.entity.tea.TeaFragmentDrinkLoadMore;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew;
import com.android.chayu.mvp.entity.tea.TeaListTypeEntity;
import com.android.chayu.mvp.entity.tea.TeaPriceListEntity;
import com.android.chayu.mvp.entity.tea.TeaReplyListEntity;
import com.android.chayu.mvp.entity.tea.TeaReviewEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleDetailNewEntity;
import com.android.chayu.mvp.entity.tea.TeaSampleListEntity;
import com.android.chayu.mvp.entity.tea.TeaSupport;
import com.android.chayu.mvp.entity.tea.TeaTopEntity;
import com.android.chayu.mvp.entity.tea.TeaTopListEntity;
import com.android.chayu.mvp.entity.tea.TeaTopListNewEntity;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TeaModel {
    /**
     * First of three GETs on tea: this one sends no query.
     */
    @GET("tea")
    Observable<TeaTypeEntity> getTeaType();

    /**
     * Same path with only subversion, decoded as TeaFragmentEntityNew.
     */
    @GET("tea")
    Observable<TeaFragmentEntityNew> getTeaData(@Query("subversion") String subversion);

    @GET("tea/index_brand")
    Observable<TeaBrandEntity> getTeaBrand();

    @GET("tea/index_top")
    Observable<TeaTopEntity> getTeaTop();

    /**
     * Older form of tea/top without subversion; keys are matched by name, so the order of
     * parameters only matters to callers.
     */
    @GET("tea/top")
    Observable<TeaTopListEntity> getTeatopListData(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                                   @Query("bid") String bid, @Query("order") String order,
                                                   @Query("year") String year);

    /**
     * Adds subversion and moves pageNo and pageSize to the end of the argument list, so arguments
     * cannot be carried over positionally from getTeatopListData.
     */
    @GET("tea/top")
    Observable<TeaTopListNewEntity> getTeaTopListNewData(@Query("subversion") String subversion, @Query("bid") String bid, @Query("order") String order,
                                                         @Query("year") String year, @Query("pageNo") String pageNo,
                                                         @Query("pageSize") String pageSize);

    /**
     * String filters, each omitted when null; decoded as TeaPriceListEntity.
     */
    @GET("tea/lists")
    Observable<TeaPriceListEntity> getTeaPriceListData(@Query("type") String type, @Query("subversion") String subversion,
                                                       @Query("categoryid") String categoryid,
                                                       @Query("price_type") String price_type, @Query("year") String year,
                                                       @Query("order") String order, @Query("order_sort") String order_sort,
                                                       @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Same path with int ids and paging, which are always sent; passing 0 for bid, for example,
     * puts bid=0 in the URL rather than leaving it out.
     */
    @GET("tea/lists")
    Observable<TeaListTypeEntity> getTeaList(@Query("type") String type, @Query("subversion") String subversion, @Query("bid") int bid,
                                             @Query("sid") int sid, @Query("brandid") int brandid, @Query("review_year") String review_year,
                                             @Query("order") String order, @Query("order_remain") int order_remain, @Query("pageNo") int pageNo,
                                             @Query("pageSize") int pageSize);

    /**
     * Third GET on tea, selected by id plus subversion and decoded as TeaDetailEntity.
     */
    @GET("tea")
    Observable<TeaDetailEntity> getTeaDetailData(@Query("id") String id, @Query("subversion") String subversion);

    /**
     * Detail via tea/index rather than tea; decoded as TeaDetailEntityNew.
     */
    @GET("tea/index")
    Observable<TeaDetailEntityNew> getTeaDetailNewData(@Query("id") String id, @Query("subversion") String subversion);

    /**
     * Reviews for one tea by teaid and String paging.
     */
    @GET("tea/review")
    Observable<TeaDetailCommentEntity> getTeaDetailCommentData(@Query("teaid") String teaid, @Query("pageNo") String pageNo,
                                                               @Query("pageSize") String pageSize);

    /**
     * Same path with the extra keys my_review and subversion, decoded as TeaReviewEntity.
     */
    @GET("tea/review")
    Observable<TeaReviewEntity> getTeaReviewList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                                 @Query("teaid") String teaid, @Query("my_review") String my_review,
                                                 @Query("subversion") String subversion);

    /**
     * Form field names differ from some Java names (modules goes out as module). The image varargs
     * become repeated image[] fields: two paths give image[]=a and image[]=b, and none leaves the
     * key out.
     */
    @FormUrlEncoded
    @POST("tea/review")
    Observable<TeaDeclareCommentEntity> postTeaComment(@Field("itemid") String itemid, @Field("module") String modules,
                                                       @Field("score") String score, @Field("content") String content, @Field("drytea") String drytea,
                                                       @Field("soupcolor") String soupcolor, @Field("smell") String smell, @Field("flavour") String flavour,
                                                       @Field("leaves") String leaves, @Field("image[]") String... image);

    /**
     * change is an int and always sent; the reply is read as BaseEntity.
     */
    @DELETE("tea/review")
    Observable<BaseEntity> deleteMyReview(@Query("id") String id, @Query("change") int change, @Query("subversion") String subversion);

    /**
     * Identical request to deleteMyReview; only the decoded result type, TeaSampleDetailNewEntity,
     * differs.
     */
    @DELETE("tea/review")
    Observable<TeaSampleDetailNewEntity> deleteSampleMyReview(@Query("id") String id, @Query("change") int change, @Query("subversion") String subversion);


    /**
     * Sample detail by id alone; getSampleDetailNewData adds subversion on the same path.
     */
    @GET("tea/sample")
    Observable<TeaSampleDetailEntity> getTeaSampleDetail(@Query("id") String id);

    @GET("tea/sample")
    Observable<TeaSampleDetailNewEntity> getSampleDetailNewData(@Query("id") String id, @Query("subversion") String subversion);

    /**
     * Paged list of free samples (试饮茶样), rows under data.list.
     */
    @GET("tea/sample_list")
    Observable<TeaSampleListEntity> getSampleListData(@Query("subversion") String subversion, @Query("pageNo") String pageNo,
                                                      @Query("pageSize") String pageSize);

    /**
     * Sends a POST form despite the get prefix; the only field is sampleid.
     */
    @FormUrlEncoded
    @POST("tea/sample_order")
    Observable<TeaSampleEntity> getTeaSampleOrder(@Field("sampleid") String sampleid);

    /**
     * POST on tea/sample, the same path the two sample-detail GETs read; sends sampleid and
     * addressid.
     */
    @FormUrlEncoded
    @POST("tea/sample")
    Observable<BaseEntity> convertSample(@Field("sampleid") String sampleid, @Field("addressid") String addressid);

    /**
     * Paged ranking list with String paging and subversion.
     */
    @GET("tea/bangdan")
    Observable<BangdanListEntity> getBangdanListData(@Query("subversion") String subversion, @Query("pageNo") String pageNo,
                                                     @Query("pageSize") String pageSize);

    /**
     * Same String paging and subversion as getBangdanListData, on tea/review_hot.
     */
    @GET("tea/review_hot")
    Observable<ReviewHotListEntity> getReviewHotData(@Query("subversion") String subversion, @Query("pageNo") String pageNo,
                                                     @Query("pageSize") String pageSize);

    /**
     * Both fields are ints and always sent; this posts to favorite, not the user/favorite path of
     * UserCollectModel.
     */
    @FormUrlEncoded
    @POST("favorite")
    Observable<TeaFavoriteEntity> postFavorite(@Field("type") int type, @Field("itemid") int itemid);

    /**
     * Same path and fields as SuportModel.postSuport, but the reply is decoded as TeaSupport.
     */
    @FormUrlEncoded
    @POST("suport")
    Observable<TeaSupport> postSupport(@Field("type") String type, @Field("itemid") String itemid,
                                       @Field("class") String className);

    /**
     * Four String form fields; each is dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("tea/review_reply")
    Observable<TeaCommentReplyEntity> postTeaCommentReply(@Field("reviewid") String reviewid, @Field("touid") String touid,
                                                          @Field("content") String content, @Field("pid") String pid);

    /**
     * Overload picked by Java when a single int is passed; it sends only reviewid.
     */
    @GET("tea/review_reply")
    Observable<TeaCommentReplyListEntity> getTeaCommentReplyList(@Query("reviewid") int reviewid);

    /**
     * Overload picked for three Strings; it adds paging and decodes as TeaReplyListEntity.
     */
    @GET("tea/review_reply")
    Observable<TeaReplyListEntity> getTeaCommentReplyList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("reviewid") String reviewid);


    /**
     * Paged list on tea/shiyin, with subversion and String paging.
     */
    @GET("tea/shiyin")
    Observable<TeaFragmentDrinkLoadMore> getTeaDrinkLoadMoreData(@Query("subversion") String subversion, @Query("pageNo") String pageNo,
                                                                 @Query("pageSize") String pageSize);


}
