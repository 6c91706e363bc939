/*
 * Bridges a WebView's page script to the app. Each @JavascriptInterface method either acts
 * directly, through toasts, the clipboard, starting activities or finishing the host activity, or
 * posts a Message with a fixed what code to the handler. The host screen's handler does the UI
 * work for those codes. The two payment methods fetch order data from a URL supplied in the page's
 * JSON and launch the WeChat or Alipay SDK. After a successful payment they call the matching
 * pay_callback URL and post the reply under code 9994.
 */
package com.android.chayu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.android.chayu.mvp.http.HttpClient;
import com.android.chayu.pay.ali.AliPaymentBuilder;
import com.android.chayu.ui.listener.OnCloseViewListener;
import com.android.chayu.ui.listener.WxPayCallBackListener;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.ui.search.SearchActivity;
import com.android.chayu.utils.Constant;
import com.android.common.helper.StringHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.JSONUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JS回调
 */

public class ObreTo {
    /**
     * Must be an Activity for closeWebView and deleteLastWebView, which cast it.
     */
    private Context mContext;
    /**
     * Set only by the two-argument constructor; every method that posts a Message dereferences it.
     */
    private Handler mHandler;
    /**
     * WeChat API handle created by both constructors, used for the install check and for sending
     * pay requests.
     */
    private IWXAPI mIWXAPI;

    /**
     * Optional; closeView ignores the call while this is null.
     */
    private OnCloseViewListener mOnCloseViewListener = null;
    public void setOnCloseViewListener(OnCloseViewListener onCloseViewListener){
        mOnCloseViewListener = onCloseViewListener;
    }

