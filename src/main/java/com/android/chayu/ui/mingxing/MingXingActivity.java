/*
 * Shows a four-tab browsing screen whose tab is held in flag: 1 lists 明星 sellers, 2 藏品, 3 作品 and 4
 * 合集. init requests the first page of the current tab, and populateData parses a response with the
 * same flag to build the list adapter and the category and letter pickers. For 明星 and 合集 the parse
 * step installs a JSON adapter and sends a second request through mListCallBack. For 藏品 and 作品 the
 * rows are parsed here, and later pages are appended. A full-screen popup offers a category list
 * or a surname-letter grid; its clicks update mCatId and mLetter, reload page one and scroll the
 * list back under the header.
 */
package com.android.chayu.ui.mingxing;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketMasterEntity;
import com.android.chayu.mvp.entity.mingxing.CangPinListEntity;
import com.android.chayu.mvp.entity.mingxing.HeJiListEntity;
import com.android.chayu.mvp.entity.mingxing.ZuoPinListEntity;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.mvp.presenter.MingXingPresenter;
import com.android.chayu.ui.adapter.mingxing.CangPinAllTypeLvCategoryAdpter;
import com.android.chayu.ui.adapter.mingxing.CangPinListAdapter;
import com.android.chayu.ui.adapter.mingxing.HeJiListAdapter;
import com.android.chayu.ui.adapter.mingxing.MingXingCategoryListAdapter;
import com.android.chayu.ui.adapter.mingxing.MingXingLetterAdapter;
import com.android.chayu.ui.adapter.mingxing.MingXingListAdapter;
import com.android.chayu.ui.adapter.mingxing.ZuoPinAllTypeLvCategoryAdapter;
import com.android.chayu.ui.adapter.mingxing.ZuoPinListAdapter;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.AutoRadioGroup;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * 明星活动
 */
public class MingXingActivity extends BaseScrollViewActivity {

