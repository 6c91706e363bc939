/*
 * Base Activity for a paged list screen with pull-down refresh and pull-up load-more, where
 * subclasses supply the adapter and an initList request whose results arrive through
 * mIOAuthCallBack. initOther binds views and listeners and must run before initData, because
 * autoRefresh uses mPtrl. Each gesture stores its layout and a type flag, then posts initList
 * after a delay. The callback replaces or appends adapter rows and advances mPageIndex, and when
 * the first page fails it falls back to JSON cached in DBModel under dbModelName(). onLoadFail
 * swaps between the list and one of four failure layouts held in a shared container.
 */
package com.android.common.base;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.adapter.BaseModelAdapter;
import com.android.common.builder.CountDownBuilder;
import com.android.common.helper.UIHelper;
import com.android.common.models.BaseModel;
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultObjectModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import java.util.List;

/**
 * The type parameter binds the concrete adapter, so subclasses get mBaseJsonAdapter back with its
 * own type and need no cast.
 */
public abstract class BaseModelListViewActivity<TBaseJsonAdapter extends BaseModelAdapter>
        extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Set by initData before the first automatic refresh and by hideRefersh. onStart clears it, so
     * only the first request after either of those shows cached data before the network answers.
     */
    protected boolean mIsFirtst;
    private PullToRefreshLayout mPullToLoadmore;
    protected PullToRefreshLayout mPtrl;
    // 下拉刷新和上拉加载判断相应请求是否完成
    protected PullToRefreshLayout mPullToRefreshFinish;
    protected ListView mListView;
    protected TBaseJsonAdapter mBaseJsonAdapter;
    /**
     * False while a pull-down refresh is in flight and true for load-more. Every callback branch
     * reads it to decide whether mPullToRefreshFinish or mPullToLoadmore is finished or hidden.
     */
    private boolean mPullToRefreshType;
    /**
     * 1 ms for the first refresh and 400 ms afterwards; see onRefresh.
     */
    private int mDelayMillis;
    /**
     * The next page to request. A refresh resets it to the application's first page index, and it
     * is incremented only after a non-empty page is shown, so an empty or failed page is requested
     * again on the next load-more.
     */
    protected int mPageIndex;
    protected int mPageSize;
    /**
     * Set in onStart and never set back to false in this class. Once it is true, onSuccess and
     * onFailue skip their offline early exit and go through normal result handling.
     */
    protected boolean mIsIntoStart;
    /** 第一次加载 */
    protected boolean mIsFirstLoad;
    /** 隐藏上拉加载 */
    protected boolean mIsHideLoadMore;
    /** 加载失败整个布局 */
    private LinearLayout mLlLoadFailLayout;
    /** 无网络重新加载布局 */
    private RelativeLayout mLlLoadFailNoNetwork;
    private RelativeLayout mLlLoadFailNoData;
    private RelativeLayout mLlLoadFail;
    protected TextView mTxtNoNetWork;
    protected TextView mTxtNoNetWorkStr;
    protected TextView mTxtNoData;
    protected TextView mTxtNoDataStr;
    protected TextView mTxtLoad;
    protected TextView mTxtLoadStr;
    private RelativeLayout mVgLoadDataFailNoHas;
    protected TextView mTxtNoHasStr;
    /** 用于页面加载失败到一定时间自动返回上一页 */
    private CountDownBuilder mCountDownBuilder;

    @Override
    public void initOther() {
        mPtrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mPtrl.setOnRefreshListener(this);
        mIsHideLoadMore = getIsHideLoadMore();
        if (mIsHideLoadMore) {
            // Child 2 of mPtrl is shown or hidden according to getIsHideLoadMore. This runs before
            // any gesture, so onLoadMore later reads the same flag.
            mPtrl.getChildAt(2).setVisibility(View.GONE);
        } else {
            mPtrl.getChildAt(2).setVisibility(View.VISIBLE);
        }
        mListView = (ListView) findViewById(R.id.content_view);
        mListView.setDivider(null);
        mLlLoadFailLayout = (LinearLayout) findViewById(R.id.common_ll_load_fail);
        // The three failure layouts and the not-found layout are inflated once without a parent
        // and then reused. onLoadFail clears mLlLoadFailLayout and attaches whichever one applies.
        mLlLoadFailNoNetwork = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.default_load_no_network, null);
        mTxtNoNetWorkStr = (TextView) mLlLoadFailNoNetwork.findViewById(R.id.default_load_no_network_txt_str);
        mTxtNoNetWork = (TextView) mLlLoadFailNoNetwork.findViewById(R.id.default_load_no_network_txt_load);
        mLlLoadFailNoData = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.default_load_no_data, null);
        mTxtNoDataStr = (TextView) mLlLoadFailNoData.findViewById(R.id.default_load_no_data_txt_str);
        mTxtNoData = (TextView) mLlLoadFailNoData.findViewById(R.id.default_load_no_data_txt_load);
        mLlLoadFail = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.default_load_fail, null);
        mTxtLoadStr = (TextView) mLlLoadFail.findViewById(R.id.default_load_txt_text);
        mTxtLoad = (TextView) mLlLoadFail.findViewById(R.id.default_load_txt_load);
        mVgLoadDataFailNoHas = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.default_load_no_has, null);
        mTxtNoHasStr = (TextView) mVgLoadDataFailNoHas.findViewById(R.id.default_load_txt_no_has_str);
        // getBaseJsonAdapter is called only here, so this one adapter instance receives every
        // setList and appendList call that follows.
        mBaseJsonAdapter = getBaseJsonAdapter();
        mListView.setAdapter(mBaseJsonAdapter);
        // Paging starts from the application's configured first index and size, so the first-page
        // checks below compare against getFirstPageIndex rather than a literal.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mPageSize = mBaseApplication.getFirstPageSize();
        // All three retry buttons do the same thing: show the loading dialog, hide the failure
        // container and call initList. mPageIndex is left unchanged, so a retry asks for whatever
        // page the index currently holds.
        mTxtNoNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UIHelper.showOnLoadingDialog(BaseModelListViewActivity.this, "正在努力加载中");
                mLlLoadFailLayout.setVisibility(View.GONE);
                initList();
            }
        });
        mTxtNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UIHelper.showOnLoadingDialog(BaseModelListViewActivity.this, "正在努力加载中");
                mLlLoadFailLayout.setVisibility(View.GONE);
                initList();
            }
        });
        mTxtLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UIHelper.showOnLoadingDialog(BaseModelListViewActivity.this, "正在努力加载中");
                mLlLoadFailLayout.setVisibility(View.GONE);
                initList();
            }
        });
        // Drives the not-found layout. Each tick rewrites mTxtNoHasStr with the remaining count,
        // and onFinished closes the activity.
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
        initOthers();
    }

    /**
     * 是否隐藏上拉加载
     *
     * @return true隐藏 false不隐藏
     */
    protected boolean getIsHideLoadMore() {
        // Returns the field's own value, which is false unless a subclass set it, so load-more
        // stays visible unless this is overridden.
        return mIsHideLoadMore;
    }

    private boolean isNetworkConnected() {
        return SystemUtil.isNetworkConnected(BaseModelListViewActivity.this);
    }

    // type: 0 成功, 1 无网络, 2 加载失败, 3 无数据, 4 页面不存在
    private void onLoadFail(boolean b, int type) {
        if (b) {
            mPtrl.setVisibility(View.VISIBLE);
            mLlLoadFailLayout.setVisibility(View.GONE);
        } else {
            // Clearing first keeps a single failure layout attached. Without it, repeated failures
            // would stack layouts, and addView would be handed a view that already has a parent.
            mLlLoadFailLayout.removeAllViews();
            if (type == 1) {
                mLlLoadFailLayout.addView(mLlLoadFailNoNetwork,
                        new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                UIHelper.showToast(BaseModelListViewActivity.this, "网络错误，请喝口茶再试！");
            }
            if (type == 2) {
                mLlLoadFailLayout.addView(mLlLoadFail,
                        new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (type == 3) {
                mLlLoadFailLayout.addView(mLlLoadFailNoData,
                        new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            }

            if (type == 4) {
                mLlLoadFailLayout.addView(mVgLoadDataFailNoHas,
                        new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                // Starts the countdown with 5; its onFinished callback closes the activity.
                mCountDownBuilder.Run(5);
            }

            if (type == 1 || type == 2) {
                // The offline and load-failure cases reuse the cached response, so a previously
                // loaded list stays visible, with its head data, instead of an error page.
                DBModel model = DBModel.get(dbModelName());
                if (model != null && !TextUtils.isEmpty(model.Description)) {
                    BaseResultDetailModel baseResultDetailModel = new BaseResultDetailModel(
                            model.Description);
                    // The cache is first parsed as a detail model only to test mIsSuccess; the
                    // rows come from a second parse as an object model.
                    if (baseResultDetailModel.mIsSuccess) {
                        BaseModel baseResultList = new BaseResultObjectModel(model.Description);
                        populateHeadData(model.Description);
                        List<Object> mList = populateListData(baseResultList.ToModelList());
                        mBaseJsonAdapter.setList(mList);
                        mBaseJsonAdapter.notifyDataSetChanged();
                        mPtrl.setVisibility(View.VISIBLE);
                        mLlLoadFailLayout.setVisibility(View.GONE);
                        if (!mPullToRefreshType) {
                            mPullToRefreshFinish.refreshFinish(1);
                        } else {
                            mPullToLoadmore.loadmoreFinish(1);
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
    }

    @Override
    protected void initData() {
        // The first call starts the automatic refresh. Later calls do nothing while mIsFirtst
        // stays true, but onStart clears it, so an initData after a request has started refreshes
        // again.
        if (!mIsFirtst) {
            mIsFirtst = true;
            autoRefresh();
        }
    }

    protected abstract void initOthers();

    protected abstract TBaseJsonAdapter getBaseJsonAdapter();

    protected abstract void initList();

    /**
     * 填充下载后的来的数据模型集合
     */
    protected List<Object> populateListData(List<Object> mList) {
        return mList;
    }

    /**
     * 显示自动刷新
     */
    protected void autoRefresh() {
        // Made visible first because onLoadFail may have hidden mPtrl before its automatic refresh
        // starts.
        mPtrl.setVisibility(View.VISIBLE);
        mPtrl.autoRefresh();
    }

    /**
     * 隐藏刷新
     */
    protected void hideRefersh() {
        // Setting mIsFirtst keeps initData from auto-refreshing and makes the next onStart show
        // cached data.
        mIsFirtst = true;
        mPtrl.setVisibility(View.GONE);
    }

    /**
     * Hook that receives the raw cached JSON. It is called only from the cache paths in onStart
     * and onLoadFail, never for a network response.
     */
    protected void populateHeadData(String description) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts paging at the first index. For example, with a first index
        // of 1, mPageIndex is 3 after pages 1 and 2 have loaded; a refresh resets it to 1, so the
        // next success replaces the rows rather than appending them.
        mPullToRefreshType = false;
        // 下拉刷新操作
        mPullToRefreshFinish = pullToRefreshLayout;
        mPageIndex = mBaseApplication.getFirstPageIndex();
        // The first refresh posts initList after 1 ms; every later pull waits 400 ms.
        if (!mIsFirstLoad) {
            mDelayMillis = 1;
            mIsFirstLoad = true;
        } else {
            mDelayMillis = 400;
        }
        // A Handler created here binds to the calling thread's looper, so initList runs later on
        // that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, mDelayMillis);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mPullToRefreshType = true;
        // 加载操作
        mPullToLoadmore = pullToRefreshLayout;
        // With load-more hidden, no request is made and the gesture is closed at once with 0.
        if (mIsHideLoadMore) {
            pullToRefreshLayout.loadmoreFinish(0);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initList();
                }
            }, 400);
        }

    }

    /**
     * Callback object exposed to subclasses. Its methods read mPullToRefreshType and mPageIndex as
     * set by the gesture that started the request.
     */
    protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {
        @Override
        public void onStart() {
            mIsIntoStart = true;
            // 是否网络连接
            if (!isNetworkConnected()) {
                // Being offline when the request starts shows the no-network layout, which itself
                // tries the cache.
                onLoadFail(false, 1);
            } else {
                // Only the first request after initData or hideRefersh shows the cached list
                // before the network answers. Clearing mIsFirtst makes later requests skip this
                // step.
                if (mIsFirtst) {
                    mIsFirtst = false;
                    DBModel model = DBModel.get(dbModelName());
                    // 根据模块名称来获取对应的数据
                    if (model != null) {
                        BaseResultDetailModel baseResultDetailModel = new BaseResultDetailModel(
                                model.Description);
                        if (baseResultDetailModel.mIsSuccess) {
                            BaseModel baseResultList = new BaseResultObjectModel(model.Description);
                            populateHeadData(model.Description);
                            List<Object> mList = populateListData(baseResultList.ToModelList());
                            mBaseJsonAdapter.setList(mList);
                            mBaseJsonAdapter.notifyDataSetChanged();
                            onLoadFail(true, 0);
                        } else {
                            onLoadFail(false, 2);
                        }
                    } else {
                        // With no cache entry, the failure container is hidden and the list is
                        // left as it is until the response arrives.
                        mLlLoadFailLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onSuccess(String successJson) {
            // This early exit applies only if onStart has never run for any request.
            if (!isNetworkConnected() && !mIsIntoStart) {
                onLoadFail(false, 1);
                return;
            }
            DBModel model = DBModel.get(dbModelName());
            // First-page shortcut: when the adapter holds at most one page and the response text
            // equals the cached text exactly, the rows are rebuilt from it, the index advances and
            // the gesture finishes with 0, returning before the parsing below. For example, with a
            // page size of 10 and 8 rows shown, an identical response is applied here.
            if (mPageIndex == mBaseApplication.getFirstPageIndex()
                    && mBaseJsonAdapter.getCount() <= mPageSize) {
                if (model != null) {
                    if (model.Description.equals(successJson)) {
                        BaseModel baseResultList = new BaseResultObjectModel(successJson);
                        List<Object> mList = populateListData(baseResultList.ToModelList());
                        mBaseJsonAdapter.setList(mList);
                        mBaseJsonAdapter.notifyDataSetChanged();
                        mPageIndex++;
                        if (!mPullToRefreshType) {
                            mPullToRefreshFinish.refreshFinish(0);
                        } else {
                            mPullToLoadmore.loadmoreFinish(0);
                        }
                        onLoadFail(true, 0);
                        UIHelper.hideOnLoadingDialog();
                        return;
                    }
                }
            }
            // 填充进来数据模型
            BaseModel baseResultList = new BaseResultObjectModel(successJson);
            if (baseResultList.mIsSuccess) {
                // 填充进来数据模型集合
                List<Object> mList = populateListData(baseResultList.ToModelList());
                // Example with a first index of 1: a refresh returns 10 rows, so setList runs and
                // the index becomes 2. A load-more returns 4, so appendList runs and the index
                // becomes 3. A load-more that returns 0 reaches loadmoreFinish(2), and the index
                // stays at 3.
                if (mList.size() > 0) {
                    // 加载成功填充数据模型
                    if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                        mBaseJsonAdapter.setList(mList);
                    } else {
                        mBaseJsonAdapter.appendList(mList);
                    }
                    // 增加页索引
                    mPageIndex++;
                    mBaseJsonAdapter.notifyDataSetChanged();
                    // 刷新与加载完成
                    if (!mPullToRefreshType) {
                        mPullToRefreshFinish.refreshFinish(0);
                    } else {
                        mPullToLoadmore.loadmoreFinish(0);
                    }
                    onLoadFail(true, 0);
                } else if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                    // Type 3 hides mPtrl and shows the no-data layout, and the active gesture
                    // layout is then hidden as well.
                    onLoadFail(false, 3);
                    if (!mPullToRefreshType) {
                        mPullToRefreshFinish.setVisibility(View.GONE);
                    } else {
                        mPullToLoadmore.setVisibility(View.GONE);
                    }
                } else {
                    // 只刷新
                    if (!mPullToRefreshType) {
                        // 当数据为0时就全部修改为none
                        mPullToRefreshFinish.refreshFinish(2);
                    } else {
                        mPullToLoadmore.loadmoreFinish(2);
                    }
                }
            } else if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                // When a first-page parse fails, a result code of 400 picks the not-found layout
                // with its countdown. Any other code picks the generic load-failure layout, which
                // falls back to the cache.
                if (baseResultList.mResultCode == 400) {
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
                // 只刷新
                if (!mPullToRefreshType) {
                    // When a later page fails to parse, a pull-down finishes with 1 but a
                    // load-more finishes with 2, and mPageIndex stays where it was.
                    mPullToRefreshFinish.refreshFinish(1);
                } else {
                    mPullToLoadmore.loadmoreFinish(2);
                }
            }
            // Reached by every branch above that does not return early; the cache shortcut hides
            // the dialog itself.
            UIHelper.hideOnLoadingDialog();
        }

        @Override
        public void onFailue(String failueJson) {
            if (!isNetworkConnected() && !mIsIntoStart) {
                onLoadFail(false, 1);
                return;
            }
            // Only a failure on the first page falls back to the cache. On later pages this
            // finishes the gesture with 1 and hides the loading dialog.
            if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                DBModel model = DBModel.get(dbModelName());
                // 根据模块名称来获取对应的数据
                if (model != null) {
                    BaseResultDetailModel baseResultDetailModel = new BaseResultDetailModel(
                            model.Description);
                    if (baseResultDetailModel.mIsSuccess) {
                        BaseModel baseResultList = new BaseResultObjectModel(model.Description);
                        List<Object> mList = populateListData(baseResultList.ToModelList());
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
                // This finish with 1 runs after the cache branch whichever way it went, including
                // when the gesture layout was just hidden.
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

    /**
     * 根据模块名称来获取本地数据库缓存
     */
    protected String dbModelName() {
        return "";
    }

}
