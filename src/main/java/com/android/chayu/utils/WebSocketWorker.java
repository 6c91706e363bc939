/*
 * Wraps each text frame in a Message whose Bundle holds it under "info" and sends it to the given
 * Handler, so frames are handled on the Handler's thread. Errors travel the same path as a
 * synthetic frame.
 */
package com.android.chayu.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 客服聊天的 WebSocket 连接：收到的每一帧文字放在 Bundle 的 "info" 里交给 Handler；
 * 连接出错时交一帧 {"type":"error"}
 */
public class WebSocketWorker extends WebSocketClient {
    private Handler mHandler;

    public WebSocketWorker(URI serverUri, Draft draft, Handler handler) {
        super(serverUri, draft);
        mHandler = handler;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        Message msg = mHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("info", message);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        // Because the error reuses onMessage, the Handler tells errors from chat frames only by
        // the type field in the text.
        onMessage("{\"type\":\"error\"}");
    }
}
