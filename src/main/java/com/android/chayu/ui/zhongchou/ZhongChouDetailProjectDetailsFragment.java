/*
 * Shows a project's detail page in a WebView inside a pull-to-refresh layout. bindViewId reads the
 * JSON argument and configures the WebView. initData later parses the JSON and loads the URL held
 * in its content_h5 field. Pull-up loading is disabled, and a pull-down only ends the refresh and
 * asks the screen to scroll to top.
 */
package com.android.chayu.ui.zhongchou;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.listener.ScrollToTopListener;
import com.android.chayu.utils.WebViewHandler;
import com.android.chayu.views.MyCustomPullToRefreshLayout;
import com.android.common.base.BaseRequestFragment;
import com.google.gson.Gson;

public class ZhongChouDetailProjectDetailsFragment extends BaseRequestFragment implements MyCustomPullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.zhongchou_project_details_webview)
    WebView mProjectDetailsWebView;
    @BindView(R.id.myCustmomPullToRefreshLayout)
    MyCustomPullToRefreshLayout myCustomPullToRefreshLayout;
    private ZhongChouDetailEnity mZhongChouDetailEnity;
    private String mDatas;

    public static ZhongChouDetailProjectDetailsFragment newInstance(String datas) {
        ZhongChouDetailProjectDetailsFragment zhongChouDetailProjectFragment = new ZhongChouDetailProjectDetailsFragment();
        Bundle bundle = new Bundle();
        // Uses the key "Datas", unlike the sibling fragments' "Data"; bindViewId reads the same
        // key, so the two must change together.
        bundle.putString("Datas", datas);
        zhongChouDetailProjectFragment.setArguments(bundle);
        return zhongChouDetailProjectFragment;
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this, mView);
        // Pull-up is turned off because there is no paged content, which is why onLoadMore is
        // empty.
        myCustomPullToRefreshLayout.setPullUp(false);
        myCustomPullToRefreshLayout.setOnRefreshListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDatas = arguments.getString("Datas");
        }
        // Settings are applied here, before initData loads the page, so they take effect for that
        // load.
        initWebViewSettings();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.zhongchou_project_details_fragment;
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        // Relies on mDatas from bindViewId; content_h5 is passed directly to the WebView as the
        // URL.
        mZhongChouDetailEnity = new Gson().fromJson(mDatas, ZhongChouDetailEnity.class);
        String content_h5 = mZhongChouDetailEnity.getData().getContent_h5();
        mProjectDetailsWebView.loadUrl(content_h5);
    }

    private void initWebViewSettings() {
        mProjectDetailsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops the load of any page whose certificate fails
                // validation, instead of proceeding.
                sslErrorHandler.cancel();
            }
        });
        mProjectDetailsWebView.getSettings().setAllowFileAccess(true);
        mProjectDetailsWebView.getSettings().setJavaScriptEnabled(true);
        // Pages are fetched from the network rather than the HTTP cache, while DOM storage and
        // databases stay available to the page's scripts.
        mProjectDetailsWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mProjectDetailsWebView.getSettings().setAppCacheEnabled(true);
        mProjectDetailsWebView.getSettings().setDomStorageEnabled(true);
        mProjectDetailsWebView.getSettings().setDatabaseEnabled(true);
        // Mixed content mode exists only from API 21; compatibility mode lets some http resources
        // load inside https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            mProjectDetailsWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mProjectDetailsWebView.getSettings().setBlockNetworkImage(false);
        // A wide viewport combined with overview mode lays the page out at its own viewport width
        // and zooms out to fit the screen.
        mProjectDetailsWebView.getSettings().setUseWideViewPort(true);
        mProjectDetailsWebView.getSettings().setLoadWithOverviewMode(true);
        mProjectDetailsWebView.setVerticalScrollBarEnabled(false);//隐藏滑动条
        mProjectDetailsWebView.setDrawingCacheEnabled(true);
        // Exposes an ObreTo object to page scripts under the name ObretoApp; JavaScript was
        // enabled above so the page can call it.
        mProjectDetailsWebView.addJavascriptInterface(new ObreTo(getActivity(), new WebViewHandler(getActivity())), "ObretoApp");

    }

    @Override
    public void onRefresh(MyCustomPullToRefreshLayout pullToRefreshLayout) {
        myCustomPullToRefreshLayout = pullToRefreshLayout;
        pullToRefreshLayout.refreshFinish(0);
        ScrollToTopListener.getInstance().mOnScrollToTopListener.onScrollToTop();
    }

    @Override
    public void onLoadMore(MyCustomPullToRefreshLayout pullToRefreshLayout) {

    }
}
