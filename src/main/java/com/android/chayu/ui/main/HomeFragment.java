/*
 * Shows a home screen inside a scroll-view base fragment. It inflates a separate content view,
 * binds its fields to views in that tree, fills a category grid, and sends taps to other screens
 * through CommonToNextActivityUtil using a type code plus Id/Url pairs. bindViewId relies on
 * bindLayoutId having run first, because the grid adapter is created there. init asks the
 * presenter for the home index through the base class's callback. The banner pages automatically
 * only between onResume and onPause.
 */
package com.android.chayu.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.home.HomeIndexEntity;
import com.android.chayu.mvp.presenter.HomePresenter;
import com.android.chayu.ui.adapter.CategoryAdapter;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.ScrollListenerHorizontalScrollView;
import com.android.common.base.BaseScrollViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.ConvenientBannerFrame;

public class HomeFragment extends BaseScrollViewFragment {
    @BindView(R.id.home_cbf_banner)
    ConvenientBannerFrame mHomeCbfBanner;
    @BindView(R.id.home_gv_list)
    GridView mHomeGvList;
    @BindView(R.id.home_ll_tea_list)
    LinearLayout mHomeLlTeaList;
    @BindView(R.id.home_rl_market_more)
    RelativeLayout mHomeRlMarketMore;
    @BindView(R.id.home_ll_market_list)
    LinearLayout mHomeLlMarketList;
    @BindView(R.id.home_slhs_market)
    ScrollListenerHorizontalScrollView mHomeSlhsMarket;
    @BindView(R.id.home_rl_topic_more)
    RelativeLayout mHomeRlTopicMore;
    @BindView(R.id.home_ll_topic_list)
    LinearLayout mHomeLlTopicList;
    @BindView(R.id.home_slhs_topic)
    ScrollListenerHorizontalScrollView mHomeSlhsTopic;
    @BindView(R.id.home_rl_artic_more)
    RelativeLayout mHomeRlArticMore;
    @BindView(R.id.home_ll_article_list)
    LinearLayout mHomeLlArticleList;
    @BindView(R.id.home_slhs_article)
    ScrollListenerHorizontalScrollView mHomeSlhsArticle;
    private View mVHome;
    private HomePresenter mHomePresenter;
    private CategoryAdapter mAdapter;
    private int mScreenWidth;

    @Override
    protected String dbModelName() {
        // Name handed to the base class; HomeFragmentRevision returns the same value.
        return "Home";
    }

    @Override
    protected void init() {
        // The request carries the base class's callback mIOAuthCallBack, because the presenter
        // below is built without a view.
        mHomePresenter.getHomeIndex(mIOAuthCallBack);
    }

    @Override
    protected int bindLayoutId() {
        mScreenWidth = UIHelper.getScreenWidth(getActivity());
        // A null view is passed, so nothing here is attached as the presenter's view.
        mHomePresenter = new HomePresenter(getActivity(), null);
        mAdapter = new CategoryAdapter(getActivity());
        return R.layout.home_layout;
    }

    @Override
    protected void bindViewId() {
        // Inflated with no parent, and kept apart from the layout id returned by bindLayoutId;
        // addViewToLayout later hands this same view to the base class.
        mVHome = getActivity().getLayoutInflater().inflate(R.layout.home, null);
        // Binding against mVHome means every @BindView field resolves inside this inflated tree,
        // not the fragment's own root.
        ButterKnife.bind(this, mVHome);
        mHomeGvList.setAdapter(mAdapter);
    }

    @Override
    protected void bindListener() {
        mHomeGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the grid adapter to hold IconsBean items. A jump of type 1003
                // with id 42 becomes type "1003" and {{"Id","42"},{"Url",url}}.
                HomeIndexEntity.DataBean.IconsBean item = (HomeIndexEntity.DataBean.IconsBean) parent.getItemAtPosition(position);
                String url = item.getJumpData().getUrl();
                String type = Integer.toString(item.getJumpData().getType());
                String id1 = Integer.toString(item.getJumpData().getId());
                String lev = item.getTitle();
                String[][] paraList = new String[][]{{"Id", id1}, {"Url", url}};
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), type, paraList);
            }
        });
    }

    @Override
    protected View addViewToLayout() {
        return mVHome;
    }

    @Override
    public void populateData(String data) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Turns a page every 3000 ms while the fragment is visible; onPause stops it again.
        mHomeCbfBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHomeCbfBanner.stopTurning();
    }


    @OnClick({R.id.home_rl_artic_more, R.id.home_rl_market_more, R.id.home_rl_topic_more})
    public void onClick(View view) {
        // The "more" rows pass an empty Id and Url, so only the type code picks the screen:
        // articles 1005, market 1003, topics 1004.
        String[][] paraList = new String[][]{{"Id", ""}, {"Url", ""}};
        switch (view.getId()) {
            case R.id.home_rl_artic_more:
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), "1005", paraList);
                break;
            case R.id.home_rl_market_more:
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), "1003", paraList);
                break;
            case R.id.home_rl_topic_more:
                CommonToNextActivityUtil.gotoNextActivity(getActivity(), "1004", paraList);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where the presenter was never created.
        if (mHomePresenter != null) {
            mHomePresenter.detachView();
        }
    }
}
