/*
 * Runs the Alipay cashier on a new background thread, because PayTask.pay blocks until the user is
 * done. It then posts the outcome back to the main thread, where the listener receives either
 * success or failure.
 */
package com.android.chayu.pay.ali;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：在子线程调起收银台，结果回到主线程
 */
public class AliPaymentBuilder {
    private Context mContext;

    public AliPaymentBuilder(Context context) {
        // doPay casts this to Activity, so the context passed in must be an Activity.
        mContext = context;
    }

    /**
     * 结果状态 9000 为支付成功，onSuccess 收到支付宝返回的完整结果串，其余都回调 onFailue
     */
    public void doPay(final String orderString, final OnAilPaymentCallBackListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask((Activity) mContext).pay(orderString, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or any status other than 9000 counts as failure.
                        if (result != null && result.contains("resultStatus={9000}")) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFailue();
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnAilPaymentCallBackListener {
        void onSuccess(String info);

        void onFailue();
    }
}
