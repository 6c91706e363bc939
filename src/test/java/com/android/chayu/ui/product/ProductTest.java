/*
 * Checks the goods detail screen, the cart and the ranking and level lists against the stub
 * server, with a fresh AppDriver for each test. No test here logs in from setUp: those that need a
 * user call Shop.login, the rest run as a guest. Tests click labelled views and popup rows, follow
 * started activities and read the server store; where the app writes the server in the background,
 * bounded polling loops use the static line helper to find a cart row by its spec id.
 */
package com.android.chayu.ui.product;

import static com.android.chayu.ui.product.Shop.click;
import static com.android.chayu.ui.product.Shop.find;
import static com.android.chayu.ui.product.Shop.popup;
import static com.android.chayu.ui.product.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.chayu.AppDriver;
import com.android.chayu.R;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.order.OrderDetailActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Goods, and the ranking and level lists, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        // Tests start as a guest; those needing a user log in themselves.
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    private ProductDetailActivity product(String id) {
        // The goods id goes in as the Id extra; the idle lets the detail load before reading.
        ProductDetailActivity a = mDriver.launch(ProductDetailActivity.class, new Intent().putExtra("Id", id));
        mDriver.idle(800);
        return a;
    }

    @Test
    public void viewProduct() throws Exception {
        Shop.login();
        ProductDetailActivity a = product("101");
        String shown = texts(a);
        assertTrue(shown, shown.contains("【2016】易武正山古树生茶") && shown.contains("￥298.00") && shown.contains("易武茶人")
                && shown.contains("评价(2)") && shown.contains("礼盒精致，送人很合适。") && shown.contains("送至：福建省(运费：￥0.00)"));
        // the description is the goods' own page
        assertTrue(mDriver.page(((android.webkit.WebView) a.findViewById(R.id.product_detail_wv_product_detail)).getUrl())
                .matches("【2016】易武正山古树生茶 .*易武麻黑村古树春茶压制.*"));
        // the photos open full screen
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.product_detail_banner)).getChildAt(0);
        // The pager's first child holds the first photo; the full-screen viewer then counts "1/2".
        AppDriver.tap(((ViewGroup) pager.getChildAt(0)).getChildAt(0));
        assertTrue(texts(mDriver.follow()).contains("1/2"));
        // like: stored, and the count goes up
        click(a, "2");
        mDriver.idle(500);
        assertTrue(texts(a).contains("3"));
        assertEquals(1, mDriver.mServer.mStore.list("enjoys").size());
        // favourite another seller's goods and follow the seller: both come back with the page
        a = product("104");
        click(a, "收藏");
        click(a, "关注TA");
        mDriver.idle(800);
        assertTrue(texts(product("104")).contains("已关注"));
        // The favourite is stored for uid 1001 with type 5 and itemid 104.
        assertTrue(mDriver.mServer.mStore.list("favorites").toString().contains("{\"uid\":\"1001\",\"type\":\"5\",\"itemid\":\"104\""));
        // 客服: the shop's online service (a chat) or its phone
        AppDriver.tap(a.findViewById(R.id.product_detail_txt_service));
        // Item 0 of the service dialog is the online chat.
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("在线客服", mDriver.follow().getIntent().getStringExtra("Name"));
        // a star's piece: 客服 is a chat with the star's account, which offers the star's phone
        a = product("105");
        AppDriver.tap(a.findViewById(R.id.product_detail_txt_service));
        Activity chat = mDriver.follow();
        mDriver.idle(800);
        // A star's goods open the chat straight away, addressed to the star's account 2003, with a
        // phone button.
        assertEquals("2003", chat.getIntent().getStringExtra("Toid"));
        assertEquals(android.view.View.VISIBLE, chat.findViewById(R.id.chat_ib_phone).getVisibility());
    }

    @Test
    public void addToCart() {
        // a guest's cart is the device's (its id is stored at the first start)
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "AppUUID", "device-1");
        ProductDetailActivity a = product("101");
        click(a, "加入购物车");
        click(popup(), "确定");
        // Confirming before all specs are chosen is refused with a toast.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // 7饼/提 in 棉纸 is sold out: once 7饼/提 is chosen, 棉纸 can't be
        click(popup(), "7饼/提");
        assertFalse(find(popup(), "棉纸").isClickable());
        click(popup(), "357克/饼");
        click(popup(), "礼盒");
        // One + raises the count from 1 to 2.
        click(popup(), "+");
        click(popup(), "确定");
        mDriver.idle(500);
        JsonObject line = mDriver.mServer.mStore.list("carts").get(0).getAsJsonObject();
        assertEquals("imei:device-1 10102", line.get("owner").getAsString() + " " + line.get("spec_data_id").getAsString());
        assertEquals(2, line.get("num").getAsInt());
        // The badge counts cart lines, so it shows 1 while the line holds 2.
        assertEquals("1", ((android.widget.TextView) a.findViewById(R.id.product_detail_txt_shopping_cart_num)).getText().toString());
    }

    @Test
    public void plusStopsAtChosenStock() {
        ProductDetailActivity a = product("101");
        click(a, "加入购物车");
        // 7饼/提 in 礼盒: 2 left
        click(popup(), "7饼/提");
        click(popup(), "礼盒");
        // Three clicks from 1 would reach 4, but the chosen spec's stock stops the count at 2.
        for (int i = 0; i < 3; i++) {
            click(popup(), "+");
        }
        assertEquals("2", ((android.widget.TextView) popup().findViewById(R.id.product_spec_txt_num)).getText().toString());
    }

    @Test
    public void buyNow() throws Exception {
        ProductDetailActivity a = product("102");
        click(a, "立即购买");
        // A guest buying is sent to the login screen first.
        assertEquals(LoginNewActivity.class.getName(), mDriver.follow().getClass().getName());
        Shop.login();
        click(a, "立即购买");
        click(popup(), "确定");
        Activity order = mDriver.follow();
        mDriver.idle(500);
        assertTrue(order instanceof OrderDetailActivity);
        String shown = texts(order);
        // 168.00 to 福建: below the free-shipping amount, so 8.00 postage
        assertTrue(shown, shown.contains("武夷山大红袍") && shown.contains("x1") && shown.contains("¥8.00") && shown.contains("¥176.00"));
    }

    @Test
    public void allComments() throws Exception {
        ProductDetailActivity a = product("101");
        click(a, "查看全部");
        Activity list = mDriver.follow();
        mDriver.idle(500);
        String shown = texts(list);
        assertTrue(shown, shown.contains("全部评价") && shown.contains("汤色金黄，回甘持久，值得收藏。") && shown.contains("谢谢老茶客的支持！"));
    }

    @Test
    public void shippingRegion() throws Exception {
        ProductDetailActivity a = product("102");
        click(a, "送至：浙江(运费：￥6.00)");
        Activity regions = mDriver.follow();
        mDriver.idle(500);
        Shop.clickItem(regions, "新疆");
        mDriver.result(regions, a);
        // Choosing 新疆 updates the label with that region's 25.00 postage.
        assertTrue(texts(a).contains("送至：新疆(运费：￥25.00)"));
    }

    @Test
    public void manageCartAndCheckOut() throws Exception {
        Shop.login();
        // Four cart rows for the logged-in user; counts are stored as strings.
        for (String[] l : new String[][]{{"10101", "1"}, {"10201", "2"}, {"10301", "1"}, {"10401", "1"}}) {
            mDriver.mServer.mStore.list("carts").add(stubserver.Request.obj("owner", "1001", "spec_data_id", l[0], "num", l[1], "type", "1"));
        }
        ShoppingCartActivity a = mDriver.launch(ShoppingCartActivity.class, new Intent());
        mDriver.idle(1500);
        ListView list = a.findViewById(R.id.shopping_cart_lv_list);
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.shopping_cart_item_iv_checked));
        // pre-sale goods can't be checked out from the cart
        AppDriver.tap(list.getChildAt(2).findViewById(R.id.shopping_cart_item_iv_checked));
        // Only the first row is counted: 1 × 298.00.
        assertTrue(texts(a), texts(a).contains("￥298.00, 结算(1)"));
        // each change of the list PUTs every line's count at once: let the earlier ones land before counting up
        mDriver.idle(300);
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.shopping_cart_txt_plus));
        mDriver.idle(500);
        // Counting up to 2 gives 2 × 298.00 = 596.00.
        assertTrue(texts(a), texts(a).contains("￥596.00, 结算(2)"));
        // the screen counts at once; the server's count follows its PUT (bounded wait)
        for (int i = 0; i < 50 && ProductTest.line(mDriver, "10101").get("num").getAsInt() != 2; i++) {
            mDriver.idle(200);
        }
        assertEquals(2, ProductTest.line(mDriver, "10101").get("num").getAsInt());
        click(a, "编辑");
        AppDriver.tap(list.getChildAt(1).findViewById(R.id.shopping_cart_item_iv_checked));
        click(a, "删除(2)");
        // Waits the same way until the deleted row is gone from the store.
        for (int i = 0; i < 50 && ProductTest.line(mDriver, "10201") != null; i++) {
            mDriver.idle(200);
        }
        assertEquals(null, ProductTest.line(mDriver, "10201"));
        click(a, "完成");
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.shopping_cart_item_iv_checked));
        // with a gift checked too, the other goods are settled apart from it
        AppDriver.tap(list.getChildAt(2).findViewById(R.id.shopping_cart_item_iv_checked));
        click(a, "结算(3)");
        click(popup().findViewById(R.id.shopping_cart_ll_other), "结算");
        Activity order = mDriver.follow();
        // Polls until the order screen shows the line, since it loads after following.
        Shop.waitFor(mDriver, order, "【2016】易武正山古树生茶, 357克/饼 棉纸, ¥298.00, x2");
        assertTrue(texts(order), texts(order).contains("【2016】易武正山古树生茶, 357克/饼 棉纸, ¥298.00, x2")
                && !texts(order).contains("安化黑茶礼盒"));
    }

    /**
     * Scans the carts list and returns the first row whose spec_data_id equals the given id, or
     * null when none does; both polling loops depend on that null.
     */
    static JsonObject line(AppDriver driver, String specDataId) {
        for (com.google.gson.JsonElement e : driver.mServer.mStore.list("carts")) {
            if (e.getAsJsonObject().get("spec_data_id").getAsString().equals(specDataId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void rankingsAndLevels() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Opens the screen the app's router maps this code to; the test follows whatever it
        // started.
        CommonToNextActivityUtil.gotoNextActivity(app, "1064", new String[][]{});
        Activity top = mDriver.follow();
        mDriver.idle(800);
        // weekly sales first, then the year's
        assertTrue(texts(top), texts(top).matches(".*武夷山大红袍.*易武正山古树生茶.*2024明前龙井.*"));
        click(top, "年榜");
        // Waits until the year list's caption is shown before reading its order.
        Shop.waitFor(mDriver, top, "按本年度累计销量排序");
        assertTrue(texts(top), texts(top).matches(".*武夷山大红袍.*易武正山古树生茶.*安化黑茶礼盒.*"));
        CommonToNextActivityUtil.gotoNextActivity(app, "1065", new String[][]{{"Id", "2"}});
        Activity level = mDriver.follow();
        mDriver.idle(800);
        assertTrue(texts(level), texts(level).matches(".*时令茶礼.*2024明前龙井.*安化黑茶礼盒.*"));
        click(level, "销量");
        mDriver.idle(1500);
        // Sorting by sales puts 安化黑茶礼盒 ahead of 2024明前龙井.
        assertTrue(texts(level), texts(level).matches(".*安化黑茶礼盒.*2024明前龙井.*"));
        Shop.clickItem(level, "【预售】2024明前龙井");
        assertTrue(texts(mDriver.follow()).contains("￥520.00"));
    }
}
