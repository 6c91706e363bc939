/*
 * Exercises the tea review screens against the driver's stub server. Most tests launch a screen
 * with an Id extra and act on it through taps, touches and typed text. They then check both what
 * is shown and what mStore holds, such as review records, favourites, replies and tea coin
 * balances. Helpers find a list row from its text, wait for a toast, tap a row's like control and
 * load a review by id. LoginHelper.login() comes before steps that need a signed-in user; one test
 * skips it to see the login screen open instead.
 */
package com.android.chayu.ui.tea;

import static com.android.chayu.ui.main.HomeTeaTabsTest.pageFinished;
import static com.android.chayu.ui.main.HomeTeaTabsTest.tap;
import static com.android.chayu.ui.main.HomeTeaTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.main.HomeTeaTabsTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** A tea's detail page, writing a review, all reviews, a review's replies, hot reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeaReviewTest {
    private AppDriver mDriver;
    /**
     * The stub server's store, set in setUp from the new driver and read after each action to
     * check what the app sent.
     */
    private Store mStore;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        mStore = mDriver.mServer.mStore;
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /** The list row that shows the text. */
    static View row(View root, String text) {
        // Climbs from the matching text view to the ancestor whose parent is the AdapterView,
        // which is the whole row, so callers can find that row's buttons by id. The text must be
        // on screen, because findText's result is used without a null check.
        View v = HomeTeaTabsTest.findText(root, text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Lets the app run until the toast shows the text (at most 5 s). */
    static void toast(AppDriver driver, String text) {
        // Polls up to 25 times at 200 ms, 5 s in all, and only looks at the latest toast. A
        // matching toast that a later one replaced is not seen; on failure, assertEquals reports
        // the text that was shown instead.
        for (int i = 0; i < 25 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            driver.idle(200);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private void like(View root, String text) {
        // Taps the like control inside the row showing the text, then idles 800 ms so the request
        // reaches the store before the caller reads it.
        AppDriver.tap(row(root, text).findViewById(R.id.tea_detail_review_item_txt_zan));
        mDriver.idle(800);
    }

    private JsonObject review(String id) {
        // Null when the store holds no review with that id, which the delete check relies on.
        return mStore.find("tea_reviews", "id", id);
    }

    @Test
    public void detailPageFavouriteLikeAndDeleteMyReview() throws Exception {
        LoginHelper.login();
        Activity detail = mDriver.launch(TeaDetailActivityNew.class, new Intent().putExtra("Id", "4"));
        pageFinished(mDriver, detail);
        View decor = detail.getWindow().getDecorView();
        List<String> texts = waitFor(mDriver, decor, "[武夷星]武夷星大红袍");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("综合评分：9.5", "茶语评分：8.8",
                "我的品评（1）", "第一次喝岩茶，香气很高。", "岩韵明显，花果香馥郁，七泡有余。", "武夷岩茶的岩韵从何而来")));
        // 点评: the page scrolls so the reviews start at the tabs' bottom, and 点评 is the highlighted tab
        AppDriver.tap(detail.findViewById(R.id.tea_detail_new_ll_comment));
        mDriver.idle(500);
        View scroll = detail.findViewById(R.id.tea_detail_new_scrollview);
        scroll.computeScroll(); // the screen's next frame takes the smooth scroll to its end
        assertEquals(detail.findViewById(R.id.tea_detail_new_ll_tabs).getHeight(),
                detail.findViewById(R.id.tea_detail_new_ll_my_comment).getTop() - scroll.getScrollY());
        assertEquals(Color.parseColor("#893E20"), ((TextView) detail.findViewById(R.id.tea_detail_new_txt_user_comment)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) detail.findViewById(R.id.tea_detail_txt_new_detail)).getCurrentTextColor());
        // the tea itself is shown by its page, which is also the link a share of it carries
        String page = ((android.webkit.WebView) detail.findViewById(R.id.tea_detail_new_webview)).getUrl();
        // mDriver.page turns the URL into the text the stub serves for it, so the regex checks the
        // name, score 9.5, origin and region in that order, with anything in between.
        assertTrue(mDriver.page(page).matches("武夷星大红袍 评分 9.5 .*福建武夷山.*产区：武夷山正岩产区.*"));
        AppDriver.tap(detail.findViewById(R.id.tea_detail_new_txt_share));
        // The share URL sits in private fields read through reflection: the activity's
        // mSharePersenter, then that presenter's mUrl. Both names must match the app's fields, or
        // getDeclaredField throws.
        java.lang.reflect.Field share = detail.getClass().getDeclaredField("mSharePersenter");
        java.lang.reflect.Field url = com.android.chayu.mvp.presenter.SharePresenter.class.getDeclaredField("mUrl");
        share.setAccessible(true);
        url.setAccessible(true);
        // The two URLs are compared by the page each serves, not as strings.
        assertEquals(mDriver.page(page), mDriver.page((String) url.get(share.get(detail))));
        // the tea's video and its related article are offered
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tea_detail_new_ll_video).getVisibility());
        AppDriver.tap(detail.findViewById(R.id.tea_detail_txt_collection));
        toast(mDriver, "收藏成功");
        // The favourite is matched as a substring of the stored JSON, so uid, type and itemid must
        // sit next to each other in this order.
        assertTrue(mStore.list("favorites").toString().contains("\"uid\":\"1001\",\"type\":\"2\",\"itemid\":\"4\""));
        like(decor, "岩韵明显，花果香馥郁，七泡有余。");
        // suports is the store's field name as it stands. The like raises review 503 to 13, and
        // the row itself must show the same 13.
        assertEquals(13, review("503").get("suports").getAsInt());
        assertTrue(AppDriver.texts(row(decor, "岩韵明显，花果香馥郁，七泡有余。")).contains("13"));
        // 删除我的品评: asked first, then gone, and the 5 tea coins it earned are taken back
        AppDriver.tap(row(decor, "第一次喝岩茶，香气很高。").findViewById(R.id.tea_detail_review_item_txt_delete));
        // Confirms through the positive button of the latest AlertDialog, then idles 1500 ms
        // before the store and screen are checked.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        mDriver.idle(1500);
        assertNull(review("505"));
        assertFalse(AppDriver.texts(decor).contains("第一次喝岩茶，香气很高。"));
        assertEquals(95, mStore.object("tea_coins").get("1001").getAsInt());
    }

    private void rate(Activity a, int id, float part) {
        View bar = a.findViewById(id);
        // Sends only an ACTION_DOWN, at x = width × part and y = 5 px, with both times set to now.
        // For a 300 px bar, part 0.99 touches at 297 and 0.5 at 150.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * part, 5, 0));
    }

    private static String photo(String name) throws Exception {
        // Writes a 40×30 RGB PNG, all black since a new BufferedImage holds zero pixels, with
        // ImageIO on the JVM that Robolectric runs on; the path is what the album result carries
        // back.
        File f = File.createTempFile(name, ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    @Test
    public void writeReviewWithScoresTextAndPhotos() throws Exception {
        LoginHelper.login();
        Activity write = mDriver.launch(TeaDeclareCommentActivity.class, new Intent().putExtra("Id", "8"));
        AppDriver.tap(write.findViewById(R.id.tea_comment_tv_expand));
        for (int id : new int[]{R.id.tea_comment_ratingbar_gancha_score, R.id.tea_comment_ratingbar_tangse_score,
                R.id.tea_comment_ratingbar_smile_score, R.id.tea_comment_ratingbar_ziwei_score}) {
            rate(write, id, 0.99f);
        }
        rate(write, R.id.tea_comment_ratingbar_yedi_score, 0.5f);
        // The total is read from the screen after rating, so the later store check compares
        // against whatever total the screen computed, within 0.01, rather than a fixed number.
        String total = ((TextView) write.findViewById(R.id.tea_comment_tv_total_score)).getText().toString();
        ((EditText) write.findViewById(R.id.et_content)).setText("蜜香明显，汤色红亮，适合日常饮用。");
        // two photos picked in the album
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("tea1"));
        photos.add(photo("tea2"));
        android.widget.GridView grid = (android.widget.GridView) write.findViewById(R.id.tea_comment_gv_pic);
        // Tapping the first grid cell's picture starts the picker. receiveResult hands that
        // started intent back as RESULT_OK with the two paths under the "list" extra.
        AppDriver.tap(grid.getChildAt(0).findViewById(R.id.image_item_img_picture));
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", photos));
        AppDriver.tap(write.findViewById(R.id.tea_comment_tv_commit));
        // Polls up to 20 × 300 ms, 6 s in all, for the screen to finish after the send.
        for (int i = 0; i < 20 && !write.isFinishing(); i++) {
            mDriver.idle(300);
        }
        assertTrue(write.isFinishing());
        toast(mDriver, "发表成功，获得5茶币");
        JsonObject mine = mStore.find("tea_reviews", "content", "蜜香明显，汤色红亮，适合日常饮用。");
        assertEquals("8", mine.get("itemid").getAsString());
        assertEquals(Float.parseFloat(total), mine.get("score").getAsFloat(), 0.01);
        assertEquals(2, mine.getAsJsonArray("attach").size());
        String url = mine.getAsJsonArray("attach").get(1).getAsString();
        // The second attachment URL must be served. read() gives -1 on an empty stream, so >= 0
        // means at least one byte came back.
        assertTrue(new java.net.URL(url).openStream().read() >= 0);
        // 105 here and 95 after the delete in the detail test are each 5 away from 100, matching
        // the 5 coins named in the toasts.
        assertEquals(105, mStore.object("tea_coins").get("1001").getAsInt());
    }

    @Test
    public void reviewNeedsScoreAndSignedInUser() throws Exception {
        Activity write = mDriver.launch(TeaDeclareCommentActivity.class, new Intent().putExtra("Id", "8"));
        // Not signed in, the send tap starts LoginNewActivity. The write screen is kept, so the
        // test signs in and reuses it.
        AppDriver.tap(write.findViewById(R.id.tea_comment_tv_commit));
        Activity login = mDriver.follow();
        assertTrue(login instanceof LoginNewActivity);
        LoginHelper.login();
        ((EditText) write.findViewById(R.id.et_content)).setText("没有打分的品评");
        mDriver.idle(1000); // the send button ignores a second tap within a second
        AppDriver.tap(write.findViewById(R.id.tea_comment_tv_commit));
        // With text but no score, the app answers with a toast and the screen stays open.
        toast(mDriver, "请为茶叶打分");
        assertFalse(write.isFinishing());
    }

    @Test
    public void allReviewsThenOneWithRepliesReplyAndLike() throws Exception {
        LoginHelper.login();
        // Type "0" with Id 4 lists that tea's reviews. Review 505, shown under 我的品评 on the detail
        // page, must not appear here.
        Activity all = mDriver.launch(TeaReviewListActivity.class, new Intent().putExtra("Id", "4").putExtra("Type", "0"));
        List<String> texts = waitFor(mDriver, all.getWindow().getDecorView(), "岩韵明显，花果香馥郁，七泡有余。");
        assertFalse(texts.contains("第一次喝岩茶，香气很高。"));
        tap(all.getWindow().getDecorView(), "岩韵明显，花果香馥郁，七泡有余。");
        Activity reply = mDriver.follow();
        assertTrue(reply instanceof TeaReplyActivity);
        View decor = reply.getWindow().getDecorView();
        waitFor(mDriver, decor, "老师点评很到位！");
        // The reply count line must go from 1条回复 to 2条回复 after the send, and the stored reply's
        // user uid must be "1001".
        assertTrue(AppDriver.texts(decor).contains("1条回复"));
        ((EditText) reply.findViewById(R.id.reply_edit_et_content)).setText("请问冲泡水温多少合适？");
        AppDriver.tap(reply.findViewById(R.id.reply_edit_txt_commit));
        texts = waitFor(mDriver, decor, "2条回复");
        assertTrue(texts.contains("请问冲泡水温多少合适？"));
        assertEquals("1001", mStore.find("tea_review_replies", "content", "请问冲泡水温多少合适？")
                .getAsJsonObject("user").get("uid").getAsString());
        // like the review, then take the like back
        AppDriver.tap(reply.findViewById(R.id.tea_detail_review_item_txt_zan));
        mDriver.idle(800);
        assertEquals(13, review("503").get("suports").getAsInt());
        AppDriver.tap(reply.findViewById(R.id.tea_detail_review_item_txt_zan));
        mDriver.idle(800);
        assertEquals(12, review("503").get("suports").getAsInt());
    }

    @Test
    public void hotReviewsMostLikedFirst() {
        Activity hot = mDriver.launch(TeaHotCommentListActivity.class, new Intent());
        List<String> texts = waitFor(mDriver, hot.getWindow().getDecorView(), "茶评专家老陈");
        // The first name must come before the second. If the second is absent, its -1 makes the
        // check fail.
        assertTrue(texts.indexOf("茶评专家老陈") < texts.indexOf("岩茶阿明"));
        assertTrue(texts.contains("品评茶叶：[武夷星]武夷星大红袍"));
    }
}
