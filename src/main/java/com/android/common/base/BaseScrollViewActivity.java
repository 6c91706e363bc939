package com.android.common.base;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.builder.CountDownBuilder;
import com.android.common.helper.UIHelper;
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultListModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.OnAbleviewScrollChangedListener;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * 可下拉刷新的滚动页面基类（详情头部 + 分页列表）。布局需含 refresh_view（PullToRefreshLayout）、
 * refresh_scroll（PullableScrollView）、其中的 refresh_layout（LinearLayout，addViewToLayout() 的视图加在这里）
 * 与 common_ll_load_fail。下拉刷新时 mPageIndex 回到第一页并调用 init()，结果交给 mIOAuthCallBack，
 * 成功后调用 populateData(json)；滑到底部（或允许时上拉）调用 initLoadMore()，列表结果交给 mListCallBack。
 */
public abstract class BaseScrollViewActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private static final String LOADING = "正在加载中...";
    private static final String LOAD_FAIL = "加载失败，点击重试";

    protected PullToRefreshLayout mPtrl;
    protected PullableScrollView mPullableScrollView;
    protected BaseJsonAdapter mBaseJsonAdapter;
    protected int mPageIndex;
    protected int mPageSize;
    protected boolean mIsShowLoadMore;

    /**
     * 还没有成功加载过（第一次请求时先显示缓存）
     */
    private boolean mIsFirstIn = true;
    private LinearLayout mLlAllLayout;
    private LinearLayout mLlLoadFailLayout;
    private View mVgLoadFail, mVgNoData, mVgNoNetwork, mVgNoHas;
    private TextView mTxtNoHasStr;

    private View mAddView;
    private View mFooterRefreshingView;
    private ImageView mIvRefreshing;
    private TextView mTvState;
    private TextView mTxtLoadDataSuccess;
    private CountDownBuilder mCountDownBuilder;
    private PullToRefreshLayout mPullLayout;
    private boolean mIsLoadMore;
    private boolean mIsLoadMoreComplete = true;
    /**
     * 整页数据请求中（init() 已发出，结果未回）
     */
    private boolean mIsLoading;

    @Override
    protected void initOther() {
        mPtrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mPtrl.setOnRefreshListener(this);
        mIsShowLoadMore = getIsShowLoadMore();
        mPtrl.setPullUp(mIsShowLoadMore);
        if (mPtrl.getChildAt(2) != null) {
            mPtrl.getChildAt(2).setVisibility(mIsShowLoadMore ? View.VISIBLE : View.GONE);
        }
        mPullableScrollView = (PullableScrollView) findViewById(R.id.refresh_scroll);
        mLlAllLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        mAddView = addViewToLayout();
        mLlAllLayout.addView(mAddView);
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mPageSize = mBaseApplication.getFirstPageSize();

        LayoutInflater inflater = LayoutInflater.from(this);
        // 底部“加载中/加载失败”，复用刷新头布局
        mFooterRefreshingView = inflater.inflate(R.layout.refresh_head, null);
        mIvRefreshing = (ImageView) mFooterRefreshingView.findViewById(R.id.refreshing_icon);
        mTvState = (TextView) mFooterRefreshingView.findViewById(R.id.state_tv);
        mFooterRefreshingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LOAD_FAIL.contentEquals(mTvState.getText())) {
                    setFooterState(LOADING, R.mipmap.refreshing);
                    mIsLoadMore = true;
                    initLoadMore();
                }
            }
        });
        mTxtLoadDataSuccess = (TextView) inflater.inflate(R.layout.common_load_success_bot, null);

        mLlLoadFailLayout = (LinearLayout) findViewById(R.id.common_ll_load_fail);
        mVgNoNetwork = inflater.inflate(R.layout.default_load_no_network, null);
        mVgNoData = inflater.inflate(R.layout.default_load_no_data, null);
        mVgLoadFail = inflater.inflate(R.layout.default_load_fail, null);
        mVgNoHas = inflater.inflate(R.layout.default_load_no_has, null);
        mTxtNoHasStr = (TextView) mVgNoHas.findViewById(R.id.default_load_txt_no_has_str);
        // 失败视图上的按钮：重新加载
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showOnLoadingDialog(BaseScrollViewActivity.this, "正在努力加载中...");
                mIsLoadMore = false;
                mPageIndex = mBaseApplication.getFirstPageIndex();
                init();
            }
        };
        mVgNoNetwork.findViewById(R.id.default_load_no_network_txt_load).setOnClickListener(reload);
        mVgNoData.findViewById(R.id.default_load_no_data_txt_load).setOnClickListener(reload);
        mVgLoadFail.findViewById(R.id.default_load_txt_load).setOnClickListener(reload);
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
        mPullableScrollView.setOnAbleviewScrollChangedListener(new OnAbleviewScrollChangedListener() {
            @Override
            public void onScrolledToTop() {
            }

            @Override
            public void onScrolledToBottom() {
                if (!mIsLoadMoreComplete) {
                    mIsLoadMoreComplete = true;
                    mIsLoadMore = true;
                    initLoadMore();
                }
            }
        });

        mBaseJsonAdapter = getBaseListAdapter();
        AbsListView listView = listView();
        if (listView != null && mBaseJsonAdapter != null) {
            listView.setAdapter(mBaseJsonAdapter);
        }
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
        mIsLoadMore = false;
        // 已调用 init() 时（如切换分类后再 autoRefresh()）只显示刷新头，等这次结果收起
        if (mIsLoading) {
            return;
        }
        mPageIndex = mBaseApplication.getFirstPageIndex();
        init();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mPullLayout = pullToRefreshLayout;
        if (!mIsShowLoadMore || mIsLoadMoreComplete) {
            pullToRefreshLayout.loadmoreFinish(2);
            return;
        }
        mIsLoadMoreComplete = true;
        mIsLoadMore = true;
        initLoadMore();
    }

    /**
     * 请求整页数据（第一页），结果交给 mIOAuthCallBack
     */
    protected abstract void init();

    /**
     * 加到 refresh_layout 中的内容视图
     */
    protected abstract View addViewToLayout();

    /**
     * 整页数据请求成功后填充页面
     */
    protected abstract void populateData(String json);

    /**
     * 请求下一页（mPageIndex），结果交给 mListCallBack
     */
    protected void initLoadMore() {
    }

    /**
     * 列表适配器，设置到 addViewToLayout()（是列表时）或 getListView() 上
     */
    protected BaseJsonAdapter getBaseListAdapter() {
        return null;
    }

    protected AbsListView getListView() {
        return null;
    }

    /**
     * 是否允许上拉加载更多（滑到底部总会加载下一页）
     */
    protected boolean getIsShowLoadMore() {
        return false;
    }

    /**
     * 缓存名，为空不缓存
     */
    protected String dbModelName() {
        return "";
    }

    private AbsListView listView() {
        return mAddView instanceof AbsListView ? (AbsListView) mAddView : getListView();
    }

    /**
     * 整页数据的回调
     */
    protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {
        /** 请求的是第一页：回来时分页从第一页重新算（同时发出的两次第一页请求，先回的那次的列表已把页码加过） */
        private boolean mPageOneRequested;

        @Override
        public void onStart() {
            mIsLoading = true;
            mPageOneRequested = mPageIndex == mBaseApplication.getFirstPageIndex();
            if (!SystemUtil.isNetworkConnected(BaseScrollViewActivity.this)) {
                onLoadFail(1);
            } else if (mIsFirstIn) {
                showCache();
            }
        }

        @Override
        public void onSuccess(String json) {
            mIsLoading = false;
            if (TextUtils.isEmpty(json)) {
                onLoadFail(3);
                return;
            }
            BaseResultDetailModel model = new BaseResultDetailModel(json);
            if (!model.mIsSuccess) {
                onLoadFail(model.mResultCode == 400 ? 4 : 2);
                return;
            }
            DBModel.saveOrUpdate(dbModelName(), json);
            mIsFirstIn = false;
            if (mPageOneRequested) {
                mPageIndex = mBaseApplication.getFirstPageIndex();
            }
            populateData(json);
            showContent();
            finishPull(0);
        }

        @Override
        public void onFailue(String message) {
            mIsLoading = false;
            onLoadFail(2);
        }
    };

    /**
     * 分页列表的回调：第一页替换，之后追加；不足一页即为最后一页
     */
    protected IOAuthCallBack mListCallBack = new IOAuthCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String json) {
            BaseResultListModel model = new BaseResultListModel(json);
            if (!model.mIsSuccess || mBaseJsonAdapter == null) {
                onFailue(model.mMessage);
                return;
            }
            List<JSONObject> list = model.ToList();
            if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                mBaseJsonAdapter.setList(list);
            } else {
                mBaseJsonAdapter.appendList(list);
            }
            mBaseJsonAdapter.notifyDataSetChanged();
            if (!list.isEmpty()) {
                mPageIndex++;
            }
            UIHelper.setListViewHeightBasedOnChildren(listView());
            mLlAllLayout.removeView(mFooterRefreshingView);
            mLlAllLayout.removeView(mTxtLoadDataSuccess);
            if (list.size() < mPageSize) {
                if (mBaseJsonAdapter.getCount() > 2) {
                    mLlAllLayout.addView(mTxtLoadDataSuccess);
                }
                mIsLoadMoreComplete = true;
            } else {
                setFooterState(LOADING, R.mipmap.refreshing);
                mLlAllLayout.addView(mFooterRefreshingView);
                mIsLoadMoreComplete = false;
            }
            if (mIsLoadMore) {
                finishPull(list.isEmpty() ? 2 : 0);
            }
        }

        @Override
        public void onFailue(String message) {
            if (mIsLoadMore) {
                finishPull(1);
            }
            mLlAllLayout.removeView(mFooterRefreshingView);
            setFooterState(LOAD_FAIL, R.mipmap.refresh_failed);
            mLlAllLayout.addView(mFooterRefreshingView);
            mIsLoadMoreComplete = true;
            UIHelper.showToast(BaseScrollViewActivity.this, "网络错误，请喝口茶再试！");
        }
    };

    /**
     * 显示缓存的整页数据，没有缓存返回 false
     */
    private boolean showCache() {
        DBModel cache = DBModel.get(dbModelName());
        if (cache == null || !new BaseResultDetailModel(cache.Description).mIsSuccess) {
            return false;
        }
        try {
            populateData(cache.Description);
        } catch (Exception e) {
            DBModel.saveOrUpdate(dbModelName(), "");
            return false;
        }
        showContent();
        return true;
    }

    private void showContent() {
        mPtrl.setVisibility(View.VISIBLE);
        mLlAllLayout.setVisibility(View.VISIBLE);
        mLlLoadFailLayout.setVisibility(View.GONE);
        UIHelper.hideOnLoadingDialog();
    }

    /**
     * 加载失败：1 无网络，2 加载失败，3 无数据，4 无此页面。无网络或失败时有缓存则显示缓存；
     * 已显示过内容时保留内容。
     */
    private void onLoadFail(int state) {
        finishPull(1);
        UIHelper.hideOnLoadingDialog();
        if (state == 1) {
            UIHelper.showToast(this, "网络错误，请喝口茶再试！");
        }
        if ((state == 1 || state == 2) && (!mIsFirstIn || showCache())) {
            return;
        }
        mLlLoadFailLayout.removeAllViews();
        View view = state == 1 ? mVgNoNetwork : state == 2 ? mVgLoadFail : state == 3 ? mVgNoData : mVgNoHas;
        mLlLoadFailLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLlLoadFailLayout.setVisibility(View.VISIBLE);
        mPtrl.setVisibility(View.GONE);
        if (state == 4) {
            mCountDownBuilder.Run(5);
        }
    }

    private void setFooterState(String text, int icon) {
        mTvState.setText(text);
        mIvRefreshing.setImageResource(icon);
    }

    private void finishPull(int result) {
        if (mPullLayout != null) {
            if (mIsLoadMore) {
                mPullLayout.loadmoreFinish(result);
            } else {
                mPullLayout.refreshFinish(result);
            }
        }
    }
}
