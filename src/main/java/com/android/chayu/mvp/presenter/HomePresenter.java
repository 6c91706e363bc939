/*
 * Fetches home-screen data (the index, its paged list, a popup, a start-page advert and coupon
 * info) through the HomeModel Retrofit service obtained from getRetrofit. Each method passes one
 * request observable and an anonymous OnSubscriberCallBackListener to the inherited
 * addCompositeSubscription. The listener relays start, completion and error to that method's
 * targets. Depending on the method, a target is an IOAuthCallBack that receives the entity as a
 * Gson JSON string, a BaseView passed as an argument, or the base class's mBaseView field. Every
 * target is null-checked, so passing null simply drops that channel.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.HomeModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

/**
 * @复习 首页接口
 */
public class HomePresenter extends Presenter<BaseView, HomeModel> {
    /**
     * Hands the context and view to attachView in the base class; the methods below that report to
     * mBaseView take no view argument of their own.
     */
    public HomePresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }

    /**
     * @复习 获取首页信息
     * @param ioAuthCallBack
     */
    public void getHomeIndex(final IOAuthCallBack ioAuthCallBack) {
        // Success reaches the caller only as a JSON string. The BaseEntity is serialized with a
        // fresh Gson instance, so the caller must parse it back into whatever subtype it expects.
        addCompositeSubscription(getRetrofit(HomeModel.class).getHomeIndex(),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onStart();
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() is null for exceptions built without a message, so
                        // onFailue may receive null.
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onFailue(e.getMessage());
                    }
                });
    }

    /**
     * @复习 获取首页信息
     * @param ioAuthCallBack
     */
    public void getHomeIndexNew(final IOAuthCallBack ioAuthCallBack, String version, final BaseView baseView) {
        // Sends the version to getHomeIndexNew and fans each outcome out to two channels, the JSON
        // callback and the typed BaseView; either may be null on its own.
        addCompositeSubscription(getRetrofit(HomeModel.class).getHomeIndexNew(version),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onStart();
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        // The view receives the entity object itself, not the JSON form the
                        // callback gets.
                        if (baseView != null)
                            baseView.onSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onFailue(e.getMessage());
                        if (baseView != null)
                            baseView.onError(e.getMessage());
                    }
                });
    }

    /**
     * @复习 获取首页信息
     * @param version
     * @param baseView
     */
    public void getHomeIndexRevision(String version, final BaseView baseView) {
        // Calls the same getHomeIndexNew endpoint as the method above but reports only to the
        // given view; onStart is left empty, so no start signal reaches anyone.
        addCompositeSubscription(getRetrofit(HomeModel.class).getHomeIndexNew(version),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null)
                            baseView.onSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null)
                            baseView.onError(e.getMessage());
                    }
                });
    }

    /**
     * @复习 获取首页列表信息
     * @param ioAuthCallBack
     * @param version
     */
    public void getHomeIndexList(final IOAuthCallBack ioAuthCallBack, String version, String pageNo, String pageSize) {
        // Page number and size travel as strings straight to the service with no checking here.
        // Results go to the callback as JSON and to mBaseView rather than to a view argument, so a
        // caller needing a different view must construct the presenter with it.
        addCompositeSubscription(getRetrofit(HomeModel.class).getHomeIndexList(version, pageNo, pageSize),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onStart();
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));

                        if (mBaseView != null)
                            mBaseView.onSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onFailue(e.getMessage());

                        if (mBaseView != null)
                            mBaseView.onError(e.getMessage());
                    }
                });
    }

    /**
     * @复习 获取广告弹窗
     */
    public void getHomePop() {
        // Reports only to mBaseView and takes no callback, so a presenter built with a null view
        // sends this result nowhere.
        addCompositeSubscription(getRetrofit(HomeModel.class).getHomePop(),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null)
                            mBaseView.onSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null)
                            mBaseView.onError(e.getMessage());
                    }
                });
    }


    /**
     * @复习 获取主页外的广告
     * @param baseView
     */
    public void getStartAddPage(final BaseView baseView) {
        // Unlike getHomePop and getCoupon, the view is an argument here, so one presenter can
        // route this result to a view other than the attached one.
        addCompositeSubscription(getRetrofit(HomeModel.class).getStartAddPage(),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null)
                            baseView.onSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null)
                            baseView.onError(e.getMessage());
                    }
                });
    }

    /**
     * @复习 获取优惠券信息
     */
    public void getCoupon() {
        // Same shape as getHomePop, for the coupon endpoint; if both requests share mBaseView,
        // that view receives both entities through the same onSuccess and must tell them apart.
        addCompositeSubscription(getRetrofit(HomeModel.class).getCoupon(),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null)
                            mBaseView.onSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView != null)
                            mBaseView.onError(e.getMessage());
                    }
                });
    }
}
