/*
 * Hosts the login and register pages in a vertical pager, with LoginFragment at position 0 and
 * RegisterFragment at 1. It opens on the PagePosition extra, which defaults to 0. On start it
 * clears stored user info and unbinds the push account. When a page is selected, it finds that
 * page's switch link, hides the other page's link and fades the new one in after 300 ms. The close
 * button is hidden while the pager is moving, and LoginFragment calls checkPage to go to the
 * register page.
 */
package com.android.chayu.ui.login;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.chayu.R;
import com.android.chayu.ui.adapter.login.LoginPagerAdapter;
import com.android.chayu.ui.user.UserHelper;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.VerticalViewPager;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;
import com.nineoldandroids.animation.ObjectAnimator;

public class LoginNewActivity extends BaseActivity{

    @BindView(R.id.vertical_viewpager)
    VerticalViewPager mVerticalViewpager;
    @BindView(R.id.login_activity_close)
    ImageButton mLoginClose;
    private LoginPagerAdapter mAdapter;
    /**
     * Starting page read from the intent, and it is not updated on swipes.
     */
    private int mPosition;
    /**
     * Switch links found in the page fragments' views, and each stays null until its page is first
     * selected or shown on focus.
     */
    private TextView mTvToLogin;
    private TextView mTvToRegister;

    @Override
    protected void bindLayoutId() {
        setContentView(R.layout.login_new_activity);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBar(this, R.color.white, false);

        mPosition = getIntent().getIntExtra("PagePosition", 0);

        mAdapter = new LoginPagerAdapter(getSupportFragmentManager());
        mVerticalViewpager.setAdapter(mAdapter);
        // Smooth-scrolls to the requested starting page.
        mVerticalViewpager.setCurrentItem(mPosition, true);
    }

    @Override
    protected void bindListener() {
        mLoginClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IsPayH5 defaults to false when not stored. Only when it is true does closing
                // also store IsLoginBack as true.
                Boolean isPayH5 = (Boolean) SharedPreferencesUtils.getParameter(LoginNewActivity.this, "IsPayH5", false);
                if (isPayH5){
                    SharedPreferencesUtils.setParameter(LoginNewActivity.this, "IsLoginBack", true);
                }
                finish();
            }
        });

        mVerticalViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        // instantiateItem returns the fragment for the current position, and the
                        // cast relies on position 0 holding a LoginFragment.
                        LoginFragment page0 = (LoginFragment) mAdapter.instantiateItem(mVerticalViewpager, mVerticalViewpager.getCurrentItem());
                        mTvToRegister = (TextView) page0.getView().findViewById(R.id.login_tv_register);
                        if (mTvToLogin != null)
                            mTvToLogin.setVisibility(View.INVISIBLE);
                        // The other page's link is hidden at once, while this page's link appears
                        // after 300 ms and fades in.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvToRegister.setVisibility(View.VISIBLE);
                                alphaAnim(mTvToRegister);
                            }
                        }, 300);
                        break;
                    case 1:
                        // Position 1 is cast to RegisterFragment, and the same hide-then-fade
                        // steps run in mirror.
                        RegisterFragment page1 = (RegisterFragment) mAdapter.instantiateItem(mVerticalViewpager, mVerticalViewpager.getCurrentItem());
                        mTvToLogin = (TextView) page1.getView().findViewById(R.id.register_tv_login);
                        if (mTvToRegister != null)
                            mTvToRegister.setVisibility(View.INVISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvToLogin.setVisibility(View.VISIBLE);
                                alphaAnim(mTvToLogin);
                            }
                        }, 300);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // The close button is visible only while the pager is idle and is removed from
                // layout during drags and settling.
                if (i == ViewPager.SCROLL_STATE_IDLE){
                    mLoginClose.setVisibility(View.VISIBLE);
                } else {
                    mLoginClose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 透明度动画
     */
    private void alphaAnim(final View view) {
        // Fades the view from fully transparent to opaque over 1500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        anim.setDuration(1500);
        anim.start();
    }

    @Override
    protected void initData() {
        // 清理用户信息
        UserHelper.clearUserInfo(this);
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    /**
     * 获得焦点时显示当前页的切换按钮
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Uses the starting page to choose which link to show, with no fade. The instanceof checks
        // and null view check skip the step when the fragment or its view is not ready.
        if (hasFocus) {
            switch (mPosition) {
                case 0:
                    Fragment loginPage = (Fragment) mAdapter.instantiateItem(mVerticalViewpager, mVerticalViewpager.getCurrentItem());

                    if (loginPage instanceof LoginFragment) {
                        View view = loginPage.getView();
                        if (view != null) {
                            mTvToRegister = (TextView) view.findViewById(R.id.login_tv_register);
                            mTvToRegister.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                    Fragment registerPage = (Fragment) mAdapter.instantiateItem(mVerticalViewpager, mVerticalViewpager.getCurrentItem());

                    if (registerPage instanceof RegisterFragment) {
                        View view = registerPage.getView();
                        if (view != null) {
                            mTvToLogin = (TextView) view.findViewById(R.id.register_tv_login);
                            mTvToLogin.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 页面之间切换
     */
    public void checkPage(int position) {
        // Animates to the given page, where 0 is login and 1 is register.
        mVerticalViewpager.setCurrentItem(position, true);
    }
}
