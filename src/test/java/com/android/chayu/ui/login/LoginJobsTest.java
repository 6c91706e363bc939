/*
 * Runs the account jobs end to end. Each test launches a login, registration, password or settings
 * screen through AppDriver, fills the CustomEditText fields, and taps with the local tap helper,
 * which waits for a toast, a dialog or a started activity. It then checks both the toast text and
 * the driver server's store. Login state is read back from the LoginEntity kept in
 * SharedPreferences. Verification codes come straight from the store's sms_codes object. setUp
 * clears the MainListener singleton's dialog listener, so only screens of the current test react
 * to a login.
 */
package com.android.chayu.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.ui.user.SettingActivity;
import com.android.chayu.ui.user.UserBindPhoneNoActivity;
import com.android.chayu.ui.user.UserNewActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.ui.CustomEditText;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login, register and account jobs, driven through the app's screens against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        // a main screen left by an earlier test is gone; its listener would otherwise answer each login here
        MainListener.getInstance().mOnMainDialogListener = null;
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    @Test
    public void passwordLogin() {
        LoginNewActivity a = mDriver.launch(LoginNewActivity.class, new Intent());
        // The agreement box starts unchecked, so the first submit is refused before the empty user
        // name is looked at. The expected toasts pin the order of these checks: agreement, empty
        // name, wrong password, success.
        tap(a, R.id.login_btn_submit);
        assertEquals("请先阅读并同意用户服务协议和隐私权政策", toast());
        ((CheckBox) a.findViewById(R.id.login_accout_cb)).setChecked(true);
        tap(a, R.id.login_btn_submit);
        assertEquals("用户名不能为空", toast());
        type(a, R.id.login_accout_rl_user_accout, LoginHelper.ACCOUNT);
        type(a, R.id.login_accout_rl_user_pass, "wrong-password");
        tap(a, R.id.login_btn_submit);
        assertEquals("账号或密码错误", toast());
        type(a, R.id.login_accout_rl_user_pass, LoginHelper.PASSWORD);
        tap(a, R.id.login_btn_submit);
        assertEquals("茶友小叶 , 登录成功", toast());
        // A good login closes the login screen and stores a LoginEntity whose uid is 1001.
        assertTrue(a.isFinishing());
        assertEquals(1001, loggedIn().getData().getUserInfo().getUid());
    }

    @Test
    public void phoneCodeLogin() {
        LoginNewActivity a = mDriver.launch(LoginNewActivity.class, new Intent());
        ((CheckBox) a.findViewById(R.id.login_accout_cb)).setChecked(true);
        // The phone-code form has no id to tap, so its link is found by its exact text with
        // withText, then idled briefly while the form switches.
        AppDriver.tap(withText(a.getWindow().getDecorView(), "手机动态密码登录"));
        mDriver.idle(300);
        type(a, R.id.login_phone_rl_user_accout, "13800000002");
        sendCode(a, R.id.login_phone_rl_user_pass);
        assertEquals("验证码已发送", toast());
        // A made-up code is refused first; the accepted one is the code stored for that number.
        type(a, R.id.login_phone_rl_user_pass, "12345");
        tap(a, R.id.login_btn_submit);
        assertEquals("验证码错误", toast());
        type(a, R.id.login_phone_rl_user_pass, code("13800000002"));
        tap(a, R.id.login_btn_submit);
        assertEquals("老茶客 , 登录成功", toast());
        assertEquals(1002, loggedIn().getData().getUserInfo().getUid());
    }

    @Test
    public void weChatSignInGoesStraightIn() {
        LoginNewActivity a = mDriver.launch(LoginNewActivity.class, new Intent());
        ((CheckBox) a.findViewById(R.id.login_accout_cb)).setChecked(true);
        // WeChat sign-in needs no extra screen: the login toast follows the single tap.
        tap(a, R.id.login_accout_iv_wx);
        assertEquals("老茶客 , 登录成功", toast());
        assertEquals(1002, loggedIn().getData().getUserInfo().getUid());
    }

    @Test
    public void qqSignInBindsToExistingAccount() throws Exception {
        LoginNewActivity a = mDriver.launch(LoginNewActivity.class, new Intent());
        ((CheckBox) a.findViewById(R.id.login_accout_cb)).setChecked(true);
        tap(a, R.id.login_accout_iv_qq);
        // QQ sign-in opens a quick-login screen. Binding there to an existing phone and password
        // adds the QQ openid to that user's oauth list.
        Activity fast = mDriver.follow();
        assertEquals("亲爱的QQ用户：QQ用户", ((TextView) fast.findViewById(R.id.fast_login_tv_accout)).getText().toString());
        tap(fast, R.id.fast_login_btn_bind);
        Activity bind = mDriver.follow();
        type(bind, R.id.fast_bind_rl_phone, "13800000003");
        type(bind, R.id.fast_bind_rl_pass, "oolong888");
        tap(bind, R.id.fast_bind_btn_regist);
        assertEquals("品茗居士 , 登录成功", toast());
        assertTrue(user("1003").getAsJsonArray("oauth").toString().contains("1:qq_openid_0001"));
    }

    @Test
    public void weiboSignInRegistersNewAccount() throws Exception {
        LoginNewActivity a = mDriver.launch(LoginNewActivity.class, new Intent());
        ((CheckBox) a.findViewById(R.id.login_accout_cb)).setChecked(true);
        tap(a, R.id.login_accout_iv_wb);
        // Registering from the Weibo quick-login screen creates a user whose oauth list holds only
        // the Weibo entry.
        tap(mDriver.follow(), R.id.fast_login_btn_regisger);
        Activity reg = mDriver.follow();
        type(reg, R.id.fast_register_rl_phone, "13911110000");
        sendCode(reg, R.id.fast_register_rl_verify);
        type(reg, R.id.fast_register_rl_verify, code("13911110000"));
        type(reg, R.id.fast_register_rl_nick_name, "微博茶友");
        type(reg, R.id.fast_register_rl_pass, "weibo666");
        tap(reg, R.id.fast_register_btn_regist);
        assertEquals("微博茶友 , 登录成功", toast());
        JsonObject user = mDriver.mServer.mStore.find("users", "mobile", "13911110000");
        assertEquals("[\"2:sina_openid_0001\"]", user.getAsJsonArray("oauth").toString());
    }

    @Test
    public void qqSignInGoesInWithoutAccountDetails() throws Exception {
        LoginNewActivity a = mDriver.launch(LoginNewActivity.class, new Intent());
        ((CheckBox) a.findViewById(R.id.login_accout_cb)).setChecked(true);
        tap(a, R.id.login_accout_iv_qq);
        // Skipping both bind and register creates an account whose nickname is built from its new
        // uid. The toast is therefore checked against the uid read back from the stored login.
        tap(mDriver.follow(), R.id.fast_login_btn_jump);
        String uid = String.valueOf(loggedIn().getData().getUserInfo().getUid());
        assertEquals("茶友" + uid + " , 登录成功", toast());
        assertEquals("[\"1:qq_openid_0001\"]", user(uid).getAsJsonArray("oauth").toString());
    }

    @Test
    public void registerWithPhoneCode() {
        LoginNewActivity a = mDriver.launch(LoginNewActivity.class, new Intent());
        AppDriver.tap(a.findViewById(R.id.login_tv_register));
        mDriver.idle(300);
        type(a, R.id.register_rl_phone, LoginHelper.ACCOUNT);
        sendCode(a, R.id.register_rl_verify);
        // The account's own phone is already registered, so the code is refused. Idling the main
        // looper 60 s ahead runs whatever that send scheduled before the second send.
        assertEquals("该手机号已注册", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        type(a, R.id.register_rl_phone, "13922223333");
        sendCode(a, R.id.register_rl_verify);
        type(a, R.id.register_rl_verify, code("13922223333"));
        type(a, R.id.register_rl_nick_name, "新茶友");
        type(a, R.id.register_rl_pass, "green2024");
        tap(a, R.id.register_btn_regist);
        assertEquals("新茶友 , 注册成功", toast());
        JsonObject user = mDriver.mServer.mStore.find("users", "mobile", "13922223333");
        assertEquals(loggedIn().getData().getUserInfo().getUid(), user.get("uid").getAsInt());
        // Sixty-four characters shows the stored password is not the nine-character one as typed.
        // Logging in with the typed password confirms the account still works.
        assertEquals(64, user.get("password").getAsString().length());
        LoginHelper.login("13922223333", "green2024");
    }

    @Test
    public void resetForgottenPasswordByEmail() throws Exception {
        LoginNewActivity login = mDriver.launch(LoginNewActivity.class, new Intent());
        // An unknown address is refused. Step two is awaited with the plain tap and up to 100
        // idles of 100 ms, because showing a layout is none of the answers the local tap waits
        // for.
        tap(withText(login.getWindow().getDecorView(), "忘记密码?"));
        Activity a = mDriver.follow();
        type(a, R.id.forget_password_rl_step1_account, "nobody@example.com");
        tap(a, R.id.forget_password_btn_step1_next);
        assertEquals("账号不存在", toast());
        type(a, R.id.forget_password_rl_step1_account, "laocha@example.com");
        AppDriver.tap(a.findViewById(R.id.forget_password_btn_step1_next));
        for (int i = 0; i < 100 && !a.findViewById(R.id.forget_password_ll_step2_layout).isShown(); i++) {
            mDriver.idle(100);
        }
        assertEquals("点击获取验证码，系统会向您的邮箱laocha@example.com发送一条验证码",
                ((TextView) a.findViewById(R.id.forget_password_tv_step2_desc)).getText().toString());
        sendCode(a, R.id.forget_password_rl_step2_verify);
        type(a, R.id.forget_password_rl_step2_verify, code("laocha@example.com"));
        type(a, R.id.forget_password_rl_step2_pass, "newpuer2025");
        tap(a, R.id.forget_password_btn_step2_next);
        // Success ends in an alert dialog, and the new password then logs in as uid 1002.
        assertEquals("修改密码成功，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1002, LoginHelper.login("13800000002", "newpuer2025").getData().getUserInfo().getUid());
    }

    @Test
    public void changePassword() throws Exception {
        LoginHelper.login();
        Activity a = mDriver.launch(UpdatePasswordActivity.class, new Intent());
        type(a, R.id.update_pass_ll_old, "not-my-password");
        type(a, R.id.update_pass_ll_new, "darjeeling1");
        tap(a, R.id.update_pass_btn_submit);
        // A wrong old password is refused even though a valid new one is filled in.
        assertEquals("旧密码错误", toast());
        type(a, R.id.update_pass_ll_old, LoginHelper.PASSWORD);
        tap(a, R.id.update_pass_btn_submit);
        assertEquals("密码修改成功，请重新登录", toast());
        // The request recorded for PUT user/password must not contain the new password as typed.
        assertFalse(mDriver.mServer.mQueries.get("PUT user/password").contains("darjeeling1"));
        // The change clears the stored login and opens the login screen; the new password then
        // works.
        assertNull(loggedIn());
        assertTrue(mDriver.follow() instanceof LoginNewActivity);
        LoginHelper.login(LoginHelper.ACCOUNT, "darjeeling1");
    }

    @Test
    public void bindPhoneRefusesWrongAndExpiredCodes() {
        LoginHelper.login();
        Activity a = mDriver.launch(UserBindPhoneNoActivity.class, new Intent());
        EditText phone = (EditText) a.findViewById(R.id.user_bind_phone_phoneno);
        EditText code = (EditText) a.findViewById(R.id.user_bind_phone_sms_code);
        phone.setText("13800000003");
        tap(a, R.id.user_bind_phone_get_sms_code);
        assertEquals("该手机号已注册", toast());
        phone.setText("13755556666");
        // Each of the three rounds idles 60 s before sending. The rounds are: a made-up code, the
        // right code after its expires field is set to 0 in the store, and then the right code.
        // Their toasts must come in that order. These fields are plain EditTexts, so setText is
        // used on them directly.
        String[] answers = {"验证码错误", "验证码已过期，请重新获取", "手机号绑定成功"};
        for (int attempt = 0; attempt < 3; attempt++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            tap(a, R.id.user_bind_phone_get_sms_code);
            JsonObject sent = mDriver.mServer.mStore.object("sms_codes").getAsJsonObject("13755556666");
            if (attempt == 1) {
                sent.addProperty("expires", 0);
            }
            code.setText(attempt == 0 ? "12345" : sent.get("code").getAsString());
            tap(a, R.id.user_bind_phone_commit);
            assertEquals(answers[attempt], toast());
        }
        assertEquals("13755556666", user("1001").get("mobile").getAsString());
    }

    @Test
    public void expiredSessionSendsToLogin() throws Exception {
        LoginHelper.login();
        // the server no longer knows the session the app holds
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "Sessionid", "expired");
        Activity a = mDriver.launch(UpdatePasswordActivity.class, new Intent());
        type(a, R.id.update_pass_ll_old, LoginHelper.PASSWORD);
        type(a, R.id.update_pass_ll_new, "darjeeling1");
        tap(a, R.id.update_pass_btn_submit);
        // A request carrying a session the server rejects clears the stored login and starts the
        // login screen.
        assertNull(loggedIn());
        assertTrue(mDriver.follow() instanceof LoginNewActivity);
    }

    @Test
    public void logOutThenCancelAccount() throws Exception {
        LoginHelper.login();
        // 设置 is reached from the main screen's user centre; logging out and cancelling tell both of them
        mDriver.launch(MainActivity.class, new Intent());
        mDriver.launch(UserNewActivity.class, new Intent());
        // a second visit fetches the centre and keeps it for the next one
        mDriver.launch(UserNewActivity.class, new Intent());
        // Logging out needs the confirmation dialog, and its message must match exactly.
        Activity setting = mDriver.launch(SettingActivity.class, new Intent());
        tap(setting, R.id.setting_btn_log_out);
        confirm("确定要退出当前账号吗？");
        assertTrue(mDriver.follow() instanceof LoginNewActivity);
        assertNull(loggedIn());
        // another account on this phone: before its own answer, its centre shows nothing of the last user
        LoginHelper.login("13800000002", "puer2024");
        // Built directly with Robolectric and read right after setup, with no idling.
        Activity other = Robolectric.buildActivity(UserNewActivity.class).setup().get();
        java.util.List<String> shown = AppDriver.texts(other.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("老茶客") && !shown.contains("茶友小叶"));

        LoginHelper.login();
        setting = mDriver.launch(SettingActivity.class, new Intent());
        // Cancelling removes uid 1001 from the store, so user returns null for it.
        tap(setting, R.id.setting_tv_logoff);
        confirm("账户注销后，您将无法登录平台，所有订单及个人信息将被删除，相关风险需自行承担，请谨慎操作。");
        assertEquals("账户已注销", toast());
        assertTrue(mDriver.follow() instanceof LoginNewActivity);
        assertNull(user("1001"));
    }

    /**
     * Checks the latest alert dialog's message, then presses its positive button through the
     * waiting tap, so the answer to the press has come when this returns.
     */
    private void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps a view and runs the app until it answers with a toast, a dialog or a new screen (at most 10 s). */
    private void tap(View v) {
        // The loop body is empty because getNextStartedActivity removes each queued start. This
        // drains starts queued before the tap, so the wait below sees only starts this tap causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens asked for before this tap (e.g. the main screen's guide) are not its answer
        }
        // Records the toast count and the latest dialog, then idles until either changes or a
        // start is queued, at most 100 times 100 ms. It uses peek, so that start stays queued for
        // the caller.
        int toasts = ShadowToast.shownToastCount();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.tap(v);
        for (int i = 0; i < 100 && toasts == ShadowToast.shownToastCount() && dialog == ShadowAlertDialog.getLatestAlertDialog()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            mDriver.idle(100);
        }
    }

    private void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * CustomEditText holds an inner EditText reached with getEtText. setText replaces the earlier
     * text, so typing again into a field overwrites the previous attempt.
     */
    private static void type(Activity a, int id, String text) {
        ((CustomEditText) a.findViewById(id)).getEtText().setText(text);
    }

    /** Taps the "获取验证码" link of a code field. */
    private void sendCode(Activity a, int field) {
        // The code link sits inside the field's own layout, so it is looked up under that field
        // rather than the whole screen.
        tap(a.findViewById(field).findViewById(R.id.verify_txt_code));
    }

    /** The code the server "sent" (it also prints it). */
    private String code(String target) {
        // Reads the code stored under the phone number or email of the last send. If nothing was
        // sent to that target, getAsJsonObject yields null and the call throws a
        // NullPointerException.
        return mDriver.mServer.mStore.object("sms_codes").getAsJsonObject(target).get("code").getAsString();
    }

    private JsonObject user(String uid) {
        return mDriver.mServer.mStore.find("users", "uid", uid);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static LoginEntity loggedIn() {
        // The tests expect null here after a logout, a cancelled account or a rejected session.
        return (LoginEntity) SharedPreferencesUtils.getObject(RuntimeEnvironment.getApplication(), "LoginEntity", LoginEntity.class);
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals the string,
     * whether shown or not. It returns null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
