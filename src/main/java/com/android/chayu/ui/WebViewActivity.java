/*
 * Hosts a web page in a WebView and links it to native screens through the ObreTo object, which is
 * exposed to the page as ObretoApp and posts Messages to mHandler. The handler acts on each
 * message code: it sets the title, rebuilds the more-menu, arms a leave-payment confirmation,
 * shows a finish button after payment, loads a pay-success page, switches orientation, opens the
 * cashier or login, and runs shares. Payment results travel as JSON text in a local broadcast, and
 * MyBroadcastReceiver passes them on to the page's payCallBack. Shared-preference flags (IsPayH5,
 * LoginSuccess, LogoutSuccess, IsLoginBack) carry state between this screen, the login screen and
 * the resume, pause and destroy steps.
 */
package com.android.chayu.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.presenter.CashierPresenter;
import com.android.chayu.mvp.presenter.SharePresenter;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.listener.OnCloseViewListener;
import com.android.chayu.ui.listener.ShareListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.user.PhotoHelper;
import com.android.chayu.ui.user.order.UserOrderNewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.Constant;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.base.BaseWebViewActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.StringHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.AppManager;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the photo-cancel listener so that PhotoHelper can call cancel() when the picker is
 * dismissed, which answers the WebView's pending file chooser with null.
 */
public class WebViewActivity extends BaseWebViewActivity implements PhotoHelper.OnPhotoCancelClickListener {

    /**
     * Created in initData with mHandler, so each call the page makes through it reaches this
     * screen as a Message on the thread that built the handler.
     */
    private ObreTo mObreTo;
    /**
     * Raw JSON text from the last share message (codes 10000 to 10006), passed back to the page in
     * shareCallBack; it is null until the first such message arrives.
     */
    private String mShareInfo;
    private PhotoHelper mPhotoHelper;
    /**
     * Rebuilt in three places: in mode 2 by initData and by every URL override, and in mode 3 with
     * share parameters when a 9998 message carries valid JSON.
     */
    private NavBarListPopupWindow mNavBarListPopupWindow;
    /**
     * Stays null when the screen is opened with IsPay true, which is why onDestroy checks it
     * before unregistering.
     */
    private MyBroadcastReceiver myBroadcastReceiver;
    private SharePresenter mSharePersenter;
    /**
     * Set to 9997 once the page marks this screen as a payment page; a later login start then adds
     * the IsPayH5 extra.
     */
    private int mHandlerWhat = 0;
    /**
     * Kept so that onDestroy clears the global share slot only if it still holds this screen's
     * listener and not one set by a newer screen.
     */
    private ShareListener.OnShareListener mOnShareListener;

    @Override
    public String getJavascriptInterfaceName() {
        return "ObretoApp";
    }

    @Override
    public ObreTo getJavascriptInterfaceObject() {
        return mObreTo;
    }

    @Override
    public void onPageFinish(WebView view, String url) {

    }

