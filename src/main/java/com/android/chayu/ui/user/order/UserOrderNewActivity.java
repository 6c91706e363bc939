/*
 * Shows the user's orders as five tabs: all, awaiting payment, shipment, receipt and review. Each
 * tab is a page from OrderPagerAdapter keyed by a status string from "0" to "4". The "Status"
 * intent extra picks the opening tab. A listener placed on the shared OrderPageRefreshListener
 * lets the pages ask the adapter to refresh after an order changes. It reuses the gift screen's
 * layout and view ids.
 */
package com.android.chayu.ui.user.order;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.order.OrderPagerAdapter;
import com.android.chayu.ui.listener.OrderPageRefreshListener;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

public class UserOrderNewActivity extends BaseActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.user_gift_slidingTab)
    PagerSlidingTab mUserGiftSlidingTab;
    @BindView(R.id.user_gift_viewPager)
    ViewPager mUserGiftViewPager;


    private OrderPagerAdapter mOrderPagerAdapter;

    /**
     * Status from the launching intent; it also serves as the index of the first tab shown.
     */
    private String mStatus;

    private String[] mTabArrs;

    private String[] mPageStatus;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.user_gift_activity);
        ButterKnife.bind(this);

    }

    @Override
    protected void bindViewId() {

        mCommonTxtTitle.setText("我的订单");

        mStatus = getIntent().getStringExtra("Status");

        // A missing or empty extra falls back to "0", the first tab.
        if (mStatus == null || mStatus.equals("")) {

            mStatus = "0";

        }

        mTabArrs = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};

        // Parallel to mTabArrs: entry i is the status given to tab i, so both arrays must keep the
        // same length and order.
        mPageStatus = new String[]{"0", "1", "2", "3", "4"};


        mOrderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), mTabArrs, mPageStatus);
        mUserGiftViewPager.setAdapter(mOrderPagerAdapter);
        mUserGiftSlidingTab.setViewPager(mUserGiftViewPager);

        // The status doubles as the tab index, so it must be a whole number; for example, "2"
        // opens the third tab, the awaiting-shipment list.
        mUserGiftViewPager.setCurrentItem(Integer.parseInt(mStatus));

        // A limit equal to the page count keeps all five pages alive instead of rebuilding them as
        // the user swipes.
        mUserGiftViewPager.setOffscreenPageLimit(mPageStatus.length);
    }

    @Override
    protected void bindListener() {

        mCommonBtnBack.setOnClickListener(mBackClickListener);

        // The singleton holds a single listener, so this replaces any earlier one.
        // UserOrderTabFragment fires it when a screen it opened returns RESULT_OK.
        OrderPageRefreshListener.getInstance().mOnOrderPageRefreshListener = new OrderPageRefreshListener.OnOrderPageRefreshListener() {
            @Override
            public void OnOrderPageRefresh() {
                // The null check covers a refresh that arrives before bindViewId has built the
                // adapter.
                if (mOrderPagerAdapter != null) {
                    mOrderPagerAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    protected void initData() {


    }

    @Override
    protected String getAnalyticsTracker() {
        return mCommonTxtTitle.getText().toString();
    }

}
