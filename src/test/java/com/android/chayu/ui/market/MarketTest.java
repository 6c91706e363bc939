package com.android.chayu.ui.market;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.android.chayu.AppDriver;
import com.android.chayu.R;
import com.android.chayu.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A04: the market tab, finding products, one seller's products. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketTest {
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
    public void marketTabShowsRowsFromTheServer() throws Exception {
        // the market tab, as jump code 1003 opens it
        MainActivity main = mDriver.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Index", 2));
        mDriver.idle(1500);
        View decor = main.getWindow().getDecorView();
        mDriver.screenshot(decor, "market");
        List<String> texts = AppDriver.texts(decor);
        System.out.println(texts);
        assertTrue(texts.toString(), texts.contains("易武茶人"));
    }
}
