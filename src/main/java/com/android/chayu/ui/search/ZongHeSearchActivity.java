/*
 * Hosts a combined search results screen whose five tabbed pages, built by
 * ZongheSearchPageAdapter, all share one keyword. It also publishes five jump callbacks on the
 * SearchListener singleton, which other code can call to leave this screen. Four of them call
 * jumpMain, which hands a position to MainListener's listener and finishes, and the video one
 * opens a page through PageJumpUtil. Because the singleton holds one callback per kind, onResume
 * puts this instance's callbacks back, and onDestroy removes them only while they are still the
 * registered ones.
 */
package com.android.chayu.ui.search;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.search.ZongheSearchPageAdapter;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.listener.SearchListener;
import com.android.chayu.utils.PageJumpUtil;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.chayu.views.PagerSlidingTab;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

public class ZongHeSearchActivity extends BaseActivity {
	@BindView(R.id.common_btn_back)
	ImageButton mCommonBtnBack;
	@BindView(R.id.common_txt_title)
	TextView mCommonTxtTitle;
	@BindView(R.id.common_btn_right)
	ImageButton mCommonBtnRight;
	@BindView(R.id.common_btn_cart)
	ImageButton mCommonBtnCart;
	@BindView(R.id.common_txt_cart_num)
	TextView mCommonTxtCartNum;
	@BindView(R.id.common_rl_cart)
	RelativeLayout mCommonRlCart;
	@BindView(R.id.user_gift_slidingTab)
	PagerSlidingTab mSlidingTab;
	@BindView(R.id.user_gift_viewPager)
	ViewPager mPager;
	/**
	 * Tab titles; their count sets both the page count and the offscreen page limit.
	 */
	private String[] mTabArrs;
	private String mKeyword;
	/**
	 * This instance's own callbacks, kept so onResume can reinstall them and onDestroy can compare
	 * them by identity.
	 */
	private SearchListener.OnSearchArticleListener mArticleListener;
	private SearchListener.OnSearchVideoListener mVideoListener;
	private SearchListener.OnSearchMarketListener mMarketListener;
	private SearchListener.OnSearchTeaListener mTeaListener;
	private SearchListener.OnSearchTopicListener mTopicListener;

	@Override
	protected void bindLayoutId() {
		StatusBarUtil.setStatusBar(this, R.color.white, false);
		setContentView(R.layout.user_gift_activity);
		ButterKnife.bind(this);
	}

	@Override
	protected void bindViewId() {
		// This extra is read as "Keyword" with a lowercase w; a caller using a different case gets
		// null.
		mKeyword = getIntent().getStringExtra("Keyword");
		mCommonTxtTitle.setText(mKeyword);
		mCommonBtnRight.setVisibility(View.VISIBLE);
		mCommonBtnRight.setImageResource(R.mipmap.icon_more);
		mCommonRlCart.setVisibility(View.VISIBLE);
		mCommonBtnCart.setImageResource(R.mipmap.icon_market_search);
		new NavBarListPopupWindow(this, mCommonBtnRight, 3);
	}

	@Override
	protected void bindListener() {
		mCommonBtnBack.setOnClickListener(mBackClickListener);
		mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens SearchActivity without finishing this screen, so back returns here.
				startActivity(new Intent(ZongHeSearchActivity.this, SearchActivity.class));
			}
		});
		// Each chained assignment both stores the callback in a field and publishes it on the
		// singleton.
		SearchListener.getInstance().mOnSearchArticleListener = mArticleListener = new SearchListener.OnSearchArticleListener() {
			@Override
			public void jump() {
				jumpMain(3);
			}
		};
		SearchListener.getInstance().mOnSearchVideoListener = mVideoListener = new SearchListener.OnSearchVideoListener() {
			@Override
			public void jump() {
				// The video callback opens a page from a JSON descriptor instead of calling
				// jumpMain, and it does not finish this activity.
				PageJumpUtil.jumpToNextPage(ZongHeSearchActivity.this, "{\"id\":\"0\",\"slug\":\"\",\"title\":\"视频\",\"type\":\"10000\",\"url\":\"https://apps.sample-tea.example/h5/3.0/video/free\"}");
			}
		};
		SearchListener.getInstance().mOnSearchMarketListener = mMarketListener = new SearchListener.OnSearchMarketListener() {
			@Override
			public void jump() {
				jumpMain(2);
			}
		};
		SearchListener.getInstance().mOnSearchTeaListener = mTeaListener = new SearchListener.OnSearchTeaListener() {
			@Override
			public void jump() {
				jumpMain(1);
			}
		};
		SearchListener.getInstance().mOnSearchTopicListener = mTopicListener = new SearchListener.OnSearchTopicListener() {
			@Override
			public void jump() {
				jumpMain(4);
			}
		};
	}

	@Override
	protected void initData() {
		mTabArrs = new String[]{"市集", "茶评", "文章", "视频", "话题"};
		//确定页面数量
		ZongheSearchPageAdapter adapter = new ZongheSearchPageAdapter(getSupportFragmentManager(), mTabArrs, mKeyword);
		mPager.setAdapter(adapter);
		mSlidingTab.setViewPager(mPager);
		// The limit equals the tab count (5), so every created page stays alive while the user
		// swipes instead of being rebuilt.
		mPager.setOffscreenPageLimit(mTabArrs.length);
	}

	/**
	 * Requires MainListener's mOnMainListener to be set; a null listener throws before finish
	 * runs.
	 */
	private void jumpMain(int position) {
		MainListener.getInstance().mOnMainListener.jump(position);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores this instance's callbacks in case another screen replaced the singleton entries
		// while this one was paused.
		SearchListener listener = SearchListener.getInstance();
		listener.mOnSearchArticleListener = mArticleListener;
		listener.mOnSearchVideoListener = mVideoListener;
		listener.mOnSearchMarketListener = mMarketListener;
		listener.mOnSearchTeaListener = mTeaListener;
		listener.mOnSearchTopicListener = mTopicListener;
	}

	@Override
	protected void onDestroy() {
		SearchListener listener = SearchListener.getInstance();
		// Clears only the entries that still point at this instance's callbacks, so a newer
		// registration by another screen survives.
		if (listener.mOnSearchArticleListener == mArticleListener) listener.mOnSearchArticleListener = null;
		if (listener.mOnSearchVideoListener == mVideoListener) listener.mOnSearchVideoListener = null;
		if (listener.mOnSearchMarketListener == mMarketListener) listener.mOnSearchMarketListener = null;
		if (listener.mOnSearchTeaListener == mTeaListener) listener.mOnSearchTeaListener = null;
		if (listener.mOnSearchTopicListener == mTopicListener) listener.mOnSearchTopicListener = null;
		super.onDestroy();
	}
}
