/*
 * Sends a like or unlike request for a record and, when the response arrives, restyles a
 * caller-supplied TextView to match the outcome. Both postSuport overloads build the same request
 * through SuportModel and hand it to addCompositeSubscription with an inline callback. The server
 * message decides the icon and colour, and the returned count decides the label. The second
 * overload also reports success or failure to a BaseView, and it shows one toast after either
 * branch instead of one toast per branch.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.model.SuportModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.helper.UIHelper;

public class SuportPresenter extends Presenter<BaseView,SuportModel> {

    public SuportPresenter(Context mContext, BaseView mBaseView) {
        attachView(mContext, mBaseView);
    }

    /**
     * 点赞以及取消点赞网络请求
     * @param table String 1:新闻表（news_content）;2:展讯表(exhibition);3:藏品表(collect_info); 4:个人转发展讯表(user_gift_collect); 5:话题点赞;6:voc行家点赞表(voc_evaluate);7:藏品评价点赞（客户端详情页面用）
     * @param did String
     * @param tid String 当table为传2的时候为展讯id
     * @param textView TextView
     * @param drawable int
     * @param drawablePre int
     * @param isSuport boolean
     */
    public void postSuport(String table,String did,String tid,final TextView textView, final int drawable, final int drawablePre, final boolean isSuport){
        // onStart is empty, so the TextView is only touched after the response arrives and keeps
        // its old look while the request is pending.
        addCompositeSubscription(getRetrofit(SuportModel.class).postSuport(table,did,tid), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The entity is cast before the status check, but its data is read only in the
                // success branch.
                SuportEntity suportEntity= (SuportEntity) baseEntity;
                if (baseEntity.isStatus()){
                    // The visual state is chosen by exact message text. Either cancel message
                    // selects the plain drawable and grey colour, and "点赞成功" selects drawablePre
                    // and the main colour. Any other message leaves the icon and colour as they
                    // were.
                    if (baseEntity.getMsg().equals("取消成功") || baseEntity.getMsg().equals("取消点赞成功")){
                        textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(drawable),null,null,null);
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_9b));
                    }
                    if (baseEntity.getMsg().equals("点赞成功")){
                        textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(drawablePre),null,null,null);
                        textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    }
                    // isSuport picks the label format. With a count of "12" the label is "12赞"
                    // when true and "12" when false. With "0" the label is empty when true and "赞"
                    // when false.
                    if (isSuport){
                        String zan="";
                        if (!suportEntity.getData().getSuports().equals("0"))zan=suportEntity.getData().getSuports()+"赞";
                        textView.setText(zan);
                    }else {
                        String zan="赞";
                        if (!suportEntity.getData().getSuports().equals("0"))zan=suportEntity.getData().getSuports();
                        textView.setText(zan);
                    }
                    UIHelper.showToast(mContext,baseEntity.getMsg());
                }else {
                    UIHelper.showToast(mContext,baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parse failures only toast the throwable's message, and the TextView
                // is left unchanged.
                UIHelper.showToast(mContext,e.getMessage());
            }
        });
    }

    /**
     * 点赞以及取消点赞网络请求
     * @param table String 1:新闻表（news_content）;2:展讯表(exhibition);3:藏品表(collect_info); 4:个人转发展讯表(user_gift_collect); 5:话题点赞;6:voc行家点赞表(voc_evaluate);7:藏品评价点赞（客户端详情页面用）
     * @param did String
     * @param tid String 当table为传2的时候为展讯id
     * @param textView TextView
     * @param drawable int
     * @param drawablePre int
     * @param isSuport boolean
     * @param baseView BaseView
     */
    public void postSuport(String table,String did,String tid,final TextView textView, final int drawable, final int drawablePre, final boolean isSuport, final BaseView baseView){
        addCompositeSubscription(getRetrofit(SuportModel.class).postSuport(table,did,tid), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The styling and label steps match the first overload; only the reporting
                // afterwards differs.
                SuportEntity suportEntity= (SuportEntity) baseEntity;
                if (baseEntity.isStatus()){
                    if (baseEntity.getMsg().equals("取消成功") || baseEntity.getMsg().equals("取消点赞成功")){
                        textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(drawable),null,null,null);
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_9b));
                    }
                    if (baseEntity.getMsg().equals("点赞成功")){
                        textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(drawablePre),null,null,null);
                        textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    }
                    if (isSuport){
                        String zan="";
                        if (!suportEntity.getData().getSuports().equals("0"))zan=suportEntity.getData().getSuports()+"赞";
                        textView.setText(zan);
                    }else {
                        String zan="赞";
                        if (!suportEntity.getData().getSuports().equals("0"))zan=suportEntity.getData().getSuports();
                        textView.setText(zan);
                    }
                    // The view gets the whole entity on success but only the message text on a
                    // false status. The toast below runs in both cases.
                    baseView.onSuccess(baseEntity);
                }else {
                    baseView.onError(baseEntity.getMsg());
                }
                UIHelper.showToast(mContext,baseEntity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Failures reach the view as a message string, the same form used for a false
                // status.
                baseView.onError(e.getMessage());
                UIHelper.showToast(mContext,e.getMessage());
            }
        });
    }
}
