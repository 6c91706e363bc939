// Stand-in for the Aliyun push SDK (not served by any registry): hands out the one CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService sService = new CloudPushService();

    // 原 SDK 在这里读取 AppKey，替身无需配置
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return sService;
    }
}
