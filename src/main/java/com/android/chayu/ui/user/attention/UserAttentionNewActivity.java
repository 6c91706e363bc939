/*
 * Hosts a two-tab pager of the user's follows, with titles "我的关注" and "关注动态". The layout is
 * inflated and its views are bound first, then the pager adapter is built from the title array and
 * linked to the sliding tab strip. The "Status" intent extra picks the tab that opens first. The
 * back button uses the base class's mBackClickListener.
 */
package com.android.chayu.ui.user.attention;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.user.UserAttentionPagerAdapter;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

/**
 * Function
 * 我的关注
 */
public class UserAttentionNewActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_gift_slidingTab)
    PagerSlidingTab mUserGiftSlidingTab;
    @BindView(R.id.user_gift_viewPager)
    ViewPager mUserGiftViewPager;

    /**
     * One-based tab number from the "Status" intent extra, parsed in bindViewId.
     */
    private String mStatus;
    private String[] mTabArrs;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_gift_activity);
        // Binding must follow setContentView so that the @BindView ids resolve against the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("我的关注");
        mTabArrs = new String[]{"我的关注", "关注动态"};
        mStatus = getIntent().getStringExtra("Status");
        UserAttentionPagerAdapter pagerAdapter = new UserAttentionPagerAdapter(getSupportFragmentManager(), mTabArrs);
        mUserGiftViewPager.setAdapter(pagerAdapter);
        mUserGiftSlidingTab.setViewPager(mUserGiftViewPager);
        // "Status" is one-based: "1" selects page 0 and "2" selects page 1. A missing or
        // non-numeric extra makes parseInt throw NumberFormatException.
        int index = Integer.parseInt(mStatus) - 1;
        mUserGiftViewPager.setCurrentItem(index);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getAnalyticsTracker() {
        // Reports the title text set in bindViewId, "我的关注", as the analytics name.
        return mCommonTxtTitle.getText().toString();
    }
}
