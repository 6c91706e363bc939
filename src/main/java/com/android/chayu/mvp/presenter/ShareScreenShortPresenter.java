/*
 * Shares a captured bitmap as an image to the platform chosen in a full-screen bottom panel, then
 * finishes the hosting Activity after a success or an error. The context-only constructor builds
 * the panel and the permission helpers. setShareParameter must supply the bitmap before a button
 * is tapped, because shareAction wraps mBitmap at that moment. QQ and QZONE need the external
 * storage read permission first. shareListener receives the outcome and closes the screen except
 * on cancel.
 */
package com.android.chayu.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.OnPermissionGrantedListener;
import com.android.chayu.utils.PermissionUtil;
import com.android.chayu.utils.PermissionsChecker;
import com.android.common.helper.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 截屏分享Presenter
 */
public class ShareScreenShortPresenter extends Presenter {

    private PopupWindow mPopupWindow;
    public TextView mTxtWxcircle;
    public TextView mTxtWwchat;
    public TextView mTxtQq;
    public TextView mTxtQzone;
    public TextView mTxtSina;
    /**
     * Image to share; it is read once per shareAction call, so replacing it afterwards does not
     * change the image already captured for that call.
     */
    private Bitmap mBitmap;
    private PermissionUtil mPermissionUtil;
    private PermissionsChecker mPermissionsChecker;



    public ShareScreenShortPresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }

    /**
     * mContext must be an Activity, because shareAction and the screen-closing helper both cast
     * it; only this constructor builds the popup and the permission helpers.
     */
    public ShareScreenShortPresenter(Context context) {
        this.mContext = context;
        mPermissionUtil = new PermissionUtil(mContext);
        mPermissionsChecker = new PermissionsChecker(mContext);
        initPopupWindow();
    }

    public void setShareParameter(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    // 设置PopupWindow界面
    public void setPopupWindow(int type) {
        // Only type 1 changes anything: it shows the two WEIXIN buttons and hides QQ, QZONE and
        // SINA; other values leave visibility as it was.
        if (type == 1) {
            mTxtWxcircle.setVisibility(View.VISIBLE);
            mTxtWwchat.setVisibility(View.VISIBLE);
            mTxtQq.setVisibility(View.GONE);
            mTxtQzone.setVisibility(View.GONE);
            mTxtSina.setVisibility(View.GONE);
        }
    }

    // 分享
    public void shareAction(final SHARE_MEDIA platform) {
        // Built before the branch, so the immediate share and the permission callback send the
        // same UMImage, wrapping the bitmap as it is at this call.
        final UMImage image = new UMImage(mContext, mBitmap);

        // Without READ_EXTERNAL_STORAGE, the permission is only requested here, and the share
        // waits for the granted callback.
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (!mPermissionsChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                mPermissionUtil.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                new ShareAction((Activity) mContext)
                        .withMedia(image)
                        .setPlatform(platform)
                        .setCallback(shareListener)
                        .share();
            }

            // Registered on every QQ or QZONE call, whether the permission was just requested or
            // was already held; platform and image are captured as final values.
            mPermissionUtil.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    new ShareAction((Activity) mContext)
                            .withMedia(image)
                            .setPlatform(platform)
                            .setCallback(shareListener)
                            .share();
                }
            });
        } else {
            new ShareAction((Activity) mContext)
                    .withMedia(image)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        }
        // The panel closes right after the share starts or the permission is requested, before any
        // result arrives.
        mPopupWindow.dismiss();
    }

    /**
     * Initialized before the constructor body runs, so it exists by the time initPopupWindow wires
     * the buttons.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // Success and error both finish the Activity through closeScreenActivity, using no enter
        // animation and top_out as the exit animation; cancel only shows a toast and leaves the
        // screen open.
        @Override
        public void onResult(SHARE_MEDIA platform) {

            UIHelper.showToast(mContext, "分享成功");
            mPopupWindow.dismiss();
            closeScreenActivity();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Every error gets the same "share failed" toast with the message appended, with no
            // separate case for an app that is not installed.
            UIHelper.showToast(mContext, "分享失败" + t.getMessage());
            closeScreenActivity();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIHelper.showToast(mContext, "分享取消");
        }
    };

    // 初始化PopupWindow
    private void initPopupWindow() {
        // Inflated with a null root; the PopupWindow constructor sets the size to fill the screen,
        // so closing by tapping goes through the cancel text and the vDismiss view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_share, null);
        mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mTxtWxcircle = (TextView) view.findViewById(R.id.popup_window_share_txt_wxcircle);
        mTxtWwchat = (TextView) view.findViewById(R.id.popup_window_share_txt_wechat);
        mTxtQq = (TextView) view.findViewById(R.id.popup_window_share_txt_qq);
        mTxtQzone = (TextView) view.findViewById(R.id.popup_window_share_txt_qzone);
        mTxtSina = (TextView) view.findViewById(R.id.popup_window_share_txt_sina);
        TextView txtCancel = (TextView) view.findViewById(R.id.popup_window_share_txt_cancel);
        View vDismiss = view.findViewById(R.id.popup_window_share_v_dismiss);
        mTxtWxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        mTxtWwchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction(SHARE_MEDIA.WEIXIN);
            }
        });
        mTxtQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction(SHARE_MEDIA.QQ);
            }
        });
        mTxtQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction(SHARE_MEDIA.QZONE);
            }
        });
        mTxtSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction(SHARE_MEDIA.SINA);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        vDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The background drawable goes with the outside-touch setting; on older Android versions a
        // PopupWindow reacts to outside touches and the back key only when it has a background.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 显示分享PopupWindow
     *
     */
    public void showSharePopupWindow(View view) {
        // Acts as a toggle: a call while the panel is showing closes it; otherwise it is shown at
        // the bottom of the window that holds the given view.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    // 关闭截屏界面
    private void closeScreenActivity() {
        ((Activity) mContext).finish();
        ((Activity) mContext).overridePendingTransition(0, R.anim.top_out);
    }
}
