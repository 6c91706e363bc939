/*
 * Declares the two cashier GET calls, both keyed by orderType and orderSn and both returning
 * CashierPayEntity; the callback call adds payment and returnString for the same order.
 */
package com.android.chayu.mvp.model;

import com.android.chayu.mvp.entity.cashier.CashierPayEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CashierModel {


    /**
     * orderType and orderSn form the pair that getCashierPayCallback repeats.
     */
    @GET("cashier/pay")
    Observable<CashierPayEntity> getCashierPay(@Query("orderType") String orderType,
                                               @Query("orderSn") String orderSn);

    /**
     * 支付回调
     */
    @GET("cashier/pay_callback")
    Observable<CashierPayEntity> getCashierPayCallback(@Query("orderType") String orderType,
                                                       @Query("orderSn") String orderSn,
                                                       @Query("payment") String payment,
                                                       @Query("returnString") String returnString);

}
