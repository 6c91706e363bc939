package com.android.chayu.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.mvp.RetrofitService;
import com.android.chayu.mvp.model.UserModel;
import com.android.chayu.service.DownloadService;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.BaseApplication;
import com.android.common.ui.CustomEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The user centre against stubs/server, logged in as 茶友小叶 (uid 1001). The centre is what MainActivity's user button
 * opens (profileHome goes that way); the other jobs open it directly and go on through its server-supplied modules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserCentreTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        LoginHelper.login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a returning user who let the app use the storage and has seen the user centre's one-time coach marks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreferencesUtils.setParameter(RuntimeEnvironment.getApplication(), "IsFirstIntoUser", "0");
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /** Profile home from the server, daily sign-in (5 tea coins), a new avatar picked from the album and cropped. */
    @Test
    public void profileHome() throws Exception {
        Activity centre = centre();
        assertShown(centre, "茶友小叶", "签到", "茶币 100", "贡献值 35", "我的收藏", "待付款", "我的茶评", "申请成为茗星");
        click("签到");
        assertShown(centre, "已签到", "茶币 105");
        assertShown(centre(), "已签到", "茶币 105");
        AppDriver.tap(centre.findViewById(R.id.user_info_iv_header));
        click("从相册选择");
        answer(centre, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        File crop = new File(BaseApplication.getInstance().getAbsolutePath() + "/chayu/image/crop_image.jpg");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(centre, new Intent());
        assertTrue(user().get("avatar").getAsString().matches("http://127\\.0\\.0\\.1:\\d+/files/\\d+\\.png"));
    }

    /** Settings: clear the cache, download the new version, open a policy page, log out (the session ends). */
    @Test
    public void settings() throws Exception {
        java.nio.file.Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old").toPath(), new byte[2048]);
        AppDriver.tap(centre().findViewById(R.id.user_info_ib_setting));
        Activity setting = mDriver.follow();
        TextView cache = setting.findViewById(R.id.setting_clean_cache);
        assertTrue(cache.getText().toString().endsWith("KB") && !cache.getText().toString().equals("0KB"));
        AppDriver.tap(setting.findViewById(R.id.setting_ll_delete_cache));
        click("确定");
        assertEquals("0KB", cache.getText().toString());
        // version 1.1 is out: download it (the device lets this app install packages)
        assertShown(setting, "1.1");
        shadowOf(setting.getPackageManager()).setCanRequestPackageInstalls(true);
        AppDriver.tap(setting.findViewById(R.id.setting_ll_chcek_new_version));
        click("立即更新");
        Intent service = shadowOf(setting).getNextStartedService();
        while (!service.getComponent().getClassName().equals(DownloadService.class.getName())) {
            service = shadowOf(setting).getNextStartedService();
        }
        assertTrue(service.getStringExtra("ApkUrl").endsWith("/files/chayu-1.1.apk"));
        AppDriver.tap(setting.findViewById(R.id.setting_tv_privacy_policy));
        assertEquals("隐私权政策", shadowOf(setting).getNextStartedActivity().getStringExtra("Title"));
        // the customer-service and invite pages
        AppDriver.tap(setting.findViewById(R.id.setting_tv_service));
        assertTrue(mDriver.page(shadowOf(setting).getNextStartedActivity().getStringExtra("Url")).contains("客服电话 400-000-0000"));
        AppDriver.tap(setting.findViewById(R.id.setting_ll_invite_frends));
        assertTrue(mDriver.page(shadowOf(setting).getNextStartedActivity().getStringExtra("Url")).startsWith("邀请好友 邀请好友注册"));
        AppDriver.tap(setting.findViewById(R.id.setting_btn_log_out));
        click("确定");
        assertEquals(LoginNewActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(300, RetrofitService.getInstance(setting).getRetrofit().create(UserModel.class)
                .getUserNewData("1.0").toBlocking().first().getCode());
    }

    /** Edit nickname, gender, birthday and region (picked level by level from the server's regions). */
    @Test
    public void editProfile() throws Exception {
        AppDriver.tap(centre().findViewById(R.id.user_info_ib_setting));
        AppDriver.tap(mDriver.follow().findViewById(R.id.setting_tv_user_info));
        Activity edit = mDriver.follow();
        assertShown(edit, "茶友小叶", "女", "浙江省 杭州市 西湖区", "1992-05-18");
        type(edit, R.id.edit_username, "");
        AppDriver.tap(edit.findViewById(R.id.user_edit_info_btn_submit));
        assertToast("昵称须为 1-16 个字");
        type(edit, R.id.edit_username, "叶子");
        AppDriver.tap(edit.findViewById(R.id.edit_sex_view));
        click("男");
        AppDriver.tap(edit.findViewById(R.id.edit_birthday_view));
        click("完成");
        AppDriver.tap(edit.findViewById(R.id.edit_addr_view));
        Activity regions = mDriver.follow();
        click("福建省");
        click("南平市");
        click("武夷山市");
        back(regions, edit);
        AppDriver.tap(edit.findViewById(R.id.user_edit_info_btn_submit));
        mDriver.idle(500);
        JsonObject user = user();
        assertEquals("叶子 1 " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 武夷山市 130101",
                user.get("nickname").getAsString() + " " + user.get("sex") + " " + user.get("birthday").getAsString() + " "
                        + user.get("area_str").getAsString() + " " + user.get("area").getAsString());
        assertTrue(edit.isFinishing());
    }

    /** Addresses: list, add one (a wrong phone is refused), make it the default, delete one. */
    @Test
    public void addresses() throws Exception {
        Activity list = open("收货地址");
        assertShown(list, "收货地址管理", "福建省 南平市 武夷山市 星村镇茶场 2 号");
        AppDriver.tap(list.findViewById(R.id.goods_address_list_tv_add));
        Activity add = mDriver.follow();
        // the region wheels read the region database that the main screen copied from the assets
        EditText area = ((CustomEditText) add.findViewById(R.id.add_goods_address_rl_area)).getEtText();
        AppDriver.tap(area);
        click("确定");
        assertEquals("浙江省 杭州市 西湖区", area.getText().toString());
        type(add, R.id.add_goods_address_rl_name, "叶大");
        type(add, R.id.add_goods_address_rl_phone, "1380000");
        type(add, R.id.add_goods_address_rl_address, "茶园路 6 号");
        AppDriver.tap(add.findViewById(R.id.add_goods_address_txt_area));
        Activity regions = mDriver.follow();
        click("云南省");
        click("普洱市");
        click("思茅区");
        back(regions, add);
        AppDriver.tap(add.findViewById(R.id.add_goods_address_btn_submit));
        assertToast("请输入正确的手机号");
        type(add, R.id.add_goods_address_rl_phone, "13900000009");
        AppDriver.tap(add.findViewById(R.id.add_goods_address_btn_submit));
        mDriver.idle(500);
        back(add, list);
        AppDriver.tap(row("云南省 普洱市 思茅区 茶园路 6 号").findViewById(R.id.goods_address_tv_checked));
        mDriver.idle(500);
        assertEquals("云南省 普洱市 思茅区 茶园路 6 号", texts(row("叶大      13900000009"), 1));
        AppDriver.tap(row("福建省 南平市 武夷山市 星村镇茶场 2 号").findViewById(R.id.goods_address_tv_delete));
        click("确定");
        JsonArray mine = new JsonArray();
        for (com.google.gson.JsonElement a : mDriver.mServer.mStore.list("addresses")) {
            if (a.getAsJsonObject().get("uid").getAsString().equals("1001")) {
                mine.add(a.getAsJsonObject().get("address").getAsString() + ":" + a.getAsJsonObject().get("isDefault").getAsString());
            }
        }
        assertEquals("[\"茶园路 6 号:1\"]", mine.toString());
    }

    /** Favourites by kind; remove one article, open the other. */
    @Test
    public void favourites() throws Exception {
        Activity kinds = open("我的收藏");
        assertEquals("2", texts(row("文章"), 1));
        click("文章");
        Activity list = mDriver.follow();
        assertShown(list, "我收藏的文章", "春茶上市：今年的明前龙井怎么选", "普洱生茶与熟茶的区别");
        AppDriver.tap(list.findViewById(R.id.common_txt_right_text));
        AppDriver.tap(row("普洱生茶与熟茶的区别").findViewById(R.id.user_collect_favorite_article_iv_checked));
        click("取消收藏(1)");
        assertToast("已取消收藏");
        assertEquals(1, favourites("1"));
        AppDriver.tap(list.findViewById(R.id.common_txt_right_text));
        click("春茶上市：今年的明前龙井怎么选");
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName() + " 1", article.getComponent().getClassName() + " " + article.getStringExtra("Id"));
    }

    /** My comments and the replies to them, answer a reply; delete my comment. */
    @Test
    public void comments() throws Exception {
        Activity comments = open("我的评论");
        assertShown(comments, "水温 80 度刚好。", "春茶上市：今年的明前龙井怎么选");
        click("回复我的");
        assertShown(comments, "我一般用 85 度。");
        // the reply's page: my answer goes to the article's thread, quoting the reply
        click("我一般用 85 度。");
        Activity reply = mDriver.follow();
        type(reply, R.id.reply_edit_et_content, "我试试 85 度。");
        AppDriver.tap(reply.findViewById(R.id.reply_edit_txt_commit));
        assertToast("回复成功");
        JsonObject sent = mDriver.mServer.mStore.find("comments", "content", "我试试 85 度。");
        assertEquals("1 9201 9202", sent.get("itemid").getAsString() + " " + sent.get("pid").getAsString() + " " + sent.get("toid").getAsString());
        reply.finish();
        click("我的评论");
        AppDriver.tap(row("水温 80 度刚好。").findViewById(R.id.user_comment_txt_delete));
        click("确定");
        assertToast("删除成功");
        assertEquals(null, mDriver.mServer.mStore.find("comments", "id", "9201"));
    }

    /** A like on a reply to me goes to that reply. */
    @Test
    public void likeAReplyToMe() throws Exception {
        open("我的评论");
        click("回复我的");
        TextView like = row("我一般用 85 度。").findViewById(R.id.user_comment_txt_zan);
        AppDriver.tap(like);
        mDriver.idle(600);
        assertEquals("[\"1001\"]", mDriver.mServer.mStore.find("comments", "id", "9202").get("suporters").toString());
        assertEquals("1", like.getText().toString());
    }

    /** My tea reviews, published and waiting for review. */
    @Test
    public void teaReviews() throws Exception {
        Activity reviews = open("我的茶评");
        assertShown(reviews, "蜜香明显，耐泡。");
        // a published review opens with its replies
        click("蜜香明显，耐泡。");
        Activity review = mDriver.follow();
        assertShown(review, "蜜香明显，耐泡。");
        review.finish();
        click("待审核");
        assertShown(reviews, "第二次品饮，略有苦涩。");
    }

    /** Vouchers unused, used and expired, and a voucher's detail. */
    @Test
    public void vouchers() throws Exception {
        Activity vouchers = open("抵扣券");
        assertShown(vouchers, "满199减20", "易武茶人店铺券 满500减50");
        AppDriver.tap(vouchers.findViewById(R.id.user_voucher_ll_used));
        assertShown(vouchers, "春茶节 满300减50");
        AppDriver.tap(vouchers.findViewById(R.id.user_voucher_ll_expired));
        assertShown(vouchers, "老客回馈 满50减5");
        AppDriver.tap(vouchers.findViewById(R.id.user_voucher_ll_unused));
        click("满199减20");
        assertShown(mDriver.follow(), "订单满199.00元可用，全场通用", "￥20");
        // a shop's voucher is used in that shop
        click("易武茶人店铺券 满500减50");
        Activity detail = mDriver.follow();
        assertShown(detail, "订单满500.00元可用，限本店");
        AppDriver.tap(detail.findViewById(R.id.user_voucher_tv_to_use));
        // lets ButterKnife's click guard (static) be re-enabled by the main looper before the test ends
        mDriver.idle(100);
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals("MarketProductListActivity 1", shop.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + shop.getStringExtra("Id"));
    }

    /** Followed sellers and their goods. */
    @Test
    public void follows() throws Exception {
        Activity follows = open("我的关注");
        assertShown(follows, "易武茶人", "三十年易武古树茶制作");
        // a finger on the seller's picture and name opens the seller
        View sellerArea = (View) find("易武茶人").getParent();
        assertTrue(sellerArea.findViewById(R.id.user_attention_item_iv_photo).isShown());
        AppDriver.tap(sellerArea);
        Activity seller = mDriver.follow();
        assertEquals("MarketMasterMingXingDetailActivity", seller.getClass().getSimpleName());
        assertShown(seller, "制茶大师·易武茶人", "已关注");
        seller.finish();
        click("关注动态");
        assertShown(follows, "易武正山古树生茶");
        // a finger on the goods' picture and texts opens the goods
        View goodsArea = (View) find("易武正山古树生茶").getParent();
        assertTrue(goodsArea.findViewById(R.id.user_dynamic_item_iv_pic).isShown());
        AppDriver.tap(goodsArea);
        Activity goods = mDriver.follow();
        assertEquals("ProductDetailActivity", goods.getClass().getSimpleName());
        assertShown(goods, "【2016】易武正山古树生茶", "￥298.00");
    }

    /** My circles by role, my topics, and the news of my circles. */
    @Test
    public void circles() throws Exception {
        Activity circles = open("我的圈子");
        assertShown(circles, "我关注的圈子", "岩茶研习社", "我创建的圈子", "杭州茶友会");
        // a circle opens with its topics
        AppDriver.tap(((View) find("岩茶研习社").getParent()).findViewById(R.id.user_topic_circle_item_rl));
        Activity circle = mDriver.follow();
        assertShown(circle, "岩茶研习社", "今天试了肉桂");
        circle.finish();
        click("我的话题");
        assertShown(circles, "今天试了肉桂");
        click("圈子动态");
        assertShown(circles, "水仙和肉桂怎么选");
    }

    /** My orders by status; confirm the receipt of one. */
    @Test
    public void orders() throws Exception {
        Activity orders = open("待收货");
        assertShown(orders, "订单编号：D20002", "待收货", "确认收货");
        click("确认收货");
        click("确定");
        assertEquals(3, mDriver.mServer.mStore.find("orders", "order_sn", "D20002").get("status").getAsInt());
    }

    /** Feedback with its module, text and a photo; it is refused without a module. */
    @Test
    public void feedback() throws Exception {
        Activity host = open("意见与投诉");
        type(host, R.id.user_complaint_et_msg, "希望增加夜间模式");
        AppDriver.tap(host.findViewById(R.id.user_complaint_tv_commit));
        assertToast("请选择所属板块");
        AppDriver.tap(host.findViewById(R.id.user_complaint_ll_module));
        Activity modules = mDriver.follow();
        click("市集");
        back(modules, host);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver.tap(((ViewGroup) host.findViewById(R.id.user_complaint_cgv_pic)).getChildAt(0).findViewById(R.id.image_item_img_picture));
        answer(host, new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(photo.getPath()))));
        AppDriver.tap(host.findViewById(R.id.user_complaint_tv_commit));
        assertToast("提交成功，感谢您的反馈");
        JsonObject sent = mDriver.mServer.mStore.list("feedback").get(0).getAsJsonObject();
        assertEquals("2 希望增加夜间模式 1", sent.get("type").getAsString() + " " + sent.get("content").getAsString() + " "
                + sent.getAsJsonArray("img").size());
    }

    /** Complaints: an earlier one with its reply, and a new one against a paid order. */
    @Test
    public void complaints() throws Exception {
        Activity host = open("意见与投诉");
        click("订单维权");
        click("收到的茶饼包装破损。");
        assertShown(mDriver.follow(), "已联系卖家补发，请注意查收。");
        AppDriver.tap(host.findViewById(R.id.user_complaint_tv_apply_for));
        Activity apply = mDriver.follow();
        AppDriver.tap(apply.findViewById(R.id.user_complaint_ll_choose_order));
        Activity orders = mDriver.follow();
        List<String> shown = AppDriver.texts(orders.getWindow().getDecorView());
        assertTrue(shown.toString(), !shown.toString().contains("D20001"));
        AppDriver.tap(row("D20003").findViewById(R.id.ll_order_num));
        back(orders, apply);
        type(apply, R.id.user_complaint_et_content, "茶叶受潮");
        // a picked file that is no picture (decoded as a device would): the user is told, and sends the complaint without it
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        File notPicture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.png");
        java.nio.file.Files.write(notPicture.toPath(), "茶叶受潮".getBytes("UTF-8"));
        AppDriver.tap(((ViewGroup) apply.findViewById(R.id.user_complaint_cgv_pic)).getChildAt(0).findViewById(R.id.image_item_img_picture));
        answer(apply, new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(notPicture.getPath()))));
        AppDriver.tap(apply.findViewById(R.id.user_complaint_tv_apply_for));
        assertToast("图片处理失败，请重试");
        AppDriver.tap(((ViewGroup) apply.findViewById(R.id.user_complaint_cgv_pic)).getChildAt(0).findViewById(R.id.image_item_img_reduce));
        AppDriver.tap(apply.findViewById(R.id.user_complaint_tv_apply_for));
        assertToast("提交成功，我们会尽快处理");
        back(apply, host);
        assertShown(host, "茶叶受潮");
    }

    /** My gifts: bought and received. */
    @Test
    public void gifts() throws Exception {
        assertShown(open("我的礼品"), "我购买的", "我收到的", "暂无记录");
    }

    /** My favourites of a kind. */
    private int favourites(String type) {
        int n = 0;
        for (com.google.gson.JsonElement f : mDriver.mServer.mStore.list("favorites")) {
            n += f.getAsJsonObject().get("uid").getAsString().equals("1001") && f.getAsJsonObject().get("type").getAsString().equals(type) ? 1 : 0;
        }
        return n;
    }

    private JsonObject user() {
        return mDriver.mServer.mStore.find("users", "uid", "1001");
    }

    /** Starts the main screen and opens the user centre with its user button. */
    private Activity centre() throws Exception {
        Activity main = mDriver.launch(MainActivity.class, new Intent());
        AppDriver.tap(main.findViewById(R.id.common_search_header_btn_user));
        return mDriver.follow();
    }

    /** Opens one of the user centre's modules (scrolling its menu to it). */
    private Activity open(String module) throws Exception {
        ListView menu = centre().findViewById(R.id.user_info_lv);
        find("我的订单");
        for (int i = 1; i < menu.getCount() && find(menu, module) == null; i++) {
            menu.setSelection(i);
            mDriver.idle(200);
        }
        click(module);
        return mDriver.follow();
    }

    /** The list row that shows this text. */
    private View row(String text) throws Exception {
        View v = find(text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String texts(View v, int index) {
        return AppDriver.texts(v).get(index);
    }

    /** Answers the activity that a screen started for a result, as that screen (or another app) would. */
    private void answer(Activity a, Intent data) {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        mDriver.idle(400);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private void back(Activity from, Activity to) {
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        mDriver.idle(400);
    }

    private void type(Activity a, int id, String text) {
        View view = a.findViewById(id);
        ((EditText) (view instanceof CustomEditText ? ((CustomEditText) view).getEtText() : view)).setText(text);
    }

    /** Clicks the shown view with this text, in any window (dialogs and pop-ups too); a list row by its row. */
    private void click(String text) throws Exception {
        View view = find(text);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                AppDriver.tap(v);
                break;
            } else if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                AppDriver.tapItem(list, position);
                break;
            }
        }
        mDriver.idle(600);
    }

    /** The shown view with this text, waiting up to three seconds for it (the answer may still be on its way). */
    private View find(String text) throws Exception {
        for (int tries = 0; tries < 15; tries++) {
            for (View root : windows()) {
                View found = find(root, text);
                if (found != null) {
                    return found;
                }
            }
            mDriver.idle(200);
        }
        throw new AssertionError("not shown: " + text);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The windows shown, topmost first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global));
        Collections.reverse(roots);
        return roots;
    }

    /** Waits up to three seconds for this toast. */
    private void assertToast(String text) {
        for (int tries = 0; tries < 15 && !text.equals(ShadowToast.getTextOfLatestToast()); tries++) {
            mDriver.idle(200);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Waits up to three seconds for these texts on the screen. */
    private void assertShown(Activity a, String... texts) {
        List<String> shown = AppDriver.texts(a.getWindow().getDecorView());
        for (int tries = 0; tries < 15 && !shown.containsAll(Arrays.asList(texts)); tries++) {
            mDriver.idle(200);
            shown = AppDriver.texts(a.getWindow().getDecorView());
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }
}
