/*
 * Hosts the "我的评论" screen: a pager with the tabs "我的评论" and "回复我的", built from the title array and
 * linked to the sliding tab strip. Unlike the attention screen, it reads no intent extra, so the
 * pager opens on its default first page.
 */
package com.android.chayu.ui.user.comment;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.user.UserCommentPagerAdapter;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

/**
 * Function
 * 我的评论
 */
public class UserCommentNewActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_gift_slidingTab)
    PagerSlidingTab mUserGiftSlidingTab;
    @BindView(R.id.user_gift_viewPager)
    ViewPager mUserGiftViewPager;

    /**
     * Tab titles, passed to UserCommentPagerAdapter in display order.
     */
    private String[] mTabArrs;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_gift_activity);
        // Binding must follow setContentView so the shared user_gift_activity ids resolve.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("我的评论");
        mTabArrs = new String[]{"我的评论", "回复我的"};
        UserCommentPagerAdapter pagerAdapter = new UserCommentPagerAdapter(getSupportFragmentManager(), mTabArrs);
        mUserGiftViewPager.setAdapter(pagerAdapter);
        // The tab strip reads its tabs from the pager, so the adapter is set first.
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
        // The analytics name is the title set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }
}
