/*
 * Drives the tea-sample screens under Robolectric against the stub server and checks both what is
 * drawn and what its Store holds afterwards. Every test logs in first and then opens the sample
 * list through sampleList, which waits until a known row is drawn. The redeem tests go from there
 * through redeemPage to the convert screen. Results that one activity sets for another are
 * delivered by hand, and tearDown stops the driver after each test.
 */
package com.android.chayu.ui.tea;

import static com.android.chayu.ui.main.HomeTeaTabsTest.pageFinished;
import static com.android.chayu.ui.main.HomeTeaTabsTest.tap;
import static com.android.chayu.ui.main.HomeTeaTabsTest.waitFor;
import static com.android.chayu.ui.tea.TeaReviewTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.user.address.GoodsAddressListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

/** The free-sample list, a sample's detail page and redeeming a sample to a chosen address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeaSampleTest {
    private AppDriver mDriver;
    private Store mStore;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        // The server's own Store, read directly so each test can check the records a tap wrote
        // (favourites, reviews, orders, coins, stock).
        mStore = mDriver.mServer.mStore;
        // The uid 1001 checks and the favourite, delete and redeem paths all need a logged-in
        // user, so the login runs before every test.
        LoginHelper.login();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    private Activity sampleList() {
        Activity list = mDriver.launch(TeaSampleListActivity.class, new Intent());
        // Waiting for a known title means rows are drawn before a caller looks for one of them.
        waitFor(mDriver, list.getWindow().getDecorView(), "[武夷星]武夷星大红袍 试饮装");
        return list;
    }

    /** The redeem page of a sample, opened from the "兑换" button of its row in the list. */
    private Activity redeemPage(Activity list, String sample) throws Exception {
        // The row is found by its sample title, so the tap reaches that row's 兑换 button and not
        // another row's.
        View row = TeaReviewTest.row(list.getWindow().getDecorView(), sample);
        tap(row, "兑换");
        Activity convert = mDriver.follow();
        // follow returns whichever activity the tap started; the class check catches a tap that
        // opened some other screen.
        assertTrue(convert instanceof TeaSampleConvertActivity);
        return convert;
    }

    @Test
    public void sampleListOpensDetailWithReviewsFavouriteAndLike() throws Exception {
        Activity list = sampleList();
        List<String> texts = AppDriver.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("所需茶币：20个", "剩余库存：12份", "已兑完")));
        tap(list.getWindow().getDecorView(), "[大益]大益7542青饼 试饮装");
        Activity detail = mDriver.follow();
        assertTrue(detail instanceof TeaSampleDetailNewActivity);
        pageFinished(mDriver, detail);
        View decor = detail.getWindow().getDecorView();
        // These texts are captured before the deletion below; the check on 我的品评（1） relies on this
        // snapshot, and texts is re-read only after deleting.
        texts = waitFor(mDriver, decor, "用户品评（3）");
        assertTrue(texts.contains("试饮装很用心，茶气足。"));
        // the sample itself is shown by its page
        assertTrue(mDriver.page(((android.webkit.WebView) detail.findViewById(R.id.tea_sample_detail_review_list_wv)).getUrl())
                .matches("大益7542青饼 试饮装 .*剩余 12 / 50 份.*"));
        AppDriver.tap(detail.findViewById(R.id.tea_sample_detail_txt_collection));
        toast(mDriver, "收藏成功");
        // The favourite is stored as type 6 with item id 101, the id of this sample.
        assertTrue(mStore.list("favorites").toString().contains("\"uid\":\"1001\",\"type\":\"6\",\"itemid\":\"101\""));
        AppDriver.tap(TeaReviewTest.row(decor, "试饮装很用心，茶气足。").findViewById(R.id.tea_detail_review_item_txt_zan));
        // The idle gives the like request time to reach the Store before review 504's support
        // count is read.
        mDriver.idle(800);
        assertEquals(3, mStore.find("tea_reviews", "id", "504").get("suports").getAsInt());
        // deleting my only review takes my reviews off the page
        assertTrue(texts.toString(), texts.contains("我的品评（1）") && texts.contains("蜜香明显，耐泡。"));
        AppDriver.tap(TeaReviewTest.row(decor, "蜜香明显，耐泡。").findViewById(R.id.tea_detail_review_item_txt_delete));
        // The deletion only goes ahead once the latest dialog's positive button is tapped.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        mDriver.idle(1500);
        assertNull(mStore.find("tea_reviews", "id", "9301"));
        texts = AppDriver.texts(decor);
        assertFalse(texts.toString(), texts.contains("蜜香明显，耐泡。") || texts.contains("我的品评（1）"));
    }

    @Test
    public void redeemSampleToChosenAddress() throws Exception {
        Activity list = sampleList();
        Activity convert = redeemPage(list, "[大益]大益7542青饼 试饮装");
        // The default address's name appears only once the convert page's data has loaded.
        List<String> texts = waitFor(mDriver, convert.getWindow().getDecorView(), "叶小青");
        // each figure after its label
        assertEquals(texts.indexOf("所需茶币：") + 1, texts.indexOf("20"));
        assertEquals(texts.indexOf("我的茶币：") + 1, texts.indexOf("100"));
        // choose the other address in the address book
        AppDriver.tap(convert.findViewById(R.id.rl_addr));
        // The pick intent is kept so the address screen's answer can be delivered to convert under
        // the same request.
        Intent pick = shadowOf(convert).peekNextStartedActivity();
        Activity addresses = mDriver.follow();
        assertTrue(addresses instanceof GoodsAddressListActivity);
        String second = "福建省 南平市 武夷山市 星村镇茶场 2 号";
        waitFor(mDriver, addresses.getWindow().getDecorView(), second);
        mDriver.idle(1000);
        tap(addresses.getWindow().getDecorView(), second);
        // Robolectric does not route results between activities, so the address list's result code
        // and intent are handed to convert here.
        shadowOf(convert).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        AppDriver.tap(convert.findViewById(R.id.tea_sample_btn_submit));
        toast(mDriver, "兑换成功");
        assertTrue(convert.isFinishing());
        JsonObject order = mStore.find("sample_orders", "uid", "1001");
        assertEquals("301", order.get("addressid").getAsString());
        // The balance shown was 100 and the sample costs 20, so 100 - 20 = 80 coins remain.
        assertEquals(80, mStore.object("tea_coins").get("1001").getAsInt());
        // back in the list, the stock shows one less
        shadowOf(list).receiveResult(new Intent(list, TeaSampleConvertActivity.class).putExtra("Id", "101"),
                Activity.RESULT_OK, null);
        waitFor(mDriver, list.getWindow().getDecorView(), "剩余库存：11份");
    }

    @Test
    public void redeemingCostsCoinsAndIsOncePerSample() throws Exception {
        // This sample costs 150 coins, more than the 100 the user holds, so submitting is refused.
        Activity convert = redeemPage(sampleList(), "[武夷星]武夷星肉桂 试饮装");
        waitFor(mDriver, convert.getWindow().getDecorView(), "150");
        AppDriver.tap(convert.findViewById(R.id.tea_sample_btn_submit));
        toast(mDriver, "茶币不足");
        // The same sample is redeemed twice; only the latest toast is checked after the loop,
        // which is the second attempt's refusal.
        for (int i = 0; i < 2; i++) {
            convert = redeemPage(sampleList(), "[大益]大益7542青饼 试饮装");
            waitFor(mDriver, convert.getWindow().getDecorView(), "叶小青");
            AppDriver.tap(convert.findViewById(R.id.tea_sample_btn_submit));
            mDriver.idle(800);
        }
        toast(mDriver, "每个茶样只能兑换一次");
        // Only the first redemption counts, so stock goes from 12 to 11.
        assertEquals("11", mStore.find("samples", "id", "101").get("remain").getAsString());
    }
}
