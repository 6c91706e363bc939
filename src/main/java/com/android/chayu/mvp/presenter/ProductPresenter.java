/*
 * Product requests built on Presenter: each method creates a ProductModel proxy, calls one
 * endpoint and hands the Observable to addCompositeSubscription with a listener that adapts the
 * base callbacks. Results go to the IOAuthCallBack as the entity serialized back to JSON with
 * Gson, and errors go to it as the exception message. Only the top-list and level-list requests
 * also notify the attached view. The detail, comment and shipping requests report only through the
 * callback, so passing a null callback leaves them silent.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.ProductModel;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

public class ProductPresenter extends Presenter<com.android.chayu.mvp.view.BaseView, ProductModel> {
    /**
     * Attaching in the constructor sets the context that getRetrofit needs before any request
     * method can run.
     */
    public ProductPresenter(Context context, com.android.chayu.mvp.view.BaseView baseView) {
        attachView(context, baseView);
    }

    public void getProductTopListData(int tagid, String type, final IOAuthCallBack ioAuthCallBack) {
        // The trailing "1.5" is the same fixed argument on every call, unlike tagid and type,
        // which come from the caller.
        addCompositeSubscription(getRetrofit(ProductModel.class).getProductTopList(tagid, type, "1.5"),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        // Runs when the subscription starts, before any response arrives, so
                        // callers can show progress.
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onStart();
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        // Reached for codes 200, 302 and 400; the callback gets a JSON string,
                        // while the view gets the entity object itself.
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                        if (mBaseView != null)
                            mBaseView.onSuccess(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, for example for an exception created without
                        // a message, and that null is passed on as is.
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onFailue(e.getMessage());
                        if (mBaseView != null)
                            mBaseView.onError(e.getMessage());
                    }
                });
    }

    public void getProductLevelListData(int level, int catId, int sort, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Paging values are sent as ints, followed by the same fixed "1.5".
        addCompositeSubscription(getRetrofit(ProductModel.class).getProductLevelList(level, catId, sort, pageNo, pageSize, "1.5"),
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
                        // The two receivers are notified independently, so either one may be null
                        // without affecting the other.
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

    public void getProductDetail(String id, final IOAuthCallBack ioAuthCallBack) {
        // Unlike the list requests, only the callback learns of the result; mBaseView is not
        // touched.
        addCompositeSubscription(getRetrofit(ProductModel.class).getProductDetail(id),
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
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onFailue(e.getMessage());
                    }
                });
    }

    public void getProductComment(final int pageNo, int pageSize, String goodsId, final IOAuthCallBack ioAuthCallBack) {
        // Page values become strings by concatenation, so pageNo 2 and pageSize 10 are sent as "2"
        // and "10".
        addCompositeSubscription(getRetrofit(ProductModel.class).getProductComment(pageNo + "", pageSize + "", goodsId),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onStart();
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        // A new Gson turns the entity back into JSON, which the caller parses
                        // again.
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onFailue(e.getMessage());
                    }
                });
    }

    public void getShipping(final int pageNo, int pageSize, String goodsId, final IOAuthCallBack ioAuthCallBack) {
        // Only goodsId is sent to the shipping endpoint.
        addCompositeSubscription(getRetrofit(ProductModel.class).getShipping(goodsId),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onStart();
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        // A code 300 response never reaches this point, because Presenter sends
                        // the user to login instead of calling onCompleted.
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors and HTTP errors alike arrive here reduced to their
                        // message text.
                        if (ioAuthCallBack != null)
                            ioAuthCallBack.onFailue(e.getMessage());
                    }
                });
    }
}
