package com.android.chayu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.chayu.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        AppDriver driver = new AppDriver();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = driver.launch(WelcomeActivity.class, launch);
        for (int screen = 0; activity != null && screen < 8; screen++) {
            show(driver, activity);
            driver.idle(3000);
            Activity next = driver.follow();
            activity = next;
        }
        driver.stop();
    }

    private static void show(AppDriver driver, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + " -> " + driver.screenshot(decor, name));
        System.out.println(AppDriver.texts(decor));
    }
}
