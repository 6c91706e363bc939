/*
 * Wraps the address-book calls of GoodsAddressModel. Each method builds its Retrofit request with
 * getRetrofit and registers it through addCompositeSubscription together with a callback listener.
 * Results go back in one of two forms: getGoodsAddress and getAddress hand an IOAuthCallBack the
 * response re-serialized to JSON with Gson, while the other three pass the BaseEntity to a
 * BaseView. Any callback may be null, and its result is then dropped. Only updateAddress shows a
 * loading dialog while it runs.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.GoodsAddressModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

public class GoodsAddressPresenter extends Presenter<BaseView, GoodsAddressModel> {

    /**
     * attachView hands the context and view to the Presenter base; the mContext used in
     * updateAddress is that inherited field.
     */
    public GoodsAddressPresenter(Context context, BaseView view) {
        attachView(context, view);
    }

    //获取我的地址簿
    public void getGoodsAddress(final IOAuthCallBack ioAuthCallBack) {
        addCompositeSubscription(getRetrofit(GoodsAddressModel.class).getGoodsAddress(), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(e.toString());
                }
            }
        });
    }

    //创建或更新地址簿
    public void updateAddress(String id, String name, String contactTel, String contactPostcode, String detailAddr, String province, String city, String area, int defaultState, final BaseView baseView) {
        // The view is told of the result before the loading dialog is hidden, and the dialog is
        // hidden on both the completion and the error path.
        addCompositeSubscription(getRetrofit(GoodsAddressModel.class).updateAddress(id, name, contactTel, contactPostcode, detailAddr, province, city, area, defaultState), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, "正在提交，请稍后", false);
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }

                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (baseView != null) {
                    baseView.onError(e.toString());
                }

                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    //删除地址簿
    public void deleteAddress(String id, final BaseView baseView) {
        // Same callback shape as updateAddress, but with no loading dialog; the id is the only
        // argument sent.
        addCompositeSubscription(getRetrofit(GoodsAddressModel.class).deleteAddress(id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseView != null) {
                    baseView.onError(e.toString());
                }
            }
        });
    }

    /**
     * Sends only the id and reports through the same BaseView callbacks as deleteAddress.
     */
    public void putAddress(String id, final BaseView baseView) {
        addCompositeSubscription(getRetrofit(GoodsAddressModel.class).putAddress(id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseView != null) {
                    baseView.onError(e.toString());
                }
            }
        });
    }

    //获取地址及子地址
    public void getAddress(String id, final IOAuthCallBack ioAuthCallBack) {
        // Looks up by id and, like getGoodsAddress, returns the whole response as JSON text to the
        // IOAuthCallBack, or the error's toString on failure.
        addCompositeSubscription(getRetrofit(GoodsAddressModel.class).getAddress(id), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(e.toString());
                }
            }
        });
    }
}
