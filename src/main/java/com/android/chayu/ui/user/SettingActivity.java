/*
 * Runs the account settings screen. It binds rows by id, wires each row to another screen, a web
 * page, a confirm dialog or a network request, and fills in data from two background requests. The
 * settings request stores the service, invite and card jump data, and the click handlers read
 * those fields later. The version request stores the server version name, the download URL and the
 * change notes. An update passes through a confirm dialog, a storage permission check on Android 6
 * and later, and an install-sources check on Android 8 and later before DownloadService starts.
 * The service reports progress back through a local broadcast that this screen registers in
 * bindViewId and unregisters in onDestroy.
 */
package com.android.chayu.ui.user;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.bean.Download;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.CheckVersionUpdataEntity;
import com.android.chayu.mvp.entity.user.UserSettingEntity;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.receiver.AliReceiverListener;
import com.android.chayu.service.DownloadService;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.adapter.VersionUpdataAdapter;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.listener.OnPermissionGrantedListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.login.UpdatePasswordActivity;
import com.android.chayu.ui.user.address.GoodsAddressListActivity;
import com.android.chayu.ui.user.complain.OpinionAndComplaintNewActivity;
import com.android.chayu.utils.AppCacheCleanManager;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.NotificationsUtils;
import com.android.chayu.utils.PermissionUtil;
import com.android.chayu.utils.PermissionsChecker;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.StringUtils;
import com.android.common.base.BaseActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.AppManager;
import com.android.common.utils.StatusBarUtil;

import java.util.List;

/**
 * 设置页面
 *
 * @description: 设置页面
 */

