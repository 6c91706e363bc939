/*
 * Loads collection, work, set and detail data through MingXingModel. Each method obtains a request
 * from getRetrofit(MingXingModel.class) and passes it, with a listener, to
 * addCompositeSubscription. The listener forwards start, Gson JSON on success and the error
 * message to an optional IOAuthCallBack. The set-detail and detail methods also push the entity or
 * error to mBaseView or to a BaseView argument. Seven methods store their request in mObservable
 * before subscribing, while the two master methods pass theirs straight through.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.MingXingModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

import rx.Observable;

public class MingXingPresenter extends Presenter<BaseView, MingXingModel> {
    /**
     * Holds the request most recently built by any method that assigns it; each such call
     * overwrites the previous value, and the two master methods leave it untouched.
     */
    private Observable mObservable;

    public MingXingPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }

    /**
     * 获取藏品数据
     *
     * @param catId
     * @param pageNo         页码
     * @param pageSize       分页大小
     * @param iOAuthCallBack 结果回调
     */
    public void getCangPinData(String catId, int pageNo, int pageSize, final IOAuthCallBack iOAuthCallBack) {
        // pageNo and pageSize stay ints for this model call, unlike the string paging used by the
        // list methods further down.
        mObservable = getRetrofit(MingXingModel.class).getCangPinData(catId, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // Collection data goes only to the callback as JSON, and mBaseView is not informed
                // of success or failure.
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());
            }
        });
    }

    /**
     * 获取作品数据
     *
     * @param catId
     * @param pageNo         页码
     * @param pageSize       分页大小
     * @param iOAuthCallBack 结果回调
     */
    public void getZuoPinData(String catId, int pageNo, int pageSize, final IOAuthCallBack iOAuthCallBack) {
        mObservable = getRetrofit(MingXingModel.class).getZuopinData(catId, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());
            }
        });
    }

    /**
     * 获取合集数据
     *
     * @param pageNo
     * @param PageSize
     * @param gid
     * @param iOAuthCallBack 结果回调
     */
    public void getHeJiData(int pageNo, int PageSize, int gid, final IOAuthCallBack iOAuthCallBack) {
        // gid is an int here and PageSize is passed as received; as in the two methods above, only
        // the callback is notified.
        mObservable = getRetrofit(MingXingModel.class).getHeJiData(pageNo, PageSize, gid);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());
            }
        });
    }

    /***
     * 获得合集详情数据
     *
     * @param id             合集id
     * @param iOAuthCallBack 结果回调
     */
    public void getHeJiDetailData(String id, int pageNo, int pageSize, final IOAuthCallBack iOAuthCallBack) {
        mObservable = getRetrofit(MingXingModel.class).getHeJiDetailData(id, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));

                // Unlike the set list, the set detail also drives mBaseView, on every page, with
                // the typed entity after the callback gets the JSON.
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

                if (mBaseView != null) {
                    // The view receives e.toString(), which includes the exception class, while
                    // the callback receives only the message.
                    mBaseView.onError(e.toString());
                }
            }
        });
    }

    /***
     * 获得合集详情数据，结果同时回调给 baseView
     *
     * @param id             合集id
     * @param iOAuthCallBack 结果回调
     * @param baseView
     */
    public void getRenWuHeJiDetailData(String id, int pageNo, int pageSize, final IOAuthCallBack iOAuthCallBack, final BaseView baseView) {
        // The BaseView argument replaces mBaseView, so the same reply feeds the callback as JSON
        // and the given view as an entity. Either may be null independently.
        mObservable = getRetrofit(MingXingModel.class).getRenWuHeJiDetailData(id, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

                if (baseView != null) {
                    baseView.onError(e.toString());
                }
            }
        });
    }

    /***
     * 获取铭星详情页面数据
     *
     * @param id             铭星id
     * @param iOAuthCallBack 接口回调
     */
    public void getMingXingDetailData(String id, final IOAuthCallBack iOAuthCallBack) {
        mObservable = getRetrofit(MingXingModel.class).getMingXingDetail(id);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // In both detail methods the view is updated before the callback fires, the
                // reverse of the order used by the set-detail methods above.
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable e) {

                // The view gets e.toString() before the callback gets e.getMessage(), the same
                // view-first order as the success path.
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

            }
        });
    }

    /***
     * 获取大师详情数据
     *
     * @param id
     * @param iOAuthCallBack
     */
    public void getMasterMingXingDetailData(String id, final IOAuthCallBack iOAuthCallBack) {
        // The literal "0.4" is passed with the id, and the request is subscribed directly without
        // being stored in mObservable.
        addCompositeSubscription(getRetrofit(MingXingModel.class).getMaketMasterMingXingDetail(id, "0.4"), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.toString());
                }
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());
            }
        });
    }

    /**
     * 获取铭星详情列表数据
     *
     * @param sellerUid      卖家uid
     * @param order          排序
     * @param pageNo         页码
     * @param pageSize       分页大小
     * @param iOAuthCallBack 结果回调接口
     */
    public void getMingXingDedailListData(String sellerUid, String order, String pageNo, String pageSize, final IOAuthCallBack iOAuthCallBack) {
        // Paging arrives here as strings and is passed through unchanged with sellerUid and order;
        // only the callback is notified.
        mObservable = getRetrofit(MingXingModel.class).getMingXingDetailProductListData(sellerUid, order, pageNo, pageSize);
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());
            }
        });

    }

    /***
     * 获取大师铭星详情数据
     *
     * @param sellerUid
     * @param order
     * @param pageNo
     * @param pageSize
     * @param iOAuthCallBack
     */
    public void getMasterMingXingDedailListData(String sellerUid, String order, String pageNo, String pageSize, final IOAuthCallBack iOAuthCallBack) {
        // The literal "0.4" is placed between order and pageNo in the model call, so the argument
        // order differs from getMingXingDedailListData.
        addCompositeSubscription(getRetrofit(MingXingModel.class).getMasterMingXingDetailProductListData(sellerUid, order, "0.4", pageNo, pageSize), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());
            }
        });
    }
}
