/*
 * Hosts a pull-to-refresh scroll view that holds a subclass-supplied content view, a bottom
 * spinner for loading more pages, and a set of failure panels, and switches between them as
 * requests finish. initOther builds the views and listeners. A pull or a retry tap goes through
 * inits, which posts the abstract init after a short delay. The subclass's request then reports
 * through mIOAuthCallBack for the main content or mListCallBack for paged list data. Each
 * successful main response is cached through DBModel under dbModelName and replayed when the
 * network is down or a request fails. Flags such as mIsLoadMore, mIsLoadMoreComplete, mIsFirstIn
 * and mPageIndex carry state between these callbacks.
 */
package com.android.common.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.builder.CountDownBuilder;
import com.android.common.helper.UIHelper;
import com.android.common.models.BaseModel;
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultListModel;
import com.android.common.models.DBModel;
import com.android.common.ui.CustomGridView;
import com.android.common.ui.CustomListView;
import com.android.common.ui.pull.OnAbleviewScrollChangedListener;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import java.util.List;

/**
 * Fragment基类
 *
 */
public abstract class BaseScrollViewFragment extends BaseRequestFragment implements PullToRefreshLayout.OnRefreshListener {
	/**
	 * Found by R.id.refresh_view in initOther. Child 0 and child 2 are hidden or shown from the
	 * top-refresh and load-more flags.
	 */
	protected PullToRefreshLayout mPtrl;

	/**
	 * 底部正在加载view
	 */
	private View mFooterRefreshingView;
	/**
	 * 动画
	 */
	private RotateAnimation mRefreshingAnimation;

	/**
	 * Taken from getBaseListAdapter. mListCallBack replaces its list on the first page and appends
	 * to it on later pages.
	 */
	protected BaseJsonAdapter mBaseJsonAdapter;

	private ImageView mIvRefreshing;
	private TextView mTvState;

	/**
	 * Reset to the application's first page index on refresh or retry. mListCallBack adds one
	 * after each non-empty page, so a first index of 1 becomes 3 after two pages.
	 */
	protected int mPageIndex;

	/**
	 * Chooses which layout the callbacks finish: false uses mPullToRefreshLayout.refreshFinish,
	 * true uses mPullToRefreshLayoutMore.loadmoreFinish. onRefresh clears it and onLoadMore sets
	 * it when load-more is shown.
	 */
	protected boolean mIsLoadMore;

	/**
	 * Holds the layout passed to the latest onRefresh and stays null before that call.
	 */
	private PullToRefreshLayout mPullToRefreshLayout;

	/**
	 * Replaced on every onLoadMore. mListCallBack checks it for null before finishing.
	 */
	protected PullToRefreshLayout mPullToRefreshLayoutMore;

	/**
	 * Copied from getIsShowTopRefresh in initOther. When true, child 0 of mPtrl is set GONE; when
	 * false, it is set VISIBLE.
	 */
	protected boolean mIsShowTopRefresh;

	/**
	 * When false, child 2 of mPtrl is hidden and onLoadMore ends the pull at once instead of
	 * loading.
	 */
	protected boolean mIsShowLoadMore;

	/**
	 * 主vg，支持下拉刷线
	 */
	protected LinearLayout mLlAllLayout;

	/**
	 * 显示网络错误 点击刷新
	 */
	private RelativeLayout mVgLoadDataFailNoNetwork;
	protected TextView mTxtNoNetWorkStr;
	private TextView mTxtNoNetWork;

	/**
	 * 显示错誤 點擊刷新
	 */
	private RelativeLayout mVgLoadDataFail;
	protected TextView mTxtLoadStr;
	private TextView mTxtLoad;

	/**
	 * 显示为空
	 */
	private RelativeLayout mVgLoadDataFailNoData;
	protected TextView mTxtNoDataStr;
	private TextView mTxtNoData;

	/**
	 * 显示回退
	 */
	private RelativeLayout mVgLoadDataFailNoHas;
	private TextView mTxtNoHasStr;
	/**
	 * A list page with fewer items than this ends loading more. For example, with a size of 10, a
	 * page of 7 items shows the end footer.
	 */
	protected int mPageSize;

	/**
	 * 统一的加载失败ll
	 */
	private LinearLayout mLlLoadFailLayout;

	/**
	 * 是否已进入请求开始回调
	 */
	protected boolean mIsIntoStart = false;
	/**
	 * 是否仅列表数据
	 */
	protected boolean mIsOnlyListView;

