/*
 * Shows the user's gift screen: a header with a title and back button, above a tab strip linked to
 * a pager whose pages come from GiftPagerAdapter. The setup is split across the BaseActivity
 * hooks. bindLayoutId inflates the layout and binds the views. bindViewId sets the title and
 * connects the pager to the tabs. bindListener attaches the back handler.
 */
package com.android.chayu.ui.user.gift;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.gift.GiftPagerAdapter;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

public class UserGiftActivity extends BaseActivity {


    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_gift_slidingTab)
    PagerSlidingTab mUserGiftSlidingTab;
    @BindView(R.id.user_gift_viewPager)
    ViewPager mUserGiftViewPager;


    private GiftPagerAdapter mGiftPagerAdapter;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_gift_activity);
        // Binding must come after setContentView so the annotated views exist, since the later
        // hooks use these fields directly.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {

        mCommonTxtTitle.setText("我的礼品");

        mGiftPagerAdapter = new GiftPagerAdapter(getSupportFragmentManager());
        mUserGiftViewPager.setAdapter(mGiftPagerAdapter);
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
        // The analytics name is whatever the title shows, so it depends on bindViewId having
        // already set the text.
        return mCommonTxtTitle.getText().toString();
    }

}
