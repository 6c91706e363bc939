/*
 * Drives the home screen's single pop-up. It asks HomePresenter which pop to show, and because it
 * passes itself as that presenter's BaseView, the answer comes back into onSuccess here. The
 * data's flag picks one of five pops: an activity image or a new-user coupon, both shown in a
 * PopupWindow, or an upgrade, profile or notify alert built through DialogHelper. mFlag records
 * which request is in flight, so onSuccess can tell the home-pop answer (1) from the coupon-claim
 * answer (2). Callers must run initDialog, which inflates the views and wires the clicks, before
 * initData starts the request.
 */
package com.android.chayu.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.home.HomeDialogEntity;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.service.DownloadService;
import com.android.chayu.ui.adapter.VersionUpdataAdapter;
import com.android.chayu.ui.listener.OnPermissionGrantedListener;
import com.android.chayu.ui.user.UserEditInfoActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.PermissionUtil;
import com.android.chayu.utils.PermissionsChecker;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Serves as the BaseView of its own HomePresenter, so the home-pop and coupon responses both
 * arrive through onSuccess and onError here.
 */
public class DialogPresenter implements BaseView {
    private Context mContext;
    private HomePresenter mHomePresenter;

    /**
     * Which request the next onSuccess answers: 1 after initData (home pop), 2 after the coupon
     * button (claim coupon); onSuccess ignores any other value.
     */
    private int mFlag;

    private View mImproveUserDataView;
    private TextView mImproveUserDataAlertTitle;
    private TextView mImproveUserDataAlertContent;

    private View mVersionUpdataView;
    private ListView mVersionUpdataLvContent;
    private ImageView mVersionUpdataPic;

    private List<String> mContentData;
    /**
     * Force flag from the upgrade data: 0 selects the ordinary alert, any other value the
     * compellent one. It stays 0 if no upgrade block ever arrived.
     */
    private int mIsUpdata;
    private String mDownLoadUrl;

    private PermissionsChecker mPermissionsChecker;
    private PermissionUtil mPermissionUtil;

    private ImageView mActiveAlertPic;
    private ImageView mActiveAlertClose;
    private int mActivePicWidth;
    private int mActivePicHeight;
    private View mActivePopView;

    private View mNewUserPopView;
    private LinearLayout mNewUserLl;
    private ImageView mNewUserPopPic;
    private ImageView mNewUserClose;
    private TextView mNewUserComfirm;

    /**
     * The popup currently in use. initPop replaces it on each call, and every close or confirm
     * listener dismisses whichever instance is current.
     */
    private PopupWindow mPopupWindow;

    /**
     * Image and jump target for the activity pop, filled in onSuccess and read when the image is
     * tapped. If jumpParam is absent, the earlier values (null at first) remain.
     */
    private String activePicUrl;
    private String activeJumpType;
    private String activeJumpTitle;
    private String activeJumpUrl;

    private View mRootView;

    private Activity mActivity;

    private int mScreenWidth;
    private int mScreenHeight;

    public DialogPresenter(Context context, View rootView) {
        this.mContext = context;
        mRootView = rootView;
        mHomePresenter = new HomePresenter(context, this);

        mPermissionsChecker = new PermissionsChecker(mContext);
        mPermissionUtil = new PermissionUtil(mContext);

        // The cast means the context must be an Activity; it is needed for
        // overridePendingTransition and the screen-size lookups.
        mActivity = (Activity) context;

        // Screen size is read once here and used for every popup size and image width below.
        mScreenWidth = UIHelper.getScreenWidth(mActivity);
        mScreenHeight = UIHelper.getScreenHeight(mActivity);
    }

