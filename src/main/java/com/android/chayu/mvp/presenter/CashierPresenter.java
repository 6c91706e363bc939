/*
 * Starts a cashier payment and relays the payment result. getCashierPay asks for a pay link, opens
 * it in WebViewActivity, and stores the order type and number in static fields of
 * Constant.CashierOrderType, where code running later can read them. getCashierPay reports only
 * through mContext, while getCashierPayCallback takes its view as an argument, so both methods
 * work with either constructor.
 */
package com.android.chayu.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.cashier.CashierPayEntity;
import com.android.chayu.mvp.model.CashierModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.utils.Constant;
import com.android.common.helper.UIHelper;

/**
 * Description:收银台 表现层
 */
public class CashierPresenter extends Presenter<BaseView, CashierModel> {

    /**
     * 带有View的构造方法
     *
     * @param context
     * @param baseView
     */
    public CashierPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }

    /**
     * 作为Activity内部的Presenter类
     *
     * @param context
     */
    public CashierPresenter(Context context) {
        // Skips attachView, which is enough for these methods because neither reads mBaseView.
        mContext = context;
    }


    /**
     * 获取收银台支付
     *
     * @param orderType
     * @param ordersn
     */
    public void getCashierPay(final int orderType, final String ordersn, final boolean isfinish) {
        addCompositeSubscription(getRetrofit(CashierModel.class).getCashierPay(String.valueOf(orderType), ordersn), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity model) {
                // The cast expects getCashierPay to emit a CashierPayEntity; when its data is
                // null, the server message is shown as a toast and no page opens.
                CashierPayEntity payEntity = (CashierPayEntity) model;
                if (payEntity.getData() == null) {
                    UIHelper.showToast(mContext, payEntity.getMsg());
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The "Url" and "IsPay" extras are passed to WebViewActivity under these exact
                // keys.
                intent.putExtra("Url", payEntity.getData().getPayH5Url());//H5支付链接
                intent.putExtra("IsPay", true);
                mContext.startActivity(intent);
                // These static fields are written only after the activity starts, and they keep
                // the last order until the next call overwrites them.
                Constant.CashierOrderType.mOrderType = orderType;
                Constant.CashierOrderType.mOrderSn = ordersn;
                // When isfinish is true, mContext must be an Activity or this cast throws a
                // ClassCastException.
                if (isfinish) {
                    ((Activity) mContext).finish();
                }
            }

            @Override
            public void onError(Throwable msg) {
                // Failures are only shown as a toast, and no view is notified.
                UIHelper.showToast(mContext, msg.getMessage());
            }
        });
    }

    /**
     * 获取支付回调
     *
     * @param returnMapstring
     */
    public void getCashierPayCallback(int orderType, String ordersn, String paymentType, String returnMapstring, final BaseView baseView) {
        // orderType is sent as a string, and the other values are passed through unchanged.
        addCompositeSubscription(getRetrofit(CashierModel.class).getCashierPayCallback(String.valueOf(orderType), ordersn, paymentType, returnMapstring), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity model) {
                // The view argument may be null, in which case the result is dropped.
                if (null != baseView)
                    baseView.onSuccess(model);
            }

            @Override
            public void onError(Throwable msg) {
                if (null != baseView)
                    baseView.onError(msg.getMessage());
            }
        });
    }
}
