/*
 * A horizontal bar of equal-width tabs, one per LevelHolder, where tapping a tab shows that
 * holder's content in a popup anchored below the bar. Callers set the holders with initLevelHolder
 * and then call postInvalidateView to build the tabs. mHolders and mTabs stay index-aligned, and
 * onSelected relies on this to find the tab whose text it replaces. Holders report back through
 * LevelHolder.onSelected, which renames the tab and closes the popup; opening a tab first closes
 * any popup already shown.
 */
package com.android.common.ui.selectmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：每个 LevelHolder 一个标签，点击标签在下方弹出其列表，选中后标签显示所选文字
 */
public class SelectMenuView extends LinearLayout {
    private final List<LevelHolder> mHolders = new ArrayList<LevelHolder>();
    /**
     * Entry i is the tab for mHolders.get(i); both lists are rebuilt together in
     * postInvalidateView.
     */
    private final List<TextView> mTabs = new ArrayList<TextView>();
    private PopupWindow mPopupWindow;

    public SelectMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SelectMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置菜单项，顺序即标签顺序
     */
    public void initLevelHolder(LevelHolder... holders) {
        // Replaces the previous holders rather than appending; the visible tabs change only when
        // postInvalidateView runs.
        mHolders.clear();
        for (LevelHolder holder : holders) {
            mHolders.add(holder);
        }
    }

    /**
     * 按菜单项重建标签
     */
    public void postInvalidateView() {
        removeAllViews();
        mTabs.clear();
        for (final LevelHolder holder : mHolders) {
            TextView tab = new TextView(getContext());
            tab.setText(holder.mTitle);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHolder(holder);
                }
            });
            // Zero width with weight 1 splits the bar evenly, so with three holders each tab gets
            // a third.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
        }
    }

    private void showHolder(LevelHolder holder) {
        dismiss();
        View content = holder.getContentView();
        // The content view may still be attached to an earlier popup's container; it is detached
        // so the new PopupWindow can host it.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // With focusable set to true the popup takes touches and the back key, and with a
        // background and outside touches enabled, a tap outside dismisses it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(this);
    }

    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    void onSelected(LevelHolder holder, String text) {
        int index = mHolders.indexOf(holder);
        // A holder not in the list, or one added after the tabs were built, leaves every tab
        // unchanged, but the popup is still closed.
        if (index >= 0 && index < mTabs.size()) {
            mTabs.get(index).setText(text);
        }
        dismiss();
    }

    /**
     * 菜单项基类：标题与弹出内容
     */
    public abstract static class LevelHolder {
        protected final Context mContext;
        /**
         * The menu this holder reports selections to; mTitle becomes the tab text when the tabs
         * are built.
         */
        private final SelectMenuView mSelectMenuView;
        private String mTitle;

        public LevelHolder(Context context, SelectMenuView selectMenuView) {
            mContext = context;
            mSelectMenuView = selectMenuView;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        protected abstract View getContentView();

        /**
         * 子类在选中后调用：更新标签文字并收起
         */
        protected void onSelected(String text) {
            mSelectMenuView.onSelected(this, text);
        }
    }
}