    //构造JSCallback
    public ObreTo(Context context) {
        this.mContext = context;

        mIWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    //构造JSCallback
    public ObreTo(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;

        mIWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    //设置 JavaScript 方法,为空方法，什么都不干
    @JavascriptInterface
    public void click() {
    }

    //空方法，什么都不干
    public void onJsFunctionCalled(String tag) {
    }

    //设置导航栏名称
    @JavascriptInterface
    public void setNavTitle(String obj){
        // Bridge calls arrive on a WebView background thread, so UI changes are handed to
        // mHandler; code 9999 carries the title string.
        Message msg = new Message();
        msg.what = 9999;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    //设置导航栏分享
    @JavascriptInterface
    public void setNavShare(String obj){
        // Code 9998 passes the raw share string for the handler to parse.
        Message msg = new Message();
        msg.what = 9998;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    //H5支付
    @JavascriptInterface
    public void setH5Pay(String obj){
        Message msg = new Message();
        msg.what = 9997;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    //设置导航下划线
    @JavascriptInterface
    public void setNavBottomLineHidden(boolean obj) {
        // The boolean is boxed into msg.obj, so the handler has to read it back as a Boolean.
        Message msg = new Message();
        msg.what = 9995;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    //跳转页面
    @JavascriptInterface
    public void openPage(String url) {
        // Code 9993 carries the target URL unchanged.
        Message msg = new Message();
        msg.what = 9993;
        msg.obj = url;
        mHandler.sendMessage(msg);
    }

    //关闭Webview
    @JavascriptInterface
    public void closeWebView() {
        // Throws ClassCastException if the bridge was built with a context that is not an
        // Activity.
        Activity activity = (Activity) mContext;
        activity.finish();
    }

    @JavascriptInterface
    public void closeView(int root) {
        // The root value is passed through to the listener unchanged.
        if (mOnCloseViewListener != null) {
            mOnCloseViewListener.OnCloseView(root);
        }
    }

    //关闭一个Webview
    @JavascriptInterface
    public void deleteLastWebView() {
        // Waits 500 ms before finishing, then passes 0 for both transition resources so no exit
        // animation plays.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) mContext;
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }, 500);
    }

    //判断当前网络是否是wifi
    @JavascriptInterface
    public boolean isWifi() {
        // True only when a network is available and that network is Wi-Fi.
        return Constant.isNetworkAvailable(mContext) && Constant.isWifi(mContext);
    }

    //分享数据
    @JavascriptInterface
    public void shareTo(String platform, String shareInfo) {
        Message msg = new Message();
        // The what code is 10000 plus the platform number, so platform "2" gives 10002. A
        // non-numeric platform makes parseInt throw NumberFormatException.
        msg.what = 10000 + Integer.parseInt(platform);
        msg.obj = shareInfo;
        mHandler.sendMessage(msg);
    }

    //显示toast
    @JavascriptInterface
    public void showToast(String msg, String time) {
        // The time argument is ignored; the toast uses whatever duration UIHelper.showToast
        // applies.
        UIHelper.showToast(mContext, msg);
    }

    //登录
    @JavascriptInterface
    public void login() {
        Message msg = new Message();
        // Code 9990 carries no payload; the handler's owner performs the login.
        msg.what = 9990;
        mHandler.sendMessage(msg);
    }

    //复制
    @JavascriptInterface
    public void copyText(String content) {
        StringHelper.copyText(mContext, content);
        UIHelper.showToast(mContext, "复制内容成功");
    }

    //页面大图浏览
    @JavascriptInterface
    public void showPhotoBrowse(String info, int index) {
        JSONArray jsonArray = JSONUtil.getStringToJsonArray(info);
        // An empty array returns without opening the viewer.
        if(jsonArray.length() == 0){
            return;
        }
        List<String> mPhotoListUrlCache = new ArrayList<>();
        for ( int i = 0; i < jsonArray.length(); i++ ) {
            // Each element's url field is collected, with "" when the field is missing, so list
            // positions match array positions and index picks the same photo.
            mPhotoListUrlCache.add(JSONUtil.get(jsonArray.optJSONObject(i), "url", ""));
        }

        Intent intent = new Intent(mContext, ProductPhotoViewActivity.class);
        // The raw cast compiles because the list was created as an ArrayList, which
        // putStringArrayListExtra requires.
        intent.putStringArrayListExtra("PhotoList", (ArrayList) mPhotoListUrlCache);
        intent.putExtra("Position", index);
        mContext.startActivity(intent);
    }

    private boolean isWXAppInstalledAndSupported() {
        return mIWXAPI.isWXAppInstalled();
    }

    //微信支付
    @JavascriptInterface
    public void payForWxpay(String orderInfo) {
        // Stops with a toast before any network call when WeChat is not installed.
        if (!isWXAppInstalledAndSupported()) {
            UIHelper.showToast(mContext, "您还没有安装微信，请先安装微信客户端");
            return;
        }

        JSONObject jsonObject = JSONUtil.getStringToJson(orderInfo);
        // paydoApiUrl serves twice: as the order endpoint, and, with paydo replaced, as the
        // confirmation endpoint. A missing key yields an empty URL.
        final String paydoApiUrl = JSONUtil.get(jsonObject, "paydoApiUrl", "");
        //获取订单信息
        HttpClient.get(paydoApiUrl, new IOAuthCallBack() {
            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, false);
            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = JSONUtil.getStringToJson(content);
                    final int code = JSONUtil.get(jsonObject, "code", 0);
                    final boolean status = JSONUtil.get(jsonObject, "status", false);
                    // Needs both code 200 and status true; any other reply toasts the server's msg
                    // field.
                    if (code == 200 && status) {
                        JSONObject jsonObjectData = JSONUtil.getJsonObject(jsonObject, "data");
                        // PayReq fields come from data.appParameters, and a missing key leaves the
                        // field as an empty string.
                        JSONObject jsonObjectAppParameters = JSONUtil.getJsonObject(jsonObjectData, "appParameters");

                        PayReq req = new PayReq();
                        req.appId = JSONUtil.get(jsonObjectAppParameters, "appid", "");
                        req.partnerId = JSONUtil.get(jsonObjectAppParameters, "partnerid", "");
                        req.prepayId = JSONUtil.get(jsonObjectAppParameters, "prepayid", "");
                        req.nonceStr = JSONUtil.get(jsonObjectAppParameters, "noncestr", "");
                        req.timeStamp = JSONUtil.get(jsonObjectAppParameters, "timestamp", "");
                        req.packageValue = JSONUtil.get(jsonObjectAppParameters, "package", "");
                        req.sign = JSONUtil.get(jsonObjectAppParameters, "sign", "");
                        req.extData = "app data"; // optional

                        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                        mIWXAPI.registerApp(req.appId);
                        // The payment outcome is not returned here; the listener stored in the
                        // WxPayCallBackListener singleton below is what reacts to it.
                        mIWXAPI.sendReq(req);

                        // 用于微信回调
                        WxPayCallBackListener.getInstance().mOnWxPayCallBackListener = new WxPayCallBackListener.OnWxPayCallBackListener() {
                            @Override
                            public void onSuccess() {
                                try {
                                    // 支付成功，通知服务器
                                    HttpClient.get(paydoApiUrl.replace("paydo", "pay_callback"), new IOAuthCallBack() {
                                        @Override
                                        public void onStart() {
                                            UIHelper.showOnLoadingDialog(mContext, false);
                                        }

                                        @Override
                                        public void onSuccess(String content) {
                                            Message msg = new Message();
                                            // Code 9994 hands the confirmation response to the
                                            // host screen.
                                            msg.what = 9994;
                                            msg.obj = content;
                                            mHandler.sendMessage(msg);

                                            UIHelper.hideOnLoadingDialog();
                                        }

                                        @Override
                                        public void onFailue(String errorInfo) {
                                            UIHelper.showToast(mContext, errorInfo);
                                            UIHelper.hideOnLoadingDialog();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailue() {

                            }
                        };
                    } else {
                        UIHelper.showToast(mContext, JSONUtil.get(jsonObject, "msg", ""));
                    }

                    // Runs on both branches, so the loading dialog closes once the order reply is
                    // handled, before WeChat reports any payment result.
                    UIHelper.hideOnLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailue(String errorInfo) {
                UIHelper.showToast(mContext, errorInfo);
                UIHelper.hideOnLoadingDialog();
            }
        });
    }

    //支付宝支付
    @JavascriptInterface
    public void payForAlipay(String orderInfo) {

        //获取订单URL
        JSONObject jsonObject = JSONUtil.getStringToJson(orderInfo);
        // Same contract as the WeChat path: this URL is the order endpoint and, with paydo
        // replaced, the confirmation endpoint.
        final String paydoApiUrl = JSONUtil.get(jsonObject, "paydoApiUrl", "");
        //获取订单信息
        HttpClient.getUrl(paydoApiUrl, new IOAuthCallBack() {
            @Override
            public void onStart() {
                UIHelper.showOnLoadingDialog(mContext, false);
            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSONUtil.getStringToJson(content);
                int code = JSONUtil.get(jsonObject, "code", 0);
                boolean status = JSONUtil.get(jsonObject, "status", false);
                // On code 200 with status true, data.orderString goes to the Alipay SDK. Any other
                // reply only hides the dialog, with no toast.
                if (code == 200 && status) {
                    JSONObject jsonObjectData = JSONUtil.getJsonObject(jsonObject, "data");
                    String orderString = JSONUtil.get(jsonObjectData, "orderString", "");
                    //调起支付宝支付
                    new AliPaymentBuilder(mContext).doPay(orderString, new AliPaymentBuilder.OnAilPaymentCallBackListener() {
                        @Override
                        public void onSuccess(String info) {
                            //返回结果给服务器
                            try {
                                // The SDK result is UTF-8 encoded, then Base64 encoded, then
                                // URL-encoded so that Base64's +, / and = survive as a query
                                // value. The leading & means paydoApiUrl must already carry a
                                // query string.
                                HttpClient.get(paydoApiUrl.replace("paydo", "pay_callback") + "&returnString=" + URLEncoder.encode(new String(Base64.encodeBase64(info.getBytes("UTF-8"))), "UTF-8"), new IOAuthCallBack() {
                                    @Override
                                    public void onStart() {
                                        UIHelper.showOnLoadingDialog(mContext, false);
                                    }

                                    @Override
                                    public void onSuccess(String content) {
                                        Message msg = new Message();
                                        msg.what = 9994;
                                        msg.obj = content;
                                        mHandler.sendMessage(msg);

                                        UIHelper.hideOnLoadingDialog();
                                    }

                                    @Override
                                    public void onFailue(String errorInfo) {
                                        UIHelper.showToast(mContext, errorInfo);
                                        UIHelper.hideOnLoadingDialog();
                                    }
                                });
                            } catch (UnsupportedEncodingException e) {
                                // Declared by getBytes and URLEncoder.encode, but UTF-8 is always
                                // supported, so this branch does not run in practice.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailue() {

                        }
                    });
                }
                // Hides the dialog opened in onStart on every reply; the confirmation request
                // opens its own.
                UIHelper.hideOnLoadingDialog();
            }

            @Override
            public void onFailue(String errorInfo) {
                UIHelper.showToast(mContext, errorInfo);
                UIHelper.hideOnLoadingDialog();
            }

        });
    }

    //显示支付弹窗
    @JavascriptInterface
    public void showPay(String info) {
        Message msg = new Message();
        // Code 9991 passes the page's payment info so the handler can show the pay dialog.
        msg.what = 9991;
        msg.obj = info;
        mHandler.sendMessage(msg);
    }

    //支付成功
    @JavascriptInterface
    public void paySuccess() {
        Message msg = new Message();
        // Code 9996 carries no payload.
        msg.what = 9996;
        mHandler.sendMessage(msg);
    }

    //显示搜索
    @JavascriptInterface
    public void showSearch(int index) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        // index is passed through unchanged as SearchActivity's Type extra.
        intent.putExtra("Type", index);
        mContext.startActivity(intent);
    }

    //播放视频
    @JavascriptInterface
    public void playVideo(String url) {
        Message msg = new Message();
        // Code 9992 carries the video URL for the host screen to play.
        msg.what = 9992;
        msg.obj = url;
        mHandler.sendMessage(msg);
    }
}
