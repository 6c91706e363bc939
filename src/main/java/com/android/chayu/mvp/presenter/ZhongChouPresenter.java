/*
 * Issues list, detail, like, follow-status, news-list, reminder and consulting requests through
 * the Presenter base. It routes each outcome to a view, an IOAuthCallBack, a toast or a TextView.
 * Each request is built from the retrofit service for ZhongChouModel and registered with
 * addCompositeSubscription, whose listener gets onStart and then onCompleted or onError. Some
 * methods report to the attached mBaseView and others to the view passed in, so callers must
 * supply whichever one a method reads.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.widget.TextView;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserAttend;
import com.android.chayu.mvp.model.ZhongChouModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

public class ZhongChouPresenter extends Presenter<BaseView, ZhongChouModel>{
    /**
     * The context and view go to attachView. Later, the list, follow-status and news requests read
     * mBaseView, and the dialogs and toasts read mContext.
     */
    public ZhongChouPresenter(Context context, BaseView view) {
        this.attachView(context, view);
    }

    /**
     * 获取众筹列表数据
     * @param pageNo
     * @param pageSize
     * @param subversion
     * @param type
     */
    public void getZhongChouListData(final int pageNo, int pageSize, String subversion, String type, final boolean isFirstIn, final IOAuthCallBack ioAuthCallBack) {
        addCompositeSubscription(
                getRetrofit(ZhongChouModel.class).getZhongChouList(String.valueOf(pageNo),String.valueOf(pageSize),subversion,type),
                new OnSubscriberCallBackListener<BaseEntity>() {

                    @Override
                    public void onStart() {
                        // The loading dialog appears only when page 1 is fetched outside the first
                        // entry: isFirstIn false with pageNo 1 shows it, while pageNo 2, or
                        // isFirstIn true, shows none.
                        if (!isFirstIn&&pageNo==1) {
                            UIHelper.showOnLoadingDialog(mContext,false);
                        }
                        if (ioAuthCallBack!=null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity t) {
                        // The dialog is hidden on both completion and error, whether or not
                        // onStart showed it.
                        UIHelper.hideOnLoadingDialog();
                        if (mBaseView != null) {
                            mBaseView.onSuccess(t);
                        }
                        // The callback gets the entity serialized back to JSON with Gson, after
                        // the attached view has received the object itself.
                        if (ioAuthCallBack!=null) {
                            Gson gson = new Gson();
                            ioAuthCallBack.onSuccess(gson.toJson(t));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideOnLoadingDialog();
                        // The view gets e.toString(), which includes the exception class, while
                        // the callback gets only getMessage().
                        if (mBaseView != null) {
                            mBaseView.onError(e.toString());
                        }
                        if (ioAuthCallBack!=null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }

                    }
                });
    }

    /**
     * 获取众筹详情
     * @param subversion
     * @param id
     */
    public void getZhongChouDetailData(String subversion, String id, final IOAuthCallBack ioAuthCallBack, final BaseView baseView){
        // Unlike the list request, this one reports to the baseView argument and uses no loading
        // dialog; a null view or callback is simply skipped.
        addCompositeSubscription(
                getRetrofit(ZhongChouModel.class).getZhongChouDetail(subversion,id),
                new OnSubscriberCallBackListener<BaseEntity>() {

                    @Override
                    public void onStart() {
                        if (ioAuthCallBack!=null) {
                            ioAuthCallBack.onStart();
                        }
                    }

                    @Override
                    public void onCompleted(BaseEntity t) {
                        if (baseView!=null){
                            baseView.onSuccess(t);
                        }
                        if (ioAuthCallBack!=null) {
                            Gson gson = new Gson();
                            ioAuthCallBack.onSuccess(gson.toJson(t));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView!=null){
                            baseView.onError(e.toString());
                        }
                        if (ioAuthCallBack!=null) {
                            ioAuthCallBack.onFailue(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 点赞
     * @param itemid
     * @param type
     * @param baseView
     */
    public void postEnjoy(String itemid, String type, final BaseView baseView){
        addCompositeSubscription(
                getRetrofit(ZhongChouModel.class).postEnjoy(itemid,type),
                new OnSubscriberCallBackListener<BaseEntity>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity t) {
                        // Only a response whose status is true reaches the view; a false status
                        // produces no call and no message.
                        if (t.isStatus()){
                            if (baseView!=null){
                                baseView.onSuccess(t);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show only as a toast of the exception message; the view is not
                        // told.
                        UIHelper.showToast(mContext,e.getMessage());
                    }
                });
    }


    public void getUserAttend(String id, final TextView textView){
        addCompositeSubscription(
                getRetrofit(ZhongChouModel.class).getUserAttend(id),
                new OnSubscriberCallBackListener<BaseEntity>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        // The cast assumes the getUserAttend observable emits UserAttend entities;
                        // any other BaseEntity subtype throws ClassCastException here.
                        UserAttend t = (UserAttend) baseEntity;
                        if (t.isStatus()){
                            // A data value of "1" sets the followed label and "0" sets the
                            // follow-button label; any other value leaves the TextView's text
                            // unchanged.
                            if(t.getData().getDoX().equals("1")){
                                textView.setText("已关注");
                            }else if(t.getData().getDoX().equals("0")){
                                textView.setText("+ 关注");
                            }
                        }
                        // The attached view is notified after the label update, even when status
                        // is false.
                        if (mBaseView!=null){
                            mBaseView.onSuccess(baseEntity);
                        }
                        // The server message is toasted on every completion, whether status was
                        // true or false.
                        UIHelper.showToast(mContext,t.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.showToast(mContext,e.getMessage());
                    }
                });
    }

    /**
     * 获取众筹详情的资讯列表
     * @param id
     * @param pageNo
     * @param pageSize
     * @param baseView
     */
    public void getZhongChouZiXunList(String id, String pageNo, String pageSize,final BaseView baseView){
        // Page values pass through as the given strings. Completion and failure both go to the
        // attached mBaseView, the failure as e.toString().
        addCompositeSubscription(
                getRetrofit(ZhongChouModel.class).getZhongChouZiXunList(id,pageNo,pageSize),
                new OnSubscriberCallBackListener<BaseEntity>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity t) {
                        if (mBaseView!=null){
                            mBaseView.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mBaseView!=null){
                            mBaseView.onError(e.toString());
                        }
                    }
                });
    }

    /**
     * 提醒
     * @param id
     * @param mobile
     * @param code
     * @param type
     * @param baseView
     */
    public void postRemind(String id, String mobile, String code, String type, final BaseView baseView){
        addCompositeSubscription(
                getRetrofit(ZhongChouModel.class).postRemind(id,mobile,code,type),
                new OnSubscriberCallBackListener<BaseEntity>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted(BaseEntity t) {
                        // Unlike postEnjoy, success is forwarded without checking status, so the
                        // view must inspect the entity itself.
                        if (baseView!=null){
                            baseView.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.showToast(mContext,e.getMessage());
                    }
                });
    }

    public void postConsulting(String id, String content, final BaseView baseView){
        // Sends the id and content text, with the same reporting as postRemind: success to
        // baseView, failure as a toast.
        addCompositeSubscription(
                getRetrofit(ZhongChouModel.class).postConsulting(id,content),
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
                        UIHelper.showToast(mContext,e.getMessage());
                    }
                });
    }
}
