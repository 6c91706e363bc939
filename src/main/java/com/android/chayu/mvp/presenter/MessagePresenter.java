/*
 * Sends a like or unlike request through SuportModel. On success it updates the given TextView's
 * left icon and count text from the reply and shows the server message as a toast; failures only
 * show a toast.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.widget.TextView;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.SuportEntity;
import com.android.chayu.mvp.model.SuportModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.helper.UIHelper;

public class MessagePresenter extends Presenter<BaseView, SuportModel> {


    public MessagePresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }

    /***
     * 点赞与取消点赞功能
     *
     * @param type
     * @param id
     * @param clazz
     * @param textView
     * @param resId
     * @param resIdPre
     * @param isSuport true:点赞数后加"赞"，为0时不显示   false:只显示点赞数，为0时显示"赞"
     */
    public void postSuport(String type, String id, String clazz, final TextView textView, final int resId, final int resIdPre, final boolean isSuport) {
        addCompositeSubscription(getRetrofit(SuportModel.class).postSuport(type, id, clazz), new OnSubscriberCallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                // The cast requires the model to return a SuportEntity for this call. textView,
                // resId, resIdPre and isSuport are captured finals read when the reply arrives.
                SuportEntity suportEntity = (SuportEntity) baseEntity;
                if (suportEntity.isStatus()) {
                    // The icon is chosen by exact message text: "取消成功" sets resId and "点赞成功" sets
                    // resIdPre. Any other message leaves the icon unchanged, but the count is
                    // still updated.
                    if (baseEntity.getMsg().equals("取消成功")) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(resId), null, null, null);
                    }
                    if (baseEntity.getMsg().equals("点赞成功")) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(resIdPre), null, null, null);
                    }
                    // With isSuport true, a count of "0" gives empty text and "12" gives "12赞";
                    // with isSuport false, "0" gives "赞" and "12" gives "12".
                    if (isSuport) {
                        textView.setText(suportEntity.getData().getSuports().equals("0") ? "" : suportEntity.getData().getSuports() + "赞");
                    } else {
                        textView.setText(suportEntity.getData().getSuports().equals("0") ? "赞" : suportEntity.getData().getSuports());
                    }
                    UIHelper.showToast(mContext, baseEntity.getMsg());
                } else {
                    UIHelper.showToast(mContext, baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures only show the exception message and leave the
                // TextView unchanged.
                UIHelper.showToast(mContext, e.getMessage());
            }
        });
    }
}
