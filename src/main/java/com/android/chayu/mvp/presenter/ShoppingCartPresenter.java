/*
 * Wraps the cart requests of CartModel: fetching the cart, adding, removing, changing quantities,
 * reading the item count and paging the list. Each call subscribes through
 * addCompositeSubscription and forwards the entity or the error message to a view or a callback.
 * Removing items, reading the count and changing a quantity also store the returned count under
 * the "ShoppingCartNumber" preference. They then call the cart-number listener registered on
 * MainListener, if there is one.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartCountEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartNumberEntity;
import com.android.chayu.mvp.model.CartModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

public class ShoppingCartPresenter extends Presenter<BaseView,CartModel > {

    /**
     * Hides the base class's mContext; it is set in the constructor after attachView, and the
     * callbacks use it to write the stored cart count.
     */
    private Context mContext;

    public ShoppingCartPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
        mContext = context;
    }

    /**
     * 获取购物车
     */
    public void getShoppingCart() {

        // Only this method reports to the view attached in the constructor; the others report to
        // the BaseView passed in, or to a callback.
        addCompositeSubscription(getRetrofit(CartModel.class).getShoppingCart("1.2"), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (mBaseView != null) {
                    mBaseView.onSuccess(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView != null) {
                    mBaseView.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * 加入购物车
     * @param specDataId 规格ID
     * @param num        数量
     * @param type       类型
     */
    public void addShoppingCart(String specDataId, String num, String type, final BaseView baseView) {
        // Unlike removal and quantity updates, adding neither stores a new count nor notifies
        // MainListener.
        addCompositeSubscription(getRetrofit(CartModel.class).addShoppingCart("1.2",specDataId, num, type), new OnSubscriberCallBackListener() {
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
                    baseView.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * 移除购物车
     * @param specDataIds 规格ID
     * @param types       类型
     */
    public void deleteShoppingCart(String specDataIds,String types,final BaseView baseView) {
        addCompositeSubscription(getRetrofit(CartModel.class).deleteShoppingCart("1.2", specDataIds, types),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null) {
                            baseView.onSuccess(baseEntity);
                        }
                        // Assumes the removal response is a ShoppingCartNumberEntity, and any
                        // other type fails the cast. The view hears of success first; then the
                        // count is stored and the listener is notified.
                        ShoppingCartNumberEntity entity = (ShoppingCartNumberEntity) baseEntity;
                        SharedPreferencesUtils.setParameter(mContext, "ShoppingCartNumber", entity.getData().getCount());
                        // 事件通知购物车更新数量
                        if (MainListener.getInstance().mOnMainShoppingCartNumListener != null) {
                            MainListener.getInstance().mOnMainShoppingCartNumListener.result();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null) {
                            baseView.onError(e.getMessage());
                        }

                    }
                });
    }

    /**
     * 获取购物车数量
     */
    public void getShoppingCartCount(final BaseView baseView) {
        addCompositeSubscription(getRetrofit(CartModel.class).getShoppingCartCount("1.2"), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
                // The count request returns a ShoppingCartCountEntity, a different type from the
                // removal and update responses, though it also provides the count through
                // getData().getCount().
                ShoppingCartCountEntity entity = (ShoppingCartCountEntity) baseEntity;
                SharedPreferencesUtils.setParameter(mContext, "ShoppingCartNumber", entity.getData().getCount());
                // 事件通知购物车更新数量
                if (MainListener.getInstance().mOnMainShoppingCartNumListener != null) {
                    MainListener.getInstance().mOnMainShoppingCartNumListener.result();
                }
            }

            // Failures stop here: no view is told, and the stored count keeps its previous value.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 更新购物车数量
     * @param specDataId 规格ID
     * @param num        数量
     * @param type       类型
     */
    public void putShoppingCartCount(String subversion,String specDataId, String num, String type) {
        // Passes a null view, so only the stored count and the MainListener notification take
        // effect.
        putShoppingCartCount(subversion, specDataId, num, type, null);
    }

    /**
     * 更新购物车数量
     * @param specDataId 规格ID
     * @param num        数量
     * @param type       类型
     */
    public void putShoppingCartCount(String subversion,String specDataId, String num, String type, final BaseView baseView) {
        Log.e("tagggg", "-------------> " + num + " : " + type);
        addCompositeSubscription(getRetrofit(CartModel.class).putShoppingCartCount(subversion, specDataId, num, type), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // Here the count is stored and the listener notified before the optional view
                // hears of success, the reverse of the order in deleteShoppingCart.
                ShoppingCartNumberEntity numberEntity = (ShoppingCartNumberEntity) baseEntity;
                SharedPreferencesUtils.setParameter(mContext, "ShoppingCartNumber", numberEntity.getData().getCount());
                // 事件通知购物车更新数量
                if (MainListener.getInstance().mOnMainShoppingCartNumListener != null) {
                    MainListener.getInstance().mOnMainShoppingCartNumListener.result();
                }
                if (baseView != null) {
                    baseView.onSuccess(numberEntity);
                }
                Log.e("tagggg", "-------------> " + new Gson().toJson(baseEntity));
            }

            // Errors are passed to the view, if one was given.
            @Override
            public void onError(Throwable e) {
                if (baseView != null) {
                    baseView.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * The ints are turned into strings for the request; for example, pageNo 2 and pageSize 10
     * become "2" and "10". Only the callback hears the outcome, with success delivered as Gson
     * JSON text, and onStart does nothing.
     */
    public void getShoppingCartLists(String subversion,int pageNo,int pageSize,final IOAuthCallBack ioAuthCallBack) {

        addCompositeSubscription(getRetrofit(CartModel.class).getShoppingCartLists(subversion,String.valueOf(pageNo),String.valueOf(pageSize)), new OnSubscriberCallBackListener() {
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
                    ioAuthCallBack.onFailue(e.getMessage());
                }
            }
        });
    }

}
