/*
 * Shows a tea screen that loads either a filterable list (status "1" or "2") or a ranking list
 * (any other status) into a scrolling list supplied by the base fragment. The status comes from
 * the newInstance arguments. It decides which presenter call init and initLoadMore make, whether
 * the filter header and footer appear, and which close listener goes into the shared
 * TeaTopListener. First-page responses pass through populateData, which forwards share data,
 * rebuilds the filter chips and sizes the empty-data area before handing the JSON to the base list
 * callback. Tapping a chip stores its filter value, resets paging and clears the adapter before
 * reloading.
 */
package com.android.chayu.ui.tea.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaTopListNewEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.ui.adapter.tea.TeaTopListAdapterNew;
import com.android.chayu.ui.listener.TeaTopListener;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.FlowLayout;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewFragment;
import com.android.common.helper.UIHelper;
import com.google.gson.Gson;

import java.util.List;

public class TeaTopListFragment extends BaseScrollViewFragment {

    /**
     * Header row holding both filter chip groups; its measured height is subtracted when sizing
     * the empty-data area.
     */
    private LinearLayout mTeaTopListLl;
    private RelativeLayout mTeaTopListLlNoData;
    private CustomListView mTeaTopListClv;
    private FlowLayout mTeaTopListFlTeaType, mTeaTopListFlYear;

    /**
     * Positions of the highlighted tea type and year chips; they outlive each chip rebuild, so a
     * fresh first-page response re-highlights the last tapped chip.
     */
    private int mCheckedTeaTypeIndex = 0, mCheckedYearIndex = 0;

    private TeaPresenter mTeaPresenter;

    //筛选的茶叶种类,排行榜不传bid
    private String mBid;
    //"1"、"2"加载清单,其他加载排行榜
    private String mStatus;

    private View mTeaTopLayout;

    //筛选的年份
    private String mYear;

    /**
     * Set once the header close callback fires for status "1" or "2" respectively; they block a
     * second layout listener from being added and switch populateData from the 140 dp to the 95 dp
     * title height.
     */
    private boolean mIsFirstInto, mIsFirstInto2;
    /**
     * Kept so onDestroy can tell whether the singleton still holds this fragment's listener before
     * clearing it.
     */
    private TeaTopListener.OnTeaTopCloseOneListener mCloseOneListener;
    private TeaTopListener.OnTeaTopCloseTwoListener mCloseTwoListener;

