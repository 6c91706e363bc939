/*
 * Shows server data as a paged grid inside a pull-to-refresh layout, and swaps in a no-network,
 * load-failed or no-data panel when there is nothing to show. initOther finds the views, inflates
 * the three panels, sets the subclass adapter and starts the page counters. initData and the pull
 * gestures lead, after a 500 ms delay, to the subclass's initList. mIOAuthCallBack turns each
 * response into adapter contents, updates the visible panel and finishes the pull layout. The
 * first page's response is also cached through DBModel and shown again when a later first-page
 * request fails.
 */
package com.android.common.base;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultListModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableHeaderGrideView;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseHeaderGrideViewActivity<TViewHolder, TBaseJsonAdapter extends BaseJsonAdapter<TViewHolder>> extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

	protected PullToRefreshLayout mPtrl;
	protected PullableHeaderGrideView mGridView;

	protected TBaseJsonAdapter mBaseJsonAdapter;

	private LinearLayout mLlLoadFailLayout;

	private PullToRefreshLayout mPullToLoadmore;
	/**
	 * False means the last gesture was a refresh, so mPullToRefreshFinish is finished; true means
	 * load-more, so mPullToLoadmore is finished.
	 */
	private boolean mPullToRefreshType;
	private PullToRefreshLayout mPullToRefreshFinish;

	/**
	 * Next page to request; onRefresh resets it to the application's first page index, and each
	 * non-empty success increments it.
	 */
	protected int mPageIndex;
	protected int mPageSize;

	/**
	 * Set by initData and hideRefersh; onStart clears it, so the cached copy is shown only on the
	 * first start after each set.
	 */
	private boolean mIsFirtst;

	private RelativeLayout mLlLoadFailLayoutDataFailNoNetwork;
	private RelativeLayout mLlLoadFailLayoutDataFailNoData;
	private RelativeLayout mLlLoadFailLayoutDataFail;

	protected TextView mTxtNoNetWorkStr;
	protected TextView mTxtNoNetWork;

	protected TextView mTxtNoDataStr;
	protected TextView mTxtNoData;

	protected TextView mTxtLoadStr;
	protected TextView mTxtLoad;

	@Override
	public void initOther() {

		mPtrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		mPtrl.setOnRefreshListener(this);
		mGridView = ((PullableHeaderGrideView) findViewById(R.id.content_view));
		mLlLoadFailLayout = (LinearLayout) findViewById(R.id.common_ll_load_fail);

		// The three panels are inflated once and kept detached; onLoadFail attaches whichever one
		// applies to mLlLoadFailLayout.
		mLlLoadFailLayoutDataFailNoNetwork = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.default_load_no_network, null);
		mTxtNoNetWorkStr = (TextView) mLlLoadFailLayoutDataFailNoNetwork.findViewById(R.id.default_load_no_network_txt_str);
		mTxtNoNetWork = (TextView) mLlLoadFailLayoutDataFailNoNetwork.findViewById(R.id.default_load_no_network_txt_load);

		mLlLoadFailLayoutDataFailNoData = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.default_load_no_data, null);
		mTxtNoDataStr = (TextView) mLlLoadFailLayoutDataFailNoData.findViewById(R.id.default_load_no_data_txt_str);
		mTxtNoData = (TextView) mLlLoadFailLayoutDataFailNoData.findViewById(R.id.default_load_no_data_txt_load);

		mLlLoadFailLayoutDataFail = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.default_load_fail, null);
		mTxtLoadStr = (TextView) mLlLoadFailLayoutDataFail.findViewById(R.id.default_load_txt_text);
		mTxtLoad = (TextView) mLlLoadFailLayoutDataFail.findViewById(R.id.default_load_txt_load);

		mBaseJsonAdapter = getBaseJsonAdapter();
		mGridView.setAdapter(mBaseJsonAdapter);

		mPageIndex = mBaseApplication.getFirstPageIndex();
		mPageSize = mBaseApplication.getFirstPageSize();

		// All three retry buttons do the same thing: show the loading dialog, hide the failure
		// panel and request the list again.
		mTxtNoNetWork.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIHelper.showOnLoadingDialog(BaseHeaderGrideViewActivity.this, "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});
		mTxtNoData.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIHelper.showOnLoadingDialog(BaseHeaderGrideViewActivity.this, "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});
		mTxtLoad.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIHelper.showOnLoadingDialog(BaseHeaderGrideViewActivity.this, "正在努力加载中");
				mLlLoadFailLayout.setVisibility(View.GONE);
				initList();
			}
		});

		// Runs last, so subclass setup can rely on the views, adapter and page counters assigned
		// above.
		initOthers();

	}

	protected abstract TBaseJsonAdapter getBaseJsonAdapter();

	private boolean isNetworkConnected() {
		return SystemUtil.isNetworkConnected(this);
	}

	// type: 1 = no network, 2 = load failed, 3 = no data
	private void onLoadFail(boolean isSuccess, int type) {
		if (isSuccess) {
			mPtrl.setVisibility(View.VISIBLE);
			mLlLoadFailLayout.setVisibility(View.GONE);
		} else {

			mLlLoadFailLayout.removeAllViews();
			if (type == 1) {
				mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFailNoNetwork, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
			if (type == 2) {
				mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
			if (type == 3) {
				mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFailNoData, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}

			mPtrl.setVisibility(View.GONE);
			mLlLoadFailLayout.setVisibility(View.VISIBLE);

		}

		UIHelper.hideOnLoadingDialog();

	}

	protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {

		@Override
		public void onStart() {

			// With no connection, the no-network panel is shown and the cache is not read.
			if (!isNetworkConnected()) {
				onLoadFail(false, 1);
				return;
			}

			if (mIsFirtst) {

				mIsFirtst = false;

				// Shows the cached first page before the request returns; with no cache, the
				// failure panel is just hidden.
				DBModel readDb = DBModel.get(dbModelName());

				if (readDb != null) {
					BaseResultDetailModel resultDetailModel = new BaseResultDetailModel(readDb.Description);
					if (resultDetailModel.mIsSuccess) {

						BaseResultListModel baseModel = new BaseResultListModel(readDb.Description);
						populateHeadData(readDb.Description);
						List<JSONObject> mList = populateListData(baseModel.ToList());

						mBaseJsonAdapter.setList(mList);
						mBaseJsonAdapter.notifyDataSetChanged();

						onLoadFail(true, 0);
					} else {
						onLoadFail(false, 2);
					}
				} else {
					mLlLoadFailLayout.setVisibility(View.GONE);
				}
			}

		}

		@Override
		public void onSuccess(String json) {

			if (!isNetworkConnected()) {
				onLoadFail(false, 1);
				return;
			}
			DBModel readDb = DBModel.get(dbModelName());

			// This shortcut applies only to the first page while the adapter holds at most one
			// page. For example, with page size 10, 10 items pass the check and 20 do not. It also
			// needs the response to equal the cached text. It then re-renders without saving again
			// or calling populateHeadData.
			if (mPageIndex == mBaseApplication.getFirstPageIndex() && mBaseJsonAdapter.getCount() <= mPageSize) {

				if (readDb != null && readDb.Description.equals(json)) {
					BaseResultListModel baseModel = new BaseResultListModel(json);
					List<JSONObject> mList = populateListData(baseModel.ToList());

					mBaseJsonAdapter.setList(mList);
					mBaseJsonAdapter.notifyDataSetChanged();

					mPageIndex++;

					if (!mPullToRefreshType) {
						mPullToRefreshFinish.refreshFinish(0);
					} else {
						mPullToLoadmore.loadmoreFinish(0);
					}

					onLoadFail(true, 0);
					// The return skips the hideOnLoadingDialog call at the end, but
					// onLoadFail(true, 0) above has already hidden it.
					return;
				}
			}

			BaseResultListModel baseModel = new BaseResultListModel(json);
			if (baseModel.mIsSuccess) {
				List<JSONObject> mList = populateListData(baseModel.ToList());
				if (mList.size() > 0) {

					// The first page replaces the list, refreshes the cache and the header; later
					// pages are appended.
					if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
						DBModel.saveOrUpdate(dbModelName(), json);
						populateHeadData(json);
						mBaseJsonAdapter.setList(mList);
					} else {
						mBaseJsonAdapter.appendList(mList);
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
					// An empty first page shows the no-data panel and hides the active pull
					// layout. An empty later page finishes the pull with code 2.
					if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
						onLoadFail(false, 3);

						if (!mPullToRefreshType) {
							mPullToRefreshFinish.setVisibility(View.GONE);
						} else {
							mPullToLoadmore.setVisibility(View.GONE);
						}

					} else {
						if (!mPullToRefreshType) {
							mPullToRefreshFinish.refreshFinish(2);
						} else {
							mPullToLoadmore.loadmoreFinish(2);
						}
					}

				}

			} else {

				// If the response is not a success, the first page shows the load-failed panel,
				// while a later page finishes the pull with code 1.
				if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
					onLoadFail(false, 2);
					if (!mPullToRefreshType) {
						mPullToRefreshFinish.setVisibility(View.GONE);
					} else {
						mPullToLoadmore.setVisibility(View.GONE);
					}

				} else {
					if (!mPullToRefreshType) {
						mPullToRefreshFinish.refreshFinish(1);
					} else {
						mPullToLoadmore.loadmoreFinish(1);
					}

				}

			}

			UIHelper.hideOnLoadingDialog();

		}

		@Override
		public void onFailue(String json) {

			if (!isNetworkConnected()) {
				onLoadFail(false, 1);
				return;
			}

			// A failure on the first page falls back to the cached copy. A failure on a later page
			// finishes the pull layout with code 1 and hides the loading dialog.
			if (mPageIndex == mBaseApplication.getFirstPageIndex()) {

				// The cache is used only when its stored text parses as a success; otherwise the
				// load-failed panel appears.
				DBModel readDb = DBModel.get(dbModelName());

				if (readDb != null) {
					BaseResultDetailModel resultDetailModel = new BaseResultDetailModel(readDb.Description);
					if (resultDetailModel.mIsSuccess) {

						BaseResultListModel baseModel = new BaseResultListModel(readDb.Description);
						List<JSONObject> mList = populateListData(baseModel.ToList());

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

				// Runs after either outcome above, so the active pull layout always finishes with
				// code 1, even when the cache was shown.
				if (!mPullToRefreshType) {
					mPullToRefreshFinish.refreshFinish(1);
				} else {
					mPullToLoadmore.loadmoreFinish(1);
				}

			} else {
				if (!mPullToRefreshType) {
					mPullToRefreshFinish.refreshFinish(1);
				} else {
					mPullToLoadmore.loadmoreFinish(1);
				}
			}

			UIHelper.hideOnLoadingDialog();
		}
	};

	protected abstract void initOthers();

	@Override
	protected void initData() {
		// Guards against a second auto-refresh while the flag is still set; after hideRefersh sets
		// it, initData does nothing.
		if (!mIsFirtst) {
			mIsFirtst = true;
			autoRefresh();
		}
	}

	protected void autoRefresh() {
		mPtrl.setVisibility(View.VISIBLE);
		mPtrl.autoRefresh();
	}

	protected void hideRefersh() {
		// Hides the grid layout and sets the flag, so the next onStart reads the cache again and
		// initData skips the auto-refresh.
		mIsFirtst = true;
		mPtrl.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mPullToRefreshType = false;
		mPullToRefreshFinish = pullToRefreshLayout;
		// A refresh always restarts at the first page; onLoadMore leaves mPageIndex as the last
		// success set it.
		mPageIndex = mBaseApplication.getFirstPageIndex();
		// The Handler is bound to the looper of the thread that calls onRefresh, and initList runs
		// on that thread after 500 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initList();
			}
		}, 500);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

		mPullToRefreshType = true;
		mPullToLoadmore = pullToRefreshLayout;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initList();
			}
		}, 500);
	}

	/**
	 * Called on each retry click and 500 ms after each refresh or load-more gesture, with
	 * mPageIndex and mPageSize already set for the request.
	 */
	protected abstract void initList();

	/**
	 * Hook for changing parsed rows before they reach the adapter; it is applied to server and
	 * cached data alike.
	 */
	protected List<JSONObject> populateListData(List<JSONObject> mList) {
		return mList;
	}

	/**
	 * Receives the raw first-page JSON when it comes from the server, or from the cache in
	 * onStart; the default does nothing.
	 */
	protected void populateHeadData(String json) {
	}

	/**
	 * Key under which DBModel stores and reads the cached first-page response; subclasses override
	 * it to give each screen its own entry.
	 */
	protected String dbModelName() {
		return "";
	}

}
