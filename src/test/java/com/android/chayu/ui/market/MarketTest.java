/*
 * Drives the app's market screens under Robolectric with a fresh AppDriver per test, launching
 * MainActivity on tab index 2 and following the screens that taps open. Tests tap views by
 * resource id, call idle so pending loads can finish, then check either the texts under the
 * window, the rows of the product grid's adapter, or the follows records that mDriver.records
 * returns. The find tests reuse one menu ListView whose rows change with the filter button pressed
 * last, so the row index a test taps depends on that button. names reads product names from the
 * adapter rather than from views, so rows that are off screen still count.
 */
package com.android.chayu.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.login.LoginNewActivity;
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

/** The market tab, finding products, one seller's products. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketTest {
    /**
     * Created in setUp before every test and stopped in tearDown.
     */
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when a test fails, so the driver is always stopped.
        mDriver.stop();
    }

    /** The market tab, as jump code 1003 opens it. */
    private MainActivity marketTab() {
        // Index 2 selects the market tab; the intent uses the application context because no
        // activity exists yet.
        MainActivity main = mDriver.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Index", 2));
        // Gives the tab's loads a second to finish before callers read or tap its views.
        mDriver.idle(1000);
        return main;
    }

    @Test
    public void marketTabShowsRowsFromTheServer() {
        // The failure message is the whole text list, so a failing run shows what was on screen.
        List<String> texts = AppDriver.texts(marketTab().getWindow().getDecorView());
        // a today row (goods 101 of seller 易武茶人), a collection, a master card
        assertTrue(texts.toString(), texts.contains("【2016】 | 易武正山古树生茶") && texts.contains("春茶尝鲜合集")
                && texts.contains("三十年易武古树茶制作"));
    }

    @Test
    public void findFiltersByCategoryAndSorts() throws Exception {
        // Stored before the tap so the find screen starts with the flag already set to "0", which
        // the taps below rely on.
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "IsFirstIntoMarketFind", "0");
        AppDriver.tap(marketTab().findViewById(R.id.market_fragment_new_rb_find));
        Activity find = mDriver.follow();
        // Five products with no filter; after filtering and sorting the last assert expects four.
        assertEquals(5, names(find).size());
        // 分类 → 茶叶 → 全部 (the whole group), then 排序 → 价格从高到低
        AppDriver.tap(find.findViewById(R.id.market_find_ll_classify));
        mDriver.idle(300);
        ListView menu = (ListView) find.findViewById(R.id.market_find_clv_category);
        // Tapping the row's click area opens its chip grid, which is then fetched from the same
        // row.
        AppDriver.tap(menu.getChildAt(1).findViewById(R.id.mingxing_category_rl_click));
        AdapterView<?> child = (AdapterView<?>) menu.getChildAt(1).findViewById(R.id.mingxing_category_gv_search);
        mDriver.idle(300);
        AppDriver.tapItem(child, 0);
        // The order button refills the same menu ListView with sort entries, so row 3 below is a
        // sort option, not a category.
        AppDriver.tap(find.findViewById(R.id.market_find_ll_order));
        mDriver.idle(300);
        AppDriver.tap(menu.getChildAt(3).findViewById(R.id.market_find_category_tv_name));
        // Compares the whole list as one string, so both the filter and the high-to-low price
        // order are checked at once.
        assertEquals("[2024明前龙井, 安化黑茶礼盒, 易武正山古树生茶, 武夷山大红袍]", names(find).toString());
    }

    /** The find screen with 出品 → 云南 → 全部 (the province) chosen. */
    private Activity findYunnan() throws Exception {
        // Same start as findFiltersByCategoryAndSorts, but through the 出品 button, so row 1 of the
        // menu is the province group.
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "IsFirstIntoMarketFind", "0");
        AppDriver.tap(marketTab().findViewById(R.id.market_fragment_new_rb_find));
        Activity find = mDriver.follow();
        AppDriver.tap(find.findViewById(R.id.market_find_ll_produce));
        mDriver.idle(300);
        ListView menu = (ListView) find.findViewById(R.id.market_find_clv_category);
        AppDriver.tap(menu.getChildAt(1).findViewById(R.id.mingxing_category_rl_click));
        // No idle after the chip tap; callers idle, and names waits 1500 ms before reading the
        // grid.
        AppDriver.tapItem((AdapterView<?>) menu.getChildAt(1).findViewById(R.id.mingxing_category_gv_search), 0);
        return find;
    }

    @Test
    public void findByOriginAndType() throws Exception {
        // 云南, then 类型 → 礼品: nothing from 云南 is a gift
        Activity find = findYunnan();
        ListView menu = (ListView) find.findViewById(R.id.market_find_clv_category);
        // Only one product matches the province filter before the type filter is added.
        assertEquals("[易武正山古树生茶]", names(find).toString());
        // The type button refills the shared menu, so row 3 is now a type entry.
        AppDriver.tap(find.findViewById(R.id.market_find_ll_type));
        mDriver.idle(300);
        AppDriver.tap(menu.getChildAt(3).findViewById(R.id.market_find_category_tv_name));
        // Waits for the empty result to load before checking which view is shown.
        mDriver.idle(1500);
        // no results: the list gives way to the "no data" view
        assertEquals(View.VISIBLE, find.findViewById(R.id.common_ll_load_fail).getVisibility());
    }

    @Test
    public void chosenOriginShowsOpenAndClosesOnOneTap() throws Exception {
        // 云南, then 出品 again: 云南 shows open; one tap on it closes it
        Activity find = findYunnan();
        ListView menu = (ListView) find.findViewById(R.id.market_find_clv_category);
        // Lets the province filter's load finish before the menu is opened again.
        mDriver.idle(1000);
        AppDriver.tap(find.findViewById(R.id.market_find_ll_produce));
        mDriver.idle(300);
        View yunnan = menu.getChildAt(1);
        // Reopening 出品 must rebuild row 1 with its chip grid already visible, marking the current
        // choice.
        assertEquals(View.VISIBLE, yunnan.findViewById(R.id.mingxing_category_gv_search).getVisibility());
        // One tap must close it; if the row's open state and its toggle disagreed, this tap would
        // open it again and the GONE check would fail.
        AppDriver.tap(yunnan.findViewById(R.id.mingxing_category_rl_click));
        assertEquals(View.GONE, yunnan.findViewById(R.id.mingxing_category_gv_search).getVisibility());
    }

    @Test
    public void guestFollowGoesToLogin() throws Exception {
        // No login in this test, so the tap below is made as a guest.
        Activity products = mDriver.launch(MarketProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketProductListActivity.class).putExtra("Id", "2"));
        mDriver.idle(1000);
        // Snapshot taken before the tap, so the final assert proves the guest tap wrote no follow
        // record.
        String follows = mDriver.records("follows", "itemid").toString();
        AppDriver.tap(products.findViewById(R.id.user_info_header_tv_guanzhu));
        mDriver.idle(500);
        // The next started activity is the login screen instead of a follow taking effect.
        assertEquals(LoginNewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(follows, mDriver.records("follows", "itemid").toString());
    }

    @Test
    public void sellerProductsAndFollow() throws Exception {
        // Logs in before the tab opens so the follow button reflects the logged-in user's follows.
        LoginHelper.login();
        // the master card 易武茶人 (jump 1025) → the master's page → 全部商品
        AppDriver.tap(((ViewGroup) marketTab().findViewById(R.id.market_fragment_new_ll_master)).getChildAt(0));
        AppDriver.tap(mDriver.follow().findViewById(R.id.market_master_detail_txt_detail));
        Activity products = mDriver.follow();
        mDriver.idle(1000);
        List<String> texts = AppDriver.texts(products.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("大师·易武茶人") && texts.contains("武夷山大红袍"));
        // the seed's follow of 易武茶人 shows; unfollow, follow again
        TextView follow = (TextView) products.findViewById(R.id.user_info_header_tv_guanzhu);
        assertEquals("已关注", follow.getText().toString());
        AppDriver.tap(follow);
        mDriver.idle(500);
        assertEquals("关注TA", follow.getText().toString());
        // After unfollowing only uid 1002's record is left, so the logged-in user's record was
        // removed.
        assertEquals("[{\"uid\":\"1002\",\"itemid\":\"2\"}]", mDriver.records("follows", "itemid").toString());
        AppDriver.tap(follow);
        mDriver.idle(500);
        assertEquals("已关注", follow.getText().toString());
        // Following again appends a new uid 1001 record, with itemid "1", after the remaining one.
        assertEquals("[{\"uid\":\"1002\",\"itemid\":\"2\"},{\"uid\":\"1001\",\"itemid\":\"1\"}]", mDriver.records("follows", "itemid").toString());
    }

    /**
     * Idles 1500 ms so the grid holds its latest load, then takes optString("name") of each
     * adapter item, which gives "" for a missing name; an empty adapter gives an empty list, and
     * items that are not JSONObject make the cast throw.
     */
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
