package com.android.chayu.ui.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.android.chayu.AppDriver;
import com.android.chayu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Jobs 2.1/2.2 and 3.1: MainActivity's first two tabs against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTeaTabsTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    @Test
    public void homeAndTeaTabsShowItems() throws Exception {
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        mDriver.idle(1500);
        View decor = main.getWindow().getDecorView();
        mDriver.screenshot(decor, "home");
        List<String> texts = AppDriver.texts(decor);
        System.out.println(texts);
        assertTrue(texts.toString(), texts.contains("普洱茶"));
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab_rg_menu);
        tabs.getChildAt(1).performClick();
        mDriver.idle(1500);
        mDriver.screenshot(decor, "tea");
        texts = AppDriver.texts(decor);
        System.out.println(texts);
        assertTrue(texts.toString(), texts.contains("大益7542青饼 试饮装"));
    }
}
