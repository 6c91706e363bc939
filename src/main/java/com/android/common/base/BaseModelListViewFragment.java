/*
 * Base fragment for a paged ListView inside a PullToRefreshLayout: a pull-down resets the page
 * index and a pull-up moves to the next page, and both call the subclass's initList after a short
 * delay. Results arrive through mIOAuthCallBack, whose handlers replace or append adapter rows,
 * advance mPageIndex, end the active gesture with a status code and, through onLoadFail, choose
 * between the list and one of four state views. A stored DBModel entry named by dbModelName()
 * supplies JSON that is shown before the first response, after a failure, or when the server
 * returns the same first page. initOther must run before initData and before any callback, because
 * both use the views, adapter and paging values it sets up.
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
import com.android.common.models.BaseResultDetailModel;
import com.android.common.models.BaseResultObjectModel;
import com.android.common.models.DBModel;
import com.android.common.ui.pull.PullToRefreshLayout;
import com.android.common.utils.IOAuthCallBack;
import com.android.common.utils.SystemUtil;

import java.util.List;

/**
 * TBaseJsonAdapter is the adapter type returned by getBaseJsonAdapter. The fragment registers
 * itself on its own mPtrl to receive refresh and load-more gestures.
 */
public abstract class BaseModelListViewFragment<TBaseJsonAdapter extends BaseModelAdapter> extends BaseRequestFragment
        implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Layout that issued the latest pull-down. Only onRefresh sets it, so any path that finishes
     * or hides a refresh expects onRefresh to have run first.
     */
    protected PullToRefreshLayout mPullToRefreshFinish;
    /**
     * Layout that issued the latest load-more. Only onLoadMore sets it, with the same precondition
     * as the field above.
     */
    private PullToRefreshLayout mPullToLoadmore;
    protected PullToRefreshLayout mPtrl;
    protected ListView mListView;
    /**
     * Next page to load. A refresh resets it to the application's first index, and each accepted
     * non-empty page increments it, so it equals the first index only while page one is loading.
     */
    protected int mPageIndex;
    protected int mPageSize;
    /**
     * Set by initData or hideRefersh and cleared by the first onStart after that, which uses it to
     * show cached rows once.
     */
    protected boolean mIsFirtst;

    private LinearLayout mLlLoadFailLayout;
    private RelativeLayout mLlLoadFail, mLlLoadFailNoData, mLlLoadFailNoNetwork, mVgLoadDataFailNoHas;
    protected TextView mTxtLoad, mTxtNoData, mTxtNoNetWork, mTxtLoadStr, mTxtNoDataStr, mTxtNoNetWorkStr,
            mTxtNoHasStr;

    /**
     * mIsFirstLoad selects a 1 ms delay for the very first refresh and 400 ms after that. Once
     * onStart sets mIsIntoStart, it stays true here, so onSuccess and onFailue proceed even when
     * the network check fails.
     */
    protected boolean mIsFirstLoad, mIsHideLoadMore, mIsIntoStart;
    private int mDelayMillis;
    /**
     * False while the active gesture is a pull-down and true for a load-more. Every callback
     * branches on it to pick which layout to finish or hide.
     */
    private boolean mPullToRefreshType;
    private CountDownBuilder mCountDownBuilder;
    protected TBaseJsonAdapter mBaseJsonAdapter;

    /**
     * Called after each refresh or load-more delay and by each retry button. Results handled by
     * this class come back through mIOAuthCallBack.
     */
    protected abstract void initList();

    /**
     * Called last in initOther, after the views, the adapter and the paging values exist.
     */
    protected abstract void initOthers();

    /**
     * Called once in initOther. The returned adapter is attached to mListView and receives every
     * list update.
     */
    protected abstract TBaseJsonAdapter getBaseJsonAdapter();

    /**
     * Key of the DBModel entry read for cached JSON in onStart, onLoadFail, onSuccess and
     * onFailue. Subclasses override it to choose their entry.
     */
    protected String dbModelName() {
        return "";
    }

    @Override
    public void initOther() {
        mPtrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mPtrl.setOnRefreshListener(this);

        // getIsHideLoadMore returns this same field unless it is overridden, and the field starts
        // false, so without an override the child at index 2 stays visible.
        mIsHideLoadMore = getIsHideLoadMore();
        if (mIsHideLoadMore) {
            mPtrl.getChildAt(2).setVisibility(View.GONE);
        } else {
            mPtrl.getChildAt(2).setVisibility(View.VISIBLE);
        }

        mListView = (ListView) findViewById(R.id.content_view);
        mListView.setDivider(null);

        // This container holds at most one of the four state views below, and onLoadFail swaps
        // them in. Those views are inflated without a parent so they can be added later.
        mLlLoadFailLayout = (LinearLayout) findViewById(R.id.common_ll_load_fail);
        mLlLoadFailNoNetwork = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.default_load_no_network, null);
        mTxtNoNetWorkStr = (TextView) mLlLoadFailNoNetwork.findViewById(R.id.default_load_no_network_txt_str);
        mTxtNoNetWork = (TextView) mLlLoadFailNoNetwork.findViewById(R.id.default_load_no_network_txt_load);

        mLlLoadFailNoData = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.default_load_no_data, null);
        mTxtNoDataStr = (TextView) mLlLoadFailNoData.findViewById(R.id.default_load_no_data_txt_str);
        mTxtNoData = (TextView) mLlLoadFailNoData.findViewById(R.id.default_load_no_data_txt_load);

        mLlLoadFail = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_fail, null);
        mTxtLoadStr = (TextView) mLlLoadFail.findViewById(R.id.default_load_txt_text);
        mTxtLoad = (TextView) mLlLoadFail.findViewById(R.id.default_load_txt_load);

        mVgLoadDataFailNoHas = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.default_load_no_has,
                null);
        mTxtNoHasStr = (TextView) mVgLoadDataFailNoHas.findViewById(R.id.default_load_txt_no_has_str);

        mBaseJsonAdapter = getBaseJsonAdapter();
        mListView.setAdapter(mBaseJsonAdapter);
        // Paging starts from the application's configured first page index and page size.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mPageSize = mBaseApplication.getFirstPageSize();

        // Each retry button shows the loading dialog, hides the state container and calls initList
        // without touching mPageIndex, so the retry repeats the page that failed.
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
        // Used only for type 4. Each tick writes the given seconds into the message, and the
        // finish callback closes the host activity unless the fragment is already detached.
        mCountDownBuilder = new CountDownBuilder(new CountDownBuilder.OnCountRunning() {
            @Override
            public void onRuning(long second) {
                mTxtNoHasStr.setText(Html.fromHtml("页面在<font color='#893E20'>" + second + "</font>秒后自动跳转到上一页"));
            }

            @Override
            public void onFinished() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        initOthers();
    }

    private boolean isNetworkConnected() {
        return SystemUtil.isNetworkConnected(getActivity());
    }

    /**
     * Hook that receives the full cached JSON whenever cached rows are shown from onStart or
     * onLoadFail. Live responses in onSuccess and onFailue never reach it.
     */
    protected void populateHeadData(String json) {
    }

    /**
     * Applied to every parsed row list before it reaches the adapter; the default returns the list
     * unchanged.
     */
    protected List<Object> populateListData(List<Object> mList) {
        return mList;
    }

    // type: 1 no network, 2 load failed, 3 no data, 4 content unavailable (returns to the previous page)
    private void onLoadFail(boolean isSuccess, int type) {
        // Success only reveals the list and hides the state container.
        if (isSuccess) {
            mPtrl.setVisibility(View.VISIBLE);
            mLlLoadFailLayout.setVisibility(View.GONE);
        } else {
            // Clearing first leaves only this type's view in the container. A type outside 1 to 4
            // adds nothing and leaves the container empty.
            mLlLoadFailLayout.removeAllViews();

            if (type == 1) {
                mLlLoadFailLayout.addView(mLlLoadFailNoNetwork, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                UIHelper.showToast(getActivity(), "网络错误，请喝口茶再试！");
            }
            if (type == 2) {
                mLlLoadFailLayout.addView(mLlLoadFail, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (type == 3) {
                mLlLoadFailLayout.addView(mLlLoadFailNoData, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (type == 4) {
                mLlLoadFailLayout.addView(mVgLoadDataFailNoHas, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Starts the countdown builder with 5, whose callbacks above update the message
                // and then close the activity.
                mCountDownBuilder.Run(5);
            }
            // For no-network and load-failed, a stored successful response takes precedence. Its
            // rows are shown, the container is hidden again and the gesture ends with code 1, so
            // the failure view appears only when no usable cache exists.
            if (type == 1 || type == 2) {
                DBModel model = DBModel.get(dbModelName());
                if (model != null && !TextUtils.isEmpty(model.Description)) {
                    BaseResultDetailModel modelDetail = new BaseResultDetailModel(model.Description);
                    if (modelDetail.mIsSuccess) {
                        BaseResultObjectModel baseResultList = new BaseResultObjectModel(model.Description);

                        populateHeadData(model.Description);

                        List<Object> list = populateListData(baseResultList.ToModelList());
                        mBaseJsonAdapter.setList(list);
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
                // Types 3 and 4, and any other type, hide the gesture layout and the list and show
                // the container.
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
        // Only the first call auto-refreshes. The first onStart clears the flag again, so that
        // load also shows cached rows once.
        if (!mIsFirtst) {
            mIsFirtst = true;
            autoRefresh();
        }
    }

    protected void autoRefresh() {
        mPtrl.setVisibility(View.VISIBLE);
        mPtrl.autoRefresh();
    }

    /**
     * Setting mIsFirtst makes initData skip its auto refresh while the list stays hidden, and the
     * next onStart will still try the cache.
     */
    protected void hideRefersh() {
        mIsFirtst = true;
        mPtrl.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Every pull-down restarts at the first page, so the following success replaces rows
        // instead of appending them.
        mPullToRefreshType = false;
        mPullToRefreshFinish = pullToRefreshLayout;
        mPageIndex = mBaseApplication.getFirstPageIndex();
        if (!mIsFirstLoad) {
            mDelayMillis = 1;
            mIsFirstLoad = true;
        } else {
            // 下拉刷新操作
            mDelayMillis = 400;
        }

        // new Handler() posts to the Looper of the calling thread. For example, the first refresh
        // runs initList after 1 ms and every later refresh after 400 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, mDelayMillis);
    }

    protected boolean getIsHideLoadMore() {
        return mIsHideLoadMore;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mPullToRefreshType = true;
        mPullToLoadmore = pullToRefreshLayout;
        // With load-more hidden, the gesture ends at once with code 0 and nothing loads.
        // mPageIndex is never reset here, so a load continues from the page after the last
        // accepted one.
        if (mIsHideLoadMore) {
            pullToRefreshLayout.loadmoreFinish(0);
        } else {
            // 加载操作
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initList();
                }
            }, 400);
        }
    }

    /**
     * Shared callback: onStart checks connectivity and may show the cache, and onSuccess and
     * onFailue apply the outcome for the current mPageIndex and gesture type.
     */
    protected IOAuthCallBack mIOAuthCallBack = new IOAuthCallBack() {
        @Override
        public void onStart() {
            mIsIntoStart = true;
            // Without a network only the no-network path runs, and it may still show cached rows.
            if (!isNetworkConnected()) {
                onLoadFail(false, 1);
            } else {
                // Only the first onStart after initData or hideRefersh shows cached rows. When no
                // entry exists, it just hides the state container.
                if (mIsFirtst) {
                    mIsFirtst = false;
                    DBModel model = DBModel.get(dbModelName());
                    if (model != null) {
                        BaseResultDetailModel modelDetail = new BaseResultDetailModel(model.Description);
                        if (modelDetail.mIsSuccess) {
                            BaseResultObjectModel baseResultList = new BaseResultObjectModel(
                                    model.Description);
                            populateHeadData(model.Description);
                            List<Object> list = populateListData(baseResultList.ToModelList());

                            mBaseJsonAdapter.setList(list);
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
        }

        @Override
        public void onSuccess(String successJson) {
            // After onStart has run, this check always passes, because mIsIntoStart stays set.
            if (isNetworkConnected() || mIsIntoStart) {
                DBModel model = DBModel.get(dbModelName());
                // 如果是请求第一页并且数据没有更新直接显示本地数据
                if (mPageIndex == mBaseApplication.getFirstPageIndex()
                        && mBaseJsonAdapter.getCount() <= mPageSize && model != null
                        && model.Description.equals(successJson)) {
                    // Example: with first index 1 and page size 10, a first-page reply identical
                    // to the stored JSON, while the adapter holds at most 10 rows, is shown and
                    // sets mPageIndex to 2. This branch hides the dialog itself before returning.
                    BaseResultObjectModel baseResultList = new BaseResultObjectModel(successJson);
                    List<Object> list = populateListData(baseResultList.ToModelList());
                    mBaseJsonAdapter.setList(list);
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
                } else {
                    // A successful non-empty page replaces the rows on the first page and is
                    // appended on later pages, then mPageIndex advances. For example, index 1
                    // receives 10 rows and becomes 2, and a load-more at 2 appends 10 more and
                    // becomes 3.
                    BaseResultObjectModel baseResultList = new BaseResultObjectModel(successJson);
                    if (baseResultList.mIsSuccess) {
                        List<Object> list = populateListData(baseResultList.ToModelList());
                        if (list.size() > 0) {
                            if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                                mBaseJsonAdapter.setList(list);
                            } else {
                                mBaseJsonAdapter.appendList(list);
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
                            // An empty page shows the no-data view on the first page. On later
                            // pages it only ends the gesture with code 2 and leaves mPageIndex
                            // unchanged.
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
                        if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                            // Result code 400 on the first page selects the countdown view that
                            // closes the activity, and any other failure shows the retry view.
                            // Both paths then hide the gesture layout.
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
                            // On later pages an unsuccessful result only ends the gesture: code 1
                            // for a pull-down, code 2 for a load-more.
                            if (!mPullToRefreshType) {
                                mPullToRefreshFinish.refreshFinish(1);
                            } else {
                                mPullToLoadmore.loadmoreFinish(2);
                            }
                        }
                    }
                }

                // Reached on every path except the early return above.
                UIHelper.hideOnLoadingDialog();
            } else {
                // With no network and no prior onStart, this takes the no-network path, including
                // its cache fallback.
                onLoadFail(false, 1);
            }
        }

        @Override
        public void onFailue(String failueJson) {
            if (isNetworkConnected() || mIsIntoStart) {
                // Only a first-page failure changes the view, trying the cache first; for later
                // pages only the gesture is ended and the loading dialog hidden.
                if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                    DBModel model = DBModel.get(dbModelName());
                    if (model != null) {
                        // A usable cached response is shown in place of the failure. Otherwise the
                        // load-failed view appears and the gesture layout is hidden.
                        BaseResultDetailModel modelDetail = new BaseResultDetailModel(model.Description);
                        if (modelDetail.mIsSuccess) {
                            BaseResultObjectModel baseResultList = new BaseResultObjectModel(
                                    model.Description);
                            List<Object> list = populateListData(baseResultList.ToModelList());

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

                    // The gesture ends with code 1 whichever branch ran above, even after its
                    // layout was hidden.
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

                // The dialog is hidden for first-page and later-page failures alike, but not on
                // the no-network path below.
                UIHelper.hideOnLoadingDialog();
            } else {
                onLoadFail(false, 1);
            }
        }
    };
}
