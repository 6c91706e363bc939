package com.android.chayu.ui.order;

import static com.android.chayu.ui.product.Shop.answer;
import static com.android.chayu.ui.product.Shop.click;
import static com.android.chayu.ui.product.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.chayu.AppDriver;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.product.Shop;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;

/** Orders (jobs 11.7 - 11.12) against stubs/server, logged in as uid 1001 (seed orders D20001 - D20006). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        Shop.login();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    private OrderInfoDetailActivity order(String sn) {
        OrderInfoDetailActivity a = mDriver.launch(OrderInfoDetailActivity.class, new Intent().putExtra("OrderId", sn));
        mDriver.idle(800);
        return a;
    }

    private JsonObject stored(String sn) {
        return mDriver.mServer.mStore.find("orders", "order_sn", sn);
    }

    @Test
    public void orderActions() {
        OrderInfoDetailActivity a = order("D20002");
        assertTrue(texts(a), texts(a).contains("待收货") && texts(a).contains("实付款：￥576.00") && texts(a).contains("D20002"));
        click(a, "确认收货");
        answer("确定");
        mDriver.idle(800);
        assertEquals(3, stored("D20002").get("status").getAsInt());
        assertTrue(texts(a).contains("待评价"));
        // an unpaid order can be cancelled (its stock comes back), a closed one deleted
        a = order("D20006");
        click(a, "取消订单");
        answer("确定");
        mDriver.idle(800);
        assertEquals(4, stored("D20006").get("status").getAsInt());
        assertEquals(11, mDriver.mServer.mStore.list("goods").get(3).getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());
        a = order("D20005");
        click(a, "删除订单");
        answer("确定");
        mDriver.idle(800);
        assertTrue(stored("D20005").has("deleted"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void trackShipment() throws Exception {
        click(order("D20002"), "查看物流");
        Activity track = mDriver.follow();
        mDriver.idle(800);
        String shown = texts(track);
        assertTrue(shown, shown.contains("顺丰速运") && shown.contains("运单号码：SF1234567890") && shown.contains("快件已到达【杭州西湖营业点】"));
    }

    @Test
    public void payStaysUnpaid() throws Exception {
        click(order("D20006"), "立即付款");
        mDriver.idle(800);
        WebViewActivity cashier = (WebViewActivity) mDriver.follow();
        // the H5 cashier page hands the JS bridge its payment request URLs; neither payment can complete here
        String page = com.android.chayu.mvp.RetrofitService.mClient.newCall(new Request.Builder()
                .url(cashier.getIntent().getStringExtra("Url")).build()).execute().body().string();
        JSONObject payments = new JSONObject(page).getJSONObject("data").getJSONArray("payments").getJSONObject(0);
        cashier.getJavascriptInterfaceObject().payForWxpay(payments.toString());
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        payments = new JSONObject(page).getJSONObject("data").getJSONArray("payments").getJSONObject(1);
        cashier.getJavascriptInterfaceObject().payForAlipay(payments.toString());
        mDriver.idle(3000);
        assertEquals(0, stored("D20006").get("status").getAsInt());
        assertTrue(texts(order("D20006")).contains("待付款"));
    }
}
