/*
 * Shows a full-screen bottom panel and shares a web link (URL, title, description and thumbnail)
 * to the platform the user taps. The context-only constructor builds the panel and wires each
 * platform button to shareAction. shareAction starts the share and closes the panel, and results
 * come back through shareListener. Callers set the content with setShareParameter, may narrow the
 * buttons with setPopupWindow, and open or close the panel with showSharePopupWindow. For QQ and
 * QZONE the external storage read permission is checked first, and the share may wait until it is
 * granted.
 */
package com.android.chayu.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.OnPermissionGrantedListener;
import com.android.chayu.ui.listener.ShareListener;
import com.android.chayu.utils.PermissionUtil;
import com.android.chayu.utils.PermissionsChecker;
import com.android.common.helper.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享Presenter
 */
public class SharePresenter extends Presenter {

    /**
     * Created once in initPopupWindow; the cancel view, the dismiss view, shareAction and the
     * success callback all close this same window.
     */
    private PopupWindow mPopupWindow;
    /**
     * Read by shareAction and by its permission callback when the share is built, so a later
     * setShareParameter call changes what a share still waiting for permission sends.
     */
    private String mThumb, mTitle, mDesc, mUrl;

    public TextView mTxtWxcircle;
    public TextView mTxtWwchat;
    public TextView mTxtQq;
    public TextView mTxtQzone;
    public TextView mTxtSina;
    private PermissionUtil mPermissionUtil;
    private PermissionsChecker mPermissionsChecker;

    /**
     * Only attaches the view; the popup, its buttons and the permission helpers are created only
     * by the context-only constructor.
     */
    public SharePresenter(Context context, BaseView baseView) {
        attachView(context, baseView);
    }

    /**
     * mContext is set before the permission helpers and before inflation because all three use it;
     * shareAction later casts it to Activity, so it must be one.
     */
    public SharePresenter(Context context) {
        this.mContext = context;
        mPermissionUtil = new PermissionUtil(mContext);
        mPermissionsChecker = new PermissionsChecker(mContext);
        initPopupWindow();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so each missing value is replaced by a fixed
     * default and no field stays empty; for example setShareParameter(null, "Tea", "", link) keeps
     * "Tea" and the link and fills in the default thumbnail and description.
     */
    public void setShareParameter(String thumb, String title, String desc, String url) {
        mThumb = !TextUtils.isEmpty(thumb) ? thumb : "https://static.teahouse.example/mobile/main/img/common/site_logo.png";
        mTitle = !TextUtils.isEmpty(title) ? title : "示例应用";
        mDesc = !TextUtils.isEmpty(desc) ? desc : "当代茶文代推广者";
        mUrl = !TextUtils.isEmpty(url) ? url : "http://m.teahouse.example";
    }

    // 设置PopupWindow界面
    public void setPopupWindow(int type) {
        // Only type 1 changes anything: it shows the two WEIXIN buttons and hides QQ, QZONE and
        // SINA; other values leave visibility as it was, and nothing here shows hidden buttons
        // again.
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
        // Without READ_EXTERNAL_STORAGE, a QQ or QZONE share is requested first and then runs only
        // from the granted callback; every other platform shares at once.
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            if (!mPermissionsChecker.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                mPermissionUtil.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

                // platform is captured as a final value, while the link, title, description and
                // thumbnail are read only when the callback fires.
                mPermissionUtil.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        new com.umeng.socialize.ShareAction((Activity) mContext)
                                .withMedia(new UMWeb(mUrl, mTitle, mDesc, new UMImage(mContext, mThumb)))
                                .setPlatform(platform)
                                .setCallback(shareListener)
                                .share();
                    }
                });
            } else {
                new com.umeng.socialize.ShareAction((Activity) mContext)
                        .withMedia(new UMWeb(mUrl, mTitle, mDesc, new UMImage(mContext, mThumb)))
                        .setPlatform(platform)
                        .setCallback(shareListener)
                        .share();
            }
        } else {


            new com.umeng.socialize.ShareAction((Activity) mContext)
                    .withMedia(new UMWeb(mUrl, mTitle, mDesc, new UMImage(mContext, mThumb)))
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();


        }
        // The panel closes as soon as the share starts or the permission is requested, before any
        // result arrives.
        mPopupWindow.dismiss();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initPopupWindow wires the buttons that reach shareAction.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Success closes the panel and, if a receiver is registered on the ShareListener
            // singleton, passes it the code 1.
            UIHelper.showToast(mContext, "分享成功");
            mPopupWindow.dismiss();
            // 告诉网页分享结果(ObretoApp.shareCallBack)
            if (ShareListener.getInstance().mOnShareListener != null) {
                ShareListener.getInstance().mOnShareListener.share(1);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error whose message contains the "app not installed" text shows a "not detected"
            // toast naming WEIXIN, QQ or SINA; for any other platform the name part stays empty.
            // Every other error shows "share failed" with the message appended.
            if (t.getMessage().contains("没有安装应用")) {
                String weType = "";
                if (platform.name().equals("WEIXIN")) {
                    weType = "微信";
                } else if (platform.name().equals("QQ")) {
                    weType = "QQ";
                } else if (platform.name().equals("SINA")) {
                    weType = "新浪";
                }
                UIHelper.showToast(mContext, "未检测到" + weType);
            } else {
                UIHelper.showToast(mContext, "分享失败" + t.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel only shows a toast, because shareAction has already closed the panel.
            UIHelper.showToast(mContext, "分享取消");
        }
    };

    // 初始化PopupWindow
    private void initPopupWindow() {
        // Inflated with a null root, so the layout's root parameters are not used; the PopupWindow
        // constructor supplies the size instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_share, null);
        // The popup fills the screen and is focusable, so closing it by tapping is left to the
        // cancel text and the vDismiss view inside it.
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
     */


    public void showSharePopupWindow(View view) {
        // Acts as a toggle: a call while the panel is showing closes it; otherwise it is shown at
        // the bottom of the window that holds the given view, with no offset.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
