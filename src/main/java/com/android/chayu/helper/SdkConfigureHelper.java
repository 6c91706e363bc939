/*
 * Initializes the analytics, push and sharing SDKs once per process. A synchronized static flag
 * makes every later call return immediately. The flag is set before any SDK call, so a second call
 * returns even if the first did not finish.
 */
package com.android.chayu.helper;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

/**
 * 第三方 SDK 初始化，用户同意隐私政策后才调用；每个进程只初始化一次
 */
public class SdkConfigureHelper {
    private static final String TAG = "SdkConfigureHelper";
    private static boolean sIsInit;

    public static synchronized void initSdk(Application application) {
        if (sIsInit) {
            return;
        }
        // Set before the SDK calls. Because the method is synchronized, concurrent callers wait
        // and then find the flag already true.
        sIsInit = true;
        // 友盟：AppKey 与渠道传 null，由 SDK 读清单 meta-data UMENG_APPKEY / UMENG_CHANNEL
        UMConfigure.init(application, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 页面名由各页面的 getAnalyticsTracker 手动上报
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        // 阿里云推送
        PushServiceFactory.init(application);
        // The registration result is only logged; nothing here waits for it or acts on it.
        PushServiceFactory.getCloudPushService().register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "push register: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "push register failed: " + errorCode + " " + errorMessage);
            }
        });

        // 友盟分享：取得实例即完成初始化
        UMShareAPI.get(application);
    }
}
