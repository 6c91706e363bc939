package com.android.chayu.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.android.chayu.ui.listener.OnNegativeButtonClickListener;
import com.android.chayu.ui.listener.OnPermissionGrantedListener;
import com.android.common.helper.DialogHelper;

/**
 * 运行时权限申请。结果异步回调，调用方在 getPermission 之后再设监听也能收到：
 * 同意回调 OnPermissionGrantedListener；拒绝时提示去设置，点取消回调 OnNegativeButtonClickListener
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    private Context mContext;
    private OnPermissionGrantedListener mOnPermissionGrantedListener;
    private OnNegativeButtonClickListener mOnNegativeButtonClickListener;

    public PermissionUtil(Context context) {
        mContext = context;
    }

    public void setOnPermissionGrantedListener(OnPermissionGrantedListener listener) {
        mOnPermissionGrantedListener = listener;
    }

    public void setOnNegativeButtonClickListener(OnNegativeButtonClickListener listener) {
        mOnNegativeButtonClickListener = listener;
    }

    public void getPermission(String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            // 6.0 以下安装时即已授予
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onResult(true);
                }
            });
            return;
        }
        // 只有页面才能弹出申请框
        if (!(mContext instanceof Activity)) {
            return;
        }
        // 用一个无界面的 Fragment 接收申请结果
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissionUtil = this;
        ((Activity) mContext).getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        ((Activity) mContext).getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(new String[]{permission}, 1);
    }

    private void onResult(boolean granted) {
        if (granted) {
            if (mOnPermissionGrantedListener != null) {
                mOnPermissionGrantedListener.onPermissionGranted();
            }
            return;
        }
        DialogHelper.customAlert(mContext, "需要相关权限才能继续使用，请在设置中开启", "去设置", "取消", new DialogHelper.OnAlertConfirmClick() {
            @Override
            public void OnClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(intent);
            }
        }, new DialogHelper.OnAlertConfirmClick() {
            @Override
            public void OnClick() {
                if (mOnNegativeButtonClickListener != null) {
                    mOnNegativeButtonClickListener.onNegativeButtonClick();
                }
            }
        });
    }

    public static class RequestFragment extends Fragment {
        private PermissionUtil mPermissionUtil;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mPermissionUtil != null) {
                mPermissionUtil.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }
}
