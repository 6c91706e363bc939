package com.android.chayu.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search: hot words, typing with suggestions and history, results of all kinds, the tabbed and H5 entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    private SearchActivity openSearch(Intent intent) {
        SearchActivity search = mDriver.launch(SearchActivity.class, intent);
        shows(search.findViewById(R.id.search_mtvg_hot_word), "大红袍");
        return search;
    }

    /** Types a word (or nothing) and presses Enter; returns the results screen the app opens. */
    private Activity enter(SearchActivity search, String word) throws Exception {
        EditText field = (EditText) search.findViewById(R.id.search_et_content);
        field.setText(word);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return mDriver.follow();
    }

    /** Picks a category in the search screen's grid (0 teas, 1 market, 2 circles). */
    private void category(SearchActivity search, int position) {
        AdapterView<?> grid = (AdapterView<?>) search.findViewById(R.id.search_mgv_type);
        AppDriver.tapItem(grid, position);
        mDriver.idle(300);
    }

    /** Waits (at most 10 s) until the view shows all the given texts; returns what it shows. */
    private List<String> shows(View root, String... expected) {
        List<String> shown = AppDriver.texts(root);
        for (int i = 0; i < 50 && !shown.containsAll(Arrays.asList(expected)); i++) {
            mDriver.idle(200);
            shown = AppDriver.texts(root);
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(expected)));
        return shown;
    }

    private List<String> shows(Activity activity, String... expected) {
        return shows(activity.getWindow().getDecorView(), expected);
    }

    /** The home header shows the top hot word and opens the search screen: hot words ten a batch, 换一批 turns on. */
    @Test
    public void hotWords() throws Exception {
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        shows(main.findViewById(R.id.common_search_header_tv_keyword), "大红袍");
        AppDriver.tap(main.findViewById(R.id.common_search_ll_search));
        SearchActivity search = (SearchActivity) mDriver.follow();
        View words = search.findViewById(R.id.search_mtvg_hot_word);
        assertEquals(Arrays.asList("大红袍", "普洱", "紫砂壶", "龙井", "岩茶"), shows(words, "大红袍").subList(0, 5));
        assertEquals("大红袍", ((TextView) search.findViewById(R.id.search_et_content)).getHint().toString());
        AppDriver.tap(search.findViewById(R.id.search_tv_change_hot));
        assertEquals(Arrays.asList("品鉴", "大益", "老茶", "大红袍"), shows(words, "品鉴").subList(0, 4));
    }

    /** Suggestions while typing; Enter shows every kind found; the word goes to this category's history. */
    @Test
    public void typeSuggestAndSearchAll() throws Exception {
        SearchActivity search = openSearch(new Intent());
        ((EditText) search.findViewById(R.id.search_et_content)).setText("大红袍");
        assertEquals(Arrays.asList("大红袍", "武夷星大红袍", "武夷山大红袍", "岩茶品鉴课：大红袍与肉桂"),
                shows(search.findViewById(R.id.search_lv_top_search), "武夷山大红袍"));
        // clearing the field shows the hot words and history again
        AppDriver.tap(search.findViewById(R.id.search_img_close));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_have_datas).getVisibility());
        Activity all = enter(search, "普洱");
        assertEquals(Arrays.asList("茶评", "3", "[大益]大益7542青饼"), shows(all, "茶评").subList(2, 5));
        assertEquals(3, ((AdapterView<?>) all.findViewById(R.id.search_all_type_list)).getAdapter().getCount());
        SearchActivity again = openSearch(new Intent());
        assertEquals("普洱", ((TextView) again.findViewById(R.id.search_tv_history1)).getText().toString());
        category(again, 0);
        assertEquals(View.GONE, again.findViewById(R.id.search_ll_history_search).getVisibility());
    }

    /** One press of Enter (down, then up) opens the results screen once. */
    @Test
    public void enterOpensResultsOnce() throws Exception {
        SearchActivity search = openSearch(new Intent());
        EditText field = (EditText) search.findViewById(R.id.search_et_content);
        field.setText("普洱");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        int opened = 0;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            opened++;
        }
        assertEquals(1, opened);
    }

    /** A word that is part of an earlier one goes to the history too. */
    @Test
    public void historyKeepsShorterWord() throws Exception {
        enter(openSearch(new Intent()), "大红袍");
        enter(openSearch(new Intent()), "红袍");
        assertEquals("红袍", ((TextView) openSearch(new Intent()).findViewById(R.id.search_tv_history1)).getText().toString());
    }

    /** One category (teas) in full, with its count. */
    @Test
    public void oneCategoryInFull() throws Exception {
        SearchActivity search = openSearch(new Intent());
        category(search, 0);
        Activity teas = enter(search, "普洱");
        shows(teas, "共找到3条相关数据", "[大益]大益7572熟饼", "[下关]下关甲级沱茶");
        // the teas' banner opens the tea it shows
        AppDriver.tap(teas.findViewById(R.id.search_tea_type_iv_banner));
        assertEquals("1", mDriver.follow().getIntent().getStringExtra("Id"));
    }

    /** The market: sellers and goods; following a seller from the results is stored. */
    @Test
    public void marketAndFollow() throws Exception {
        LoginHelper.login();
        SearchActivity search = openSearch(new Intent());
        category(search, 1);
        Activity market = enter(search, "紫砂");
        shows(market, "陶艺家老周 · 宜兴柴烧紫砂", "茶星介绍", "关注TA", "手作柴烧紫砂壶", "￥2800.00");
        AppDriver.tap(market.findViewById(R.id.market_master_item_dashi_txt_attention));
        shows(market, "已关注");
        assertTrue(mDriver.mServer.mStore.list("follows").toString().contains("\"itemid\":\"3\""));
    }

    /** Circles and topics; joining a circle from the results is stored. */
    @Test
    public void circlesAndJoin() throws Exception {
        LoginHelper.login();
        SearchActivity search = openSearch(new Intent());
        category(search, 2);
        Activity circles = enter(search, "壶");
        shows(circles, "茶器收藏", "关注TA", "紫砂壶开壶需要煮吗？");
        AppDriver.tap(circles.findViewById(R.id.topic_coterie_list_item_txt_add_attention));
        shows(circles, "已关注");
        // the row is bound again, as on a scroll, and still shows the circle followed
        android.widget.ListView list = circles.findViewById(R.id.search_topic_clv_circle);
        ((android.widget.BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        mDriver.idle(100);
        assertEquals("已关注", ((TextView) list.getChildAt(0).findViewById(R.id.topic_coterie_list_item_txt_add_attention)).getText().toString());
        assertTrue(mDriver.mServer.mStore.find("groups", "id", "4").get("members").toString().contains("1001"));
    }

    /** An empty keyword searches the hint (the top hot word of the category). */
    @Test
    public void emptyKeywordSearchesHint() throws Exception {
        Activity all = enter(openSearch(new Intent()), "");
        shows(all, "[武夷星]武夷星大红袍");
        assertEquals("大红袍", ((TextView) all.findViewById(R.id.search_all_type_et_content)).getText().toString());
    }

    /** More than three words in a category's history open the history page; a word there searches again. */
    @Test
    public void historyPage() throws Exception {
        SearchActivity search = null;
        for (int i = 0; i < 4; i++) {
            // the typed word shows suggestions in place of the hot words: each word from a new search screen
            search = openSearch(new Intent());
            AppDriver.tap(((ViewGroup) search.findViewById(R.id.search_mtvg_hot_word)).getChildAt(i));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        search = openSearch(new Intent());
        AppDriver.tap(search.findViewById(R.id.search_tv_more));
        Activity history = mDriver.follow();
        AdapterView<?> words = (AdapterView<?>) history.findViewById(R.id.search_his_lv);
        assertEquals(Arrays.asList("龙井", "紫砂壶", "普洱", "大红袍"), AppDriver.texts(words));
        AppDriver.tapItem(words, 2);
        shows(mDriver.follow(), "普洱", "茶评", "[大益]大益7542青饼");
    }

    /** A tea category on the home page opens the tabbed search (market, teas, articles, videos, topics). */
    @Test
    public void zongHeFromHome() throws Exception {
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        shows(main, "普洱茶");
        View category = find(main.getWindow().getDecorView(), "普洱茶");
        while (!category.hasOnClickListeners()) {
            category = (View) category.getParent();
        }
        AppDriver.tap(category);
        Activity zongHe = mDriver.follow();
        shows(zongHe, "普洱茶", "市集", "话题", "[大益]大益7572熟饼", "普洱茶山行：勐海采茶记");
        // of the four tabs with a banner, only the teas' has a picture: the others show no empty band
        List<Integer> banners = new ArrayList<>();
        banners(zongHe.getWindow().getDecorView(), banners);
        java.util.Collections.sort(banners);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.GONE), banners);
        // a video opens its page
        View video = find(zongHe.getWindow().getDecorView(), "普洱茶山行：勐海采茶记");
        while (!(video.getParent() instanceof AdapterView)) {
            video = (View) video.getParent();
        }
        AdapterView<?> videos = (AdapterView<?>) video.getParent();
        AppDriver.tapItem(videos, videos.getPositionForView(video));
        assertTrue(mDriver.page(mDriver.follow().getIntent().getStringExtra("Url")).startsWith("普洱茶山行：勐海采茶记"));
    }

    /** The visibility of each search banner under the root. */
    private static void banners(View root, List<Integer> out) {
        if (root.getId() == R.id.header_banner_img) {
            out.add(root.getVisibility());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            banners(((ViewGroup) root).getChildAt(i), out);
        }
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An H5 page opens the search screen of one category (5 = articles) with that category's hot words. */
    @Test
    public void openedFromH5() throws Exception {
        WebViewActivity web = mDriver.launch(WebViewActivity.class, new Intent().putExtra("Url", mDriver.mServer.baseUrl()));
        web.getJavascriptInterfaceObject().showSearch(5);
        SearchActivity search = (SearchActivity) mDriver.follow();
        assertEquals(Arrays.asList("岩茶", "存放"), shows(search.findViewById(R.id.search_mtvg_hot_word), "岩茶"));
        assertEquals(View.GONE, search.findViewById(R.id.search_ll_type).getVisibility());
    }
}
