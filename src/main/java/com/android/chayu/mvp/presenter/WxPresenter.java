/*
 * Runs two network calls through the shared Presenter plumbing and reports each result to the
 * BaseView passed with the call, not to an attached view. getSendAuth sends an authorization code
 * with fixed app credentials and the grant type authorization_code. getUserInfo sends an openid
 * and an access token. Both leave the start event empty and skip reporting when the view argument
 * is null.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.widget.PopupWindow;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.WxModel;
import com.android.chayu.mvp.view.BaseView;

public class WxPresenter extends Presenter<BaseView, WxModel> {

    private PopupWindow mPopupWindow;

    /**
     * Only the context is stored and no view is attached, which is enough here because both
     * requests report to the view given as an argument.
     */
    public WxPresenter(Context context) {
        mContext = context;
    }

    public WxPresenter(Context context, BaseView view) {
        this.attachView(context, view);
    }

    public void getSendAuth(String code, final BaseView baseView){
        addCompositeSubscription(
                getRetrofit(WxModel.class).getSendAuth("YOUR_WX_APP_ID","YOUR_WX_APP_SECRET",code,"authorization_code"),
                new OnSubscriberCallBackListener<BaseEntity>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity t) {
                        if (baseView!=null){
                            baseView.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView!=null){
                            // Failure passes just the throwable's message, which getMessage may
                            // return as null.
                            baseView.onError(e.getMessage());
                        }
                    }
                });
    }
    /**
     * Same flow as getSendAuth: a non-null baseView receives the entity on completion, or the
     * error message on failure.
     */
    public void getUserInfo(String openid, String access_token,final BaseView baseView){
        addCompositeSubscription(
                getRetrofit(WxModel.class).getUserInfo(openid,access_token),
                new OnSubscriberCallBackListener<BaseEntity>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity t) {
                        if (baseView!=null){
                            baseView.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView!=null){
                            baseView.onError(e.getMessage());
                        }
                    }
                });
    }
}
