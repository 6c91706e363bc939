/*
 * Drives device-level jobs through AppDriver against the stub server: screenshot detection and
 * sharing, push messages and notifications, the forced update download, the photo picker, and the
 * photo viewer. The nested Media provider stands in for the device media store under the "media"
 * authority and lists the pictures that picture() writes. Its rows are static, so setUp clears
 * them, registers the provider, mounts external storage and grants read access before each test.
 * Each test launches screens with mDriver and reads started activities through mDriver.follow() or
 * ShellJobsTest.next(). tearDown stops the driver.
 */
package com.android.chayu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chayu.receiver.AliMessageDialogActivity;
import com.android.chayu.selectorphoto.SelectorPhotoActivity;
import com.android.chayu.selectorphoto.SelectorPhotoAdapter;
import com.android.chayu.selectorphoto.SelectorPhtoShowActivity;
import com.android.chayu.service.DownloadService;
import com.android.chayu.service.ScreenShortService;
import com.android.chayu.ui.activity.ScreenShortActivity;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.ui.zhongchou.ZhongChouActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Screenshot sharing, push messages, the update download, the photo picker and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlatformJobsTest {
    /**
     * Created fresh for each test and stopped in tearDown. Its mServer.mStore is the stub server's
     * data, which tests edit before the app fetches it.
     */
    private AppDriver mDriver;
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
        // ROWS is static and outlives each test, so pictures from an earlier test would otherwise
        // show up here.
        Media.ROWS.clear();
        // "media" is MediaStore's authority, so the app's queries on MediaStore image URIs land on
        // the Media provider below.
        Robolectric.setupContentProvider(Media.class, "media");
        // The picker and the screenshot watcher read external storage, which must be mounted and
        // readable for their queries to return rows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /**
     * A new picture whose path is under Screenshots makes the app open a preview offering it for
     * sharing. A camera photo does not.
     */
    @Test
    public void takenScreenImageIsOfferedForSharing() throws Exception {
        mDriver.launch(MainActivity.class, new Intent());
        // This relies on launching the main screen starting the screenshot service first. The
        // service is then built and started by hand so it registers its media observer.
        Intent service = shadowOf(mApp).getNextStartedService();
        Robolectric.buildService(ScreenShortService.class, service).create().startCommand(0, 1);
        String shot = picture("Pictures/Screenshots/Screenshot_20260101-101010.png");
        // The change notification on the external images URI is what wakes the watcher, and
        // writing the file alone is not enough. The idle gives its query time to run.
        mApp.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        mDriver.idle(200);
        Activity preview = mDriver.follow();
        assertEquals(ScreenShortActivity.class, preview.getClass());
        assertEquals(shot, preview.getIntent().getStringExtra("ImagePath"));
        AppDriver.tap(preview.findViewById(R.id.screen_short_tv_share));
        PopupWindow panel = shadowOf(mApp).getLatestPopupWindow();
        AppDriver.tap(panel.getContentView().findViewById(R.id.popup_window_share_txt_wechat));
        mDriver.idle(300);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // a photo that is no screenshot is not offered
        picture("DCIM/Camera/IMG_0001.jpg");
        mApp.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        mDriver.idle(200);
        assertEquals(null, ShellJobsTest.next());
    }

    /**
     * Covers the push message types, a notification that asks for a pop-up, and a tapped
     * notification. The login comes first because the message types act on a signed-in user.
     */
    @Test
    public void pushMessagesOfEachType() throws Exception {
        LoginHelper.login();
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        // A type 2 message sets the unread tip: a count of 3 shows the red dot in the search
        // header, and 0 hides it.
        message("{\"type\":\"2\",\"data\":{\"tip\":3}}");
        assertTrue(main.findViewById(R.id.common_search_header_iv_red_dian).isShown());
        message("{\"type\":\"2\",\"data\":{\"tip\":0}}");
        assertFalse(main.findViewById(R.id.common_search_header_iv_red_dian).isShown());

        // crowdfunding list refreshes when a project changes
        Activity list = mDriver.launch(ZhongChouActivity.class, new Intent());
        // The project's title is changed in the server store before the type 4 message for its id.
        // The list can only show the new title by fetching again.
        JsonObject project = mDriver.mServer.mStore.list("zhongchou").get(0).getAsJsonObject();
        project.addProperty("title", "易武古树春茶众筹 第二期");
        message("{\"type\":\"4\",\"data\":{\"id\":\"" + project.get("id").getAsString() + "\"}}");
        mDriver.idle(1000);
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).toString().contains("易武古树春茶众筹 第二期"));

        // signed in elsewhere: the account is unbound and the user is asked to sign in again
        message("{\"type\":\"3\",\"data\":{\"content\":\"您的账号已在其他设备登录\"}}");
        mDriver.follow();
        AlertDialog relogin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号已在其他设备登录", shadowOf(relogin).getMessage().toString());
        AppDriver.tap(relogin.getButton(AlertDialog.BUTTON_POSITIVE));
        mDriver.idle(100);
        assertEquals(LoginNewActivity.class.getName(), ShellJobsTest.next().getComponent().getClassName());

        // a notification that asks for a pop-up, and a tapped notification
        String data = "{\"popupParam\":{\"is_popup\":1,\"title\":\"新品上架\",\"content\":\"明前龙井到货\",\"confirm_button\":\"去看看\","
                + "\"cancel_button\":\"不了\"},\"jumpParam\":{\"type\":\"1006\",\"id\":\"12\"}}";
        HashMap<String, String> extra = new HashMap<>();
        extra.put("data", data);
        mApp.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").putExtra("extraMap", extra));
        mDriver.idle(100);
        assertEquals(AliMessageDialogActivity.class, mDriver.follow().getClass());
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("明前龙井到货", shadowOf(popup).getMessage().toString());
        AppDriver.tap(popup.getButton(AlertDialog.BUTTON_POSITIVE));
        mDriver.idle(100);
        // Confirming the pop-up follows jumpParam, so the next intent carries jump id "12".
        assertEquals("12", ShellJobsTest.next().getStringExtra("Id"));
        // A tapped notification with the same payload skips the dialog and opens the jump's screen
        // directly.
        mApp.sendBroadcast(new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").putExtra("extraMap", extra));
        mDriver.idle(100);
        assertEquals(ArticleDetailActivity.class.getName(), ShellJobsTest.next().getComponent().getClassName());
    }

    /**
     * A min_version of "1.1" makes the update forced. The dialog cannot be dismissed, the download
     * reports progress to the main screen, and the finished package is offered for install.
     */
    @Test
    public void forcedUpdateDownloadsWithProgressThenInstalls() throws Exception {
        JsonObject upgrade = mDriver.mServer.mStore.object("popups").getAsJsonObject("upgrade");
        upgrade.addProperty("min_version", "1.1");
        MainActivity main = mDriver.launch(MainActivity.class, new Intent());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(update).isCancelable());
        AppDriver.tap(update.getButton(AlertDialog.BUTTON_POSITIVE));
        mDriver.idle(100);
        Intent download;
        // Started services are skipped until one is not the screenshot service, since launching
        // the main screen may queue that one first.
        do {
            download = shadowOf(mApp).getNextStartedService();
        } while (download.getComponent().getClassName().equals(ScreenShortService.class.getName()));
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        final List<Integer> progress = new ArrayList<>();
        // Progress arrives as local broadcasts of a Download parcel, so this receiver records each
        // reported percentage in order.
        android.support.v4.content.LocalBroadcastManager.getInstance(mApp).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                progress.add(((com.android.chayu.bean.Download) intent.getParcelableExtra("download")).getProgress());
            }
        }, new android.content.IntentFilter(MainActivity.MESSAGE_PROGRESS));
        // handleIntent runs the download synchronously on this thread. All progress broadcasts
        // have been sent when it returns.
        Robolectric.buildIntentService(DownloadService.class, download).handleIntent();
        mDriver.idle(300);
        // More than five reports ending at 100 shows the file came in steps and not in one jump.
        assertTrue(progress.toString(), progress.size() > 5 && progress.get(progress.size() - 1) == 100);
        assertEquals("下载完成", ((TextView) main.findViewById(R.id.main_progress_txt_detail)).getText().toString());
        assertFalse(main.findViewById(R.id.main_progress_ll).isShown());
        Intent install = ShellJobsTest.next();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's file must be exactly as long as the server's "size" for the
        // package.
        assertEquals(upgrade.get("size").getAsLong(), new File(install.getData().getPath()).length());
        // a package the server no longer has: the download fails and the user is told
        Robolectric.buildIntentService(DownloadService.class, new Intent(mApp, DownloadService.class)
                .putExtra("ApkUrl", mDriver.mServer.baseUrl() + "files/chayu-9.9.apk")).handleIntent();
        mDriver.idle(300);
        assertEquals(-1, (int) progress.get(progress.size() - 1));
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
        // a forced update comes back whenever the pop-ups are asked for again
        com.android.chayu.ui.listener.MainListener.getInstance().mOnMainDialogListener.request();
        mDriver.idle(500);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != update && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * The picker lists all pictures, filters by folder, stops at the "Number" limit of 2, previews
     * a picture, and returns RESULT_OK when done.
     */
    @Test
    public void photosArePickedByFolderUpToTheLimitAndPreviewed() throws Exception {
        // The order in which pictures are added matters. ROWS keeps the newest first, so the grid
        // order is the screenshot, then IMG_0002, then IMG_0001.
        String camera1 = picture("DCIM/Camera/IMG_0001.jpg");
        String camera2 = picture("DCIM/Camera/IMG_0002.jpg");
        String shot = picture("Pictures/Screenshots/Screenshot_1.png");
        Intent pick = new Intent(mApp, SelectorPhotoActivity.class).putExtra("Number", 2);
        SelectorPhotoActivity picker = mDriver.launch(SelectorPhotoActivity.class, pick);
        assertEquals("图片总数：3张", text(picker, R.id.selector_photo_total_count));
        assertEquals("完成0/2", text(picker, R.id.select_photo_txt_right));
        GridView grid = picker.findViewById(R.id.selector_photo_gridView);
        assertEquals(3, grid.getAdapter().getCount());

        AppDriver.tap(picker.findViewById(R.id.selector_photo_rl_bottom));
        ListView folders = ShellJobsTest.find(shadowOf(mApp).getLatestPopupWindow().getContentView(), ListView.class);
        // Folder item 1 is the camera folder, which holds only the two camera pictures.
        AppDriver.tapItem(folders, 1);
        assertEquals("相机", text(picker, R.id.selector_photo_choose_dir));
        assertEquals(2, grid.getAdapter().getCount());
        mDriver.idle(100);
        AppDriver.tap(grid.getChildAt(0).findViewById(R.id.id_item_select));
        AppDriver.tap(grid.getChildAt(1).findViewById(R.id.id_item_select));
        assertEquals("完成2/2", text(picker, R.id.select_photo_txt_right));
        // Selection follows grid order, newest first, and each entry is the path with an extra
        // leading "/" as the adapter records it.
        assertEquals("[/" + camera2 + ", /" + camera1 + "]", SelectorPhotoAdapter.mSelectedImage.toString());
        AppDriver.tap(picker.findViewById(R.id.selector_photo_rl_bottom));
        // Folder item 0 lists all pictures again. Its first cell is the screenshot, and selecting
        // it as a third picture hits the limit, so the toast appears instead.
        AppDriver.tapItem(ShellJobsTest.find(shadowOf(mApp).getLatestPopupWindow().getContentView(), ListView.class), 0);
        mDriver.idle(100);
        AppDriver.tap(grid.getChildAt(0).findViewById(R.id.id_item_select));
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());

        // Tapping the image itself, not its select box, opens the full-screen preview for that
        // path.
        AppDriver.tap(grid.getChildAt(0).findViewById(R.id.id_item_image));
        Activity preview = mDriver.follow();
        assertEquals(SelectorPhtoShowActivity.class, preview.getClass());
        assertEquals("/" + shot, preview.getIntent().getStringExtra("ImagePath"));
        preview.finish();
        AppDriver.tap(picker.findViewById(R.id.select_photo_txt_right));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    /**
     * With storage unmounted the picker shows a toast when it opens. Tapping the folder bar must
     * not close it, even with no folders to list.
     */
    @Test
    public void pickerWithoutMountedStorageStaysOpenWhenItsFolderBarIsTapped() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SelectorPhotoActivity picker = mDriver.launch(SelectorPhotoActivity.class, new Intent(mApp, SelectorPhotoActivity.class));
        assertEquals("暂无外部存储", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(picker.findViewById(R.id.selector_photo_rl_bottom));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void photoViewerSwipesThroughThePhotos() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        // The "!small" suffix on the first name stays part of its URL, so the viewer gets it as it
        // is.
        for (String name : new String[]{"a.jpg!small", "b.jpg", "c.jpg"}) {
            photos.add(mDriver.mServer.baseUrl() + "files/" + name);
        }
        Activity viewer = mDriver.launch(com.android.chayu.ui.product.ProductPhotoViewActivity.class,
                new Intent().putStringArrayListExtra("PhotoList", photos).putExtra("Position", 0));
        assertEquals("1/3", text(viewer, R.id.product_photoview_tv_image_count));
        ((ViewPager) viewer.findViewById(R.id.product_photoview_view_pager_photo)).setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.product_photoview_tv_image_count));
        AppDriver.tap(viewer.findViewById(R.id.product_photoview_icon_back));
        assertTrue(viewer.isFinishing());
    }

    /**
     * Sends a push message as the push SDK's RECEIVE broadcast with type "message", then idles so
     * the app can handle it.
     */
    private void message(String content) {
        mApp.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").putExtra("type", "message").putExtra("content", content));
        mDriver.idle(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A picture saved on the device and added to its media store, as a camera or a screenshot would. */
    private static String picture(String path) throws Exception {
        // Writes a real 36 by 64 PNG so the file exists with a modification time. The new path
        // goes to the front of ROWS, so the store lists it as the newest picture.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Media.ROWS.add(0, file.getPath());
        return file.getPath();
    }

    /** The device's media store: the pictures a test added, newest first. */
    public static class Media extends ContentProvider {
        /**
         * Picture paths, newest first. It is static because the provider instance is created by
         * Robolectric and not by the test.
         */
        static final List<String> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : ROWS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    long time = new File(path).lastModified();
                    row[i] = column.equals("_data") ? path : column.equals("datetaken") ? System.currentTimeMillis()
                            : column.equals("date_added") ? time / 1000 : column.equals("_id") ? ROWS.indexOf(path) : new File(path).getName();
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
