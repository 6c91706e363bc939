/*
 * Base fragment that shows a paged JSON list inside a pull-to-refresh layout, with a load-more
 * footer and full-screen failure panels. initOther wires up the views, the adapter and the
 * listeners, and then initData starts the first automatic refresh. Each load goes through the
 * abstract initList. The responses come back to mIOAuthCallBack, which fills the adapter, advances
 * mPageIndex and picks the footer or failure panel to show. The first page's JSON is cached
 * through DBModel under dbModelName() and reused when the network is down or the request fails.
 * The scroll listener, the refresh callbacks and the request callbacks all share mPageIndex,
 * mIsLoadMoreComplete and mPullToRefreshType.
 */
package com.android.chayu.ui.base;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.listener.ScrollToTopListener;
import com.android.chayu.views.MyCustomPullToRefreshLayout;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseRequestFragment;
import com.android.common.builder.CountDownBuilder;
import com.android.common.helper.UIHelper;
import com.android.common.models.BaseModel;
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultListModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.pullableview.PullableListView;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * The type parameters tie the adapter to its view holder type. The class is the refresh layout's
 * listener, so a pull-down calls onRefresh and a pull-up calls onLoadMore.
 */
public abstract class OtherBaseListViewFragment<TViewHolder, TBaseJsonAdapter extends BaseJsonAdapter<TViewHolder>>
		extends BaseRequestFragment implements MyCustomPullToRefreshLayout.OnRefreshListener {
	protected PullableListView mListView;
	protected TBaseJsonAdapter mBaseJsonAdapter;
	protected boolean mIsFirstInit, mIsFirstLoad;
	protected MyCustomPullToRefreshLayout mPtrl;

	// listView下面的loadmore
	private View mFooterView;
	private ImageView mIvRefreshing;
	private TextView mTvState;
	private RotateAnimation mRefreshingAnimation;
	/**
	 * Gate for scroll-triggered loading. While it is true, reaching the bottom does nothing. It is
	 * cleared only when a full page arrives.
	 */
	private boolean mIsLoadMoreComplete;// 加载更多已结束
	/**
	 * Set by initData or hideRefersh. onStart clears it after using the cached first page, so the
	 * cache prefill runs once for each time it is set.
	 */
	private boolean mIsFirtst;// 第一次默认刷新
	/**
	 * False when the current request came from a pull-down, which finishes through
	 * mPullToRefreshFinish. True when it came from a pull-up, which finishes through
	 * mPullToLoadmore.
	 */
	private boolean mPullToRefreshType;
	private MyCustomPullToRefreshLayout mPullToRefreshFinish, mPullToLoadmore;
	/**
	 * load
	 */
	protected LinearLayout mLlLoadFailLayout;
	private RelativeLayout mLlLoadFailNoNetwork,mLlLoadFail,mLlLoadFailNoData,mVgLoadDataFailNoHas;

	protected TextView mTxtLoadStr,mTxtLoad;

	protected TextView mTxtNoNetWorkStr,mTxtNoNetWork;

	protected TextView mTxtNoDataStr,mTxtNoData;

	protected TextView mTxtNoHasStr;
	protected boolean mIsShowLoadMore, mIsShowLoadRefresh;
	/**
	 * mPageIndex is the next page to request. It starts at the application's first page index and
	 * goes up by one after each page that returns rows.
	 */
	protected int mPageIndex, mPageSize;


	private TextView  mTxtLoadDataSuccess;
	/**
	 * Set by onStart and never cleared in this class. Once it is set, onSuccess and onFailue no
	 * longer jump straight to the no-network panel.
	 */
	private boolean mIsIntoStart;
	private CountDownBuilder mCountDownBuilder;

	@Override
	protected void initData() {
		// Only the first call triggers autoRefresh. hideRefersh sets the same flag, which stops
		// this call from refreshing.
		if (!mIsFirtst) {
			mIsFirtst = true;
			autoRefresh();
		}
	}

	/***
	 * 自动刷新
	 */
	protected void autoRefresh() {
		mPtrl.setVisibility(View.VISIBLE);
		mPtrl.autoRefresh();
	}

	protected void hideRefersh() {
		this.mIsFirtst = true;
		mPtrl.setVisibility(View.GONE);
	}

	/**
	 * Hook for an extra footer shown at the end of the list. By default it returns the inflated
	 * success text. Every use below checks for null, so returning null turns the footer off.
	 */
	protected View addFooterViewToLayout() {
		return mTxtLoadDataSuccess;
	}

	protected boolean getIsShowLoadMore() {
		return mIsShowLoadMore;
	}

	protected boolean getIsShowLoadRefresh() {
		return mIsShowLoadRefresh;
	}

	@Override
	public void initOther() {
		mPtrl = ((MyCustomPullToRefreshLayout) findViewById(R.id.refresh_view));
		mPtrl.setOnRefreshListener(this);

		mListView = (PullableListView) findViewById(R.id.content_view);
		// 在上面

		mIsShowLoadRefresh = getIsShowLoadRefresh();
		// When the flag is true, child 0 of the refresh layout is hidden, and otherwise it is
		// shown. Child 2 follows mIsShowLoadMore in the same way below.
		if (mIsShowLoadRefresh) {
			mPtrl.getChildAt(0).setVisibility(View.GONE);
		} else {
			mPtrl.getChildAt(0).setVisibility(View.VISIBLE);
		}
		// 在下面
		mIsShowLoadMore = getIsShowLoadMore();
		if (mIsShowLoadMore) {
			mPtrl.getChildAt(2).setVisibility(View.GONE);
		} else {
			mPtrl.getChildAt(2).setVisibility(View.VISIBLE);
		}
		mListView.setDivider(null);
		mPtrl.setPullDown(isPullDown());
		mPtrl.setPullUp(isPullUp());
		// The refresh header layout is reused as the list's load-more footer, with its pull icon
		// hidden and its spinner shown.
		mFooterView = LayoutInflater.from(getActivity()).inflate(
				R.layout.refresh_head, null);
		mFooterView.findViewById(R.id.pull_icon).setVisibility(View.GONE);
		mIvRefreshing = (ImageView) mFooterView
				.findViewById(R.id.refreshing_icon);
		mIvRefreshing.setVisibility(View.VISIBLE);
		mTvState = (TextView) mFooterView.findViewById(R.id.state_tv);
		mTvState.setText("正在加载中...");
		mRefreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
				getActivity(), R.anim.rotating);
		// 匀速
		mRefreshingAnimation.setInterpolator(new LinearInterpolator());
		mLlLoadFailLayout = (LinearLayout) findViewById(R.id.common_ll_load_fail);
		// The four failure panels are inflated once here, and onLoadFail swaps them in and out of
		// mLlLoadFailLayout.
		mLlLoadFailNoNetwork = (RelativeLayout) LayoutInflater.from(getActivity())
						.inflate(R.layout.default_load_no_network, null);
		mTxtNoNetWorkStr=(TextView) mLlLoadFailNoNetwork.findViewById(R.id.default_load_no_network_txt_str);
		mTxtNoNetWork=(TextView) mLlLoadFailNoNetwork.findViewById(R.id.default_load_no_network_txt_load);

		mLlLoadFailNoData = (RelativeLayout) LayoutInflater.from(getActivity())
						.inflate(R.layout.default_load_no_data, null);
		mTxtNoDataStr=(TextView) mLlLoadFailNoData.findViewById(R.id.default_load_no_data_txt_str);
		mTxtNoData=(TextView) mLlLoadFailNoData.findViewById(R.id.default_load_no_data_txt_load);

		mLlLoadFail = (RelativeLayout) LayoutInflater.from(getActivity())
						.inflate(R.layout.default_load_fail, null);
		mTxtLoadStr=(TextView) mLlLoadFail.findViewById(R.id.default_load_txt_text);
		mTxtLoad=(TextView) mLlLoadFail.findViewById(R.id.default_load_txt_load);


		mVgLoadDataFailNoHas = (RelativeLayout) LayoutInflater.from(getActivity())
						.inflate(R.layout.default_load_no_has, null);
		mTxtNoHasStr=(TextView) mVgLoadDataFailNoHas.findViewById(R.id.default_load_txt_no_has_str);

		mTxtLoadDataSuccess= (TextView) LayoutInflater.from(getActivity())
						.inflate(R.layout.common_load_success_bot, null);


		// getBaseJsonAdapter is called only here, and its result is bound to the list. The page
		// size and the first page index come from the application.
		mBaseJsonAdapter = getBaseJsonAdapter();
		mListView.setAdapter(mBaseJsonAdapter);
		mPageIndex = mBaseApplication.getFirstPageIndex();
		mPageSize = mBaseApplication.getFirstPageSize();
		// Each retry button shows the loading dialog, hides the failure panel and calls initList
		// again with the current mPageIndex.
		mTxtNoNetWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});
		mTxtNoData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});
		mTxtLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});
		// Used by failure type 4. Each tick updates the countdown text, and when it ends the
		// hosting activity is finished if the fragment is still attached.
		mCountDownBuilder=new CountDownBuilder(new CountDownBuilder.OnCountRunning() {
			@Override
			public void onRuning(long second) {
				mTxtNoHasStr.setText(Html.fromHtml("页面在<font color='#893E20'>"+second+"</font>秒后自动跳转到上一页"));
			}

			@Override
			public void onFinished() {
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Fires only when scrolling stops with the last row visible. Setting
				// mIsLoadMoreComplete first stops repeat triggers until a full page reopens
				// loading.
				if (scrollState == SCROLL_STATE_IDLE
						&& absListView.getLastVisiblePosition() == absListView
								.getCount() - 1 && !mIsLoadMoreComplete) {
					mIsLoadMoreComplete = true;
					mIvRefreshing.startAnimation(mRefreshingAnimation);
					// mDelayMillis stays 0 until the first onLoadMore sets it to 400, so before
					// that this trigger calls initList without delay.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							initList();
						}
					}, mDelayMillis);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
									int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 0) {
					View firstVisibleItemView = mListView.getChildAt(0);
					if (firstVisibleItemView != null) {
						int top = firstVisibleItemView.getTop();
					}
				} else if (firstVisibleItem + visibleItemCount == totalItemCount) {
					View lastVisibleItemView = mListView.getChildAt(mListView
							.getChildCount() - 1);
					if (lastVisibleItemView != null) {
						int bottom = lastVisibleItemView.getBottom();
						int listHeight = mListView.getHeight();
					}
				}

			}
		});
		mTvState.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries only when the footer shows the failure text set by onStart or onFailue.
				// The spinner icon and its animation are restored before loading again.
				if (mTvState != null
						&& mTvState.getText().equals("加载失败，点击重试")) {

					mTvState.setText("正在加载中...");
					mIvRefreshing.setBackgroundResource(R.mipmap.refreshing);
					mIvRefreshing.startAnimation(mRefreshingAnimation);
					initList();
				}
			}
		});

		// Runs last, so subclasses find all views, the adapter and the page fields already set.
		initOthers();
	}

	private boolean isNetworkConnected() {

		return SystemUtil.isNetworkConnected(getActivity());
	}

	/**
	 * When isSuccess is true, the list is shown and the panel hidden. Otherwise the panel is
	 * cleared and the view for failureType is added: 1 is no network with a toast, 2 is load
	 * failed, 3 is no data, and 4 is missing content with a 5-second countdown. Types 1 and 2 then
	 * try the cached first page. If the cache parses as a success, only populateHeadData gets it
	 * and the list stays visible. Otherwise, and for the other types, the active refresh layout
	 * and the list are hidden behind the panel.
	 */
	private void onLoadFail(boolean isSuccess, int failureType) {

		if (isSuccess) {
			mPtrl.setVisibility(View.VISIBLE);
			mLlLoadFailLayout.setVisibility(View.GONE);
		} else {
			mLlLoadFailLayout.removeAllViews();
			// A failureType outside 1 to 4 adds no view, but the final branch still shows the
			// emptied panel.
			if (failureType == 1) {
				mLlLoadFailLayout.addView(mLlLoadFailNoNetwork,new LinearLayout.LayoutParams(-1, -1));
				UIHelper.showToast(getActivity(), "网络错误，请喝口茶再试！");

			}
			// 加载失败
			if (failureType == 2) {
				mLlLoadFailLayout.addView(mLlLoadFail,new LinearLayout.LayoutParams(-1, -1));

			}
			// 接口无数据
			if (failureType == 3) {

				mLlLoadFailLayout.addView(mLlLoadFailNoData, new LinearLayout.LayoutParams(-1, -1));
			}
			// 内容不存在，倒计时后返回上一页
			if (failureType == 4) {

				mLlLoadFailLayout.addView(mVgLoadDataFailNoHas, new LinearLayout.LayoutParams(-1, -1));
				mCountDownBuilder.Run(5);
			}

			if (failureType == 1 || failureType == 2) {
				// 获取本地缓存数据
				DBModel dbModel = DBModel.get(dbModelName());
				if (dbModel != null && !TextUtils.isEmpty(dbModel.Description)) {
					BaseResultDetailModel model = new BaseResultDetailModel(
							dbModel.Description);
					if (model.mIsSuccess) {
						populateHeadData(dbModel.Description);
						// 注意头部刷新状态
						mPtrl.setVisibility(View.VISIBLE);
						mLlLoadFailLayout.setVisibility(View.GONE);
						if (!mPullToRefreshType) {
							mPullToRefreshFinish
									.refreshFinish(1);
						} else {
							mPullToLoadmore
									.loadmoreFinish(1);
						}
					} else {
						if (!mPullToRefreshType) {
							mPullToRefreshFinish.setVisibility(View.GONE);
						} else {
							mPullToLoadmore.setVisibility(View.GONE);
						}
						mPtrl.setVisibility(View.GONE);
						mLlLoadFailLayout.setVisibility(View.VISIBLE);
					}
				} else {
					if (!mPullToRefreshType) {
						mPullToRefreshFinish.setVisibility(View.GONE);
					} else {
						mPullToLoadmore.setVisibility(View.GONE);
					}
					mPtrl.setVisibility(View.GONE);
					mLlLoadFailLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (!mPullToRefreshType) {
					mPullToRefreshFinish.setVisibility(View.GONE);
				} else {
					mPullToLoadmore.setVisibility(View.GONE);
				}
				mPtrl.setVisibility(View.GONE);
				mLlLoadFailLayout.setVisibility(View.VISIBLE);
			}
		}
		// The loading dialog is dismissed on every path through this method.
		UIHelper.hideOnLoadingDialog();
	}

	/**
	 * Called once from initOther, and the returned adapter is bound to the list.
	 */
	protected abstract TBaseJsonAdapter getBaseJsonAdapter();

	/**
	 * Called for the first refresh, for each retry button or footer tap, for a pull-up and for the
	 * scroll trigger.
	 */
	protected abstract void initList();

	protected abstract void initOthers();

	protected boolean isPullDown() {
		return true;
	}

	protected boolean isPullUp() {
		return true;
	}

	/**
	 * Cache key for DBModel. The first page's JSON is saved under it and read back on start, on
	 * failure and when there is no network.
	 */
	protected String dbModelName() {
		return "";
	}

	/**
	 * Delay before a load-more request. It becomes 400 on the first pull-up and stays at that
	 * value.
	 */
	private int mDelayMillis = 0;

	@Override
	public void onRefresh(
			MyCustomPullToRefreshLayout myCustomPullToRefreshLayout) {
		mPullToRefreshType = false;
		mPullToRefreshFinish = myCustomPullToRefreshLayout;
		// Only the first pull-down resets to the first page and loads it. Nothing in this class
		// resets mIsFirstLoad, so later pull-downs only scroll to the top through the shared
		// listener and finish with code 0.
		if (!mIsFirstLoad) {
			mIsFirstLoad = true;
			mPageIndex = mBaseApplication.getFirstPageIndex();
			initList();
		} else {
			ScrollToTopListener.getInstance().mOnScrollToTopListener
					.onScrollToTop();
			mPullToRefreshFinish.refreshFinish(0);
		}
	}

	@Override
	public void onLoadMore(
			MyCustomPullToRefreshLayout myCustomPullToRefreshLayout) {

		mPullToRefreshType = true;
		mPullToLoadmore = myCustomPullToRefreshLayout;
		mDelayMillis = 400;
		// The pull-up request runs after a 400 ms delay, posted on a Handler for the calling
		// thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initList();
			}
		}, mDelayMillis);
	}

	/**
	 * Callback for list requests. It is protected so subclasses can hand it to the requests they
	 * start in initList.
	 */
	protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {
		@Override
		public void onStart() {
			mIsIntoStart = true;
			// With no network, the no-network panel is shown, the footer is put back in its failed
			// state, and scroll loading is blocked until a retry.
			if (!isNetworkConnected()) {
				onLoadFail(false, 1);
				// Removing the footer before adding it keeps a single copy of it at the end of the
				// list.
				mListView.removeFooterView(mFooterView);
				mListView.addFooterView(mFooterView);
				mTvState.setText("加载失败，点击重试");
				mIvRefreshing.clearAnimation();
				mIvRefreshing.setBackgroundResource(R.mipmap.refresh_failed);
				mIsLoadMoreComplete = true;
			} else {
				// On the first start after initData, the list is filled from the cached first page
				// so that rows show before the response arrives. A cache entry that does not parse
				// as a success shows the load-failed panel instead.
				if (mIsFirtst) {
					mIsFirtst = false;
					// 获取本地缓存数据
					DBModel dbModel = DBModel.get(dbModelName());
					if (dbModel != null) {
						BaseResultDetailModel model = new BaseResultDetailModel(
								dbModel.Description);
						if (model.mIsSuccess) {
							BaseModel baseModel = new BaseResultListModel(
									dbModel.Description);
							populateHeadData(dbModel.Description);
							List<JSONObject> mList = populateListData(baseModel
									.ToList());
							mBaseJsonAdapter.setList(mList);
							mBaseJsonAdapter.notifyDataSetChanged();
							onLoadFail(true, 0);
						} else {
							onLoadFail(false, 2);
						}
					} else {
						// With no cache, the failure panel just stays hidden while the request
						// runs.
						mLlLoadFailLayout.setVisibility(View.GONE);
					}
				}
			}
		}

		@Override
		public void onSuccess(final String successJson) {
			// This short-circuit applies only if onStart never ran.
			if (!isNetworkConnected() && !mIsIntoStart) {
				onLoadFail(false, 1);
				return;
			}
			DBModel dbModel = DBModel.get(dbModelName());
			// When the first page comes back identical to the cached copy, the list is refilled
			// from it but the cache is not rewritten. A short page closes load-more and removes the
			// spinner footer; a full page keeps load-more open.
			if (mPageIndex == mBaseApplication.getFirstPageIndex()
					&& mBaseJsonAdapter.getCount() <= mPageSize
					&& dbModel != null
					&& dbModel.Description.equals(successJson)) {
				// This cached branch still advances mPageIndex and finishes with code 0. With
				// mPageSize 10, a 7-row page closes load-more and adds the success footer because
				// 7 > 2. A 10-row page re-adds the spinner footer instead.
				BaseModel result = new BaseResultListModel(successJson);
				final List<JSONObject> mList = populateListData(result.ToList());
				if (mList.size() < mPageSize) {
					if (addFooterViewToLayout() != null && mList.size() > 2) {
						mListView.removeFooterView(addFooterViewToLayout());
						mListView.addFooterView(addFooterViewToLayout());
					}
					mListView.removeFooterView(mFooterView);
					mIsLoadMoreComplete = true;
				} else {
					mListView.removeFooterView(mFooterView);
					mListView.addFooterView(mFooterView);
					mIsLoadMoreComplete = false;
				}
				mBaseJsonAdapter.setList(mList);
				mBaseJsonAdapter.notifyDataSetChanged();
				mPageIndex++;
				if (!mPullToRefreshType) {
					mPullToRefreshFinish.refreshFinish(0);
				} else {
					mPullToLoadmore.loadmoreFinish(0);
				}
				onLoadFail(true, 0);
				return;
			}
			BaseModel result = new BaseResultListModel(successJson);
			if (result.mIsSuccess) {
				// Rows are counted after populateListData, so a subclass filter can turn a full
				// page into a short one.
				final List<JSONObject> mList = populateListData(result.ToList());
				if (mList.size() > 0) {
					// --加载成功，并且确认数据有更新--
					if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
						DBModel.saveOrUpdate(dbModelName(), successJson);
						mBaseJsonAdapter.setList(mList);
						if (addFooterViewToLayout() != null) {
							mListView.removeFooterView(addFooterViewToLayout());
						}
						mListView.removeFooterView(mFooterView);
						mListView.addFooterView(mFooterView);
						mTvState.setText("正在加载中...");
						mIvRefreshing.setBackgroundResource(R.mipmap.refreshing);
					} else {
						mBaseJsonAdapter.appendList(mList);
					}
					// Example with mPageSize 10 and first index 1. Page 1 returns 10 rows, so
					// load-more stays open and mPageIndex becomes 2. Page 2 then returns 4 rows,
					// so the spinner is removed, the success footer is added because 4 > 2, and
					// loading closes.
					if (mList.size() < mPageSize) {
						if (addFooterViewToLayout() != null && mList.size() > 2) {
							mListView.removeFooterView(addFooterViewToLayout());
							mListView.addFooterView(addFooterViewToLayout());
						}
						mListView.removeFooterView(mFooterView);
						mIsLoadMoreComplete = true;
					} else {
						mIsLoadMoreComplete = false;
					}
					mPageIndex++;
					mBaseJsonAdapter.notifyDataSetChanged();
					if (!mPullToRefreshType) {
						mPullToRefreshFinish.refreshFinish(0);
					} else {
						mPullToLoadmore.loadmoreFinish(0);
					}
					onLoadFail(true, 0);
				} else {
					// An empty result on the first page shows the no-data panel. On a later page
					// it marks the end of the list, so the success footer replaces the spinner and
					// the finish code is 2.
					if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
						onLoadFail(false, 3);
						if (!mPullToRefreshType) {
							mPullToRefreshFinish.setVisibility(View.GONE);
						} else {
							mPullToLoadmore.setVisibility(View.GONE);
						}
					} else {
						if (addFooterViewToLayout() != null) {
							mListView.removeFooterView(addFooterViewToLayout());
							mListView.addFooterView(addFooterViewToLayout());
						}
						mListView.removeFooterView(mFooterView);
						mIsLoadMoreComplete = true;
						if (!mPullToRefreshType) {
							mPullToRefreshFinish
									.refreshFinish(2);
						} else {
							mPullToLoadmore
									.loadmoreFinish(2);
						}
					}
				}
			} else {
				// 访问接口成功状态，业务状态失败，取本地缓存数据
				if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
					// On a business failure for the first page, result code 400 shows the
					// missing-content panel with its countdown, and any other code shows the
					// load-failed panel. Later pages only finish with code 1 and keep the list.
					if (result.mResultCode == 400) {
						onLoadFail(false, 4);
					} else {
						onLoadFail(false, 2);
					}
					if (!mPullToRefreshType) {
						mPullToRefreshFinish.setVisibility(View.GONE);
					} else {
						mPullToLoadmore.setVisibility(View.GONE);
					}
				} else {
					if (!mPullToRefreshType) {
						mPullToRefreshFinish
								.refreshFinish(1);
					} else {
						mPullToLoadmore
								.loadmoreFinish(1);
					}
				}

			}
			// Every branch reaches this point except the early returns above.
			mIvRefreshing.clearAnimation();
			UIHelper.hideOnLoadingDialog();
		}

		@Override
		public void onFailue(String failueJson) {
			if (!isNetworkConnected() && !mIsIntoStart) {
				onLoadFail(false, 1);
				return;
			}
			// Only the first page falls back to the cache. For later pages, the loaded rows stay
			// and only the footer changes below.
			if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
				BaseModel baseModel;
				// 获取本地缓存数据
				DBModel dbModel = DBModel.get(dbModelName());
				if (dbModel != null) {
					BaseResultDetailModel model = new BaseResultDetailModel(
							dbModel.Description);
					if (model.mIsSuccess) {
						baseModel = new BaseResultListModel(dbModel.Description);
						List<JSONObject> mList = populateListData(baseModel
								.ToList());
						mBaseJsonAdapter.setList(mList);
						mBaseJsonAdapter.notifyDataSetChanged();
						onLoadFail(true, 0);
					} else {
						onLoadFail(false, 2);
						if (!mPullToRefreshType) {
							mPullToRefreshFinish.setVisibility(View.GONE);
						} else {
							mPullToLoadmore.setVisibility(View.GONE);
						}
					}
				} else {
					onLoadFail(false, 2);
					if (!mPullToRefreshType) {
						mPullToRefreshFinish.setVisibility(View.GONE);
					} else {
						mPullToLoadmore.setVisibility(View.GONE);
					}
				}
				// Finish code 1 is sent even when the layout was hidden just above.
				if (!mPullToRefreshType) {
					mPullToRefreshFinish
							.refreshFinish(1);
				} else {
					mPullToLoadmore.loadmoreFinish(1);
				}
			}
			// On any failure, the footer is re-added in its failed state so that tapping it
			// retries, and scroll loading is blocked.
			mListView.removeFooterView(mFooterView);
			mListView.addFooterView(mFooterView);
			mTvState.setText("加载失败，点击重试");
			mIvRefreshing.clearAnimation();
			mIvRefreshing.setBackgroundResource(R.mipmap.refresh_failed);
			mIsLoadMoreComplete = true;
			UIHelper.hideOnLoadingDialog();
		}
	};

	/**
	 * Hook for header data. In this class it receives only the cached JSON, from onStart and
	 * onLoadFail, and the default does nothing.
	 */
	protected void populateHeadData(String json) {

	};

	/**
	 * 子类可重写以处理列表数据
	 */
	protected List<JSONObject> populateListData(List<JSONObject> mList) {
		// The default returns the parsed rows unchanged. The size of the returned list drives the
		// page and footer logic in onSuccess.
		return mList;

	};
}
