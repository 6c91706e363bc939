/*
 * Wraps the topic and group endpoints of TopicModel, one request per method, each registered
 * through addCompositeSubscription with an inline callback. List-style methods turn page number
 * and size into strings and report in two ways. The IOAuthCallBack gets the whole entity
 * serialised to JSON with Gson, while the attached mBaseView gets the entity itself and only for
 * page 1, so later pages reach only the callback. Action methods such as publishing, following or
 * applying report to the BaseView passed in rather than to mBaseView. The group category result is
 * also saved to shared preferences when its status is true.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.topic.TopicGroupCategory;
import com.android.chayu.mvp.model.TopicModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.google.gson.Gson;

public class TopicPersenter extends Presenter<BaseView, TopicModel> {

    public TopicPersenter(Context mContext, BaseView mBaseView) {
        attachView(mContext, mBaseView);
    }

    /**
     *  获取最新话题
     * @param pageNo int 页码
     * @param ioAuthCallBack IOAuthCallBack 回调
     */
    public void getTopicList( final int pageNo, int pageSize, final IOAuthCallBack ioAuthCallBack){
        addCompositeSubscription(getRetrofit(TopicModel.class).getTopicList(String.valueOf(pageNo),String.valueOf(pageSize)), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                // Only the callback hears about the start; mBaseView has no start hook in this
                // class.
                if (ioAuthCallBack!=null)ioAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // Here mBaseView is notified before the callback, whereas the other list methods
                // call the callback first. Each receiver is null-checked, so either one may be
                // omitted.
                if (mBaseView!=null && pageNo==1)mBaseView.onSuccess(baseEntity);
                // Gson serialises the entity's runtime class, so the callback receives all of its
                // fields as JSON, not just status and message.
                if (ioAuthCallBack!=null)ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
            }

            @Override
            public void onError(Throwable e) {
                // Errors follow the same page-1 rule, so a failed load of page 2 or later reaches
                // only the callback.
                if (mBaseView!=null && pageNo==1)mBaseView.onError(e.getMessage());
                if (ioAuthCallBack!=null)ioAuthCallBack.onFailue(e.getMessage());
            }
        });
    }

    /**
     *  获取全部话题以及话题分类
     * @param pageNo int 页码
     * @param catid String 话题分类id 参数最热切换传入 hot  参数全部切换传入空字符串
     * @param order   默认为all ，all为全部数据，hot为最热数据
     * @param ioAuthCallBack IOAuthCallBack 回调
     */
    public void getTopicGroup( final int pageNo,int pageSize,String catid, String order, final IOAuthCallBack ioAuthCallBack){
        // catid and order are passed through unchanged after the page number and size.
        addCompositeSubscription(getRetrofit(TopicModel.class).getTopicGroup(String.valueOf(pageNo),String.valueOf(pageSize),catid,order), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack!=null)ioAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack!=null)ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                if (mBaseView!=null && pageNo==1)mBaseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (ioAuthCallBack!=null)ioAuthCallBack.onFailue(e.getMessage());
                if (mBaseView!=null && pageNo==1)mBaseView.onError(e.getMessage());
            }
        });
    }

    /**
     *  获取小组内话题
     * @param pageNo int 页码
     * @param catid String 小组id
     * @param order  默认为all 全部话题  hot 最热话题
     * @param ioAuthCallBack IOAuthCallBack 回调
     */
    public void getTopicTopic( final int pageNo,int pageSize,String catid, String order, final IOAuthCallBack ioAuthCallBack){
        addCompositeSubscription(getRetrofit(TopicModel.class).getTopicTopic(String.valueOf(pageNo),String.valueOf(pageSize),catid,order), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack!=null)ioAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack!=null)ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                if (mBaseView!=null && pageNo==1)mBaseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                // A failure here reaches only the callback, and mBaseView is not told even for
                // page 1.
                if (ioAuthCallBack!=null)ioAuthCallBack.onFailue(e.getMessage());
            }
        });
    }

    /**
     * 发布话题
     * @param gid String 小组id
     * @param title String 话题标题
     * @param content String 话题内容
     * @param icons String[] icons 话题的配图
     * @param baseView BaseView 回调
     */
    public void getTopicPush(String gid, String title,String content, String[] icons,final  BaseView baseView){
        addCompositeSubscription(getRetrofit(TopicModel.class).getTopicPush(gid,title,content,icons), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The upload dialog is hidden on both outcomes before the view is notified. This
                // method never shows that dialog, so whatever opened it relies on this call to
                // close it.
                UIHelper.hideOnUpLoadingDialog(false,null);
                if (baseView!=null)baseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                UIHelper.hideOnUpLoadingDialog(false,null);
                if (baseView!=null)baseView.onError(e.getMessage());
            }
        });
    }

    /**
     *  获取小组详情
     * @param pageNo int 页码
     * @param gid String 小组id
     * @param type  默认为all 全部话题  hot 最热话题
     * @param ioAuthCallBack IOAuthCallBack 回调
     */
    public void getTopicGroupDetail( final int pageNo,int pageSize,String gid, String type, final IOAuthCallBack ioAuthCallBack){
        addCompositeSubscription(getRetrofit(TopicModel.class).getTopicGroupDetail(String.valueOf(pageNo),String.valueOf(pageSize),gid,type), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                if (ioAuthCallBack!=null)ioAuthCallBack.onStart();
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack!=null)ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                if (mBaseView!=null && pageNo==1)mBaseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                // Failures reach only the callback here, the same as in getTopicTopic.
                if (ioAuthCallBack!=null)ioAuthCallBack.onFailue(e.getMessage());
            }
        });
    }

    /**
     * 关注小组
     * @param gid String 小组id
     * @param baseView BaseView 回调
     */
    public void postGroupAttention(String gid,final  BaseView baseView){
        addCompositeSubscription(getRetrofit(TopicModel.class).postGroupAttention(gid), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The entity is forwarded whatever its status, so a false status still arrives
                // through onSuccess. deleteGroupAttention below behaves the same way.
                if (baseView!=null)baseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (baseView!=null)baseView.onError(e.getMessage());
            }
        });
    }

    /**
     * 取消关注
     * @param gid String 小组id
     * @param baseView BaseView 回调
     */
    public void deleteGroupAttention(String gid,final  BaseView baseView){
        addCompositeSubscription(getRetrofit(TopicModel.class).deleteGroupAttention(gid), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView!=null)baseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (baseView!=null)baseView.onError(e.getMessage());
            }
        });
    }

    /**
     * 发布话题时候获取签名
     * @param baseView BaseView
     */
    public void postSignature(final  BaseView baseView){
        // Nothing is cached, so each call makes a fresh request.
        addCompositeSubscription(getRetrofit(TopicModel.class).postSignature(), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView!=null)baseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (baseView!=null)baseView.onError(e.getMessage());
            }
        });
    }

    /**
     *  获取话题详情
     * @param tid String  话题id
     * @param ioAuthCallBack IOAuthCallBack
     */
    public void topicTopicDetail(String tid, final IOAuthCallBack ioAuthCallBack){
        // Detail has no paging, so mBaseView is notified on every response, after the callback.
        addCompositeSubscription(getRetrofit(TopicModel.class).getTopicTopicDetail(tid), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (ioAuthCallBack!=null)ioAuthCallBack.onSuccess(new Gson().toJson(baseEntity));
                if (mBaseView!=null)mBaseView.onSuccess(baseEntity);
            }

            @Override
            public void onError(Throwable e) {
                if (ioAuthCallBack!=null)ioAuthCallBack.onFailue(e.getMessage());
                if (mBaseView!=null)mBaseView.onError(e.getMessage());
            }
        });
    }

    /**
     * 获取小组分类
     * @param baseView BaseView
     */
    public void getGroupCategory(final  BaseView baseView){
        addCompositeSubscription(getRetrofit(TopicModel.class).getGroupCategory(), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The view is notified first, whatever the status; only afterwards is a successful
                // result saved.
                if (baseView!=null)baseView.onSuccess(baseEntity);
                if(baseEntity.isStatus()){
                    // The cast assumes this endpoint yields a TopicGroupCategory. It is stored
                    // whole under the key "getGroupCategory", so it can be read back with that
                    // same key.
                    TopicGroupCategory gc=(TopicGroupCategory)baseEntity;
                    SharedPreferencesUtils.saveObject(mContext,"getGroupCategory",gc);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (baseView!=null)baseView.onError(e.getMessage());
            }
        });
    }

    /**
     * 申请小组管理员
     * @param gid String 小组id
     * @param name String 名称
     * @param qq String QQ
     * @param idcard String 身份证号
     * @param address String 地址
     * @param reason String 申请理由
     * @param mobile String 手机号
     * @param code String 验证码
     * @param baseView BaseView
     */
    public void postGroupManager( String gid,  String name,  String qq,  String idcard, String address, String reason,  String mobile,  String code,final  BaseView baseView){
        // The eight form strings are passed positionally; swapping two of them would still
        // compile.
        addCompositeSubscription(getRetrofit(TopicModel.class).postGroupManager(gid,name,qq,idcard,address,reason,mobile,code), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {
                // A loading dialog appears when the request starts. It is hidden in both
                // completion paths, after the view has been notified.
                UIHelper.showOnLoadingDialog(mContext,"正在处理，请稍后...",false);
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView!=null)baseView.onSuccess(baseEntity);
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (baseView!=null)baseView.onError(e.getMessage());
                UIHelper.hideOnLoadingDialog();
            }
        });
    }
}