    @Override
    protected void initData() {
        // Must exist before the addJavascriptInterface call below, because
        // getJavascriptInterfaceObject returns this field.
        mObreTo = new ObreTo(this, mHandler);
        mPhotoHelper = new PhotoHelper(this);
        mPhotoHelper.setOnPhotoCancelClickListener(this);
        mSharePersenter = new SharePresenter(this);
        mBaseWebview.addJavascriptInterface(getJavascriptInterfaceObject(), getJavascriptInterfaceName());
        // The more button shows unless the caller passes IsShowMore as false.
        boolean isShowMore = this.getIntent().getBooleanExtra("IsShowMore", true);
        mBaseWebviewBtnRight.setImageResource(R.mipmap.icon_more);
        mBaseWebviewBtnRight.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBaseWebviewBtnRight, 2);
        //create broadcast: a local one, so only this app's pages can hand in a payment result
        boolean IsPay = this.getIntent().getBooleanExtra("IsPay", false);
        // A screen opened with IsPay true registers no receiver, so it gets no payCallBack from
        // any payment-result broadcast, including the ones it sends itself.
        if (!IsPay) {
            myBroadcastReceiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WebViewActivity.class.getName());
            LocalBroadcastManager.getInstance(this).registerReceiver(myBroadcastReceiver, intentFilter);
        }

        // Sets the global listener slot and the field in one statement; whoever later calls
        // share(type) reports the chosen share type back to the page.
        ShareListener.getInstance().mOnShareListener = mOnShareListener = new ShareListener.OnShareListener() {
            @Override
            public void share(int type) {
                if (mBaseWebview == null)
                    return;

                // mShareInfo is spliced in as raw script text, so a JSON object becomes a JS
                // object literal; for example, type 2 with {"title":"a"} runs
                // shareCallBack(2,{"title":"a"}). With no share info yet, the page gets type 0 and
                // an empty string.
                if (!TextUtils.isEmpty(mShareInfo)) {
                    mBaseWebview.evaluateJavascript("javascript:ObretoApp.shareCallBack(" + type + "," + mShareInfo + ")", null);
                } else {
                    mBaseWebview.evaluateJavascript("javascript:ObretoApp.shareCallBack(0,\"\")", null);
                }

            }
        };
        //页面关闭返回
        mObreTo.setOnCloseViewListener(new OnCloseViewListener() {
            @Override
            public void OnCloseView(int type) {
                // The type counts down from the top of the activity stack, and its sign is
                // ignored. With four activities, type 0 finishes index 3 (the top) and type 1 or
                // -1 finishes index 2.
                Stack<Activity> mActivityStack = AppManager.getAppManager().getActivityStack();
                if (mActivityStack == null)
                    return;

                // A type equal to or larger than the stack size would point below index 0, so
                // nothing is finished.
                if ((mActivityStack.size() - 1 - Math.abs(type)) < 0) {
                    return;
                }
                Activity activity = mActivityStack.get(mActivityStack.size() - 1 - Math.abs(type));
                activity.finish();
                // Turns off the transition animation for the finish.
                overridePendingTransition(0, 0);
            }
        });
        // The base initialization runs last, after the interface is added and the share and close
        // listeners are in place.
        super.initData();
    }

    /**
     * Handles messages posted by the page bridge, keyed by msg.what. msg.obj is a String for every
     * code except 9995, where it is a Boolean. Codes 10000 to 10006 go to the second block below,
     * apart from the if-chain.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9999) {
                //设置title
                mBaseWebviewTxtTitle.setText((String) msg.obj);
            } else if (msg.what == 9998) {
                //右上角更多菜单
                JSONObject jsonObject = JSONUtil.getStringToJson((String) msg.obj);
                if (jsonObject != null) {
                    // Page-supplied share fields replace the menu with a mode-3 one; if the JSON
                    // does not parse, the current menu stays.
                    mNavBarListPopupWindow = new NavBarListPopupWindow(WebViewActivity.this, mBaseWebviewBtnRight, 3);
                    mNavBarListPopupWindow.setShareParameter(jsonObject.optString("thumb"), jsonObject.optString("title"), jsonObject.optString("desc"), jsonObject.optString("url"));
                }
            } else if (msg.what == 9997) {
                // Only the value "1" arms payment mode. It sets the IsPayH5 preference, which
                // onDestroy resets, and which resumeRefreshData also resets when IsLoginBack is
                // set.
                if (msg.obj.equals("1")) {
                    SharedPreferencesUtils.setParameter(WebViewActivity.this, "IsPayH5", true);
                    mHandlerWhat = 9997;
                    //点击返回键弹出确认框
                    mBaseWebviewBtnBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm callback handles leaving the payment; the other button
                            // passes null, so it just closes the dialog and the payment continues.
                            DialogHelper.customAlert(WebViewActivity.this, "\u60a8\u5373\u5c06\u79bb\u5f00\u6536\u94f6\u53f0", "\u786e\u8ba4\u653e\u5f03\u4ed8\u6b3e\uff1f", "\u786e\u8ba4\u79bb\u5f00", "\u7ee7\u7eed\u652f\u4ed8", new DialogHelper.OnAlertConfirmClick() {
                                @Override
                                public void OnClick() {
                                    // These eleven order types open the order list. Every other
                                    // type instead broadcasts a failed result to the registered
                                    // WebView screens.
                                    if (Constant.CashierOrderType.mOrderType == 3 ||
                                            Constant.CashierOrderType.mOrderType == 5 ||
                                            Constant.CashierOrderType.mOrderType == 7 ||
                                            Constant.CashierOrderType.mOrderType == 9 ||
                                            Constant.CashierOrderType.mOrderType == 13 ||
                                            Constant.CashierOrderType.mOrderType == 15 ||
                                            Constant.CashierOrderType.mOrderType == 19 ||
                                            Constant.CashierOrderType.mOrderType == 21 ||
                                            Constant.CashierOrderType.mOrderType == 26 ||
                                            Constant.CashierOrderType.mOrderType == 22 ||
                                            Constant.CashierOrderType.mOrderType == 34) {
                                        startActivity(new Intent(WebViewActivity.this, UserOrderNewActivity.class));
                                    } else {
                                        // Gson turns the map into a JSON object with status false,
                                        // msg, orderSn and orderType, which MyBroadcastReceiver
                                        // then hands to payCallBack.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("status", false);
                                        map.put("msg", "\u652f\u4ed8\u5931\u8d25");
                                        map.put("orderSn", Constant.CashierOrderType.mOrderSn);
                                        map.put("orderType", Constant.CashierOrderType.mOrderType);
                                        Intent intent = new Intent();
                                        intent.setAction(WebViewActivity.class.getName());
                                        intent.putExtra("result", new Gson().toJson(map));
                                        LocalBroadcastManager.getInstance(WebViewActivity.this).sendBroadcast(intent);
                                    }
                                    // This screen finishes one second after the choice, not at
                                    // once.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            WebViewActivity.this.finish();
                                        }
                                    }, 1000);
                                }
                            }, null);
                        }
                    });
                }
            } else if (msg.what == 9996) {
                // Code 9996 swaps the navigation buttons for a single text button. It also
                // broadcasts a success result right away, before that button is tapped.
                mBaseWebviewBtnBack.setVisibility(View.GONE);
                mBaseWebviewBtnClose.setVisibility(View.GONE);
                mBaseWebviewBtnRight.setVisibility(View.GONE);
                mBaseWebviewTxtRight.setVisibility(View.VISIBLE);
                mBaseWebviewTxtRight.setText("\u5b8c\u6210");
                mBaseWebviewTxtRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击完成按钮，调用js方法
                        mBaseWebview.evaluateJavascript("javascript:ObretoApp.payDoneButtonClick()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (value.equals("true")) {

                                }
                            }
                        });
                        // Uses the same eleven order types as the leave-payment dialog. For the
                        // other types, a tap sends a second success broadcast after the one sent
                        // when 9996 arrived.
                        if (Constant.CashierOrderType.mOrderType == 3 ||
                                Constant.CashierOrderType.mOrderType == 5 ||
                                Constant.CashierOrderType.mOrderType == 7 ||
                                Constant.CashierOrderType.mOrderType == 9 ||
                                Constant.CashierOrderType.mOrderType == 13 ||
                                Constant.CashierOrderType.mOrderType == 15 ||
                                Constant.CashierOrderType.mOrderType == 19 ||
                                Constant.CashierOrderType.mOrderType == 21 ||
                                Constant.CashierOrderType.mOrderType == 26 ||
                                Constant.CashierOrderType.mOrderType == 22 ||
                                Constant.CashierOrderType.mOrderType == 34) {
                            startActivity(new Intent(WebViewActivity.this, UserOrderNewActivity.class));
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("status", true);
                            map.put("msg", "\u652f\u4ed8\u6210\u529f");
                            map.put("orderSn", Constant.CashierOrderType.mOrderSn);
                            map.put("orderType", Constant.CashierOrderType.mOrderType);
                            Intent intent = new Intent();
                            intent.setAction(WebViewActivity.class.getName());
                            intent.putExtra("result", new Gson().toJson(map));
                            LocalBroadcastManager.getInstance(WebViewActivity.this).sendBroadcast(intent);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WebViewActivity.this.finish();
                            }
                        }, 1000);
                    }
                });
                //通知支付成功
                Map<String, Object> map = new HashMap<>();
                map.put("status", true);
                map.put("msg", "\u652f\u4ed8\u6210\u529f");
                map.put("orderSn", Constant.CashierOrderType.mOrderSn);
                map.put("orderType", Constant.CashierOrderType.mOrderType);
                Intent intent = new Intent();
                intent.setAction(WebViewActivity.class.getName());
                intent.putExtra("result", new Gson().toJson(map));
                LocalBroadcastManager.getInstance(WebViewActivity.this).sendBroadcast(intent);
            } else if (msg.what == 9995) {
                // true hides the divider line view; false shows it.
                boolean isProgressBar = (Boolean) msg.obj;
                if (isProgressBar) {
                    mBaseWebviewLineView.setVisibility(View.GONE);
                } else {
                    mBaseWebviewLineView.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 9994) {
                //支付结果
                JSONObject payJson = JSONUtil.getStringToJson((String) msg.obj);
                // Loads the pay-success page only when code is 200 and status is true. A missing
                // paySuccessH5Url falls back to an empty string; any other result shows the msg
                // field as a toast.
                int shopCode = JSONUtil.get(payJson, "code", 0);
                boolean shopStatus = JSONUtil.get(payJson, "status", false);
                if (shopCode == 200 && shopStatus) {
                    JSONObject object = JSONUtil.getJsonObject(payJson, "data");
                    String shopPayUrl = JSONUtil.get(object, "paySuccessH5Url", "");
                    mBaseWebview.loadUrl(shopPayUrl);
                } else {
                    UIHelper.showToast(WebViewActivity.this, JSONUtil.get(payJson, "msg", ""));
                }
            } else if (msg.what == 9993) {
                String gotoType = (String) msg.obj;
                // The literal text "undefined" means the page gave no target, so nothing opens.
                if (gotoType.equals("undefined")) {
                    return;
                }
                JSONObject jsonObject = JSONUtil.getStringToJson(gotoType);
                CommonToNextActivityUtil.gotoNext(WebViewActivity.this, jsonObject);
            } else if (msg.what == 9992) {
                String type = (String) msg.obj;
                // "1" switches to landscape and hides the header; any other value restores
                // portrait and shows it.
                if (type.equals("1")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mBaseWebviewRlHeader.setVisibility(View.GONE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mBaseWebviewRlHeader.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 9991) {
                JSONObject payJson = JSONUtil.getStringToJson((String) msg.obj);
                // A missing orderType becomes 0 and a missing orderSn becomes an empty string
                // before the cashier request is made.
                int shopCode = JSONUtil.get(payJson, "orderType", 0);
                String orderSn = JSONUtil.get(payJson, "orderSn", "");
                new CashierPresenter(WebViewActivity.this).getCashierPay(shopCode, orderSn, false);
            } else if (msg.what == 9990) {
                //登录
                Intent intent = new Intent(WebViewActivity.this, LoginNewActivity.class);
                // Tells the login screen this is a payment page; the 9000 result branch in
                // onActivityResult reads the flag back.
                if (mHandlerWhat == 9997) {
                    intent.putExtra("IsPayH5", true);
                }
                startActivityForResult(intent, 9000);
            }

            // The range 10000 to 10006 is inclusive (seven codes). Each code first stores the raw
            // text and sets the share parameters, with each missing field read as an empty string,
            // and then picks the action.
            if (msg.what <= 10006 && msg.what >= 10000) {
                mShareInfo = (String) msg.obj;
                JSONObject object = JSONUtil.getStringToJson((String) msg.obj);
                String mTitle = JSONUtil.get(object, "title", "");
                String mImage = JSONUtil.get(object, "thumb", "");
                String mDesc = JSONUtil.get(object, "desc", "");
                String mUrl = JSONUtil.get(object, "url", "");
                mSharePersenter.setShareParameter(mImage, mTitle, mDesc, mUrl);
                switch (msg.what) {
                    case 10000:
                        //弹出分享窗口
                        mSharePersenter.showSharePopupWindow(mBaseWebview);
                        break;
                    case 10001:
                        //微博分享
                        mSharePersenter.shareAction(SHARE_MEDIA.SINA);
                        break;
                    case 10002:
                        //qq分享
                        mSharePersenter.shareAction(SHARE_MEDIA.QQ);
                        break;
                    case 10003:
                        //qq空间分享
                        mSharePersenter.shareAction(SHARE_MEDIA.QZONE);
                        break;
                    case 10004:
                        //微信好友
                        mSharePersenter.shareAction(SHARE_MEDIA.WEIXIN);
                        break;
                    case 10005:
                        //微信朋友圈
                        mSharePersenter.shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 10006:
                        //弹出分享窗口
                        mSharePersenter.setPopupWindow(1);
                        mSharePersenter.showSharePopupWindow(mBaseWebview);
                        break;
                }
            }
        }
    };

    /**
     * Non-static inner class, so each received result goes to this screen's own WebView.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String resultJson = intent.getStringExtra("result");
            if (!TextUtils.isEmpty(resultJson)) {
                // only pass a well-formed JSON object on to the page script
                try {
                    resultJson = new JSONObject(resultJson).toString();
                } catch (JSONException e) {
                    return;
                }
                // For example, a result of {"status":true} runs payCallBack({"status":true}) in
                // the page.
                mBaseWebview.evaluateJavascript("javascript:ObretoApp.payCallBack(" + resultJson + ")", null);
            }
        }
    }

    @Override
    public void uploadPhoto() {
        // Opens the photo picker anchored to the root view; the result returns through
        // onActivityResult with request 100 or 200.
        mPhotoHelper.show(mRootView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the camera (100), album (200), 10001 and login (9000) requests. The two file
        // callbacks are cleared at the end whatever the request, so the next chooser starts fresh.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            //相机返回结果
            mPhotoHelper.openCameraWebViewResult(mFilePathCallbacks, mFilePathCallback);
        } else if (requestCode == 200) {
            //相册
            if (data == null) {
                // With no data, the pending chooser gets null; without that, the page would still
                // be waiting.
                cancel();
                return;
            }
            if (data.getData() != null) {
                mPhotoHelper.openAlbumWebViewResult(mFilePathCallbacks, mFilePathCallback, data.getData());
            } else {
                cancel();
            }
        } else if (requestCode == 10001) {
            // Request 10001 always ends in a cancel.
            cancel();
        } else if (requestCode == 9000) {
            LoginEntity entity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
            if (entity != null && entity.isStatus()) {
                // After login, the stored entity's session id is sent to the page's
                // J_loginCallBack, but only when the entity reports success.
                mBaseWebview.loadUrl("javascript:J_loginCallBack('" + entity.getData().getSessionid() + "')");
            }
            // If the login screen returns IsPayH5, the app jumps to main tab 0 and closes every
            // activity in AppManager's stack.
            if(data != null && data.getBooleanExtra("IsPayH5", false)){
                MainListener.getInstance().mOnMainListener.jump(0);
                AppManager.getAppManager().finishAllActivity();
            }

        }
        mFilePathCallbacks = null;
        mFilePathCallback = null;
    }

    @Override
    public void setCookier(String url) {
        LoginEntity entity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        url = StringHelper.toURLDecoded(url);
        // If decoding gives null, mUrl keeps its previous value.
        if (url == null)
            return;
        if (url.contains("?")) {
            if (entity != null && entity.isStatus()) {
                mUrl = url + "&imei=" + getAppUUID() + "&agent=5&versionName=" + StringHelper.getVersionName(this) + "&sessionid=" + entity.getData().getSessionid();
            } else {
                mUrl = url + "&imei=" + getAppUUID() + "&agent=5&versionName=" + StringHelper.getVersionName(this) + "&sessionid=";
            }
        } else {
            if (entity != null && entity.isStatus()) {
                mUrl = url + "?imei=" + getAppUUID() + "&agent=5&versionName=" + StringHelper.getVersionName(this) + "&sessionid=" + entity.getData().getSessionid();
            } else {
                mUrl = url + "?imei=" + getAppUUID() + "&agent=5&versionName=" + StringHelper.getVersionName(this) + "&sessionid=";

            }
        }
    }

    private String getAppUUID() {
        // Reads the stored AppUUID, or an empty string if none is stored.
        return (String) SharedPreferencesUtils.getParameter(this, "AppUUID", "");
    }

    private boolean isSameHost(String url, String baseUrl) {
        String decoded = url == null ? null : StringHelper.toURLDecoded(url);
        if (decoded == null || baseUrl == null)
            return false;
        String host = Uri.parse(decoded).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    @Override
    public boolean onShouldOverrideUrlLoading(WebView view, String url) {
        // Each navigation drops share parameters set by 9998 and restores the mode-2 menu;
        // returning false lets the WebView load the URL itself.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBaseWebviewBtnRight, 2);
        return false;
    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // Asks the page's viewDidShow for a JSON reply. Type "1" reloads after a login or logout,
        // type "2" goes back in history or finishes, and any other reply does nothing.
        mBaseWebview.evaluateJavascript("javascript:viewDidShow()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                String type = "";
                String newUrl = "";
                JSONObject object = JSONUtil.getStringToJson(value);
                if (object == null)
                    return;
                type = JSONUtil.get(object, "type", "");
                // Without a url in the reply, the current mUrl is used, which always passes the
                // same-host check.
                newUrl = JSONUtil.get(object, "url", mUrl);
                switch (type) {
                    case "1":
                        //重新刷新
                        boolean isLoginSuccess = (Boolean) SharedPreferencesUtils.getParameter(WebViewActivity.this, "LoginSuccess", false);
                        boolean isLogout = (Boolean) SharedPreferencesUtils.getParameter(WebViewActivity.this, "LogoutSuccess", false);
                        // Both flags are cleared before the reload, so one login or logout causes
                        // at most one reload.
                        if (isLoginSuccess || isLogout) {
                            SharedPreferencesUtils.setParameter(WebViewActivity.this, "LoginSuccess", false);
                            SharedPreferencesUtils.setParameter(WebViewActivity.this, "LogoutSuccess", false);
                            // Pages on another host are not reloaded. For same-host pages,
                            // setCookier rebuilds mUrl with the current session id, and that URL
                            // is then loaded.
                            if (isSameHost(newUrl, mUrl)) {
                                mIsNeedClearHistory = true;
                                setCookier(newUrl);
                                mBaseWebview.loadUrl(mUrl);
                            }
                        }
                        break;
                    case "2":
                        //返回上一页
                        if (mBaseWebview.canGoBack()){
                            mBaseWebview.goBack();
                        }else{
                            finish();
                        }
                        break;
                }

            }
        });
        // Checked right away, without waiting for the script's asynchronous reply.
        boolean isBackLogin = (boolean) SharedPreferencesUtils.getParameter(this, "IsLoginBack", false);
        if (isBackLogin) {
            SharedPreferencesUtils.setParameter(this, "IsPayH5", false);
            SharedPreferencesUtils.setParameter(this, "IsLoginBack", false);
            this.finish();
        }
    }

    @Override
    public void cancel() {
        // Only one callback is answered, and the multi-file one takes priority when both are set.
        if (mFilePathCallbacks != null) {
            // 取消回调
            mFilePathCallbacks.onReceiveValue(null);
            mFilePathCallbacks = null;
        } else if (mFilePathCallback != null) {
            // 取消回调
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        mPhotoHelper.dismissPop();
        if (null != myBroadcastReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver);
        // Identity check, so a newer screen's listener is left in place.
        if (ShareListener.getInstance().mOnShareListener == mOnShareListener)
            ShareListener.getInstance().mOnShareListener = null;
        //重置
        SharedPreferencesUtils.setParameter(this, "IsPayH5", false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flags on pause means only a login or logout that happens while this screen
        // is paused (for example, on the login screen) triggers the reload in resumeRefreshData.
        mIsNeedClearHistory = false;
        SharedPreferencesUtils.setParameter(this, "LoginSuccess", false);
        SharedPreferencesUtils.setParameter(this, "LogoutSuccess", false);
    }
}
