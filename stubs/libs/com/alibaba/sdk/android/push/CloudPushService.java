// Stand-in for the Aliyun push SDK (not served by any registry): no push server is reached; bindings are kept here and every call succeeds on the main thread.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class CloudPushService {

    private final Set<String> mTags = new LinkedHashSet<>();
    private String mAccount;

    public void register(Context context, CommonCallback callback) {
        succeed(callback, "registered");
    }

    public void bindAccount(String account, CommonCallback callback) {
        mAccount = account;
        succeed(callback, account);
    }

    public void unbindAccount(CommonCallback callback) {
        succeed(callback, mAccount);
        mAccount = null;
    }

    // target 1 表示设备；alias 不保存
    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        mTags.addAll(Arrays.asList(tags));
        succeed(callback, mTags.toString());
    }

    // callback 可以为 null
    private void succeed(final CommonCallback callback, final String response) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }
}
