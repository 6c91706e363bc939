/*
 * Shows a grid of market goods that can be narrowed by four filter tabs (category, origin, type
 * and sort) under a title bar that slides away while browsing. On start, one presenter request
 * loads the option lists for all four tabs. Each tab click opens or closes a single shared option
 * ListView with that tab's adapter. Picking an option calls one of the initCategoryList methods,
 * which stores that filter, resets paging and requests the list again while keeping the other
 * three filters. Touch and scroll listeners on the grid drive two paired animators that move the
 * header and the list container together, and mShow makes each show or hide run only on a change
 * of state.
 */
package com.android.chayu.ui.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.market.MarketFindCategoryEntity;
import com.android.chayu.mvp.entity.market.MarketFindEntity;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.market.find.MarketFindAttributeListAdapter;
import com.android.chayu.ui.adapter.market.find.MarketFindCategoryListAdapter;
import com.android.chayu.ui.adapter.market.find.MarketFindListNewAdapter;
import com.android.chayu.ui.adapter.market.find.MarketFindProducedListAdapter;
import com.android.chayu.ui.adapter.market.find.MarketFindSortListAdapter;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.search.SearchActivity;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseGridViewActivity;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述：市集发现列表页
 */
public class MarketFindActivity extends BaseGridViewActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    /**
     * Used as the search entry rather than a cart: bindViewId swaps its icon and bindListener
     * opens SearchActivity from it.
     */
    @BindView(R.id.common_btn_cart)
    ImageButton mCommonBtnCart;
    @BindView(R.id.common_txt_cart_num)
    TextView mCommonTxtCartCount;
    @BindView(R.id.common_rl_cart)
    RelativeLayout mCommonRlCart;
    /**
     * One ListView serves all four tabs; onClick swaps its adapter, and it is shown only while
     * mMarketFindLlPullRefresh is hidden, and the other way round.
     */
    @BindView(R.id.market_find_clv_category)
    ListView mMarketFindCategoryList;
    @BindView(R.id.market_find_tv_classify)
    TextView mMarketFindTvClassify;
    @BindView(R.id.market_find_ll_classify)
    LinearLayout mMarketFindLlClassify;
    @BindView(R.id.market_find_tv_produce)
    TextView mMarketFindTvProduce;
    @BindView(R.id.market_find_ll_produce)
    LinearLayout mMarketFindLlProduce;
    @BindView(R.id.market_find_tv_type)
    TextView mMarketFindTvType;
    @BindView(R.id.market_find_ll_type)
    LinearLayout mMarketFindLlType;
    @BindView(R.id.market_find_tv_order)
    TextView mMarketFindTvOrder;
    @BindView(R.id.market_find_ll_order)
    LinearLayout mMarketFindLlOrder;
    /**
     * Holds the goods list; mListAnimator moves it vertically, and it is hidden while a filter
     * panel is open.
     */
    @BindView(R.id.market_find_ll_pull_refresh)
    LinearLayout mMarketFindLlPullRefresh;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    /**
     * Its measured height is how far the header slides up when hidden, so only this title bar
     * leaves the screen and the filter tabs stay.
     */
    @BindView(R.id.common_rl_header)
    RelativeLayout mCommonRlHeader;
    @BindView(R.id.market_find_ll_header)
    LinearLayout mMarketFindLlHeader;


    /**
     * Last tab opened: 1 category, 2 origin, 3 type, 4 sort, and 0 before any click; with
     * isExpanded it decides whether a tap closes the panel or switches it.
     */
    private int mFlag;
    /**
     * Recomputed from the panel's visibility after each tab click and cleared whenever an option
     * is picked.
     */
    private boolean isExpanded = false;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    private MarketPresenter mMarketPresenter;
    private MarketFindCategoryEntity mMarketFindCategoryEntity;

    /**
     * The four filter values are sent on every list request; each is null until its option is
     * picked, so the first request in initList carries all four as null.
     */
    private String mCatid;
    private String mProduceid;
    private String mAttributeid;
    private String mSort;

    /**
     * Filled once the category request succeeds; they stay null if it fails, and then a tab click
     * leaves the panel with whatever adapter it had before.
     */
    private List<MarketFindCategoryEntity.DataBean.CategoryListBean> mCategoryListBeanList;
    private List<MarketFindCategoryEntity.DataBean.ProducedListBean> mProducedListBeanList;
    private List<MarketFindCategoryEntity.DataBean.AttributeListBean> mAttributeListBeanList;
    private List<MarketFindCategoryEntity.DataBean.SortListBean> mSortListBeanList;

    /**
     * Both heights are measured in the first onGlobalLayout; they are 0 before that, so animations
     * started earlier would move nothing.
     */
    private int mMarketFindLlHeaderHeight;
    private int mCommonRlHeaderHeight;
    private ObjectAnimator mHeaderAnimator;
    private ObjectAnimator mListAnimator;

    /**
     * mFirstY is taken at ACTION_DOWN and mCurrentY at ACTION_UP; only their difference against
     * mTouchSlop is used.
     */
    private float mCurrentY;
    private float mFirstY;
    private int mTouchSlop;

    /**
     * Starts true because the header is visible when the screen opens.
     */
    private boolean mShow = true;
    private int mStatus;

    /**
     * Every filter change and the initial load go through here, so all requests carry the current
     * four filters together with the paging values as strings.
     */
    private void getFindListData() {
        mMarketPresenter.getMarketFindList("list", mCatid, mProduceid, mAttributeid, mSort,
                String.valueOf(mPageIndex), String.valueOf(mPageSize), mIOAuthCallBack);
    }


    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.market_find_activity);
        // Must follow setContentView, because binding looks up the views in the inflated layout.
        ButterKnife.bind(this);
        mCommonTxtTitle.setText("发现");
        mMarketPresenter = new MarketPresenter(this, this);
        // Touch slop is the scaled pixel distance a finger must move to count as a drag; it is
        // used as the swipe threshold in the touch listener.
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    @Override
    protected void bindViewId() {
        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.icon_market_search);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);

        // Its share parameters are filled in later by onSuccess.
        mNavBarListPopupWindow = new NavBarListPopupWindow(MarketFindActivity.this,
                mCommonBtnRight, 3);

        //市集类目请求data
        mMarketPresenter.getMarketFindCategoryData(new BaseView() {
            @Override
            public void onSuccess(BaseEntity result) {
                mMarketFindCategoryEntity = (MarketFindCategoryEntity) result;
                mCategoryListBeanList = mMarketFindCategoryEntity.getData().getCategoryList();
                mProducedListBeanList = mMarketFindCategoryEntity.getData().getProducedList();
                mAttributeListBeanList = mMarketFindCategoryEntity.getData().getAttributeList();
                mSortListBeanList = mMarketFindCategoryEntity.getData().getSortList();
            }

            @Override
            public void onError(String result) {
                //do nothing
            }
        });

        mMarketFindLlHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first;
                // measuring and the opening animation then run only once.
                mMarketFindLlHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mMarketFindLlHeaderHeight = mMarketFindLlHeader.getMeasuredHeight();
                mCommonRlHeaderHeight = mCommonRlHeader.getMeasuredHeight();

                // Moves the list container down by the full header height so the grid starts below
                // both the title bar and the tabs.
                startPrlAnim(ANIMATION_START);

            }
        });

    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketFindActivity.this, SearchActivity.class);
                intent.putExtra("Type", 6);
                intent.putExtra("Tag", 1);
                startActivity(intent);
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are JSONObjects; a missing goods_id becomes an empty string and a
                // missing gid becomes the string "0".
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
                String goodsId = JSONUtil.get(jsonObject, "goods_id", "");
                String gid = Integer.toString(JSONUtil.get(jsonObject, "gid", 0));

                Intent intent = new Intent(MarketFindActivity.this, ProductDetailActivity.class);
                intent.putExtra("Id", goodsId);
                intent.putExtra("Gid", gid);
                startActivity(intent);
            }
        });

        // Only the vertical distance between finger down and finger up counts; direction and speed
        // during the move are ignored.
        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mFirstY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //手指下滑超过阈值时显示头部，否则隐藏
                        mCurrentY = event.getY();
                        // Example: with a slop of 16, down at 500 and up at 530 gives 30 and shows
                        // the header; up at 510, or any upward swipe or plain tap, hides it.
                        if (mCurrentY - mFirstY > mTouchSlop) {
                            if (!mShow) {
                                startAnim(ANIMATION_START);
                                startPrlAnim(ANIMATION_START);
                                mShow = true;
                            }
                        } else {
                            if (mShow) {
                                startAnim(ANIMATION_END);
                                startPrlAnim(ANIMATION_END);
                                mShow = false;
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the grid, so scrolling and item clicks still
                // work.
                return false;
            }
        });

        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //do nothing
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    // 滚到顶部时，手动开启显示动画
                    View firstView = mGridView.getChildAt(0);
                    // A partly scrolled first row has a negative top, so only a fully top-aligned
                    // row counts as the top; the null check covers an empty grid with no children.
                    if (null != firstView && firstView.getTop() == 0) {
                        if (!mShow) {
                            startAnim(ANIMATION_START);
                            startPrlAnim(ANIMATION_START);
                            mShow = true;
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initOthers() {

    }

    /**
     * Shared by startAnim and startPrlAnim: START shows the header, END hides it.
     */
    private static final int ANIMATION_START = 0;
    private static final int ANIMATION_END = 1;

    /**
     * A running animation is cancelled first so two animators never fight over translationY; each
     * new one starts from the current offset, which keeps a mid-way reversal smooth.
     */
    private void startAnim(int status) {
        if (mHeaderAnimator != null && mHeaderAnimator.isRunning())
            mHeaderAnimator.cancel();

        if (status == ANIMATION_START) {
            mHeaderAnimator = ObjectAnimator.ofFloat(mMarketFindLlHeader, "translationY", mMarketFindLlHeader.getTranslationY(), 0);
        } else {
            // Only the title bar height is hidden, so the filter tabs below it stay on screen.
            mHeaderAnimator = ObjectAnimator.ofFloat(mMarketFindLlHeader, "translationY", mMarketFindLlHeader.getTranslationY(), -(mCommonRlHeaderHeight));

        }
        mHeaderAnimator.setDuration(200);
        mHeaderAnimator.start();

    }

    private void startPrlAnim(int status) {
        if (mListAnimator != null && mListAnimator.isRunning())
            mListAnimator.cancel();

        if (status == ANIMATION_START) {
            // Showing shifts the list by the whole header height. Hiding moves it up by the same
            // title bar height the header moves, so it stays below the filter bar.
            mListAnimator = ObjectAnimator.ofFloat(mMarketFindLlPullRefresh, "translationY", mMarketFindLlPullRefresh.getTranslationY(), (mMarketFindLlHeaderHeight));
        } else {
            // Example: with a 150 px header and a 50 px title bar, the list rests at 150 when
            // shown and 100 when hidden, while the header rests at 0 and -50.
            mListAnimator = ObjectAnimator.ofFloat(mMarketFindLlPullRefresh, "translationY", mMarketFindLlPullRefresh.getTranslationY(), (mMarketFindLlHeaderHeight - mCommonRlHeaderHeight));

        }
        mListAnimator.setDuration(200);
        mListAnimator.start();
    }

    /**
     * Example: the first tap on category opens the panel and sets mFlag 1; a second tap on
     * category closes it; tapping origin while category is open keeps the panel open, switches the
     * adapter and deselects category.
     */
    @OnClick({R.id.market_find_ll_classify, R.id.market_find_ll_produce, R.id.market_find_ll_order,
            R.id.market_find_ll_type})
    public void onClick(View view) {
        switch (view.getId()) {
            //分类
            case R.id.market_find_ll_classify:
                if (isExpanded && mFlag == 1) {
                    mMarketFindCategoryList.setVisibility(View.GONE);
                    mMarketFindLlPullRefresh.setVisibility(View.VISIBLE);
                    setNotSelectorStatus(mMarketFindTvClassify);
                } else {
                    mMarketFindCategoryList.setVisibility(View.VISIBLE);
                    mMarketFindLlPullRefresh.setVisibility(View.GONE);
                    setSelectedStatus(mMarketFindTvClassify);
                }

                mFlag = 1;

                //排序selector
                setNotSelectorStatus(mMarketFindTvOrder);
                //产地selector
                setNotSelectorStatus(mMarketFindTvProduce);
                //选型selector
                setNotSelectorStatus(mMarketFindTvType);


                // Read back from the view, so the flag matches the panel whether this click opened
                // it or closed it.
                isExpanded = mMarketFindCategoryList.getVisibility() == View.VISIBLE;

                // The adapter is rebuilt on every tab click, even one that closes the panel; with
                // no data loaded, the panel keeps its previous adapter.
                if (mCategoryListBeanList != null && mCategoryListBeanList.size() > 0)
                    mMarketFindCategoryList.setAdapter(new MarketFindCategoryListAdapter(MarketFindActivity.this, mCategoryListBeanList));

                break;

            //产地
            case R.id.market_find_ll_produce:
                if (isExpanded && mFlag == 2) {
                    mMarketFindCategoryList.setVisibility(View.GONE);
                    mMarketFindLlPullRefresh.setVisibility(View.VISIBLE);
                    setNotSelectorStatus(mMarketFindTvProduce);
                } else {
                    mMarketFindCategoryList.setVisibility(View.VISIBLE);
                    mMarketFindLlPullRefresh.setVisibility(View.GONE);
                    setSelectedStatus(mMarketFindTvProduce);
                }

                mFlag = 2;

                //分类selector
                setNotSelectorStatus(mMarketFindTvClassify);
                //排序selector
                setNotSelectorStatus(mMarketFindTvOrder);
                //选型selector
                setNotSelectorStatus(mMarketFindTvType);


                isExpanded = mMarketFindCategoryList.getVisibility() == View.VISIBLE;

                if (mProducedListBeanList != null && mProducedListBeanList.size() > 0)
                    mMarketFindCategoryList.setAdapter(new MarketFindProducedListAdapter(MarketFindActivity.this, mProducedListBeanList));

                break;

            //选型
            case R.id.market_find_ll_type:
                if (isExpanded && mFlag == 3) {
                    mMarketFindCategoryList.setVisibility(View.GONE);
                    mMarketFindLlPullRefresh.setVisibility(View.VISIBLE);
                    setNotSelectorStatus(mMarketFindTvType);
                } else {
                    mMarketFindCategoryList.setVisibility(View.VISIBLE);
                    mMarketFindLlPullRefresh.setVisibility(View.GONE);
                    setSelectedStatus(mMarketFindTvType);
                }

                mFlag = 3;

                //分类selector
                setNotSelectorStatus(mMarketFindTvClassify);
                //排序selector
                setNotSelectorStatus(mMarketFindTvOrder);
                //产地selector
                setNotSelectorStatus(mMarketFindTvProduce);


                isExpanded = mMarketFindCategoryList.getVisibility() == View.VISIBLE;

                if (mAttributeListBeanList != null && mAttributeListBeanList.size() > 0)
                    mMarketFindCategoryList.setAdapter(new MarketFindAttributeListAdapter(MarketFindActivity.this, mAttributeListBeanList));

                break;

            //排序
            case R.id.market_find_ll_order:
                if (isExpanded && mFlag == 4) {
                    mMarketFindCategoryList.setVisibility(View.GONE);
                    mMarketFindLlPullRefresh.setVisibility(View.VISIBLE);
                    setNotSelectorStatus(mMarketFindTvOrder);
                } else {
                    mMarketFindCategoryList.setVisibility(View.VISIBLE);
                    mMarketFindLlPullRefresh.setVisibility(View.GONE);
                    setSelectedStatus(mMarketFindTvOrder);
                }

                mFlag = 4;

                //分类selector
                setNotSelectorStatus(mMarketFindTvClassify);
                //产地selector
                setNotSelectorStatus(mMarketFindTvProduce);
                //选型selector
                setNotSelectorStatus(mMarketFindTvType);


                isExpanded = mMarketFindCategoryList.getVisibility() == View.VISIBLE;

                if (mSortListBeanList != null && mSortListBeanList.size() > 0)
                    mMarketFindCategoryList.setAdapter(new MarketFindSortListAdapter(MarketFindActivity.this, mSortListBeanList));

                break;

            default:
                break;
        }
    }

    //点击分类对应选项后列表的数据刷新
    public void initCategoryList(String catid, String name) {
        mCatid = catid;

        //分类
        mMarketFindTvClassify.setText(name);

        //数据加载
        //重置分页数据
        mPageIndex = mBaseApplication.getFirstPageIndex();

        getFindListData();

        // Closes the panel directly instead of going through onClick, so a later tab tap opens it
        // again.
        isExpanded = false;
        mMarketFindCategoryList.setVisibility(View.GONE);
        mMarketFindLlPullRefresh.setVisibility(View.VISIBLE);
        setNotSelectorStatus(mMarketFindTvClassify);

    }

    //点击产地对应选项后列表的数据刷新
    public void initCategoryListFromProduced(String produceid, String name) {

        // Same flow as initCategoryList, for the origin filter.
        mProduceid = produceid;

        //产地
        mMarketFindTvProduce.setText(name);

        //数据加载
        //重置分页数据
        mPageIndex = mBaseApplication.getFirstPageIndex();

        getFindListData();

        isExpanded = false;
        mMarketFindCategoryList.setVisibility(View.GONE);
        mMarketFindLlPullRefresh.setVisibility(View.VISIBLE);
        setNotSelectorStatus(mMarketFindTvProduce);

    }


    //点击选型对应选项后列表的数据刷新
    public void initCategoryListFromAttribute(String attributeid, String name) {

        // Same flow as initCategoryList, for the type filter.
        mAttributeid = attributeid;

        //选型
        mMarketFindTvType.setText(name);

        //数据加载
        //重置分页数据
        mPageIndex = mBaseApplication.getFirstPageIndex();

        getFindListData();

        isExpanded = false;
        mMarketFindCategoryList.setVisibility(View.GONE);
        mMarketFindLlPullRefresh.setVisibility(View.VISIBLE);
        setNotSelectorStatus(mMarketFindTvType);

    }

    //点击排序对应选项后列表的数据刷新
    public void initCategoryListFromSort(String sort, String name) {

        // Same flow as initCategoryList, for the sort value.
        mSort = sort;
        //排序
        mMarketFindTvOrder.setText("排序");

        //数据加载
        //重置分页数据
        mPageIndex = mBaseApplication.getFirstPageIndex();

        getFindListData();

        isExpanded = false;
        mMarketFindCategoryList.setVisibility(View.GONE);
        mMarketFindLlPullRefresh.setVisibility(View.VISIBLE);
        setNotSelectorStatus(mMarketFindTvOrder);


    }


    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first; without them the arrow icon would not be drawn.
     */
    private void setNotSelectorStatus(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.sl_sj);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Same as setNotSelectorStatus but with the highlighted icon and colour, marking the tab whose
     * panel is open.
     */
    private void setSelectedStatus(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.sl_sj_hover);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setTextColor(Color.parseColor("#893E20"));
    }


    @Override
    protected void onDestroy() {
        // The presenter is created in bindLayoutId; the null check covers teardown before that
        // point.
        if (mMarketPresenter != null)
            mMarketPresenter.detachView();

        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // Name under which this screen is reported for analytics.
        return "市集发现页";
    }

    @Override
    protected BaseJsonAdapter getBaseJsonAdapter() {
        // Adapter that renders the goods grid.
        return new MarketFindListNewAdapter(MarketFindActivity.this);
    }

    @Override
    protected void initList() {
        // Initial load, made before the user has picked any filter.
        getFindListData();
    }

    @Override
    public void onSuccess(BaseEntity result) {
        // Only the share block is read here; it sets what the popup from the right-hand button
        // will share.
        MarketFindEntity marketFindEntity = (MarketFindEntity) result;
        MarketFindEntity.DataBean.ShareBean shareBean = marketFindEntity.getData().getShare();
        mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());
    }

    @Override
    public void onError(String result) {

    }
}
