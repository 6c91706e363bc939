/*
 * Loads one page of list data through ShiJiHeJiModel and reports the outcome two ways: to an
 * optional callback, as Gson JSON text, and to the attached view, as the entity itself.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.ShiJiHeJiModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

import rx.Observable;

public class ShiJiHeJiPresenter extends Presenter<BaseView, ShiJiHeJiModel>{

    private Observable mObservable;


    public ShiJiHeJiPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }



    /**
     * 世纪荷集合页
     */
    public void getShiJiHeJiListData(String pageNo,String pageSize,final IOAuthCallBack ioAuthCallBack) {
        // Page number and size are passed on unchanged as strings. onStart reaches only the
        // callback. Completion and error reach the callback first and then the view, and each is
        // skipped when null.
        addCompositeSubscription(mObservable = getRetrofit(ShiJiHeJiModel.class).getShiJiHeJiListData(pageNo,pageSize), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                }
                if(mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(e.getMessage());
                }
                if(mBaseView != null) {
                    mBaseView.onError(e.getMessage());
                }
            }
        });
    }

}
