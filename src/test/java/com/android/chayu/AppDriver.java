package com.android.chayu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.chayu.mvp.RetrofitService;
import com.android.common.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Runs the app in Robolectric against stubs/server: starts activities as Android would and waits for answers. */
public class AppDriver {
    public final StubServer mServer;
    private final List<ActivityController<?>> mControllers = new ArrayList<>();
    private int mShots;

    public AppDriver() throws Exception {
        mServer = new StubServer();
        BaseApplication.setBaseUrl(mServer.start());
        // the chat end runs on its own port (see stubserver.ChatSocket)
        com.android.chayu.utils.Constant.Urls.BASE_KEFU = mServer.mChat.url();
        // the app's Retrofit client is a static singleton holding the base URL: drop the one of an earlier test
        java.lang.reflect.Field client = RetrofitService.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        // the double-tap guard keeps the last click time in a static field, while the clock starts again with each test
        java.lang.reflect.Field lastClick = com.android.chayu.ui.listener.OnMultiClickListener.class
                .getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // so does ButterKnife's: its switch back on is posted to a main looper that a test may leave unrun
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // the app's own HTTP client, whose calls in flight idle() waits for
        RetrofitService.getInstance(RuntimeEnvironment.getApplication());
    }

    public void stop() {
        for (ActivityController<?> c : mControllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that finished itself is already gone
            }
        }
        mServer.stop();
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        idle(300);
        return controller.get();
    }

    /** Starts the activity that the app asked for last (Android would), or returns null when none was asked for. */
    @SuppressWarnings("unchecked")
    public Activity follow() throws ClassNotFoundException {
        Intent next = null;
        Intent i;
        Application app = RuntimeEnvironment.getApplication();
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            next = i;
        }
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(type, next);
    }

    /** Hands the result a finished activity set back to the activity that started it for a result (Android would). */
    public void result(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle(300);
    }

    /**
     * Lets the main looper run (timers included) for the given time, while the server answers on its threads; on a
     * loaded machine it goes on (bounded) until the app's requests in flight have been answered.
     */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        int extra = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end
                || RetrofitService.mClient.dispatcher().runningCallsCount() > 0 && extra++ < 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a finger would: refuses one that isn't shown or has no size. */
    public static void tap(View view) {
        shown(view);
        view.performClick();
    }

    /** Taps the shown view with this id (pages of a pager may hold hidden copies); false when none is shown. */
    public static boolean tap(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            tap(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row of a list or grid at this position (headers counted) as a finger would. */
    public static void tapItem(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            // a finger scrolls the row into view first
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        shown(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static void shown(View view) {
        // a finger taps what the screen shows: let the pending layout pass run first
        shadowOf(Looper.getMainLooper()).idle();
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a finger can't tap " + (view == null ? "a row that isn't laid out"
                    : view + " (shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight() + ")"));
        }
    }

    /** The text of the H5 page at url as a WebView would get it; fails unless the server answers it as an HTML page. */
    public String page(String url) throws java.io.IOException {
        okhttp3.Response answer = RetrofitService.mClient.newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        String type = answer.header("Content-Type", "");
        if (answer.code() != 200 || !type.startsWith("text/html")) {
            throw new AssertionError(url + " answers " + answer.code() + " " + type);
        }
        return org.jsoup.Jsoup.parse(answer.body().string()).body().text();
    }

    /** The texts shown on screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Writes the window to target/screens/NN-name.png. */
    public File screenshot(View decor, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshotDir", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++mShots, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The records of a stored list that carry the given key (a list may hold other areas' records too). */
    public com.google.gson.JsonArray records(String list, String key) {
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : mServer.mStore.list(list)) {
            if (e.getAsJsonObject().has(key)) {
                out.add(e);
            }
        }
        return out;
    }
}
