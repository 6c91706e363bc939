/*
 * Launch screen that holds the app behind a privacy-policy dialog and then sends the user onward.
 * onCreate calls initData. While the stored IsFirstIntoApp flag is still "0", initData shows the
 * consent dialog; otherwise it goes straight to gotoActivity. gotoActivity hands a view intent
 * that carries a URI to CommonToNextActivityUtil, and sends every other launch through
 * startMainActivity. startMainActivity waits 2.5 seconds, opens DisplayActivity or MainActivity,
 * and finishes this screen. onResume can also call startMainActivity, so mIsMainPosted stops the
 * delayed switch from being posted twice.
 */
package com.android.chayu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.ObreToApplication;
import com.android.chayu.R;
import com.android.chayu.helper.SdkConfigureHelper;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.main.MainActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.OrientationHelper;
import com.android.common.helper.StringHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.AppManager;
import com.android.common.utils.StatusBarUtil;

import java.util.Set;

public class WelcomeActivity extends Activity {

    /**
     * 是否跳转到同意协议页
     */
    private boolean mIsJumpAgreement;

    /**
     * False until the first onResume has run, so onResume can tell the first resume, which must
     * not navigate, from a later return to this screen.
     */
    private boolean mIsResumeFirstInto;

    /**
     * Set once the delayed switch is posted, so calls from both gotoActivity and onResume schedule
     * it only one time.
     */
    private boolean mIsMainPosted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation fix runs before super.onCreate, and only on API 26 with a translucent or
        // floating window; every other case goes straight to normal creation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationHelper.isTranslucentOrFloating(this)) {
            OrientationHelper.fixOrientation(this);// 兼容安卓8.0bug
        }
        super.onCreate(savedInstanceState);
        bindLayoutId();
        initData();
    }

    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.welcome);
    }

    protected void initData() {
        // A missing value defaults to "0", so a fresh install shows the consent dialog; only the
        // agree button writes "1".
        String isFirstInto = (String) SharedPreferencesUtils.getParameter(getApplicationContext(), "IsFirstIntoApp", "0");
        if (isFirstInto != null && isFirstInto.equals("0")) {
            View view = LayoutInflater.from(this).inflate(R.layout.privacy_policy, null);
            int screenHeight = UIHelper.getScreenHeight(this);
            LinearLayout llLayout = view.findViewById(R.id.privacy_policy_ll_layout);
            // The dialog body is sized to 60% of the screen height, e.g. a 1920 px screen gives
            // 1152 px.
            UIHelper.setLayoutParams(llLayout, (int) (screenHeight * 0.6));

            WebView wvInfo = view.findViewById(R.id.privacy_policy_wv_info);

            wvInfo.loadUrl("https://apps.teavendor.example/h5/3.0/about/secrecy");

            // 用户协议

            TextView txtAgreement = view.findViewById(R.id.privacy_policy_txt_agreement);
            txtAgreement.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Nothing resets this flag, so once either document link has been tapped,
                    // later resumes never start the main screen from onResume.
                    mIsJumpAgreement = true;
                    Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                    intent.putExtra("Title", "用户协议");
                    intent.putExtra("Url", "https://apps.teavendor.example/h5/3.0/about/rule");
                    intent.putExtra("IsShowMore", false);
                    startActivity(intent);
                }
            });

            // 隐私政策

            TextView txtPrivacyPolicy = view.findViewById(R.id.privacy_policy_txt_privacy_policy);
            txtPrivacyPolicy.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    mIsJumpAgreement = true;
                    Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                    intent.putExtra("Title", "隐私权政策");
                    intent.putExtra("Url", "https://apps.teavendor.example/h5/3.0/about/secrecy");
                    intent.putExtra("IsShowMore", false);
                    startActivity(intent);

                }
            });
            //同意
            TextView txtAgree = view.findViewById(R.id.privacy_policy_txt_agree);
            txtAgree.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The SDKs are set up only after consent. The flag is then stored as "1", so
                    // later launches skip the dialog and the onResume check can pass.
                    SdkConfigureHelper.initSdk(ObreToApplication.getInstance());
                    DialogHelper.closeCustomAlert();
                    SharedPreferencesUtils.setParameter(getApplicationContext(), "IsFirstIntoApp", "1");
                    gotoActivity();

                }
            });
            //不同意
            TextView txtNoAgree = view.findViewById(R.id.privacy_policy_txt_no_agree);
            txtNoAgree.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Declining stores nothing, so the dialog appears again on the next launch.
                    exit();
                }
            });

            DialogHelper.customAlert(this, view);

        } else {
            gotoActivity();
        }
    }

    private void gotoActivity() {
        // 接受参数
        Intent intent = getIntent();
        // Only a view intent with a data URI counts as a deep link. Any other launch, including a
        // view intent without data, goes to startMainActivity.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // A missing type query parameter reaches the router as the text "null" through
            // String.valueOf.
            if (uri != null) {
                // 获取类型参数值
                String type = uri.getQueryParameter("type");
                // 获取所有参数的key
                Set<String> keySets = uri.getQueryParameterNames();
                // One {key, value} pair per distinct parameter name. getQueryParameter gives the
                // first value for a name; the key passes through StringHelper.captureText, and
                // only the url value goes through StringHelper.toURLDecoded.
                String[][] params = new String[keySets.size()][];
                // 遍历所有参数，可从Intent中获取uri参数
                int index = 0;
                for (String key : keySets) {
                    String value = uri.getQueryParameter(key);

                    // 特殊参数转译
                    if (key.equals("url")) {
                        value = StringHelper.toURLDecoded(value);
                    }
                    params[index] = new String[]{StringHelper.captureText(key), value};
                    index++;
                }
                // 跳转目标页面
                CommonToNextActivityUtil.gotoNextActivity(this, String.valueOf(type), params);
            } else {
                startMainActivity();
            }
        } else {
            startMainActivity();
        }

    }

    /**
     * 退出应用程序
     */
    private void exit() {
        // Closes the dialog and finishes this screen, then AppManager exits the rest of the app.
        DialogHelper.closeCustomAlert();
        finish();
        AppManager.getAppManager().AppExit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets mIsResumeFirstInto. A later resume, e.g. after coming back
        // from a deep-linked page, starts the main screen if consent is stored and neither
        // document link was ever tapped.
        if (mIsResumeFirstInto && !mIsJumpAgreement
                && !"0".equals(SharedPreferencesUtils.getParameter(getApplicationContext(), "IsFirstIntoApp", "0"))) {
            startMainActivity();
        } else {
            mIsResumeFirstInto = true;
        }

    }

    private void startMainActivity() {
        if (mIsMainPosted) {
            return;
        }
        mIsMainPosted = true;
        // Handler() binds to the calling thread's looper, here the main thread, so run() executes
        // on the UI thread after 2500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 判断是否第一次进入
                String isFirst = (String) SharedPreferencesUtils.getParameter(getApplicationContext(), "IsFirstIn", "1");

                // IsFirstIn defaults to "1", so any value other than "0" counts as the first run:
                // it is set to "0" and DisplayActivity opens. From then on, MainActivity opens.
                if (isFirst == null || TextUtils.isEmpty(isFirst) || !isFirst.equals("0")) {
                    SharedPreferencesUtils.setParameter(WelcomeActivity.this, "IsFirstIn", "0");
                    Intent displayIntent = new Intent(WelcomeActivity.this, DisplayActivity.class);
                    startActivity(displayIntent);
                } else {
                    Intent mintent = new Intent(WelcomeActivity.this, MainActivity.class);
                    WelcomeActivity.this.startActivity(mintent);
                }

                // 存储UUID

                SharedPreferencesUtils.setParameter(WelcomeActivity.this, "AppUUID", StringHelper.getDeviceId());

                // finish() comes before overridePendingTransition, so the exit animation applies
                // to this screen's close.
                finish();
                overridePendingTransition(0, R.anim.out_from_left);

            }
        }, 2500);
    }


}