    /**
     * Title-bar and scroll views that ButterKnife fills in bindLayoutId; they are null until
     * setContentView and ButterKnife.bind have run.
     */
    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.common_btn_cart)
    ImageButton mCommonBtnCart;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_txt_cart_num)
    TextView mCommonTxtCartCount;
    @BindView(R.id.mingxing_layout)
    LinearLayout mMingxingLayout;
    @BindView(R.id.refresh_scroll)
    PullableScrollView mPullableScrollView;
    @BindView(R.id.common_rl_cart)
    RelativeLayout mCommonRlCart;
    /**
     * Views inside the list header, looked up by initHeaderView from the inflated
     * mingxing_activity_header layout before that header is added to mCustomListView.
     */
    private View mHeaderView;
    private RadioButton mMingXingHeaderRbCangPin;
    private RadioButton mMingXingHeaderRbZuoPin;
    private RadioButton mMingXingHeaderRbHeJi;
    private RadioButton mMingxingHeaderRbMingXing;
    private AutoRadioGroup mMingXingHeaderGroup;
    private AutoLinearLayout mTuiJianLl;
    private AutoLinearLayout mAllTypeLl;
    private TextView mTuiJianTxt;
    private TextView mAllTypeTxt;
    private AutoLinearLayout mChange;
    /**
     * Category filter sent with every 藏品, 作品 and 明星 request. It is set by initCategoryList and
     * cleared on tab changes, on the 推荐 clicks and on the popup's 全部 click.
     */
    private String mCatId = "";
    /**
     * Surname-letter filter, used only by the 明星 getMarketSeller calls. The letter grid sets it,
     * and tab changes and the popup's 全部 click clear it.
     */
    private String mLetter = "";
    private int flag = 1;//1代表明星 2代表藏品 3代表作品 4代表合集
    private ListView mMingxingAllTypeLvCategory;
    private GridView mMingxingNameGvCategory;
    /**
     * Letters from the latest 明星 response. The grid click handler reads it by position but treats
     * position 0 as "全部" without reading that entry.
     */
    private List<String> mLetterList;

    private MingXingPresenter mMingXingPresenter;
    private MarketPresenter mMarketPresenter;
    /**
     * Root of the inflated mingxing_list layout; addViewToLayout hands it to the base class, and
     * it holds mCustomListView.
     */
    private View mMingXingList;
    private CustomListView mCustomListView;
    private ImageView mMingXingHeaderBanner;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    /**
     * Full-screen category popup built by initAllTypePopupWindow; that method also fills the
     * popup's child views below and mMingxingAllTypeLvCategory and mMingxingNameGvCategory above.
     */
    private PopupWindow mPopupWindow;
    private LinearLayout mMingxingNameLlCategoty;
    private LinearLayout mMingxingAllTypeLlTuijian;
    private TextView mMingxingAllTypeTvTuijian;
    private LinearLayout mMingxingAllTypeLlAllType;
    private TextView mMingxingAllTypeTvAllType;
    /**
     * Record which panel of the popup is visible (letter grid or category list), so a second click
     * on the same popup header dismisses it instead of switching panels.
     */
    private boolean mIsShowLetter = false;
    private boolean mIsShowAllType = false;
    /**
     * Non-null once the first non-empty page of that tab has been parsed; initZuoPin and
     * initCangPin use this together with mPageIndex to choose between appending and replacing
     * rows.
     */
    private CangPinListAdapter mCangPinListAdapter;
    private ZuoPinListAdapter mZuoPinListAdapter;
    /** The rows the two adapters show; later pages are added to them. */
    private List<CangPinListEntity.DataBean.ListBean> mCangPinList;
    private List<ZuoPinListEntity.DataBean.ListBean> mZuoPinList;

    private LinearLayout mMingxingHeaderLlLayout;
    /**
     * Measured height of the header's layout block, captured once by the global-layout listener.
     * It is the scroll offset used to bring the list back under the header; until that first
     * layout it stays 0, which scrolls to the top.
     */
    private int mMingxingHeaderLlLayoutheight;

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored count with default 0. For example, 3 shows the badge with "3", while 0
        // or a negative value hides it.
        int number = (int) SharedPreferencesUtils.getParameter(MingXingActivity.this, "ShoppingCartNumber", 0);
        if (number > 0) {
            mCommonTxtCartCount.setVisibility(View.VISIBLE);
            mCommonTxtCartCount.setText(String.valueOf(number));
        } else {
            mCommonTxtCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        switch (flag) {
            case 1:
                getMingXingList();
                break;
            case 2:
                getCangPinList();
                break;
            case 3:
                getZuoPinList();
                break;
            case 4:
                getHeJiList();
                break;
        }
    }

    /*合集列表*/
    private void getHeJiList() {
        // Each of these getters resets mPageIndex to the first page before requesting. Because of
        // that reset, the parse step treats the next response as a fresh first page instead of
        // appending it.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mMingXingPresenter.getHeJiData(mPageIndex, mPageSize, 11, mIOAuthCallBack);
    }

    /**
     * 作品列表
     */
    private void getZuoPinList() {
        // Resetting mPageIndex makes initZuoPin build a new adapter for the response instead of
        // adding it to mZuoPinList.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mMingXingPresenter.getZuoPinData(mCatId, mPageIndex, mPageSize, mIOAuthCallBack);
    }

    /**
     * 藏品列表
     */
    private void getCangPinList() {
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mMingXingPresenter.getCangPinData(mCatId, mPageIndex, mPageSize, mIOAuthCallBack);
    }

    /**
     * 明星列表
     */
    private void getMingXingList() {
        mPageIndex = mBaseApplication.getFirstPageIndex();
        // The 明星 request carries both filters, mCatId and mLetter, along with the page position.
        mMarketPresenter.getMarketSeller(mPageIndex, mPageSize, "11", "", mCatId, mLetter, mIOAuthCallBack);

    }

    @Override
    protected void populateData(String data) {
        switch (flag) {
            case 1:
                initMingXing(data);
                break;
            case 2:
                initCangPin(data);
                break;
            case 3:
                initZuoPin(data);
                break;
            case 4:
                initHeJi(data);
                break;
        }
    }

    /**
     * Needs a parsed, non-null entity whose status is true. Every call installs a new
     * HeJiListAdapter and then requests the current page again through mListCallBack to fill it;
     * the parsed body is used only for its status.
     */
    private void initHeJi(String data) {
        Gson gson = new Gson();
        HeJiListEntity heJiListEntity = gson.fromJson(data, HeJiListEntity.class);
        if (heJiListEntity != null) {
            if (heJiListEntity.isStatus()) {
                mBaseJsonAdapter = new HeJiListAdapter(this);
                mCustomListView.setAdapter(mBaseJsonAdapter);
                mMingXingPresenter.getHeJiData(mPageIndex, mPageSize, 11, mListCallBack);

            }
        }
    }

    /**
     * Parses a 作品 page. A non-empty list either replaces the shown rows (first page, or no adapter
     * yet) or is appended (later page), and then mPageIndex advances. An empty or null list leaves
     * the adapter, the rows and mPageIndex unchanged.
     */
    private void initZuoPin(String data) {
        Gson gson = new Gson();
        ZuoPinListEntity zuoPinListEntity = gson.fromJson(data, ZuoPinListEntity.class);
        List<ZuoPinListEntity.DataBean.ListBean> zuoPinListEntities;
        zuoPinListEntities = zuoPinListEntity.getData().getList();
        if (zuoPinListEntities != null) {
            if (zuoPinListEntities.size() > 0) {
                // A later page is added below the rows already shown.
                if (mPageIndex > mBaseApplication.getFirstPageIndex() && mZuoPinListAdapter != null) {
                    mZuoPinList.addAll(zuoPinListEntities);
                } else {
                    // The adapter wraps the response list itself through mZuoPinList, so a later
                    // addAll on mZuoPinList shows up after notifyDataSetChanged.
                    mZuoPinListAdapter = new ZuoPinListAdapter(this, mZuoPinList = zuoPinListEntities);
                    mCustomListView.setAdapter(mZuoPinListAdapter);
                }
                mZuoPinListAdapter.notifyDataSetChanged();
                // Traced with first page index F: getZuoPinList sends F, the response arrives with
                // mPageIndex == F and so replaces the rows, and mPageIndex becomes F+1. A
                // load-more response then arrives with F+1 > F and is appended, leaving F+2.
                mPageIndex++;
            }
        }
        // The category picker gets a new adapter on every response with a non-empty category list;
        // an empty list keeps the previous one.
        List<ZuoPinListEntity.DataBean.CategortListBean> categortList = zuoPinListEntity.getData().getCategortList();
        if (categortList != null) {
            if (categortList.size() > 0) {
                ZuoPinAllTypeLvCategoryAdapter zuoPinAllTypeLvCategoryAdapter
                        = new ZuoPinAllTypeLvCategoryAdapter(this, categortList);
                mMingxingAllTypeLvCategory.setAdapter(zuoPinAllTypeLvCategoryAdapter);
            }
        }
    }

    /**
     * Same replace-or-append flow as initZuoPin, using mCangPinList and mCangPinListAdapter.
     */
    private void initCangPin(String data) {
        Gson gson = new Gson();
        CangPinListEntity cangPinListEntity = gson.fromJson(data, CangPinListEntity.class);
        List<CangPinListEntity.DataBean.ListBean> list = cangPinListEntity.getData().getList();
        if (list != null) {
            if (list.size() > 0) {
                if (mPageIndex > mBaseApplication.getFirstPageIndex() && mCangPinListAdapter != null) {
                    mCangPinList.addAll(list);
                } else {
                    // As with 作品, mCangPinList and the adapter share one list instance, so
                    // appended pages appear in the adapter.
                    mCangPinListAdapter = new CangPinListAdapter(this, mCangPinList = list);
                    mCustomListView.setAdapter(mCangPinListAdapter);
                }
                mCangPinListAdapter.notifyDataSetChanged();
                mPageIndex++;
            }
        }
        List<CangPinListEntity.DataBean.CategortListBean> categortList = cangPinListEntity.getData().getCategortList();
        if (categortList != null) {
            if (categortList.size() > 0) {
                CangPinAllTypeLvCategoryAdpter cangPinAllTypeLvCategoryAdpter = new CangPinAllTypeLvCategoryAdpter(this, categortList);
                mMingxingAllTypeLvCategory.setAdapter(cangPinAllTypeLvCategoryAdpter);
                cangPinAllTypeLvCategoryAdpter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Parses the 明星 response. It sets the share data and banner, installs a fresh
     * MingXingListAdapter, and sends a list request through mListCallBack with the current page,
     * category and letter. It also rebuilds the letter grid and category list when they are
     * non-empty.
     */
    private void initMingXing(String data) {
        Gson gson = new Gson();
        MarketMasterEntity masterEntity = gson.fromJson(data, MarketMasterEntity.class);
        MarketMasterEntity.DataBean.ShareBean mShare = masterEntity.getData().getShare();
        // The share fields from the response go to the title-bar popup, which receives them
        // through setShareParameter.
        mNavBarListPopupWindow.setShareParameter(mShare.getThumb(), mShare.getTitle(),
                mShare.getDesc(), mShare.getUrl());
        ImageLoaderUtil.loadNetWorkImage(MingXingActivity.this, masterEntity.getData().getBanner_thumb(), mMingXingHeaderBanner, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
        mBaseJsonAdapter = new MingXingListAdapter(this);
        mCustomListView.setAdapter(mBaseJsonAdapter);
        // A second request, this time through mListCallBack, at the page index init reset to the
        // first page; its rows go into the new adapter.
        mMarketPresenter.getMarketSeller(mPageIndex, mPageSize, "11", "", mCatId, mLetter, mListCallBack);
        // Replaced on every 明星 response, null included; the letter grid click reads this field, so
        // it indexes the latest list.
        mLetterList = masterEntity.getData().getLetterList();
        if (mLetterList != null) {
            if (mLetterList.size() > 0) {
                MingXingLetterAdapter mingXingLetterAdapter = new MingXingLetterAdapter(this, mLetterList);
                mMingxingNameGvCategory.setAdapter(mingXingLetterAdapter);
                mingXingLetterAdapter.notifyDataSetChanged();
            }
        }
        List<MarketMasterEntity.DataBean.CategoryListBean> categoryList = masterEntity.getData().getCategoryList();
        if (categoryList != null) {
            if (categoryList.size() > 0) {
                MingXingCategoryListAdapter mingXingCategoryListAdapter = new MingXingCategoryListAdapter(this, categoryList);
                mMingxingAllTypeLvCategory.setAdapter(mingXingCategoryListAdapter);
                mingXingCategoryListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected View addViewToLayout() {
        // Returns the list layout inflated in bindViewId; it is null if this runs before
        // bindViewId.
        return mMingXingList;
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mMingXingPresenter = new MingXingPresenter(this, null);
        mMarketPresenter = new MarketPresenter(this, null);
        setContentView(R.layout.mingxing_activity);
        ButterKnife.bind(this);
        // Turns on load-more paging, which the base class uses to call initLoadMore.
        mIsShowLoadMore = true;
    }

    @Override
    protected void bindViewId() {
        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.gouwuche);
        mCommonTxtTitle.setText("茗星");
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        // Inflated without a parent; the base class places it through addViewToLayout.
        mMingXingList = LayoutInflater.from(this).inflate(R.layout.mingxing_list, null);
        mCustomListView = (CustomListView) mMingXingList.findViewById(R.id.mingxing_list_lv);
        initHeaderView();
        mCustomListView.addHeaderView(mHeaderView);
        // Overflow menu anchored on the right title button; initMingXing later gives it share
        // data.
        mNavBarListPopupWindow = new NavBarListPopupWindow(MingXingActivity.this, mCommonBtnRight, 3);
        initAllTypePopupWindow();
    }

    /**
     * 头视图
     */
    private void initHeaderView() {
        // Inflates the header shown above the list rows and keeps references to the tab group,
        // banner and the two filter labels with their containers.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.mingxing_activity_header, null);
        mMingXingHeaderBanner = (ImageView) mHeaderView.findViewById(R.id.mingxing_header_banner_img);
        mMingXingHeaderGroup = (AutoRadioGroup) mHeaderView.findViewById(R.id.mingxing_header_group);
        mMingxingHeaderRbMingXing = (RadioButton) mHeaderView.findViewById(R.id.mingxing_header_mingxing);
        mMingXingHeaderRbCangPin = (RadioButton) mHeaderView.findViewById(R.id.mingxing_header_cangpin);
        mMingXingHeaderRbZuoPin = (RadioButton) mHeaderView.findViewById(R.id.mingxing_header_zuopin);
        mMingXingHeaderRbHeJi = (RadioButton) mHeaderView.findViewById(R.id.mingxing_header_heji);
        mMingxingHeaderLlLayout = (AutoLinearLayout) mHeaderView.findViewById(R.id.mingxing_header_ll_layout);
        mTuiJianLl = (AutoLinearLayout) mHeaderView.findViewById(R.id.mingxing_header_ll_tuijian);
        mAllTypeLl = (AutoLinearLayout) mHeaderView.findViewById(R.id.mingxing_header_ll_all_type);
        mTuiJianTxt = (TextView) mHeaderView.findViewById(R.id.mingxing_header_tv_tuijian);
        mAllTypeTxt = (TextView) mHeaderView.findViewById(R.id.mingxing_header_tv_all_type);
        mChange = (AutoLinearLayout) mHeaderView.findViewById(R.id.mingxing_header_ll_change);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MingXingActivity.this, ShoppingCartActivity.class));
            }
        });
        mMingXingHeaderGroup.setOnCheckedChangeListener(new MyCheckedChangeListener());
        // The header height is known only after layout, so it is read in the first global-layout
        // pass.
        mMingxingHeaderLlLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the measurement happen once; without it, the
                // callback would fire on every layout pass.
                mMingxingHeaderLlLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mMingxingHeaderLlLayoutheight = mMingxingHeaderLlLayout.getMeasuredHeight();
            }
        });
        //推荐点击
        mTuiJianLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's left filter. For 明星 it opens the popup on the letter grid. For 藏品
                // and 作品 it clears the category and reloads page one without opening the popup. 合集
                // has no case.
                switch (flag) {
                    case 1://明星
                        mIsShowLetter = true;
                        mPopupWindow.showAsDropDown(mCommonBtnBack);
                        mMingxingNameLlCategoty.setVisibility(View.VISIBLE);
                        mMingxingAllTypeLvCategory.setVisibility(View.GONE);
                        setSelectedStatus(mTuiJianTxt);
                        setSelectedStatus(mMingxingAllTypeTvTuijian);
                        setNotSelectorStatus(mMingxingAllTypeTvAllType);
                        mMingxingAllTypeTvAllType.setTextColor(Color.parseColor("#333333"));
                        mMingxingAllTypeTvTuijian.setTextColor(Color.parseColor("#893E20"));
                        break;

                    case 2://藏品
                        mMingxingNameLlCategoty.setVisibility(View.GONE);
                        mMingxingAllTypeLvCategory.setVisibility(View.VISIBLE);
                        // Clearing mCatId before getCangPinList makes the reload unfiltered.
                        mCatId = "";
                        getCangPinList();
                        if (mCangPinListAdapter != null) {
                            mCangPinListAdapter.notifyDataSetChanged();
                        }
                        mAllTypeTxt.setText("全部藏品");
                        setEmptySelectorStatus(mTuiJianTxt);
                        break;
                    case 3://作品
                        mMingxingNameLlCategoty.setVisibility(View.GONE);
                        mMingxingAllTypeLvCategory.setVisibility(View.VISIBLE);
                        mCatId = "";
                        getZuoPinList();
                        if (mZuoPinListAdapter != null) {
                            mZuoPinListAdapter.notifyDataSetChanged();
                        }
                        mAllTypeTxt.setText("全部作品");

                        setEmptySelectorStatus(mTuiJianTxt);
                        break;
                }
                // Runs for every flag after the switch, marking the right filter as unselected and
                // the left one as active.
                setNotSelectorStatus(mAllTypeTxt);
                mAllTypeTxt.setTextColor(Color.parseColor("#333333"));
                mTuiJianTxt.setTextColor(Color.parseColor("#893E20"));
            }
        });
        //全部类型点击
        mAllTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the popup as showing the category panel, so the popup's own 全部 header
                // click can later tell it should dismiss.
                mIsShowAllType = true;
                switch (flag) {
                    case 1://明星
                        mMingxingAllTypeTvAllType.setText("按品类");
                        mMingxingAllTypeTvTuijian.setText("按姓氏");
                        setNotSelectorStatus(mMingxingAllTypeTvTuijian);
                        break;
                    case 2://藏品
                        setEmptySelectorStatus(mMingxingAllTypeTvTuijian);
                        mMingxingAllTypeTvAllType.setText("全部藏品");
                        mMingxingAllTypeTvTuijian.setText("推荐");
                        break;
                    case 3://作品
                        setEmptySelectorStatus(mMingxingAllTypeTvTuijian);
                        mMingxingAllTypeTvAllType.setText("全部作品");
                        mMingxingAllTypeTvTuijian.setText("推荐");
                        break;
                }
                // The popup always opens on the category list, whatever the tab, and the popup's
                // header labels are first renamed to match the tab.
                mMingxingAllTypeLvCategory.setVisibility(View.VISIBLE);
                mMingxingNameLlCategoty.setVisibility(View.GONE);
                setSelectedStatus(mMingxingAllTypeTvAllType);
                mMingxingAllTypeTvAllType.setTextColor(Color.parseColor("#893E20"));
                mMingxingAllTypeTvTuijian.setTextColor(Color.parseColor("#333333"));
                mPopupWindow.showAsDropDown(mCommonBtnBack);
                mAllTypeTxt.setTextColor(Color.parseColor("#893E20"));
                mTuiJianTxt.setTextColor(Color.parseColor("#333333"));

            }
        });
        //所有的推荐点击
        mMingxingAllTypeLlTuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup's left header. For 明星 it dismisses if the letter grid is already
                // showing, or switches to it otherwise. For 藏品 and 作品 it reloads page one with no
                // category, scrolls to the header and closes.
                mCatId = "";
                switch (flag) {
                    case 1://明星
                        // A second click while the letter grid is visible closes the popup.
                        if (mIsShowLetter) {
                            mPopupWindow.dismiss();
                            mIsShowLetter = false;
                        } else {
                            mMingxingNameLlCategoty.setVisibility(View.VISIBLE);
                            mMingxingAllTypeLvCategory.setVisibility(View.GONE);
                            setSelectedStatus(mMingxingAllTypeTvTuijian);
                            setNotSelectorStatus(mMingxingAllTypeTvAllType);
                            mMingxingAllTypeTvTuijian.setTextColor(Color.parseColor("#893E20"));
                            mMingxingAllTypeTvAllType.setTextColor(Color.parseColor("#333333"));
                            mIsShowAllType = false;
                            mIsShowLetter = true;
                        }

                        break;
                    case 2://藏品
                        getCangPinList();
                        if (mCangPinListAdapter != null) {
                            mCangPinListAdapter.notifyDataSetChanged();
                        }
                        // Scrolls so the list's top sits at the measured header height.
                        mPullableScrollView.smoothScrollTo(0, mMingxingHeaderLlLayoutheight);
                        mPopupWindow.dismiss();
                        break;
                    case 3://作品
                        getZuoPinList();
                        if (mZuoPinListAdapter != null) {
                            mZuoPinListAdapter.notifyDataSetChanged();
                        }
                        mPullableScrollView.smoothScrollTo(0, mMingxingHeaderLlLayoutheight);
                        mPopupWindow.dismiss();
                        break;
                }
                setNotSelectorStatus(mAllTypeTxt);
                mAllTypeTxt.setTextColor(Color.parseColor("#333333"));
                mTuiJianTxt.setTextColor(Color.parseColor("#893E20"));

            }
        });
        //全部分类
        mMingxingAllTypeLlAllType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both filters. For 明星 this only toggles panels here, so the cleared values
                // take effect on the next request.
                mCatId = "";
                mLetter = "";
                switch (flag) {
                    case 1://明星
                        // Same toggle as the left header: dismiss if the category panel is already
                        // visible, otherwise switch to it.
                        if (mIsShowAllType) {
                            mPopupWindow.dismiss();
                            mIsShowAllType = false;
                        } else {
                            mMingxingNameLlCategoty.setVisibility(View.GONE);
                            mMingxingAllTypeLvCategory.setVisibility(View.VISIBLE);
                            setSelectedStatus(mMingxingAllTypeTvAllType);
                            setNotSelectorStatus(mMingxingAllTypeTvTuijian);
                            mMingxingAllTypeTvAllType.setTextColor(Color.parseColor("#893E20"));
                            mMingxingAllTypeTvTuijian.setTextColor(Color.parseColor("#333333"));
                            mIsShowLetter = false;
                            mIsShowAllType = true;
                        }
                        break;
                    case 2://藏品
                        // Reloads 藏品 page one without a category, relabels the header, scrolls to
                        // the header and closes.
                        getCangPinList();
                        mCangPinListAdapter.notifyDataSetChanged();
                        mAllTypeTxt.setText("全部藏品");
                        mPullableScrollView.smoothScrollTo(0, mMingxingHeaderLlLayoutheight);
                        mPopupWindow.dismiss();
                        break;
                    case 3://作品
                        getZuoPinList();
                        mZuoPinListAdapter.notifyDataSetChanged();
                        mAllTypeTxt.setText("全部作品");
                        mPullableScrollView.smoothScrollTo(0, mMingxingHeaderLlLayoutheight);
                        mPopupWindow.dismiss();
                        break;
                }
                setSelectedStatus(mAllTypeTxt);
                mAllTypeTxt.setTextColor(Color.parseColor("#893E20"));
                mTuiJianTxt.setTextColor(Color.parseColor("#333333"));
            }
        });
        //名字点击
        mMingxingNameGvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "全部" cell and clears the letter. Other positions take
                // mLetterList at that index: position 3 filters by mLetterList.get(3).
                if (position == 0) {
                    mLetter = "";
                    mTuiJianTxt.setText("全部");
                } else {
                    mLetter = mLetterList.get(position);
                    mTuiJianTxt.setText(mLetter);
                }
                setSelectedStatus(mTuiJianTxt);
                // Resets to the first page so the filtered list starts over, then requests through
                // mListCallBack into the current adapter.
                mPageIndex = mBaseApplication.getFirstPageIndex();
                mMarketPresenter.getMarketSeller(mPageIndex, mPageSize, "11", "", mCatId, mLetter, mListCallBack);
                mBaseJsonAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
                mIsShowLetter = false;
                mAllTypeTxt.setTextColor(Color.parseColor("#333333"));
                mTuiJianTxt.setTextColor(Color.parseColor("#893E20"));
                // Restores the label to 16sp after its text changes to a single letter or "全部".
                mTuiJianTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }
        });

    }

    /**
     * Switches tabs. It sets flag and the header labels, hides the filter row for 合集, clears both
     * filters, fetches page one for the new tab and starts a pull-to-refresh.
     */
    class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.mingxing_header_mingxing://明星
                    flag = 1;
                    mChange.setVisibility(View.VISIBLE);
                    mTuiJianTxt.setText("按姓氏");
                    mAllTypeTxt.setText("按品类");
                    setNotSelectorStatus(mTuiJianTxt);
                    mTuiJianTxt.setTextColor(Color.parseColor("#333333"));
                    break;
                case R.id.mingxing_header_cangpin://藏品
                    flag = 2;
                    mChange.setVisibility(View.VISIBLE);
                    mTuiJianTxt.setText("推荐");
                    mAllTypeTxt.setText("全部藏品");
                    setEmptySelectorStatus(mTuiJianTxt);
                    mTuiJianTxt.setTextColor(Color.parseColor("#893E20"));
                    break;
                case R.id.mingxing_header_zuopin://作品
                    flag = 3;
                    mChange.setVisibility(View.VISIBLE);
                    mTuiJianTxt.setText("推荐");
                    mAllTypeTxt.setText("全部作品");
                    setEmptySelectorStatus(mTuiJianTxt);
                    mTuiJianTxt.setTextColor(Color.parseColor("#893E20"));
                    break;
                case R.id.mingxing_header_heji://合集
                    flag = 4;
                    mChange.setVisibility(View.GONE);
                    break;
            }
            // Filters are cleared for every tab, so a category or letter chosen on one tab never
            // carries over to another.
            mCatId = "";
            mLetter = "";
            mPullableScrollView.onStickyView();
            setNotSelectorStatus(mAllTypeTxt);
            mAllTypeTxt.setTextColor(Color.parseColor("#333333"));
            // init must follow the flag change so it requests, and populateData later parses, the
            // new tab's type.
            init();
            mPtrl.autoRefresh();
        }
    }

    /**
     * 按照姓氏，品类状态图标改变
     *
     * @param textView
     */
    private void setNotSelectorStatus(TextView textView) {
        Drawable arrowIcon = getResources().getDrawable(R.mipmap.sl_sj);
        // setCompoundDrawables draws the drawable using its own bounds, so they are set to its
        // intrinsic minimum size first; otherwise it would have zero size.
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
        textView.setCompoundDrawables(null, null, arrowIcon, null);
    }

    /**
     * 无按照姓氏，品类图标
     *
     * @param textView
     */
    private void setEmptySelectorStatus(TextView textView) {
        // Removes all compound drawables, leaving a plain label with no arrow.
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 选中按照姓氏，品类图标
     *
     * @param textView
     */
    private void setSelectedStatus(TextView textView) {
        Drawable arrowIcon = getResources().getDrawable(R.mipmap.sl_sj_hover);
        // Same sizing as setNotSelectorStatus, with the highlighted arrow for the active filter.
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
        textView.setCompoundDrawables(null, null, arrowIcon, null);
    }

    /**
     * Builds the full-screen filter popup from mingxing_all_type_pop. It holds a category ListView
     * and a letter GridView inside mMingxingNameLlCategoty, and the click handlers show one and
     * hide the other.
     */
    public void initAllTypePopupWindow() {
        View myView = LayoutInflater.from(this).inflate(R.layout.mingxing_all_type_pop, null);
        // Created focusable, but setFocusable(false) below overrides that before the popup is
        // shown.
        mPopupWindow = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mMingxingAllTypeLlTuijian = (LinearLayout) myView.findViewById(R.id.mingxing_all_type_ll_tuijian);
        mMingxingAllTypeTvTuijian = (TextView) myView.findViewById(R.id.mingxing_all_type_tv_tuijian);
        mMingxingAllTypeLlAllType = (LinearLayout) myView.findViewById(R.id.mingxing_all_type_ll_all_type);
        mMingxingAllTypeTvAllType = (TextView) myView.findViewById(R.id.mingxing_all_type_tv_all_type);
        mMingxingAllTypeLvCategory = (ListView) myView.findViewById(R.id.mingxing_all_type_lv_category);
        mMingxingNameGvCategory = (GridView) myView.findViewById(R.id.mingxing_name_gv_category);
        mMingxingNameLlCategoty = (LinearLayout) myView.findViewById(R.id.mingxing_name_ll_category);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        // Any dismissal scrolls the page back to the header height, so the list sits just under
        // the header after the popup closes.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPullableScrollView.scrollTo(0, mMingxingHeaderLlLayoutheight);
            }
        });
    }

    /**
     * Applies a category chosen from the popup. It labels and highlights the right filter, closes
     * the popup, stores catId and reloads page one for the current tab. For 合集 it only updates the
     * labels and state.
     */
    public void initCategoryList(String catId, String titletype) {
        mAllTypeTxt.setText(titletype);
        setSelectedStatus(mAllTypeTxt);
        setNotSelectorStatus(mTuiJianTxt);
        mAllTypeTxt.setTextColor(Color.parseColor("#893E20"));
        mTuiJianTxt.setTextColor(Color.parseColor("#333333"));
        mPopupWindow.dismiss();
        mAllTypeTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        mTuiJianTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // The category is stored before the reload, so the requests below use the new value.
        mCatId = catId;
        mPageIndex = mBaseApplication.getFirstPageIndex();
        switch (flag) {
            case 1:
                // For 明星 the current letter is kept, so category and letter filters combine.
                mMarketPresenter.getMarketSeller(mPageIndex, mPageSize, "11", "", mCatId, mLetter, mListCallBack);
                mBaseJsonAdapter.notifyDataSetChanged();
                break;
            case 2:
                getCangPinList();
                mCangPinListAdapter.notifyDataSetChanged();
                break;
            case 3:
                getZuoPinList();
                mZuoPinListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected ListView getListView() {
        return mCustomListView;
    }

    @Override
    protected void initLoadMore() {
        super.initLoadMore();
        switch (flag) {
            case 1:
                // 明星 pages go through mListCallBack into the adapter initMingXing installed, so
                // populateData does not re-parse them.
                mMarketPresenter.getMarketSeller(mPageIndex, mPageSize, "11", "", mCatId, mLetter, mListCallBack);
                break;
            case 2:
                // 藏品 and 作品 pages return through mIOAuthCallBack and so through populateData,
                // which adds them to the rows shown, unlike 明星 and 合集, which page through
                // mListCallBack.
                mMingXingPresenter.getCangPinData(mCatId, mPageIndex, mPageSize, mIOAuthCallBack);
                break;
            case 3:
                mMingXingPresenter.getZuoPinData(mCatId, mPageIndex, mPageSize, mIOAuthCallBack);
                break;
            case 4:
                // 合集 pages, like 明星, go through mListCallBack into the HeJiListAdapter.
                mMingXingPresenter.getHeJiData(mPageIndex, mPageSize, 11, mListCallBack);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mMingXingPresenter != null) {
            mMingXingPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {

        return mCommonTxtTitle.getText().toString();
    }
}