	/**
	 * 倒计时辅助类
	 */
	private CountDownBuilder mCountDownBuilder;
	/**
	 * inits sets this to 1 on its first call and 400 afterwards. The scroll-to-bottom handler
	 * reuses it as the delay before initLoadMore, so it is 0 until inits has run.
	 */
	private int mDelayMillis;
	/*
	 * 是否第一次加载
	 */
	protected boolean mIsFirstLoad;
	/**
	 * initData calls autoRefresh only while this is true, then clears it. mIOAuthCallBack.onStart
	 * sets it back to true after replaying the cache, so the cache is replayed once.
	 */
	protected boolean mIsFirstIn = true;

	@Override
	protected void initOther() {
		// Everything below depends on views that findViewById resolves, so this must run after the
		// layout with refresh_view, refresh_scroll, refresh_layout and common_ll_load_fail is
		// inflated.
		super.initOther();
		mPtrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mPtrl.setOnRefreshListener(this);

		mIsShowTopRefresh = getIsShowTopRefresh();
		if (mIsShowTopRefresh) {
			mPtrl.getChildAt(0).setVisibility(View.GONE);
		} else {
			mPtrl.getChildAt(0).setVisibility(View.VISIBLE);
		}

		mIsShowLoadMore = getIsShowLoadMore();
		if (!mIsShowLoadMore) {
			mPtrl.getChildAt(2).setVisibility(View.GONE);
		} else {
			mPtrl.getChildAt(2).setVisibility(View.VISIBLE);
		}
		mPtrl.setPullDown(isPullDown());
		mPtrl.setPullUp(isPullUp());
		// The default of true blocks scroll-to-bottom loading until a successful response clears
		// the flag.
		mIsLoadMoreComplete = isLoadMoreComplete();

		mPullableScrollView = (PullableScrollView) findViewById(R.id.refresh_scroll);
		mLlAllLayout = (LinearLayout) findViewById(R.id.refresh_layout);

		// addViewToLayout is called once. Its view is kept so that an AbsListView can get the
		// adapter directly further down.
		View v = addViewToLayout();
		mAddViewToLayout = v;
		mLlAllLayout.addView(v);

		// Inflated with no parent and added to mLlAllLayout later by the callbacks. Only the
		// rotating icon and the state text stay visible.
		mFooterRefreshingView = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_head, null);
		// 加载自动隐藏
		ImageView pullIcon = (ImageView) mFooterRefreshingView.findViewById(R.id.pull_icon);
		pullIcon.setVisibility(View.GONE);
		// 加载自动显示
		mIvRefreshing = (ImageView) mFooterRefreshingView.findViewById(R.id.refreshing_icon);
		mIvRefreshing.setVisibility(View.VISIBLE);
		mTvState = (TextView) mFooterRefreshingView.findViewById(R.id.state_tv);

		// This text also serves as a marker: the click handler on mTvState compares against the
		// failure text that mListCallBack.onFailue sets.
		mTvState.setText("正在加载中...");

