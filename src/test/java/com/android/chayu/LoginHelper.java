package com.android.chayu;

import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.chayu.mvp.RetrofitService;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.model.LoginModel;
import com.android.chayu.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * For tests of login-gated screens: logs a seeded user of stubs/server/data/users.json in through the real
 * account/login endpoint (the app's own Retrofit client, so the cookie jar gets the session too) and stores what
 * LoginPresenter stores after a real login ("LoginEntity", "Sessionid", "LoginSuccess", push account). Call it after
 * new AppDriver() and before launching the screen. Seed accounts: 13800000001 / tea123456 (uid 1001, 茶友小叶),
 * 13800000002 / puer2024 (uid 1002), 13800000003 / oolong888 (uid 1003).
 */
public final class LoginHelper {
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "tea123456";

    private LoginHelper() {
    }

    /** Logs in uid 1001 (茶友小叶). */
    public static LoginEntity login() {
        return login(ACCOUNT, PASSWORD);
    }

    public static LoginEntity login(String account, String password) {
        Context app = RuntimeEnvironment.getApplication();
        LoginEntity entity = RetrofitService.getInstance(app).getRetrofit().create(LoginModel.class)
                .postLogin(account, password, "login").toBlocking().first();
        if (!entity.isStatus()) {
            throw new IllegalStateException("login refused: " + entity.getMsg());
        }
        SharedPreferencesUtils.saveObject(app, "LoginEntity", entity);
        SharedPreferencesUtils.setParameter(app, "Sessionid", entity.getData().getSessionid());
        SharedPreferencesUtils.setParameter(app, "LoginSuccess", true);
        PushServiceFactory.getCloudPushService().bindAccount(String.valueOf(entity.getData().getUserInfo().getUid()), null);
        return entity;
    }
}
