/*
 * Shows the user's tea reviews as a titled screen with a back button and a two-tab pager. It fills
 * the base activity's hooks: bindLayoutId sets the status bar and layout and binds the annotated
 * views, bindViewId sets the title and attaches the pager and tab strip, and bindListener wires
 * the back button. bindViewId and bindListener read the bound fields, so bindLayoutId has to run
 * before them.
 */
package com.android.chayu.ui.user.teacomment;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.user.UserTeaCommentPagerAdapter;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

/**
 * 我的茶评
 */

public class UserTeaCommentActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_gift_slidingTab)
    PagerSlidingTab mUserGiftSlidingTab;
    @BindView(R.id.user_gift_viewPager)
    ViewPager mUserGiftViewPager;

    private String[] mTabArrs;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_gift_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("我的茶评");

        // These two labels are the same literal strings that UserTeaCommentTabFragment switches on
        // to choose its request status.
        mTabArrs = new String[]{"已发布", "待审核"};
        // The adapter is built over the child fragment manager and the tab label array.
        UserTeaCommentPagerAdapter pagerAdapter = new UserTeaCommentPagerAdapter(getSupportFragmentManager(), mTabArrs);
        mUserGiftViewPager.setAdapter(pagerAdapter);
        // The tab strip is attached after the pager has its adapter.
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
        // Reports the title text, which is "我的茶评" once bindViewId has run.
        return mCommonTxtTitle.getText().toString();
    }
}
