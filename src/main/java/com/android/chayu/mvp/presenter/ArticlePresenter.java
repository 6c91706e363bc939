/*
 * Loads article data through ArticleModel and sends each result to up to two receivers. Every
 * method builds its request with getRetrofit, turns the int paging values into strings, and
 * registers it with addCompositeSubscription together with a listener. The optional IOAuthCallBack
 * receives the parsed entity serialized back to JSON, while the attached view receives the entity
 * object only for page 1 of the list methods. getArticleDetail never reaches the view.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.ArticleModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

/**
 * Description:文章表现层
 */

public class ArticlePresenter extends Presenter<BaseView, ArticleModel> {

    /**
     * 带有View的构造方法
     *
     * @param context
     * @param baseView
     */
    public ArticlePresenter(Context context, BaseView baseView) {
        // The callbacks below reach a view only through mBaseView, and they null-check it.
        attachView(context, baseView);
    }

    /**
     * 获取文章首页列表
     */
    public void getArticleIndex(final int pageno, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // For example, pageno 2 and pageSize 20 are sent as "2" and "20".
        addCompositeSubscription(getRetrofit(ArticleModel.class).getArticleIndex(String.valueOf(pageno), String.valueOf(pageSize)), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity model) {
                // Only the first page reaches the view, so a load of page 3 is reported only
                // through ioAuthCallBack.
                if (null != mBaseView && pageno == 1) {
                    mBaseView.onSuccess(model);
                }
                if (ioAuthCallBack != null) {
                    // A new Gson is built on every call, and the callback gets a JSON string
                    // rather than the entity object.
                    ioAuthCallBack.onSuccess(new Gson().toJson(model));
                }
            }

            @Override
            public void onError(Throwable msg) {
                // Errors follow the same page-1 rule as success, so failures on later pages go
                // only to the callback.
                if (null != mBaseView && pageno == 1) {
                    mBaseView.onError(msg.getMessage());
                }
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(msg.getMessage());
                }
            }
        });
    }


    /**
     * 获取文章详情
     */
    public void getArticleDetail(String id, String subversion, final IOAuthCallBack ioAuthCallBack) {
        // Results from this method can leave only through ioAuthCallBack.
        addCompositeSubscription(getRetrofit(ArticleModel.class).getArticleDetail(id, subversion), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onStart();
                }
            }

            @Override
            public void onCompleted(BaseEntity model) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(model));
                }
            }

            @Override
            public void onError(Throwable msg) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(msg.getMessage());
                }
            }
        });
    }


    /**
     * 根据类型分类文章
     */
    public void getArticleList(final int pageNo, int pageSize, String type, final IOAuthCallBack ioAuthCallBack) {
        addCompositeSubscription(getRetrofit(ArticleModel.class).getArticleList(String.valueOf(pageNo), String.valueOf(pageSize), type), new OnSubscriberCallBackListener() {
            // Unlike getArticleIndex, this method never calls ioAuthCallBack.onStart.
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity model) {
                // Here the callback is notified before the view, which is the reverse of the order
                // in getArticleIndex.
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(model));
                }
                if (null != mBaseView && pageNo == 1) {
                    mBaseView.onSuccess(model);
                }

            }

            // Errors are never passed to the view, even for page 1.
            @Override
            public void onError(Throwable msg) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(msg.getMessage());
                }
            }
        });
    }

    /**
     * 获取收藏列表
     */
    public void getArticleCollectionList(String id, final int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        addCompositeSubscription(getRetrofit(ArticleModel.class).getArticleCollectionList(id, String.valueOf(pageNo), String.valueOf(pageSize)), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity model) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onSuccess(new Gson().toJson(model));
                }
                if (null != mBaseView && pageNo == 1) {
                    mBaseView.onSuccess(model);
                }
            }

            @Override
            public void onError(Throwable msg) {
                if (ioAuthCallBack != null) {
                    ioAuthCallBack.onFailue(msg.getMessage());
                }
            }
        });
    }
}
