package com.android.chayu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.android.chayu.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the app in Robolectric from its launcher against stubs/server, follows the activities it
 * starts, and for each screen writes target/screens/NN-name.png and prints the texts shown. Not a test of its own
 * (the name doesn't end in Test); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Android's native drawing is first used here, on the main thread: first used from an image-loading thread,
        // it can abort the JVM ("JniConstants: Class not found: java/nio/FloatBuffer")
        new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)).drawColor(0xFFFFFFFF);
        AppDriver driver = new AppDriver();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = driver.launch(WelcomeActivity.class, launch);
        for (int screen = 0; activity != null && screen < 8; screen++) {
            show(driver, activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(driver, dialog.getWindow().getDecorView(), "dialog");
                // first run: the user accepts the privacy policy
                AppDriver.tap(dialog.getWindow().getDecorView(), R.id.privacy_policy_txt_agree);
            }
            driver.idle(3000);
            Activity next = driver.follow();
            if (next == null && !activity.isFinishing()) {
                // intro slides: the user swipes to the last one and taps to enter
                View root = activity.getWindow().getDecorView();
                ViewPager pager = find(root, ViewPager.class);
                if (pager != null && pager.getAdapter() != null) {
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    driver.idle(500);
                    if (!AppDriver.tap(root, R.id.local_txt_in)) {
                        View page = find(pager, android.widget.ImageView.class);
                        if (page != null) {
                            AppDriver.tap(page);
                        }
                    }
                    driver.idle(500);
                    next = driver.follow();
                }
            }
            if (next == null && activity.getClass().getSimpleName().equals("MainActivity")) {
                showTabs(driver, activity);
            }
            activity = next;
        }
        driver.stop();
    }

    /** The five tabs of the main screen, each shown after its answers arrived. */
    private static void showTabs(AppDriver driver, Activity main) throws Exception {
        ViewGroup tabs = main.findViewById(R.id.main_tab_rg_menu);
        for (int i = 1; i < tabs.getChildCount(); i++) {
            AppDriver.tap(tabs.getChildAt(i));
            driver.idle(2000);
            show(driver, main.getWindow().getDecorView(), "MainActivity-tab" + i);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(AppDriver driver, Activity activity) throws Exception {
        show(driver, activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private static void show(AppDriver driver, View decor, String name) throws Exception {
        System.out.println("== " + name + " -> " + driver.screenshot(decor, name));
        System.out.println(AppDriver.texts(decor));
    }
}
