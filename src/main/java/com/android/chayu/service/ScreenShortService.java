/*
 * Watches for new screenshots from an unbound service and, when one is reported while the app's
 * own process is not reported as background, opens ScreenShortActivity with the image path. The
 * listener manager is created on the first start command and kept for later starts. onDestroy
 * stops it and clears the field, so a later start builds a fresh one.
 */
package com.android.chayu.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.chayu.ui.activity.ScreenShortActivity;
import com.android.chayu.utils.PermissionUtil;
import com.android.chayu.utils.PermissionsChecker;
import com.android.common.utils.ScreenShotListenManager;

public class ScreenShortService extends Service {
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private PermissionUtil mPermissionUtil;

    private ScreenShotListenManager mScreenShotListenManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mPermissionsChecker = new PermissionsChecker(this);

        mPermissionUtil = new PermissionUtil(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command; the early return inside initScreenShotListener keeps
        // repeated starts from creating a second listener.
        initScreenShotListener();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mScreenShotListenManager != null) {
            mScreenShotListenManager.stopListen();
            mScreenShotListenManager = null;
        }
        super.onDestroy();
    }

    /**
     * 启动截屏监听
     */
    private void initScreenShotListener() {
        if (mScreenShotListenManager != null) {
            return;
        }
        mScreenShotListenManager  = ScreenShotListenManager.newInstance(this);
        mScreenShotListenManager.startListen();
        mScreenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // A null path is ignored. The activity opens only when the check below returns
                // false, that is when the app's process is foreground or is not listed at all.
                if (imagePath != null) {
                    if(!isApplicationBroughtToBackground(ScreenShortService.this)){
                        Intent intent = new Intent(ScreenShortService.this, ScreenShortActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a Service context, which has no task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ImagePath", imagePath);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 判断当前程序是否在前台
     *
     * @param context 应用程序上下文
     * @return 前后台标识，true为后台，false为前台
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for the running process whose name equals the package name; only the first match
        // is examined.
        for (final ActivityManager.RunningAppProcessInfo tmp : am.getRunningAppProcesses()) {
            if (tmp.processName.equals(context.getPackageName())) {
                // Any importance other than IMPORTANCE_FOREGROUND counts as background and returns
                // true. A foreground match breaks out and falls through to false, as does finding
                // no match.
                if (tmp.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
