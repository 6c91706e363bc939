/*
 * Robolectric tests of WelcomeActivity's start paths. One covers a returning user reaching
 * MainActivity with each tab filled from the server. The other two cover leaving and resuming the
 * welcome screen, before consent and during the splash. The preference IsFirstIntoApp "1" with
 * IsFirstIn "0" sets up the returning user, and no preference setup gives the first-run path.
 */
package com.android.chayu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.chayu.ui.activity.WelcomeActivity;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        // One expected text per tab, in tab order: seen[i] is looked for after tapping tab child
        // i.
        String[] seen = {"精选榜", "茶评专家老陈", "易武正山古树生茶", "普洱生茶与熟茶的区别", "新手如何辨别茶叶的好坏"};
        ViewGroup tabs = main.findViewById(R.id.main_tab_rg_menu);
        for (int i = 0; i < seen.length; i++) {
            AppDriver.tap(tabs.getChildAt(i));
            String texts = "";
            // Polls up to 40 times at 250 ms, 10 s of looper time in all, stopping once the text
            // appears. The texts from the last poll become the failure message.
            for (int wait = 0; wait < 40 && !texts.contains(seen[i]); wait++) {
                mDriver.idle(250);
                texts = AppDriver.texts(main.getWindow().getDecorView()).toString();
            }
            assertTrue("tab " + i + ": " + texts, texts.contains(seen[i]));
        }
        // the analytics SDK finds its companion package (pom.xml): no error toast on the start
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    /** A first-run user leaves while the privacy consent is asked and comes back: it is still asked, nothing opens. */
    @Test
    public void consentIsStillAskedAfterLeavingAndComingBack() throws Exception {
        mDriver = new AppDriver();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // pause, stop, restart, start and resume replay leaving and coming back while consent is
        // still asked; the following idle must start nothing.
        welcome.pause().stop().restart().start().resume();
        mDriver.idle(2600);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(welcome.get().isFinishing());
    }

    /** A returning user leaves during the splash and comes back: the main screen opens once. */
    @Test
    public void splashLeftAndResumedOpensTheMainScreenOnce() throws Exception {
        mDriver = new AppDriver();
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "IsFirstIntoApp", "1");
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "IsFirstIn", "0");
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // The same leave-and-return cycle for a returning user, during the splash wait.
        welcome.pause().stop().restart().start().resume();
        mDriver.idle(2600);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A second, empty read shows MainActivity was requested once, not once per resume.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
