// Stand-in for the Umeng share SDK (not served by any registry): third-party sign-in answers with a fixed identity per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    // 授权只给 id 和 token，没有头像，调用方会接着取资料
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 0, listener, identity(activity, platform, false));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, 2, listener, identity(activity, platform, true));
    }

    /**
     * Completion is the only outcome here, whereas Umeng's SDK can also report onError or onCancel
     * when the platform app fails or the user backs out.
     */
    private void complete(final SHARE_MEDIA platform, final int action, final UMAuthListener listener,
                          final Map<String, String> data) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }

    // 每个平台一个固定的用户；头像指向应用自己的图标
    private static Map<String, String> identity(Context context, SHARE_MEDIA platform, boolean withProfile) {
        String id = platform.name().toLowerCase(Locale.US);
        Map<String, String> data = new HashMap<>();
        data.put("openid", id + "_openid_0001");
        data.put("uid", id + "_openid_0001");
        data.put("unionid", id + "_unionid_0001");
        data.put("access_token", id + "_token_0001");
        data.put("ret", "0");
        if (withProfile) {
            String name = platform == SHARE_MEDIA.WEIXIN ? "微信用户" : platform == SHARE_MEDIA.SINA ? "微博用户" : "QQ用户";
            data.put("screen_name", name);
            data.put("name", name);
            data.put("iconurl", "android.resource://" + context.getPackageName() + "/"
                    + context.getApplicationInfo().icon);
        }
        return data;
    }
}
