/*
 * Shows a paged list of consulting entries for one project, fetched through ZhongChouPresenter and
 * drawn by ZhongChouConsultingAdapter inside a pull-to-refresh layout. bindViewId reads the
 * project id from the JSON argument and prepares the presenter, the adapter and two detached
 * views. initData requests the page at mPageIndex. The result arrives in onSuccess, which appends
 * it to mJsonObjects and puts either the list view or the empty view into mAllLayout. Pulling up
 * calls initData again for the next page; pulling down only ends the refresh and asks the screen
 * to scroll to top.
 */
package com.android.chayu.ui.zhongchou;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouZiXunEntity;
import com.android.chayu.mvp.presenter.ZhongChouPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.zhongchou.ZhongChouConsultingAdapter;
import com.android.chayu.ui.listener.ScrollToTopListener;
import com.android.chayu.views.MyCustomPullToRefreshLayout;
import com.android.chayu.views.MyLinearLayoutForListView;
import com.android.common.base.BaseRequestFragment;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ZhongChouDetailProjectConsultingFragment extends BaseRequestFragment implements BaseView, MyCustomPullToRefreshLayout.OnRefreshListener {
    private MyCustomPullToRefreshLayout mRefreshLayout;
    private LinearLayout mAllLayout;
    /**
     * Inflated once and re-added to mAllLayout after each result; holds the list and its no-more
     * footer.
     */
    private View mListLayout;
    private TextView mNoMoreData;
    private View mNoDataView;
    private TextView mNoDataTxt;
    private MyLinearLayoutForListView mConsultingClv;
    private ZhongChouPresenter mZhongChouPresenter;
    private ZhongChouConsultingAdapter mAdapter;
    /**
     * Every entry loaded so far across all pages, as JSON objects; the adapter is given this
     * growing list.
     */
    private List<JSONObject> mJsonObjects;
    private List<ZhongChouZiXunEntity.DataBean.ListBean> mConsultingListBean;
    /**
     * Next page to request; starts at the application's first page index and advances only after a
     * non-empty page.
     */
    private int mPageIndex;
    private int mPageSize;
    private ZhongChouDetailEnity mZhongChouDetailEnity;
    private String mId;
    private String mDatas;

    public static ZhongChouDetailProjectConsultingFragment newInstance(String datas) {
        ZhongChouDetailProjectConsultingFragment zhongChouDetailProjectConsultingFragment = new ZhongChouDetailProjectConsultingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Data", datas);
        zhongChouDetailProjectConsultingFragment.setArguments(bundle);
        return zhongChouDetailProjectConsultingFragment;
    }

    @Override
    protected void bindViewId() {
        // Unlike the parent fragment, this does not check for missing arguments, so the fragment
        // must come from newInstance with JSON that holds an id.
        mDatas = getArguments().getString("Data");
        mZhongChouDetailEnity = new Gson().fromJson(mDatas, ZhongChouDetailEnity.class);
        mId = mZhongChouDetailEnity.getData().getId();
        mZhongChouPresenter = new ZhongChouPresenter(getActivity(), this);
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mPageSize = 10;
        mJsonObjects = new ArrayList<>();
        mAdapter = new ZhongChouConsultingAdapter(getActivity());
        mRefreshLayout = (MyCustomPullToRefreshLayout) mView.findViewById(R.id.consulting_fragment_refresh_view);
        mAllLayout = (LinearLayout) mView.findViewById(R.id.consulting_fragment_all_layout);
        mRefreshLayout.setOnRefreshListener(this);
        // Inflated without a parent so they can be added to and removed from mAllLayout as results
        // change.
        mListLayout = LayoutInflater.from(getActivity()).inflate(R.layout.consulting_fragment_list_layout, null);
        mConsultingClv = (MyLinearLayoutForListView) mListLayout.findViewById(R.id.consulting_fragment_clv);
        mNoMoreData = (TextView) mListLayout.findViewById(R.id.common_load_success_bot_tv_no_more);
        mConsultingClv.setAdapter(mAdapter);
        mNoDataView = LayoutInflater.from(getActivity()).inflate(R.layout.consulting_fragment_no_data, null);
        mNoDataTxt = (TextView) mNoDataView.findViewById(R.id.consulting_no_data_txt_str);
        mNoDataTxt.setText("暂无咨询内容");
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {
        mZhongChouPresenter.getZhongChouZiXunList(mId, String.valueOf(mPageIndex), String.valueOf(mPageSize), this);
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        mConsultingListBean = ((ZhongChouZiXunEntity) baseEntity).getData().getList();
        // Cleared first so that exactly one of the list view or the no-data view is shown after
        // each response.
        mAllLayout.removeAllViews();
        if (mConsultingListBean != null && mConsultingListBean.size() > 0) {
            mRefreshLayout.loadmoreFinish(0);
            // Advanced on every non-empty page, so the next initData asks for the following page.
            mPageIndex++;
            for (ZhongChouZiXunEntity.DataBean.ListBean listBean : mConsultingListBean) {
                // Each bean is serialized and reparsed into a JSONObject because the adapter's
                // list holds JSONObject items.
                JSONObject jsonObject = JSONUtil.toJsonObject(new Gson().toJson(listBean));
                mJsonObjects.add(jsonObject);
            }
            mAllLayout.addView(mListLayout);
            mAdapter.setList(mJsonObjects);
            mAdapter.notifyDataSetChanged();
            // A page shorter than mPageSize marks the end. With a size of 10, a page of 7 entries
            // shows the no-more footer and disables pull-up, while a page of 10 leaves pull-up on
            // for another request.
            if (mConsultingListBean.size() < mPageSize) {
                mNoMoreData.setVisibility(View.VISIBLE);
                mRefreshLayout.setPullUp(false);
            } else {
                mNoMoreData.setVisibility(View.GONE);
                mRefreshLayout.setPullUp(true);
            }
        } else {
            // An empty first page means there is no consulting at all, so the no-data text is
            // shown. An empty later page keeps the list already loaded and ends the load-more with
            // status 2.
            if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
                mAllLayout.addView(mNoDataView);
            } else {
                mAllLayout.addView(mListLayout);
                mRefreshLayout.loadmoreFinish(2);
            }
            mRefreshLayout.setPullUp(false);
        }
    }

    @Override
    public void onError(String error_msg) {
        // Only ends the load-more with status 1; mPageIndex is unchanged, so the next load-more
        // asks for the same page again.
        mRefreshLayout.loadmoreFinish(1);
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.consulting_layout;
    }

    @Override
    public void onRefresh(MyCustomPullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        pullToRefreshLayout.refreshFinish(0);
        ScrollToTopListener.getInstance().mOnScrollToTopListener.onScrollToTop();
    }

    @Override
    public void onLoadMore(final MyCustomPullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout = pullToRefreshLayout;
        // The next page is requested through initData after a 300 ms delay, posted on a Handler
        // bound to the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 300);
    }
}
