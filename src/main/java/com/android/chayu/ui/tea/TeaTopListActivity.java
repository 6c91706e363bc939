/*
 * Shows a three-tab tea ranking screen, with a header that has back, search and "more" buttons and
 * a closable head banner. It relies on bindLayoutId setting the content view before bindViewId
 * looks views up, and on bindViewId creating the popup before bindListener and initData use the
 * views and the popup. It shares state through the TeaTopListener singleton. It registers a
 * callback there that passes share data into the "more" popup. When the banner is closed, it
 * notifies two other close callbacks stored in the same singleton.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaTopListNewEntity;
import com.android.chayu.ui.listener.TeaTopListener;
import com.android.chayu.ui.search.SearchActivity;
import com.android.chayu.ui.tea.pager.TeaTopPagerAdapter;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 按榜单检索
 */
public class TeaTopListActivity extends BaseActivity {
    /**
     * Head
     */
    private ImageButton mCommonBtnBack;
    private TextView mCommonTxtTitle;
    private ImageButton mCommonBtnCart;
    private RelativeLayout mCommonRlCart;
    private ImageButton mCommonBtnRight;

    private ImageButton mTeaTopListClose;
    private AutoRelativeLayout mTeaTopListRlHead;

    private PagerSlidingTab mTeaTopSlidingTab;//分类导航
    private ViewPager mTeaTopViewPager;
    /**
     * mTabArrs and mPageStatus are parallel: the tab at index i shows mTabArrs[i] and is passed
     * status mPageStatus[i].
     */
    private String[] mTabArrs;//Tab显示标题
    private String[] mPageStatus;//榜单状态
    private TeaTopPagerAdapter mTeaTopPagerAdapter;

    private NavBarListPopupWindow mNavBarListPopupWindow;//右侧分享按钮
    /**
     * Index of the tab to open first, taken from the "Tag" extra; 0 when the extra is absent.
     */
    private int mTag;
    private TeaTopListener.OnTeaTopListener mOnTeaTopListener;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        // Read here so the value is ready before initData selects the page.
        mTag = getIntent().getIntExtra("Tag", 0);
        setContentView(R.layout.tea_top_list_activity);
    }

    @Override
    protected void bindViewId() {
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mCommonTxtTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnCart = (ImageButton) findViewById(R.id.common_btn_cart);
        mCommonRlCart = (RelativeLayout) findViewById(R.id.common_rl_cart);
        mCommonBtnRight = (ImageButton) findViewById(R.id.common_btn_right);

        mTeaTopListClose = (ImageButton) findViewById(R.id.tea_top_list_close);
        mTeaTopListRlHead = (AutoRelativeLayout) findViewById(R.id.tea_top_list_rl_head);

        mTeaTopSlidingTab = (PagerSlidingTab) findViewById(R.id.tea_top_slidingTab);
        mTeaTopViewPager = (ViewPager) findViewById(R.id.tea_top_viewPager);


        // The cart slot in the shared header is reused as a search button.
        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.icon_market_search);

        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonTxtTitle.setText("按榜单检索");
        // The popup is anchored to the "more" button and gets its share data later through the
        // singleton callback.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        // Opens search with Type 2 and Tag 1; the receiving screen reads these values.
        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeaTopListActivity.this, SearchActivity.class);
                intent.putExtra("Type", 2);
                intent.putExtra("Tag", 1);
                startActivity(intent);
            }
        });
        mTeaTopListClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner, then fires each of the two close callbacks only if something
                // has registered it, so closing works with none, one or both set.
                mTeaTopListRlHead.setVisibility(View.GONE);
                if (TeaTopListener.getInstance().mOnTeaTopCloseOneListener != null) {
                    TeaTopListener.getInstance().mOnTeaTopCloseOneListener.onClose();
                }
                if (TeaTopListener.getInstance().mOnTeaTopCloseTwoListener != null) {
                    TeaTopListener.getInstance().mOnTeaTopCloseTwoListener.onClose();
                }
            }
        });

        // Whenever share data arrives, it is pushed into the popup, which therefore must already
        // exist.
        mOnTeaTopListener = new TeaTopListener.OnTeaTopListener() {
            @Override
            public void result(TeaTopListNewEntity.DataBean.ShareBean result) {
                mNavBarListPopupWindow.setShareParameter(result.getThumb(), result.getTitle(), result.getDesc(), result.getUrl());
            }
        };
        // The singleton has a single slot, so this replaces any callback an earlier screen stored
        // there.
        TeaTopListener.getInstance().mOnTeaTopListener = mOnTeaTopListener;
    }

    @Override
    protected void initData() {
        mTabArrs = new String[]{"茶语评分榜", "综合评分榜", "每周精评榜"};
        mPageStatus = new String[]{"1", "2", "3"};
        mTeaTopPagerAdapter = new TeaTopPagerAdapter(getSupportFragmentManager(), mTabArrs, mPageStatus);
        // setCurrentItem below only takes effect once the adapter is set.
        mTeaTopViewPager.setAdapter(mTeaTopPagerAdapter);
        mTeaTopSlidingTab.setViewPager(mTeaTopViewPager);
        // For example, Tag 2 opens the third tab; ViewPager clamps an index outside 0..2.
        mTeaTopViewPager.setCurrentItem(mTag);
        // With 3 pages and a limit of 3 pages on each side, every tab stays loaded while
        // switching.
        mTeaTopViewPager.setOffscreenPageLimit(mTabArrs.length);

    }

    @Override
    protected void onDestroy() {
        // Cleared only if the slot still holds this instance's callback, so a newer screen's
        // registration is not wiped.
        if (TeaTopListener.getInstance().mOnTeaTopListener == mOnTeaTopListener) {
            TeaTopListener.getInstance().mOnTeaTopListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // The fixed header title doubles as the screen name reported to analytics.
        return mCommonTxtTitle.getText().toString();
    }

}
