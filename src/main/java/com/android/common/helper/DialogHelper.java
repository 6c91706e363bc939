/*
 * Builds and shows AlertDialogs from a title, message, optional content view, up to two buttons
 * and a cancelable flag. Each public customAlert variant fills in a fixed combination of these and
 * hands it to the private show method, except the item list, which builds its own dialog. Every
 * variant stores the dialog it shows in one shared static field, so closeCustomAlert reaches only
 * the dialog shown most recently. Button callbacks take no arguments, while the item list reports
 * the tapped row through the AdapterView click signature.
 */
package com.android.common.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 确认框帮助类；最近一次显示的确认框可用 closeCustomAlert 关闭
 */
public class DialogHelper {
    /**
     * Holds the dialog last shown by any variant until closeCustomAlert clears it or a newer
     * dialog replaces it.
     */
    private static Dialog sCustomDialog;

    /**
     * 自定义内容、不可取消（内容中的按钮自行处理并调用 closeCustomAlert）
     */
    public static void customAlert(Context context, View view) {
        // No buttons and not cancelable, so back press and outside touches do nothing; the dialog
        // goes away only through closeCustomAlert or through whatever the supplied view does.
        show(context, null, null, view, null, null, null, null, false);
    }

    public static void customAlert(Context context, String msg, OnAlertConfirmClick confirm) {
        customAlert(context, msg, confirm, null);
    }

    public static void customAlert(Context context, String msg, OnAlertConfirmClick confirm, OnAlertConfirmClick cancel) {
        // Two buttons with fixed confirm and cancel labels; a null cancel callback still shows the
        // cancel button, which then only dismisses.
        show(context, null, msg, null, "确定", "取消", confirm, cancel, true);
    }

    /**
     * 单按钮
     */
    public static void customAlert(Context context, String msg, String confirmText, OnAlertConfirmClick confirm) {
        // A null cancel text means show adds no negative button.
        show(context, null, msg, null, confirmText, null, confirm, null, true);
    }

    public static void customAlert(Context context, String msg, String confirmText, String cancelText, OnAlertConfirmClick confirm) {
        show(context, null, msg, null, confirmText, cancelText, confirm, null, true);
    }

    public static void customAlert(Context context, String msg, String confirmText, String cancelText,
                                   OnAlertConfirmClick confirm, OnAlertConfirmClick cancel) {
        show(context, null, msg, null, confirmText, cancelText, confirm, cancel, true);
    }

    public static void customAlert(Context context, String title, String msg, String confirmText, String cancelText,
                                   OnAlertConfirmClick confirm, OnAlertConfirmClick cancel) {
        show(context, title, msg, null, confirmText, cancelText, confirm, cancel, true);
    }

    /**
     * 自定义内容加两个按钮
     */
    public static void customAlert(Context context, String confirmText, String cancelText, View view,
                                   OnAlertConfirmClick confirm, OnAlertConfirmClick cancel) {
        show(context, null, null, view, confirmText, cancelText, confirm, cancel, true);
    }

    /**
     * 强制更新：不可取消
     */
    public static void customCompellentUpdataAlert(Context context, String confirmText, String cancelText, View view,
                                                   OnAlertConfirmClick confirm, OnAlertConfirmClick cancel) {
        // Same as the view-plus-buttons variant except that cancelable is false, so the user has
        // to press one of the buttons.
        show(context, null, null, view, confirmText, cancelText, confirm, cancel, false);
    }

    /**
     * 选项列表，点击后关闭并回调（parent.getItemAtPosition 为选项文字）
     */
    public static void customAlert(Context context, final OnAlertConfirmItemClick itemClick, String... items) {
        // The AlertDialog item list dismisses the dialog by itself after a tap and then runs this
        // listener; sCustomDialog keeps pointing at it until it is replaced or closed.
        sCustomDialog = new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ListView listView = ((AlertDialog) dialog).getListView();
                // getChildAt takes an index among the rows currently laid out, so the first
                // visible position is subtracted: tapping item 12 while rows from 10 are on screen
                // reads child 2. The item index is passed as both position and id.
                itemClick.onItemClick(listView, listView.getChildAt(which - listView.getFirstVisiblePosition()), which, which);
            }
        }).show();
    }

    public static void closeCustomAlert() {
        if (sCustomDialog != null) {
            try {
                // Dismissal is wrapped so that a failure, such as the owning window already being
                // gone, is only printed and callers can close unconditionally.
                sCustomDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even after a failed dismiss, so a second call does nothing.
            sCustomDialog = null;
        }
    }

    /**
     * Title and message are skipped when null or empty, but a button is added whenever its text is
     * non-null, so an empty string still yields a blank button. AlertDialog dismisses the dialog
     * after either button's listener runs.
     */
    private static void show(Context context, String title, String msg, View view, String confirmText, String cancelText,
                             final OnAlertConfirmClick confirm, final OnAlertConfirmClick cancel, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (view != null) {
            // 同一个 View 可能再次弹出，先从上一个窗口移除
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            builder.setView(view);
        }
        if (confirmText != null) {
            builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (confirm != null) {
                        confirm.OnClick();
                    }
                }
            });
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancel != null) {
                        cancel.OnClick();
                    }
                }
            });
        }
        // show creates and displays the dialog in one call, and its return value is what
        // closeCustomAlert later dismisses.
        sCustomDialog = builder.show();
    }

    /**
     * Callback with no arguments; the method name is capitalised, so implementations must override
     * OnClick.
     */
    public interface OnAlertConfirmClick {
        void OnClick();
    }

    /**
     * Adds no methods; onItemClick receives the dialog's ListView, the tapped row's view, and the
     * item index as both position and id.
     */
    public interface OnAlertConfirmItemClick extends AdapterView.OnItemClickListener {
    }
}
