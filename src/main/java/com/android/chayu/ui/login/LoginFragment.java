/*
 * Login page with two inner sub-pages, password login at index 0 and verification-code login at
 * index 1, plus third-party sign-in through Umeng for WeChat, QQ and Sina Weibo. bindViewId binds
 * the views, creates the presenter and connects the inner pager to its tab strip. bindListener
 * attaches the handlers, which depend on those views and on the presenter. Each login action first
 * requires the agreement checkbox to be ticked. The submit button forwards to whichever callback
 * LoginListener holds for the page in currentIndex, while the third-party buttons start an OAuth
 * flow whose result reaches mUMAuthListener, which passes ids, token, nickname and avatar to
 * LoginPresenter.postOauth.
 */
package com.android.chayu.ui.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.LoginPresenter;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.adapter.login.LoginFragmentPagerAdapter;
import com.android.chayu.ui.listener.LoginListener;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.views.MyViewPager;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseRequestFragment;
import com.android.common.helper.UIHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginFragment extends BaseRequestFragment {

    @BindView(R.id.login_ll_logo)
    RelativeLayout mLoginLlLogo;
    @BindView(R.id.login_slidingTab)
    PagerSlidingTab mLoginSlidingTab;
    @BindView(R.id.login_pager)
    MyViewPager mLoginPager;
    @BindView(R.id.login_btn_submit)
    Button mLoginBtnSubmit;
    @BindView(R.id.login_accout_iv_wx)
    TextView mLoginAccoutIvWx;
    @BindView(R.id.login_accout_iv_qq)
    TextView mLoginAccoutIvQq;
    @BindView(R.id.login_accout_iv_wb)
    TextView mLoginAccoutIvWb;
    @BindView(R.id.login_tv_register)
    TextView mLoginTvRegister;
    @BindView(R.id.login_accout_cb)
    CheckBox mLoginCb;
    @BindView(R.id.login_accout_txt_agreement)
    TextView mLoginTxtAgreement;
    @BindView(R.id.login_accout_txt_privacy_policy)
    TextView mLoginTxtPrivacyPolicy;
    /**
     * Screen width in pixels, used only to size the logo area.
     */
    private int mWidth;

    private LoginFragmentPagerAdapter mLoginFragmentPagerAdapter;
    private LoginPresenter mLoginPresenter;
    private LoginNewActivity mLoginNewActivity;
    /**
     * Index of the selected inner page. It starts at 0, so submit targets password login until the
     * user swipes, and only onPageSelected changes it.
     */
    private int currentIndex;

    @Override
    protected void bindViewId() {
        // Must run before any bound field is touched, because every view field below stays null
        // until ButterKnife fills it from the fragment's root view.
        ButterKnife.bind(this, mView);
        // Assumes the host is LoginNewActivity, and the register link relies on this reference to
        // switch the outer pager.
        mLoginNewActivity = (LoginNewActivity) getActivity();
        /**
         * 第三方登录Presenter
         */
        mLoginPresenter = new LoginPresenter(getActivity(), null);

        mWidth = UIHelper.getScreenWidth(getActivity());
        // Logo area is full width and 40% as tall, e.g. a 1080 px screen gives 1080 x 432.
        UIHelper.setLayoutParams(mLoginLlLogo, mWidth, (int) (mWidth * 0.4));

        // Child fragment manager, because the sub-pages are fragments nested inside this fragment.
        mLoginFragmentPagerAdapter = new LoginFragmentPagerAdapter(getChildFragmentManager());

        mLoginPager.setAdapter(mLoginFragmentPagerAdapter);
        // The adapter is set first so the tab strip can read the pages from the pager.
        mLoginSlidingTab.setViewPager(mLoginPager);

    }

    @Override
    protected void bindListener() {
        // 用户协议
        mLoginTxtAgreement.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the user service agreement in WebViewActivity with a title, a page address
                // and IsShowMore set to false.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("Title", "用户服务协议");
                intent.putExtra("Url", "https://apps.teashop.example/h5/3.0/about/rule");
                intent.putExtra("IsShowMore", false);
                startActivity(intent);
            }
        });

        // 隐私权政策
        mLoginTxtPrivacyPolicy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("Title", "隐私权政策");
                intent.putExtra("Url", "https://apps.teashop.example/h5/3.0/about/secrecy");
                intent.putExtra("IsShowMore", false);
                startActivity(intent);
            }
        });

        // Only the selected position matters here, and it is kept for the submit button.
        mLoginPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 登录
        mLoginBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skips the click if the fragment is no longer attached to an activity.
                if (getActivity() == null)
                    return;

                // Agreement gate: without the tick, a toast asks the user to read and accept the
                // user agreement and privacy policy, and nothing else happens.
                if (!mLoginCb.isChecked()) {
                    Toast.makeText(getActivity(), "请先阅读并同意用户服务协议和隐私权政策", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Nothing happens if the page's callback has not been registered in LoginListener,
                // or for any index other than 0 or 1.
                switch (currentIndex) {
                    case 0:
                        if (LoginListener.getAccoutInstance().mOnAccoutLoginListener != null) {
                            /**
                             * 密码登录
                             */
                            LoginListener.getAccoutInstance().mOnAccoutLoginListener.accoutLogin();
                        }

                        break;
                    case 1:
                        if (LoginListener.getVerifyInstance().mOnVerifyLoginListener != null) {
                            /**
                             * 验证码登录
                             */
                            LoginListener.getVerifyInstance().mOnVerifyLoginListener.verifyLogin();
                        }

                        break;

                }

            }

        });

        // 注册
        mLoginTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the outer vertical pager to page 1, which holds the register page.
                mLoginNewActivity.checkPage(1);
            }
        });

        // 微信授权登录
        mLoginAccoutIvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getActivity() == null)
                    return;

                if (!mLoginCb.isChecked()) {
                    Toast.makeText(getActivity(), "请先阅读并同意用户服务协议和隐私权政策", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Starts WeChat authorization, with the outcome delivered to mUMAuthListener.
                UMShareAPI
                        .get(getActivity())
                        .doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, mUMAuthListener);
            }
        });

        // QQ授权登录
        mLoginAccoutIvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null)
                    return;

                if (!mLoginCb.isChecked()) {
                    Toast.makeText(getActivity(), "请先阅读并同意用户服务协议和隐私权政策", Toast.LENGTH_SHORT).show();
                    return;
                }

                UMShareAPI
                        .get(getActivity())
                        .doOauthVerify(getActivity(), SHARE_MEDIA.QQ, mUMAuthListener);
            }
        });

        //微博授权登录
        mLoginAccoutIvWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;

                if (!mLoginCb.isChecked()) {
                    Toast.makeText(getActivity(), "请先阅读并同意用户服务协议和隐私权政策", Toast.LENGTH_SHORT).show();
                    return;
                }

                UMShareAPI
                        .get(getActivity())
                        .doOauthVerify(getActivity(), SHARE_MEDIA.SINA, mUMAuthListener);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the fragment is destroyed, so it stops referring to this
        // view.
        if(mLoginPresenter != null)
            mLoginPresenter.detachView();
        super.onDestroy();
    }

    /**
     * 友盟授权监听器
     */
    private UMAuthListener mUMAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
            // QQ is handled only when ret is "0". String.valueOf turns a missing key into the text
            // "null", so a missing ret also fails this check.
            if ((share_media.name()).equals("QQ") && String.valueOf(data.get("ret")).equals("0")) {

                String headImg = String.valueOf(data.get("iconurl"));

                // With no avatar, the full profile is requested with this same listener, so
                // onComplete runs again, and the request repeats for as long as iconurl stays
                // empty or "null".
                if (TextUtils.isEmpty(headImg) || headImg.equals("null")) {
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, mUMAuthListener);
                    return;
                }

                String openId = String.valueOf(data.get("openid"));
                String token = String.valueOf(data.get("access_token"));
                String uNickname = String.valueOf(data.get("screen_name"));

                // QQ passes type 1 and an empty union id.
                mLoginPresenter.postOauth(1, openId, token, "", uNickname, headImg);
            }

            if ((share_media.name()).equals("WEIXIN")) {

                String headImg = String.valueOf(data.get("iconurl"));

                if (TextUtils.isEmpty(headImg) || headImg.equals("null")) {
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, mUMAuthListener);
                    return;
                }

                // WeChat has no ret check and also sends the unionid, with type 4.
                String weChatId = String.valueOf(data.get("unionid"));
                String openId = String.valueOf(data.get("openid"));
                String token = String.valueOf(data.get("access_token"));
                String uNickname = String.valueOf(data.get("screen_name"));

                mLoginPresenter.postOauth(4, openId, token, weChatId, uNickname, headImg);
            }

            if ((share_media.name()).equals("SINA")) {

                String headImg = String.valueOf(data.get("iconurl"));

                if (TextUtils.isEmpty(headImg) || headImg.equals("null")) {
                    UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, mUMAuthListener);
                    return;
                }

                // Sina uses uid as the open id and "name" as the nickname, with type 2 and an
                // empty union id.
                String token = String.valueOf(data.get("access_token"));
                String openId = String.valueOf(data.get("uid"));
                String uNickname = String.valueOf(data.get("name"));

                mLoginPresenter.postOauth(2, openId, token, "", uNickname, headImg);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            String platformName = "";
            // When the message contains the "app not installed" text, the toast says the platform
            // (WeChat, QQ or Sina) was not detected. Any other error shows the platform name,
            // "login failed" and the message.
            if (throwable.getMessage().contains("没有安装应用")) {
                if (share_media.name().equals("WEIXIN")) {
                    platformName = "微信";
                } else if (share_media.name().equals("QQ")) {
                    platformName = "QQ";
                } else if (share_media.name().equals("SINA")) {
                    platformName = "新浪";
                }
                UIHelper.showToast(getActivity(), "未检测到" + platformName);
            } else {
                UIHelper.showToast(getActivity(), share_media.name() + "登录失败：" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // Cancelling shows the platform name followed by "login cancelled".
            UIHelper.showToast(getActivity(), share_media.name() + "登录取消");
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    protected int bindLayoutId() {
        // Layout inflated by the base fragment for this page.
        return R.layout.login_fragment;
    }

}
