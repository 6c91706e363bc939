/*
 * Robolectric tests that drive the app's crowdfunding screens through AppDriver, logged in as
 * account 1001. They check the results through on-screen texts, records in the driver's server
 * store, started intents and toasts. Each test creates a new driver, logs in, and reaches its
 * screen along one path: MainActivity's tab, then the list, then a project page. The helpers
 * follow that path, list() to project(row) to freeAmountTier(), so each one builds on the one
 * before it. Activities opened by a tap are collected with follow(), and idle() gives each screen
 * time to load its data before the next check.
 */
package com.android.chayu.ui.zhongchou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.ui.order.OrderDetailActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Crowdfunding list, a project's page, reward tiers, Q&A and SMS reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZhongChouTest {
    /**
     * A new driver is made for each test in setUp and stopped in tearDown, so store changes such
     * as follows, carts and reminders do not carry from one test to the next.
     */
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        // Login runs after the driver exists, and the tests expect its account uid 1001 in the
        // cart, Q&A and reminder records.
        LoginHelper.login();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    private static List<String> texts(Activity activity) {
        // Texts are read from the whole decor view, so checks also see bottom halves, tab pages
        // and tiers that are on screen.
        return AppDriver.texts(activity.getWindow().getDecorView());
    }

    /** The crowdfunding list, reached (only) through jump code 1007: the first icon of the market tab. */
    private Activity list() throws Exception {
        // Index 2 opens the tab that holds market_fragment_new_ll_commend; the wait lets that
        // container fill before its first child is tapped.
        MainActivity main = mDriver.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Index", 2));
        mDriver.idle(1000);
        AppDriver.tap(((ViewGroup) main.findViewById(R.id.market_fragment_new_ll_commend)).getChildAt(0));
        Activity list = mDriver.follow();
        mDriver.idle(1500);
        return list;
    }

    /** A project's page, opened from the list (row 0: running, row 1: not started yet). */
    private Activity project(int row) throws Exception {
        Activity list = list();
        // Rows are counted after the list's header views, so row 0 is the first project and not a
        // header.
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.content_view);
        AppDriver.tapItem(rows, rows.getHeaderViewsCount() + row);
        Activity detail = mDriver.follow();
        mDriver.idle(1500);
        return detail;
    }

    @Test
    public void listShowsCurrentAndPastProjects() throws Exception {
        Activity list = list();
        // The title is matched as a whole text, but the countdown only as a substring, because it
        // sits inside a longer text.
        assertTrue(texts(list).toString(), texts(list).contains("【众筹】 | 易武古树春茶众筹") && texts(list).toString().contains("距离结束: 19天"));
        assertEquals("[易武古树春茶众筹 2, 柴烧紫砂壶众筹 1]", rows(list));
        // The retrospect button reloads the same ListView with past projects, and rows() then
        // reads the new adapter contents.
        AppDriver.tap(list.findViewById(R.id.zhongchou_sticky_rb_retrospect));
        mDriver.idle(1500);
        assertEquals("[明前龙井众筹 3]", rows(list));
        assertTrue(texts(list).toString(), texts(list).contains("130%"));
    }

    /** The projects listed, with their status. */
    private static String rows(Activity list) {
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.content_view);
        List<String> out = new java.util.ArrayList<>();
        // Header and footer rows are skipped: with one header, two projects and no footer the
        // count is 3, so i runs over 1 and 2.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            org.json.JSONObject p = (org.json.JSONObject) rows.getItemAtPosition(i);
            out.add(p.optString("title") + " " + p.optJSONObject("source").optString("status"));
        }
        return out.toString();
    }

    @Test
    public void projectPageLikeAndFollow() throws Exception {
        Activity detail = project(0);
        assertTrue(texts(detail).toString(), texts(detail).contains("696.00") && texts(detail).contains("我要支持"));
        TextView like = (TextView) detail.findViewById(R.id.zhongchou_detail_txt_like);
        AppDriver.tap(like);
        mDriver.idle(500);
        // A single tap is asserted to move the counter to 1.
        assertEquals("1", like.getText().toString());
        // the seed's follow of seller 1 shows; unfollow, follow again
        TextView follow = (TextView) detail.findViewById(R.id.zhongchou_detail_txt_header_attention);
        assertEquals("已关注", follow.getText().toString());
        AppDriver.tap(follow);
        mDriver.idle(500);
        assertEquals("+ 关注", follow.getText().toString());
        // After unfollowing, seller 1's record is gone from the store and only the other account's
        // follow of item 2 remains.
        assertEquals("[{\"uid\":\"1002\",\"itemid\":\"2\"}]", mDriver.records("follows", "itemid").toString());
        AppDriver.tap(follow);
        mDriver.idle(500);
        assertEquals("已关注", follow.getText().toString());
        // the seller's account uid 2001 is stored as seller 1, the id the seller pages ask about
        assertEquals("[{\"uid\":\"1002\",\"itemid\":\"2\"},{\"uid\":\"1001\",\"itemid\":\"1\"}]", mDriver.records("follows", "itemid").toString());
        AppDriver.tap(detail.findViewById(R.id.zhongchou_detail_txt_share));
        // Sharing shows a popup window, which is checked through the application shadow and not
        // through the activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // the details tab's page is HTML, not a download
        assertEquals("项目详情：易武古树春茶，限量压制。", mDriver.page(shadowOf((android.webkit.WebView)
                detail.findViewById(R.id.zhongchou_project_details_webview)).getLastLoadedUrl()));
        // the progress page
        AppDriver.tap(detail.findViewById(R.id.zhongchou_detail_schedule));
        // The schedule tap starts an activity whose Url extra names the progress page; 696 of
        // 50000 is 1.392%, so the page shows 1%.
        assertTrue(mDriver.page(mDriver.follow().getIntent().getStringExtra("Url"))
                .matches("易武古树春茶众筹 众筹中 已筹 ¥696.00 / 目标 ¥50000（1%），2 人支持 .*"));
    }

    /** Project 0's free-amount tier (无私奉献), opened for an amount. */
    private View freeAmountTier() throws Exception {
        Activity detail = project(0);
        // 我要支持 opens the bottom half on its 项目回报 tab
        AppDriver.tap(detail.findViewById(R.id.zhongchou_detail_activity_rl_status));
        mDriver.idle(1000);
        // Each child with the 无私奉献 text replaces the previous pick, so the last matching tier is
        // used.
        View tier = null;
        ViewGroup tiers = (ViewGroup) detail.findViewById(R.id.report_fragment_clv);
        for (int i = 0; i < tiers.getChildCount(); i++) {
            tier = AppDriver.texts(tiers.getChildAt(i)).contains("无私奉献") ? tiers.getChildAt(i) : tier;
        }
        // Tapping support on this tier shows the amount field and its confirm button; the tier is
        // returned so that callers can fill them in.
        AppDriver.tap(tier.findViewById(R.id.zhongchou_huibao_txt_zhichi));
        return tier;
    }

    @Test
    public void freeAmountTierGoesToCheckout() throws Exception {
        View tier = freeAmountTier();
        ((EditText) tier.findViewById(R.id.zhongchou_huibao_et_wusi_price)).setText("50");
        AppDriver.tap(tier.findViewById(R.id.zhongchou_huibao_txt_wusi_price_confirm));
        // The checkout intent is taken from the started-activity queue and then launched by hand,
        // so the test can inspect its extras first.
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("10", checkout.getStringExtra("Type"));
        // The Param extra must hold both "13" and the entered amount "50" as quoted strings.
        assertTrue(checkout.getStringExtra("Param"), checkout.getStringExtra("Param").contains("\"13\"")
                && checkout.getStringExtra("Param").contains("\"50\""));
        // the tier has no per-person limit: the checkout takes the amount
        Activity order = mDriver.launch(OrderDetailActivity.class, checkout);
        mDriver.idle(1000);
        assertTrue(texts(order).toString(), texts(order).toString().contains("支持金额：, ¥50.00"));
    }

    @Test
    public void freeAmountThatIsNoNumberIsRefused() throws Exception {
        View tier = freeAmountTier();
        ((EditText) tier.findViewById(R.id.zhongchou_huibao_et_wusi_price)).setText(".");
        AppDriver.tap(tier.findViewById(R.id.zhongchou_huibao_txt_wusi_price_confirm));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pricedTierGoesIntoTheCartAndToCheckout() throws Exception {
        Activity detail = project(0);
        AppDriver.tap(detail.findViewById(R.id.zhongchou_detail_activity_rl_status));
        mDriver.idle(1000);
        ViewGroup tiers = (ViewGroup) detail.findViewById(R.id.report_fragment_clv);
        View tier = null;
        for (int i = 0; i < tiers.getChildCount(); i++) {
            // The limit text is part of a longer text in the tier, so the match is made on the
            // joined string.
            tier = AppDriver.texts(tiers.getChildAt(i)).toString().contains("每人限购5份") ? tiers.getChildAt(i) : tier;
        }
        AppDriver.tap(tier.findViewById(R.id.zhongchou_huibao_txt_zhichi));
        mDriver.idle(800);
        // A priced tier does not go to checkout: one tap stores a cart line with num 1, type "8"
        // and spec "11".
        assertEquals("[{\"owner\":\"1001\",\"spec_data_id\":\"11\",\"type\":\"8\",\"num\":1}]",
                mDriver.records("carts", "owner").toString());
        // 去结算 opens the cart, which lists the tier under its project and checks it out as a crowdfunding line
        AppDriver.tap(detail.findViewById(R.id.zhongchou_detail_activity_txt_cart_account));
        mDriver.idle(500);
        Activity cart = mDriver.follow();
        assertTrue(cart instanceof ShoppingCartActivity);
        mDriver.idle(1500);
        ListView lines = cart.findViewById(R.id.shopping_cart_lv_list);
        AppDriver.tap(lines.getChildAt(0).findViewById(R.id.shopping_cart_item_iv_checked));
        assertTrue(texts(cart).toString(), texts(cart).toString().contains("【众筹】易武古树春茶众筹, 古树生茶 100克 一饼, ￥99.00")
                && texts(cart).toString().endsWith("合计:, ￥99.00, 结算(1)]"));
        // The checkout button is found by its label among the touchable views, and each view with
        // that label is tapped.
        for (View v : cart.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("结算(1)")) {
                AppDriver.tap(v);
            }
        }
        Activity order = mDriver.follow();
        mDriver.idle(800);
        // The order screen shows the cart line with quantity x1.
        assertTrue(texts(order).toString(), texts(order).toString().contains("古树生茶 100克 一饼, ¥99.00, x1"));
    }

    @Test
    public void askAQuestionAndReadTheAnswers() throws Exception {
        Activity detail = project(0);
        ViewPager bottom = bottomTabs(detail);
        // Page 1 of the bottom pager is the Q&A tab, where the seeded question and its answer
        // appear.
        bottom.setCurrentItem(1);
        mDriver.idle(1000);
        assertTrue(texts(detail).contains("今年春茶什么时候发货？") && texts(detail).contains("项目成功后30天内发货。"));
        // On this tab the status bar opens the question form instead of the reward tiers.
        AppDriver.tap(detail.findViewById(R.id.zhongchou_detail_activity_rl_status));
        ((EditText) detail.findViewById(R.id.zhongchou_consulting_et_content)).setText("可以开发票吗？");
        AppDriver.tap(detail.findViewById(R.id.zhongchou_consulting_txt_submit));
        mDriver.idle(500);
        // The question is stored with project "1" as a string and uid 1001 as a number, together
        // with the account's nickname.
        assertTrue(mDriver.mServer.mStore.list("zhongchou_zixun").toString().contains("\"project\":\"1\",\"uid\":1001,\"nickname\":\"茶友小叶\""));
    }

    @Test
    public void smsReminderForAProjectNotStarted() throws Exception {
        // Row 1 is the project that has not started, so its status bar offers 设置提醒.
        Activity detail = project(1);
        assertTrue(texts(detail).contains("设置提醒"));
        AppDriver.tap(detail.findViewById(R.id.zhongchou_detail_activity_rl_status));
        // the account's phone is offered; change it to another one, which needs a code
        assertEquals("13800000001", ((TextView) detail.findViewById(R.id.remind_txt_user_tel)).getText().toString());
        // Editing the phone number swaps the account's own number for an input field, and the new
        // number needs a code.
        AppDriver.tap(detail.findViewById(R.id.remind_edit_tel));
        ((EditText) detail.findViewById(R.id.remind_et_phone_num)).setText("13900000009");
        AppDriver.tap(detail.findViewById(R.id.remind_txt_get_phone_verify_num));
        mDriver.idle(500);
        String code = mDriver.mServer.mStore.object("sms_codes").getAsJsonObject("13900000009").get("code").getAsString();
        EditText codeField = (EditText) detail.findViewById(R.id.remind_et_phone_verify_num);
        // A wrong code is picked so that it always differs from the real one: 111111 when the real
        // code is 000000, otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        AppDriver.tap(detail.findViewById(R.id.remind_txt_ok));
        mDriver.idle(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A rejected code leaves the reminder store empty.
        assertEquals(0, mDriver.mServer.mStore.list("zhongchou_reminds").size());
        codeField.setText(code);
        AppDriver.tap(detail.findViewById(R.id.remind_txt_ok));
        mDriver.idle(500);
        // The correct code stores one reminder for project "2" with the new number, not the
        // account's own.
        assertEquals("[{\"uid\":\"1001\",\"project\":\"2\",\"mobile\":\"13900000009\"}]",
                mDriver.mServer.mStore.list("zhongchou_reminds").toString());
    }

    private static ViewPager bottomTabs(Activity detail) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.zhongchou_vertical_pager);
        // The bottom tab pager is inside page 1 of the vertical pager, so that page is shown
        // before the inner pager is returned.
        pager.setCurrentItem(1);
        return (ViewPager) detail.findViewById(R.id.zhongchou_detail_bottom_viewPager);
    }
}
