/*
 * Base presenter that pairs a Context and a view with Retrofit-backed requests run as RxJava
 * Observables. attachView must come first, because getRetrofit passes mContext to RetrofitService
 * and completion handling uses it to show toasts and start activities. addCompositeSubscription
 * subscribes on the io scheduler and delivers on the Android main thread. It keeps every
 * subscription in one CompositeSubscription so that detachView can cancel them together. Each
 * subscriber holds the latest non-null entity from onNext and, once the stream completes, routes
 * it by its code to the listener, the login screen or a toast.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.chayu.mvp.RetrofitService;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.user.UserHelper;
import com.android.common.helper.UIHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Presenter<BaseView, T> {

    /**
     * Holds the last non-null entity from onNext of any request on this presenter.
     */
    public BaseEntity mBaseEntity;
    /**
     * Context对象
     */
    protected Context mContext;

    /**
     * 管理所有的订阅
     */
    protected CompositeSubscription mCompositeSubscription;
    /**
     * 视图对象
     */
    public BaseView mBaseView;

    /**
     * Only stores references and subscribes nothing, so calling it again replaces the context and
     * view that later callbacks read.
     */
    public void attachView(Context context, BaseView baseView) {
        this.mContext = context;
        this.mBaseView = baseView;
    }

    /**
     * The view is cleared first, and subclass listeners check mBaseView for null, so callbacks
     * arriving after this no longer reach it.
     */
    public void detachView() {
        this.mBaseView = null;
        onUnsubscribe();
    }

    //RxJava取消注册
    public void onUnsubscribe() {
        // Skips the call when no request was ever made or the container is already empty.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public interface OnSubscriberCallBackListener<E extends BaseEntity> {
        void onStart();

        void onCompleted(E baseEntity);

        void onError(Throwable e);
    }

    /**
     * Creates a new proxy for the service interface on each call, from the Retrofit returned by
     * RetrofitService.getInstance.
     */
    protected T getRetrofit(Class<T> service) {
        return RetrofitService.getInstance(mContext).getRetrofit().create(service);
    }

    /**
     * 将所有的subscription放入，集中处理
     *
     * @param listener
     */
    protected void addCompositeSubscription(Observable baseEntityObservable, final OnSubscriberCallBackListener listener) {
        // Created lazily on the first request, so a detachView before any request finds it null
        // and does nothing.
        if (null == mCompositeSubscription)
            mCompositeSubscription = new CompositeSubscription();
        mCompositeSubscription.add(baseEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity>() {
                    // Per-request copy, because mBaseEntity is shared by every request on the
                    // presenter and another request can overwrite it before this one completes.
                    private BaseEntity mEntity;

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (listener != null)
                            listener.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // When no entity arrived or no listener was given, nothing happens here,
                        // and the loading dialog is not hidden either.
                        BaseEntity entity = mEntity;
                        if (listener != null && entity != null) {
                            // Codes 200, 302 and 400 all reach listener.onCompleted, but 300 does
                            // not, so the caller's success path is skipped while the user is sent
                            // to login.
                            if (entity.getCode() == 200) {
                                listener.onCompleted(entity);
                            } else if (entity.getCode() == 300) {
                                // 登录失效，清除用户信息并跳转登录页
                                UserHelper.clearUserInfo(mContext);
                                mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                            } else if (entity.getCode() == 302) {
                                listener.onCompleted(entity);
                            } else if (entity.getCode() == 400) {
                                listener.onCompleted(entity);
                            } else {
                                // Any other code only shows the server message, and only when that
                                // message is non-empty.
                                if (!TextUtils.isEmpty(entity.getMsg()))
                                    UIHelper.showToast(mContext, entity.getMsg());
                            }
                            if (entity.isShowError()) {
                                UIHelper.showToast(mContext, entity.getMsg());
                            }
                            UIHelper.hideOnLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            if (e instanceof HttpException) {
                                HttpException e1 = (HttpException) e;
                                int code = e1.code();
                                String msg = e1.getMessage();
                            } else if (e instanceof SocketTimeoutException) {
                            } else if (e instanceof ConnectException) {
                            } else {
                                e.getMessage();
                            }
                            // Every error, whatever its type, is passed unchanged to the listener.
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Null emissions are ignored, so a later null never erases an earlier
                        // entity; with several emissions, onCompleted sees the last non-null one.
                        if (baseEntity != null) {
                            mEntity = baseEntity;
                            mBaseEntity = baseEntity;
                        }
                    }
                }));
    }

}
