/*
 * Drives a paged list through one shared callback. onRefresh and the reload buttons reset
 * mPageIndex to the first page. Scrolling to the end, or onLoadMore, sets mIsLoadMore and
 * mIsLoadMoreComplete before calling initList. onSuccess uses the page index to replace or append
 * rows, advances mPageIndex, and picks the footer: a loading row while full pages arrive, or the
 * end view once a short page comes. mIsLoadMoreComplete works as a lock, so only one next-page
 * request runs at a time.
 */
package com.android.common.base;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.builder.CountDownBuilder;
import com.android.common.helper.UIHelper;
import com.android.common.models.BaseResultListModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableListView;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * 分页列表页面基类。布局需含 refresh_view（PullToRefreshLayout）、其中的 content_view（PullableListView）
 * 与 common_ll_load_fail（加载失败容器）。下拉刷新请求第一页，滑到底部或上拉时请求下一页；
 * 子类在 initList() 中用 mPageIndex、mPageSize 请求，并把结果交给 mIOAuthCallBack。
 * 第一页为空、失败或无网络时显示对应的默认视图（default_load_*），第一页会缓存到 DBModel（dbModelName()）。
 */
public abstract class BaseListViewActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private static final String LOADING = "正在加载中...";
    /**
     * This text also marks the footer's state: the footer click retries only while it is shown.
     */
    private static final String LOAD_FAIL = "加载失败，点击重试";

    protected PullToRefreshLayout mPtrl;
    protected PullableListView mListView;
    protected BaseJsonAdapter mBaseJsonAdapter;
    protected int mPageIndex;
    protected int mPageSize;
    /**
     * 无数据视图的文字与按钮
     */
    protected TextView mTxtNoData, mTxtNoDataStr;

    private boolean mIsShowLoadMore;
    private LinearLayout mLlLoadFailLayout;
    private TextView mTxtNoHasStr;
    private View mVgLoadFail, mVgNoData, mVgNoNetwork, mVgNoHas;

    /**
     * 列表底部加载中的图标与动画；mIsLoadMoreComplete 为 true 时不再加载下一页；mDelayMillis 为滑到底部后请求的延时
     */
    protected ImageView mIvRefreshing;
    protected Animation mRefreshingAnimation;
    protected boolean mIsLoadMoreComplete = true;
    protected int mDelayMillis = 300;
    private View mFooterView;
    private TextView mTvState;
    private TextView mTxtLoadDataSuccess;
    private CountDownBuilder mCountDownBuilder;
    private PullToRefreshLayout mPullLayout;
    private boolean mIsLoadMore;
    /**
     * True until the first onStart that has a network; the cache is shown only for that request.
     */
    private boolean mIsFirst = true;

    @Override
    protected void initOther() {
        mPtrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mPtrl.setOnRefreshListener(this);
        mListView = (PullableListView) findViewById(R.id.content_view);
        mListView.setDivider(null);
        // Read once here, so later changes to getIsShowLoadMore have no effect.
        mIsShowLoadMore = getIsShowLoadMore();
        mPtrl.setPullDown(getIsShowLoadRefresh());
        mPtrl.setPullUp(mIsShowLoadMore);
        // The layout's third child, if there is one, is hidden when paging is off.
        if (mPtrl.getChildAt(2) != null) {
            mPtrl.getChildAt(2).setVisibility(mIsShowLoadMore ? View.VISIBLE : View.GONE);
        }
        // Paging uses the application's first page index and page size, e.g. 1 and 10.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mPageSize = mBaseApplication.getFirstPageSize();

        LayoutInflater inflater = LayoutInflater.from(this);
        // 列表底部“加载中/加载失败”行，复用刷新头布局
        mFooterView = inflater.inflate(R.layout.refresh_head, null);
        mIvRefreshing = (ImageView) mFooterView.findViewById(R.id.refreshing_icon);
        mTvState = (TextView) mFooterView.findViewById(R.id.state_tv);
        mRefreshingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotating);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only after a failure; a click while loading does nothing.
                if (LOAD_FAIL.contentEquals(mTvState.getText())) {
                    setFooterState(LOADING, R.mipmap.refreshing);
                    initList();
                }
            }
        });
        mTxtLoadDataSuccess = (TextView) inflater.inflate(R.layout.common_load_success_bot, null);

        mLlLoadFailLayout = (LinearLayout) findViewById(R.id.common_ll_load_fail);
        mVgNoNetwork = inflater.inflate(R.layout.default_load_no_network, null);
        mVgNoData = inflater.inflate(R.layout.default_load_no_data, null);
        mTxtNoDataStr = (TextView) mVgNoData.findViewById(R.id.default_load_no_data_txt_str);
        mTxtNoData = (TextView) mVgNoData.findViewById(R.id.default_load_no_data_txt_load);
        mVgLoadFail = inflater.inflate(R.layout.default_load_fail, null);
        mVgNoHas = inflater.inflate(R.layout.default_load_no_has, null);
        mTxtNoHasStr = (TextView) mVgNoHas.findViewById(R.id.default_load_txt_no_has_str);

        // 失败视图上的按钮：重新加载第一页
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden again by showContent, onLoadFail or onLoadMoreFail,
                // whichever the result reaches.
                UIHelper.showOnLoadingDialog(BaseListViewActivity.this, "正在努力加载中");
                mLlLoadFailLayout.setVisibility(View.GONE);
                mPtrl.setVisibility(View.VISIBLE);
                // Clearing mIsLoadMore makes the result count as a first-page load.
                mIsLoadMore = false;
                mPageIndex = mBaseApplication.getFirstPageIndex();
                initList();
            }
        };
        mVgNoNetwork.findViewById(R.id.default_load_no_network_txt_load).setOnClickListener(reload);
        mTxtNoData.setOnClickListener(reload);
        mVgLoadFail.findViewById(R.id.default_load_txt_load).setOnClickListener(reload);

        // 无此页面：倒计时后返回上一页
        mCountDownBuilder = new CountDownBuilder(new CountDownBuilder.OnCountRunning() {
            @Override
            public void onRuning(long second) {
                mTxtNoHasStr.setText(Html.fromHtml("页面在<font color='#893E20'>" + second + "</font>秒后自动跳转到上一页"));
            }

            @Override
            public void onFinished() {
                finish();
            }
        });

        // 滑到底部加载下一页
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last row visible and a next page is
                // expected. Setting mIsLoadMoreComplete first blocks a second trigger until the
                // result arrives.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                        && !mIsLoadMoreComplete) {
                    mIsLoadMoreComplete = true;
                    mIsLoadMore = true;
                    mIvRefreshing.startAnimation(mRefreshingAnimation);
                    // The request starts mDelayMillis later (300 ms by default), after the spinner
                    // has started.
                    mListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initList();
                        }
                    }, mDelayMillis);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The adapter is attached here, before initOthers runs and before initData starts the
        // first refresh.
        mBaseJsonAdapter = getBaseJsonAdapter();
        mListView.setAdapter(mBaseJsonAdapter);
        initOthers();
    }

    /**
     * 首次进入时自动刷新
     */
    @Override
    protected void initData() {
        mPtrl.autoRefresh();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mPullLayout = pullToRefreshLayout;
        // A pull-down always starts again at the first page, and on success it replaces all rows.
        mIsLoadMore = false;
        mPageIndex = mBaseApplication.getFirstPageIndex();
        initList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mPullLayout = pullToRefreshLayout;
        // If there is no next page, or a request is already running, the pull-up is closed at once
        // with the same result code used for an empty page.
        if (mIsLoadMoreComplete) {
            pullToRefreshLayout.loadmoreFinish(2);
            return;
        }
        mIsLoadMoreComplete = true;
        mIsLoadMore = true;
        initList();
    }

    /**
     * 用 mPageIndex、mPageSize 请求列表，结果交给 mIOAuthCallBack
     */
    protected abstract void initList();

    protected abstract BaseJsonAdapter getBaseJsonAdapter();

    /**
     * 列表初始化后的其他初始化
     */
    protected abstract void initOthers();

    /**
     * 是否可下拉刷新
     */
    protected boolean getIsShowLoadRefresh() {
        return true;
    }

    /**
     * 是否分页加载更多
     */
    protected boolean getIsShowLoadMore() {
        return true;
    }

    /**
     * 第一页缓存名，为空不缓存
     */
    protected String dbModelName() {
        return "";
    }

    /**
     * 加载完最后一页时列表底部显示的视图，null 为不显示
     */
    protected View addFooterViewToLayout() {
        return mTxtLoadDataSuccess;
    }

    /**
     * 解析出的每页数据，子类可筛选或改写
     */
    protected List<JSONObject> populateListData(List<JSONObject> list) {
        return list;
    }

    /**
     * 显示缓存的第一页时，把整段返回交给子类填充列表以外的内容
     */
    protected void populateHeadData(String json) {
    }

    protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {
        @Override
        public void onStart() {
            // With no network, the failure view or the cache is shown at once. Returning before
            // the cache step leaves mIsFirst true.
            if (!SystemUtil.isNetworkConnected(BaseListViewActivity.this)) {
                onLoadFail(1);
                return;
            }
            // 第一次请求时先显示缓存
            if (mIsFirst) {
                mIsFirst = false;
                showCache();
            }
        }

        @Override
        public void onSuccess(String json) {
            BaseResultListModel model = new BaseResultListModel(json);
            // E.g. with first index 1, a refresh asks for page 1 and replaces the rows. After one
            // full page, mPageIndex is 2, so the next result is appended.
            boolean isFirstPage = mPageIndex == mBaseApplication.getFirstPageIndex();
            if (!model.mIsSuccess) {
                if (isFirstPage && !mIsLoadMore) {
                    // A result code of 400 shows the no-such-page view and its countdown; any
                    // other failure shows the load-fail view.
                    onLoadFail(model.mResultCode == 400 ? 4 : 2);
                } else {
                    onLoadMoreFail();
                }
                return;
            }
            List<JSONObject> list = populateListData(model.ToList());
            if (isFirstPage) {
                // Only the first page is cached: the raw JSON, keyed by dbModelName().
                DBModel.saveOrUpdate(dbModelName(), json);
                mBaseJsonAdapter.setList(list);
            } else {
                mBaseJsonAdapter.appendList(list);
            }
            mBaseJsonAdapter.notifyDataSetChanged();
            // An empty first page shows the no-data view instead of an empty list.
            if (isFirstPage && list.isEmpty()) {
                onLoadFail(3);
                return;
            }
            showContent();
            // Both footers are removed first, so at most one of them is attached at any time.
            mListView.removeFooterView(mFooterView);
            View end = addFooterViewToLayout();
            if (end != null) {
                mListView.removeFooterView(end);
            }
            // A short page ends paging, e.g. 7 rows with a page size of 10. A full page of 10
            // keeps the loading footer and releases the lock, so the next scroll to the end loads
            // more.
            if (list.size() < mPageSize || !mIsShowLoadMore) {
                // 最后一页
                if (end != null && mBaseJsonAdapter.getCount() > 2) {
                    mListView.addFooterView(end, null, false);
                }
                mIsLoadMoreComplete = true;
            } else {
                setFooterState(LOADING, R.mipmap.refreshing);
                mListView.addFooterView(mFooterView, null, false);
                mIsLoadMoreComplete = false;
            }
            // An empty result does not advance the page, so a retry asks for the same page.
            if (!list.isEmpty()) {
                mPageIndex++;
            }
            // Closes the pull with 2 when the page was empty, and 0 otherwise.
            finishPull(list.isEmpty() ? 2 : 0);
        }

        @Override
        public void onFailue(String message) {
            // Same split as a failed response in onSuccess: only a first-page request that is not
            // a load-more shows the full-page failure view.
            if (mPageIndex == mBaseApplication.getFirstPageIndex() && !mIsLoadMore) {
                onLoadFail(2);
            } else {
                onLoadMoreFail();
            }
        }
    };

    /**
     * 显示缓存的第一页，没有缓存返回 false
     */
    private boolean showCache() {
        // Returns false when there is no cache entry or the cached JSON does not parse as a
        // success.
        DBModel cache = DBModel.get(dbModelName());
        BaseResultListModel model = cache == null ? null : new BaseResultListModel(cache.Description);
        if (model == null || !model.mIsSuccess) {
            return false;
        }
        // Head data is filled from the same cached JSON, before the rows are set.
        populateHeadData(cache.Description);
        mBaseJsonAdapter.setList(populateListData(model.ToList()));
        mBaseJsonAdapter.notifyDataSetChanged();
        showContent();
        return true;
    }

    private void showContent() {
        mPtrl.setVisibility(View.VISIBLE);
        mLlLoadFailLayout.setVisibility(View.GONE);
        UIHelper.hideOnLoadingDialog();
    }

    /**
     * 第一页失败：1 无网络，2 加载失败，3 无数据，4 无此页面。无网络或失败时有缓存则显示缓存。
     */
    private void onLoadFail(int state) {
        finishPull(1);
        UIHelper.hideOnLoadingDialog();
        if (state == 1) {
            UIHelper.showToast(this, "网络错误，请喝口茶再试！");
        }
        // Network and load failures fall back to the cached first page if there is one; no-data
        // and no-such-page always show their view.
        if ((state == 1 || state == 2) && showCache()) {
            return;
        }
        mLlLoadFailLayout.removeAllViews();
        // Any state other than 1, 2 or 3 selects the no-such-page view.
        View view = state == 1 ? mVgNoNetwork : state == 2 ? mVgLoadFail : state == 3 ? mVgNoData : mVgNoHas;
        mLlLoadFailLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLlLoadFailLayout.setVisibility(View.VISIBLE);
        mPtrl.setVisibility(View.GONE);
        if (state == 4) {
            // Counts down from 5; the builder's onFinished then closes the page.
            mCountDownBuilder.Run(5);
        }
    }

    /**
     * 下一页失败：底部显示“点击重试”
     */
    private void onLoadMoreFail() {
        UIHelper.hideOnLoadingDialog();
        finishPull(1);
        mListView.removeFooterView(mFooterView);
        setFooterState(LOAD_FAIL, R.mipmap.refresh_failed);
        mListView.addFooterView(mFooterView, null, false);
        // Keeps paging locked, so only the footer click retries, and mIsLoadMore stays set.
        mIsLoadMoreComplete = true;
    }

    private void setFooterState(String text, int icon) {
        // Stops the spinner; only the scroll trigger starts it again.
        mIvRefreshing.clearAnimation();
        mTvState.setText(text);
        mIvRefreshing.setImageResource(icon);
    }

    private void finishPull(int result) {
        // Null until onRefresh or onLoadMore has run; until then nothing is closed.
        if (mPullLayout != null) {
            // mIsLoadMore decides whether the pull-up or the pull-down side is closed.
            if (mIsLoadMore) {
                mPullLayout.loadmoreFinish(result);
            } else {
                mPullLayout.refreshFinish(result);
            }
        }
    }
}
