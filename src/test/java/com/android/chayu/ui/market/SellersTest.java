/*
 * Covers the seller screens reached from the market tab's entry buttons, with every test logged in
 * because setUp calls LoginHelper.login after creating the driver. fromMarketTab launches
 * MainActivity on tab 2, taps one entry and returns the screen that tap starts; texts and popup
 * then read what that screen, or the pop-up window shown last, displays. Follow checks compare
 * both the button's text and the server's follows records; the records seen after a follow show
 * the seed already holds one entry for uid 1001 with itemid 1 and one for uid 1002 with itemid 2.
 * Because popup always reads Robolectric's latest pop-up, each call only sees the pop-up opened
 * most recently.
 */
package com.android.chayu.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.ui.message.ChatActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Masters and famous-tea counters, a star's or master's page, the stars hub, collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SellersTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        // Runs after the driver exists, so every test here starts logged in.
        LoginHelper.login();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /** Taps an entry of the market tab and returns the screen it opens. */
    private Activity fromMarketTab(int entry) throws Exception {
        // Index 2 opens MainActivity on the market tab, where the entry buttons live.
        MainActivity main = mDriver.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Index", 2));
        // One second for the tab to load before its entry is tapped, and another after the next
        // screen opens.
        mDriver.idle(1000);
        AppDriver.tap(main.findViewById(entry));
        Activity next = mDriver.follow();
        mDriver.idle(1000);
        return next;
    }

    /**
     * Reads every text under the activity's window, in view order.
     */
    private static List<String> texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void mastersByInitialAndFollow() throws Exception {
        Activity masters = fromMarketTab(R.id.market_fragment_new_rb_dashi);
        // Before filtering, the default list includes a master whose name starts with L.
        assertTrue(texts(masters).toString(), texts(masters).contains("刘岩茶 · 武夷岩茶传统焙火"));
        // A–Z index: 全部, Y, L
        AppDriver.tap(masters.findViewById(R.id.market_master_ll_name));
        // Position 1 in the letter grid is the first letter after 全部.
        AppDriver.tapItem(popup(R.id.mingxing_name_gv_category), 1);
        mDriver.idle(1000);
        // The letter filter must both add the Y master and drop the L one.
        assertTrue(texts(masters).contains("易武茶人 · 三十年易武古树茶制作") && !texts(masters).contains("刘岩茶 · 武夷岩茶传统焙火"));
        // the seed's follow of 易武茶人 shows; unfollow
        TextView follow = (TextView) masters.findViewById(R.id.market_master_item_dashi_txt_attention);
        assertEquals("已关注", follow.getText().toString());
        AppDriver.tap(follow);
        mDriver.idle(500);
        assertEquals("关注TA", follow.getText().toString());
        // Only uid 1002's seed record remains, so the unfollow removed the logged-in user's record
        // with itemid 1.
        assertEquals("[{\"uid\":\"1002\",\"itemid\":\"2\"}]", mDriver.records("follows", "itemid").toString());
        // the categories pop up closed: no category's chips until its row is opened
        AppDriver.tap(masters.findViewById(R.id.market_master_ll_type));
        mDriver.idle(300);
        AdapterView<?> categories = popup(R.id.mingxing_all_type_lv_category);
        // Requiring more than one row keeps the loop below from passing on an empty list.
        assertTrue(categories.getChildCount() > 1);
        for (int i = 0; i < categories.getChildCount(); i++) {
            assertEquals(android.view.View.GONE, categories.getChildAt(i).findViewById(R.id.mingxing_category_gv_search).getVisibility());
        }
        // the second tab, 茶叶, lists the masters' teas
        AppDriver.tap(com.android.chayu.ui.product.Shop.find(masters.getWindow().getDecorView(), "茶叶"));
        mDriver.idle(1000);
        assertTrue(texts(masters).toString(), texts(masters).contains("易武正山古树生茶"));
    }

    @Test
    public void starPageFollowChatAndCart() throws Exception {
        Activity stars = fromMarketTab(R.id.market_fragment_new_rb_mingxing);
        // Opens the page of the star whose image is found first.
        AppDriver.tap(stars.findViewById(R.id.mingxing_list_item_rl_img));
        Activity star = mDriver.follow();
        mDriver.idle(1000);
        assertTrue(texts(star).toString(), texts(star).contains("紫砂明星·陶艺家老周") && texts(star).contains("手作柴烧紫砂壶"));
        // The star starts unfollowed; one tap must turn the label to 已关注.
        TextView follow = (TextView) star.findViewById(R.id.mingxing_detail_tv_guanzhu);
        AppDriver.tap(follow);
        mDriver.idle(500);
        assertEquals("已关注", follow.getText().toString());
        AppDriver.tap(star.findViewById(R.id.mingxing_detail_tv_contact));
        // The chat is checked through the started intent instead of following into ChatActivity.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Name and Toid are joined so one assert checks both extras.
        assertEquals("陶艺家老周 2003", chat.getStringExtra("Name") + " " + chat.getStringExtra("Toid"));
        AppDriver.tap(star.findViewById(R.id.common_btn_cart));
        assertEquals(ShoppingCartActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starsHubCollectiblesWorksAndCollections() throws Exception {
        Activity stars = fromMarketTab(R.id.market_fragment_new_rb_mingxing);
        AppDriver.tap(stars.findViewById(R.id.mingxing_header_cangpin));
        // Two seconds for the collectibles to load.
        mDriver.idle(2000);
        assertTrue(texts(stars).toString(), texts(stars).contains("易武正山古树生茶") && texts(stars).contains("¥298.00"));
        // the collectibles of one category (茶叶); the works tab then lists all works again
        AppDriver.tap(stars.findViewById(R.id.mingxing_header_ll_all_type));
        mDriver.idle(300);
        // Child 1 of the category list is the tea group; its chip grid opens after tapping the
        // row's click area.
        android.view.View tea = popup(R.id.mingxing_all_type_lv_category).getChildAt(1);
        AppDriver.tap(tea.findViewById(R.id.mingxing_category_rl_click));
        AppDriver.tapItem((AdapterView<?>) tea.findViewById(R.id.mingxing_category_gv_search), 0);
        mDriver.idle(1000);
        // The header now shows the chosen category and the list still holds the tea.
        assertTrue(texts(stars).toString(), texts(stars).contains("茶叶") && texts(stars).contains("易武正山古树生茶"));
        AppDriver.tap(stars.findViewById(R.id.mingxing_header_zuopin));
        mDriver.idle(2000);
        // The works tab must drop the tea collectible that the category filter showed.
        assertTrue(texts(stars).toString(), texts(stars).contains("手作柴烧紫砂壶") && !texts(stars).contains("易武正山古树生茶"));
        AppDriver.tap(stars.findViewById(R.id.mingxing_header_heji));
        mDriver.idle(2000);
        // the stars' collections (gid 11): 紫砂作品合集
        ListView list = (ListView) stars.findViewById(R.id.mingxing_list_lv);
        // Collections arrive asynchronously; polls up to 40 × 250 ms = 10 s until at least one
        // data row exists, counting rows net of header and footer views.
        for (int wait = 0; wait < 40 && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 1; wait++) {
            mDriver.idle(250);
        }
        // Position 1 is read as the first data row, which holds when the list has one header view.
        assertEquals("3", ((org.json.JSONObject) list.getItemAtPosition(1)).optString("id"));
        // listed once: the tab's own load, the pull-to-refresh it shows loads nothing more
        mDriver.idle(1000);
        // After another second the data-row count must still be 1, so a second load that appended
        // rows would fail here.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void marketCollectionsAndFollowAPerson() throws Exception {
        Activity collections = fromMarketTab(R.id.market_fragment_new_rb_heji);
        ListView list = (ListView) collections.findViewById(R.id.content_view);
        // The count subtracts footer views, leaving four collections.
        assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());
        // 制茶大师合集 (people)
        AppDriver.tap(list.getChildAt(1).findViewById(R.id.heji_list_iv_pic));
        Activity collection = mDriver.follow();
        mDriver.idle(1000);
        assertTrue(texts(collection).toString(), texts(collection).contains("推荐人物") && texts(collection).contains("刘岩茶：武夷岩茶传统焙火"));
        AdapterView<?> people = (AdapterView<?>) collection.findViewById(R.id.heji_detail_lv);
        // The follow button of people row 1, which the texts above show includes 刘岩茶.
        TextView follow = (TextView) people.getChildAt(1).findViewById(R.id.mingxing_list_item_tv_guanzhu);
        AppDriver.tap(follow);
        mDriver.idle(500);
        assertEquals("已关注", follow.getText().toString());
        // The new record for itemid 4 is appended after the two seed records.
        assertEquals("[{\"uid\":\"1001\",\"itemid\":\"1\"},{\"uid\":\"1002\",\"itemid\":\"2\"},{\"uid\":\"1001\",\"itemid\":\"4\"}]",
                mDriver.records("follows", "itemid").toString());
    }

    /** A list in the pop-up shown last. */
    private static AdapterView<?> popup(int id) {
        // Searches the content view of Robolectric's latest pop-up window, so a call made before
        // the intended pop-up appears reads an earlier one.
        return (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }
}
