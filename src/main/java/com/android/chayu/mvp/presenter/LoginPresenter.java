/*
 * Drives account flows (password and code login, registration, third-party login, binding,
 * password recovery and change, and account deletion) through the LoginModel Retrofit service.
 * Each public method registers one request with the inherited addCompositeSubscription, paired
 * with an anonymous listener. That listener shows a blocking loading dialog on start and hides it
 * on both completion and error. Successful logins converge on doLogin, which persists the
 * LoginEntity and session id to SharedPreferences, binds the user id to the Alibaba cloud push
 * service, fires the MainListener refresh hook and closes the login screens. doLogin casts
 * mContext to Activity, so the presenter must be created with an Activity context.
 */
package com.android.chayu.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.model.LoginModel;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.login.FastLoginActivity;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.user.UserHelper;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.helper.UIHelper;
import com.android.common.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * @复习 登录接口
 */
public class LoginPresenter extends Presenter<BaseView, LoginModel> {
    public LoginPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }

    /**
     * @复习 登录
     * @param accout
     * @param password
     */
    public void getLogin(String accout, String password) {
        // The literal "login" is sent as the action along with the credentials. On completion the
        // view is notified before doLogin, so it sees the raw entity even when the login failed.
        addCompositeSubscription(getRetrofit(LoginModel.class).postLogin(accout, password, "login"),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,"登录中，请稍后...",false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null)
                            mBaseView.onSuccess(baseEntity);
                        // doLogin makes its own status check, so a failed response still reaches
                        // the view first and then only produces a toast.
                        doLogin(baseEntity);
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures show a fixed message instead of e.getMessage(), and
                        // mBaseView is not told about the error.
                        UIHelper.showToast(mContext,"网络错误，请喝口茶再试！");
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }

    /**
     * @复习 验证码登录
     * @param mobile
     * @param verify_code
     */
    public void postVerifyLogin(String mobile, String verify_code) {
        // Same flow as getLogin, with the action "verify" plus a mobile number and code; here the
        // error toast shows e.getMessage(), which may be null.
        addCompositeSubscription(getRetrofit(LoginModel.class).postVerifyLogin(mobile, verify_code, "verify"),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,"登录中，请稍后...",false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (mBaseView != null)
                            mBaseView.onSuccess(baseEntity);
                        doLogin(baseEntity);
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.showToast(mContext,e.getMessage());
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }

    /**
     * @复习 注册
     * @param mobile
     * @param nickname
     * @param password
     * @param code
     * @param source
     */
    public void postRegister(String mobile, String nickname, String password, String code, String source) {
        // The caller-supplied source is forwarded unchanged.
        addCompositeSubscription(getRetrofit(LoginModel.class).postRegister(mobile, nickname, password, code, source),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,"注册中，请稍候...",false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        // Status is checked here as well as in doLogin so that the analytics
                        // "register" event fires only for a successful registration; a failed one
                        // shows the server message and never reaches doLogin.
                        if (baseEntity.isStatus()) {
                            MobclickAgent.onEvent(mContext, "register");
                            doLogin(baseEntity);
                        } else {
                            UIHelper.showToast(mContext, baseEntity.getMsg());
                        }
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.showToast(mContext, e.getMessage());
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }

    /**
     * @复习 登录注册成功后处理
     * @param baseEntity
     */
    private void doLogin(BaseEntity baseEntity) {
        // Precondition: the response must be a LoginEntity, or the cast throws ClassCastException;
        // every login-type request in this class funnels its entity here.
        LoginEntity entity = (LoginEntity) baseEntity;
        if (entity.isStatus()) {
            // A true status with an empty session id does nothing at all: nothing is saved, no
            // toast appears and the screen stays open.
            if (!TextUtils.isEmpty(entity.getData().getSessionid())) {
                // Three keys are written: the whole entity under "LoginEntity", the id under
                // "Sessionid" and the flag "LoginSuccess". All three are stored before the refresh
                // hook and the finish calls run.
                SharedPreferencesUtils.saveObject(mContext, "LoginEntity", entity);
                SharedPreferencesUtils.setParameter(mContext, "Sessionid", entity.getData().getSessionid());
                SharedPreferencesUtils.setParameter(mContext, "LoginSuccess",true);

                // The toast joins the nickname and the server message; for example, nickname
                // "nick" and msg "ok" give "nick , ok".
                String message = entity.getData().getUserInfo().getNickname() + " , " + entity.getMsg();
                UIHelper.showToast(mContext, message);
                //绑定账号
                PushServiceFactory.getCloudPushService()
                        .bindAccount(String.valueOf(entity.getData().getUserInfo().getUid()), null);
                //回调，刷新
                if (MainListener.getInstance().mOnMainDialogListener!=null)
                    MainListener.getInstance().mOnMainDialogListener.request();
                //关闭页面
                ((Activity)mContext).setResult(Activity.RESULT_OK);
                ((Activity) mContext).finish();
                // After the current Activity finishes with RESULT_OK, any open LoginNewActivity is
                // closed as well, so the login stack closes even when the current screen is some
                // other activity.
                AppManager.getAppManager().finishActivity(LoginNewActivity.class);
            }
        } else {
            // A false status shows the server message and leaves the screen open.
            UIHelper.showToast(mContext, entity.getMsg());
        }
    }

    /**
     * @复习 找回密码
     */
    public void postFindPassword(String accout, final BaseView baseView) {
        // Step "1" of password recovery sends only the account. Errors are both passed to the view
        // and toasted here, so a view that also toasts shows the message twice.
        addCompositeSubscription(getRetrofit(LoginModel.class).postFindPwd("1", accout),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null)
                            baseView.onSuccess(baseEntity);
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null)
                            baseView.onError(e.getMessage());

                        UIHelper.showToast(mContext,e.getMessage());
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }

    /**
     * @复习 重设密码
     */
    public void postFindPassword(String code, String password, String reset_code, final BaseView baseView) {
        // This step "2" overload sends the code, new password and reset code. Unlike step "1", it
        // toasts the server message on completion whether the status is true or false.
        addCompositeSubscription(getRetrofit(LoginModel.class).postFindPwd("2", code, password, reset_code),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if (baseView != null)
                            baseView.onSuccess(baseEntity);
                        UIHelper.showToast(mContext,baseEntity.getMsg());
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (baseView != null)
                            baseView.onError(e.getMessage());

                        UIHelper.showToast(mContext,e.getMessage());
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }

    /**
     * @复习 第三方登录&快速登录&无token
     * @param type
     * @param openid
     * @param access_token
     * @param unionid
     * @param nickName
     * @param headUrl
     */
    public void postOauth(final int type,String openid, String access_token, String unionid,final String nickName,final String headUrl) {
        // Only type, nickName and headUrl are final, because the listener reads them later to fill
        // FastLoginActivity's extras; the other credentials go only into the request.
        addCompositeSubscription(getRetrofit(LoginModel.class).postOauth("login",type, openid, access_token, unionid),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,"登录中，请稍后...",false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                       // The outcome depends on code and status together. Code 200 with status
                       // true logs in, and 302 with status true opens FastLoginActivity. Status
                       // false toasts the message, and status true with any other code only hides
                       // the dialog.
                       if(baseEntity.getCode() == 200 && baseEntity.isStatus()){
                           //成功
                           doLogin(baseEntity);
                       }

                       if(baseEntity.getCode() == 302 && baseEntity.isStatus()){
                           //使用跳过，绑定，强制注册直接返回
                           LoginEntity entity = (LoginEntity) baseEntity;
                           // Only the session id is stored on this path; "LoginEntity" and
                           // "LoginSuccess" stay unwritten until a later doLogin.
                           SharedPreferencesUtils.setParameter(mContext, "Sessionid",entity.getData().getSessionid());
                           Intent intent = new Intent(mContext, FastLoginActivity.class);
                           intent.putExtra("Type",type);
                           intent.putExtra("NickName",nickName);
                           intent.putExtra("HeadUrl",headUrl);
                           mContext.startActivity(intent);
                       }

                        if(!baseEntity.isStatus())
                            UIHelper.showToast(mContext,baseEntity.getMsg());
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only dismiss the dialog, and the user gets no message.
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }


    /**
     * @复习 快速注册
     * @param mobile
     * @param nickname
     * @param password
     * @param code
     */
    public void postRegister(String mobile, String nickname, String password, String code) {
        // Sends the action "register" with the user's fields and a fixed final argument "3".
        addCompositeSubscription(getRetrofit(LoginModel.class).postRegister("register", mobile, nickname, password, code,"3"),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        // doLogin runs without a status check here. On failure it toasts the
                        // message, yet FastLoginActivity and LoginNewActivity are still finished
                        // afterwards.
                        doLogin(baseEntity);
                        AppManager.getAppManager().finishActivity(FastLoginActivity.class);
                        AppManager.getAppManager().finishActivity(LoginNewActivity.class);
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }

    /**
     * @复习 账号绑定
     * @param account
     * @param password
     */
    public void postBind(String  account,String password) {
        // Sends the action "bind" with the account and password, then ends the same way as the
        // four-argument postRegister: doLogin, then both login screens are closed whatever the
        // status.
        addCompositeSubscription(getRetrofit(LoginModel.class).postBind("bind", account, password),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        doLogin(baseEntity);
                        AppManager.getAppManager().finishActivity(FastLoginActivity.class);
                        AppManager.getAppManager().finishActivity(LoginNewActivity.class);
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }

    /**
     * @复习 强制注册
     */
    public void  postJump() {
        // Takes no user input and sends only fixed arguments; completion is handled the same way
        // as in postBind.
        addCompositeSubscription(getRetrofit(LoginModel.class).postJump("register", "1", "3"),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        doLogin(baseEntity);
                        AppManager.getAppManager().finishActivity(FastLoginActivity.class);
                        AppManager.getAppManager().finishActivity(LoginNewActivity.class);
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }


    /**
     * @复习 修改密码
     * @param old
     * @param newpass   旧密码、新密码
     */
    public void upatePassword(String old, String newpass) {
        addCompositeSubscription(getRetrofit(LoginModel.class).upatePassword(old, newpass),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        // On success, local user data is cleared first. LoginNewActivity is then
                        // started, and AppManager finishes every activity it tracks, so the user
                        // signs in again with the new password.
                        if(baseEntity.isStatus()){
                            //请重新登录
                            UserHelper.clearUserInfo(mContext);
                            mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                            AppManager.getAppManager().finishAllActivity();
                        }
                        // The server message is toasted in both outcomes; on failure nothing else
                        // happens.
                        UIHelper.showToast(mContext,baseEntity.getMsg());
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.showToast(mContext,e.getMessage());
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }


    /**
     * @复习 注销账户
     */
    public void cancellation(final BaseView baseView) {
        // Account deletion resets the app the same way a password change does, but the given view
        // is told only on success; a false status yields just the toast.
        addCompositeSubscription(getRetrofit(LoginModel.class).cancellation(),
                new OnSubscriberCallBackListener() {
                    @Override
                    public void onStart() {
                        UIHelper.showOnLoadingDialog(mContext,false);
                    }

                    @Override
                    public void onCompleted(BaseEntity baseEntity) {
                        if(baseEntity.isStatus()){
                            if(baseView != null)
                                baseView.onSuccess(baseEntity);
                            UserHelper.clearUserInfo(mContext);
                            mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                            AppManager.getAppManager().finishAllActivity();
                        }
                        UIHelper.showToast(mContext,baseEntity.getMsg());
                        UIHelper.hideOnLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.showToast(mContext,e.getMessage());
                        UIHelper.hideOnLoadingDialog();
                    }
                });
    }
}
