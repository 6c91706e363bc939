package com.android.chayu.ui.product;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.LoginHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the shop tests do on screen: log in, find and tap views by their text, answer dialogs and pop-ups. */
public final class Shop {
    private Shop() {
    }

    /** Logs uid 1001 (茶友小叶) in through account/login, as the app keeps a login. */
    public static void login() {
        LoginHelper.login();
    }

    /** The shown view whose text is exactly this, or null. */
    public static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text; as with a finger, the tap goes to it or the nearest ancestor that takes taps. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppDriver.tap(v);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Types into the shown text field whose hint is this. */
    public static void type(View root, String hint, String text) {
        if (root instanceof EditText && root.isShown() && hint.equals(String.valueOf(((EditText) root).getHint()))) {
            ((EditText) root).setText(text);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                type(((ViewGroup) root).getChildAt(i), hint, text);
            }
        }
    }

    /** Taps the list row that shows this text (as a finger on the row would). */
    public static void clickItem(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        AppDriver.tapItem(list, position);
    }

    /** Lets the app run until the screen shows this text (the server's answer has come), for at most 10 s. */
    public static void waitFor(AppDriver driver, Activity activity, String text) {
        for (int i = 0; i < 50 && !texts(activity).contains(text); i++) {
            driver.idle(200);
        }
    }

    public static String texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    /** The content of the pop-up window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps a button of the dialog shown last. */
    public static void answer(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), button);
    }
}
