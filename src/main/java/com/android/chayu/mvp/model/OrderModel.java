/*
 * Declares the order endpoints as a Retrofit service. Each method maps to one HTTP call and
 * returns an RxJava Observable that sends the request when subscribed and emits the parsed
 * response entity. Reads use GET with query parameters. Writes send form-encoded fields through
 * POST or PUT, or query parameters through DELETE. Several paths pair a GET with a POST on the
 * same URL (index_yuding, second_comment, refund_huo, refund_kuan and the two _edit paths). The
 * non-edit refund calls are keyed by orderSn and specDataId, the _edit ones by backSn.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.UpLoadEntity;
import com.android.chayu.mvp.entity.order.FreightCompanyEntity;
import com.android.chayu.mvp.entity.order.OrderAddToCommentEntity;
import com.android.chayu.mvp.entity.order.OrderCommentInfoEntity;
import com.android.chayu.mvp.entity.order.OrderDetailEntity;
import com.android.chayu.mvp.entity.order.OrderInfoDetailEntity;
import com.android.chayu.mvp.entity.order.OrderResultEntity;
import com.android.chayu.mvp.entity.order.RefundEntity;
import com.android.chayu.mvp.entity.order.RefundListEntity;
import com.android.chayu.mvp.entity.order.RefundResultDetail;
import com.android.chayu.mvp.entity.order.RefundResultEntity;
import com.android.chayu.mvp.entity.order.WuLiuInfoEntity;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderModel {
    /**
     * Keyed by id, while deleteOrder on the same path is keyed by orderSn; a null String argument
     * makes Retrofit leave its query parameter out.
     */
    @GET("orders/user_orders")
    Observable<OrderInfoDetailEntity> getUserOrders(@Query("id") String id);

    /**
     * GET counterpart of postBookOrders on the same path; param goes out unchanged as a single
     * query value.
     */
    @GET("orders/index_yuding")
    Observable<OrderDetailEntity> getBookOrders(@Query("param") String param);

    @GET("orders/freight_company")
    Observable<FreightCompanyEntity> getFreightCompany();

    /**
     * Paging values are Strings, so a null pageNo or pageSize drops that key from the URL instead
     * of sending a default.
     */
    @GET("orders/refund")
    Observable<RefundListEntity> getRefund(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * The query key here is back_sn, while the other refund calls use backSn; keys must match the
     * server exactly.
     */
    @GET("orders/refund_result")
    Observable<RefundResultDetail> getRefundResult(@Query("back_sn") String back_sn);

    /**
     * Pairs with postRefundHou on the same path; the POST resends the same orderSn and specDataId
     * together with the request details.
     */
    @GET("orders/refund_huo")
    Observable<RefundEntity> getRefundHou(@Query("orderSn") String orderSn, @Query("specDataId") String specDataId);

    /**
     * Edit variant keyed only by backSn; its submission is postRefundHouEdit.
     */
    @GET("orders/refund_huo_edit")
    Observable<RefundEntity> getRefundHouEdit(@Query("backSn") String backSn);

    /**
     * Same subversion value that postOrders places in its URL; param and type are passed through
     * as query strings.
     */
    @GET("orders")
    Observable<OrderDetailEntity> getOrders(@Query("subversion") String subversion, @Query("param") String param, @Query("type") String type);

    @GET("orders/comment")
    Observable<OrderCommentInfoEntity> lookOrderCommentInfo(@Query("id") String id);

    /**
     * The matching POST, commitAddToComment, sends only data, so orderSn travels with this GET and
     * not as a separate field of that POST.
     */
    @GET("orders/second_comment")
    Observable<OrderAddToCommentEntity> addToComment(@Query("orderSn") String orderSn);

    /**
     * Refund_kuan counterpart of getRefundHou, with the same orderSn and specDataId keys.
     */
    @GET("orders/refund_kuan")
    Observable<RefundEntity> getRefundKuan(@Query("orderSn") String orderSn, @Query("specDataId") String specDataId);

    @GET("orders/refund_kuan_edit")
    Observable<RefundEntity> getRefundKuanEdit(@Query("backSn") String backSn);

    @GET("orders/user_orders_logistics")
    Observable<WuLiuInfoEntity> getWuliuInfo(@Query("orderSn") String orderSn);

    /**
     * DELETE carries backSn as a query parameter; no request body is sent.
     */
    @DELETE("orders/refund")
    Observable<BaseEntity> deleteRefund(@Query("backSn") String backSn);

    /**
     * PUT with a form body of three fields; a null argument leaves its field out of the body.
     */
    @FormUrlEncoded
    @PUT("orders/refund_post_back")
    Observable<BaseEntity> putRefundPostBack(@Field("backSn") String backSn, @Field("company") String company,
                                             @Field("waybill") String waybill);

    /**
     * Same path as getUserOrders but with the DELETE verb, keyed by orderSn.
     */
    @DELETE("orders/user_orders")
    Observable<BaseEntity> deleteOrder(@Query("orderSn") String orderSn);

    /**
     * PUT form with the single field orderSn.
     */
    @FormUrlEncoded
    @PUT("orders/user_orders_receipt")
    Observable<BaseEntity> comfirmReceiveGoods(@Field("orderSn") String orderSn);

    /**
     * data is one form field whose contents the caller builds; Retrofit does not inspect or split
     * it.
     */
    @FormUrlEncoded
    @POST("orders/first_comment")
    Observable<BaseEntity> commitComment(@Field("orderSn") String orderSn, @Field("data") String data);


    /**
     * Both goodsInfo and data are sent as opaque strings next to addressId.
     */
    @FormUrlEncoded
    @POST("orders/index_yuding")
    Observable<OrderResultEntity> postBookOrders(@Field("goodsInfo") String goodsInfo, @Field("addressId") String addressId, @Field("data") String data);

    /**
     * Mixes encodings: subversion is appended to the URL query, while the other five values go
     * into the form body.
     */
    @FormUrlEncoded
    @POST("orders")
    Observable<OrderResultEntity> postOrders(@Query("subversion") String subversion, @Field("goodsInfo") String goodsInfo, @Field("addressId") String addressId,
                                             @Field("data") String data, @Field("type") String type, @Field("source") String source);

    /**
     * Only data is posted; see addToComment for how the order is identified on the GET side.
     */
    @FormUrlEncoded
    @POST("orders/second_comment")
    Observable<BaseEntity> commitAddToComment(@Field("data") String data);

    /**
     * reason is an int, so it is always sent, even as 0; String fields are dropped when null. Only
     * the refund_huo calls carry applyNumber.
     */
    @FormUrlEncoded
    @POST("orders/refund_huo")
    Observable<RefundResultEntity> postRefundHou(@Field("orderSn") String orderSn,
                                                 @Field("specDataId") String specDataId,
                                                 @Field("reason") int reason,
                                                 @Field("applyAmount") String applyAmount,
                                                 @Field("applyNumber") String applyNumber,
                                                 @Field("detail") String detail,
                                                 @Field("albums") String albums);

    /**
     * Same field set as postRefundHou, except that backSn replaces orderSn and specDataId.
     */
    @FormUrlEncoded
    @POST("orders/refund_huo_edit")
    Observable<RefundResultEntity> postRefundHouEdit(@Field("backSn") String backSn,
                                                 @Field("reason") int reason,
                                                 @Field("applyAmount") String applyAmount,
                                                 @Field("applyNumber") String applyNumber,
                                                 @Field("detail") String detail,
                                                 @Field("albums") String albums);

    /**
     * Unlike postRefundHou, there is no applyNumber field.
     */
    @FormUrlEncoded
    @POST("orders/refund_kuan")
    Observable<RefundResultEntity> postRefundKuan(@Field("orderSn") String orderSn,
                                                  @Field("specDataId") String specDataId,
                                                  @Field("reason") int reason,
                                                  @Field("applyAmount") String applyAmount,
                                                  @Field("detail") String detail,
                                                  @Field("albums") String albums);

    /**
     * Edit form of postRefundKuan, keyed by backSn; reason is always sent.
     */
    @FormUrlEncoded
    @POST("orders/refund_kuan_edit")
    Observable<RefundResultEntity> postRefundKuanEdit(@Field("backSn") String backSn,
                                                  @Field("reason") int reason,
                                                  @Field("applyAmount") String applyAmount,
                                                  @Field("detail") String detail,
                                                  @Field("albums") String albums);

    /**
     * Multipart body: the module part comes first, then each MultipartBody.Part of files in list
     * order with its own headers. An empty list sends only module.
     */
    @Multipart
    @POST("upload")
    Observable<UpLoadEntity> postUpload(@Part("module") String module, @Part List<MultipartBody.Part> files);
}
