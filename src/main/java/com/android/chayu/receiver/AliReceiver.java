/*
 * Receives Alibaba cloud push callbacks and turns them into app actions. A notification whose
 * data.popupParam.is_popup is 1 opens AliMessageDialogActivity, and tapping a notification
 * navigates through its jumpParam. Pass-through messages are dispatched on their top-level "type".
 * Type "2" forwards a tip count to the listeners held by AliReceiverListener, "3" hands the
 * content to the dialog activity, and "4" triggers the refresh callbacks on ZhouchouListener's
 * registered listener. The remaining callbacks only log.
 */
package com.android.chayu.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.ui.listener.ZhouchouListener;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.utils.JSONUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AliReceiver extends MessageReceiver{

    public static final String REC_TAG = "AliReceiver";

    //消息接收部分的LOG_TAG

    /***
     * 通知到达时回调，需要弹窗时打开对话框页面
     * @param context 上下文
     * @param title   标题
     * @param summary 内容
     * @param extraMap 额外字段Map
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        if(extraMap != null) {
            String msg  = extraMap.get("data");

            // The "data" extra is a JSON string. It is rewrapped as {"data": ...} so the dialog
            // activity finds it under the same key as pass-through messages, with no "type", which
            // steers it to the popup flow.
            final JSONObject data = JSONUtil.getStringToJson(msg);

            JSONObject object = new JSONObject();

            try {
                object.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject json = JSONUtil.getJsonObject(data, "popupParam");

            // Defaulting to 0 means a missing popupParam or flag shows no dialog.
            int is_popup = JSONUtil.get(json, "is_popup", 0);

            if(is_popup == 1){
                Intent intent = new Intent(context, AliMessageDialogActivity.class);
                // A receiver context is not an activity, so starting an activity from it needs
                // NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Msg", object.toString());
                context.startActivity(intent);
            }
        }

    }

    /**
     * 应用内收到通知时回调
     * @param context 上下文
     * @param title   标题
     * @param summary 内容
     * @param extraMap 额外字段Map
     * @param openType 打开类型
     * @param openActivity 打开指定页时的页面路径
     * @param openUrl 打开的地址
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp \uFF1A  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * 消息到达的回调
     * @param context 上下文
     * @param cPushMessage 消息实体
     */

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        JSONObject msgData = JSONUtil.getStringToJson(cPushMessage.getContent());
        JSONObject data = JSONUtil.getJsonObject(msgData, "data");

        // Both the parsed message and its "data" object must exist; otherwise the message is
        // dropped, even for type "4", which never reads data.
        if(msgData == null || data == null){
            return;
        }

        String type = JSONUtil.get(msgData,"type", "");

        switch (type){

            case "2":

                LoginEntity mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(context, "LoginEntity", LoginEntity.class);

                // Tips are forwarded only when a stored login entity reports a logged-in status.
                if(mLoginEntity != null && mLoginEntity.isStatus()) {

                    int tip = JSONUtil.get(data, "tip", 0);

                    // The same (2, tip) pair goes to both singleton slots, each only if a listener
                    // is registered there.
                    if(AliReceiverListener.getInstance().mReceiverListener != null){
                        AliReceiverListener.getInstance().mReceiverListener.receiver(2, tip);
                    }

                    if(AliReceiverListener.getUserInstance().mOnAliUserReceiverListener != null){
                        AliReceiverListener.getUserInstance().mOnAliUserReceiverListener.receiver(2, tip);
                    }

                }

                break;

            case "3":

                Intent intent = new Intent(context, AliMessageDialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The raw content keeps its top-level type "3", so the dialog activity runs its
                // unbind-and-relogin flow.
                intent.putExtra("Msg", cPushMessage.getContent());
                context.startActivity(intent);

                break;

            case "4":

                // Both refresh calls run only when a listener is set; the detail refresh receives
                // the whole raw content string.
                if(ZhouchouListener.getInstance().mOnZhouchouListener != null){
                    ZhouchouListener.getInstance().mOnZhouchouListener.onRefershList();
                    ZhouchouListener.getInstance().mOnZhouchouListener.onRefershDetail(cPushMessage.getContent());
                }

                break;
        }

    }

    /**
     * 通知被打开时回调，跳转到指定页面
     * @param context 上下文
     * @param title   标题
     * @param summary 内容
     * @param extraMap {"data":"json格式内容"}
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        if(extraMap != null){
            JSONObject msg = JSONUtil.getStringToJson(extraMap);

            if(msg == null){
                return;
            }

            // The "data" field holds JSON as a string, so it is parsed a second time; a missing
            // field is first read as "".
            msg = JSONUtil.getStringToJson(JSONUtil.get(msg, "data", ""));

            if(msg == null){
                return;
            }

            JSONObject popupParam = JSONUtil.getJsonObject(msg, "popupParam");

            // A popupParam object must be present even though only jumpParam is used for the jump.
            if(popupParam == null){
                return;
            }

            JSONObject jumpParam = JSONUtil.getJsonObject(msg, "jumpParam");

            CommonToNextActivityUtil.gotoNext(context, jumpParam);

        }

    }

    /**
     * 通知被删除时回调
     * @param messageId 通知的id
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved \uFF1A " + messageId);
    }

    /**
     * 无动作通知被点击时回调
     * @param context 上下文
     * @param title   标题
     * @param summary 内容
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction \uFF1A  : " + title + " : " + summary + " : " + extraMap);
    }
}
