/*
 * Wraps one websocket connection to the customer-service endpoint. sendWebSocketWorker opens the
 * connection when needed, waits until it is connected, checks the host name for wss, and then
 * sends a JSON text. Replies arrive as Handler messages: the "info" string is parsed and sent by
 * its "type" field to a single OnMessageListener. Most types check "status" and show the server's
 * "msg" as a toast when it is false or missing, and "notlogin" opens the login screen. A reply
 * that arrives before a listener is set is dropped, except for the toasts and the login redirect.
 */
package com.android.chayu.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.chayu.mvp.entity.message.KefuMessageListEntity;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.Constant;

import com.android.chayu.utils.WebSocketWorker;
import com.android.common.helper.UIHelper;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;

import java.net.URI;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.drafts.Draft_17;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHelper {

    private Context mContext;
    public WebSocketWorker webSocketWorker;

    public MessageHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that builds this helper, and
     * every listener callback runs on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            String str = message.getData().getString("info");
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject json = new JSONObject(str);
                    String type = JSONUtil.get(json, "type", "");
                    // Keep-alive pings are ignored before dispatch.
                    if (type.equals("ping")) {
                        return;
                    }
                    switch (type) {
                        case "send":
                            // A missing "status" counts as false, so the reply shows a toast and
                            // is not passed to the listener.
                            if (JSONUtil.get(json, "status", false)) {
                                if (mOnMessageListener != null) {
                                    mOnMessageListener.onSend(json);
                                }
                            } else {
                                UIHelper.showToast(mContext, JSONUtil.get(json, "msg", ""));
                            }
                            break;
                        case "receive":
                            if (JSONUtil.get(json, "status", false)) {
                                if (mOnMessageListener != null) {
                                    mOnMessageListener.onReceive(json);
                                }
                            } else {
                                UIHelper.showToast(mContext, JSONUtil.get(json, "msg", ""));
                            }
                            break;
                        // "records", "contact" and "error" are forwarded without any status check.
                        case "records":
                            if (mOnMessageListener != null) {
                                mOnMessageListener.onRecords(json);
                            }
                            break;
                        case "upload":
                            if (JSONUtil.get(json, "status", false)) {
                                if (mOnMessageListener != null) {
                                    mOnMessageListener.onUpload(json);
                                }
                            } else {
                                UIHelper.showToast(mContext, JSONUtil.get(json, "msg", ""));
                            }
                            break;
                        case "contact":
                            // The whole raw reply, not just a single field, is parsed by Gson into
                            // the contact list entity.
                            KefuMessageListEntity entity = new Gson().fromJson(str, KefuMessageListEntity.class);
                            if (mOnMessageListener != null) {
                                mOnMessageListener.onContact(entity);
                            }
                            break;
                        case "notlogin":
                            mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                            break;
                        case "error":
                            if (mOnMessageListener != null) {
                                mOnMessageListener.onError();
                            }
                            break;
                        case "hasread":
                            if (JSONUtil.get(json, "status", false)) {
                                if (mOnMessageListener != null) {
                                    mOnMessageListener.onHasread();
                                }
                            } else {
                                UIHelper.showToast(mContext, JSONUtil.get(json, "msg", ""));
                            }
                            break;
                        case "dialogdel":
                            if (JSONUtil.get(json, "status", false)) {
                                if (mOnMessageListener != null) {
                                    mOnMessageListener.onDialogdel();
                                }
                            } else {
                                UIHelper.showToast(mContext, JSONUtil.get(json, "msg", ""));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void sendWebSocketWorker(String message) {
        try {
            URI uri = new URI(Constant.Urls.BASE_KEFU);
            // An open worker is reused. A new one is made when there is none or the last one
            // closed or failed to connect, so the next send after a failure tries again.
            if (webSocketWorker == null || !webSocketWorker.isOpen()) {
                webSocketWorker = new WebSocketWorker(uri, new Draft_17(), mHandler);
                // 处理https请求，使用系统默认的证书验证
                if ("wss".equalsIgnoreCase(uri.getScheme())) {
                    // For wss the socket comes from the default SSLSocketFactory, so the
                    // certificate chain is checked against the system trust store. The factory
                    // does not check the host name, which is why the check below runs.
                    webSocketWorker.setSocket(SSLSocketFactory.getDefault().createSocket());
                }
                webSocketWorker.connectBlocking();
                // The worker thread has connected the socket, so the host name is checked against
                // the certificate here, before any message is sent.
                if (webSocketWorker.getSocket() instanceof SSLSocket && !HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(), ((SSLSocket) webSocketWorker.getSocket()).getSession())) {
                    // On a host-name mismatch the connection is closed and the exception is caught
                    // below, so this message is not sent and the next call opens a new connection.
                    webSocketWorker.close();
                    throw new SSLPeerUnverifiedException("Host name does not match certificate");
                }
            }
            // Any exception here or above is only printed, and the message is dropped without
            // telling the caller.
            webSocketWorker.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeWebSocket() {
        // Does nothing when no connection was ever made.
        if (webSocketWorker != null) webSocketWorker.close();
    }

    /**
     * Each callback matches one reply "type" handled by mHandler; onSend, onReceive, onUpload,
     * onHasread and onDialogdel fire only when "status" is true.
     */
    public interface OnMessageListener {
        void onSend(JSONObject json);

        void onReceive(JSONObject json);

        void onRecords(JSONObject json);

        void onContact(KefuMessageListEntity listEntity);

        void onUpload(JSONObject json);

        void onError();

        void onDialogdel();

        void onHasread();
    }

    private OnMessageListener mOnMessageListener;

    /**
     * Only one listener is held, and setting a new one replaces the last.
     */
    public void setOnMessageListener(OnMessageListener onMessageListener) {
        mOnMessageListener = onMessageListener;
    }
}
