/*
 * Robolectric tests of WebViewActivity and its JavaScript bridge. setUp opens the page with a
 * title and the test server's page URL, finds the WebView, and takes the object registered as
 * ObretoApp. Tests then call bridge methods the way page script would. Browser behaviour (history,
 * page-load callbacks, file chooser, activity results) is driven by hand through the WebView
 * shadow. Results are read from the title bar, started intents, toasts, and the URL or script the
 * activity sends back to the WebView.
 */
package com.android.chayu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.ui.search.SearchActivity;
import com.android.chayu.ui.user.UserMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The in-app web page, its JS bridge ObretoApp as a page calls it and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebBridgeTest {
    /**
     * The share payload as page script sends it; share callbacks are compared against this exact
     * text, so its characters matter.
     */
    private static final String SHARE = "{\"title\":\"春茶上新\",\"desc\":\"明前龙井\",\"url\":\"http://127.0.0.1/h5/3.0/special/spring\",\"thumb\":\"\"}";
    private AppDriver mDriver;
    private WebViewActivity mPage;
    private WebView mWeb;
    private ObreTo mJs;
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        Intent intent = new Intent(mApp, WebViewActivity.class);
        intent.putExtra("Title", "春茶节");
        intent.putExtra("Url", mDriver.mServer.baseUrl() + "h5/3.0/special/spring");
        mPage = mDriver.launch(WebViewActivity.class, intent);
        mWeb = ShellJobsTest.find(mPage.getWindow().getDecorView(), WebView.class);
        // The cast fails if the object registered under ObretoApp is not an ObreTo.
        mJs = (ObreTo) shadowOf(mWeb).getJavascriptInterface("ObretoApp");
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    @Test
    public void webPageWithTitleMoreMenuBackCloseUploadAndLogin() throws Exception {
        assertEquals("春茶节", ShellJobsTest.title(mPage));
        // The app appends device, agent, version and session parameters to the page URL; with no
        // login, imei and sessionid are empty.
        assertTrue(shadowOf(mWeb).getLastLoadedUrl().contains("?imei=&agent=5&versionName=1.0&sessionid="));
        AppDriver.tap(mPage.findViewById(R.id.common_btn_right));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Menu entries are compared through the String.valueOf of each adapter item.
        assertEquals("[首页, 消息]", items(menu).toString());
        AppDriver.tapItem(menu, 1);
        assertEquals(UserMessageActivity.class.getName(), ShellJobsTest.next().getComponent().getClassName());

        // a second page: back goes back in the page, close leaves
        shadowOf(mWeb).setCanGoBack(true);
        shadowOf(mWeb).performSuccessfulPageLoadClientCallbacks();
        mDriver.idle(100);
        AppDriver.tap(mPage.findViewById(R.id.common_btn_back));
        assertEquals(1, shadowOf(mWeb).getGoBackInvocations());
        assertFalse(mPage.isFinishing());

        // the page asks for a file: album
        final Uri[][] chosen = new Uri[1][];
        // A one-element array receives the chooser result, because the anonymous callback can only
        // write through an effectively final reference.
        shadowOf(mWeb).getWebChromeClient().onShowFileChooser(mWeb, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("[拍照, 从相册选择, 取消]", AppDriver.texts(sheet.getContentView()).toString());
        clickText(sheet.getContentView(), "从相册选择");
        // Choosing the album starts ACTION_PICK for a result; receiveResult hands back the content
        // URI, which must reach the page's callback as its first element.
        Intent pick = shadowOf(mPage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(mPage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0][0]);

        // the page asks for a login; after it the page gets the session
        mJs.login();
        mDriver.idle(100);
        Intent login = shadowOf(mPage).getNextStartedActivityForResult().intent;
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        LoginEntity user = LoginHelper.login();
        shadowOf(mPage).receiveResult(login, Activity.RESULT_OK, null);
        // After login returns RESULT_OK, the WebView is loaded with a javascript: URL passing the
        // new session id to J_loginCallBack.
        assertEquals("javascript:J_loginCallBack('" + user.getData().getSessionid() + "')", shadowOf(mWeb).getLastLoadedUrl());
        shadowOf(mWeb).setCanGoBack(true);
        shadowOf(mWeb).performSuccessfulPageLoadClientCallbacks();
        mDriver.idle(100);
        // clickText asserts the close text is shown before tapping it, and the tap must finish the
        // page.
        clickText(mPage.getWindow().getDecorView(), "关闭");
        assertTrue(mPage.isFinishing());
    }

    /**
     * playVideo("1") switches to landscape and hides the title; "0" returns to portrait. After
     * setH5Pay("1"), back asks before leaving the cashier, and the negative button keeps the page.
     * paySuccess sends payCallBack with status true and shows a done button. Tapping it calls
     * payDoneButtonClick in the page, and the page finishes within the 1100 ms idle.
     */
    @Test
    public void bridgeDrivesTheTitleBar() {
        mJs.setNavTitle("明前龙井");
        mJs.setNavBottomLineHidden(true);
        mJs.playVideo("1");
        mDriver.idle(100);
        assertEquals("明前龙井", ShellJobsTest.title(mPage));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mPage.getRequestedOrientation());
        assertFalse(mPage.findViewById(R.id.common_txt_title).isShown());
        mJs.playVideo("0");
        mJs.setH5Pay("1");
        mDriver.idle(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, mPage.getRequestedOrientation());
        AppDriver.tap(mPage.findViewById(R.id.common_btn_back));
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您即将离开收银台", shadowOf(leave).getTitle().toString());
        AppDriver.tap(leave.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(mPage.isFinishing());
        mJs.paySuccess();
        mDriver.idle(100);
        String paid = shadowOf(mWeb).getLastEvaluatedJavascript();
        assertTrue(paid, paid.startsWith("javascript:ObretoApp.payCallBack(") && paid.contains("\"status\":true"));
        assertEquals("[明前龙井, 完成]", AppDriver.texts(mPage.findViewById(R.id.common_txt_title).getRootView()).toString());
        AppDriver.tap(mPage.findViewById(R.id.common_txt_right_text));
        assertEquals("javascript:ObretoApp.payDoneButtonClick()", shadowOf(mWeb).getLastEvaluatedJavascript());
        mDriver.idle(1100);
        assertTrue(mPage.isFinishing());
    }

    /**
     * openPage reads type, id and title from its JSON; here it requests ArticleDetailActivity with
     * the id as the Id extra. showSearch passes its number on as the Type extra.
     */
    @Test
    public void bridgeOpensScreensAndTheShareResultReachesThePage() throws Exception {
        mJs.click();
        mJs.openPage("{\"type\":\"1006\",\"id\":\"12\",\"title\":\"岩茶品种\"}");
        mDriver.idle(100);
        Intent article = ShellJobsTest.next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("12", article.getStringExtra("Id"));
        mJs.showSearch(2);
        Intent search = ShellJobsTest.next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("Type", 0));
        // Two photos with index 1 open the viewer on the second, so its counter reads 2/2.
        mJs.showPhotoBrowse("[{\"url\":\"http://127.0.0.1/files/a.jpg!small\"},{\"url\":\"http://127.0.0.1/files/b.jpg\"}]", 1);
        Activity photos = mDriver.follow();
        assertEquals(ProductPhotoViewActivity.class, photos.getClass());
        assertTrue(AppDriver.texts(photos.getWindow().getDecorView()).contains("2/2"));

        mJs.copyText("明前龙井");
        assertEquals("明前龙井", ((ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制内容成功", ShadowToast.getTextOfLatestToast());
        mJs.showToast("已收藏", "2");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // false before the active network is replaced by a connected Wi-Fi one, true after.
        assertFalse(mJs.isWifi());
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertTrue(mJs.isWifi());

        // share to WeChat friends: the stand-in reports success, the page hears of it
        mJs.shareTo("4", SHARE);
        // The share callback must echo the payload unchanged, after a first argument of 1, so it
        // matches SHARE character for character.
        mDriver.idle(300);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:ObretoApp.shareCallBack(1," + SHARE + ")", shadowOf(mWeb).getLastEvaluatedJavascript());
        // the page opens the cashier for an order of the user
        LoginHelper.login();
        // The cashier intent carries IsPay true and a URL whose query holds the order type and
        // number taken from the JSON.
        mJs.showPay("{\"orderType\":1,\"orderSn\":\"D20006\"}");
        mDriver.idle(500);
        Intent cashier = ShellJobsTest.next();
        assertTrue(cashier.getBooleanExtra("IsPay", false));
        assertTrue(cashier.getStringExtra("Url").contains("cashier/h5?orderType=1&orderSn=D20006"));
    }

    /**
     * closeView(1) and deleteLastWebView leave the page open at 100 ms but finished by 700 ms, so
     * the finish comes after a delay between those times.
     */
    @Test
    public void bridgeClosesPages() {
        mJs.closeView(1);
        mJs.deleteLastWebView();
        mDriver.idle(100);
        assertFalse(mPage.isFinishing());
        mDriver.idle(600);
        assertTrue(mPage.isFinishing());
    }

    /**
     * Once the page has sent its share content, the more menu gains a third entry. It opens the
     * share panel, and picking the circle target closes the panel; the success toast follows
     * within 300 ms.
     */
    @Test
    public void shareFromTheMoreMenuOnceThePageGaveItsContent() {
        mJs.setNavShare(SHARE);
        mDriver.idle(100);
        AppDriver.tap(mPage.findViewById(R.id.common_btn_right));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("[首页, 消息, 分享]", items(menu).toString());
        AppDriver.tapItem(menu, 2);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        AppDriver.tap(panel.getContentView().findViewById(R.id.popup_window_share_txt_wxcircle));
        assertFalse(panel.isShowing());
        mDriver.idle(300);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A null adapter item comes out as the string "null".
     */
    static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return out;
    }

    /**
     * Depth-first, this taps every matching TextView, not only the first, and asserts each is
     * shown. When no text matches it does nothing, so callers check the effect afterwards.
     */
    static void clickText(View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) {
            assertTrue(text, root.isShown());
            AppDriver.tap(root);
            return;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            clickText(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }
}
