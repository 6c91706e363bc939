/*
 * Shows the user's circles screen as a three-tab pager and can open it on a chosen tab.
 * bindLayoutId sets the layout and binds the views; bindViewId then builds the pager adapter from
 * the tab labels. The optional "Title" intent extra picks the starting page: "我的话题" gives page 1,
 * "我的圈子" gives page 2, and anything else gives page 0.
 */
package com.android.chayu.ui.user.topic;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.user.UserGroupPagerAdapter;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

/**
 * 我的圈子
 */

public class UserGroupActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_gift_slidingTab)
    PagerSlidingTab mUserGiftSlidingTab;
    @BindView(R.id.user_gift_viewPager)
    ViewPager mUserGiftViewPager;

    /**
     * Built over the child fragment manager with the three tab labels.
     */
    private UserGroupPagerAdapter mUserGroupPagerAdapter;

    private String mTitle;
    private String[] mTabArrs;
    /**
     * Index of the page shown first; it stays 0 unless the "Title" extra matches a later tab.
     */
    private int mStatus;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_gift_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("我的圈子");
        mTitle = getIntent().getStringExtra("Title");

        mTabArrs = new String[]{"圈子动态", "我的话题", "我的圈子"};
        mUserGroupPagerAdapter = new UserGroupPagerAdapter(getSupportFragmentManager(),mTabArrs);
        mUserGiftViewPager.setAdapter(mUserGroupPagerAdapter);
        mUserGiftSlidingTab.setViewPager(mUserGiftViewPager);
        // A limit of 3 with only three tabs keeps every page alive while the user swipes between
        // them.
        mUserGiftViewPager.setOffscreenPageLimit(mTabArrs.length);

        // The null is mapped to "" because a switch on a null String throws.
        switch (mTitle == null ? "" : mTitle){
            case "我的话题":
                mStatus = 1;
                break;
            case "我的圈子":
                mStatus = 2;
                break;
        }
        // The starting page is set after the adapter and tab strip are attached.
        mUserGiftViewPager.setCurrentItem(mStatus);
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
        // Reports the fixed title "我的圈子".
        return mCommonTxtTitle.getText().toString();
    }
}
