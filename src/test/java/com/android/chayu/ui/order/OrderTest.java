/*
 * Drives the order screens through Robolectric against the stub server, logged in as the seeded
 * user, and checks both what the screens show and what the server's store holds afterwards. Each
 * test gets a fresh AppDriver and login in setUp and a stopped driver in tearDown, so store
 * changes don't reach the next test. Helpers open an order's detail or the checkout screen and
 * idle so their requests can answer. Tests then click labelled views, confirm dialogs, follow the
 * activity a click started, and read store rows by key or by position.
 */
package com.android.chayu.ui.order;

import static com.android.chayu.ui.product.Shop.answer;
import static com.android.chayu.ui.product.Shop.click;
import static com.android.chayu.ui.product.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.chayu.AppDriver;
import com.android.chayu.R;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.product.Shop;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;

/** Orders against stubs/server, logged in as uid 1001 (seed orders D20001 - D20006). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderTest {
    /**
     * Created anew for each test; its stub server's store is what the assertions read and, in a
     * few tests, change.
     */
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        // Every test in this class starts logged in, so the order screens load that user's orders.
        Shop.login();
    }

    @After
    public void tearDown() {
        // Runs after every test, failing or not, so one test's server and activities can't leak
        // into the next.
        mDriver.stop();
    }

    private OrderInfoDetailActivity order(String sn) {
        // The order number goes in as the OrderId extra; the idle gives the detail request time to
        // answer before the caller reads the screen.
        OrderInfoDetailActivity a = mDriver.launch(OrderInfoDetailActivity.class, new Intent().putExtra("OrderId", sn));
        mDriver.idle(800);
        return a;
    }

    private JsonObject stored(String sn) {
        // Looks up an order row by its order_sn; tests call it after an action to see what the
        // server stored.
        return mDriver.mServer.mStore.find("orders", "order_sn", sn);
    }

    @Test
    public void orderActions() {
        OrderInfoDetailActivity a = order("D20002");
        // The first argument is the screen's text, so a failing assertion prints what was actually
        // shown.
        assertTrue(texts(a), texts(a).contains("待收货") && texts(a).contains("实付款：￥576.00") && texts(a).contains("D20002"));
        click(a, "确认收货");
        answer("确定");
        mDriver.idle(800);
        // Confirming receipt is asked in a dialog; the stored status 3 is what the detail then
        // shows as 待评价.
        assertEquals(3, stored("D20002").get("status").getAsInt());
        assertTrue(texts(a).contains("待评价"));
        // an unpaid order can be cancelled (its stock comes back), a closed one deleted
        a = order("D20006");
        click(a, "取消订单");
        answer("确定");
        mDriver.idle(800);
        assertEquals(4, stored("D20006").get("status").getAsInt());
        // Index 3 is the fourth goods row; the cancel must raise its first sku's stock back to 11.
        assertEquals(11, mDriver.mServer.mStore.list("goods").get(3).getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());
        a = order("D20005");
        click(a, "删除订单");
        answer("确定");
        mDriver.idle(800);
        // The row is marked with a deleted property and can still be found, rather than being
        // removed.
        assertTrue(stored("D20005").has("deleted"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void trackShipment() throws Exception {
        click(order("D20002"), "查看物流");
        // follow hands back the activity the click started, here the tracking screen, which then
        // loads its shipment.
        Activity track = mDriver.follow();
        mDriver.idle(800);
        String shown = texts(track);
        assertTrue(shown, shown.contains("顺丰速运") && shown.contains("运单号码：SF1234567890") && shown.contains("快件已到达【杭州西湖营业点】"));
    }

    @Test
    public void payStaysUnpaid() throws Exception {
        click(order("D20006"), "立即付款");
        mDriver.idle(800);
        // The cast holds only if the pay button opens a WebViewActivity; any other activity fails
        // the test here.
        WebViewActivity cashier = (WebViewActivity) mDriver.follow();
        // the H5 cashier page shows the order and its amount, and its pay buttons hand the JS bridge their payment
        // request URLs; neither payment can complete here
        org.jsoup.nodes.Document page = org.jsoup.Jsoup.parse(com.android.chayu.mvp.RetrofitService.mClient.newCall(new Request.Builder()
                .url(cashier.getIntent().getStringExtra("Url")).build()).execute().body().string());
        assertTrue(page.text(), page.text().contains("订单号：D20006") && page.text().contains("应付金额：¥399.00"));
        String wxpay = page.select("button:contains(微信支付)").attr("onclick");
        String alipay = page.select("button:contains(支付宝支付)").attr("onclick");
        assertTrue(wxpay + alipay, wxpay.startsWith("ObretoApp.payForWxpay('") && alipay.startsWith("ObretoApp.payForAlipay('"));
        // The regex keeps only the single-quoted argument, so "ObretoApp.payForWxpay('u')" becomes
        // "u", which is passed to the bridge as the page's JS would pass it.
        cashier.getJavascriptInterfaceObject().payForWxpay(wxpay.replaceAll(".*\\('(.*)'\\)", "$1"));
        // No WeChat client is installed under Robolectric, so the bridge toasts instead of paying.
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        cashier.getJavascriptInterfaceObject().payForAlipay(alipay.replaceAll(".*\\('(.*)'\\)", "$1"));
        // The longer idle lets the Alipay attempt run out; the order must still be status 0,
        // unpaid.
        mDriver.idle(3000);
        assertEquals(0, stored("D20006").get("status").getAsInt());
        assertTrue(texts(order("D20006")).contains("待付款"));
    }

    @Test
    public void payForAnOrderClosedMeanwhileSaysWhy() throws Exception {
        OrderInfoDetailActivity a = order("D20006");
        // The order is closed in the store after the screen loaded, so the screen still offers
        // 立即付款 while the server refuses it.
        stored("D20006").addProperty("status", 4);
        click(a, "立即付款");
        mDriver.idle(800);
        assertEquals("订单不是待付款状态", ShadowToast.getTextOfLatestToast());
        // A refused payment must start no activity at all.
        assertEquals(null, mDriver.follow());
    }

    private OrderDetailActivity checkout(String param, Intent extras) {
        // Param is a JSON array of cart lines; it is added to the caller's extras, which carry the
        // checkout type and source.
        OrderDetailActivity a = mDriver.launch(OrderDetailActivity.class, extras.putExtra("Param", param));
        mDriver.idle(800);
        return a;
    }

    @Test
    public void confirmAndPlaceOrder() throws Exception {
        // A cart row matching the checked-out line, so placing the order has something to clear,
        // as checked below.
        mDriver.mServer.mStore.list("carts").add(stubserver.Request.obj("owner", "1001", "spec_data_id", "10102", "num", 2, "type", "1"));
        OrderDetailActivity a = checkout("[{\"specDataId\":\"10102\",\"num\":\"2\",\"is_lipin\":0,\"type\":\"1\"}]",
                new Intent().putExtra("Type", "0").putExtra("Source", "1"));
        // Before a coupon the total is 656.00; the 满500减50 coupon then brings it to 656.00 - 50 =
        // 606.00.
        assertTrue(texts(a), texts(a).contains("叶小青    13800000001") && texts(a).contains("实付款：, ¥656.00"));
        click(a, "抵扣券：请选择");
        Activity coupons = mDriver.follow();
        Shop.clickItem(coupons, "易武茶人店铺券 满500减50");
        // Hands the picker's result back to the checkout screen as onActivityResult would.
        mDriver.result(coupons, a);
        assertTrue(texts(a), texts(a).contains("实付款：, ¥606.00"));
        Shop.type(a.getWindow().getDecorView(), "给卖家留言（选填）", "请周五前发货");
        click(a, "提交订单");
        mDriver.idle(1000);
        // Index 6 is the first order added after the six seeded ones.
        JsonObject order = mDriver.mServer.mStore.list("orders").get(6).getAsJsonObject();
        // Fields are joined into one string so a single assertion shows every mismatch: amount,
        // coupon 502, message, status 0.
        assertEquals("606.00 502 请周五前发货 0", order.get("amount").getAsString() + " " + order.get("coupon_id").getAsString() + " "
                + order.get("msg").getAsString() + " " + order.get("status").getAsString());
        assertEquals(0, mDriver.mServer.mStore.list("carts").size());
        // on to the H5 cashier
        assertTrue(mDriver.follow().getIntent().getStringExtra("Url").endsWith("cashier/h5?orderType=1&orderSn=" + order.get("order_sn").getAsString()));
    }

    @Test
    public void preSaleGiftAndCrowdfundingOrders() throws Exception {
        OrderDetailActivity a = checkout("[{\"specDataId\":\"10301\",\"num\":\"1\",\"is_lipin\":0,\"type\":\"1\"}]",
                new Intent().putExtra("IsBook", true));
        // A pre-sale splits the price into a 100.00 deposit and a 420.00 balance.
        assertTrue(texts(a), texts(a).contains("阶段一：定金, ¥100.00") && texts(a).contains("阶段二：尾款, ¥420.00"));
        click(a, "提交订单");
        // Submitting before agreeing to the deposit rules is refused with a toast.
        assertEquals("请阅读并同意定金规则", ShadowToast.getTextOfLatestToast());
        click(a, "《定金规则》");
        assertTrue(mDriver.page(mDriver.follow().getIntent().getStringExtra("Url")).contains("定金 ¥100.00，尾款 ¥420.00"));
        click(a, "同意");
        click(a, "提交订单");
        mDriver.idle(1000);
        JsonObject order = mDriver.mServer.mStore.list("orders").get(6).getAsJsonObject();
        // Type 5 marks the pre-sale order, and only the deposit, 100.00, is due now.
        assertEquals("5 100.00", order.get("type").getAsString() + " " + order.get("pay_amount").getAsString());
        // a gift sent to a friend needs no address but the buyer's phone
        a = checkout("[{\"specDataId\":\"10401\",\"num\":\"1\",\"is_lipin\":1,\"type\":\"1\"}]", new Intent().putExtra("Type", "13"));
        // A gift checkout shows no default address, so the buyer's name is absent.
        assertFalse(texts(a).contains("叶小青"));
        click(a, "提交订单");
        // With no phone typed the submit is refused; the phone is the only contact a gift needs.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Shop.type(a.getWindow().getDecorView(), "请输入您的手机号", "13800000001");
        Shop.type(a.getWindow().getDecorView(), "给卖家留言（选填）", "生日快乐");
        click(a, "提交订单");
        mDriver.idle(1000);
        // Index 7 is the second order this test placed; it has no address property.
        order = mDriver.mServer.mStore.list("orders").get(7).getAsJsonObject();
        assertEquals("13 13800000001 false 生日快乐", order.get("type").getAsString() + " " + order.get("mobile").getAsString() + " "
                + order.has("address") + " " + order.get("msg").getAsString());
        // a crowdfunding reward: its own postage, and the backer agrees to the project's terms
        a = checkout("[{\"specDataId\":\"12\",\"num\":\"1\",\"is_lipin\":0,\"type\":\"8\"}]", new Intent().putExtra("Type", "8"));
        // 409.00 is the 399.00 reward plus its own postage of 10.00.
        assertTrue(texts(a), texts(a).contains("支持金额：, ¥409.00"));
        click(a, "提交订单");
        assertEquals("请阅读并同意支持协议", ShadowToast.getTextOfLatestToast());
        click(a, "《支持协议》");
        // getNextStartedActivity reads the started intent without running that activity, enough to
        // fetch the agreement's page.
        assertTrue(mDriver.page(shadowOf(a).getNextStartedActivity().getStringExtra("Url"))
                .contains("¥399.00 古树生茶 357克 整饼 + 手写茶票 项目成功后30天内发货 每人限购2份"));
        click(a, "同意");
        click(a, "提交订单");
        mDriver.idle(1000);
        order = mDriver.mServer.mStore.list("orders").get(8).getAsJsonObject();
        // Type 8 is the crowdfunding order, and its amount keeps the postage.
        assertEquals("8 409.00", order.get("type").getAsString() + " " + order.get("amount").getAsString());
        // the crowdfunding order's detail shows its page
        String page = shadowOf((android.webkit.WebView) order(order.get("order_sn").getAsString())
                .findViewById(R.id.order_info_detail_wv_zhongchou)).getLastLoadedUrl();
        // The detail's crowdfunding WebView is read through its last loaded URL, then fetched with
        // page.
        assertTrue(mDriver.page(page).contains("易武古树春茶众筹 古树生茶 357克 整饼 + 手写茶票 ¥399.00 × 1"));
    }

    /** Opens the first order to review, gives it four stars and the text, and picks a photo, which is uploaded at once. */
    private Activity reviewWithPhoto(String text) throws Exception {
        // Status "4" lists the orders waiting for a review; the first row's 评价 opens D20003's
        // review.
        Activity list = mDriver.launch(com.android.chayu.ui.user.order.UserOrderNewActivity.class, new Intent().putExtra("Status", "4"));
        mDriver.idle(1500);
        click(list, "评价");
        Activity review = mDriver.follow();
        View row = ((ViewGroup) review.findViewById(R.id.order_comment_ll)).getChildAt(0);
        View stars = row.findViewById(R.id.order_comment_customrating);
        // the fourth star
        stars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        Shop.type(review.getWindow().getDecorView(), "请输入内容", text);
        // Tapping the first picture slot starts the photo picker, whose intent is answered below.
        AppDriver.tap(((ViewGroup) row.findViewById(R.id.order_comment_cgv_selectpic)).getChildAt(0).findViewById(R.id.image_item_img_picture));
        File photo = File.createTempFile("tea", ".png");
        // A real 40×40 PNG on disk, so the upload has a file to send.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // Answers the picker with RESULT_OK and the path in the "list" extra, which starts the
        // upload at once.
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(photo.getPath()))));
        mDriver.idle(1500);
        return review;
    }

    private String storedReview() {
        // The fourth comment row, which these tests expect to be the review just sent; the attach
        // count tells whether the photo made it.
        JsonObject comment = mDriver.mServer.mStore.list("goods_comments").get(3).getAsJsonObject();
        return comment.get("order_sn").getAsString() + " " + comment.get("score").getAsString() + " "
                + comment.get("content").getAsString() + " " + comment.getAsJsonArray("attach").size();
    }

    /** A refused photo upload is told, and the review can still be sent, without the photo. */
    @Test
    public void reviewAfterRefusedPhoto() throws Exception {
        // Replaces the upload route so every upload fails with a 400 and the message the app then
        // toasts.
        mDriver.mServer.route("POST", "upload", new stubserver.StubServer.Handler() {
            @Override
            public com.google.gson.JsonElement handle(stubserver.Request request) throws Exception {
                throw new stubserver.StubServer.ApiError(400, "图片上传失败");
            }
        });
        Activity review = reviewWithPhoto("茶汤醇厚");
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        click(review, "提交");
        mDriver.idle(1000);
        // The review is stored with the text and score but no attachment.
        assertEquals("D20003 8 茶汤醇厚 0", storedReview());
    }

    @Test
    public void reviewOrders() throws Exception {
        Activity review = reviewWithPhoto("茶汤醇厚，包装用心");
        click(review, "提交");
        mDriver.idle(1000);
        assertEquals("D20003 8 茶汤醇厚，包装用心 1", storedReview());
        // Once reviewed, the order moves to status 5.
        assertEquals(5, stored("D20003").get("status").getAsInt());
        // a reviewed order: add to the review, then read both
        OrderInfoDetailActivity a = order("D20004");
        click(a, "追加评价");
        Activity more = mDriver.follow();
        mDriver.idle(800);
        Shop.type(more.getWindow().getDecorView(), "请输入内容", "冷泡也好喝");
        click(more, "提交");
        mDriver.idle(800);
        // Comment 703 is D20004's existing review; the addition lands in its sec_content.
        assertEquals("冷泡也好喝", mDriver.mServer.mStore.find("goods_comments", "id", "703").get("sec_content").getAsString());
        a = order("D20004");
        click(a, "查看评价");
        Activity mine = mDriver.follow();
        mDriver.idle(800);
        assertTrue(texts(mine), texts(mine).contains("岩韵足，焙火略重。") && texts(mine).contains("冷泡也好喝"));
    }

    /** Picks a row of the generic picker (reason, refund type, courier) the screen opened, and returns to it. */
    private void pick(Activity screen, String text) throws Exception {
        // Precondition: the last click on the screen started the picker.
        Activity picker = mDriver.follow();
        Shop.clickItem(picker, text);
        mDriver.result(picker, screen);
    }

    @Test
    public void requestEditAndCancelRefund() throws Exception {
        click(order("D20001"), "退款");
        Activity apply = mDriver.follow();
        mDriver.idle(800);
        // not shipped yet: the whole payment, postage included, and nothing but a refund
        assertTrue(texts(apply), texts(apply).contains("176.00元(包含运费：8.00元)"));
        click(apply, "提交");
        // Submitting without a reason is refused with a toast.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(apply, "请选择退款原因(必填)");
        pick(apply, "拍错/多拍/不想要");
        click(apply, "提交");
        answer("确定");
        mDriver.idle(800);
        // Index 0 is the refund this test created; status 0 is a pending request for the full
        // 176.00.
        JsonObject refund = mDriver.mServer.mStore.list("refunds").get(0).getAsJsonObject();
        assertEquals("0 176.00", refund.get("status").getAsString() + " " + refund.get("apply_amount").getAsString());
        Activity refunds = mDriver.launch(UserBackGoodsListActivity.class, new Intent());
        mDriver.idle(800);
        assertTrue(texts(refunds), texts(refunds).contains("退款中"));
        OrderInfoDetailActivity a = order("D20001");
        click(a, "退款中");
        Activity detail = mDriver.follow();
        mDriver.idle(1000);
        assertTrue(texts(detail), texts(detail).contains("发起了退款申请") && texts(detail).contains("拍错/多拍/不想要"));
        // 联系卖家: a chat with the seller's account (易武茶人, uid 2001)
        click(detail, "联系卖家");
        // The chat is addressed by the Toid extra, the seller's uid.
        assertEquals("2001", shadowOf(detail).getNextStartedActivity().getStringExtra("Toid"));
        click(detail, "修改申请");
        Activity edit = mDriver.follow();
        mDriver.idle(800);
        click(edit, "请选择退款原因(必填)");
        pick(edit, "协商一致退款");
        click(edit, "提交");
        answer("确定");
        mDriver.idle(800);
        // Index 1 is the log entry after the first request's, added by the edit.
        assertEquals("修改了退款申请", refund.getAsJsonArray("log").get(1).getAsJsonObject().get("title").getAsString());
        click(detail, "取消申请");
        answer("确定");
        mDriver.idle(800);
        // Cancelling the request sets it to status 4.
        assertEquals(4, refund.get("status").getAsInt());
    }

    @Test
    public void returnGoodsAndPostThemBack() throws Exception {
        click(order("D20003"), "退货");
        Activity apply = mDriver.follow();
        mDriver.idle(800);
        // The 退款 row opens the refund-type picker, where 退货 turns the request into a return.
        click(apply, "退款");
        pick(apply, "退货");
        click(apply, "请选择退货原因(必填)");
        pick(apply, "质量问题");
        Shop.type(apply.getWindow().getDecorView(), "最多可退399.00元", "500");
        Shop.type(apply.getWindow().getDecorView(), "最多可退1件", "1");
        click(apply, "提交");
        answer("确定");
        mDriver.idle(800);
        // 500 is above the 399.00 cap, so the server refuses; the typed fields stay, so only the
        // amount is retyped.
        assertEquals("退款金额不能超过399.00元", ShadowToast.getTextOfLatestToast());
        Shop.type(apply.getWindow().getDecorView(), "最多可退399.00元", "399");
        click(apply, "提交");
        answer("确定");
        mDriver.idle(800);
        // the seller agrees to the return: the goods go back by courier
        JsonObject refund = mDriver.mServer.mStore.list("refunds").get(0).getAsJsonObject();
        // The return is stored as kind huo with status 1, and the detail now offers 待寄回商品.
        assertEquals("huo 1", refund.get("kind").getAsString() + " " + refund.get("status").getAsString());
        click(order("D20003"), "待寄回商品");
        Activity detail = mDriver.follow();
        mDriver.idle(1000);
        click(detail, "寄回商品");
        Activity post = mDriver.follow();
        mDriver.idle(800);
        click(post, "请选择物流公司");
        pick(post, "顺丰速运");
        Shop.type(post.getWindow().getDecorView(), "请填写快递单号", "SF9876543210");
        click(post, "提交");
        mDriver.idle(800);
        // Posting the goods back moves the return to status 2 and records the courier and waybill.
        assertEquals(2, refund.get("status").getAsInt());
        assertTrue(refund.toString().contains("顺丰速运 SF9876543210"));
    }
}