public class SettingActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.setting_tv_user_info)
    TextView mSettingLlEditUserInfo;
    @BindView(R.id.setting_tv_update_pass)
    TextView mSettingLlEditUpdatePass;
    @BindView(R.id.tv_invite_friends)
    TextView mSettingInviteFriends;
    @BindView(R.id.setting_tv_notification)
    TextView mSettingTvNotification;
    @BindView(R.id.setting_tv_service)
    TextView mSettingLlService;
    @BindView(R.id.setting_ll_invite_frends)
    LinearLayout mSettingLlInviteFrends;
    @BindView(R.id.setting_tv_versioncode)
    TextView mSettingTvVersionCode;
    @BindView(R.id.setting_tv_about_us)
    TextView mSettingLlAboutUs;
    @BindView(R.id.setting_clean_cache)
    TextView mSettingCleanCache;
    @BindView(R.id.setting_ll_delete_cache)
    LinearLayout mSettingLlDeleteCache;
    @BindView(R.id.setting_tv_goods_address)
    TextView mSettingTvGoodsAddress;
    @BindView(R.id.setting_btn_log_out)
    TextView mSettingBtnLogOut;
    @BindView(R.id.setting_tv_blank_cart)
    TextView mSettingTvBlankCart;
    @BindView(R.id.setting_ll_chcek_new_version)
    LinearLayout mSettingLlCheckNewVersion;
    @BindView(R.id.setting_tv_logoff)
    TextView mSettingLlLogOff;
    @BindView(R.id.settng_has_new_version)
    ImageView mSettingTvHasNewVersion;
    @BindView(R.id.setting_tv_opinion_complaint)
    TextView mSettingTvOpinionComplaint;
    @BindView(R.id.setting_tv_agreement)
    TextView mSettingTvAgreement;
    @BindView(R.id.setting_tv_privacy_policy)
    TextView mSettingTvPrivacyPolicy;
    @BindView(R.id.setting_ll_push_msg)
    LinearLayout mSettingLlPushMsg;

    /**
     * The progress panel views are driven only by the download broadcast receiver below.
     */
    @BindView(R.id.main_progress_ll)
    LinearLayout mProgressLayout;
    @BindView(R.id.main_progress_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.main_progress_txt_detail)
    TextView mProgressDetail;
    /**
     * The version row is made visible only when the server version name differs from the installed
     * one.
     */
    @BindView(R.id.setting_rl_version)
    RelativeLayout mSettingRlVersion;
    /**
     * Service jump data from the settings response; null until that request succeeds.
     */
    private UserSettingEntity.DataBean.ServiceBean mServiceBean;

    private List<String> mContentData;//导入需要显示的数据源
    /**
     * The update dialog content is inflated once in bindViewId and reused every time the dialog
     * opens, which is why showVersionUpdataView detaches it first.
     */
    private ImageView mVersionUpdataPic;
    private ListView mVersionUpdataLvContent;
    private View mVersionUpdataView;
    /**
     * Set only by a successful version check with a true status; the version row click returns
     * early while it is null.
     */
    private String mServerVersionName;
    /**
     * Installed version name, read in initData before the version request is sent.
     */
    private String versionName;
    private UserPresenter mUserPresenter;
    /**
     * 下载进度的广播handler
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    /**
     * Request code passed with the unknown-sources settings intent and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_APP_INSTALL = 9001;
    private String mDownLoadUrl;
    private LoginPresenter mLoginPresenter;
    /**
     * Invite jump data holding the url, title and type for the invite row; null until the settings
     * response arrives.
     */
    private UserSettingEntity.DataBean.InviteBean.JumpDataBeanX mJumpDataBeanX;
    /**
     * Kept so onDestroy can unregister from the same LocalBroadcastManager instance.
     */
    private LocalBroadcastManager mManager;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Requests the storage permission and later calls back through the listener set in
     * showVersionUpdataView.
     */
    private PermissionUtil mPermissionUtil;
    /**
     * Invite data from the settings response, used here only for the row description text.
     */
    private UserSettingEntity.DataBean.InviteBean mInviteBean;
    /**
     * Card type and url are set together, and only when the settings response has a card with jump
     * data; the hidden card row reads them.
     */
    private String mCardType;
    private String mCardUrl;
    /**
     * Recomputed in initData and onResume, so the notification text follows changes made in system
     * settings.
     */
    private boolean isNotificationEnabled;

    @Override
    protected void bindLayoutId() {
        // Sets the status bar before the content view is attached.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.setting_activity);
        // Must run after setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    protected void bindViewId() {
        // Each presenter gets this activity as both context and BaseView. The activity's own
        // onSuccess and onError are empty, so results are handled by the callbacks passed with
        // each request.
        mUserPresenter = new UserPresenter(this, this);
        mLoginPresenter = new LoginPresenter(this, this);
        mPermissionsChecker = new PermissionsChecker(this);
        mPermissionUtil = new PermissionUtil(this);
        mCommonTxtTitle.setText("设置");
        // Inflated with a null parent, so the dialog can attach this view later.
        mVersionUpdataView = LayoutInflater.from(this).inflate(R.layout.version_updata_alert, null);
        mVersionUpdataPic = (ImageView) mVersionUpdataView.findViewById(R.id.version_updata_iv_pic);
        mVersionUpdataLvContent = (ListView) mVersionUpdataView.findViewById(R.id.version_updata_lv_content);
        // Registered here and unregistered in onDestroy; the two calls form a pair.
        registerReceiver();
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSettingLlEditUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑用户信息页面
                Intent intent = new Intent(SettingActivity.this, UserEditInfoActivity.class);
                startActivity(intent);
                // Slides the new screen in from the right with no exit animation for this one.
                SettingActivity.this.overridePendingTransition(R.anim.right_in, 0);
            }
        });
        mSettingLlEditUpdatePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, UpdatePasswordActivity.class));
            }
        });
        mSettingTvGoodsAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, GoodsAddressListActivity.class);
                intent.putExtra("IsManager", false);
                startActivity(intent);
            }
        });
        // The card row is hidden, but its listener is still attached.
        mSettingTvBlankCart.setVisibility(View.GONE);
        mSettingTvBlankCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mCardUrl is empty until the settings response supplies card jump data, so until
                // then a click does nothing.
                if (TextUtils.isEmpty(mCardUrl)) return;
                // Extras go as key and value pairs, and the type string decides which screen
                // CommonToNextActivityUtil opens.
                String[][] params = new String[][]{{"Url", mCardUrl}};
                CommonToNextActivityUtil.gotoNextActivity(SettingActivity.this, mCardType, params);
            }
        });


        mSettingTvOpinionComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转到意见反馈页面
                startActivity(new Intent(SettingActivity.this, OpinionAndComplaintNewActivity.class));
            }
        });
        mSettingTvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击隐私政策跳转到h5页面
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("Title", "隐私权政策");
                intent.putExtra("Url", "https://apps.teashop.example/h5/3.0/about/secrecy");
                startActivity(intent);
            }
        });
        mSettingTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击用户服务协议跳转到h5页面
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("Title", "用户服务协议");
                intent.putExtra("Url", "https://apps.teashop.example/h5/3.0/about/rule");
                startActivity(intent);
            }
        });

        //去打开通知服务
        mSettingLlPushMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {          // 进入设置系统应用权限界面
                // Opens the system app details page for this package, where the user can change
                // notification permission. The text shown above comes from the notification state.
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                i.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));

                i.setData(uri);
                startActivity(i);
            }
        });
        mSettingLlService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mServiceBean == null) return;
                // The jump type picks the destination, and the jump url is passed under the key
                // Url.
                String type = mServiceBean.getJumpData().getType();
                String[][] parms = new String[][]{
                        {"Url", mServiceBean.getJumpData().getUrl()},

                };
                CommonToNextActivityUtil.gotoNextActivity(SettingActivity.this, type,
                        parms);
            }
        });
        mSettingLlCheckNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is plain string equality, so any difference from the server name, older or
                // newer, offers the update. If the version check failed or returned a false
                // status, mServerVersionName is still null and the click does nothing.
                if (mServerVersionName == null) return;
                if (versionName.equals(mServerVersionName)) {
                    UIHelper.showToast(SettingActivity.this, "当前已是最新版本");
                } else {
                    showVersionUpdataView();
                }
            }
        });
        mSettingLlInviteFrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No invite jump data exists until the settings response arrives.
                if (mJumpDataBeanX == null) return;
                String Url = mJumpDataBeanX.getUrl();
                String title = mJumpDataBeanX.getTitle();
                String type = mJumpDataBeanX.getType();
                String[][] params = new String[][]{{"Url", Url}, {"Title", title}};
                CommonToNextActivityUtil.gotoNextActivity(SettingActivity.this, type, params);
            }
        });
        mSettingLlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, UserAboutUsActivity.class));
            }
        });

        //注销页面
        mSettingLlLogOff.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                DialogHelper.customAlert(SettingActivity.this, "账户注销后，您将无法登录平台，所有订单及个人信息将被删除，相关风险需自行承担，请谨慎操作。", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        // Local sign-out happens only after the cancellation request succeeds. On
                        // error nothing changes and the screen stays open.
                        mLoginPresenter.cancellation(new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                // These are the same three local steps the logout button takes.
                                // Unlike logout, this path neither closes this screen nor opens
                                // the login screen.
                                SharedPreferencesUtils.setParameter(SettingActivity.this, "LogoutSuccess", true);
                                //退出登录成功后跳转到主界面
                                MainListener.getInstance().mOnMainListener.jump(0);
                                AliReceiverListener.getInstance().mReceiverListener.receiver(2, -1);
                                AliReceiverListener.getUserInstance().mOnAliUserReceiverListener.receiver(2, -1);
                            }

                            @Override
                            public void onError(String result) {

                            }
                        });
                    }
                }, null);
            }
        });

        mSettingLlDeleteCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.customAlert(SettingActivity.this, "确定是否清除缓存？", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        // Clears the cache and then recomputes its size, so the label shows the
                        // new total.
                        AppCacheCleanManager.clearAllCache(SettingActivity.this);
                        getCacheSize();
                    }
                }, null);
            }
        });
        mSettingBtnLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.customAlert(SettingActivity.this, "确定要退出当前账号吗？", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        // The logout request is sent but not awaited. The flag, the tab jump and
                        // the receiver notifications run at once, whatever the server later
                        // answers.
                        mUserPresenter.logOut("logout");
                        SharedPreferencesUtils.setParameter(SettingActivity.this, "LogoutSuccess", true);
                        //退出登录成功后跳转到主界面
                        MainListener.getInstance().mOnMainListener.jump(0);
                        AliReceiverListener.getInstance().mReceiverListener.receiver(2, -1);
                        AliReceiverListener.getUserInstance().mOnAliUserReceiverListener.receiver(2, -1);
                        // Closes the user screen through AppManager, opens login, and then
                        // finishes this screen, so back does not return here.
                        AppManager.getAppManager().finishActivity(UserNewActivity.class);
                        startActivity(new Intent(SettingActivity.this, LoginNewActivity.class));
                        finish();
                    }
                }, null);
            }
        });


    }

    /**
     * 显示版本更新对话框
     */
    private void showVersionUpdataView() {
        // A view can have only one parent. The reused content is still attached to the dialog from
        // an earlier showing, and adding it again without removing it would throw
        // IllegalStateException.
        if (mVersionUpdataView.getParent() != null) {
            ((ViewGroup) mVersionUpdataView.getParent()).removeView(mVersionUpdataView);
        }
        // Confirm starts the update flow. The second label is the dismiss button, and it has no
        // callback.
        DialogHelper.customAlert(SettingActivity.this, "立即更新", "暂不更新", mVersionUpdataView, new DialogHelper.OnAlertConfirmClick() {
            @Override
            public void OnClick() {

                //更新app
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the permission is already granted, the download path runs straight away.
                    // Otherwise the permission is requested, and the download starts only from the
                    // granted callback.
                    boolean hasPermission = mPermissionsChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasPermission) {
                        checkAndroidSystem();
                    } else {
                        // When the permission is granted, the listener below continues into
                        // checkAndroidSystem. If it is denied, the update stops here.
                        mPermissionUtil.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

                        mPermissionUtil.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted() {
                                checkAndroidSystem();
                            }
                        });

                    }
                } else {
                    checkAndroidSystem();
                }

            }
        }, null);
    }

    //检测当前系统版本
    private void checkAndroidSystem() {
        // On Android 8 and later the app needs permission to install unknown apps. Without it, the
        // user is sent to that settings page and the flow resumes in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                openDownLoadService();
            } else {//请求安装未知应用来源的权限
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
            }
        } else {
            openDownLoadService();
        }
    }

    /**
     * mDownLoadUrl is set only by a successful version check with a true status. Until then it is
     * null.
     */
    private void openDownLoadService() {
        // The service receives the APK address under the key ApkUrl and reports back through
        // MESSAGE_PROGRESS broadcasts.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("ApkUrl", mDownLoadUrl);
        startService(intent);
    }

    @Override
    protected void initData() {
        // The settings request and the version request are independent, and each fills its own
        // fields through its own callback.
        mUserPresenter.getUserSettingInfo(new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                UserSettingEntity baseEntity = (UserSettingEntity) entity;
                // The service and invite data arrive only here. The service and invite rows
                // dereference them on click, so those clicks do nothing until this response has
                // arrived.
                mServiceBean = baseEntity.getData().getService();
                mJumpDataBeanX = baseEntity.getData().getInvite().getJumpData();
                mInviteBean = baseEntity.getData().getInvite();
                // The invite description becomes the text of the invite row.
                mSettingInviteFriends.setText(mInviteBean.getDesc());

                UserSettingEntity.DataBean.CardBean card = baseEntity.getData().getCard();
                // The card block is optional. Without it the card fields stay null and the card
                // row click returns early.
                if (card != null && card.getJumpData() != null) {
                    mCardType = card.getJumpData().getType();
                    mCardUrl = card.getJumpData().getUrl();
                }
            }

            @Override
            public void onError(String result) {

            }
        });
        // The same refresh as onResume, so the label is correct on first display.
        isNotificationEnabled = NotificationsUtils.isNotificationEnabled(this);
        if (!isNotificationEnabled) {
            mSettingTvNotification.setText("您未开启通知权限，去开启");
        } else {
            mSettingTvNotification.setText("您已开启通知权限，去关闭");
        }
        versionName = getVersionName();
        mUserPresenter.checkVersionUpdata(new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                CheckVersionUpdataEntity mCheckVersionUpdataEntity = (CheckVersionUpdataEntity) entity;
                // A false status leaves the URL, the server version and the notes null, so the
                // update click does nothing.
                if (mCheckVersionUpdataEntity.isStatus()) {

                    mDownLoadUrl = mCheckVersionUpdataEntity.getData().getDownload();
                    mServerVersionName = mCheckVersionUpdataEntity.getData().getVersion_name();
                    mContentData = mCheckVersionUpdataEntity.getData().getContent();
                    // The dialog's change notes list is filled whether or not the versions match.
                    mVersionUpdataLvContent.setAdapter(new VersionUpdataAdapter(SettingActivity.this, mContentData));
                    // For example, with "3.1.0" installed and "3.1.0" on the server, both version
                    // views are hidden. With "3.2.0" on the server, the row is shown with text
                    // 3.2.0.
                    if (versionName.equals(mServerVersionName)) {
                        mSettingTvVersionCode.setVisibility(View.GONE);
                        mSettingRlVersion.setVisibility(View.GONE);
                        //版本名相同
                    } else {
                        mSettingRlVersion.setVisibility(View.VISIBLE);
                        mSettingTvVersionCode.setText(mServerVersionName);

                    }
                }
            }

            @Override
            public void onError(String result) {

            }
        });
        // Fills the cache label when the screen loads. The clear-cache dialog calls this again.
        getCacheSize();
    }

    //获取缓存大小
    private void getCacheSize() {
        try {
            // If computing the size throws, the exception is logged and the label keeps its
            // previous text.
            String totalCacheSize = AppCacheCleanManager.getTotalCacheSize(this);
            mSettingCleanCache.setText(totalCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取版本名
    private String getVersionName() {
        PackageManager pm = getPackageManager();
        try {
            // Flags of 0 request only the basic package info, which is enough for versionName.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This fixed fallback text differs from a normal server version name, so the
            // comparison would treat the app as out of date.
            return "版本号未知";
        }

    }

    /**
     * The activity-level callbacks are empty. Every request made here passes its own BaseView
     * instead.
     */
    @Override
    public void onError(String result) {

    }

    @Override
    public void onSuccess(BaseEntity entity) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks on each return to the screen, for example after the user changes notification
        // permission in system settings.
        isNotificationEnabled = NotificationsUtils.isNotificationEnabled(this);
        if (!isNotificationEnabled) {
            mSettingTvNotification.setText("您未开启通知权限，去开启");
        } else {
            mSettingTvNotification.setText("您已开启通知权限，去关闭");
        }
    }

    /**
     * 注册广播接收下载数据
     */
    private void registerReceiver() {
        // A local broadcast stays inside the app process, so only DownloadService in this app can
        // reach this receiver.
        mManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MESSAGE_PROGRESS);
        mManager.registerReceiver(broadcastReceiver, filter);

    }

    /**
     * 下载数据广播的接收者
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // MESSAGE_PROGRESS is the only action in the filter. A progress of 100 (done) or -1
            // (failed) hides the panel; any other value shows it with the current and total sizes.
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                // The Download parcel sent by the service under the key download carries the
                // progress and the current and total file sizes.
                Download
                download = intent.getParcelableExtra("download");
                //下载进度条拖到最后的时候，取消弹框
                //显示进度
                mProgressBar.setProgress(download.getProgress());
                // Only exactly 100 counts as finished. The bar takes the raw value, so the panel
                // hides only when the service sends 100, or -1 for a failed download.
                if (download.getProgress() == 100) {
                    mProgressDetail.setText("下载完成");
                    mProgressLayout.setVisibility(View.GONE);
                } else if (download.getProgress() < 0) {
                    mProgressLayout.setVisibility(View.GONE);
                } else {
                    mProgressLayout.setVisibility(View.VISIBLE);
                    // Both byte counts are formatted by StringUtils.getDataSize and shown as
                    // current/total.
                    String currentSize = StringUtils.getDataSize(download.getCurrentFileSize());
                    String totalSize = StringUtils.getDataSize(download.getTotalFileSize());
                    mProgressDetail.setText(currentSize + "/" + totalSize);
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops late progress broadcasts from touching views
        // of a destroyed screen.
        mManager.unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics screen name is the title text set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the install-sources request is handled. The result code is ignored, and the
        // permission is rechecked directly.
        switch (requestCode) {
            case REQUEST_CODE_APP_INSTALL:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getPackageManager().canRequestPackageInstalls();
                    if (b) {
                        openDownLoadService();
                    } else {//请求安装未知应用来源的权限
                        // While still denied, the update dialog opens again and a toast explains
                        // that install permission is required, so the user can retry.
                        showVersionUpdataView();
                        UIHelper.showToast(SettingActivity.this, "同意安装权限，才能安装" + getString(R.string.app_name));

                    }
                } else {
                    openDownLoadService();
                }

                break;
        }
    }
}
