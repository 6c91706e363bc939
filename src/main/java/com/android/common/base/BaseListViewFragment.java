/*
 * Shows a paged JSON list inside a pull-to-refresh layout and keeps the list, its footers and a
 * status panel in step with each request. initData starts one automatic refresh. onRefresh,
 * onLoadMore, a scroll to the bottom or a retry tap then calls the subclass's initList after a
 * short delay, and the request reports to mIOAuthCallBack. The callback updates the adapter and
 * mPageIndex, swaps the footers, and calls onLoadFail to choose between the list and a status
 * panel. The first page's response is cached through DBModel under dbModelName() and is shown
 * again when offline or on failure. mPullToRefreshType records which layout (refresh or load-more)
 * must be finished when the request ends.
 */
package com.android.common.base;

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

import com.android.common.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.builder.CountDownBuilder;
import com.android.common.helper.UIHelper;
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultListModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.ui.pull.pullableview.PullableListView;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 基础页面 - 列表显示视图页面
 */
public abstract class BaseListViewFragment<TViewHolder, TBaseJsonAdapter extends BaseJsonAdapter<TViewHolder>> extends BaseRequestFragment implements
        PullToRefreshLayout.OnRefreshListener {
    /**
     * Holds the list. Failure paths hide it and onLoadFail or autoRefresh show it again.
     */
    protected PullToRefreshLayout mPtrl;
    protected PullableListView mListView;
    private ImageView mIvRefreshing;
    private TextView mTvState;
    /**
     * Loading row added to the list as a footer while more pages may exist; its text and icon
     * switch to a retry state on failure.
     */
    private View mFooterView;

    protected boolean mIsShowLoadMore;// 是否显示加载更多
    protected boolean mIsShowLoadRefresh;// 是否显示加载刷新头

    protected TBaseJsonAdapter mBaseJsonAdapter;
    protected LinearLayout mLlLoadFailLayout;
    private RelativeLayout mLlLoadFail;
    protected TextView mTxtLoad;
    protected TextView mTxtLoadStr;
    protected TextView mTxtNoData;
    protected TextView mTxtNoDataStr;
    private RelativeLayout mLlLoadFailNoData;
    protected TextView mTxtNoNetWork;
    protected TextView mTxtNoNetWorkStr;
    private RelativeLayout mLlLoadFailNoNetwork;
    protected TextView mTxtNoHasStr;
    private RelativeLayout mVgLoadDataFailNoHas;
    private TextView mTxtLoadDataSuccess;
    /**
     * Drives the countdown shown on the no-such-page panel; onLoadFail starts it.
     */
    private CountDownBuilder mCountDownBuilder;

    /**
     * Reset to the first page index by onRefresh. Only a successful response advances it, and only
     * one that brings items (or the cache-matching shortcut), so a retry asks for the same page
     * again.
     */
    protected int mPageIndex;// 访问服务器页码
    protected int mPageSize;

    private RotateAnimation mRefreshingAnimation;
    /**
     * 是否滚动到底部加载更多完成
     */
    private boolean mIsLoadMoreComplete;
    /**
     * 是否第一次加载
     */
    private boolean mIsFirtst;
    /**
     * Starts at 0; onRefresh sets it to 1 ms on the first refresh and 400 ms afterwards.
     * onLoadMore and the scroll-to-bottom trigger reuse whatever value is current.
     */
    private int mDelayMillis;
    /**
     * False after a pull-down refresh, true after a pull-up load. The scroll-to-bottom trigger
     * leaves it unchanged, so it selects which stored layout loadRefreshPull and the failure paths
     * act on.
     */
    private boolean mPullToRefreshType;
    private PullToRefreshLayout mPullToLoadmore;
    private PullToRefreshLayout mPullToRefreshFinish;
    /**
     * Set true by the first onRefresh and never reset here, so only the very first refresh gets
     * the 1 ms delay.
     */
    protected boolean mIsFirstLoad;// 是否是第一次加载
    // 请求是否已进入 onStart
    private boolean mIsIntoStart;

    @Override
    protected void initData() {
        // The auto refresh runs only while mIsFirtst is false. hideRefersh also sets the flag,
        // which blocks the refresh; the first onStart clears it after showing cached data.
        if (!mIsFirtst) {
            mIsFirtst = true;
            autoRefresh();
        }
    }

    @Override
    public void initOther() {
        mPtrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        mPtrl.setOnRefreshListener(this);
        mListView = ((PullableListView) findViewById(R.id.content_view));
        // The flag is filled from its getter, which returns the field itself unless overridden.
        // With the default false the child at index 0 stays visible; an override returning true
        // hides it.
        if ((this.mIsShowLoadRefresh = getIsShowLoadRefresh())) {
            mPtrl.getChildAt(0).setVisibility(View.GONE);
        } else {
            mPtrl.getChildAt(0).setVisibility(View.VISIBLE);
        }

        // Same pattern for the child at index 2, driven by getIsShowLoadMore.
        if ((this.mIsShowLoadMore = getIsShowLoadMore())) {
            mPtrl.getChildAt(2).setVisibility(View.GONE);
        } else {
            mPtrl.getChildAt(2).setVisibility(View.VISIBLE);
        }
        mListView.setDivider(null);

        // These two hooks decide whether the layout accepts pull-down and pull-up gestures; by
        // default pull-down is on and pull-up is off.
        mPtrl.setPullDown(isPullDown());
        mPtrl.setPullUp(isPullUp());

        // The footer reuses the refresh header layout with the pull arrow hidden and the spinning
        // icon shown, so it reads as a loading row at the end of the list.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_head, null);
        ImageView mIvPuLLDown = ((ImageView) mFooterView.findViewById(R.id.pull_icon));
        mIvPuLLDown.setVisibility(View.GONE);

        mIvRefreshing = ((ImageView) mFooterView.findViewById(R.id.refreshing_icon));
        mIvRefreshing.setVisibility(View.VISIBLE);

        mTvState = ((TextView) mFooterView.findViewById(R.id.state_tv));
        mTvState.setText("正在加载中...");

        // Rotation started on the footer icon when a bottom-scroll load or a footer retry begins,
        // and cleared when a response or failure arrives.
        mRefreshingAnimation = ((RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating));

        mRefreshingAnimation.setInterpolator(new LinearInterpolator());


        // 加载失败
        mLlLoadFailLayout = ((LinearLayout) findViewById(R.id.common_ll_load_fail));

        // 加载无网络
        mLlLoadFailNoNetwork = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_no_network, null);
        // The four status panels are inflated detached. onLoadFail puts exactly one of them into
        // mLlLoadFailLayout at a time.
        mTxtNoNetWorkStr = (TextView) mLlLoadFailNoNetwork.findViewById(R.id.default_load_no_network_txt_str);
        mTxtNoNetWork = (TextView) mLlLoadFailNoNetwork.findViewById(R.id.default_load_no_network_txt_load);

        // 加载无数据
        mLlLoadFailNoData = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_no_data, null);
        mTxtNoDataStr = (TextView) mLlLoadFailNoData.findViewById(R.id.default_load_no_data_txt_str);
        mTxtNoData = (TextView) mLlLoadFailNoData.findViewById(R.id.default_load_no_data_txt_load);

        // 加载失败
        mLlLoadFail = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_fail, null);
        mTxtLoadStr = (TextView) mLlLoadFail.findViewById(R.id.default_load_txt_text);
        mTxtLoad = (TextView) mLlLoadFail.findViewById(R.id.default_load_txt_load);

        // 无此页面
        mVgLoadDataFailNoHas = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_no_has, null);
        mTxtNoHasStr = (TextView) mVgLoadDataFailNoHas.findViewById(R.id.default_load_txt_no_has_str);

        // End-of-list footer returned by addFooterViewToLayout when the last page is reached.
        mTxtLoadDataSuccess = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.common_load_success_bot, null);
        // The adapter is taken here, before initOthers runs, so getBaseJsonAdapter must not depend
        // on anything initOthers sets up.
        mBaseJsonAdapter = getBaseJsonAdapter();
        mListView.setAdapter(mBaseJsonAdapter);

        // Paging starts from the application's first page index and size. mPageSize is also the
        // threshold that decides whether a response was the last page.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mPageSize = mBaseApplication.getFirstPageSize();
        // 网络出错点击事件
        mTxtNoNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 显示加载进条
                UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中");
                mLlLoadFailLayout.setVisibility(View.GONE);
                initList();
            }
        });

        // 内容为空点击事件
        mTxtNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 显示加载进条
                UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中");
                mLlLoadFailLayout.setVisibility(View.GONE);
                initList();
            }
        });

        // 加载失败点击事件
        mTxtLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 显示加载进条
                UIHelper.showOnLoadingDialog(getActivity(), "正在努力加载中");
                mLlLoadFailLayout.setVisibility(View.GONE);
                initList();
            }
        });

        // onRuning rewrites the no-such-page message with the seconds left. onFinished closes the
        // hosting activity, but only if the fragment is still attached.
        mCountDownBuilder = new CountDownBuilder(new CountDownBuilder.OnCountRunning() {
            @Override
            public void onRuning(long second) {
                mTxtNoHasStr.setText(Html.fromHtml("页面在" + "<font color='#893E20'>" + second + "</font>" + "秒后自动跳转到上一页"));

            }

            @Override
            public void onFinished() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        /****************滚动** 加载更多***********************/
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // 滚动状态改变时调用
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // 当不滚动时
                switch (scrollState) {
                    // 已经停止
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1) && !mIsLoadMoreComplete) {
                            // Setting this flag stops later idle events from firing again. Only
                            // onSuccess clears it, when a full page arrives, so at most one
                            // bottom-scroll load runs per page.
                            mIsLoadMoreComplete = true;
                            mIvRefreshing.startAnimation(mRefreshingAnimation);

                            // Loads through the same delay as the last refresh and does not change
                            // mPullToRefreshType, so completion is reported to whichever layout
                            // ran last.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initList();
                                }
                            }, mDelayMillis);

                            return;
                        }

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // 正在滚动
                        break;

                    default:
                        break;
                }

            }

            // 滚动时调用
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);

                    if (firstVisibleItemView != null) {
                        int top = firstVisibleItemView.getTop();
                    }

                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = mListView.getChildAt(mListView.getChildCount() - 1);

                    if (lastVisibleItemView != null) {
                        int bottom = lastVisibleItemView.getBottom();
                        int listViewHeight = mListView.getHeight();
                    }

                }
            }
        });
        /****************滚动** 加载更多***********************/

        mTvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTvState != null) {
                    if (mTvState.getText().equals("加载失败，点击重试")) {

                        mTvState.setText("正在加载中...");
                        mIvRefreshing.setBackgroundResource(R.mipmap.refreshing);
                        mIvRefreshing.startAnimation(mRefreshingAnimation);
                        initList();
                    }
                }
            }
        });

        // Called last, so subclasses can rely on the list, adapter, footers and listeners already
        // being set up.
        initOthers();
    }

    /**
     * 其他初始化方法
     */
    protected abstract void initOthers();

    /**
     * 缓存数据模型名称
     */
    protected String dbModelName() {
        // Key under which the first page's raw response is saved and read back. Subclasses
        // override it to give each list its own cache entry.
        return "";
    }

    /**
     * 加载到最后一页时是否需要添加底部视图
     */
    protected boolean isNeedAddFooter() {
        // When true, the end-of-list footer is also added to a last page of one or two items,
        // which by default get none.
        return false;
    }

    /**
     * 是否允许下拉
     */
    protected boolean isPullDown() {
        return true;
    }

    /**
     * 是否允许上拉
     */
    protected boolean isPullUp() {
        return false;
    }

    protected abstract TBaseJsonAdapter getBaseJsonAdapter();

    /**
     * 活动自动刷新
     */
    protected void autoRefresh() {
        // Makes the layout visible first, because the failure paths hide it, then asks it to
        // refresh.
        mPtrl.setVisibility(View.VISIBLE);
        mPtrl.autoRefresh();
    }

    /**
     * 头部刷新View隐藏
     */
    protected void hideRefersh() {
        // Setting mIsFirtst blocks the auto refresh in initData. It also makes the next onStart
        // treat its request as the first one and show cached data.
        mIsFirtst = true;
        mPtrl.setVisibility(View.GONE);
    }

    protected boolean getIsShowLoadMore() {
        return mIsShowLoadMore;
    }

    protected boolean getIsShowLoadRefresh() {
        return mIsShowLoadRefresh;
    }

    // ************ 刷新监听 *******************

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts from the first page. The layout is kept so the callback can
        // finish or hide it later.
        mPullToRefreshType = false;
        mPullToRefreshFinish = pullToRefreshLayout;
        mPageIndex = mBaseApplication.getFirstPageIndex();
        if (!mIsFirstLoad) {// 第一次刷新时不停顿
            mDelayMillis = 1;
            mIsFirstLoad = true;
        } else {
            mDelayMillis = 400;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, mDelayMillis);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Keeps mPageIndex, which the last successful response already advanced, so this requests
        // the next page.
        mPullToRefreshType = true;
        mPullToLoadmore = pullToRefreshLayout;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, mDelayMillis);
    }

    /**
     * 下拉刷新或上拉加载完成
     *
     * @param model 完成状态
     */
    private void loadRefreshPull(int model) {
        // Finishes only the layout that started the current request, and does nothing if none was
        // recorded yet. This file passes 0 after success, 1 after failure and 2 when a later page
        // comes back empty.
        if (!mPullToRefreshType) {
            if (mPullToRefreshFinish != null) {
                mPullToRefreshFinish.refreshFinish(model);
            }
        } else {
            if (mPullToLoadmore != null) {
                mPullToLoadmore.loadmoreFinish(model);
            }
        }
    }

    // ************ 刷新监听 *******************

    /**
     * 初始化列表
     */
    protected abstract void initList();

    /**
     * 请求监听
     */
    protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {
        @Override
        public void onStart() {
            // Once set it stays true, so the offline early exit in onSuccess and onFailue only
            // applies to responses that arrive before any onStart.
            mIsIntoStart = true;
            if (!isNetworkConnected()) {
                // Offline: onLoadFail shows the no-network panel, or falls back to cached data.
                // The footer is removed and re-added so exactly one copy remains, then switched to
                // its retry state, and bottom-scroll loading stops.
                onLoadFail(false, 1);

                mListView.removeFooterView(mFooterView);
                mListView.addFooterView(mFooterView);
                mListView.setFooterDividersEnabled(false);
                // 加载失败，点击重试
                mTvState.setText("加载失败，点击重试");
                mIvRefreshing.clearAnimation();
                mIvRefreshing.setBackgroundResource(R.mipmap.refresh_failed);
                mIsLoadMoreComplete = true;
                return;
            }
            // Only the first request after mIsFirtst was set shows the cached first page at once.
            // A stored but unsuccessful response shows the failure panel; no cache entry just
            // hides the status container.
            if (mIsFirtst) {
                mIsFirtst = false;

                DBModel DBModel_ = DBModel.get(dbModelName());
                if (DBModel_ != null) {
                    BaseResultDetailModel mBaseResultDetailModel_ = new BaseResultDetailModel(DBModel_.Description);
                    if (mBaseResultDetailModel_.mIsSuccess) {
                        BaseResultListModel mBaseResultListModel_ = new BaseResultListModel(DBModel_.Description);
                        // The header hook gets the raw cached JSON, and the list gets the parsed
                        // items after populateListData.
                        populateHeadData(DBModel_.Description);
                        List<JSONObject> mList_ = populateListData(mBaseResultListModel_.ToList());
                        mBaseJsonAdapter.setList(mList_);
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
        public void onSuccess(String Description) {
            // Reached only when offline before any onStart; the no-network panel replaces the
            // response.
            if (!isNetworkConnected() && !mIsIntoStart) {
                onLoadFail(false, 1);
                return;
            }
            DBModel DBModel_ = DBModel.get(dbModelName());
            // Shortcut taken only on the first page, when the adapter holds at most one page and
            // the cached first-page response equals the new one. The cache is not rewritten. A
            // short page removes the loading footer and stops load-more; a full page keeps
            // load-more open.
            if (mPageIndex == mBaseApplication.getFirstPageIndex() && mBaseJsonAdapter.getCount() <= mPageSize && DBModel_ != null && DBModel_.Description.equals(Description)) {// 数据数据库和返回一致
                BaseResultListModel mBaseResultListModel = new BaseResultListModel(Description);
                List<JSONObject> mList = populateListData(mBaseResultListModel.ToList());
                if (mList.size() < mPageSize) {
                    // 处理footerview STRART
                    if (addFooterViewToLayout() != null) {
                        // Example with page size 10 and 5 matching items: the short page gets the
                        // end-of-list footer because 5 > 2, and the loading footer is removed.
                        if (mList.size() > 2) {// 两个的时候还滑动不到listview底部，只有三个及三个以上时需要添加
                            mListView.removeFooterView(addFooterViewToLayout());
                            mListView.addFooterView(addFooterViewToLayout());
                            mListView.setFooterDividersEnabled(false);
                        }
                    }
                    mListView.removeFooterView(mFooterView);
                    mIsLoadMoreComplete = true;
                    // 处理footerview END
                } else {
                    mListView.removeFooterView(mFooterView);
                    mListView.addFooterView(mFooterView);
                    mIsLoadMoreComplete = false;
                }

                mBaseJsonAdapter.setList(mList);
                mBaseJsonAdapter.notifyDataSetChanged();
                // The index advances here too, so the next load-more asks for the page after the
                // first one.
                mPageIndex++;
                loadRefreshPull(0);

                onLoadFail(true, 0);
                return;
            }
            BaseResultListModel mBaseResultListModel = new BaseResultListModel(Description);
            // From here on the response is parsed and applied. A response that fails to parse
            // never touches the cache or the adapter.
            if (mBaseResultListModel.mIsSuccess) {// 解析成功
                List<JSONObject> mList = populateListData(mBaseResultListModel.ToList());
                if (mList.size() > 0) {
                    if (mPageIndex == mBaseApplication.getFirstPageIndex()) {// 第一页覆盖
                        // A first page overwrites the cache, replaces the list, and drops the
                        // end-of-list footer left by an earlier last page. The loading footer is
                        // re-added once and reset from any earlier retry state.
                        DBModel.saveOrUpdate(dbModelName(), Description);
                        mBaseJsonAdapter.setList(mList);
                        // 重置footerview STRART
                        if (addFooterViewToLayout() != null) {
                            mListView.removeFooterView(addFooterViewToLayout());
                        }

                        mListView.removeFooterView(mFooterView);
                        mListView.addFooterView(mFooterView);
                        mListView.setFooterDividersEnabled(false);
                        // 重置footerview END

                        // 正在加载中
                        mTvState.setText("正在加载中...");
                        mIvRefreshing.setBackgroundResource(R.mipmap.refreshing);
                    } else {
                        // Later pages are appended, so the adapter keeps every page loaded since
                        // the last refresh.
                        mBaseJsonAdapter.appendList(mList);
                    }

                    // Example with page size 20: 15 items marks the last page and stops
                    // bottom-scroll loading. Exactly 20 keeps it open, and the next load may
                    // return an empty page.
                    if (mList.size() < mPageSize) {// 已经加载最后一页
                        // 重置footerview STRART

                        // 两个的时候还滑动不到listview底部，只有三个及三个以上时需要添加
                        if (addFooterViewToLayout() != null && (mList.size() > 2 || isNeedAddFooter())) {
                            // This reads footer present and (more than two items or
                            // isNeedAddFooter()).
                            mListView.removeFooterView(addFooterViewToLayout());
                            mListView.addFooterView(addFooterViewToLayout());
                            mListView.setFooterDividersEnabled(false);
                        }
                        mListView.removeFooterView(mFooterView);
                        mIsLoadMoreComplete = true;
                        // 重置footerview END
                    } else {
                        mIsLoadMoreComplete = false;
                    }

                    // Only a non-empty page advances the index.
                    mPageIndex++;
                    mBaseJsonAdapter.notifyDataSetChanged();
                    loadRefreshPull(0);

                    onLoadFail(true, 0);
                } else {
                    // An empty first page shows the no-data panel and hides the layout that made
                    // the request.
                    if (mPageIndex == mBaseApplication.getFirstPageIndex()) {// 第一页并且没有加载到数据
                        onLoadFail(false, 3);
                        if (!mPullToRefreshType) {
                            mPullToRefreshFinish.setVisibility(View.GONE);
                        } else {
                            mPullToLoadmore.setVisibility(View.GONE);
                        }
                    } else {// 加载到最后一页
                        // 重置footerview
                        if (addFooterViewToLayout() != null) {
                            // An empty later page means the end was reached: the end-of-list
                            // footer replaces the loading footer and the load finishes with code
                            // 2.
                            mListView.removeFooterView(addFooterViewToLayout());
                            mListView.addFooterView(addFooterViewToLayout());
                            mListView.setFooterDividersEnabled(false);
                        }
                        mListView.removeFooterView(mFooterView);
                        mIsLoadMoreComplete = true;
                        // 加载到最后一页
                        loadRefreshPull(2);
                    }
                }
            } else {
                if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                    // A result code of 400 on the first page shows the no-such-page panel, whose
                    // countdown closes the activity after 5 seconds. Other errors show the generic
                    // failure panel. On later pages the list stays and only the load finishes with
                    // code 1.
                    if (mBaseResultListModel.mResultCode == 400) {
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
                    // 加载失败
                    loadRefreshPull(1);
                }
            }
            // The earlier returns skip this line, but onLoadFail hides the dialog on its own.
            mIvRefreshing.clearAnimation();
            // 隐藏加载进条
            UIHelper.hideOnLoadingDialog();
        }

        @Override
        public void onFailue(String Description) {
            // Same early offline exit as in onSuccess.
            if (!isNetworkConnected() && !mIsIntoStart) {
                onLoadFail(false, 1);
                return;
            }
            // Only a failed first page falls back to the cache and finishes the pull layout. Later
            // pages finish a pull-up load and show the retry footer below.
            if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                // A failed first page shows the cached first page if it parses as successful.
                // Otherwise it shows the failure panel and hides the layout that made the request;
                // mPageIndex stays put either way.
                DBModel DBModel_ = DBModel.get(dbModelName());
                if (DBModel_ != null) {
                    BaseResultDetailModel mBaseResultDetailModel_ = new BaseResultDetailModel(DBModel_.Description);
                    if (mBaseResultDetailModel_.mIsSuccess) {
                        BaseResultListModel mBaseResultListModel_ = new BaseResultListModel(DBModel_.Description);
                        List<JSONObject> mList_ = populateListData(mBaseResultListModel_.ToList());
                        mBaseJsonAdapter.setList(mList_);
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
                loadRefreshPull(1);
            } else if (mPullToRefreshType) {
                // A failed pull-up load on a later page finishes with code 1. A failed
                // bottom-scroll load keeps the current mPullToRefreshType and finishes nothing
                // here.
                loadRefreshPull(1);
            }
            // Apart from the offline exit, every failure leaves exactly one retry footer and stops
            // bottom-scroll loading until a retry tap or a refresh.
            mListView.removeFooterView(mFooterView);
            mListView.addFooterView(mFooterView);
            mListView.setFooterDividersEnabled(false);
            // 加载失败，点击重试
            mTvState.setText("加载失败，点击重试");
            mIvRefreshing.clearAnimation();
            mIvRefreshing.setBackgroundResource(R.mipmap.refresh_failed);
            mIsLoadMoreComplete = true;
            // 隐藏加载进条
            UIHelper.hideOnLoadingDialog();
        }
    };

    /**
     * End-of-list view. Subclasses may return another view, or null to show none, since every
     * caller checks for null. It is called many times per response, so it must return the same
     * instance each time for removeFooterView to find the copy added earlier.
     */
    protected View addFooterViewToLayout() {
        return mTxtLoadDataSuccess;
    }

    /**
     * Hook applied to both network and cached items before they reach the adapter. The size of the
     * returned list decides whether a page counts as the last.
     */
    protected List<JSONObject> populateListData(List<JSONObject> mList) {
        return mList;
    }

    /**
     * Called here only with cached first-page JSON, from onStart's cache path and from
     * onLoadFail's cache fallback.
     */
    protected void populateHeadData(String json) {

    }

    // 检测网络是否可用
    private boolean isNetworkConnected() {
        return SystemUtil.isNetworkConnected(getActivity());
    }

    /**
     * 请求失败页面展示
     *
     * @param isSuccess   true表示成功 false失败
     * @param isWhichFail 1表示无网络 2表示加载失败 3表示无数据 4表示无此页面
     */
    private void onLoadFail(boolean isSuccess, int isWhichFail) {
        // Success shows the list and hides the status container. Failure clears the container and
        // adds the single panel matching the code: 1 no network (with a toast), 2 load failed, 3
        // no data, 4 no such page (with a countdown).
        if (isSuccess) {
            mPtrl.setVisibility(View.VISIBLE);
            mLlLoadFailLayout.setVisibility(View.GONE);
        } else {
            mLlLoadFailLayout.removeAllViews();
            if (isWhichFail == 1) {
                mLlLoadFailLayout.addView(mLlLoadFailNoNetwork, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                UIHelper.showToast(getActivity(), "网络错误，请喝口茶再试！");
            }

            if (isWhichFail == 2) {
                mLlLoadFailLayout.addView(mLlLoadFail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (isWhichFail == 3) {
                mLlLoadFailLayout.addView(mLlLoadFailNoData, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (isWhichFail == 4) {
                mLlLoadFailLayout.addView(mVgLoadDataFailNoHas, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                mCountDownBuilder.Run(5);
            }
            // For codes 1 and 2, a cached response that parses as successful keeps the list
            // visible with whatever the adapter holds, hides the panel and finishes the layout
            // with code 1. Without usable cache, the requesting layout and the list are hidden and
            // the panel is shown.
            if (isWhichFail == 1 || isWhichFail == 2) {

                DBModel DBModel_ = DBModel.get(dbModelName());
                if (DBModel_ != null && !TextUtils.isEmpty(DBModel_.Description)) {// 有缓存数据
                    BaseResultDetailModel mBaseResultDetailModel_ = new BaseResultDetailModel(DBModel_.Description);
                    if (mBaseResultDetailModel_.mIsSuccess) {
                        populateHeadData(DBModel_.Description);
                        mPtrl.setVisibility(View.VISIBLE);
                        mLlLoadFailLayout.setVisibility(View.GONE);
                        loadRefreshPull(1);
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
                // Codes 3 and 4 always hide the list and show the panel, whatever the cache holds.
                if (!mPullToRefreshType) {
                    mPullToRefreshFinish.setVisibility(View.GONE);
                } else {
                    mPullToLoadmore.setVisibility(View.GONE);
                }
                mPtrl.setVisibility(View.GONE);
                mLlLoadFailLayout.setVisibility(View.VISIBLE);
            }
        }
        // Every call ends by hiding the loading dialog, including the success case.
        UIHelper.hideOnLoadingDialog();
    }

}
