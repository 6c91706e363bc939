// Stand-in for the Aliyun push SDK (not served by any registry): turns a push broadcast into the matching callback.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Broadcast extras: "title", "summary", "extraMap" (a HashMap of String), and by action:
 * RECEIVE with "type"="message" and "content" -> onMessage; RECEIVE otherwise -> onNotification,
 * or onNotificationReceivedInApp when "inApp" is true ("openType", "openActivity", "openUrl");
 * NOTIFICATION_OPENED -> onNotificationOpened with extraMap as JSON, or
 * onNotificationClickedWithNoAction when "noAction" is true; NOTIFICATION_REMOVED -> onNotificationRemoved ("messageId").
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        Map<String, String> extraMap = (Map<String, String>) intent.getSerializableExtra("extraMap");
        if (extraMap == null) {
            extraMap = new HashMap<>();
        }
        if (action.equals("com.alibaba.sdk.android.push.RECEIVE")) {
            if ("message".equals(intent.getStringExtra("type"))) {
                onMessage(context, new CPushMessage(intent.getStringExtra("content")));
            } else if (intent.getBooleanExtra("inApp", false)) {
                onNotificationReceivedInApp(context, title, summary, extraMap, intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
            } else {
                onNotification(context, title, summary, extraMap);
            }
        } else if (action.equals("com.alibaba.push2.action.NOTIFICATION_OPENED")) {
            String json = new JSONObject(extraMap).toString();
            if (intent.getBooleanExtra("noAction", false)) {
                onNotificationClickedWithNoAction(context, title, summary, json);
            } else {
                onNotificationOpened(context, title, summary, json);
            }
        } else if (action.equals("com.alibaba.push2.action.NOTIFICATION_REMOVED")) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
