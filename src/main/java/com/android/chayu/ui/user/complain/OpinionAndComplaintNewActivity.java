/*
 * Hosts a two-tab pager screen that reuses the user_gift_activity layout. bindLayoutId sets the
 * status bar and content view. bindViewId finds the views, sets the title and connects a pager
 * adapter to the tab strip. bindListener wires the back button to the base class's back listener,
 * and the analytics name is read back from the title.
 */
package com.android.chayu.ui.user.complain;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.user.OpinionAndComplaintPagerAdapter;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

public class OpinionAndComplaintNewActivity extends BaseActivity {

    private ImageButton mCommonBtnBack;
    private TextView mCommonTxtTitle;
    private PagerSlidingTab mUserGiftSlidingTab;
    private ViewPager mUserGiftViewPager;
    private String[] mTabArrs;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_gift_activity);
    }

    @Override
    protected void bindViewId() {
        mCommonBtnBack = findViewById(R.id.common_btn_back);
        mCommonTxtTitle = findViewById(R.id.common_txt_title);
        mUserGiftSlidingTab = findViewById(R.id.user_gift_slidingTab);
        mUserGiftViewPager = findViewById(R.id.user_gift_viewPager);
        mCommonTxtTitle.setText("意见与投诉");

        mTabArrs = new String[]{"意见反馈", "订单维权"};
        // The adapter receives the two tab titles, and the tab strip is attached only after the
        // pager has its adapter.
        OpinionAndComplaintPagerAdapter opinionAndComplaintPagerAdapter = new OpinionAndComplaintPagerAdapter(getSupportFragmentManager(), mTabArrs);
        mUserGiftViewPager.setAdapter(opinionAndComplaintPagerAdapter);
        mUserGiftSlidingTab.setViewPager(mUserGiftViewPager);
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
        // Reads the title set in bindViewId, so this assumes bindViewId has already run.
        return mCommonTxtTitle.getText().toString();
    }
}
