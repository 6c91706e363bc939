/*
 * Drives the article tab of the main screen and the screens reached from it through Robolectric,
 * then checks what each screen shows against the seeded data of the driver's server. Each test
 * gets a new AppDriver in setUp and stops it in tearDown. Tests that act as a user call
 * LoginHelper.login before the screen that needs it asks the server. The helpers articleTab, shown
 * and rows only open or read screens and change nothing.
 */
package com.android.chayu.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The article tab and the screens it leads to, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /**
     * Opens the main screen with the extra Index set to 3, the tab these tests read articles from.
     * It then idles 1.5 s so the feed's first answer has arrived before anything is read.
     */
    private Activity articleTab() {
        Activity main = mDriver.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Index", 3));
        mDriver.idle(1500);
        return main;
    }

    /**
     * Joins the texts collected under the window's decor view into one string. The tests match
     * that string with regexes and also pass it as the assertion message, so a failure prints what
     * was on screen.
     */
    private static String shown(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    /**
     * A ListView adapter counts header and footer views in getCount, so they are subtracted. For
     * example, an adapter count of 10 with 2 headers and 1 footer gives 7 data rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Banner, recommendations and the paged feed, newest first. */
    @Test
    public void articleHome() {
        Activity main = articleTab();
        assertTrue(shown(main), shown(main).contains("知识 | 普洱生茶与熟茶的区别"));
        ListView feed = (ListView) main.findViewById(R.id.content_view);
        assertEquals(7, rows(feed));
        // The first data row sits right after the headers, so its adapter index is
        // getHeaderViewsCount(), and it must be the newest article.
        assertTrue(feed.getAdapter().getItem(feed.getHeaderViewsCount()).toString().contains("春茶上市"));
    }

    /** Read an article (body URL, counts, related articles, comments), like it, keep it among the favourites
     *  and drop it again, share it. */
    @Test
    public void readArticle() throws Exception {
        // Signing in before the tab opens makes the like and favourite taps below act as the
        // account with uid 1001, the uid checked in the favourites entry.
        LoginHelper.login();
        ListView feed = (ListView) articleTab().findViewById(R.id.content_view);
        AppDriver.tapItem(feed, feed.getHeaderViewsCount());
        Activity detail = mDriver.follow();
        mDriver.idle(2500);
        // The body is a WebView whose last loaded URL is read from its Robolectric shadow. The
        // page text itself is fetched separately through mDriver.page.
        String body = shadowOf((WebView) detail.findViewById(R.id.article_detail_wv_web)).getLastLoadedUrl();
        assertEquals(mDriver.mServer.baseUrl() + "h5/article?id=1", body);
        assertTrue(mDriver.page(body).matches("春茶上市：今年的明前龙井怎么选 .*明前龙井以芽叶细嫩.*"));
        // The counts read as 1531 reads, 86 likes and 2 comments. Because .* only spans forward,
        // the two comments, the reply marker and the related article must appear in this order.
        assertTrue(shown(detail), shown(detail).matches(".*春茶上市.*阅读量：1531, 86赞, 用户评论 \\(2\\).*水温 80 度刚好。.*今年的龙井香气确实好。.*1 回复.*武夷岩茶的岩韵从何而来.*"));
        AppDriver.tap(detail.findViewById(R.id.article_detail_txt_zan));
        mDriver.idle(800);
        // One like tap is expected to raise the count from 86 to 87.
        assertEquals("87赞", ((TextView) detail.findViewById(R.id.article_detail_txt_zan)).getText().toString());
        // the seed's favourite of this article shows as such; remove it, add it again
        String mine = "\"uid\":\"1001\",\"type\":\"1\",\"itemid\":\"1\"";
        // The main_color text marks the article as already kept, so the first tap removes it and
        // the second adds it back. Each tap is checked by its toast and by whether the store's
        // favourites list still holds the entry.
        TextView collection = (TextView) detail.findViewById(R.id.article_detail_txt_collection);
        assertEquals(detail.getResources().getColor(R.color.main_color), collection.getCurrentTextColor());
        AppDriver.tap(collection);
        mDriver.idle(800);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(mDriver.mServer.mStore.list("favorites").toString().contains(mine));
        AppDriver.tap(collection);
        mDriver.idle(800);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mDriver.mServer.mStore.list("favorites").toString().contains(mine));
        AppDriver.tap(detail.findViewById(R.id.article_detail_txt_share));
        // Share opens a popup window, not an activity, so it is checked through the application
        // shadow's latest popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Writing a comment asks for login first, then the comment heads the list. */
    @Test
    public void writeComment() throws Exception {
        // The screen is opened by Id and Type extras without a login, so the first comment tap
        // must start the login screen instead of the comment popup.
        Activity detail = mDriver.launch(ArticleDetailActivity.class, new Intent().putExtra("Id", "2").putExtra("Type", "1"));
        mDriver.idle(2500);
        AppDriver.tap(detail.findViewById(R.id.article_detail_txt_comment));
        assertTrue(mDriver.follow() instanceof LoginNewActivity);
        LoginHelper.login();
        // After the login, the same detail activity is still used, and this second tap opens the
        // popup that send fills.
        AppDriver.tap(detail.findViewById(R.id.article_detail_txt_comment));
        send("熟茶暖胃，冬天常喝。");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment must come before the older seeded one, so the list is newest first.
        assertTrue(shown(detail), shown(detail).matches(".*用户评论.*茶友小叶.*熟茶暖胃，冬天常喝。.*品茗居士.*熟茶更适合冬天喝。.*"));
    }

    /** A comment's thread: like the comment, reply to it, then to a reply, which quotes it. */
    @Test
    public void commentThread() throws Exception {
        LoginHelper.login();
        Activity detail = mDriver.launch(ArticleDetailActivity.class, new Intent().putExtra("Id", "1").putExtra("Type", "1"));
        mDriver.idle(2500);
        // the second comment (the newest, 茶友小叶's, comes first)
        AppDriver.tapItem((ListView) detail.findViewById(R.id.article_detail_lv_comment), 1);
        // Position 1 is the older comment, the one whose thread holds a single reply.
        Activity thread = mDriver.follow();
        mDriver.idle(1500);
        assertTrue(shown(thread), shown(thread).matches(".*1条回复.*老茶客.*今年的龙井香气确实好。.*品茗居士.*同感，汤色也清亮。.*"));
        AppDriver.tap(thread.findViewById(R.id.comment_item_txt_zan));
        mDriver.idle(800);
        // One tap on the comment's like is expected to leave its count at 2.
        assertEquals("2", ((TextView) thread.findViewById(R.id.comment_item_txt_zan)).getText().toString());
        ((EditText) thread.findViewById(R.id.reply_edit_et_content)).setText("明前的确实更鲜。");
        AppDriver.tap(thread.findViewById(R.id.reply_edit_txt_commit));
        mDriver.idle(1500);
        // Tapping the first reply opens the comment popup for that reply. The sent text then shows
        // with the quoted reply appended after //@name:, and the thread grows from 1 to 3 replies.
        AppDriver.tapItem((ListView) thread.findViewById(R.id.reply_lv_list), 0);
        send("汤色清亮是好茶。");
        assertTrue(shown(thread), shown(thread).matches(".*3条回复.*明前的确实更鲜。.*汤色清亮是好茶。//@品茗居士:同感，汤色也清亮。.*"));
    }

    /** Types into the comment pop-up and sends it. */
    private void send(String text) {
        // Reads the application's latest popup, so it must be called right after the tap that
        // opened the comment popup. It idles 1.1 s between typing and committing, and 1.5 s after
        // committing before the caller reads the screen.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.popup_window_edit_et_content)).setText(text);
        mDriver.idle(1100);
        AppDriver.tap(popup.findViewById(R.id.popup_window_edit_txt_commit));
        mDriver.idle(1500);
    }

    /** The hot list is ordered by reads. */
    @Test
    public void hotArticles() throws Exception {
        // The hot button starts a new screen, and the regex requires the three titles in order of
        // reads.
        AppDriver.tap(articleTab().findViewById(R.id.article_head_rb_hot));
        Activity hot = mDriver.follow();
        mDriver.idle(800);
        assertTrue(shown(hot), shown(hot).matches(".*热门文章.*春茶上市.*普洱生茶.*一壶好水.*"));
    }

    /** The topics, then one topic's articles under its header. */
    @Test
    public void articleTopics() throws Exception {
        AppDriver.tap(articleTab().findViewById(R.id.article_head_rb_topic));
        Activity topics = mDriver.follow();
        mDriver.idle(800);
        assertTrue(shown(topics), shown(topics).matches(".*专题.*名茶寻访.*喝茶入门.*"));
        ListView list = (ListView) topics.findViewById(R.id.content_view);
        // Position 1 is the second topic; its screen must show the topic header and exactly two
        // article rows.
        AppDriver.tapItem(list, 1);
        Activity topic = mDriver.follow();
        mDriver.idle(800);
        assertTrue(shown(topic), shown(topic).matches(".*喝茶入门.*从零开始学喝茶.*普洱生茶与熟茶的区别.*"));
        assertEquals(2, rows((ListView) topic.findViewById(R.id.content_view)));
    }
}
