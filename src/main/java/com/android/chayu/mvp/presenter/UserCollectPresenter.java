/*
 * Sends favourite add, remove and list requests through UserCollectModel, each registered with
 * addCompositeSubscription and an inline callback. Add and remove report to the BaseView passed
 * in, while the list call reports to the view attached in the constructor.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.UserCollectModel;
import com.android.chayu.mvp.view.BaseView;

public class UserCollectPresenter extends Presenter<BaseView,UserCollectModel> {
    public UserCollectPresenter(Context mContext, BaseView mBaseView) {
        attachView(mContext, mBaseView);
    }

    /**
     * 收藏
     * @param id String
     * @param favoriteType String
     * @param baseView BaseView
     */
    public void postUserCollectFavorite(String id, String favoriteType, final BaseView baseView){
        addCompositeSubscription(getRetrofit(UserCollectModel.class).postUserCollectFavorite(id,favoriteType), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The entity is forwarded whatever its status, so a false status still arrives
                // through onSuccess.
                if (baseView!=null)baseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
               if (baseView!=null) baseView.onError(e.getMessage());
            }
        });
    }

    /**
     * 取消收藏
     * @param ids String
     * @param favoriteType String
     * @param baseView BaseView
     */
    public void deleteUserCollectFavorite(String ids, String favoriteType, final BaseView baseView){
        // ids is passed on as a single string, so any joining of several ids is up to the caller.
        addCompositeSubscription(getRetrofit(UserCollectModel.class).deleteUserCollectFavorite(ids,favoriteType), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView!=null)baseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (baseView!=null) baseView.onError(e.getMessage());
            }
        });
    }

    /**
     * 获取收藏
     * @param favoriteType String favoriteType
     */
    public void getUserCollectFavorite(String favoriteType){
        // The list request always sends the fixed values "1" and "100" after favoriteType, and
        // callers cannot choose others.
        addCompositeSubscription(getRetrofit(UserCollectModel.class).getUserCollectFavorite(favoriteType,String.valueOf(1),String.valueOf(100)), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The null checks allow this presenter to be built without a view, in which case
                // results are dropped.
                if (mBaseView!=null)mBaseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (mBaseView!=null)mBaseView.onError(e.getMessage());
            }
        });
    }
}
