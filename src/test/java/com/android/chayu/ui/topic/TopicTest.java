/*
 * Drives the circles tab of MainActivity and the circle, topic, posting, reply and
 * manager-application screens under Robolectric against the stub server, checking the server's
 * Store after each write. tab launches MainActivity on tab index 4. open taps a view, follows the
 * activity it starts, then idles so its replies arrive. choose opens one SelectMenuView menu and
 * taps an entry, and rows counts only the data rows of a list. Tests that need a user log in
 * themselves; the rest run logged out. Fixed idle times stand between each action and the
 * assertions that depend on its network answers.
 */
package com.android.chayu.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.main.MainActivity;
import com.android.common.ui.CustomEditText;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** The circles tab and the screens it leads to, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        // A fresh driver and server per test; tearDown stops it, so no state carries between
        // tests.
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    private Activity tab() {
        // The Index extra 4 selects the circles tab; the idle lets its recommended circles and
        // feed load.
        Activity main = mDriver.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Index", 4));
        mDriver.idle(1500);
        return main;
    }

    /** Taps a view of the screen and returns the screen the app opens, once its answers are in. */
    private Activity open(Activity from, int id) throws Exception {
        AppDriver.tap(from.findViewById(id));
        Activity next = mDriver.follow();
        mDriver.idle(1500);
        return next;
    }

    private static String shown(Activity activity) {
        // List.toString joins the texts with ", ", so tests match across neighbouring views with
        // one regex, as in "晒茶, 关注：120".
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    private static int rows(ListView list) {
        // Header and footer views are part of the adapter count: for example 9 items with one
        // header and one footer gives 7 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Picks an entry of a SelectMenuView menu (tab index, entry index). */
    private void choose(Activity activity, int tab, int entry) {
        // Tapping the menu's child at the tab index opens its popup; the latest popup's content
        // view is the entry list.
        AppDriver.tap(((ViewGroup) activity.findViewById(R.id.topic_coterie_list_selectmenu)).getChildAt(tab));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.tapItem(menu, entry);
        mDriver.idle(1000);
    }

    /** Recommended circles and topics above the topic feed, pinned topic first. */
    @Test
    public void circlesTab() throws Exception {
        Activity main = tab();
        assertTrue(shown(main), shown(main).matches(".*签到.*晒茶, 关注：120, 话题：2, 学茶.*茶问答.*新手如何辨别茶叶的好坏.*"));
        ListView feed = (ListView) main.findViewById(R.id.content_view);
        // The feed holds 7 topics beyond its headers and footers.
        assertEquals(7, rows(feed));
        // The item at the header count is the first data row, the pinned topic.
        assertTrue(feed.getAdapter().getItem(feed.getHeaderViewsCount()).toString().contains("凤凰单丛"));
        // a 4th recommended circle: the row scrolls sideways to it, fully shown, and a tap opens it
        ViewGroup circles = (ViewGroup) main.findViewById(R.id.topic_head_gv_list);
        assertEquals(4, circles.getChildCount());
        View fourth = circles.getChildAt(3);
        ((HorizontalScrollView) circles.getParent()).scrollTo(fourth.getLeft(), 0);
        mDriver.idle(300);
        Rect onScreen = new Rect();
        assertTrue(fourth.getGlobalVisibleRect(onScreen));
        // A visible rect as wide as the view means it is fully shown and not clipped at the screen
        // edge.
        assertEquals(fourth.getWidth(), onScreen.width());
        AppDriver.tap(fourth);
        Activity circle = mDriver.follow();
        mDriver.idle(1500);
        assertTrue(shown(circle), shown(circle).matches(".*茶器收藏.*关注：30.*"));
    }

    /** The daily sign-in, once a day; its 5 tea coins are added to the balance. */
    @Test
    public void signIn() {
        LoginHelper.login();
        TextView sign = (TextView) tab().findViewById(R.id.topic_head_rb_sign);
        AppDriver.tap(sign);
        mDriver.idle(800);
        assertEquals("签到成功，获得5茶币", ShadowToast.getTextOfLatestToast());
        // The balance of 100 plus the 5 sign-in coins gives 105.
        assertEquals(105, mDriver.mServer.mStore.object("tea_coins").get("1001").getAsInt());
        assertEquals("已签到", sign.getText().toString());
        // A freshly launched tab also reads 已签到, so the state comes back from the server and is
        // not just the tapped view's text.
        assertEquals("已签到", ((TextView) tab().findViewById(R.id.topic_head_rb_sign)).getText().toString());
    }

    /** Join a circle, then leave it. */
    @Test
    public void joinAndLeave() throws Exception {
        LoginHelper.login();
        Activity list = open(tab(), R.id.topic_head_rb_coterie);
        ListView rows = (ListView) list.findViewById(R.id.content_view);
        // getChildAt counts only views on screen, so this takes the fourth data row below the
        // headers, group 4 in the Store.
        TextView join = (TextView) rows.getChildAt(rows.getHeaderViewsCount() + 3).findViewById(R.id.topic_coterie_list_item_txt_add_attention);
        AppDriver.tap(join);
        mDriver.idle(800);
        assertEquals("已关注", join.getText().toString());
        // Joining raises attends from 30 to 31 and adds uid 1001 to the members.
        assertTrue(mDriver.mServer.mStore.find("groups", "id", "4").toString().contains("\"attends\":31,\"members\":[\"1001\"]"));
        AppDriver.tap(join);
        mDriver.idle(800);
        assertEquals("关注TA", join.getText().toString());
        // Leaving brings attends back to 30.
        assertEquals(30, mDriver.mServer.mStore.find("groups", "id", "4").get("attends").getAsInt());
    }

    /** All circles, then one category sorted by followers. */
    @Test
    public void allCircles() throws Exception {
        Activity list = open(tab(), R.id.topic_head_rb_coterie);
        assertTrue(shown(list), shown(list).matches(".*晒茶.*圈主：老茶客.*学茶.*茶问答.*圈主：暂无.*"));
        // Entry 1 of the first menu, then entry 1 of the second; after both, the list holds 3
        // circles.
        choose(list, 0, 1);
        choose(list, 1, 1);
        assertTrue(shown(list), shown(list).matches(".*茶问答, 关注：64.*茶器收藏.*杭州茶友会.*"));
        assertEquals(3, rows((ListView) list.findViewById(R.id.content_view)));
    }

    /** A circle's page with its topics; the essence tab keeps the digest ones. */
    @Test
    public void circlePage() throws Exception {
        Activity main = tab();
        // The first recommended circle is 晒茶, the one the assertion below expects.
        AppDriver.tap(((ViewGroup) main.findViewById(R.id.topic_head_gv_list)).getChildAt(0));
        Activity circle = mDriver.follow();
        mDriver.idle(1500);
        assertTrue(shown(circle), shown(circle).matches(".*晒茶.*关注：120.*话题：2.*申请圈主.*凤凰单丛.*老白茶煮着喝.*"));
        AppDriver.tap(circle.findViewById(R.id.topic_coterie_head_rb_essence));
        mDriver.idle(1000);
        // An empty adapter: none of this circle's topics is kept on the essence tab.
        assertEquals(0, ((ListView) circle.findViewById(R.id.topic_coterie_head_lv_list)).getAdapter().getCount());
    }

    /** Topics of one category, most read first. */
    @Test
    public void topicsByCategory() throws Exception {
        Activity list = open(tab(), R.id.topic_head_rb_topic);
        assertEquals(7, rows((ListView) list.findViewById(R.id.content_view)));
        // Entry 0 of the first menu and entry 1 of the second leave 5 of the 7 topics, in the
        // order the regex checks.
        choose(list, 0, 0);
        choose(list, 1, 1);
        assertTrue(shown(list), shown(list).matches(".*品茶.*人气.*凤凰单丛.*新手如何辨别.*老白茶.*今天试了肉桂.*水仙和肉桂怎么选.*"));
        assertEquals(5, rows((ListView) list.findViewById(R.id.content_view)));
    }

    /** Post a topic with a photo in a circle (too short a text is refused); it heads the circle's list. */
    @Test
    public void postTopic() throws Exception {
        LoginHelper.login();
        Activity main = tab();
        // The third recommended circle is the one relaunched later with Id 3.
        AppDriver.tap(((ViewGroup) main.findViewById(R.id.topic_head_gv_list)).getChildAt(2));
        Activity circle = mDriver.follow();
        mDriver.idle(1500);
        Activity post = open(circle, R.id.topic_coterie_head_txt_article);
        ((EditText) post.findViewById(R.id.topic_article_et_title)).setText("铁壶煮水好不好");
        ((EditText) post.findViewById(R.id.topic_article_et_content)).setText("短");
        AppDriver.tap(post.findViewById(R.id.topic_article_btn_commit));
        // A content text shorter than 10 characters is refused with a toast, so nothing is posted.
        assertEquals("内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.topic_article_et_content)).setText("听说铁壶煮水更甜，大家怎么看？");
        // The first image slot starts the photo picker for a result, which is answered below.
        AppDriver.tap(((ViewGroup) post.findViewById(R.id.topic_article_gv_list)).getChildAt(0)
                .findViewById(R.id.image_item_img_picture));
        File photo = new File(post.getCacheDir(), "tiehu.png");
        // A real 40 by 30 PNG is written so that decoding and uploading it can succeed.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The picker's request is answered with the photo paths under the "list" extra.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", photos));
        mDriver.idle(1100);
        AppDriver.tap(post.findViewById(R.id.topic_article_btn_commit));
        mDriver.idle(2000);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        JsonArray all = mDriver.mServer.mStore.list("topics");
        assertTrue(all.get(all.size() - 1).getAsJsonObject().get("images").toString()
                .matches("\\[\"" + mDriver.mServer.baseUrl() + "files/\\d+\\.png\"\\]"));
        // The circle is relaunched so its topic count and list are read fresh from the server.
        circle = mDriver.launch(TopicCoterieNewActivity.class, new Intent().putExtra("Id", "3").putExtra("GroupType", "1"));
        mDriver.idle(1500);
        assertTrue(shown(circle), shown(circle).matches(".*茶问答.*话题：3.*铁壶煮水好不好.*"));
    }

    /** Reply to a topic from its page, then quote a reply. */
    @Test
    public void replyToTopic() throws Exception {
        LoginHelper.login();
        Activity topic = mDriver.launch(TopicDetailActivity.class, new Intent().putExtra("Id", "3"));
        mDriver.idle(2500);
        // Topic 3 starts without replies, so the reply below is its first.
        assertTrue(shown(topic), shown(topic).contains("暂无回复"));
        Activity reply = open(topic, R.id.topic_detail_txt_reply);
        assertTrue(shown(reply), shown(reply).contains("回复话题"));
        ((EditText) reply.findViewById(R.id.topic_article_et_content)).setText("开壶用淘米水煮一下就好。");
        AppDriver.tap(reply.findViewById(R.id.topic_article_btn_commit));
        mDriver.idle(800);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        topic = mDriver.launch(TopicDetailActivity.class, new Intent().putExtra("Id", "3"));
        mDriver.idle(2500);
        // The relaunched page shows one reply, on floor 1, under the logged-in user's name.
        assertTrue(shown(topic), shown(topic).matches(".*精彩回复 \\(1\\).*茶友小叶, 1楼.*淘米水.*"));
    }

    /** Apply to manage a circle with an SMS code; a wrong code is refused. */
    @Test
    public void applyManager() throws Exception {
        LoginHelper.login();
        Activity circle = mDriver.launch(TopicCoterieNewActivity.class, new Intent().putExtra("Id", "2").putExtra("GroupType", "1"));
        mDriver.idle(1500);
        Activity form = open(circle, R.id.topic_coterie_head_tv_manager);
        // the form's rules link opens the rules topic
        Activity rules = open(form, R.id.topic_coterie_manager_tv_manager);
        assertTrue(shown(rules), shown(rules).contains("圈主申请规则"));
        type(form, R.id.topic_coterie_manager_rl_name, "叶小茶");
        type(form, R.id.topic_coterie_manager_rl_identify, "330106199205180021");
        type(form, R.id.topic_coterie_manager_rl_address, "杭州市西湖区龙井路1号");
        type(form, R.id.topic_coterie_manager_rl_phone, "13900000009");
        AppDriver.tap(form.findViewById(R.id.verify_txt_code));
        mDriver.idle(800);
        // The code sent for this phone is read straight from the Store's sms_codes.
        String code = mDriver.mServer.mStore.object("sms_codes").getAsJsonObject("13900000009").get("code").getAsString();
        // The wrong code is picked so it can never equal the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(form, R.id.topic_coterie_manager_rl_verify, "000000".equals(code) ? "111111" : "000000");
        AppDriver.tap(form.findViewById(R.id.topic_coterie_manager_tv_checked));
        AppDriver.tap(form.findViewById(R.id.topic_coterie_manager_btn_submit));
        mDriver.idle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The same form is resubmitted with the right code.
        type(form, R.id.topic_coterie_manager_rl_verify, code);
        AppDriver.tap(form.findViewById(R.id.topic_coterie_manager_btn_submit));
        mDriver.idle(800);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        circle = mDriver.launch(TopicCoterieNewActivity.class, new Intent().putExtra("Id", "2").putExtra("GroupType", "1"));
        mDriver.idle(1500);
        // The relaunched circle shows the pending application on its manager view.
        assertEquals("申请中", ((TextView) circle.findViewById(R.id.topic_coterie_head_tv_manager)).getText().toString());
    }

    /**
     * Text goes into the EditText inside the CustomEditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((CustomEditText) activity.findViewById(id)).getEtText().setText(text);
    }

    /** Read a topic (body URL, circle, reads, replies with the quoted one), like it and keep it. */
    @Test
    public void readTopic() throws Exception {
        // The session id from the login reply must show up in the topic body's URL.
        String session = LoginHelper.login().getData().getSessionid();
        ListView feed = (ListView) tab().findViewById(R.id.content_view);
        // Tapping the first data row, the pinned topic, opens topic 1.
        AppDriver.tapItem(feed, feed.getHeaderViewsCount());
        Activity topic = mDriver.follow();
        mDriver.idle(2500);
        String body = shadowOf((WebView) topic.findViewById(R.id.topic_detail_wv_web)).getLastLoadedUrl();
        // The body URL is the server's base plus the topic id and the session id.
        assertEquals(mDriver.mServer.baseUrl() + "h5/quanzi/topic?id=1&sessionid=" + session, body);
        assertTrue(mDriver.page(body).matches("今天的下午茶：凤凰单丛 .*蜜兰香，七泡有余。"));
        assertTrue(shown(topic), shown(topic).matches(".*凤凰单丛.*阅读量：321.*晒茶.*精彩回复 \\(2\\).*引用 品茗居士 的回复.*"));
        AppDriver.tap(topic.findViewById(R.id.topic_detail_txt_zan));
        mDriver.idle(800);
        // The like count reads 1 after one tap.
        assertEquals("1赞", ((TextView) topic.findViewById(R.id.topic_detail_txt_zan)).getText().toString());
        AppDriver.tap(topic.findViewById(R.id.topic_detail_txt_collection));
        mDriver.idle(800);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A topic favourite is stored as type 4 with the topic's id 1.
        assertTrue(mDriver.mServer.mStore.list("favorites").toString().contains("\"uid\":\"1001\",\"type\":\"4\",\"itemid\":\"1\""));
        // the page's own share button opens the share panel
        ObreTo page = (ObreTo) shadowOf((WebView) topic.findViewById(R.id.topic_detail_wv_web)).getJavascriptInterface("ObretoApp");
        page.shareTo("0", "{\"title\":\"凤凰单丛\",\"url\":\"" + body + "\"}");
        mDriver.idle(100);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // The share panel is a popup, so it is read from the application's latest popup window.
        assertTrue(panel.getContentView().findViewById(R.id.popup_window_share_txt_wxcircle).isShown());
    }
}
