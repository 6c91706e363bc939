/*
 * Runs the search requests: each public method builds one request from
 * getRetrofit(SearchModel.class), passes the resulting Observable to addCompositeSubscription, and
 * routes the listener's start, completion and error events back to its callers. Most methods
 * report to two targets. The IOAuthCallBack passed to that call receives the response as JSON text
 * made by Gson. The inherited mBaseView receives the BaseEntity object itself. The keyword and
 * hot-search methods report only to a BaseView argument. Every target is null-checked, so a caller
 * may pass null for the callback.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.SearchModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

import rx.Observable;

/**
 * The type arguments tie this presenter to BaseView for results and to SearchModel, whose methods
 * supply the Observable for each search request below.
 */
public class SearchPresenter extends Presenter<BaseView, SearchModel> {

    /**
     * Holds the request built by getSearchTypeData. Only that method assigns it, and each call
     * replaces the previous reference.
     */
    private Observable mObservable;

    public SearchPresenter(Context context, BaseView baseView) {
        // Attaches the context and view through the base class before any request can be made.
        // Most callbacks below read the inherited mBaseView rather than a view parameter.
        attachView(context, baseView);
    }

    /**
     * 搜索首页-搜索类型
     *
     * @param ioAuthCallBack
     */
    public void getSearchTypeData(final IOAuthCallBack ioAuthCallBack) {
        // The Observable is stored in mObservable and then subscribed. For this request the
        // callback is the only target, and mBaseView is never notified.
        mObservable = getRetrofit(SearchModel.class).getSearchTypeData();
        addCompositeSubscription(mObservable, new OnSubscriberCallBackListener() {
            @Override
            public void onCompleted(BaseEntity searchCommon) {
                // Gson serializes the whole entity. A null entity becomes the JSON text null
                // rather than throwing.
                if (null != ioAuthCallBack)
                    ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() can be null for exceptions built without a message, and it is
                // passed on unchanged.
                if (null != ioAuthCallBack)
                    ioAuthCallBack.onFailue(e.getMessage());
            }

            @Override
            public void onStart() {
                // The start event goes out when the base class's subscription fires it, so the
                // caller can show a loading state before the result arrives.
                if (null != ioAuthCallBack)
                    ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-关键字搜索
     */
    public void getSearchKeyword(String keyword, final BaseView baseView) {
        // The second request argument is fixed to the string 1 for every keyword search. The
        // result goes to the baseView argument, not to mBaseView.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchKeyword(keyword, "1"), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                // Success reaches baseView only when the entity is non-null and isStatus() returns
                // true. A response with a false status produces no call at all.
                if (null != baseView)
                    if (null != searchCommon && searchCommon.isStatus()) {
                        baseView.onSuccess(searchCommon);
                    }
            }

            // Errors are dropped here, so the caller gets no signal when a keyword request fails.
            @Override
            public void onError(Throwable e) {
            }

            // No start event is forwarded for keyword searches either.
            @Override
            public void onStart() {
            }

        });
    }


    /**
     * 搜索首页-全部类型
     */

    public void getSearchAllTypeData(String q, final IOAuthCallBack ioAuthCallBack) {
        // q is passed straight through with no trim or empty check, so an empty query reaches the
        // request as is.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchAllTypeData(q), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                // The callback gets JSON text first and mBaseView gets the entity second. Both run
                // when both are set.
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is reported to both targets with the same message, callback first.
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                // Only the callback is told that the request started. mBaseView receives no start
                // event.
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-茶类
     *
     * @param q
     * @param ioAuthCallBack
     */
    public void getSearchTeaTypeData(String q, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        // pageNo and pageSize are Strings here, so the caller must format paging values as text,
        // for example page 1 of 20 as "1" and "20".
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchTeaTypeData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                // Same order as the all-types search: the JSON callback runs first, then the view
                // receives the entity.
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-茶市
     *
     * @param q
     * @param ioAuthCallBack
     */
    public void getSearchMarketData(String q, String type, final IOAuthCallBack ioAuthCallBack) {
        // type is forwarded as a String, while getSearchtopicData takes it as an int.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchMarketData(q, type), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                // In this method mBaseView is notified before the callback, the reverse of most
                // methods here. If mBaseView.onSuccess throws, the callback is not reached.
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
            }

            @Override
            public void onError(Throwable e) {
                // The error path keeps the same order, view first and then callback.
                if (null != mBaseView) mBaseView.onError(e.getMessage());
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-茶市-话题
     */

    public void getSearchtopicData(String q, int type, final IOAuthCallBack ioAuthCallBack) {
        // Routes results the same way as getSearchMarketData, view first, but passes type as an
        // int.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchtopicData(q, type), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                // The entity reaches the view before it is serialized for the callback.
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
            }

            @Override
            public void onError(Throwable e) {
                if (null != mBaseView) mBaseView.onError(e.getMessage());
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-文章
     *
     * @param q
     * @param ioAuthCallBack
     */
    public void getSearcharticData(String q, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Article paging takes int values, so getSearcharticData(q, 2, 10) asks for page 2 with 10
        // items without any string conversion.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearcharticData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                // Callback first, then view, as in the other paged searches.
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-视频
     *
     * @param q
     * @param ioAuthCallBack
     */
    public void getSearchVideoData(String q, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Video paging uses int values like the article search, and results are routed the same
        // way.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchVideoData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-普洱
     *
     * @param q
     * @param ioAuthCallBack
     */
    public void getSearchPuerData(String q, int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Same flow as the article and video searches, with int paging values.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchPuerData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-商家
     *
     * @param q
     * @param ioAuthCallBack
     */
    public void getSearchSellerData(String q, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Seller paging takes Strings like the tea search, so the caller must supply numbers as
        // text.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchSellerData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-商品
     */
    public void getSearchGoodsData(String q, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Goods paging also takes String values and reports to both targets.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchGoodsData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {

                // Both targets receive the same error message, and either one may be null without
                // affecting the other.
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-茶圈
     */

    public void getSearchGroupData(String q, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Same two-target routing as the goods search, with String paging.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchGroupData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-话题列表
     */
    public void getSearchTopicListData(String q, int pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        // pageNo is an int while pageSize is a String, so the two paging values arrive in
        // different types for this request.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchTopicListData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }

    /**
     * 搜索首页-热门搜索
     */
    public void getSearchHotData(String type, String pageNo, final BaseView baseView) {
        // Hot search takes no query text. It sends a type and page number and reports only to the
        // baseView argument.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchHotData(type, pageNo), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                // Unlike getSearchKeyword, the entity is passed on without checking for null or
                // calling isStatus().
                if (null != baseView) baseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are passed to baseView, so a hot-search failure is visible to the caller,
                // unlike in the keyword search.
                if (null != baseView) baseView.onError(e.getMessage());
            }

            // No start event is forwarded for hot searches.
            @Override
            public void onStart() {
            }

        });
    }

    /**
     * 搜索首页-藏品
     */
    public void getSearchCangpinData(String q, String pageNo, String pageSize, final IOAuthCallBack ioAuthCallBack) {
        // Collection paging takes String values and follows the same callback-first routing as the
        // goods search.
        addCompositeSubscription(getRetrofit(SearchModel.class).getSearchCangpinData(q, pageNo, pageSize), new OnSubscriberCallBackListener() {

            @Override
            public void onCompleted(BaseEntity searchCommon) {
                if (null != ioAuthCallBack) ioAuthCallBack.onSuccess(new Gson().toJson(searchCommon));
                if (null != mBaseView) mBaseView.onSuccess(searchCommon);
            }

            @Override
            public void onError(Throwable e) {

                // Failure goes to the callback first, then to mBaseView, with the same
                // possibly-null message.
                if (null != ioAuthCallBack) ioAuthCallBack.onFailue(e.getMessage());
                if (null != mBaseView) mBaseView.onError(e.getMessage());
            }

            @Override
            public void onStart() {
                if (null != ioAuthCallBack) ioAuthCallBack.onStart();
            }

        });
    }
}
