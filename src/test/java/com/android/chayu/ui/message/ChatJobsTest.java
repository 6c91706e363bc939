/*
 * Exercises the message centre, system notices, seller chat, conversation list and report screens
 * against the driver's server, confirming what each action sent through the records in
 * mDriver.mServer.mStore. Every test logs in first; replyFromTheOtherSideShowsAtOnce also logs in
 * a second account to act as the peer, and chatWithAnEndedSessionOpensLogin replaces the driver
 * after logging in. Screens are launched directly with intents carrying the extras they read, and
 * the results of pickers, croppers and selectors are fed back with receiveResult. Long-press menus
 * are driven by calling the list's OnItemLongClickListener and clicking items of the latest
 * AlertDialog. The helpers body, menu and lastRow find rows by their content or their last
 * position rather than by a fixed index.
 */
package com.android.chayu.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;
import com.android.chayu.R;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.ui.order.OrderInfoDetailActivity;
import com.android.chayu.ui.user.UserMessageActivity;
import com.android.chayu.ui.user.UserServiceMessageActivity;
import com.android.common.utils.JSONUtil;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The message centre, system notices, report and the customer-service chat, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobsTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    @Test
    public void messageCentreAndNotices() throws Exception {
        // The seed data for this login holds two unread notices and one unread chat.
        LoginHelper.login();
        UserMessageActivity centre = mDriver.launch(UserMessageActivity.class, new Intent());
        // The system count shows "2" before the notices are opened.
        assertEquals("2", text(centre, R.id.user_msg_tv_sys_num));
        AppDriver.tap(centre.findViewById(R.id.user_msg_rl_sys_msg));
        Activity notices = mDriver.follow();
        assertTrue(notices instanceof UserServiceMessageActivity);
        List<String> shown = AppDriver.texts(notices.getWindow().getDecorView());
        // Checks that the activity notice is listed before the shipping notice, and that the
        // refund notice is not listed at all.
        assertTrue(shown.indexOf("茶友圈活动开始啦") < shown.indexOf("您的订单 D20002 已发货"));
        assertFalse(shown.contains("您的退款已完成"));
        // a notice opens what it tells of: the shipped order
        ListView rows = notices.findViewById(R.id.content_view);
        // The list also holds items that are not JSONObject, so each item's type is checked before
        // its "body" is read.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) instanceof JSONObject
                    && "您的订单 D20002 已发货".equals(JSONUtil.get((JSONObject) rows.getItemAtPosition(i), "body", ""))) {
                AppDriver.tapItem(rows, i);
            }
        }
        // shadowOf(notices) sees only activities started from the notices screen.
        Intent order = shadowOf(notices).getNextStartedActivity();
        // Class name and OrderId are joined so one assert checks both.
        assertEquals(OrderInfoDetailActivity.class.getName() + " D20002", order.getComponent().getClassName() + " " + order.getStringExtra("OrderId"));
        // pin the oldest, delete another (the screen reloads without waiting for either answer: open it again)
        menu(notices, "茶友圈活动开始啦", 0);
        menu(notices, "新人优惠券已到账", 1);
        notices = mDriver.launch(UserServiceMessageActivity.class, new Intent());
        // The pinned notice leads, the shipping notice follows, and body returning null for index
        // 2 shows exactly two notices remain.
        assertEquals("茶友圈活动开始啦", body(notices, 0));
        assertEquals("您的订单 D20002 已发货", body(notices, 1));
        assertEquals(null, body(notices, 2));
        // the notices were read: the centre hides its count
        assertEquals(View.GONE, mDriver.launch(UserMessageActivity.class, new Intent())
                .findViewById(R.id.user_msg_tv_sys_num).getVisibility());
        // a notice that jumps to a main tab (the circles) leaves the main screen open on that tab
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        notices = mDriver.launch(UserServiceMessageActivity.class, new Intent());
        rows = notices.findViewById(R.id.content_view);
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) instanceof JSONObject
                    && "茶友圈活动开始啦".equals(JSONUtil.get((JSONObject) rows.getItemAtPosition(i), "body", ""))) {
                AppDriver.tapItem(rows, i);
            }
        }
        mDriver.idle(300);
        // The notices screen finishes while the main screen stays, with radio child 4 of the tab
        // bar checked.
        assertTrue(notices.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(((RadioButton) ((ViewGroup) main.findViewById(R.id.main_tab_rg_menu)).getChildAt(4)).isChecked());
    }

    @Test
    public void chatWithSeller() throws Exception {
        LoginHelper.login();
        // One unread chat before the dialog is opened.
        assertEquals("1", text(mDriver.launch(UserMessageActivity.class, new Intent()), R.id.user_msg_tv_kefu_num));
        // The goods extras make the chat offer a product card that can be sent later.
        ChatActivity chat = mDriver.launch(ChatActivity.class, new Intent().putExtra("Toid", "2001").putExtra("Name", "易武茶人")
                .putExtra("GoodsId", "101").putExtra("Title", "易武正山古树生茶").putExtra("Price", "298.00"));
        mDriver.idle(1000);
        List<String> shown = AppDriver.texts(chat.getWindow().getDecorView());
        // The earlier question is listed before the seller's reply, and a message from another
        // dialog is absent.
        assertTrue(shown.indexOf("请问易武古树生茶还有货吗？") < shown.indexOf("有的，今天下单明天发货。"));
        assertFalse(shown.contains("您的茶已发出"));
        ((EditText) chat.findViewById(R.id.chat_et_content)).setText("好的，我要两饼");
        // an emoji from the smile panel goes into the text as its [s:name] token
        AppDriver.tap(chat.findViewById(R.id.chat_ib_smile));
        mDriver.idle(400);
        ((android.widget.RadioButton) chat.findViewById(R.id.chat_rb_1)).setChecked(true);
        android.widget.GridView emoji = chat.findViewById(R.id.chat_gv_emoji);
        // the panel shows the emoji's picture, not its name
        android.widget.TextView cell = (android.widget.TextView) emoji.getAdapter().getView(0, null, emoji);
        // Empty text and a top drawable: index 1 of getCompoundDrawables is the top one.
        assertTrue(cell.getText().length() == 0 && cell.getCompoundDrawables()[1] != null);
        AppDriver.tapItem(emoji, 0);
        // Built from the item's "val" the same way, so the asserts below do not depend on the
        // emoji chosen.
        String token = "[s:" + JSONUtil.get((JSONObject) emoji.getItemAtPosition(0), "val", "") + "]";
        AppDriver.tap(chat.findViewById(R.id.chat_tv_send));
        mDriver.idle(800);
        // the echo clears the input and adds my message below the card
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_et_content)).getText().toString());
        assertEquals("好的，我要两饼" + token, lastRow(chat).getContent());
        // shown with the emoji's picture in place of its token
        ListView rows = chat.findViewById(R.id.content_view);
        // Builds the last row's view through the adapter so its spans can be read even before
        // layout.
        CharSequence shownText = ((android.widget.TextView) rows.getAdapter().getView(rows.getCount() - 1, null, rows)
                .findViewById(R.id.chat_im_right_tv_title)).getText();
        // One emoji in the text must give exactly one ImageSpan.
        assertEquals(1, ((android.text.Spanned) shownText).getSpans(0, shownText.length(), android.text.style.ImageSpan.class).length);
        // Index 4 is the first record this test adds, after the four already stored.
        JsonObject last = mDriver.mServer.mStore.list("chat_messages").get(4).getAsJsonObject();
        assertEquals("1001 2001 好的，我要两饼" + token, last.get("suid").getAsString() + " " + last.get("touid").getAsString()
                + " " + last.get("content").getAsString());
        // the product card offered on top of the dialog is sent as a goods message
        AppDriver.tap(chat.findViewById(R.id.chat_im_goods_tv_goods_send));
        mDriver.idle(800);
        last = mDriver.mServer.mStore.list("chat_messages").get(5).getAsJsonObject();
        // The stored record's type is "3", while the row's product bean reports type 2; the two
        // are separate fields checked separately.
        assertEquals("3 易武正山古树生茶", last.get("type").getAsString() + " " + last.getAsJsonObject("goods").get("title").getAsString());
        assertEquals("易武正山古树生茶 2", lastRow(chat).getProductBean().getTitle() + " " + lastRow(chat).getProductBean().getType());
        // the seller's phone (chat/seller/index) is dialled after a confirmation
        AppDriver.tap(chat.findViewById(R.id.chat_ib_phone));
        // Confirms the dialog so the dial goes ahead.
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        mDriver.idle(100);
        // The expected tel: data is built from seller 2001's mobile in the store, so no number is
        // written into the test.
        assertEquals("tel:" + mDriver.mServer.mStore.find("sellers", "uid", "2001").get("mobile").getAsString(),
                shadowOf(chat).getNextStartedActivity().getDataString());
        // opening the dialog read it
        assertEquals(View.GONE, mDriver.launch(UserMessageActivity.class, new Intent())
                .findViewById(R.id.user_msg_tv_kefu_num).getVisibility());
    }

    @Test
    public void chatSendsAPhoto() throws Exception {
        LoginHelper.login();
        ChatActivity chat = mDriver.launch(ChatActivity.class, new Intent().putExtra("Toid", "2001").putExtra("Name", "易武茶人"));
        mDriver.idle(800);
        // album pick, then the cropper writes the picture the chat uploads
        AppDriver.tap(chat.findViewById(R.id.chat_ib_image));
        // The image button starts the album pick for a result.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // Returns a content Uri as the picked image, which leads the chat to start the cropper.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        Intent crop = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The crop intent's EXTRA_OUTPUT Uri gives the file the chat reads once cropping returns.
        File cropped = new File(((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // A 40×30 JPEG gives the chat a real picture whose size it can report.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty; the chat takes the picture from the file written above.
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK, new Intent());
        mDriver.idle(1500);
        ChatEntity row = lastRow(chat);
        // Width and height come from the bitmap written above: 40*30.
        assertEquals("image 40*30", row.getMsg() + " " + row.getImgBean().width + "*" + row.getImgBean().height);
        // A src under the server's files/ path shows the upload finished before the message was
        // sent.
        assertTrue(row.getImgBean().getSrc(), row.getImgBean().getSrc().startsWith(mDriver.mServer.baseUrl() + "files/"));
        // The stored image message has type "2".
        assertEquals("2", mDriver.mServer.mStore.list("chat_messages").get(4).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void replyFromTheOtherSideShowsAtOnce() throws Exception {
        // The peer account logs in first only to get its session id; the second login leaves the
        // app running as the default user.
        final String peerSession = LoginHelper.login("13800000002", "puer2024").getData().getSessionid();
        LoginHelper.login();
        ChatActivity chat = mDriver.launch(ChatActivity.class, new Intent().putExtra("Toid", "1002").putExtra("Name", "老茶客"));
        mDriver.idle(800);
        // A raw WebSocket client on the chat server's URL plays uid 1002 replying to the app's
        // user.
        WebSocketClient peer = new WebSocketClient(new URI(mDriver.mServer.mChat.url())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Login is sent before the message so the server knows the sender's session when
                // the message arrives.
                send("{\"type\":\"login\",\"uid\":1002,\"sessionid\":\"" + peerSession + "\"}");
                send("{\"type\":\"send\",\"ruid\":\"1001\",\"content\":\"在的，请问要什么茶？\"}");
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking waits for the handshake; the idle that follows lets the app receive the
        // pushed message.
        peer.connectBlocking();
        mDriver.idle(1000);
        // Closed only after the idle so delivery is not cut short.
        peer.closeBlocking();
        // The last row has type 2 and the peer's text, without the chat being reopened.
        assertEquals("2 在的，请问要什么茶？", lastRow(chat).getType() + " " + lastRow(chat).getContent());
    }

    @Test
    public void conversationsPinAndDeleteOne() throws Exception {
        LoginHelper.login();
        Activity list = mDriver.launch(KefuMessageListActivity.class, new Intent());
        // Conversations arrive over the WebSocket, so this waits for the rows instead of a fixed
        // idle.
        idleForRows(list);
        List<String> shown = AppDriver.texts(list.getWindow().getDecorView());
        // Before pinning, 易武茶人 is listed above 西湖茶庄.
        assertTrue(shown.indexOf("易武茶人") < shown.indexOf("西湖茶庄"));
        assertTrue(shown.contains("有的，今天下单明天发货。"));
        ListView rows = list.findViewById(R.id.kefu_message_lv_list);
        // pin the older dialog: it heads the list, also when the list is opened again
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        // Menu item 0 pins the conversation.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Reopened so the check proves the pin holds across a fresh load.
        list = mDriver.launch(KefuMessageListActivity.class, new Intent());
        idleForRows(list);
        shown = AppDriver.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.indexOf("西湖茶庄") < shown.indexOf("易武茶人"));
        rows = list.findViewById(R.id.kefu_message_lv_list);
        // Position 1 is now the unpinned dialog; menu item 2 deletes it after the confirmation.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        mDriver.idle(800);
        shown = AppDriver.texts(list.getWindow().getDecorView());
        assertFalse(shown.contains("易武茶人"));
        assertTrue(shown.contains("西湖茶庄"));
        // gone for me only: the seller still has the dialog
        assertTrue(mDriver.mServer.mStore.list("chat_messages").get(1).getAsJsonObject().get("hidden").toString().contains("1001"));
    }

    /** The conversations come over the chat's WebSocket, which idle doesn't wait for: idle until two rows are there. */
    private void idleForRows(Activity list) {
        ListView rows = list.findViewById(R.id.kefu_message_lv_list);
        // Polls up to 50 × 200 ms = 10 s, counting a null adapter as not ready; after the cap it
        // returns without failing and the caller's asserts decide.
        for (int wait = 0; wait < 50 && (rows.getAdapter() == null || rows.getAdapter().getCount() < 2); wait++) {
            mDriver.idle(200);
        }
        // A final 800 ms lets the rows finish drawing after the count is reached.
        mDriver.idle(800);
    }

    @Test
    public void bothConversationsPinned() throws Exception {
        LoginHelper.login();
        Activity list = mDriver.launch(KefuMessageListActivity.class, new Intent());
        idleForRows(list);
        // pin the second row twice over: first 西湖茶庄, then, once it heads the list, 易武茶人
        for (int pin = 0; pin < 2; pin++) {
            ListView rows = list.findViewById(R.id.kefu_message_lv_list);
            rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            list = mDriver.launch(KefuMessageListActivity.class, new Intent());
            idleForRows(list);
        }
        List<String> shown = AppDriver.texts(list.getWindow().getDecorView());
        // With both pinned, both dialogs must still be listed.
        assertTrue(shown.toString(), shown.contains("易武茶人") && shown.contains("西湖茶庄"));
    }

    @Test
    public void reportFromChat() throws Exception {
        LoginHelper.login();
        ChatActivity chat = mDriver.launch(ChatActivity.class, new Intent().putExtra("Toid", "2001").putExtra("Name", "易武茶人"));
        AppDriver.tap(chat.findViewById(R.id.chat_ib_report));
        // The report button asks for confirmation first; the positive button opens the report
        // screen.
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        mDriver.idle(100);
        // The cast fails unless the screen opened is ReportActivity.
        ReportActivity report = (ReportActivity) mDriver.follow();
        AppDriver.tap(report.findViewById(R.id.report_btn_commit));
        // Committing with no reason chosen shows this toast and sends nothing.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // the reason comes from the picker
        AppDriver.tap(report.findViewById(R.id.report_tv_title));
        Activity picker = mDriver.follow();
        ListView reasons = picker.findViewById(R.id.select_list_lv_list);
        // Position 3 of the reasons list is the reason expected below.
        AppDriver.tapItem(reasons, 3);
        // Hands the picker's result intent back to the report screen as the result of the picker's
        // request.
        shadowOf(report).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                shadowOf(picker).getResultIntent());
        assertEquals("恶意广告", text(report, R.id.report_tv_title));
        AppDriver.tap(report.findViewById(R.id.report_btn_commit));
        // A reason alone is not enough; empty content gets this toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.report_et_content)).setText("冒充商家发广告");
        // a picture from the selector is uploaded and its address sent with the report
        File photo = new File(report.getFilesDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the first cell of the image grid starts the selector for a result.
        AppDriver.tap(((ViewGroup) report.findViewById(R.id.report_gv_list)).getChildAt(0).findViewById(R.id.image_item_img_picture));
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(photo.getPath()))));
        AppDriver.tap(report.findViewById(R.id.report_btn_commit));
        // Two seconds for the upload and the submission.
        mDriver.idle(2000);
        assertEquals("感谢你提供举报信息，稍后我们会记录并处理", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        JsonObject sent = mDriver.mServer.mStore.list("reports").get(0).getAsJsonObject();
        // cuid is the uid of the seller being chatted with, 2001.
        assertEquals("2001 恶意广告 冒充商家发广告", sent.get("cuid").getAsString() + " "
                + sent.get("reporttype").getAsString() + " " + sent.get("reportcontent").getAsString());
        // The attachment holds the uploaded file's address under /files/.
        assertTrue(sent.get("reportattch").getAsString().contains("/files/"));
    }

    @Test
    public void chatWithAnEndedSessionOpensLogin() throws Exception {
        LoginHelper.login();
        // a new server knows no session: the chat end answers the stored login with "notlogin"
        mDriver.stop();
        mDriver = new AppDriver();
        mDriver.launch(ChatActivity.class, new Intent().putExtra("Toid", "2001").putExtra("Name", "易武茶人"));
        mDriver.idle(800);
        // No tap was needed: the chat screen started the login screen by itself.
        assertTrue(mDriver.follow() instanceof LoginNewActivity);
    }

    /**
     * The last adapter item, cast to ChatEntity; on an empty list the position is -1.
     */
    private static ChatEntity lastRow(Activity chat) {
        ListView list = chat.findViewById(R.id.content_view);
        return (ChatEntity) list.getItemAtPosition(list.getCount() - 1);
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts only JSONObject items, so index counts notices, not other rows; ++seen runs only for
     * JSONObject items because && stops early, and null means fewer than index + 1 notices.
     */
    private static String body(Activity a, int index) {
        ListView list = a.findViewById(R.id.content_view);
        int seen = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof JSONObject && ++seen == index) {
                return JSONUtil.get((JSONObject) list.getItemAtPosition(i), "body", "");
            }
        }
        return null;
    }

    /** Long-presses the notice with the given body and picks the menu item at the given index. */
    private void menu(Activity a, String body, int item) {
        // Long-presses the first notice whose body matches exactly; the loop stops there.
        ListView list = a.findViewById(R.id.content_view);
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            if (o instanceof JSONObject && body.equals(JSONUtil.get((JSONObject) o, "body", ""))) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
                break;
            }
        }
        // Clicks the latest dialog, which the long press above just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // 400 ms for the pin or delete request to be sent.
        mDriver.idle(400);
    }
}
