/*
 * A base fragment that fills a pullable header grid with JSON rows loaded page by page, keeps the
 * first page in a local cache, and swaps in one of three panels (no network, load error, no data)
 * when loading goes wrong. initOther finds the views, inflates the panels, installs the subclass
 * adapter and sets the page counters. initData starts an automatic refresh; pull-down and pull-up
 * call the subclass initList after a 500 ms delay. The methods of mIOAuthCallBack react to a
 * request's start, success and failure by updating the adapter, cache, page index and visible
 * panel. They share mPageIndex, mIsFirtst and mPullToRefreshType, which decides which stored
 * layout gets the finish signal.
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
import com.android.common.models.BaseModel;
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultListModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableHeaderGrideView;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * TViewHolder is the holder type of the adapter; TBaseJsonAdapter is the concrete adapter that the
 * subclass returns from getBaseJsonAdapter and that the grid displays.
 */
public abstract class BaseGridViewFragment<TViewHolder, TBaseJsonAdapter extends BaseJsonAdapter<TViewHolder>>
        extends BaseRequestFragment implements
        PullToRefreshLayout.OnRefreshListener {

    protected PullToRefreshLayout mPtrl;
    protected TBaseJsonAdapter mBaseJsonAdapter;
    protected PullableHeaderGrideView mGridView;
    /**
     * mPageIndex is the next page to ask for: onRefresh resets it to the first page index and each
     * page that yields rows advances it by one. mPageSize is only used in onSuccess to test
     * whether the adapter holds no more than one page.
     */
    protected int mPageSize, mPageIndex;
    private RelativeLayout mLlLoadFailLayoutDataFailNoNetwork;
    private RelativeLayout mLlLoadFailLayoutDataFailNoData;
    private RelativeLayout mLlLoadFailLayoutDataFail;
    protected TextView mTxtNoNetWork, mTxtNoData, mTxtLoad;
    /**
     * 提示文字
     */
    protected TextView mTxtNoNetWorkStr, mTxtNoDataStr, mTxtLoadStr;
    /**
     * Container that onLoadFail clears and fills with exactly one of the three inflated panels.
     */
    private LinearLayout mLlLoadFailLayout;
    private PullToRefreshLayout mPullToRefreshFinish;
    /**
     * Set true by initData and hideRefersh and cleared by onStart, so the cached first page is
     * shown at most once per set.
     */
    private boolean mIsFirtst;
    /**
     * False after onRefresh and true after onLoadMore; every finish call picks
     * mPullToRefreshFinish or mPullToLoadmore from it, so it points at the layout stored by
     * whichever listener ran last.
     */
    private boolean mPullToRefreshType;
    private PullToRefreshLayout mPullToLoadmore;

    protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {
        @Override
        public void onStart() {
            // With no network, the no-network panel replaces the grid and nothing else runs.
            if (!isNetworkConnected()) {
                onLoadFail(false, 1);
                return;
            }
            if (mIsFirtst) {
                mIsFirtst = false;
                DBModel mDBModel = DBModel.get(dbModelName());
                if (mDBModel != null) {// 本地缓存存在，加载本地数据
                    // The cached text is parsed first as a detail model only to read its success
                    // flag, then again as a list.
                    BaseResultDetailModel mBaseResultDetailModel = new BaseResultDetailModel(mDBModel.Description);
                    if (mBaseResultDetailModel.mIsSuccess) {// 请求成功,更新首页头部信息
                        BaseModel mList = new BaseResultListModel(mDBModel.Description);
                        // Header data is filled from the cache here and again from a non-empty
                        // first page fetched from the network.
                        populateHeadData(mDBModel.Description);
                        List<JSONObject> list = populateListData(mList.ToList());
                        mBaseJsonAdapter.setList(list);
                        mBaseJsonAdapter.notifyDataSetChanged();
                        // Cached rows are on screen, so the grid is shown and any panel hidden.
                        onLoadFail(true, 0);
                    } else {
                        onLoadFail(false, 2);
                    }
                } else {
                    // No cache: only the panel is hidden and the grid keeps whatever state it had
                    // while the request runs.
                    mLlLoadFailLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onSuccess(String rsp) {
            if (!isNetworkConnected()) {
                onLoadFail(false, 1);
                return;
            }
            DBModel tempDBModel = DBModel.get(dbModelName());
            // Unchanged first page: when the request is for the first page, the adapter holds at
            // most mPageSize rows and the response equals the cached text, the rows are rebuilt
            // without writing the cache or header again. Example: first index 1, page size 20, 20
            // rows shown, identical text, so rows are replaced and mPageIndex becomes 2.
            if (mPageIndex == mBaseApplication.getFirstPageIndex()
                    && mBaseJsonAdapter.getCount() <= mPageSize && tempDBModel != null
                    && tempDBModel.Description.equals(rsp)) {
                BaseModel mList = new BaseResultListModel(rsp);
                List<JSONObject> list = populateListData(mList.ToList());
                mBaseJsonAdapter.setList(list);
                mBaseJsonAdapter.notifyDataSetChanged();
                mPageIndex++;
                if (!mPullToRefreshType) {
                    mPullToRefreshFinish.refreshFinish(0);
                } else {
                    mPullToLoadmore.loadmoreFinish(0);
                }
                // This early return skips the hideOnLoadingDialog call below, but onLoadFail hides
                // the dialog itself.
                onLoadFail(true, 0);
                return;
            } else {
                BaseModel mList = new BaseResultListModel(rsp);
                if (mList.mIsSuccess) {
                    List<JSONObject> lists = populateListData(mList.ToList());
                    // Emptiness is tested after populateListData, so rows a subclass filters out
                    // count as no data.
                    if (lists.size() > 0) {
                        if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                            // Only the first page is cached, fills the header and replaces the
                            // list; later pages are appended.
                            DBModel.saveOrUpdate(dbModelName(), rsp);
                            populateHeadData(rsp);
                            mBaseJsonAdapter.setList(lists);
                        } else {
                            mBaseJsonAdapter.appendList(lists);
                        }
                        mPageIndex++;
                        mBaseJsonAdapter.notifyDataSetChanged();
                        if (!mPullToRefreshType) {
                            mPullToRefreshFinish.refreshFinish(0);
                        } else {
                            mPullToLoadmore.loadmoreFinish(0);
                        }
                        onLoadFail(true, 0);
                    } else if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                        onLoadFail(false, 3);
                        if (!mPullToRefreshType) {
                            mPullToRefreshFinish.setVisibility(View.GONE);
                        } else {
                            mPullToLoadmore.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty later page ends with code 2 and leaves mPageIndex unchanged, so
                        // the next load-more asks for the same page.
                        if (!mPullToRefreshType) {
                            mPullToRefreshFinish.refreshFinish(2);
                        } else {
                            mPullToLoadmore.loadmoreFinish(2);
                        }
                    }
                } else {
                    // A response whose success flag is false: error panel on the first page,
                    // finish code 1 on later pages.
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
            }
            UIHelper.hideOnLoadingDialog();
        }

        @Override
        public void onFailue(String rsp) {
            if (!isNetworkConnected()) {
                onLoadFail(false, 1);
                return;
            }
            // First-page failures may fall back to the cache: if the cached first page parses as
            // successful, it is shown instead of the error panel. Later pages end with code 1.
            if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                DBModel mDBModel = DBModel.get(dbModelName());
                if (mDBModel != null) {// 本地缓存存在，加载本地数据
                    BaseResultDetailModel mBaseResultDetailModel = new BaseResultDetailModel(mDBModel.Description);
                    if (mBaseResultDetailModel.mIsSuccess) {// 缓存数据有效
                        BaseModel mList = new BaseResultListModel(mDBModel.Description);
                        List<JSONObject> list = populateListData(mList.ToList());
                        mBaseJsonAdapter.setList(list);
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
                // The first page also ends with code 1 when cached rows are shown instead of the
                // error panel.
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

    @Override
    public void initOther() {
        // The fragment layout must contain refresh_view, content_view and common_ll_load_fail,
        // since they are looked up here without checks.
        mPtrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mPtrl.setOnRefreshListener(this);

        mGridView = (PullableHeaderGrideView) findViewById(R.id.content_view);
        mLlLoadFailLayout = (LinearLayout) findViewById(R.id.common_ll_load_fail);
        // The three panels are inflated with no parent and stay detached until onLoadFail adds
        // one.
        mLlLoadFailLayoutDataFailNoNetwork = (RelativeLayout) LayoutInflater
                .from(getActivity()).inflate(
                        R.layout.default_load_no_network, null);
        mTxtNoNetWorkStr = (TextView) mLlLoadFailLayoutDataFailNoNetwork
                .findViewById(R.id.default_load_no_network_txt_str);
        mTxtNoNetWork = (TextView) mLlLoadFailLayoutDataFailNoNetwork
                .findViewById(R.id.default_load_no_network_txt_load);
        mLlLoadFailLayoutDataFailNoData = (RelativeLayout) LayoutInflater
                .from(getActivity()).inflate(
                        R.layout.default_load_no_data, null);
        mTxtNoDataStr = (TextView) mLlLoadFailLayoutDataFailNoData
                .findViewById(R.id.default_load_no_data_txt_str);
        mTxtNoData = (TextView) mLlLoadFailLayoutDataFailNoData
                .findViewById(R.id.default_load_no_data_txt_load);
        mLlLoadFailLayoutDataFail = (RelativeLayout) LayoutInflater.from(
                getActivity()).inflate(R.layout.default_load_fail, null);
        mTxtLoadStr = (TextView) mLlLoadFailLayoutDataFail
                .findViewById(R.id.default_load_txt_text);
        mTxtLoad = (TextView) mLlLoadFailLayoutDataFail
                .findViewById(R.id.default_load_txt_load);
        // The adapter comes from the subclass and is attached before any callback calls setList or
        // appendList on it.
        mBaseJsonAdapter = this.getBaseJsonAdapter();
        mGridView.setAdapter(mBaseJsonAdapter);
        // Both counters come from the application, so the first request asks for the first page
        // index.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mPageSize = mBaseApplication.getFirstPageSize();

        // Each retry button shows the loading dialog, hides the panel and calls initList.
        // mPageIndex is not reset, so the retry asks for the current page.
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
        // Subclass setup runs last, once views, panels and adapter exist.
        initOthers();
    }

    private boolean isNetworkConnected() {

        return SystemUtil.isNetworkConnected(getActivity());
    }

    /**
     * status true shows the grid; false shows the panel for result: 1 no network, 2 load error, 3
     * no data. Any other code leaves the container empty yet visible. removeAllViews keeps only
     * one panel attached, and the loading dialog is hidden on every path.
     */
    private void onLoadFail(boolean status, int result) {
        if (status) {
            mPtrl.setVisibility(View.VISIBLE);
            mLlLoadFailLayout.setVisibility(View.GONE);
        } else {
            mLlLoadFailLayout.removeAllViews();
            if (result == 1) {// 无网络用户重新加载
                mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFailNoNetwork, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (result == 2) {// 有网络，加载异常，重新加载
                mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (result == 3) {// 有网络，无数据，重新加载
                mLlLoadFailLayout.addView(mLlLoadFailLayoutDataFailNoData, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            mPtrl.setVisibility(View.GONE);
            mLlLoadFailLayout.setVisibility(View.VISIBLE);
        }
        UIHelper.hideOnLoadingDialog();
    }

    @Override
    protected void initData() {
        // autoRefresh runs only while mIsFirtst is false; setting it true lets the next onStart
        // read the cache, after which onStart clears it, so a later initData refreshes again.
        if (!mIsFirtst) {
            mIsFirtst = true;
            autoRefresh();
        }
    }

    protected void autoRefresh() {
        // The layout is made visible first, since onLoadFail or hideRefersh may have hidden it.
        mPtrl.setVisibility(View.VISIBLE);
        mPtrl.autoRefresh();
    }

    protected void hideRefersh() {
        // Marks the cache as unread without refreshing, so initData does not start a refresh and
        // the next onStart shows the cached page.
        mIsFirtst = true;
        mPtrl.setVisibility(View.GONE);
    }

    protected abstract void initList();

    protected abstract TBaseJsonAdapter getBaseJsonAdapter();

    /**
     * Hook with no default action; it receives the full text of a successful first page, either
     * cached or freshly fetched.
     */
    protected void populateHeadData(final String rsp) {

    }

    /**
     * Hook that may filter or reorder rows; the default returns the list unchanged, and its result
     * is what the adapter stores.
     */
    protected List<JSONObject> populateListData(
            final List<JSONObject> mList) {
        return mList;

    }

    protected abstract void initOthers();

    /**
     * Cache key passed to DBModel.get and DBModel.saveOrUpdate; subclasses override it to give the
     * first page its own cache entry.
     */
    protected String dbModelName() {
        return "";
    }

    @Override
    public void onRefresh(
            PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down marks the refresh layout as the one to finish and resets to the first page so
        // success replaces the list; initList runs 500 ms later through a Handler on the calling
        // thread's looper.
        mPullToRefreshType = false;
        mPullToRefreshFinish = pullToRefreshLayout;
        mPageIndex = mBaseApplication.getFirstPageIndex();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, 500);
    }

    @Override
    public void onLoadMore(
            PullToRefreshLayout pullToRefreshLayout) {
        // Load-more keeps mPageIndex, so initList asks for the page after the last one that
        // produced rows.
        mPullToRefreshType = true;
        mPullToLoadmore = pullToRefreshLayout;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, 500);
    }

}