		// 动画
		mRefreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);
		// 添加匀速转动动画
		LinearInterpolator lir = new LinearInterpolator();
		// A linear interpolator keeps the rotation at a constant speed.
		mRefreshingAnimation.setInterpolator(lir);

		// 加载错误
		mLlLoadFailLayout = (LinearLayout) findViewById(R.id.common_ll_load_fail);

		// Each failure panel is inflated once and reused. onLoadFail removes all children of
		// mLlLoadFailLayout before it adds one.
		mVgLoadDataFailNoNetwork = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_no_network, null);
		mTxtNoNetWorkStr = (TextView) mVgLoadDataFailNoNetwork.findViewById(R.id.default_load_no_network_txt_str);
		mTxtNoNetWork = (TextView) mVgLoadDataFailNoNetwork.findViewById(R.id.default_load_no_network_txt_load);

		mVgLoadDataFailNoData = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_no_data, null);
		mTxtNoDataStr = (TextView) mVgLoadDataFailNoData.findViewById(R.id.default_load_no_data_txt_str);
		mTxtNoData = (TextView) mVgLoadDataFailNoData.findViewById(R.id.default_load_no_data_txt_load);

		mVgLoadDataFail = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_fail, null);
		mTxtLoadStr = (TextView) mVgLoadDataFail.findViewById(R.id.default_load_txt_text);
		mTxtLoad = (TextView) mVgLoadDataFail.findViewById(R.id.default_load_txt_load);

		mVgLoadDataFailNoHas = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_no_has, null);
		mTxtNoHasStr = (TextView) mVgLoadDataFailNoHas.findViewById(R.id.default_load_txt_no_has_str);

		// 底部加载成功
		mTxtLoadDataSuccess = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.common_load_success_bot, null);
		// 刷新
		mTxtNoNetWork.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Each of the three retry buttons restarts from the first page, shows the
						// loading dialog, and goes through the delayed inits.
						mPageIndex = mBaseApplication.getFirstPageIndex();
						UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中...");
						inits();
					}
				});
		// 刷新
		mTxtNoData.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mPageIndex = mBaseApplication.getFirstPageIndex();
						UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中...");
						inits();
					}
				});
		// 刷新
		mTxtLoad.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mPageIndex = mBaseApplication.getFirstPageIndex();
						UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中...");
						inits();
					}
				});

		// onRuning writes the seconds left into the back-navigation panel. onFinished closes the
		// host activity only if the fragment is still attached.
		mCountDownBuilder = new CountDownBuilder(new CountDownBuilder.OnCountRunning() {

			@Override
			public void onRuning(long second) {
				mTxtNoHasStr.setText(Html
						.fromHtml("页面在<font color='#893E20'>"
								+ second
								+ "</font>秒后自动跳转到上一页"));
			}

			@Override
			public void onFinished() {
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		});

		mPullableScrollView.setOnAbleviewScrollChangedListener(new OnAbleviewScrollChangedListener() {

					@Override
					public void onScrolledToTop() {

					}

					@Override
					public void onScrolledToBottom() {
						// The flag is set before the delayed call, so more bottom events that
						// arrive while the load is pending do not start another load.
						if (!mIsLoadMoreComplete) {
							// 初始化加载更多的处理
							mIsLoadMoreComplete = true;
							// 开始旋转动画
							mIvRefreshing.startAnimation(mRefreshingAnimation);
							// 延时消息
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									// 加载更多
									initLoadMore();
								}
							}, mDelayMillis);
						}
					}
				});

		// 加载失败，点击重试
		mTvState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This acts only after a list failure has set the retry text. It swaps the failed
				// icon back to the spinning icon before loading again.
				if (mTvState != null && mTvState.getText().equals("加载失败，点击重试")) {
					mTvState.setText("正在加载中...");
					// 设置图标
					mIvRefreshing.setBackgroundResource(R.mipmap.refreshing);
					// 开始旋转动画
					mIvRefreshing.startAnimation(mRefreshingAnimation);
					// 加载更多
					initLoadMore();
				}
			}
		});

		mPageIndex = mBaseApplication.getFirstPageIndex();
		mPageSize = mBaseApplication.getFirstPageSize();

		mBaseJsonAdapter = getBaseListAdapter();

		// An AbsListView content view takes the adapter directly. Otherwise the adapter goes to
		// getListView, and only when that is not null.
		if (mAddViewToLayout instanceof AbsListView) {
			AbsListView absListView = (AbsListView) mAddViewToLayout;
			absListView.setAdapter(mBaseJsonAdapter);
		} else {
			if (getListView() != null) {
				getListView().setAdapter(mBaseJsonAdapter);
			}
		}

	}

	/**
	 * 是否网络可用
	 *
	 * @return
	 */
	private boolean isNetworkConnected() {
		return SystemUtil.isNetworkConnected(getActivity());
	}

	/**
	 * 四种失败情况 1、网络错误，点击刷新 2、请求错误 3、加载数据为空 4、链接错误，倒计时后返回上一页。
	 *
	 * @param isSuccess
	 * @param state
	 */
	private void onLoadFail(boolean isSuccess, int state) {
		// When isSuccess is true, content is shown and the failure area hidden, and state is
		// ignored. Otherwise state 1 to 4 selects a panel: network, request error, empty, or
		// back-navigation. A value outside that range adds no panel but still hides the content.
		if (isSuccess) {
			mLlAllLayout.setVisibility(View.VISIBLE);
			mLlLoadFailLayout.setVisibility(View.GONE);
		} else {

			// Clearing the layout first keeps exactly one failure panel on screen at a time.
			mLlLoadFailLayout.removeAllViews();

			// 网络错误
			if (state == 1) {
				mLlLoadFailLayout.addView(mVgLoadDataFailNoNetwork, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				UIHelper.showToast(getActivity(), "网络错误，请喝口茶再试！");
			}
			// 加载失败 如参数错等
			if (state == 2) {
				mLlLoadFailLayout.addView(mVgLoadDataFail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			}
			// 数据为空
			if (state == 3) {
				mLlLoadFailLayout.addView(mVgLoadDataFailNoData, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			}
			// 错误链接，五秒后退回到上一页
			if (state == 4) {
				mLlLoadFailLayout.addView(mVgLoadDataFailNoHas, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				// Starts the five-second countdown whose onFinished closes the activity.
				mCountDownBuilder.Run(5);
			}

			// For network and request errors, cached json that parses as a success is shown in
			// place of the panel.
			if (state == 1 || state == 2) {
				// 判断是否离线缓存 存在 则显示离线缓存
				DBModel model = DBModel.get(dbModelName());
				if (model != null && !TextUtils.isEmpty(model.Description) && new BaseResultDetailModel(model.Description).mIsSuccess) {
					try {
						// 显示数据
						populateData(model.Description);
						// 显示内容
						mLlAllLayout.setVisibility(View.VISIBLE);
						// 隐藏错误
						mLlLoadFailLayout.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
						// Saving an empty string makes later cache checks skip this entry, because
						// TextUtils.isEmpty then rejects it.
						DBModel.saveOrUpdate(dbModelName(), "");
						mLlAllLayout.setVisibility(View.GONE);
						mLlLoadFailLayout.setVisibility(View.VISIBLE);

					}
				} else {
					// 隐藏内容
					mLlAllLayout.setVisibility(View.GONE);
					// 显示错误
					mLlLoadFailLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// 隐藏内容
				mLlAllLayout.setVisibility(View.GONE);
				// 显示错误
				mLlLoadFailLayout.setVisibility(View.VISIBLE);
			}

			// mPullToRefreshLayout is assigned only in onRefresh, so this branch needs an earlier
			// onRefresh call.
			if (!mIsLoadMore) {
				// Every failure path in this class finishes the pull with code 1; success paths
				// use 0.
				mPullToRefreshLayout.refreshFinish(1);
			} else {
				mPullToRefreshLayoutMore.loadmoreFinish(1);
			}
		}
	}

	/**
	 * 第一次加载
	 */
	@Override
	protected void initData() {
		// 第一次进行
		if (mIsFirstIn) {
			// 手动调用下啦刷新
			mPtrl.autoRefresh();
			mIsFirstIn = false;
			// Content stays hidden until a callback decides between data and a failure panel.
			mLlAllLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 延时处理数据
	 */
	private void inits() {
		// 第一次加载延时1毫秒，之后延时400毫秒
		if (!mIsFirstLoad) {
			// The first load waits only 1 ms and later loads wait 400 ms. For example, the first
			// pull waits 1 ms and a second pull waits 400 ms.
			mDelayMillis = 1;
			mIsFirstLoad = true;
		} else {
			mDelayMillis = 400;
		}

		// 延时消息
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 显示主内容
				init();
			}
		}, mDelayMillis);

	}

	/**
	 * 刷新时触发
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mPageIndex = mBaseApplication.getFirstPageIndex();
		mPullToRefreshLayout = pullToRefreshLayout;
		mIsLoadMore = false;

		inits();
	}

	/**
	 * 刷新更多时触发
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		mPullToRefreshLayoutMore = pullToRefreshLayout;

		// With load-more turned off, the pull is closed with code 0 and no request is made.
		if (!mIsShowLoadMore) {
			// When load-more is disabled, the pull is finished at once with code 0 and mIsLoadMore
			// is left unchanged.
			pullToRefreshLayout.loadmoreFinish(0);
		} else {
			mIsLoadMore = true;

			initLoadMore();
		}
	}

	/**
	 * 加载更多时触发
	 */
	protected void initLoadMore() {

	}

	/**
	 * Initial value for mIsLoadMoreComplete; true blocks scroll-to-bottom loading until a response
	 * clears it.
	 */
	protected boolean isLoadMoreComplete() {
		return true;
	}

	// 是否可下拉刷新
	protected boolean isPullDown() {
		return true;
	}

	// 是否可上拉加载
	protected boolean isPullUp() {
		return false;
	}

	/**
	 * 仅处理列表数据
	 *
	 * @return
	 */
	protected boolean isOnlyListView() {
		// These defaults return the fields, which stay false unless a subclass sets them before
		// initOther reads them.
		return mIsOnlyListView;
	}

	/**
	 * 默认是否显示加载更多
	 *
	 * @return
	 */
	protected boolean getIsShowLoadMore() {
		return mIsShowLoadMore;
	}

	/**
	 * 默认是否隐藏下拉刷新头部
	 *
	 * @return
	 */
	protected boolean getIsShowTopRefresh() {
		return mIsShowTopRefresh;
	}

	/**
	 * 可下拉的滚动容器
	 */
	protected PullableScrollView mPullableScrollView;

	/**
	 * 统一加入到主容器中
	 */
	private View mAddViewToLayout;

	/**
	 * 加载成功底部bot
	 */
	protected TextView mTxtLoadDataSuccess;

	/**
	 * 延时 加载更多完成
	 */
	protected boolean mIsLoadMoreComplete = true;

	/**
	 * When this is not null, it gets the adapter if the content is not an AbsListView. It also
	 * lets mIOAuthCallBack.onSuccess add the bottom spinner and is passed to
	 * setListViewHeightBasedOnChildren.
	 */
	protected AbsListView getListView() {
		return null;
	}

	protected abstract View addViewToLayout();

	/**
	 * 主内容请求
	 */
	protected abstract void init();

	/**
	 * 本地缓存的Model名称
	 *
	 * @return
	 */
	protected String dbModelName() {
		// Key under which DBModel stores the last successful main json. Every cache read and write
		// in this class uses it.
		return "";
	}

	/**
	 * BaseJsonAdaperter
	 *
	 * @return
	 */
	protected BaseJsonAdapter getBaseListAdapter() {
		return null;
	}

	/**
	 * Handles the main content request: it replays the cache on start, caches and shows new data
	 * on success, and falls back to the cache on failure.
	 */
	protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {

		@Override
		public void onStart() {
			// Only this line sets the flag to true and nothing in this class resets it. After
			// that, onSuccess and onFailue skip their early no-network exit.
			mIsIntoStart = true;
			if (!isNetworkConnected()) {
				onLoadFail(false, 1);
				return;
			}

			// 未进入过时先显示本地缓存数据
			if (!mIsFirstIn) {
				mIsFirstIn = true;

				DBModel model = DBModel
						.get(dbModelName());
				// 存在本地缓存则先显示
				if (model != null && !TextUtils.isEmpty(model.Description)) {
					// A cached entry is shown only if its json parses as a successful result;
					// otherwise the request-error panel appears.
					if (new BaseResultDetailModel(model.Description).mIsSuccess) {
						try {
							// 显示数据
							populateData(model.Description);
							// 显示内容，隐藏错误
							onLoadFail(true, 0);
						} catch (Exception e) {
							e.printStackTrace();
							DBModel.saveOrUpdate(dbModelName(), "");
							onLoadFail(false, 2);
						}
					} else {
						onLoadFail(false, 2);
					}

				} else {
					// 不处理，等待网络
					mLlLoadFailLayout.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onSuccess(String json) {
			// 手机无网络
			if (!isNetworkConnected() && !mIsIntoStart) {
				onLoadFail(false, 1);
				return;
			}

			// 返回数据为空
			if (TextUtils.isEmpty(json)) {
				onLoadFail(false, 3);
				mIvRefreshing.clearAnimation();
				UIHelper.hideOnLoadingDialog();
				return;
			}
			try {
				BaseResultDetailModel model = new BaseResultDetailModel(json);
				if (model.mIsSuccess) {
					// 判断数据库中是否有保存数据

					DBModel m = DBModel.get(dbModelName());
					// populateData runs only when there is no cache or the json differs from it.
					// An identical response relies on the content already shown from the cache in
					// onStart.
					if (m != null) {
						// 数据有变化时更新缓存并显示
						if (!m.Description.equals(json)) {
							DBModel.saveOrUpdate(
									dbModelName(), json);
							populateData(json);
						}
					} else {
						DBModel.saveOrUpdate(dbModelName(),
								json);
						populateData(json);
					}

					// 设置底部
					if (getListView() != null) {
					// 延时消息
					new Handler().postDelayed(new Runnable() {
						// After 800 ms, the success footer is removed, the spinner is moved to the
						// bottom, and scroll-to-bottom loading is re-enabled.
						@Override
						public void run() {
							if (addFooterViewToLayout() != null) {
								mLlAllLayout.removeView(addFooterViewToLayout());
							}

							mLlAllLayout.removeView(mFooterRefreshingView);
							mLlAllLayout.addView(mFooterRefreshingView);
							// 允许滑到底部时加载更多
							mIsLoadMoreComplete = false;
						}
					}, 800);
					}

					onLoadFail(true, 0);

					if (!mIsLoadMore) {
						mPullToRefreshLayout.refreshFinish(0);
					} else {
						mPullToRefreshLayoutMore.loadmoreFinish(0);
					}
				} else {
					// Result code 400 leads to the back-navigation panel with its countdown; any
					// other unsuccessful result shows the request-error panel.
					if (model.mResultCode == 400) {
						onLoadFail(false, 4);
					} else {
						onLoadFail(false, 2);
					}

					if (!mIsLoadMore) {
						mPullToRefreshLayout.refreshFinish(1);
					} else {
						mPullToRefreshLayoutMore.loadmoreFinish(1);
					}
				}
				// Reached after both the success and the error branch, so the spinner and dialog
				// stop in either case.
				mIvRefreshing.clearAnimation();
				UIHelper.hideOnLoadingDialog();
			} catch (Exception e) {
				// Any exception from parsing or populateData is shown as a request error.
				e.printStackTrace();
				onLoadFail(false, 2);
				mIvRefreshing.clearAnimation();
				UIHelper.hideOnLoadingDialog();
			}
		}

		@Override
		public void onFailue(String message) {
			// 手机无网络
			if (!isNetworkConnected() && !mIsIntoStart) {
				onLoadFail(false, 1);
				return;
			}
			DBModel model = DBModel
					.get(dbModelName());

			// 存在本地缓存则显示缓存
			if (model != null && !TextUtils.isEmpty(model.Description)) {
				// The failure is hidden when the cache holds a successful result, but the pull is
				// still finished with code 1 below.
				BaseModel baseResponse = new BaseResultDetailModel(model.Description);

				if (baseResponse.mIsSuccess) {
					try {
						// 显示数据
						populateData(model.Description);

						// 设置底部
						if (!mIsAddFooterView) {
							mLlAllLayout.removeView(mFooterRefreshingView);
							mLlAllLayout.addView(mFooterRefreshingView);
							// 允许滑到底部时加载更多
							mIsLoadMoreComplete = false;
						}
						// 显示内容，隐藏错误
						onLoadFail(true, 0);
					} catch (Exception e) {
						e.printStackTrace();
						DBModel.saveOrUpdate(dbModelName(), "");
						onLoadFail(false, 2);
					}

				} else {
					// 显示错误
					onLoadFail(false, 2);
				}
			} else {
				onLoadFail(false, 2);
			}

			if (!mIsLoadMore) {
				mPullToRefreshLayout.refreshFinish(1);
			} else {
				mPullToRefreshLayoutMore.loadmoreFinish(1);
			}
			mIvRefreshing.clearAnimation();

			UIHelper.hideOnLoadingDialog();
		}
	};

	/**
	 * 是否已添加底部加载完成view
	 */
	protected boolean mIsAddFooterView;

	/**
	 * Chooses the finish code for an empty list page: 0 when true, 2 by default.
	 */
	protected boolean doLoadMore() {
		return false;
	}

	/**
	 * Returns the "loaded" bottom text view. A subclass may return null to skip the end-of-list
	 * footer.
	 */
	protected View addFooterViewToLayout() {
		return mTxtLoadDataSuccess;
	}

	protected abstract void populateData(String json);

	protected CustomListView getCustomListView() {
		// Builds a list view that is not attached anywhere in this class: full width, 10 dp
		// padding, a 1 px grey_e5 divider and a transparent selector.
		CustomListView listView = new CustomListView(getActivity());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(params);
		listView.setDividerHeight(1);
		listView.setSelector(R.color.transparent);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_e5)));
		listView.setPadding(UIHelper.dip2px(getActivity(), 10), UIHelper.dip2px(getActivity(), 10), UIHelper.dip2px(getActivity(), 10),
				UIHelper.dip2px(getActivity(), 10));
		return listView;
	}

	protected CustomGridView getCustomGridView() {
		// Builds a two-column grid with the same width, padding and selector as the list helper.
		CustomGridView gridView = new CustomGridView(getActivity());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		gridView.setLayoutParams(params);
		gridView.setNumColumns(2);
		gridView.setSelector(R.color.transparent);
		gridView.setPadding(UIHelper.dip2px(getActivity(), 10), UIHelper.dip2px(getActivity(), 10), UIHelper.dip2px(getActivity(), 10),
				UIHelper.dip2px(getActivity(), 10));
		return gridView;
	}

	/**
	 * Handles paged list requests. Non-empty pages fill the adapter and advance mPageIndex; short
	 * or empty pages end loading more.
	 */
	protected IOAuthCallBack mListCallBack = new IOAuthCallBack() {

		@Override
		public void onSuccess(String json) {
			BaseResultListModel model = new BaseResultListModel(json);
			if (model.mIsSuccess) {
				final List list = model.ToList();

				if (list.size() > 0) {

					// The first page replaces the adapter contents and later pages append to them.
					if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
						mBaseJsonAdapter.setList(list);
					} else {
						mBaseJsonAdapter.appendList(list);
					}
					mPageIndex++;

					mBaseJsonAdapter.notifyDataSetChanged();

					// 加载延时
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// 加载更多进行中时重新放置底部加载中view
							if (mIsLoadMoreComplete) {
								// The success footer is removed here only once the adapter holds
								// more than two items.
								if (addFooterViewToLayout() != null && mBaseJsonAdapter.size() > 2) {
									mLlAllLayout.removeView(addFooterViewToLayout());
								}
								mLlAllLayout.removeView(mFooterRefreshingView);
								mLlAllLayout.addView(mFooterRefreshingView);
								mIsLoadMoreComplete = false;
							}

							// 加载的数据小于每页数量，已无更多数据
							if (list.size() < mPageSize) {
								if (addFooterViewToLayout() != null) {
									mLlAllLayout.removeView(addFooterViewToLayout());
									mLlAllLayout.addView(addFooterViewToLayout());
									mIsAddFooterView = true;
								}
								mLlAllLayout.removeView(mFooterRefreshingView);
								// 不再加载更多
								mIsLoadMoreComplete = true;
							} else {
								// 允许继续加载更多
								mIsLoadMoreComplete = false;
								mIsAddFooterView = false;
							}
						}
					}, 900);
					if (mPullToRefreshLayoutMore != null) {
						mPullToRefreshLayoutMore.loadmoreFinish(0);
					}
				} else {
					// 延时加载
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// 是普通的列表
							if (mBaseJsonAdapter.size() == 0 && isOnlyListView()) {
								onLoadFail(false, 3);

							} else {
								if (addFooterViewToLayout() != null) {
									mLlAllLayout.removeView(addFooterViewToLayout());
									mLlAllLayout.addView(addFooterViewToLayout());
									mIsAddFooterView = true;
								}
								mLlAllLayout.removeView(mFooterRefreshingView);
								// 不再加载更多
								mIsLoadMoreComplete = true;
							}
						}
					}, 900);
					if (mPullToRefreshLayoutMore != null) {
						if (doLoadMore()) {
							mPullToRefreshLayoutMore.loadmoreFinish(0);
						} else {
							mPullToRefreshLayoutMore.loadmoreFinish(2);
						}
					}

				}

				// 处理CustomList
				UIHelper.setListViewHeightBasedOnChildren(getListView());
			} else {
				// An unsuccessful list result blocks further scroll loading and ends the load-more
				// pull with code 1.
				mIsLoadMoreComplete = true;

				if (mPullToRefreshLayoutMore != null) {
					mPullToRefreshLayoutMore.loadmoreFinish(1);
				}
			}
			mIvRefreshing.clearAnimation();
		}

		@Override
		public void onFailue(String message) {
			// Setting this text arms the retry click on mTvState, and the flag below stops
			// scrolling from retrying on its own.
			mTvState.setText("加载失败，点击重试");
			mIvRefreshing.clearAnimation();
			// 设置图标
			mIvRefreshing.setBackgroundResource(R.mipmap.refresh_failed);

			mIsLoadMoreComplete = true;
			if (mPullToRefreshLayoutMore != null) {
				mPullToRefreshLayoutMore.loadmoreFinish(1);
			}
			UIHelper.showToast(getActivity(), "网络错误，请喝口茶再试！");
		}

		// List requests leave mIsIntoStart and the cache untouched.
		@Override
		public void onStart() {

		}
	};
}
