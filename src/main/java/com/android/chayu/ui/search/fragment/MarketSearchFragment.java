/*
 * Shows goods search results for one keyword as a two-column grid inside a scroll layout, with a
 * banner header that can be added and a footer that links to the market. bindLayoutId creates the
 * presenter and reads the screen width. bindViewId then uses that width to size the banner,
 * inflates the header and footer, and builds the grid that bindListener wires up. init requests
 * the first page through mIOAuthCallBack, and initLoadMore requests later pages through
 * mListCallBack. onSuccess, the BaseView callback, reads data.banner to place the banner at the
 * top and to keep its jumpData for clicks.
 */
package com.android.chayu.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.SearchPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.market.find.MarketFindListNewAdapter;
import com.android.chayu.ui.listener.OnMultiClickListener;
import com.android.chayu.ui.listener.SearchListener;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.utils.PageJumpUtil;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewFragment;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class MarketSearchFragment extends BaseScrollViewFragment implements BaseView {
    /**
     * Banner height is the screen width times this ratio, truncated to an int; a 1080 px wide
     * screen gives (int) 416.88 = 416 px.
     */
    private static final double BANNER_172_64 = 0.386;  //banner高宽比例

    private SearchPresenter mSearchPresenter;

    private View mHeaderView;
    private View mLoadMoreView;
    private int mScreenWidth;
    private LinearLayout mLlLoadMore;
    private TextView mTvTopTip;
    private TextView mTvBotTip;
    private ImageView mSearchIvBanner;
    private String mKeyWord;
    private JSONObject mJumpData;
    private CustomGridView mCustomGridView;

    /**
     * The "Keyword" key must match the key bindViewId reads back from the arguments.
     */
    public static MarketSearchFragment newInstance(String keyWord) {
        MarketSearchFragment fragment = new MarketSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Keyword", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isOnlyListView() {
        return true;
    }

    @Override
    protected int bindLayoutId() {
        // The presenter is created here so that init and initLoadMore have it. mScreenWidth must
        // be set before bindViewId sizes the banner with it.
        mSearchPresenter = new SearchPresenter(getActivity(), this);
        mScreenWidth = UIHelper.getScreenWidth(getActivity());
        return R.layout.common_scrollview;
    }

    @Override
    protected void bindViewId() {
        Bundle bundle = getArguments();
        // Without arguments mKeyWord stays null, and that null is passed as-is to every search
        // request.
        if (bundle != null) {
            mKeyWord = bundle.getString("Keyword");
        }

        // Inflated with no parent. The header only joins the layout when onSuccess finds a
        // non-empty banner thumb.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_banner, null);
        mSearchIvBanner = (ImageView) mHeaderView.findViewById(R.id.header_banner_img);
        UIHelper.setLayoutParams(mSearchIvBanner, mScreenWidth, (int) (mScreenWidth * BANNER_172_64));

        mLoadMoreView = LayoutInflater.from(getActivity())
                .inflate(R.layout.tea_fragment_new_bot, null);
        mLlLoadMore = (LinearLayout) mLoadMoreView.findViewById(R.id.tea_fragment_new_ll_layout);
        mTvTopTip = (TextView) mLoadMoreView.findViewById(R.id.tea_fragment_new_txt_top_tip);
        mTvTopTip.setText("数据已加载完毕");
        mTvBotTip = (TextView) mLoadMoreView.findViewById(R.id.tea_fragment_new_txt_bot_tip);
        mTvBotTip.setText(Html.fromHtml(
                "更多商品请前往\"<font color='#893E20'><u>市集</u></font>\"浏览"));
        // Built once here so that bindListener and addViewToLayout work on the same grid;
        // getCustomGridView creates a fresh grid on every call.
        mCustomGridView = getCustomGridView();

    }

    @Override
    protected void bindListener() {
        mCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid item is a JSONObject. A missing goods_id is sent as "", not skipped.
                JSONObject obj = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("Id", JSONUtil.get(obj, "goods_id", ""));
                startActivity(intent);
            }
        });

        mLlLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the shared SearchListener singleton, which expects
                // mOnSearchMarketListener to have been assigned before the footer is tapped.
                SearchListener.getInstance().mOnSearchMarketListener.jump();
            }
        });

        mSearchIvBanner.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps do nothing until onSuccess has stored a jumpData object.
                if (mJumpData != null) {
                    PageJumpUtil.jumpToNextPage(getActivity(), mJumpData.toString());
                }
            }
        });
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        return new MarketFindListNewAdapter(getActivity());
    }


    @Override
    public void onError(String result) {
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        // The entity is turned back into JSON with Gson and reparsed as a JSONObject, so that
        // JSONUtil can walk data, then banner, by key.
        Gson gson = new Gson();
        String json = gson.toJson(entity);

        JSONObject data = JSONUtil.getStringToJson(json);

        data = JSONUtil.getJsonObject(data, "data");
        JSONObject object = JSONUtil.getJsonObject(data, "banner");
        // With no banner object, the layout and mJumpData keep whatever an earlier response left.
        if (object != null) {
            String url = JSONUtil.get(object, "thumb", "");
            if (!TextUtils.isEmpty(url)) {
                ImageLoaderUtil.loadRGB8888Image(getActivity(), url, mSearchIvBanner,
                        R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
                //把banner放到最上方
                mLlAllLayout.removeView(mHeaderView);
                // The removeView just above makes a repeated success move the header instead of
                // adding it again. Android rejects adding a view that already has a parent, and
                // index 0 places it above the grid.
                mLlAllLayout.addView(mHeaderView, 0);
            }
            // Stored whenever a banner object exists, even if its thumb was empty and the header
            // was never shown.
            mJumpData = JSONUtil.getJsonObject(object, "jumpData");
        }
    }

    @Override
    protected boolean doLoadMore() {
        return true;
    }

    @Override
    protected void populateData(String json) {
        // Hands the raw page JSON to the list callback unchanged.
        mListCallBack.onSuccess(json);
    }

    @Override
    protected boolean getIsShowLoadMore() {
        return true;
    }

    @Override
    protected void initLoadMore() {
        // The base setup runs first, then the page at the current mPageIndex is requested. Results
        // go to mListCallBack rather than to init's mIOAuthCallBack.
        super.initLoadMore();
        mSearchPresenter.getSearchGoodsData(mKeyWord,
                Integer.toString(mPageIndex),
                Integer.toString(mPageSize),
                mListCallBack);
    }

    @Override
    protected void init() {
        mSearchPresenter.getSearchGoodsData(mKeyWord,
                Integer.toString(mPageIndex),
                Integer.toString(mPageSize),
                mIOAuthCallBack);
    }

    @Override
    protected CustomGridView addViewToLayout() {
        return mCustomGridView;
    }

    /**
     * 添加FooterView
     */
    @Override
    protected View addFooterViewToLayout() {
        return mLoadMoreView;
    }

    @Override
    protected CustomGridView getCustomGridView() {
        CustomGridView customGridView = new CustomGridView(getActivity());
        // Full width with wrapping height, so the grid grows with its rows inside the scroll view.
        customGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        customGridView.setNumColumns(2);
        customGridView.setSelector(R.color.transparent);
        // 10 dp of padding left and right and 5 dp top and bottom, each converted to pixels for
        // the current screen.
        customGridView.setPadding(UIHelper.dip2px(getActivity(), 10), UIHelper.dip2px(getActivity(), 5),
                UIHelper.dip2px(getActivity(), 10), UIHelper.dip2px(getActivity(), 5));
        return customGridView;
    }

}
