/*
 * Builds a drop-down menu anchored to a view. The constructor takes over the anchor's click
 * listener to show or hide the popup, and refreshItems rebuilds the entries from the current
 * WebView and type. Picking an entry dismisses the popup and then dispatches on the entry's text.
 * Share data is read only when the share entry is picked, so setShareParameter must be called
 * before then.
 */
package com.android.chayu.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.utils.CommonToNextActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角“更多”菜单：点击 anchor 弹出/收起。条目为首页、消息，设置了 WebView 时加刷新，
 * type 不为 2 时加分享（用 setShareParameter 给的内容）。
 */
public class NavBarListPopupWindow extends PopupWindow {

    /**
     * The labels are also the keys that onItemSelected matches, so changing a label changes both
     * what is shown and what is matched.
     */
    private static final String HOME = "首页", MESSAGE = "消息", REFRESH = "刷新", SHARE = "分享";

    private final Activity mActivity;
    private final View mAnchor;
    private final int mType;
    private final ListView mListView;
    private WebView mWebView;
    private String mThumb, mTitle, mDesc, mUrl;

    public NavBarListPopupWindow(Activity activity, View anchor, int type) {
        super(activity);
        mActivity = activity;
        mAnchor = anchor;
        mType = type;
        mListView = new ListView(activity);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the popup is closed before navigation starts or the share
                // panel opens.
                dismiss();
                onItemSelected((String) parent.getItemAtPosition(position));
            }
        });
        setContentView(mListView);
        // 120 dp converted to pixels, e.g. 360 px at density 3.
        setWidth((int) (120 * activity.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and outside-touchable, together with the background set above, let a touch
        // outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        refreshItems();
        // Replaces any click listener already set on the anchor.
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                } else {
                    showAsDropDown(mAnchor);
                }
            }
        });
    }

    public void setShareParameter(String thumb, String title, String desc, String url) {
        mThumb = thumb;
        mTitle = title;
        mDesc = desc;
        mUrl = url;
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
        // Rebuilding the list makes the refresh entry appear as soon as a WebView is set, and
        // disappear if null is passed.
        refreshItems();
    }

    private void refreshItems() {
        List<String> items = new ArrayList<>();
        items.add(HOME);
        items.add(MESSAGE);
        if (mWebView != null) {
            items.add(REFRESH);
        }
        if (mType != 2) {
            items.add(SHARE);
        }
        mListView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, items));
    }

    private void onItemSelected(String item) {
        // Any label other than the first three falls through to share, which is listed only when
        // type is not 2.
        if (HOME.equals(item)) {
            CommonToNextActivityUtil.gotoNextActivity(mActivity, "1001", null);
        } else if (MESSAGE.equals(item)) {
            CommonToNextActivityUtil.gotoNextActivity(mActivity, "2000", null);
        } else if (REFRESH.equals(item)) {
            mWebView.reload();
        } else {
            // 分享面板在用到时才创建；空参数由 SharePresenter 换成默认内容
            SharePresenter sharePresenter = new SharePresenter(mActivity);
            sharePresenter.setShareParameter(mThumb, mTitle, mDesc, mUrl);
            sharePresenter.showSharePopupWindow(mAnchor);
        }
    }
}
