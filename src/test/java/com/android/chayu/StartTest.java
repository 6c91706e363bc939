package com.android.chayu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.chayu.ui.activity.WelcomeActivity;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private AppDriver mDriver;

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /** A returning user (consent given, intro seen): the launcher opens the main screen, each tab filled by the server. */
    @Test
    public void launcherReachesTheFiveTabsFilledFromTheServer() throws Exception {
        mDriver = new AppDriver();
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "IsFirstIntoApp", "1");
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "IsFirstIn", "0");
        mDriver.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        mDriver.idle(2600);
        Activity main = mDriver.follow();
        assertTrue(main instanceof MainActivity);
        String[] seen = {"精选榜", "茶评专家老陈", "易武正山古树生茶", "普洱生茶与熟茶的区别", "新手如何辨别茶叶的好坏"};
        ViewGroup tabs = main.findViewById(R.id.main_tab_rg_menu);
        for (int i = 0; i < seen.length; i++) {
            AppDriver.tap(tabs.getChildAt(i));
            String texts = "";
            for (int wait = 0; wait < 40 && !texts.contains(seen[i]); wait++) {
                mDriver.idle(250);
                texts = AppDriver.texts(main.getWindow().getDecorView()).toString();
            }
            assertTrue("tab " + i + ": " + texts, texts.contains(seen[i]));
        }
        // the analytics SDK finds its companion package (pom.xml): no error toast on the start
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }
}
