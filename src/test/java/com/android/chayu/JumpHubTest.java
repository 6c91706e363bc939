/*
 * Checks that the two jump hubs, CommonToNextActivityUtil.gotoNext and
 * PageJumpUtil.jumpToNextPage, turn the same server jump object into the same screen. Each test
 * builds a plain host activity, sends a jump through one or both hubs, and reads back the intent
 * each one started through ShellJobsTest.next(), which gives null once nothing more was started.
 * The table test covers every screen code. The other tests cover action codes such as toast, dial,
 * video and hand-over, unknown or missing codes, a seller chat without a uid, and the network
 * check before a video.
 */
package com.android.chayu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.PageJumpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The server-described jumps of both hubs, code by code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JumpHubTest {
    /**
     * Package prefix that each table entry's short class name is appended to, so the comparison is
     * against the fully qualified activity name.
     */
    private static final String UI = "com.android.chayu.ui.";
    /**
     * Pairs of jump code and expected screen under the ui package. Several codes share a screen,
     * for example 1001 to 1005 all open main.MainActivity and 1025, 1026, 1027 and 1050 all open
     * the same detail screen. Codes absent here, such as 1009 or 1046, are expected to open
     * nothing.
     */
    private static final String[][] TABLE = {
            {"1001", "main.MainActivity"}, {"1002", "main.MainActivity"}, {"1003", "main.MainActivity"},
            {"1004", "main.MainActivity"}, {"1005", "main.MainActivity"},
            {"1006", "article.ArticleDetailActivity"}, {"1007", "zhongchou.ZhongChouActivity"},
            {"1008", "zhongchou.ZhongChouDtailNewActivity"}, {"1013", "tea.TeaDetailActivityNew"},
            {"1014", "tea.TeaSampleListActivity"}, {"1015", "tea.TeaSampleDetailNewActivity"},
            {"1016", "market.MarketFindActivity"}, {"1017", "product.ProductDetailActivity"},
            {"1018", "topic.TopicCoterieListActivity"}, {"1019", "topic.TopicCoterieNewActivity"},
            {"1020", "topic.TopicTopicListActivity"}, {"1021", "topic.TopicDetailActivity"},
            {"1022", "user.order.UserOrderNewActivity"}, {"1023", "order.OrderInfoDetailActivity"},
            {"1024", "market.MarketMasterFamousActivity"}, {"1025", "market.MarketMasterMingXingDetailActivity"},
            {"1026", "market.MarketMasterMingXingDetailActivity"}, {"1027", "market.MarketMasterMingXingDetailActivity"},
            {"1028", "article.ArticleTopicDetailActivity"}, {"1029", "mingxing.HeJiDetailActivity"},
            {"1030", "mingxing.HeJiDetailActivity"}, {"1031", "order.WuLiuInfoActivity"},
            {"1038", "message.ChatActivity"}, {"1040", "user.UserNewActivity"}, {"1041", "login.LoginNewActivity"},
            {"1042", "user.UserBindPhoneNoActivity"}, {"1043", "tea.TeaListActivity"},
            {"1044", "market.MarketMasterFamousActivity"}, {"1045", "mingxing.MingXingActivity"},
            {"1048", "market.MarketProductListActivity"}, {"1049", "market.MarketProductListActivity"},
            {"1050", "market.MarketMasterMingXingDetailActivity"}, {"1054", "tea.TeaDeclareCommentActivity"},
            {"1059", "article.ArticleTopicActivity"}, {"1060", "order.OrderDetailActivity"},
            {"1061", "tea.TeaReplyActivity"}, {"1062", "tea.TeaHotCommentListActivity"},
            {"1063", "tea.TeaSelectionTopListActivity"}, {"1064", "product.ProductTopListActivity"},
            {"1065", "product.ProductLevelListActivity"}, {"2000", "user.UserMessageActivity"},
            {"2001", "user.UserCollectActivity"}, {"2002", "user.comment.UserCommentNewActivity"},
            {"2003", "user.address.GoodsAddressListActivity"}, {"2004", "user.teacomment.UserTeaCommentActivity"},
            {"2005", "product.ShoppingCartActivity"}, {"2006", "user.UserVoucherActivity"},
            {"2007", "user.attention.UserAttentionNewActivity"}, {"2008", "user.topic.UserGroupActivity"},
            {"2009", "user.topic.UserGroupActivity"}, {"2010", "user.complain.OpinionAndComplaintNewActivity"},
            {"2011", "order.UserBackGoodsListActivity"}, {"2012", "user.SettingActivity"},
            {"2013", "user.gift.UserGiftActivity"}, {"10000", "WebViewActivity"}, {"20000", "WebViewActivity"},
    };

    /**
     * Runs every table code through both hubs and compares the screen each one opens, then checks
     * the extras for the main-screen tab and for a booking order.
     */
    @Test
    public void eachCodeOpensItsScreenThroughBothHubs() throws Exception {
        // MainListener is a singleton that outlives each test, so its main-screen callback is
        // cleared here and the run starts from the same state whatever ran before.
        MainListener.getInstance().mOnMainListener = null;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        for (String[] row : TABLE) {
            // One jump object carries every field a screen might read, so a single object fits
            // each code. The "order" value is itself a JSON string nested inside the jump.
            JSONObject jump = new JSONObject().put("type", row[0]).put("id", "7").put("title", "t").put("slug", "s" + row[0])
                    .put("order", "{\"orderType\":\"5\",\"param\":\"p\"}");
            CommonToNextActivityUtil.gotoNext(from, jump);
            // Both hubs are called on the same object, and each result is taken right after its
            // call so the two intents cannot be mixed up.
            Intent common = ShellJobsTest.next();
            PageJumpUtil.jumpToNextPage(from, jump.toString());
            Intent page = ShellJobsTest.next();
            assertEquals(row[0], UI + row[1], common.getComponent().getClassName());
            assertEquals(row[0], UI + row[1], page.getComponent().getClassName());
            // Main-screen codes carry no slug, and every other code passes "s" plus its code. For
            // example, code 1003 expects null, code 1013 expects "s1013", and 10000 parses above
            // 1005, so it expects "s10000".
            assertEquals(Integer.parseInt(row[0]) <= 1005 ? null : "s" + row[0], page.getStringExtra("Slug"));
        }
        // A direct call with code 1005 and no parameters is expected to put 3 in the "Index"
        // extra, the main screen's tab for that code.
        CommonToNextActivityUtil.gotoNextActivity(from, "1005", new String[0][]);
        assertEquals(3, ShellJobsTest.next().getIntExtra("Index", -1));
        // Code 1060 with an orderType of "5" is expected to open the order detail marked as a
        // booking, with the nested "param" and the jump id copied over.
        CommonToNextActivityUtil.gotoNext(from, new JSONObject().put("type", "1060").put("id", "7").put("order", "{\"orderType\":\"5\",\"param\":\"p\"}"));
        Intent order = ShellJobsTest.next();
        assertTrue(order.getBooleanExtra("IsBook", false));
        assertEquals("p", order.getStringExtra("Param"));
        assertEquals("7", order.getStringExtra("Id"));
    }

    /**
     * Covers the codes that act instead of opening an app screen, and checks that unknown codes
     * start nothing.
     */
    @Test
    public void actionCodesToastDialAndHandOverAndUnknownCodesDoNothing() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 9999 only shows the jump's "msg" text as a toast.
        CommonToNextActivityUtil.gotoNext(from, new JSONObject().put("type", "9999").put("msg", "活动已结束"));
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        // Code 10001 opens the dialer with a tel: URI built from the "tel" field.
        CommonToNextActivityUtil.gotoNext(from, new JSONObject().put("type", "10001").put("tel", "4008001234"));
        Intent dial = ShellJobsTest.next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        PageJumpUtil.jumpToNextPage(from, "{\"type\":\"10002\",\"url\":\"http://127.0.0.1/v.mp4\"}");
        assertEquals("video/*", ShellJobsTest.next().getType());
        PageJumpUtil.jumpToNextPage(from, "{\"type\":\"10003\",\"url\":\"http://127.0.0.1/app\"}");
        assertEquals("http://127.0.0.1/app", ShellJobsTest.next().getDataString());
        // Code 0 and the untabled codes 1009 and 1046 are sent one after another. The single null
        // check that follows proves none of the three queued an intent.
        CommonToNextActivityUtil.gotoNext(from, new JSONObject().put("type", "0"));
        CommonToNextActivityUtil.gotoNext(from, new JSONObject().put("type", "1009"));
        PageJumpUtil.jumpToNextPage(from, "{\"type\":\"1046\"}");
        assertNull(ShellJobsTest.next());
    }

    /**
     * A seller object without a "uid" still lets both hubs open a chat, using the seller's "id" as
     * the "Toid" extra.
     */
    @Test
    public void chatWithASellerWithoutUidGoesToItsId() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject jump = new JSONObject().put("type", "1038").put("seller", new JSONObject().put("id", "2005").put("nickname", "易武茶人"));
        CommonToNextActivityUtil.gotoNext(from, jump);
        assertEquals("2005", ShellJobsTest.next().getStringExtra("Toid"));
        PageJumpUtil.jumpToNextPage(from, jump.toString());
        assertEquals("2005", ShellJobsTest.next().getStringExtra("Toid"));
    }

    /**
     * Neither hub should start anything or throw when a jump has no type, when the code is an
     * empty string, or when no app can take the intent.
     */
    @Test
    public void jumpsWithoutATypeOrAnAppToOpenThemDoNothing() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpToNextPage(from, "{\"id\":\"7\",\"title\":\"t\"}");
        CommonToNextActivityUtil.gotoNextActivity(from, "", new String[0][]);
        // From here on, Robolectric refuses to start any intent that no activity resolves. With no
        // video player present, the 10002 jump cannot be opened, and both hubs must return
        // quietly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        JSONObject video = new JSONObject().put("type", "10002").put("url", "http://127.0.0.1/v.mp4");
        CommonToNextActivityUtil.gotoNext(from, video);
        PageJumpUtil.jumpToNextPage(from, video.toString());
        assertNull(ShellJobsTest.next());
    }

    /**
     * Code 1039 checks the active network before it opens a video page. With no network it shows a
     * toast, on mobile data it asks first, and on Wi-Fi it opens the page at once.
     */
    @Test
    public void videoCodeChecksTheNetwork() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        JSONObject video = new JSONObject().put("type", "1039").put("url", "http://127.0.0.1/h5/3.0/video/free");
        // A null active network counts as offline, so only the toast appears and no page opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        CommonToNextActivityUtil.gotoNext(from, video);
        assertEquals("当前网络不可用，请检查网络状态", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, true));
        // On a mobile connection nothing starts until the user confirms in a dialog.
        CommonToNextActivityUtil.gotoNext(from, video);
        assertNull(ShellJobsTest.next());
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The page opens only after the main looper runs the work queued by the dialog's positive
        // button.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(WebViewActivity.class.getName(), ShellJobsTest.next().getComponent().getClassName());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true));
        // On Wi-Fi the jump goes straight to the web page, and the jump's url is passed as the
        // "Url" extra.
        PageJumpUtil.jumpToNextPage(from, video.toString());
        assertEquals("http://127.0.0.1/h5/3.0/video/free", ShellJobsTest.next().getStringExtra("Url"));
    }
}
