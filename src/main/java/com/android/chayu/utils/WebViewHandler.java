/*
 * Acts on messages whose obj is a JSON string. Code 9993 opens a screen through
 * CommonToNextActivityUtil. Codes 10000 to 10006 set share parameters on the SharePresenter, then
 * show the share popup or share to one platform. Only the two WebView constructors set the
 * presenter, so share codes need one of them.
 */
package com.android.chayu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.common.utils.JSONUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

public class WebViewHandler extends Handler {

    private Context mContext;
    private SharePresenter mSharePersenter;
    private WebView mBaseWebviewOld;
    /**
     * Each WebView constructor fills only its own WebView field and leaves the other null.
     */
    private com.tencent.smtt.sdk.WebView mBaseWebview;


    /**
     * Leaves the presenter null, so only 9993 messages can be handled.
     */
    public WebViewHandler(){}

    public WebViewHandler(Context context, SharePresenter sharePersenter, WebView baseWebview) {
        this.mContext = context;
        this.mSharePersenter = sharePersenter;
        this.mBaseWebviewOld = baseWebview;
    }
    public WebViewHandler(Context context, SharePresenter sharePersenter, com.tencent.smtt.sdk.WebView baseWebview) {
        this.mContext = context;
        this.mSharePersenter = sharePersenter;
        this.mBaseWebview = baseWebview;
    }

    public WebViewHandler(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //跳转页面
        if (msg.what == 9993) {
            String stringJson = (String) msg.obj;
            // The page's literal "undefined" is skipped. obj must be a String, or the cast fails.
            if (stringJson.equals("undefined")) return;
            JSONObject jsonObjectString = JSONUtil.getStringToJson(stringJson);
            CommonToNextActivityUtil.gotoNext(mContext, jsonObjectString);
        }

        //分享
        if (msg.what <= 10006 && msg.what >= 10000) {

            // Missing fields default to empty strings. Parameters are set before every share code,
            // popup included.
            JSONObject result = JSONUtil.getStringToJson((String) msg.obj);
            String sharetitle = JSONUtil.get(result, "title", "");
            String sharethumb = JSONUtil.get(result, "thumb", "");
            String sharedesc = JSONUtil.get(result, "desc", "");
            String shareurl = JSONUtil.get(result, "url", "");
            mSharePersenter.setShareParameter(sharethumb, sharetitle, sharedesc, shareurl);

            // 10001 to 10005 map to Sina, QQ, QZone, WeChat and WeChat Moments.
            switch (msg.what) {
                case 10000:

                        // mBaseWebview is set only by the com.tencent.smtt.sdk constructor. It is
                        // null when the handler is built with an android.webkit WebView, so mBaseWebviewOld is used then.
                        mSharePersenter.showSharePopupWindow(mBaseWebview != null ? mBaseWebview : mBaseWebviewOld);
                    break;
                case 10001:
                    mSharePersenter.shareAction(SHARE_MEDIA.SINA);
                    break;
                case 10002:
                    mSharePersenter.shareAction(SHARE_MEDIA.QQ);
                    break;
                case 10003:
                    mSharePersenter.shareAction(SHARE_MEDIA.QZONE);
                    break;
                case 10004:
                    mSharePersenter.shareAction(SHARE_MEDIA.WEIXIN);
                    break;
                case 10005:
                    mSharePersenter.shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 10006:
                    // Calls setPopupWindow(1) before showing the same popup as 10000, with the
                    // same WebView fallback.
                    mSharePersenter.setPopupWindow(1);
                    mSharePersenter.showSharePopupWindow(mBaseWebview != null ? mBaseWebview : mBaseWebviewOld);
                    break;
            }

        }

    }
}
