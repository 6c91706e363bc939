package com.android.chayu.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.R;
import com.android.chayu.ui.search.ZongHeSearchActivity;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.chayu.ui.tea.TeaListActivity;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableListView;
import com.android.common.ui.pull.pullableview.PullableScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** MainActivity's home and tea-review tabs against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTeaTabsTest {
    private AppDriver mDriver;
    private MainActivity mMain;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        mMain = mDriver.launch(MainActivity.class, new Intent());
        waitFor(mDriver, mMain.getWindow().getDecorView(), "普洱茶");
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    @Test
    public void homeShowsHeaderAndPagedFeedAndOpensAnItem() throws Exception {
        List<String> texts = AppDriver.texts(mMain.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("春茶品鉴季", "找茶", "精选榜", "普洱茶", "白茶")));
        ListView feed = find(mMain.getWindow().getDecorView(), PullableListView.class);
        int headers = feed.getHeaderViewsCount();
        assertEquals(10, feed.getAdapter().getCount() - headers - feed.getFooterViewsCount());
        // the user scrolls to the end: the next page (6 more rows) is appended
        feed.setSelection(feed.getCount() - 1);
        mDriver.idle(300);
        shadowOf(feed).getOnScrollListener().onScrollStateChanged(feed, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        mDriver.idle(1500);
        assertEquals(16, feed.getAdapter().getCount() - headers - feed.getFooterViewsCount());
        // the third row is the first tea (the two curated rows come first): it opens the tea's detail page
        AppDriver.tapItem(feed, headers + 2);
        Activity detail = mDriver.follow();
        assertTrue(detail instanceof TeaDetailActivityNew);
        pageFinished(mDriver, detail);
        waitFor(mDriver, detail.getWindow().getDecorView(), "[大益]大益7542青饼");
    }

    @Test
    public void tappingTheRecommendLabelOpensNothing() throws Exception {
        // the label sits in the feed's header row, which the list itself reacts to
        tap(mMain.getWindow().getDecorView(), "为你推荐");
        mDriver.idle(300);
        assertEquals(null, mDriver.follow());
    }

    @Test
    public void reopenedHomeStillLoadsTheNextPage() throws Exception {
        // the app is opened again: the feed's first page comes back as the first launch cached it
        MainActivity again = mDriver.launch(MainActivity.class, new Intent());
        View decor = again.getWindow().getDecorView();
        waitFor(mDriver, decor, "普洱茶");
        ListView feed = find(decor, PullableListView.class);
        int headers = feed.getHeaderViewsCount();
        feed.setSelection(feed.getCount() - 1);
        mDriver.idle(300);
        shadowOf(feed).getOnScrollListener().onScrollStateChanged(feed, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        mDriver.idle(1500);
        assertEquals(16, feed.getAdapter().getCount() - headers - feed.getFooterViewsCount());
    }

    @Test
    public void teaCategoryOpensTheComprehensiveSearch() throws Exception {
        tap(mMain.getWindow().getDecorView(), "乌龙茶");
        Activity search = mDriver.follow();
        assertTrue(search instanceof ZongHeSearchActivity);
        assertEquals("乌龙茶", search.getIntent().getStringExtra("Keyword"));
        assertEquals("乌龙茶", ((TextView) search.findViewById(R.id.common_txt_title)).getText().toString());
    }

    @Test
    public void teaTabShowsSectionsLoadsMoreAndOpensFinders() throws Exception {
        AppDriver.tap(((RadioGroup) mMain.findViewById(R.id.main_tab_rg_menu)).getChildAt(1));
        View decor = mMain.getWindow().getDecorView();
        List<String> texts = waitFor(mDriver, decor, "共8款茶");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("共8款茶", "岩韵明显，花果香馥郁，七泡有余。",
                "大益7542青饼 试饮装", "已兑完", "盲评 | 沱茶盲品")));
        assertEquals(1, Collections.frequency(texts, "品品香白牡丹 体验装"));
        // pulled again (once what the first load left pending has run): as soon as the answer is in, the header is
        // back to its idle state, out of sight
        PullableScrollView scroll = find(decor, PullableScrollView.class);
        PullToRefreshLayout pull = (PullToRefreshLayout) scroll.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        pull.autoRefresh();
        // the tab asks 400 ms after a pull; its answer is then awaited in short steps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        List<String> header = AppDriver.texts(pull.getChildAt(0));
        for (int i = 0; i < 250 && header.contains("正在刷新..."); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            header = AppDriver.texts(pull.getChildAt(0));
        }
        assertEquals("[下拉刷新]", header.toString());
        // scrolled to the bottom: the tasting feed is loaded below
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        mDriver.idle(1500);
        assertEquals(2, Collections.frequency(AppDriver.texts(decor), "品品香白牡丹 体验装"));
        // the entry button "品牌" opens the tea finder by brand
        AppDriver.tap(mMain.findViewById(R.id.tea_fragment_new_tab_tv_tea_brand));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeaListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("brand", next.getStringExtra("SearchType"));
        // 试饮's "更多" opens a page of the paid tasting samples
        AppDriver.tap(mMain.findViewById(R.id.tea_fragment_new_rl_try_drink_more));
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String page = new String(new java.net.URL(next.getStringExtra("Url")).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("品品香白牡丹 体验装") && !page.contains("大益7542青饼 试饮装"));
    }

    /** Lets the app run until the text is shown (at most 5 s); returns the texts shown then. */
    public static List<String> waitFor(AppDriver driver, View root, String text) {
        List<String> texts = AppDriver.texts(root);
        for (int i = 0; i < 25 && !texts.contains(text); i++) {
            driver.idle(200);
            texts = AppDriver.texts(root);
        }
        assertTrue(text + " not in " + texts, texts.contains(text));
        return texts;
    }

    /** The in-page web body reports it has loaded (Robolectric's WebView loads nothing), so the page shows. */
    public static void pageFinished(AppDriver driver, Activity activity) {
        driver.idle(500);
        android.webkit.WebView web = find(activity.getWindow().getDecorView(), android.webkit.WebView.class, false);
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        driver.idle(500);
    }

    /** The first view of the type that is on screen. */
    public static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, true);
    }

    static <T extends View> T find(View root, Class<T> type, boolean shown) {
        if (type.isInstance(root) && (root.isShown() || !shown)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text where the user would: the nearest view (itself or a parent) that reacts, or the list row. */
    public static void tap(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            AppDriver.tap(v);
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            AppDriver.tapItem(list, position);
        }
    }

    public static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
