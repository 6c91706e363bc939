package com.android.chayu.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.ui.CustomEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((CustomEditText) a.findViewById(id)).getEtText().setText(text);
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        mDriver.idle(500);
    }

    @Test
    public void passwordLogin() {
        LoginNewActivity a = mDriver.launch(LoginNewActivity.class, new Intent());
        type(a, R.id.login_accout_rl_user_accout, LoginHelper.ACCOUNT);
        type(a, R.id.login_accout_rl_user_pass, "wrong-password");
        click(a, R.id.login_btn_submit);
        assertEquals("请先阅读并同意用户服务协议和隐私权政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.login_accout_cb)).setChecked(true);
        click(a, R.id.login_btn_submit);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_accout_rl_user_pass, LoginHelper.PASSWORD);
        click(a, R.id.login_btn_submit);
        assertEquals("茶友小叶 , 登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        LoginEntity saved = (LoginEntity) SharedPreferencesUtils.getObject(a, "LoginEntity", LoginEntity.class);
        assertEquals(1001, saved.getData().getUserInfo().getUid());
    }

    @Test
    public void helperLogsIn() {
        assertEquals(1001, LoginHelper.login().getData().getUserInfo().getUid());
    }
}
