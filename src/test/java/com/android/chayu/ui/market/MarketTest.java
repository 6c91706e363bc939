package com.android.chayu.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.chayu.AppDriver;
import com.android.chayu.R;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A04: the market tab, finding products, one seller's products. */
@RunWith(RobolectricTestRunner.class)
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

    /** The market tab, as jump code 1003 opens it. */
    private MainActivity marketTab() {
        MainActivity main = mDriver.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Index", 2));
        mDriver.idle(1000);
        return main;
    }

    @Test
    public void marketTabShowsRowsFromTheServer() {
        List<String> texts = AppDriver.texts(marketTab().getWindow().getDecorView());
        // a today row (goods 101 of seller 易武茶人), a collection, a master card
        assertTrue(texts.toString(), texts.contains("【2016】 | 易武正山古树生茶") && texts.contains("春茶尝鲜合集")
                && texts.contains("三十年易武古树茶制作"));
    }

    @Test
    public void findFiltersByCategoryAndSorts() throws Exception {
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "IsFirstIntoMarketFind", "0");
        marketTab().findViewById(R.id.market_fragment_new_rb_find).performClick();
        Activity find = mDriver.follow();
        assertEquals(5, names(find).size());
        // 分类 → 茶叶 → 全部 (the whole group), then 排序 → 价格从高到低
        find.findViewById(R.id.market_find_ll_classify).performClick();
        mDriver.idle(300);
        ListView menu = (ListView) find.findViewById(R.id.market_find_clv_category);
        menu.getChildAt(1).findViewById(R.id.mingxing_category_rl_click).performClick();
        AdapterView<?> child = (AdapterView<?>) menu.getChildAt(1).findViewById(R.id.mingxing_category_gv_search);
        mDriver.idle(300);
        child.performItemClick(child.getChildAt(0), 0, 0);
        find.findViewById(R.id.market_find_ll_order).performClick();
        mDriver.idle(300);
        menu.getChildAt(3).findViewById(R.id.market_find_category_tv_name).performClick();
        assertEquals("[2024明前龙井, 安化黑茶礼盒, 易武正山古树生茶, 武夷山大红袍]", names(find).toString());
    }

    private List<String> names(Activity activity) {
        mDriver.idle(1500);
        List<String> out = new java.util.ArrayList<>();
        AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.content_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((org.json.JSONObject) grid.getAdapter().getItem(i)).optString("name"));
        }
        return out;
    }
}
