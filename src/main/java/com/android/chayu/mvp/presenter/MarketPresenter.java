/*
 * Wraps the market endpoints of MarketModel so that screens can load market data. Each public
 * method builds a request from getRetrofit(MarketModel.class) and passes it, with an anonymous
 * listener, to addCompositeSubscription. The listener forwards start, success and failure to an
 * optional IOAuthCallBack, turning the entity into a Gson JSON string first. In most methods it
 * also hands the typed entity or error text to mBaseView. The paged seller and product lists
 * update the view only for page 1, and the seller detail request reports to the callback alone.
 * The last two methods report to a BaseView argument instead of mBaseView.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.MarketModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

/**
 * The generic arguments tie the presenter to BaseView and MarketModel, so every request below
 * comes from the MarketModel interface that getRetrofit returns; mBaseView is inherited from
 * Presenter.
 */
public class MarketPresenter extends Presenter<BaseView, MarketModel> {

    /**
     * Registers the context and view with the base class through attachView before any request
     * method can be called.
     */
    public MarketPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }

    /***
     * 市场首页获取数据
     */
    public void getMarketIndexNew(final IOAuthCallBack iOAuthCallBack) {
        // The literal "1.5" is passed unchanged as the only argument of this model call, while
        // getMarketIndex below calls the variant that takes no argument.
        addCompositeSubscription(getRetrofit(MarketModel.class).getMarketIndexNew("1.5"), new Presenter.OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The callback gets a freshly serialized JSON string from a new Gson instance and
                // the view gets the typed entity, so one reply can feed both a string-based and an
                // object-based consumer.
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));

                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Both consumers get e.getMessage(), which is null for exceptions built without a
                // message, so receivers should tolerate null text.
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

                if (mBaseView != null) {
                    mBaseView.onError(e.getMessage());
                }
            }
        });
    }

    /***
     * 市场首页获取数据
     */
    public void getMarketIndex(final IOAuthCallBack iOAuthCallBack) {
        // The flow is the same as getMarketIndexNew but uses the argument-less endpoint: the
        // callback gets JSON, and the view gets the entity or the error message.
        addCompositeSubscription(getRetrofit(MarketModel.class).getMarketIndex(), new Presenter.OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));

                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

                if (mBaseView != null) {
                    mBaseView.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取卖家列表数据
     *
     * @param pageNo        分页码
     * @param pageSize      分页大小
     * @param gid
     * @param attribute
     * @param catid
     * @param letter
     * @param iOAuthCallBack
     */
    public void getMarketSeller(final int pageNo, int pageSize, String gid, String attribute, String catid, String letter, final IOAuthCallBack iOAuthCallBack) {
        // Page number and page size are converted with String.valueOf before the model call, for
        // example pageNo 3 becomes "3"; gid, attribute, catid and letter are passed through as
        // given.
        addCompositeSubscription(getRetrofit(MarketModel.class).getMarketSeller(String.valueOf(pageNo), String.valueOf(pageSize), gid, attribute, catid, letter), new Presenter.OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));

                // Only the first page reaches the view. For pageNo 2 or higher the callback alone
                // receives the JSON, so the view is not driven again by appended pages. pageNo is
                // final so the listener can read it.
                if (mBaseView != null && pageNo == 1) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

                // Errors reach the view on every page, unlike successes, which are limited to page
                // 1.
                if (mBaseView != null) {
                    mBaseView.onError(e.getMessage());
                }
            }
        });
    }

    /***
     * 市场卖家接口
     *
     * @param pageNo
     * @param pageSize
     * @param gid
     * @param attribute
     * @param catid
     * @param letter
     * @param iOAuthCallBack
     */
    public void getMarketSellerSJ(final int pageNo, int pageSize, String gid, String attribute,
                                  String catid, String letter, final IOAuthCallBack iOAuthCallBack) {
        // The parameters and listener match getMarketSeller exactly, but the request goes through
        // the model's getMarketSellerSJ method.
        addCompositeSubscription(getRetrofit(MarketModel.class).getMarketSellerSJ(String.valueOf(pageNo),
                String.valueOf(pageSize), gid, attribute, catid, letter), new Presenter.OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));

                // The same page-1 rule applies: for pageNo 1 the view gets the entity, and for
                // later pages only the callback is notified.
                if (mBaseView != null && pageNo == 1) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

                if (mBaseView != null) {
                    mBaseView.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取市场卖家详情数据
     *
     * @param id             卖家id
     * @param iOAuthCallBack 结果回调
     */
    public void getMarketSellerDetail(String id, final IOAuthCallBack iOAuthCallBack) {
        // This request never touches mBaseView, so success and failure are visible only to the
        // IOAuthCallBack, and a null callback discards both.
        addCompositeSubscription(getRetrofit(MarketModel.class).getMarketSellerDetail(id), new Presenter.OnSubscriberCallBackListener() {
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
     * 获取市场商品列表数据
     *
     * @param pageNo         分页码
     * @param pageSize       分页大小
     * @param id             卖家id
     * @param iOAuthCallBack 结果返回接口
     */
    public void getMarketProductList(final int pageNo, int pageSize, String id, final IOAuthCallBack iOAuthCallBack) {
        // pageNo and pageSize are turned into strings and id is passed unchanged to the product
        // list model call.
        addCompositeSubscription(getRetrofit(MarketModel.class).getMarketProductList(String.valueOf(pageNo), String.valueOf(pageSize), id), new Presenter.OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));

                // The view sees only page 1 of the product list, the same as the seller lists, and
                // later pages go to the callback alone.
                if (mBaseView != null && pageNo == 1) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

                if (mBaseView != null) {
                    mBaseView.onError(e.getMessage());
                }
            }
        });
    }

    /***
     * 获取市场搜索页面数据
     *
     * @param unused       不会发送到服务器
     * @param catid
     * @param produceid
     * @param attributeid
     * @param sort
     * @param pageNo
     * @param pageSize
     * @param iOAuthCallBack
     */
    public void getMarketFindList(String unused, String catid, String produceid, String attributeid, String sort, String pageNo, String pageSize, final IOAuthCallBack iOAuthCallBack) {
        // The first parameter is not forwarded. The other six strings go to the model in the order
        // catid, produceid, attributeid, sort, pageNo, pageSize, and paging values arrive here
        // already as strings.
        addCompositeSubscription(getRetrofit(MarketModel.class).getMarketFindList(catid, produceid, attributeid, sort, pageNo, pageSize), new Presenter.OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onSuccess(new Gson().toJson(baseEntity));

                // Every page reaches the view here, unlike the seller and product lists, which
                // pass only page 1.
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (iOAuthCallBack != null)
                    iOAuthCallBack.onFailue(e.getMessage());

                if (mBaseView != null) {
                    // The view receives e.toString(), which includes the exception class name,
                    // while the callback receives only e.getMessage().
                    mBaseView.onError(e.toString());
                }
            }
        });
    }


    /***
     * 获取去搜索专区数据
     *
     * @param baseView
     */
    public void getMarketFindCategoryData(final BaseView baseView) {
        // Results go to the BaseView argument rather than mBaseView, so a caller can direct this
        // reply to another view. There is no IOAuthCallBack and onStart does nothing.
        addCompositeSubscription(getRetrofit(MarketModel.class).getMarketFindCategoryData(), new OnSubscriberCallBackListener() {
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

    /***
     * 获取物流信息
     *
     * @param addressId 地址id
     * @param param
     * @param sign
     * @param baseView
     */
    public void getOrderShipping(String addressId, String param, String sign, final BaseView baseView) {
        // Address id, param and sign are passed unchanged together with the literal "1.2". Only
        // the baseView argument is informed, so a null baseView drops both outcomes.
        addCompositeSubscription(getRetrofit(MarketModel.class).getOrderShipping(addressId, param, sign, "1.2"), new OnSubscriberCallBackListener() {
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
                    baseView.onError(e.toString());
            }
        });
    }
}
