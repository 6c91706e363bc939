/*
 * Drives the tea-finding screens through AppDriver and checks what they show. TeaListActivity is
 * launched with a search type and "0" for the Bid and Sid extras. Header taps open filter panels,
 * and pick() taps rows in their lists. Results are read back as the flat list of texts under a
 * root view, and order checks compare positions in that list through indexOf(). Each test builds
 * its own driver in setUp and stops it in tearDown.
 */
package com.android.chayu.ui.tea;

import static com.android.chayu.ui.main.HomeTeaTabsTest.findText;
import static com.android.chayu.ui.main.HomeTeaTabsTest.tap;
import static com.android.chayu.ui.main.HomeTeaTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.chayu.AppDriver;
import com.android.chayu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Finding teas by category, brand and price with filters and sort, rankings and selection lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeaFindTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        // A new driver for every test; tearDown stops it, so each test starts its own app run and
        // stub server.
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /**
     * Opens the tea list for one search type with both Bid and Sid set to "0", then passes the
     * decor view and the 7542 cake's title to waitFor before returning, so callers begin from a
     * list that shows that tea.
     */
    private Activity finder(String searchType, String typeName) {
        Intent intent = new Intent().putExtra("SearchType", searchType).putExtra("TypeName", typeName)
                .putExtra("Bid", "0").putExtra("Sid", "0");
        Activity list = mDriver.launch(TeaListActivity.class, intent);
        waitFor(mDriver, list.getWindow().getDecorView(), "[大益]大益7542青饼");
        return list;
    }

    /**
     * Taps the row at a zero-based adapter position, so 1 is the second row. The 200 ms idle gives
     * the panel opened by the previous tap time to run before the tap. The 800 ms after gives the
     * list time to update before the caller reads texts.
     */
    private void pick(Activity activity, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        mDriver.idle(200);
        AppDriver.tapItem(list, position);
        mDriver.idle(800);
    }

    /**
     * Asserts presence before taking the index. indexOf alone returns -1 for a missing text, so a
     * check like indexOf(a) < indexOf(b) would pass with a absent (-1 < 5). The message lists
     * every text on screen.
     */
    private static int indexOf(List<String> texts, String text) {
        assertTrue(text + " not in " + texts, texts.contains(text));
        return texts.indexOf(text);
    }

    @Test
    public void findTeasByCategoryThenSortByScore() {
        Activity list = finder("category", "茶类");
        View decor = list.getWindow().getDecorView();
        // The type header opens the two-level category panel. Row 1 of the first list, then row 1
        // of the second, narrow the results: the chip 生普 shows, the 7542 cake stays and the 7572
        // cake goes.
        AppDriver.tap(list.findViewById(R.id.tea_list_txt_type));
        pick(list, R.id.tea_list_teatype_lv_first, 1);
        pick(list, R.id.tea_list_teatype_lv_second, 1);
        List<String> texts = waitFor(mDriver, decor, "[下关]下关甲级沱茶");
        assertTrue(texts.contains("生普"));
        assertTrue(texts.contains("[大益]大益7542青饼"));
        assertFalse(texts.contains("[大益]大益7572熟饼"));
        // 评分由低到高: the 8.8 tea before the 9.3 one
        AppDriver.tap(list.findViewById(R.id.tea_list_txt_grade));
        pick(list, R.id.tea_list_lv_grade, 2);
        texts = AppDriver.texts(decor);
        assertTrue(indexOf(texts, "[下关]下关甲级沱茶") < indexOf(texts, "[大益]大益7542青饼"));
        // 茶样库存由多到少: the tea with samples in stock first
        AppDriver.tap(list.findViewById(R.id.tea_list_txt_stock));
        // The stock header sorts at once without a panel, so there is no pick() here, only an idle
        // before the texts are read again.
        mDriver.idle(800);
        texts = AppDriver.texts(decor);
        assertTrue(indexOf(texts, "茶样库存：12份") < indexOf(texts, "暂无茶样"));
    }

    @Test
    public void headerTappedAgainAfterSwitchingClosesItsPanel() {
        Activity list = finder("category", "茶类");
        // Opening the type panel and then tapping the grade header switches panels. A second tap
        // on the same header must hide it as GONE, not merely INVISIBLE.
        AppDriver.tap(list.findViewById(R.id.tea_list_txt_type));
        AppDriver.tap(list.findViewById(R.id.tea_list_txt_grade));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tea_list_ll_grade).getVisibility());
        AppDriver.tap(list.findViewById(R.id.tea_list_txt_grade));
        assertEquals(View.GONE, list.findViewById(R.id.tea_list_ll_grade).getVisibility());
    }

    @Test
    public void findTeasByBrand() {
        Activity list = finder("brand", "品牌");
        AppDriver.tap(list.findViewById(R.id.tea_list_txt_type));
        // Brand grid position 3, then position 1 in its child grid. The texts list is the
        // assertion message, so a miss shows what was on screen.
        pick(list, R.id.tea_list_gv_brand, 3);
        pick(list, R.id.tea_list_gv_brand_children, 1);
        List<String> texts = AppDriver.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("[武夷星]武夷星肉桂") && texts.contains("武夷星"));
        assertFalse(texts.contains("[大益]大益7542青饼"));
    }

    @Test
    public void findTeasByPriceBandAndCategory() {
        Activity prices = mDriver.launch(TeaPriceListActivity.class, new Intent());
        View decor = prices.getWindow().getDecorView();
        waitFor(mDriver, decor, "[狮峰]狮峰明前龙井");
        // findText locates the price-band chip by its label; the 1000 ms idle gives the list time
        // to reload before texts are read.
        AppDriver.tap(findText(decor, "200-500元"));
        mDriver.idle(1000);
        List<String> texts = AppDriver.texts(decor);
        assertTrue(texts.contains("[武夷星]武夷星肉桂"));
        assertTrue(texts.contains("[大益]大益7572熟饼"));
        assertFalse(texts.contains("[狮峰]狮峰明前龙井"));
        // The category chip narrows within the chosen band: under 200-500元, 乌龙茶 keeps the Wuyi
        // rougui and drops the 7572 cake that the band alone let through.
        AppDriver.tap(findText(decor, "乌龙茶"));
        mDriver.idle(1000);
        texts = AppDriver.texts(decor);
        assertTrue(texts.contains("[武夷星]武夷星肉桂"));
        assertFalse(texts.contains("[大益]大益7572熟饼"));
    }

    @Test
    public void rankingsFilterByCategoryAndSelectionListOpensATea() throws Exception {
        Activity top = mDriver.launch(TeaTopListActivity.class, new Intent());
        // Texts are read from the view of the fragment the pager adapter gives for page 0, not
        // from the activity decor, so texts from other ranking pages cannot satisfy or break the
        // checks.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) top.findViewById(R.id.tea_top_viewPager);
        View decor = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // 茶语评分榜: only reviewed teas, best first (8.9 before 8.8)
        List<String> texts = waitFor(mDriver, decor, "[武夷星]武夷星大红袍");
        assertTrue(indexOf(texts, "[大益]大益7542青饼") < indexOf(texts, "[武夷星]武夷星大红袍"));
        // the filter chips above the list
        assertTrue(indexOf(texts, "2016") < indexOf(texts, "[大益]大益7542青饼"));
        AppDriver.tap(findText(decor, "普洱茶"));
        mDriver.idle(1000);
        texts = AppDriver.texts(decor);
        assertTrue(texts.contains("[大益]大益7542青饼"));
        // After the 普洱茶 chip, the Wuyi Dahongpao must be absent from this page; -1 is indexOf's
        // answer for a missing text.
        assertEquals(-1, texts.indexOf("[武夷星]武夷星大红袍"));
        // 精选榜单 (hub 1063): the best teas, latest tasting first; a row opens the tea
        Activity selection = mDriver.launch(TeaSelectionTopListActivity.class, new Intent());
        texts = waitFor(mDriver, selection.getWindow().getDecorView(), "武夷星大红袍");
        assertTrue(indexOf(texts, "狮峰明前龙井") < indexOf(texts, "武夷星大红袍"));
        // The selection list shows names without the bracketed brand. Tapping a row starts the
        // detail screen, whose Id extra must be "7".
        tap(selection.getWindow().getDecorView(), "狮峰明前龙井");
        Activity detail = mDriver.follow();
        assertEquals("7", detail.getIntent().getStringExtra("Id"));
    }
}