    /**
     * Inflates each pop layout once and caches its child views, so later dialogs only fill in text
     * and show them. It must run before initData, since onSuccess and the listeners use these
     * fields.
     */
    public void initDialog() {
        //完善个人信息
        mImproveUserDataView = LayoutInflater.from(mContext).inflate(R.layout.improve_user_data_alert, null);
        mImproveUserDataAlertTitle = (TextView) mImproveUserDataView.findViewById(R.id.improve_user_data_title);
        mImproveUserDataAlertContent = (TextView) mImproveUserDataView.findViewById(R.id.improve_user_data_content);

        //版本升级
        mVersionUpdataView = LayoutInflater.from(mContext).inflate(R.layout.version_updata_alert, null);
        mVersionUpdataPic = (ImageView) mVersionUpdataView.findViewById(R.id.version_updata_iv_pic);
        mVersionUpdataLvContent = (ListView) mVersionUpdataView.findViewById(R.id.version_updata_lv_content);

        //活动
        mActivePopView = LayoutInflater.from(mContext).inflate(R.layout.active_alert, null);
        mActiveAlertPic = (ImageView) mActivePopView.findViewById(R.id.active_alert_pic);
        mActiveAlertClose = (ImageView) mActivePopView.findViewById(R.id.active_alert_close);

        //新人有礼
        mNewUserPopView = LayoutInflater.from(mContext).inflate(R.layout.new_user_pop, null);
        mNewUserLl = (LinearLayout) mNewUserPopView.findViewById(R.id.new_user_pop_ll);
        mNewUserPopPic = (ImageView) mNewUserPopView.findViewById(R.id.new_user_pic);
        mNewUserClose = (ImageView) mNewUserPopView.findViewById(R.id.new_user_close);
        mNewUserComfirm = (TextView) mNewUserPopView.findViewById(R.id.new_user_click);

        // The new-user panel is 75% of the screen wide, e.g. 1080 px gives 810 px; its height
        // follows its content.
        UIHelper.setLayoutParams(mNewUserLl, (int) (mScreenWidth * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);

        initListener();
    }

    public void initData() {
        // Mark the request so onSuccess parses the answer as HomeDialogEntity.
        mFlag = 1;
        mHomePresenter.getHomePop();
    }

    private void initListener() {
        mActiveAlertPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Key/value pairs handed, together with the jump type, to
                // CommonToNextActivityUtil, which takes the destination from the type.
                String[][] params = {
                        {"Title", activeJumpTitle},
                        {"Url", activeJumpUrl},
                };

                CommonToNextActivityUtil.gotoNextActivity(mContext, activeJumpType, params);

                mPopupWindow.dismiss();
            }
        });

        mActiveAlertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mNewUserComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch mFlag before the request, so the coupon answer goes to case 2 of
                // onSuccess instead of being parsed as home-pop data.
                mFlag = 2;
                mHomePresenter.getCoupon();
            }
        });

        mNewUserClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        switch (mFlag) {
            case 1:
                // This cast is valid only for the home-pop request; case 2 reads the plain
                // BaseEntity.
                HomeDialogEntity entity = (HomeDialogEntity) baseEntity;
                if (entity.isStatus()) {
                    String flag = entity.getData().getFlag();
                    // The String switch compares with equals; a flag other than the five listed
                    // shows nothing.
                    switch (flag) {
                        case "active":
                            if (entity.getData().getActive() != null) {
                                activePicUrl = entity.getData().getActive().getThumb();

                                mActivePicWidth = entity.getData().getActive().getWidth();
                                mActivePicHeight = entity.getData().getActive().getHeight();

                                // Width is 90% of the screen, and height keeps the picture's
                                // aspect ratio in integer math. Example: screen 1080 gives width
                                // 972; a 600×800 picture gives 972*800/600 = 1296.
                                UIHelper.setLayoutParams(mActiveAlertPic, (int) (mScreenWidth * 0.9), ((int) (mScreenWidth * 0.9)) * mActivePicHeight / mActivePicWidth);
                            }

                            if (entity.getData().getJumpParam() != null) {
                                activeJumpType = String.valueOf(entity.getData().getJumpParam().getType());
                                activeJumpTitle = entity.getData().getJumpParam().getTitle();
                                activeJumpUrl = entity.getData().getJumpParam().getUrl();
                            }

                            // The popup is shown first, and the loader then fills the ImageView
                            // that is already visible; shiji_default is passed as both fallback
                            // images.
                            initPop(mActivePopView);
                            mPopupWindow.showAtLocation(mRootView, Gravity.CENTER, -1, -1);

                            ImageLoaderUtil.loadNetWorkImage(mContext, activePicUrl, mActiveAlertPic, R.mipmap.shiji_default, R.mipmap.shiji_default);
                            break;

                        case "coupon":
                            initPop(mNewUserPopView);
                            mPopupWindow.showAtLocation(mRootView, Gravity.CENTER, mScreenWidth, mScreenHeight);
                            break;

                        case "upgrade":
                            initVersionUpdataDialog(entity);
                            break;

                        case "profile":
                            initProfileDialog();
                            break;

                        case "notify":
                            initNotifyDialog(entity);
                            break;
                    }
                }
                break;

            case 2:
                // Only a successful claim closes the coupon popup. The server message is toasted
                // either way, so a failed claim leaves the popup open for another try.
                if (baseEntity.isStatus()) {
                    mPopupWindow.dismiss();
                }
                UIHelper.showToast(mContext, baseEntity.getMsg());
                break;
        }
    }

    //完善个人信息
    private void initProfileDialog() {
        // The profile and notify alerts share mImproveUserDataView, so each call overwrites the
        // title and content set by the other before showing.
        mImproveUserDataAlertTitle.setText("完善个人资料");
        mImproveUserDataAlertContent.setText("为了保障您的账号安全，\n不影响后续操作，请尽快完善个人信息");

        // Confirm opens UserEditInfoActivity, sliding it in with right_in and no exit animation
        // for this screen.
        DialogHelper.customAlert(mContext, "立即完善", "稍后完善", mImproveUserDataView, new DialogHelper.OnAlertConfirmClick() {
            @Override
            public void OnClick() {
                mContext.startActivity(new Intent(mContext, UserEditInfoActivity.class));
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        }, null);
    }

    /**
     * Builds the alert only when a notify block exists; otherwise nothing is shown. Button labels,
     * title and content all come from the server data.
     */
    private void initNotifyDialog(final HomeDialogEntity entity) {
        if (entity.getData().getNotify() != null) {
            //ConfirmButton：“确定”按钮
            //CancelButton： “取消”按钮
            String confirmButton = entity.getData().getNotify().getConfirm_button();
            String cancelButton = entity.getData().getNotify().getCancel_button();

            mImproveUserDataAlertTitle.setText(entity.getData().getNotify().getTitle());
            mImproveUserDataAlertContent.setText(entity.getData().getNotify().getContent());

            DialogHelper.customAlert(mContext, confirmButton, cancelButton, mImproveUserDataView, new DialogHelper.OnAlertConfirmClick() {
                @Override
                public void OnClick() {
                    // The jump is read when confirm is tapped, from the entity captured by this
                    // closure. With no jumpParam, the confirm callback does nothing.
                    if (entity.getData().getJumpParam() != null) {
                        String type = String.valueOf(entity.getData().getJumpParam().getType());
                        String url = entity.getData().getJumpParam().getUrl();
                        String id = entity.getData().getJumpParam().getId();
                        String orderSn = entity.getData().getJumpParam().getOrderSn();
                        String title = entity.getData().getJumpParam().getTitle();
                        String tel = entity.getData().getJumpParam().getTel();
                        String freight_parentid = entity.getData().getJumpParam().getFreight_parentid();
                        String freight_type = entity.getData().getJumpParam().getFreight_type();

                        // Every key is sent regardless of the jump type, each one paired with
                        // whatever its getter returned.
                        String[][] params = {
                                {"OrderAutoIncrement", freight_parentid},
                                {"Id", id},
                                {"OrderId", orderSn},
                                {"TelePhone", tel},
                                {"Title", title},
                                {"Url", url},
                                {"OrderAutoIncrementType", freight_type}
                        };

                        CommonToNextActivityUtil.gotoNextActivity(mContext, type, params);
                    }
                }
            }, null);
        }
    }

    private void initVersionUpdataDialog(HomeDialogEntity entity) {
        // Without an upgrade block the fields keep their earlier values (null list, force 0 and
        // null URL at first), so the ordinary alert is still shown.
        if (entity.getData().getUpgrade() != null) {
            mContentData = entity.getData().getUpgrade().getContent();
            mIsUpdata = entity.getData().getUpgrade().getForce();
            mDownLoadUrl = entity.getData().getUpgrade().getDownload();
        }

        ImageLoaderUtil.loadLoacalImageRound(mContext, R.mipmap.logo_icon, mVersionUpdataPic, R.mipmap.logo_icon, R.mipmap.logo_icon);

        // An adapter is set only when there are notes; an empty or missing list leaves the
        // ListView as it was.
        if (mContentData != null && mContentData.size() > 0) {
            VersionUpdataAdapter adapter = new VersionUpdataAdapter(mContext, mContentData);
            mVersionUpdataLvContent.setAdapter(adapter);
        }

        // Force 0 uses the ordinary alert; any other value uses customCompellentUpdataAlert. In
        // both cases the confirm button starts the download.
        if (mIsUpdata == 0) {
            DialogHelper.customAlert(mContext, "立即更新", "暂不更新", mVersionUpdataView, new DialogHelper.OnAlertConfirmClick() {
                @Override
                public void OnClick() {
                    openDownLoadService();
                }
            }, null);
        } else {
            DialogHelper.customCompellentUpdataAlert(mContext, "立即更新", "暂不更新", mVersionUpdataView, new DialogHelper.OnAlertConfirmClick() {
                @Override
                public void OnClick() {
                    openDownLoadService();
                }
            }, null);
        }
    }

    private void openDownLoadService() {
        // Runtime permissions apply from API 23. Below that, storage access is granted at install,
        // so the download starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mPermissionsChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                startDownLoadService();
            } else {
                // Request the permission, then register a listener that starts the download once
                // it is granted.
                mPermissionUtil.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

                mPermissionUtil.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        startDownLoadService();
                    }
                });
            }
        } else {
            startDownLoadService();
        }
    }

    private void startDownLoadService() {
        //启动服务，下载apk安装包
        Intent intent = new Intent(mContext, DownloadService.class);
        // The link travels under the "ApkUrl" extra key and holds whatever the last upgrade data
        // supplied.
        intent.putExtra("ApkUrl", mDownLoadUrl);
        mContext.startService(intent);
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Makes a fresh full-screen PopupWindow around view and stores it in mPopupWindow for the
     * listeners to dismiss.
     */
    private void initPop(View view) {
        // A view can have only one parent. A view shown by an earlier popup is still attached, so
        // it is detached before it is reused.
        if (view.getParent() != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }

        mPopupWindow = new PopupWindow(view, mScreenWidth, mScreenHeight, true);

        // A background drawable is set, focus is turned off after the constructor's true, and
        // outside touches are not accepted, so taps outside the content do not close it; the
        // listeners in initListener dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }
}
