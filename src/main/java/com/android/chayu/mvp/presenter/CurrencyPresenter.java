/*
 * Wraps CurrencyModel requests for batch image upload, avatar upload, SMS and email verification
 * codes, and reports. Each request is subscribed through addCompositeSubscription with callbacks
 * that manage loading dialogs and pass results to a per-call BaseView, which is null-checked
 * everywhere. The code, email and report calls turn a false status into onError carrying the
 * server message. The uploads instead forward entities through onSuccess. A successful avatar
 * upload also persists the returned login session.
 */
package com.android.chayu.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.model.CurrencyModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.helper.UIHelper;
import com.android.common.ui.OnLoadingDialog;

import java.util.List;

import okhttp3.MultipartBody;

public class CurrencyPresenter extends Presenter<BaseView, CurrencyModel> {
    private Context mContext;


    public CurrencyPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
        this.mContext = context;
    }


    /**
     * 批量上传图片
     *
     * @param module
     * @param files
     * @param baseView
     */
    public void postUpload(String module, final List<MultipartBody.Part> files, final BaseView baseView) {
        // files must be non-null, because onStart reads files.size() to size the upload dialog.
        addCompositeSubscription(getRetrofit(CurrencyModel.class).postUpload(module, files), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
                // Any ordinary loading dialog is hidden before the upload dialog opens, so the two
                // are never shown together.
                UIHelper.hideOnLoadingDialog();
                UIHelper.showOnUpLoadingDialog(mContext, "图片已上传，0%", files.size());
            }

            @Override
            public void onCompleted(final BaseEntity baseEntity) {
                // A false status closes the dialog without calling baseView, so its message is
                // shown here.
                if (!baseEntity.isStatus()) {
                    UIHelper.showToast(mContext, baseEntity.getMsg());
                }
                // baseView.onSuccess runs inside the listener handed to hideOnUpLoadingDialog
                // rather than directly, so it is tied to the dialog closing.
                UIHelper.hideOnUpLoadingDialog(baseEntity.isStatus(), new OnLoadingDialog.OnLoadingListener() {
                    @Override
                    public void onComplete() {
                        if (baseView != null) {
                            baseView.onSuccess(baseEntity);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Network failures reach baseView with the raw message, while the user sees a
                // fixed generic toast; the upload dialog is then closed.
                if (baseView != null) {
                    baseView.onError(e.getMessage());
                }
                UIHelper.showToast(mContext, "网络连接失败，请稍后再试");
                UIHelper.hideOnUpLoadingDialog(false, null);
            }
        });
    }


    /**
     * 上传头像
     *
     * @param avatar
     * @param files
     * @param baseView
     */
    public void postUploadHeader(String avatar, List<MultipartBody.Part> files, final BaseView baseView) {
        // baseView receives the entity before the session is saved and before the loading dialog
        // is hidden.
        addCompositeSubscription(getRetrofit(CurrencyModel.class).postUploadHeader(avatar, files), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, "头像上传中，请稍后...",false);
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    baseView.onSuccess(baseEntity);
                }
                // The cast assumes the model returns a LoginEntity for this call. The session is
                // stored only when status is true and the sessionid is non-empty: the whole entity
                // goes under "LoginEntity" and the id under "Sessionid".
                LoginEntity loginEntity = (LoginEntity) baseEntity;
                if (loginEntity.isStatus() && !TextUtils.isEmpty(loginEntity.getData().getSessionid())) {
                    SharedPreferencesUtils.saveObject(mContext, "LoginEntity", loginEntity);
                    SharedPreferencesUtils.setParameter(mContext, "Sessionid", loginEntity.getData().getSessionid());
                }
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (baseView != null) {
                    baseView.onError(e.getMessage());
                }
                UIHelper.showToast(mContext, e.getMessage());
                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param mobile   电话号码
     * @param from
     * @param baseView
     */
    public void getSms(String mobile, String from, final BaseView baseView) {
        // The third argument is always the fixed string "1.0". A false status reaches baseView as
        // onError with the server message, not as onSuccess.
        addCompositeSubscription(getRetrofit(CurrencyModel.class).getSms(mobile, from, "1.0"), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    if (baseEntity.isStatus()) {
                        baseView.onSuccess(baseEntity);
                    } else {
                        baseView.onError(baseEntity.getMsg());
                    }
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
     * 获取邮箱验证码
     *
     * @param email
     * @param baseView
     */
    public void getEmail(String email, final BaseView baseView) {
        // Same status mapping as getSms: only a true status becomes onSuccess.
        addCompositeSubscription(getRetrofit(CurrencyModel.class).getEmail(email), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                if (baseView != null) {
                    if (baseEntity.isStatus()) {
                        baseView.onSuccess(baseEntity);
                    } else {
                        baseView.onError(baseEntity.getMsg());
                    }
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
     * 举报
     *
     * @param uid
     * @param type
     * @param reason
     * @param attachment
     * @param baseView
     */
    public void postReport(String uid, String type, String reason, String attachment, final BaseView baseView) {
        // No dialog is opened at start, but both outcomes close the upload dialog, which covers an
        // attachment upload shown before the report.
        addCompositeSubscription(getRetrofit(CurrencyModel.class).postReport(uid, type, reason, attachment), new OnSubscriberCallBackListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(BaseEntity baseEntity) {
                UIHelper.hideOnUpLoadingDialog(false, null);
                if (baseView != null) {
                    if (baseEntity.isStatus()) {
                        baseView.onSuccess(baseEntity);
                    } else {
                        baseView.onError(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                UIHelper.hideOnUpLoadingDialog(false, null);
                if (baseView != null) {
                    baseView.onError(e.getMessage());
                }
            }
        });
    }


}