    /**
     * Status is stored under the "Status" key, which bindViewId and bindListener read back; null
     * or any value other than "1"/"2" selects the ranking list.
     */
    public static TeaTopListFragment newInstance(String status) {
        TeaTopListFragment mFragment = new TeaTopListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("Status", status);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected int bindLayoutId() {
        // The presenter is created here because bindLayoutId runs before init, and init needs it
        // for the first request.
        mTeaPresenter = new TeaPresenter(getActivity(), null);
        return R.layout.common_scrollview;
    }

    @Override
    protected void bindViewId() {
        Bundle mArguments = getArguments();
        if (mArguments != null) {
            mStatus = mArguments.getString("Status");
        }

        // Inflated with no parent; the base fragment places this view through addViewToLayout.
        mTeaTopLayout = LayoutInflater.from(getActivity()).inflate(R.layout.tea_top_layout, null);

        mTeaTopListLlNoData = mTeaTopLayout.findViewById(R.id.tea_top_list_ll_no_data);
        mTeaTopListLl = mTeaTopLayout.findViewById(R.id.tea_top_list_ll);
        mTeaTopListClv = mTeaTopLayout.findViewById(R.id.tea_top_list_clv);
        mTeaTopListFlTeaType = mTeaTopLayout.findViewById(R.id.tea_top_list_fl_tea_type);
        mTeaTopListFlYear = mTeaTopLayout.findViewById(R.id.tea_top_list_fl_year);
    }


    @Override
    protected void bindListener() {
        //获得fragment初始化状态数据
        mStatus = getArguments().getString("Status");

        //setOnGlobalLayoutListener监听控件初始化完成事件
        //监听头部关闭的方法
        if (mStatus != null && mStatus.equals("1")) {
            // Assigning to both the singleton slot and the field lets onDestroy later compare the
            // two.
            TeaTopListener.getInstance().mOnTeaTopCloseOneListener = mCloseOneListener = new TeaTopListener.OnTeaTopCloseOneListener() {
                @Override
                public void onClose() {
                    if (!mIsFirstInto) {
                        mIsFirstInto = true;
                        // After the header closes the title area is shorter, so the empty-data
                        // area is re-measured with 95 dp instead of 140 dp. This listener stays
                        // attached and reapplies the size on every later layout pass.
                        mTeaTopListLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int statusBarHeight = UIHelper.getStatusBarHeight(getActivity());
                                int titleHeight = UIHelper.dip2px(getActivity(), 95);
                                int topLlHeight = mTeaTopListLl.getMeasuredHeight();
                                // With a 1920 px screen, 285 px for 95 dp, a 300 px header and a
                                // 72 px status bar, the area gets 1920 - 285 - 300 - 72 = 1263 px.
                                int refreshHeight = UIHelper.getScreenHeight(getActivity()) - titleHeight - topLlHeight - statusBarHeight;

                                UIHelper.setLayoutParams(mTeaTopListLlNoData, UIHelper.getScreenWidth(getActivity()), refreshHeight);
                            }
                        });
                    }
                }
            };
        }

        //监听头部关闭的方法
        if (mStatus != null && mStatus.equals("2")) {
            // Same registration as status "1", using the second slot so that two list fragments
            // can each keep their own close listener.
            TeaTopListener.getInstance().mOnTeaTopCloseTwoListener = mCloseTwoListener = new TeaTopListener.OnTeaTopCloseTwoListener() {
                @Override
                public void onClose() {
                    if (!mIsFirstInto2) {
                        mIsFirstInto2 = true;
                        mTeaTopListLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int statusBarHeight = UIHelper.getStatusBarHeight(getActivity());
                                int titleHeight = UIHelper.dip2px(getActivity(), 95);
                                int topLlHeight = mTeaTopListLl.getMeasuredHeight();
                                int refreshHeight = UIHelper.getScreenHeight(getActivity()) - titleHeight - topLlHeight - statusBarHeight;

                                UIHelper.setLayoutParams(mTeaTopListLlNoData, UIHelper.getScreenWidth(getActivity()), refreshHeight);
                            }
                        });
                    }

                }
            };
        }


    }

    //初始化头部分类
    private void initFileterData(TeaTopListNewEntity.DataBean.FilterBean mFilterBean) {
        // A null filter leaves any existing chips untouched; otherwise both chip groups are
        // cleared and rebuilt from scratch.
        if (mFilterBean != null) {
            //茶叶种类，年份
            List<TeaTopListNewEntity.DataBean.FilterBean.TeaListBean> mTeaList = mFilterBean.getTeaList();
            final List<TeaTopListNewEntity.DataBean.FilterBean.YearListBean> mYearList = mFilterBean.getYearList();
            mTeaTopListFlTeaType.removeAllViews();
            for (int i = 0; i < mTeaList.size(); i++) {
                final int tempIndex = i;
                final TeaTopListNewEntity.DataBean.FilterBean.TeaListBean mTeaListBean = mTeaList.get(i);
                // Inflated against the FlowLayout with attach set to false, so the chip takes that
                // parent's layout params and is added explicitly below.
                TextView itemTeaType = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flow_layout_text, mTeaTopListFlTeaType, false);
                itemTeaType.setText(mTeaListBean.getName());
                if (i == mCheckedTeaTypeIndex) {
                    //选中状态
                    changeSelectedBacground(itemTeaType);
                }
                itemTeaType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loop only copies tempIndex into mCheckedTeaTypeIndex when it is
                        // below the current chip count. The new highlight appears once the
                        // reloaded first page rebuilds the chips.
                        int selectedIndex = -1;
                        for (int j = 0; j < mTeaTopListFlTeaType.getChildCount(); j++) {
                            if (j == tempIndex) {
                                selectedIndex = j;
                                mCheckedTeaTypeIndex = selectedIndex;
                                break;
                            }
                        }
                        mBid = mTeaListBean.getValue();
                        //重新加载list数据
                        mPageIndex = mBaseApplication.getFirstPageIndex();
                        if (mBaseJsonAdapter.mList != null && mBaseJsonAdapter.mList.size() > 0) {
                            mBaseJsonAdapter.mList.clear();
                        }
                        init();
                    }
                });
                mTeaTopListFlTeaType.addView(itemTeaType);
            }

            mTeaTopListFlYear.removeAllViews();
            for (int i = 0; i < mYearList.size(); i++) {
                final int tempIndex = i;
                final TeaTopListNewEntity.DataBean.FilterBean.YearListBean mYearListBean = mYearList.get(i);
                TextView itemYear = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flow_layout_text, mTeaTopListFlYear, false);
                itemYear.setText(mYearListBean.getName());
                if (i == mCheckedYearIndex) {
                    //选中状态
                    changeSelectedBacground(itemYear);
                }
                itemYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same index bookkeeping as the tea type chips, but for the year row.
                        int selectedIndex = -1;
                        for (int j = 0; j < mTeaTopListFlYear.getChildCount(); j++) {
                            if (j == tempIndex) {
                                selectedIndex = j;
                                mCheckedYearIndex = selectedIndex;
                                break;
                            }
                        }
                        mYear = mYearListBean.getValue();
                        //重新加载list数据
                        mPageIndex = mBaseApplication.getFirstPageIndex();
                        if (mBaseJsonAdapter.mList != null && mBaseJsonAdapter.mList.size() > 0) {
                            mBaseJsonAdapter.mList.clear();
                        }
                        init();
                    }
                });
                mTeaTopListFlYear.addView(itemYear);
            }
        }
    }

    //改变tv背景为选中状态
    private void changeSelectedBacground(TextView itemTeaType) {
        // Only applies the selected look; unselected chips keep whatever style the
        // flow_layout_text layout gives them.
        itemTeaType.setBackgroundResource(R.drawable.tea_price_bg_seleted);
        itemTeaType.setTextColor(Color.parseColor("#893E20"));
    }

    /**
     * Loads the current page: list mode sends the tea type (mBid), status and year filters, while
     * ranking mode sends only paging. Responses go to mIOAuthCallBack, unlike initLoadMore.
     */
    @Override
    protected void init() {
        //按条件筛选
        if (!TextUtils.isEmpty(mStatus) && (mStatus.equals("1") || mStatus.equals("2"))) {
            //清单
            mTeaPresenter.getTeaTopListData("1.0", mBid, mStatus, mYear, String.valueOf(mPageIndex), String.valueOf(mPageSize), mIOAuthCallBack, null);
        } else {
            //排行榜
            mTeaPresenter.getBangdanListData("1.0", String.valueOf(mPageIndex), String.valueOf(mPageSize), mIOAuthCallBack, null);
        }
    }

    @Override
    protected void initLoadMore() {
        // The base call runs first, before the request uses mPageIndex.
        super.initLoadMore();
        //按条件筛选
        if (!TextUtils.isEmpty(mStatus) && (mStatus.equals("1") || mStatus.equals("2"))) {
            //清单
            mTeaPresenter.getTeaTopListData("1.0", mBid, mStatus, mYear, String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack, null);
        } else {
            //排行榜
            mTeaPresenter.getBangdanListData("1.0", String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack, null);

        }
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        return new TeaTopListAdapterNew(getActivity());
    }

    @Override
    public void onDestroy() {
        // Another fragment may have overwritten the singleton slot since this one registered;
        // clearing it only on a match leaves that fragment's listener in place.
        if (TeaTopListener.getInstance().mOnTeaTopCloseOneListener == mCloseOneListener) {
            TeaTopListener.getInstance().mOnTeaTopCloseOneListener = null;
        }
        if (TeaTopListener.getInstance().mOnTeaTopCloseTwoListener == mCloseTwoListener) {
            TeaTopListener.getInstance().mOnTeaTopCloseTwoListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void populateData(String success) {
        // Every page is parsed, but only the first page touches the header, filters and empty-data
        // views; later pages go straight to the list callback.
        TeaTopListNewEntity mTeaTopListEntity = new Gson().fromJson(success, TeaTopListNewEntity.class);
        //初始化加载数据
        if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
            //加载头部titlebar的share
            TeaTopListNewEntity.DataBean.ShareBean mShareBean = mTeaTopListEntity.getData().getShare();
            if (mShareBean != null) {
                // Share data reaches the title bar only if a top listener is registered; otherwise
                // it is dropped.
                if (TeaTopListener.getInstance().mOnTeaTopListener != null) {
                    TeaTopListener.getInstance().mOnTeaTopListener.result(mShareBean);
                }
            }

            if (!TextUtils.isEmpty(mStatus) && (mStatus.equals("1") || mStatus.equals("2"))) {
                initFileterData(mTeaTopListEntity.getData().getFilter());

                // Removes itself after the first layout so the size is computed once per
                // first-page load, after the rebuilt header has a measured height.
                mTeaTopListLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTeaTopListLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int statusBarHeight = UIHelper.getStatusBarHeight(getActivity());
                        boolean isClosed = "1".equals(mStatus) ? mIsFirstInto : mIsFirstInto2;
                        // Uses 140 dp while the header is open and 95 dp once closed. With a 1920
                        // px screen, 420 px for 140 dp, a 300 px header and a 72 px status bar,
                        // the empty area is 1920 - 420 - 300 - 72 = 1128 px.
                        int titleHeight = UIHelper.dip2px(getActivity(), isClosed ? 95 : 140);
                        int topLlHeight = mTeaTopListLl.getMeasuredHeight();
                        int refreshHeight = UIHelper.getScreenHeight(getActivity()) - titleHeight - topLlHeight - statusBarHeight;

                        UIHelper.setLayoutParams(mTeaTopListLlNoData, UIHelper.getScreenWidth(getActivity()), refreshHeight);
                    }
                });
                mTeaTopListLl.setVisibility(View.VISIBLE);
            } else {
                mTeaTopListLl.setVisibility(View.GONE);
            }

            List<TeaTopListNewEntity.DataBean.ListBean> mList = mTeaTopListEntity.getData().getList();
            // An empty or missing list shows the sized empty-data area in place of the list view.
            if (mList == null || mList.size() == 0) {
                mTeaTopListLlNoData.setVisibility(View.VISIBLE);
                mTeaTopListClv.setVisibility(View.GONE);
            } else {
                mTeaTopListLlNoData.setVisibility(View.GONE);
                mTeaTopListClv.setVisibility(View.VISIBLE);
            }
        }
        // Called for every page, so the base callback appends rows and updates paging even when
        // the first-page branch has run.
        mListCallBack.onSuccess(success);
    }

    @Override
    protected AbsListView getListView() {
        return mTeaTopListClv;
    }

    @Override
    protected View addViewToLayout() {
        return mTeaTopLayout;
    }

    @Override
    protected View addFooterViewToLayout() {
        // List mode gets no footer; the ranking list shows the base fragment's load-success text
        // view.
        return (!TextUtils.isEmpty(mStatus) && (mStatus.equals("1") || mStatus.equals("2"))) ? null : mTxtLoadDataSuccess;
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Load-more is enabled for both modes, so initLoadMore can run whichever status is set.
        return true;
    }
}
