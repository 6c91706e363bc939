/*
 * Static UI helpers for toasts, a loading dialog, an upload-progress dialog, screen metrics and
 * sizing views to their content. The two dialogs and the reusable toast live in static fields, so
 * at most one of each is tracked: showing a loading dialog first hides the tracked one, and the
 * hide methods clear the field. The list and grid height methods measure every adapter row and
 * then apply the total through setLayoutParams, which skips re-layout when the size is unchanged.
 */
package com.android.common.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.common.R;
import com.android.common.ui.OnLoadingDialog;

/**
 * 界面帮助类：提示、加载框、屏幕尺寸、布局参数
 */
public class UIHelper {
    private static OnLoadingDialog sLoadingDialog;
    private static OnLoadingDialog sUpLoadingDialog;
    /**
     * Created from the application context on first use and reused afterwards, so it holds no
     * Activity.
     */
    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        if (context != null) {
            // A null context is ignored rather than passed to Toast.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 带图标的提示（图标在文字上方）
     */
    public static void showToast(Context context, String msg, int iconId) {
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(40, 30, 40, 30);
        text.setBackgroundColor(0xCC000000);
        // The icon is the top compound drawable, drawn above the text at its intrinsic size.
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // setView replaces Toast's default layout with the styled TextView built above.
        toast.setView(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 连续提示时复用同一个 Toast，只更新文字
     */
    public static void showContinuedToast(Context context, String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Reusing the toast updates its text in place instead of queuing another toast behind
            // the first.
            sToast.setText(msg);
        }
        sToast.show();
    }

    public static void showOnLoadingDialog(Context context, String msg) {
        // Hiding first means an earlier loading dialog is dismissed before its reference is
        // replaced.
        hideOnLoadingDialog();
        sLoadingDialog = new OnLoadingDialog(context, msg, R.style.myDialog);
    }

    public static void showOnLoadingDialog(Context context, String msg, boolean isCanExit) {
        hideOnLoadingDialog();
        sLoadingDialog = new OnLoadingDialog(context, msg, isCanExit, R.style.myDialog);
    }

    public static void showOnLoadingDialog(Context context, boolean isCanExit) {
        hideOnLoadingDialog();
        sLoadingDialog = new OnLoadingDialog(context, R.style.myDialog, isCanExit);
    }

    public static void hideOnLoadingDialog() {
        if (sLoadingDialog != null) {
            try {
                sLoadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sLoadingDialog = null;
        }
    }

    /**
     * 上传图片进度框，number 为图片张数
     */
    public static void showOnUpLoadingDialog(Context context, String msg, int number) {
        sUpLoadingDialog = new OnLoadingDialog(context, msg, false, number, R.style.myDialog);
    }

    /**
     * 上传结束：成功时进度走到 100% 后关闭并回调，失败时立即关闭
     */
    public static void hideOnUpLoadingDialog(boolean isCompleted, OnLoadingDialog.OnLoadingListener listener) {
        if (sUpLoadingDialog != null) {
            sUpLoadingDialog.upLoadingDismiss(isCompleted, listener);
            // The field is cleared right after handing off to upLoadingDismiss, so a repeated call
            // does nothing.
            sUpLoadingDialog = null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is looked up by name as a system dimen resource; 0 is returned
        // when no such resource exists.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28 px instead of 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no params yet gets plain ViewGroup.LayoutParams with the requested size.
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else if (params.width != width || params.height != height) {
            // 尺寸不变时不再请求布局，避免在布局回调里反复设置时无限重排
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * 只设置高度
     */
    public static void setLayoutParams(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Keeps the current width, or MATCH_PARENT when the view has no params yet.
        setLayoutParams(view, params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width, height);
    }

    /**
     * 按所有行的高度设置列表高度（嵌套在滚动视图中时用）
     */
    public static void setListViewHeightBasedOnChildren(AbsListView listView) {
        // Grids stack items in rows, so they go to the row-based calculation instead.
        if (listView instanceof GridView) {
            setGrideViewHeightBasedOnChildren((GridView) listView);
            return;
        }
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is created with a null convertView and measured off-screen, so the cost
            // grows with the item count.
            height += measureHeight(adapter.getView(i, null, listView), listView);
        }
        if (listView instanceof ListView && adapter.getCount() > 1) {
            // n rows have n-1 dividers: 4 rows of 50 px with a 2 px divider give 200 + 6 = 206 px
            // before padding.
            height += ((ListView) listView).getDividerHeight() * (adapter.getCount() - 1);
        }
        setLayoutParams(listView, height + listView.getPaddingTop() + listView.getPaddingBottom());
    }

    public static void setGrideViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView == null ? null : gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // A column count below 1 is treated as one column, so the loop step stays positive.
        int columns = Math.max(1, gridView.getNumColumns());
        int height = 0;
        int rows = 0;
        // Each pass covers one row of columns items and keeps the tallest of them: 7 items in 3
        // columns give rows of 3, 3 and 1, so rows ends at 3.
        for (int i = 0; i < adapter.getCount(); i += columns, rows++) {
            int rowHeight = 0;
            for (int j = i; j < i + columns && j < adapter.getCount(); j++) {
                rowHeight = Math.max(rowHeight, measureHeight(adapter.getView(j, null, gridView), gridView));
            }
            height += rowHeight;
        }
        if (rows > 1) {
            // Spacing goes only between rows, so 3 rows add 2 spacings.
            height += gridView.getVerticalSpacing() * (rows - 1);
        }
        setLayoutParams(gridView, height + gridView.getPaddingTop() + gridView.getPaddingBottom());
    }

    private static int measureHeight(View item, View parent) {
        // Before the parent has been laid out its width is 0, so the screen width is used instead.
        int width = parent.getWidth() > 0 ? parent.getWidth() : getScreenWidth(parent.getContext());
        if (parent instanceof GridView) {
            GridView grid = (GridView) parent;
            int columns = Math.max(1, grid.getNumColumns());
            // Without a known column width the share is computed: 1080 px, no padding, 3 columns
            // and 30 px spacing give (1080 - 60) / 3 = 340 px.
            width = grid.getColumnWidth() > 0 ? grid.getColumnWidth()
                    : (width - grid.getPaddingLeft() - grid.getPaddingRight()
                    - grid.getHorizontalSpacing() * (columns - 1)) / columns;
        }
        // wrap_content and match_parent are negative constants, so they fall to UNSPECIFIED and
        // the item reports its natural height.
        ViewGroup.LayoutParams params = item.getLayoutParams();
        // 行布局写明了高度时按该高度
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // AT_MOST lets text wrap within the available width, which keeps the measured height close
        // to what the row will really take.
        item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), heightSpec);
        return item.getMeasuredHeight();
    }
}
