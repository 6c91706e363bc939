/*
 * Robolectric tests of the app shell that drive real activities through an AppDriver, built fresh
 * in setUp and stopped in tearDown. A test starts a screen with launch, taps views, moves time on
 * with idle, then checks either the activity returned by follow or the last intent read back with
 * next. Shared preferences written by a test (first-run flags, cart count, device id) and records
 * edited in mDriver.mServer.mStore choose which branch the app takes: consent, intro, coach marks,
 * advert or pop-ups. WebBridgeTest reuses the static helpers title, next and find.
 */
package com.android.chayu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chayu.mvp.RetrofitService;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.model.HomeModel;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.activity.DisplayActivity;
import com.android.chayu.ui.activity.GuideActivity;
import com.android.chayu.ui.activity.WelcomeActivity;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.ui.market.MarketFindActivity;
import com.android.chayu.ui.search.SearchActivity;
import com.android.chayu.ui.user.UserEditInfoActivity;
import com.android.chayu.ui.zhongchou.ZhongChouActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.helper.StringHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;

/** The app shell: consent, deep links, intro, coach marks, the main screen, the start advert and pop-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellJobsTest {
    /**
     * Assigned in setUp and stopped in tearDown, once per test.
     */
    private AppDriver mDriver;
    /**
     * The Robolectric application context, used to write preferences and reach the package manager
     * before any activity exists.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /**
     * Walks a first start. The consent dialog's agreement link opens a titled page. Back returns
     * to the dialog, and agreeing leads to DisplayActivity. There the pager is moved to index 4 to
     * reach the enter text, and the guide's image leads into MainActivity.
     */
    @Test
    public void firstStartAsksConsentShowsTheTextsThenTheIntroLeadsIntoTheShell() throws Exception {
        mDriver.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // The same dialog reference is tapped again after the agreement page is left, so the
        // dialog has to stay alive across that visit.
        Dialog consent = ShadowDialog.getLatestDialog();
        AppDriver.tap(consent.findViewById(R.id.privacy_policy_txt_agreement));
        Activity rule = mDriver.follow();
        assertEquals("用户协议", title(rule));
        rule.onBackPressed();
        mDriver.idle(1000);
        AppDriver.tap(consent.findViewById(R.id.privacy_policy_txt_agree));
        // The 2600 ms idle is the wait every test here and in StartTest allows WelcomeActivity
        // before the next screen is expected.
        mDriver.idle(2600);
        Activity intro = mDriver.follow();
        assertEquals(DisplayActivity.class, intro.getClass());
        // Index 4 is the fifth page. The 300 ms idle lets the page change settle before the texts
        // are collected.
        find(intro.getWindow().getDecorView(), ViewPager.class).setCurrentItem(4);
        mDriver.idle(300);
        assertTrue(AppDriver.texts(intro.getWindow().getDecorView()).contains("立即进入"));
        assertTrue(AppDriver.tap(intro.getWindow().getDecorView(), R.id.local_txt_in));
        Activity guide = mDriver.follow();
        AppDriver.tap(find(guide.getWindow().getDecorView(), ImageView.class));
        assertEquals(MainActivity.class, mDriver.follow().getClass());

        // the next start neither asks again nor shows the intro
        int dialogs = ShadowDialog.getShownDialogs().size();
        mDriver.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // Dialogs were counted just before this second launch, so an unchanged count shows the
        // consent dialog was not opened again.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        mDriver.idle(2600);
        // The second start is checked through the requested intent only, with next, instead of
        // following into MainActivity.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Tapping the refuse option must finish WelcomeActivity and request no other screen; next
     * returns null when nothing was started.
     */
    @Test
    public void refusingConsentClosesTheApp() {
        Activity welcome = mDriver.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.privacy_policy_txt_no_agree));
        mDriver.idle(2600);
        assertTrue(welcome.isFinishing());
        assertNull(next());
    }

    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        // The same IsFirstIntoApp value StartTest sets for a returning user, so the link is
        // handled without the consent step.
        SharedPreferencesUtils.setParameter(mApp, "IsFirstIntoApp", "1");
        String page = mDriver.mServer.baseUrl() + "h5/3.0/special/spring";
        // The title parameter is given percent-encoded and must show decoded in the web page's
        // title bar. The page address is URL-encoded so its slashes stay inside the one url
        // parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chayu://open?type=10000&title=%E6%98%A5%E8%8C%B6%E8%8A%82&url="
                + URLEncoder.encode(page, "UTF-8")));
        // Resolving through the package manager checks that the manifest routes this scheme to
        // WelcomeActivity, not just that WelcomeActivity copes when started directly.
        assertEquals(WelcomeActivity.class.getName(), mApp.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        mDriver.launch(WelcomeActivity.class, link);
        Activity web = mDriver.follow();
        assertEquals("春茶节", title(web));
        // startsWith, because the app appends query parameters to the page address (WebBridgeTest
        // checks them).
        assertTrue(shadowOf(find(web.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl().startsWith(page));
    }

    /**
     * On the first visit, the market tab's find button opens GuideActivity. Closing the guide
     * requests MarketFindActivity, and a second tap goes there directly. After login, the user
     * centre's first visit shows its own guide.
     */
    @Test
    public void coachMarksOnFirstVisitsOfTheProductFinderAndUserCentre() throws Exception {
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        // Index 2 is the tab holding the find button; the same index is the market tab in the cart
        // badge test.
        tab(main, 2);
        mDriver.idle(300);
        AppDriver.tap(main.findViewById(R.id.market_fragment_new_rb_find));
        Activity guide = mDriver.follow();
        assertEquals(GuideActivity.class, guide.getClass());
        AppDriver.tap(find(guide.getWindow().getDecorView(), ImageView.class));
        assertTrue(guide.isFinishing());
        // next drains every started intent and keeps the last, so this passes only if
        // MarketFindActivity was the final request after the guide closed.
        assertEquals(MarketFindActivity.class.getName(), next().getComponent().getClassName());
        AppDriver.tap(main.findViewById(R.id.market_fragment_new_rb_find));
        assertEquals(MarketFindActivity.class.getName(), next().getComponent().getClassName());

        // the user centre's coach mark, on its first visit
        LoginHelper.login();
        tab(main, 0);
        AppDriver.tap(main.findViewById(R.id.common_search_header_btn_user));
        // The activity from this first follow is not used; the one from the second follow carries
        // the guide's Type extra.
        mDriver.follow();
        guide = mDriver.follow();
        // getIntExtra's default 0 makes a missing Type extra fail this check.
        assertEquals(4, guide.getIntent().getIntExtra("Type", 0));
        AppDriver.tap(find(guide.getWindow().getDecorView(), ImageView.class));
        assertTrue(guide.isFinishing());
        // Closing the user-centre guide requests no further screen.
        assertNull(next());
    }

    @Test
    public void shellTabsHeaderButtonsCartBadgeAndDoubleBackToExit() {
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        View cart = main.findViewById(R.id.common_search_header_btn_cart);
        View user = main.findViewById(R.id.common_search_header_btn_user);
        TextView badge = main.findViewById(R.id.common_search_header_txt_cart_num);
        // isShown also needs every ancestor visible, so this checks the header as laid out, not
        // only each button's own visibility.
        assertTrue(user.isShown() && !cart.isShown());
        // a cart page stores the count and tells the shell; the badge shows on the market tab only
        SharedPreferencesUtils.setParameter(main, "ShoppingCartNumber", 3);
        tab(main, 2);
        // Calling the shell's cart listener directly does what a cart page does after storing the
        // count; the badge then shows the stored 3.
        MainListener.getInstance().mOnMainShoppingCartNumListener.result();
        assertTrue(cart.isShown() && !user.isShown());
        assertEquals("3", badge.getText().toString());
        assertTrue(badge.isShown());
        tab(main, 0);
        assertFalse(badge.isShown());

        // With no login, both the user and the message buttons send the user to LoginNewActivity.
        AppDriver.tap(user);
        assertEquals(LoginNewActivity.class.getName(), next().getComponent().getClassName());
        AppDriver.tap(main.findViewById(R.id.common_search_header_btn_message));
        assertEquals(LoginNewActivity.class.getName(), next().getComponent().getClassName());
        AppDriver.tap(main.findViewById(R.id.common_search_ll_search));
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());

        // Two back key-downs with no idle between them: the first only shows the toast and keeps
        // the activity, the second finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // and the process ends
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * A first MainActivity shows no advert and gets 1500 ms to fetch one, then is destroyed. A
     * second MainActivity shows the advert with a skip countdown. Its detail link requests a
     * WebViewActivity titled from server data, and 3000 ms later the advert is hidden.
     */
    @Test
    public void startAdvertIsFetchedThenShownOnTheNextStartWithCountdown() throws Exception {
        // Separate controllers from buildActivity let the first instance be fully destroyed before
        // the second is created.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(first.get().findViewById(R.id.main_rl_advertisement).isShown());
        mDriver.idle(1500);
        first.pause().stop().destroy();

        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity second = next.get();
        TextView skip = second.findViewById(R.id.main_tv_advertisement_jump);
        // The countdown text is checked next against a 1 to 3 second range, with the text itself
        // as the failure message.
        assertTrue(skip.isShown());
        // counts down from 3 s (frames of the home tab also move the clock on)
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过[1-3]s"));
        AppDriver.tap(second.findViewById(R.id.main_tv_advertisement_jump_detail));
        Intent page = next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("春茶上新", page.getStringExtra("Title"));
        // Advancing the main looper by 3000 ms covers the whole 3 s countdown even if no tick had
        // run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(second.findViewById(R.id.main_rl_advertisement).isShown());
        next.pause().stop().destroy();
    }

    /**
     * Start pop-ups come one per call of the shell's dialog listener. The update dialog shows at
     * launch, then each request brings the next pop-up in turn: the new-user coupon, the activity
     * picture, the notice, and finally none.
     */
    @Test
    public void startPopupsComeOneAtATimeAndTheNewUserCouponIsClaimedOnce() throws Exception {
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppDriver.texts(update.getWindow().getDecorView()).containsAll(Arrays.asList("茶评支持视频", "立即更新")));
        // Declining the update only closes it; each following pop-up is triggered by the test
        // calling request itself.
        AppDriver.tap(update.getButton(AlertDialog.BUTTON_NEGATIVE));

        // next: the new-user coupon, which needs a login
        MainListener.getInstance().mOnMainDialogListener.request();
        mDriver.idle(500);
        PopupWindow coupon = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Before login this tap requests LoginNewActivity and leaves the coupon pop-up open. The
        // same pop-up is tapped again after login.
        AppDriver.tap(coupon.getContentView().findViewById(R.id.new_user_click));
        mDriver.idle(500);
        assertEquals(LoginNewActivity.class.getName(), next().getComponent().getClassName());
        LoginHelper.login();
        AppDriver.tap(coupon.getContentView().findViewById(R.id.new_user_click));
        mDriver.idle(500);
        assertEquals("领取成功，新人礼券 满99减20已放入您的账户", ShadowToast.getTextOfLatestToast());
        assertFalse(coupon.isShowing());
        // The claim is checked in the server's store: the coupon record with this title must now
        // carry uid 1001, the uid the next test edits in users.
        assertEquals("1001", mDriver.mServer.mStore.find("coupons", "title", "新人礼券 满99减20").get("uid").getAsString());

        // then the activity, then the notice, then nothing
        MainListener.getInstance().mOnMainDialogListener.request();
        // The next request brings the activity pop-up; tapping its picture requests a web page
        // whose Url is then fetched through the driver.
        mDriver.idle(500);
        PopupWindow active = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(active.getContentView().findViewById(R.id.active_alert_pic));
        Intent spring = next();
        assertEquals("春茶节", spring.getStringExtra("Title"));
        assertTrue(mDriver.page(spring.getStringExtra("Url")).startsWith("春茶节 春茶上新"));
        MainListener.getInstance().mOnMainDialogListener.request();
        mDriver.idle(500);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppDriver.texts(notice.getWindow().getDecorView()).contains("老树普洱众筹已开始，限量300份"));
        AppDriver.tap(notice.getButton(AlertDialog.BUTTON_POSITIVE));
        mDriver.idle(100);
        assertEquals(ZhongChouActivity.class.getName(), next().getComponent().getClassName());
        MainListener.getInstance().mOnMainDialogListener.request();
        mDriver.idle(500);
        // After the last request neither the notice nor the activity pop-up is showing, and the
        // tab bar is visible.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing() || active.isShowing());
        assertTrue(main.findViewById(R.id.main_tab_rg_menu).isShown());
    }

    /**
     * Setting the upgrade entry's version_name to 1.0 (the versionName the app sends in
     * WebBridgeTest's page URL) and blanking the user's birthday leave the profile reminder as the
     * latest alert after launch. AppUUID is set to this device's id before the coupon claims
     * below.
     */
    @Test
    public void profileReminderForAnIncompleteAccountAndOneCouponPerDevice() throws Exception {
        mDriver.mServer.mStore.object("popups").getAsJsonObject("upgrade").addProperty("version_name", "1.0");
        mDriver.mServer.mStore.find("users", "uid", "1001").addProperty("birthday", "");
        SharedPreferencesUtils.setParameter(mApp, "AppUUID", StringHelper.getDeviceId());
        LoginHelper.login();
        mDriver.launch(MainActivity.class, new Intent());
        AlertDialog profile = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppDriver.texts(profile.getWindow().getDecorView()).contains("完善个人资料"));
        AppDriver.tap(profile.getButton(AlertDialog.BUTTON_POSITIVE));
        mDriver.idle(100);
        assertEquals(UserEditInfoActivity.class.getName(), next().getComponent().getClassName());

        // The API comes from the app's own Retrofit instance. toBlocking().first() waits for the
        // single response, so the second claim runs only after the second login.
        HomeModel home = RetrofitService.getInstance(mApp).getRetrofit().create(HomeModel.class);
        assertTrue(home.getCoupon().toBlocking().first().isStatus());
        // A second account on the same device must be refused, with the already-claimed message
        // and a false status.
        LoginHelper.login("13800000002", "puer2024");
        BaseEntity again = home.getCoupon().toBlocking().first();
        assertEquals("您已领取过新人礼券", again.getMsg());
        assertFalse(again.isStatus());
    }

    /**
     * Taps the child at index in the tab RadioGroup, so indexes follow the children's order in the
     * layout.
     */
    static void tab(MainActivity main, int index) {
        AppDriver.tap(((ViewGroup) main.findViewById(R.id.main_tab_rg_menu)).getChildAt(index));
    }

    /**
     * Throws a NullPointerException if the activity's layout has no common_txt_title.
     */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.common_txt_title)).getText().toString();
    }

    /** The activity the app asked for last (not started). */
    static Intent next() {
        // Drains Robolectric's queue of started activities and keeps the last. Earlier intents are
        // lost, so a later call only sees requests made after this one; the result is null when
        // the queue was empty.
        Intent last = null;
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = i;
        }
        return last;
    }

    /**
     * Depth-first, pre-order search that returns the first view that is an instance of type, the
     * root included. Children are searched in index order, and null means no match. Subclasses
     * match too, so find(root, ImageView.class) can return an ImageButton.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
