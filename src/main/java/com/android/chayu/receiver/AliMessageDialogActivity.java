/*
 * Shows an alert built from a push payload passed in the "Msg" extra, then finishes in every path.
 * The payload's top-level "type" picks the flow. Type "3" first unbinds the push account and only
 * on success offers a login screen. Any other type reads button labels from data.popupParam and,
 * on confirm, jumps to the page described by data.jumpParam. AliReceiver starts it either with the
 * raw message content or with a notification's data wrapped as {"data": ...}, which has no type
 * and so takes the popup flow.
 */
package com.android.chayu.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.common.helper.DialogHelper;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class AliMessageDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // transparent host window; only the dialog is visible
        WindowManager.LayoutParams params = window.getAttributes();
        // Plain assignment replaces every existing window flag with just keep-screen-on, instead
        // of adding it to them.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.alpha = 0f;
        window.setAttributes(params);


        Intent intent = getIntent();

        String content = intent.getStringExtra("Msg");

        final JSONObject data = JSONUtil.getStringToJson(content);

        JSONObject json = JSONUtil.getJsonObject(data, "data");

        // The type sits at the top level, beside "data", not inside it; a missing type yields ""
        // and falls to the popup branch.
        String type = JSONUtil.get(data,"type", "");

        if(type.equals("3")){
            // No dialog appears until the unbind callback returns; a failure closes the activity
            // without showing anything.
            PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    String msg = JSONUtil.get(json, "content", "");
                    DialogHelper.customAlert(AliMessageDialogActivity.this, msg, "重新登录", "取消",
                            new DialogHelper.OnAlertConfirmClick() {
                                @Override
                                public void OnClick() {
                                    startActivity(new Intent(AliMessageDialogActivity.this, LoginNewActivity.class));
                                    finish();
                                }
                            }, new DialogHelper.OnAlertConfirmClick() {
                                @Override
                                public void OnClick() {
                                    finish();
                                }
                            });
                }

                @Override
                public void onFailed(String s, String s1) {
                    finish();
                }
            });

        }else{

            JSONObject popup = JSONUtil.getJsonObject(json, "popupParam");

            String title = JSONUtil.get(popup, "title", "");
            String msg = JSONUtil.get(popup, "content", "");
            String btnLeft = JSONUtil.get(popup, "confirm_button", "");
            String btnRight = JSONUtil.get(popup, "cancel_button", "");

            // When both labels are present, a titled two-button dialog is shown; the confirm
            // button navigates and the other just closes.
            if(!TextUtils.isEmpty(btnLeft) && !TextUtils.isEmpty(btnRight)){
                DialogHelper.customAlert(this, title, msg, btnLeft, btnRight,
                        new DialogHelper.OnAlertConfirmClick() {
                            @Override
                            public void OnClick() {
                                JSONObject object = JSONUtil.getJsonObject(json, "jumpParam");
                                CommonToNextActivityUtil.gotoNext(AliMessageDialogActivity.this, object);
                                finish();
                            }
                        }, new DialogHelper.OnAlertConfirmClick() {
                            @Override
                            public void OnClick() {
                                finish();
                            }
                        });
            }else if(!TextUtils.isEmpty(btnLeft) || !TextUtils.isEmpty(btnRight)){

                // With one label, whichever is non-empty becomes the single button: confirm "OK"
                // and cancel "" give a button labelled "OK". This dialog has no title.
                if(!TextUtils.isEmpty(btnLeft)) {
                    btnRight = btnLeft;
                }

                DialogHelper.customAlert(this, msg, btnRight,
                    new DialogHelper.OnAlertConfirmClick() {
                        @Override
                        public void OnClick() {
                            JSONObject object = JSONUtil.getJsonObject(json, "jumpParam");
                            CommonToNextActivityUtil.gotoNext(AliMessageDialogActivity.this, object);
                            finish();
                        }
                    });
            }else{
                // With no labels there is nothing to show, so the transparent activity closes at
                // once.
                finish();
            }
        }





    }
}
