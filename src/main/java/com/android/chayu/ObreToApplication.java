/*
 * Application subclass that runs the base setup at process start and then replaces the VM
 * strict-mode policy with an empty one; getInstance casts the shared base instance to this type.
 */
package com.android.chayu;

import android.os.StrictMode;

import com.android.common.BaseApplication;

/**
 * 应用入口(清单中的 Application)。第三方 SDK 在用户同意隐私政策后由 SdkConfigureHelper 初始化。
 */
public class ObreToApplication extends BaseApplication {

    public static ObreToApplication getInstance() {
        return (ObreToApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 拍照、裁剪、安装更新包都以 file:// 地址交给系统应用，7.0 起需放开此检查
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
