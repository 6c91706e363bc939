/*
 * Shows a home screen as a paged pull-to-refresh list with a header holding a banner, an icon grid
 * and a tea-category row, plus a footer view. initOthers fills the header from the cached DBModel
 * under "HomeHeader", or from built-in default data when nothing is cached, before adding it to
 * the list. initList requests a page of rows. Each call to onSuccess shows or hides the recommend
 * label and asks for fresh header data, which is saved to the cache and drawn by onSuccessHeader.
 * A single timestamp throttles the scroll-to-top signal, list taps and banner taps together. The
 * fragment also registers a scroll listener on the HomeListener singleton and removes it in
 * onDestroy only if it is still the registered one.
 */
package com.android.chayu.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.home.HomeIndexListNewEntity;
import com.android.chayu.mvp.entity.home.HomeIndexNewEntity;
import com.android.chayu.mvp.presenter.HomePresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.CategoryAdapter;
import com.android.chayu.ui.adapter.home.HomeIndexListAdapter;
import com.android.chayu.ui.listener.HomeListener;
import com.android.chayu.ui.search.ZongHeSearchActivity;
import com.android.chayu.utils.HomeRevisionHelper;
import com.android.chayu.utils.NetworkImageHolderView;
import com.android.chayu.utils.PageJumpUtil;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseListViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.models.DBModel;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragmentRevision extends BaseListViewFragment implements BaseView {

    private HomePresenter mHomePresenter;
    private View mHomeFragmentNewTxtNoMore;
    private CategoryAdapter mAdapter;
    private CustomGridView mGridView;
    private ConvenientBannerFrame mHomeNewCbfBanner;
    private View mHeaderView;
    private HomeIndexListAdapter mHomeIndexListAdapter;
    private LinearLayout mTeaLlTeaList;
    private LinearLayout mTeaLlTeaLaout;
    private TextView mCommend;
    /**
     * Time of the last accepted action. Scroll signals, row taps and banner taps all read and
     * update it, so a tap within 1000 ms of an accepted scroll signal is ignored.
     */
    private long mFirstTime = 0;
    private HomeListener.OnHomeScrollListener mHomeScrollListener;

    @Override
    protected String dbModelName() {
        return "Home";
    }

    @Override
    protected void bindViewId() {
        // Header and footer are inflated without a parent; the header is attached to the list
        // later, in initOthers.
        mHomeFragmentNewTxtNoMore = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_new_bot, null);
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_revision_header, null);
        mHomeNewCbfBanner = (ConvenientBannerFrame) mHeaderView.findViewById(R.id.home_revision_banner);
        mGridView = (CustomGridView) mHeaderView.findViewById(R.id.home_revision_gv_list);
        mTeaLlTeaLaout = (LinearLayout) mHeaderView.findViewById(R.id.home_revision_ll_tea);
        mTeaLlTeaList = (LinearLayout) mHeaderView.findViewById(R.id.home_revision_ll_tea_list);
        mCommend = (TextView) mHeaderView.findViewById(R.id.home_revision_tv_commend);

        mHomeIndexListAdapter = new HomeIndexListAdapter(getActivity());
        // This fragment itself is passed as the presenter's view.
        mHomePresenter = new HomePresenter(getActivity(), this);
        mAdapter = new CategoryAdapter(getActivity());

        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void bindListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeIndexNewEntity.DataBean.IconsBean item = (HomeIndexNewEntity.DataBean.IconsBean) parent.getItemAtPosition(position);
                // The item's jump data is turned back into a JSON string, the form PageJumpUtil
                // takes.
                PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(item.getJumpData()));
            }
        });
        // Stored in both places so that onDestroy can check by identity whether the singleton
        // still points at this instance.
        HomeListener.getInstance().mOnHomeScrollListener = mHomeScrollListener = new HomeListener.OnHomeScrollListener() {
            @Override
            public void scroll() {
                // Signals closer than 1800 ms apart are dropped: signals at 0, 1000 and 2000 ms
                // give two accepted signals. The check runs on the list's message queue; at the
                // top edge it resets to the first page and refreshes, otherwise it only scrolls
                // up. A second accepted signal therefore triggers the refresh.
                if (System.currentTimeMillis() - mFirstTime > 1800) {
                    mListView.post(new Runnable() {
                        @Override public void run() {
                            if (isListViewReachTopEdge(mListView)) {
                                mPageIndex = mBaseApplication.getFirstPageIndex();
                                mPtrl.autoRefresh();
                            } else {
                                mListView.smoothScrollToPositionFromTop(0, 0);
                            }
                        }
                    });
                    mFirstTime = System.currentTimeMillis();
                }
            }
        };
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are JSONObjects. A row with no jumpData does nothing and leaves mFirstTime
                // unchanged, so the next tap is not throttled.
                if (System.currentTimeMillis() - mFirstTime > 1000) {
                    JSONObject jsonObject = JSONUtil.getJsonObject((JSONObject) parent.getItemAtPosition(position), "jumpData");
                    if (jsonObject == null) {
                        return;
                    }
                    PageJumpUtil.jumpToNextPage(getActivity(), jsonObject.toString());
                    mFirstTime = System.currentTimeMillis();
                }
            }
        });
        // An empty click listener makes the footer consume its own taps, so they do not reach the
        // list's item click handler.
        mHomeFragmentNewTxtNoMore.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {}
        });
    }

    @Override
    public void onDestroy() {
        // Cleared only when it is still this instance's listener, so a listener registered later
        // by another instance survives.
        if (HomeListener.getInstance().mOnHomeScrollListener == mHomeScrollListener) {
            HomeListener.getInstance().mOnHomeScrollListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void populateHeadData(String data) {
        // Header data arrives as JSON for the list entity and goes through the same path as a
        // presenter result.
        onSuccess(new Gson().fromJson(data, HomeIndexListNewEntity.class));
    }

    /**
     * True only when position 0 is the first visible one and its view's top sits exactly at 0;
     * being scrolled even one pixel, or having no child view, gives false.
     */
    public boolean isListViewReachTopEdge(final ListView listView) {
        boolean result = false;
        if (listView.getFirstVisiblePosition() == 0) {
            final View topChildView = listView.getChildAt(0);
            result = topChildView != null && topChildView.getTop() == 0;
        }
        return result;
    }

    @Override
    protected void initList() {
        // Page index and page size come from the base class and are sent as strings together with
        // the fixed version string "0.4".
        mHomePresenter.getHomeIndexList(mIOAuthCallBack, "0.4", String.valueOf(mPageIndex), String.valueOf(mPageSize));
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        return mHomeIndexListAdapter;
    }

    @Override
    protected void initOthers() {
        // The header is drawn from cached or default data before any network reply, so it is never
        // empty at first display.
        DBModel dbModel = DBModel.get(dbModelHeaderName());

        if (dbModel != null && !TextUtils.isEmpty(dbModel.Description)) {
            onSuccessHeader(new Gson().fromJson(dbModel.Description, HomeIndexNewEntity.class));
        } else {
            onSuccessHeader(new Gson().fromJson(HomeRevisionHelper.HOME_HEADER_DEFAULT_DATA, HomeIndexNewEntity.class));
        }
        mListView.addHeaderView(mHeaderView);
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        HomeIndexListNewEntity homeIndexNewEntity = (HomeIndexListNewEntity) entity;
        // The recommend label appears only when this response contains at least one row.
        if (homeIndexNewEntity.getData().getList() != null && homeIndexNewEntity.getData().getList().size() > 0) {
            mCommend.setVisibility(View.VISIBLE);
        } else {
            mCommend.setVisibility(View.GONE);
        }
        // Every onSuccess call starts a new header request, using a separate anonymous view so its
        // reply does not come back into this method.
        mHomePresenter.getHomeIndexRevision("1.2", new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                HomeIndexNewEntity homeIndexNewEntity = (HomeIndexNewEntity) entity;
                // The whole entity is saved as JSON under dbModelHeaderName, which is the entry
                // initOthers reads on the next start.
                DBModel.saveOrUpdate(dbModelHeaderName(), new Gson().toJson(entity));
                onSuccessHeader(homeIndexNewEntity);
            }

            @Override
            public void onError(String content) {

            }
        });
    }

    @Override
    public void onError(String content) {

    }

    private void onSuccessHeader(HomeIndexNewEntity mHomeIndexNewEntity) {
        // Only a null entity is guarded; getData() is used below without a check.
        if (mHomeIndexNewEntity == null) {
            return;
        }

        List<HomeIndexNewEntity.DataBean.SlideBean> mAdvEntityList = mHomeIndexNewEntity.getData().getSlide();
        List<ImageBean> myImages = new ArrayList<>();
        List<String> title = new ArrayList<>();
        List<String> mTags = new ArrayList<>();

        // The title, image and tag lists are filled in the same slide order, so index i refers to
        // the same slide in each list and in mAdvEntityList.
        if (mAdvEntityList != null && mAdvEntityList.size() > 0) {
            mHomeNewCbfBanner.setVisibility(View.VISIBLE);
            for (HomeIndexNewEntity.DataBean.SlideBean item : mAdvEntityList) {
                title.add(item.getTitle());
                myImages.add(new ImageBean(item.getTitle(),
                        item.getThumb()));
                mTags.add(item.getTags());
            }
            mHomeNewCbfBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, myImages).setData(title, mTags).startTurning(3000).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The banner's position indexes mAdvEntityList directly, which matches because
                    // the pages were built from that list in the same order.
                    if (System.currentTimeMillis() - mFirstTime > 1000) {
                        HomeIndexNewEntity.DataBean.SlideBean.JumpDataBeanXXXXXX mAdvEntity = mAdvEntityList.get(position).getJumpData();
                        PageJumpUtil.jumpToNextPage(getActivity(), new Gson().toJson(mAdvEntity));
                        mFirstTime = System.currentTimeMillis();
                    }
                }
            });
        } else {
            mHomeNewCbfBanner.setVisibility(View.GONE);
        }

        List<HomeIndexNewEntity.DataBean.IconsBean> system_menu_list = mHomeIndexNewEntity.getData().getIcons();

        // Up to 6 icons use 3 columns, 7 to 8 use 4, and 9 to 10 use 5; with more than 10 the
        // column count is left unchanged. For example, 7 icons give 4 columns and two rows. The
        // height is then recomputed so the grid shows every row inside the list header.
        if (system_menu_list != null) {
            if (system_menu_list.size() > 0) {
                if (system_menu_list.size() <= 6) {
                    mGridView.setNumColumns(3);
                } else if (system_menu_list.size() <= 8) {
                    mGridView.setNumColumns(4);
                } else if (system_menu_list.size() <= 10) {
                    mGridView.setNumColumns(5);
                }
            }
            mAdapter.setList(system_menu_list);
            mAdapter.notifyDataSetChanged();
            UIHelper.setListViewHeightBasedOnChildren(mGridView);
        }

        // Old tea items are removed first, so repeated header refreshes do not stack duplicate
        // rows.
        mTeaLlTeaList.removeAllViews();
        List<HomeIndexNewEntity.DataBean.TeaCateBean> mTeaIndexCetageory = mHomeIndexNewEntity.getData().getTeaCate();
        if (mTeaIndexCetageory != null && mTeaIndexCetageory.size() > 0) {
            mTeaLlTeaLaout.setVisibility(View.VISIBLE);
            mTeaLlTeaList.setVisibility(View.VISIBLE);
            for (HomeIndexNewEntity.DataBean.TeaCateBean teaCateBean : mTeaIndexCetageory) {
                View mInflate = LayoutInflater.from(getActivity()).inflate(R.layout.home_tea_item, null);
                ImageView imageView = (ImageView) mInflate.findViewById(R.id.home_tea_item_iv_picture);
                TextView textView = (TextView) mInflate.findViewById(R.id.home_tea_item_txt_name);
                ImageLoaderUtil.loadNetWorkImage(getActivity(), teaCateBean.getIco(), imageView, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                textView.setText(teaCateBean.getName());
                // A final copy of the name is captured by the click listener, which opens the
                // search screen with it as "Keyword" and a slide-in animation from the right.
                final String typeName = teaCateBean.getName();
                mInflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ZongHeSearchActivity.class);
                        intent.putExtra("Keyword", typeName);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, 0);
                    }
                });
                mTeaLlTeaList.addView(mInflate);
            }
        } else {
            // Only the outer tea layout is hidden, and the inner list is already empty from
            // removeAllViews.
            mTeaLlTeaLaout.setVisibility(View.GONE);
        }

    }

    @Override
    protected View addFooterViewToLayout() {
        return mHomeFragmentNewTxtNoMore;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.home_fragment_revison;
    }

    /**
     * Cache key for the header, kept apart from the "Home" name given to the base class.
     */
    protected String dbModelHeaderName() {
        return "HomeHeader";
    }
}
