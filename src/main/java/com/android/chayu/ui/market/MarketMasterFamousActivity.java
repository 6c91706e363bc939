/*
 * Shows a master/famous-maker market page: a banner, four radio tabs and one paged list whose
 * request, adapter, item click and detail screen all depend on mFlag (1 sellers, 2 and 3 goods, 4
 * collections). bindLayoutId reads the Gid and Flag extras and the screen width, which bindViewId
 * then uses to check a tab, size the banner and set the title. init and initLoadMore send the
 * matching presenter request with mIOAuthCallBack or mListCallBack. populateData parses the reply
 * for the current mode, installs a fresh adapter and passes the JSON to mListCallBack. In mode 1
 * only, a full-screen popup with a letter grid and a category list narrows the list through
 * mLetter and mCatid.
 */
package com.android.chayu.ui.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.market.MarketMasterEntity;
import com.android.chayu.mvp.entity.market.MarketMasterSJEntity;
import com.android.chayu.mvp.entity.mingxing.HeJiListEntity;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.mvp.presenter.MingXingPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.market.MarketCategoryListAdapter;
import com.android.chayu.ui.adapter.market.MarketMasterAdapter;
import com.android.chayu.ui.adapter.market.MarketMasterHJAdapter;
import com.android.chayu.ui.adapter.market.MarketMasterSJAdapter;
import com.android.chayu.ui.adapter.mingxing.MingXingLetterAdapter;
import com.android.chayu.ui.listener.MarketListener;
import com.android.chayu.ui.mingxing.HeJiDetailActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 大师/名家
 */
public class MarketMasterFamousActivity extends BaseScrollViewActivity implements BaseView {

    @BindView(R.id.market_master_iv_picture)
    ImageView mMarketMasterIvPicture;
    @BindView(R.id.market_master_rb_1)
    RadioButton mMarketMasterRb1;
    @BindView(R.id.market_master_rb_2)
    RadioButton mMarketMasterRb2;
    @BindView(R.id.market_master_rb_3)
    RadioButton mMarketMasterRb3;
    @BindView(R.id.market_master_rg)
    RadioGroup mMarketMasterRg;
    @BindView(R.id.market_master_ll_header)
    LinearLayout mMarketMasterLlHeader;
    @BindView(R.id.market_master_txt_name)
    TextView mMarketMasterTxtName;
    @BindView(R.id.market_master_ll_name)
    LinearLayout mMarketMasterLlName;
    @BindView(R.id.market_master_txt_type)
    TextView mMarketMasterTxtType;
    @BindView(R.id.market_master_ll_type)
    LinearLayout mMarketMasterLlType;
    @BindView(R.id.market_master_lv_list)
    CustomListView mMarketMasterLvList;
    @BindView(R.id.market_master_rb_4)
    RadioButton mMarketMasterRb4;
    @BindView(R.id.market_master_ll_selector)
    LinearLayout mMarketMasterLlSelector;
    /**
     * Views inside the filter popup; they are found in initAllTypePopupWindow rather than bound by
     * ButterKnife, and stay null until it runs.
     */
    private LinearLayout mMingxingAllTypeLlTuijian;
    private TextView mMingxingAllTypeTvTuijian;
    private LinearLayout mMingxingAllTypeLlAllType;
    private TextView mMingxingAllTypeTvAllType;
    private ListView mMingxingAllTypeLvCategory;
    private GridView mMingxingNameGvCategory;
    private LinearLayout mMingxingNameLlCategory;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth;
    /**
     * 公共头部
     */
    private ImageButton mCommonBtnBack;
    private TextView mcommonTxtTitle;
    private ImageButton mBtnCommonRight;
    /**
     * Share/more menu anchored on the right header button; populateData fills its share fields
     * from mode-1 replies.
     */
    private NavBarListPopupWindow mNavBarListPopupWindow;
    /**
     * Sent with every market request; "1" in mode 2, "2" in mode 3, and left unchanged on
     * switching to mode 1 or 4, so those requests carry the last goods value.
     */
    private String mAttribute;
    /**
     * From the "Gid" extra; "9" and "10" pick the tab and title text, and mode 4 parses it as an
     * int.
     */
    private String mGid;
    /**
     * 加载到布局中的视图
     */
    private View mVMarketMaster;
    /**
     * 1：名家列表  2、3：商品（mAttribute 为 "1"、"2"）  4：和集
     */
    private int mFlag = 1;
    private RelativeLayout mCommonRlCart;
    private ImageButton mCommonBtnCart;
    private TextView mCommonTxtCartCount;
    private PopupWindow mPopupWindow;
    /**
     * Measured once per mode-1 populate after layout; the popup's dismiss listener scrolls to this
     * offset, and it is 0 until first measured.
     */
    private int mMarketMasterLlHeaderHeight;
    /**
     * Record which popup section is open; the two rows inside the popup use them to decide between
     * switching section and dismissing.
     */
    private boolean mIsLetterPopShow = false;
    private boolean mIsTypePopShow = false;
    /**
     * Mode-1 filters passed to both market requests; null until chosen, and mLetter "" means all
     * letters.
     */
    private String mCatid;
    private String mLetter;
    /**
     * Letters from the last mode-1 reply; the letter grid reads it by click position, with
     * position 0 treated as "all".
     */
    private List<String> mLetterList;
    private List<MarketMasterEntity.DataBean.CategoryListBean> mCategoryListBeanList;
    private MarketPresenter mMarketPresenter;
    private MingXingPresenter mMingXingPresenter;
    View mVCommonLine;
    /**
     * Kept so onDestroy can clear the shared MarketListener only while it still points at this
     * activity.
     */
    private MarketListener.OnMarketListener mMarketListener;

    @Override
    protected void onResume() {
        super.onResume();
        int shoppingCartNumber = (int) SharedPreferencesUtils.getParameter(this, "ShoppingCartNumber", 0);
        if (shoppingCartNumber > 0) {
            mCommonTxtCartCount.setVisibility(View.VISIBLE);
            mCommonTxtCartCount.setText(String.valueOf(shoppingCartNumber));
        } else {
            mCommonTxtCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        switch (mFlag) {
            case 1:
                // 名家
                getMarketSellerData();
                break;
            case 2:
            case 3:
                // 商品
                mMarketPresenter.getMarketSellerSJ(mPageIndex, mPageSize, mGid, mAttribute,
                        mCatid, mLetter, mIOAuthCallBack);
                break;
            case 4:
                // 和集
                mMingXingPresenter.getHeJiData(mPageIndex, mPageSize, Integer.parseInt(mGid), mIOAuthCallBack);
                break;
            default:
                break;
        }
    }

    /**
     * Mode-1 request shared by init and the letter and category filters; it always sends the
     * current mCatid and mLetter together, so one filter keeps the other in force.
     */
    private void getMarketSellerData() {
        mMarketPresenter.getMarketSeller(mPageIndex, mPageSize, mGid, mAttribute,
                mCatid, mLetter,  mIOAuthCallBack);
    }

    @Override
    protected void populateData(String data) {
        switch (mFlag) {
            case 1:
                // 名家
                MarketMasterEntity marketMasterEntity = new Gson().fromJson(data, MarketMasterEntity.class);
                if (null == marketMasterEntity || !marketMasterEntity.isStatus()) {
                    return;
                }
                // Popup adapters are replaced only when the lists are non-empty; an empty or
                // missing list keeps the previous adapter and its items.
                mCategoryListBeanList = marketMasterEntity.getData().getCategoryList();
                if (null != mCategoryListBeanList && mCategoryListBeanList.size() > 0) {
                    MarketCategoryListAdapter categoryListAdapter =
                            new MarketCategoryListAdapter(this, mCategoryListBeanList);
                    mMingxingAllTypeLvCategory.setAdapter(categoryListAdapter);
                    categoryListAdapter.notifyDataSetChanged();
                }
                mLetterList = marketMasterEntity.getData().getLetterList();
                if(null != mLetterList && mLetterList.size() > 0) {
                    MingXingLetterAdapter mingXingLetterAdapter = new MingXingLetterAdapter(this, mLetterList);
                    mMingxingNameGvCategory.setAdapter(mingXingLetterAdapter);
                    mingXingLetterAdapter.notifyDataSetChanged();
                }
                // Mode 1 loads the banner even when the URL is empty, falling back to the default
                // banner image, unlike modes 2 and 3.
                String bannerUrl = marketMasterEntity.getData().getBanner_thumb();
                ImageLoaderUtil.loadRGB8888Image(this, bannerUrl, mMarketMasterIvPicture,
                        R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
                mBaseJsonAdapter = new MarketMasterAdapter(this, mGid);
                mMarketMasterLvList.setAdapter(mBaseJsonAdapter);
                // The listener removes itself on its first call, so the header height is taken
                // once, after the new layout pass, rather than on every layout.
                mMarketMasterLlHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mMarketMasterLlHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mMarketMasterLlHeaderHeight = mMarketMasterLlHeader.getMeasuredHeight();
                    }
                });
                // 分享的内容
                MarketMasterEntity.DataBean.ShareBean shareBean = marketMasterEntity.getData().getShare();
                String shareIcon = shareBean.getThumb();
                String shareTitle = shareBean.getTitle();
                String shareDesc = shareBean.getDesc();
                String shareUrl = shareBean.getUrl();
                // 设置分享的内容
                mNavBarListPopupWindow.setShareParameter(shareIcon, shareTitle, shareDesc, shareUrl);
                // Rows go to mListCallBack only after the new adapter is attached above.
                mListCallBack.onSuccess(data);
                break;
            case 2:
            case 3:
                MarketMasterSJEntity marketMasterSJEntity = new Gson().fromJson(data, MarketMasterSJEntity.class);
                if (null == marketMasterSJEntity || !marketMasterSJEntity.isStatus()) {
                    return;
                }
                String sjBannerUrl = marketMasterSJEntity.getData().getBanner_thumb();
                // An empty goods banner URL keeps whatever image the banner already shows.
                if (!TextUtils.isEmpty(sjBannerUrl)) {
                    ImageLoaderUtil.loadRGB8888Image(this, sjBannerUrl, mMarketMasterIvPicture,
                            R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
                }
                mBaseJsonAdapter = new MarketMasterSJAdapter(this);
                mMarketMasterLvList.setAdapter(mBaseJsonAdapter);
                mListCallBack.onSuccess(data);
                break;
            case 4:
                // 和集
                HeJiListEntity heJiListEntity = new Gson().fromJson(data, HeJiListEntity.class);
                if (null == heJiListEntity || !heJiListEntity.isStatus()) {
                    return;
                }
                ImageLoaderUtil.loadRGB8888Image(this, heJiListEntity.getData().getTouT(), mMarketMasterIvPicture,
                        R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
                // Mode 4 takes its banner from getTouT() and, like the other modes, rebuilds the
                // list adapter.
                mBaseJsonAdapter = new MarketMasterHJAdapter(this);
                mMarketMasterLvList.setAdapter(mBaseJsonAdapter);
                mListCallBack.onSuccess(data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white ,false);
        mGid = getIntent().getStringExtra("Gid");
        mFlag = getIntent().getIntExtra("Flag", 1);
        // Both presenters receive this activity as their BaseView; its onSuccess and onError only
        // hide the loading dialog.
        mMarketPresenter = new MarketPresenter(this, this);
        mMingXingPresenter = new MingXingPresenter(this, this);
        // 屏幕宽度
        mScreenWidth = UIHelper.getScreenWidth(this);
        setContentView(R.layout.market_master_layout);
    }

    @Override
    protected void bindViewId() {
        // 公共头部
        mcommonTxtTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mBtnCommonRight = (ImageButton) findViewById(R.id.common_btn_right);
        mVCommonLine = (View)findViewById(R.id.common_v_line);
        mCommonRlCart = (RelativeLayout) findViewById(R.id.common_rl_cart);
        mCommonBtnCart = (ImageButton) findViewById(R.id.common_btn_cart);
        mCommonTxtCartCount = (TextView) findViewById(R.id.common_txt_cart_num);
        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.gouwuche);
        mBtnCommonRight.setVisibility(View.VISIBLE);
        mBtnCommonRight.setImageResource(R.mipmap.icon_more);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so this view is not attached here; addViewToLayout hands it to
        // the base class.
        mVMarketMaster = inflater.inflate(R.layout.market_master, null);
        ButterKnife.bind(this, mVMarketMaster);
        // Banner height is 0.456 of the screen width; for a 1080 px width that is (int) 492.48 =
        // 492 px.
        UIHelper.setLayoutParams(mMarketMasterIvPicture, mScreenWidth, (int) (mScreenWidth * 0.456));
        // Checks the tab that matches the starting mode and sets its mAttribute; only mode 1 keeps
        // the filter selector visible.
        switch (mFlag){
            case 1:
                mMarketMasterRb1.setChecked(true);
                break;
            case 2:
                mMarketMasterRb2.setChecked(true);
                mAttribute = "1";
                mMarketMasterLlSelector.setVisibility(View.GONE);
                break;
            case 3:
                mMarketMasterRb3.setChecked(true);
                mAttribute = "2";
                mMarketMasterLlSelector.setVisibility(View.GONE);
                break;
            case 4:
                mMarketMasterRb4.setChecked(true);
                mMarketMasterLlSelector.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Switching on a String throws NullPointerException if the Gid extra is missing; values
        // other than "9" and "10" leave the layout's own tab text and title.
        switch (mGid) {
            case "9":
                // 大师
                mMarketMasterRb1.setText("大师");
                mcommonTxtTitle.setText("大师");
                break;
            case "10":
                // 名家
                mMarketMasterRb1.setText("名家");
                mcommonTxtTitle.setText("名家");
                break;
            default:
                break;
        }
        // 分享
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mBtnCommonRight, 3);
        // Creates the popup views that bindListener and populateData use; before this they are
        // null.
        initAllTypePopupWindow();
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        // 购物车
        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MarketMasterFamousActivity.this,
                        ShoppingCartActivity.class));
            }
        });
        mMarketMasterRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.market_master_rb_1:
                        // 名家
                        mFlag = 1;
                        mMarketMasterLlSelector.setVisibility(View.VISIBLE);
                        break;
                    case R.id.market_master_rb_2:
                        mFlag = 2;
                        mAttribute = "1";
                        mMarketMasterLlSelector.setVisibility(View.GONE);
                        break;
                    case R.id.market_master_rb_3:
                        mFlag = 3;
                        mAttribute = "2";
                        mMarketMasterLlSelector.setVisibility(View.GONE);
                        break;
                    case R.id.market_master_rb_4:
                        // 和集
                        mFlag = 4;
                        mMarketMasterLlSelector.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Restores the sticky view, returns to the first page and shows a non-cancelable
                // loading dialog that onSuccess or onError later hides.
                mPullableScrollView.onStickyView();
                mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                UIHelper.showOnLoadingDialog(MarketMasterFamousActivity.this, "加载中，请稍后...", false);
                init();
            }
        });
        // 列表的点击事件
        mMarketMasterLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject json = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                switch (mFlag) {
                    case 1:
                        // 名家
                        intent.setClass(MarketMasterFamousActivity.this, MarketMasterMingXingDetailActivity.class);
                        intent.putExtra("Id", (String) com.android.common.utils.JSONUtil.get(json, "id", ""));
                        startActivityForResult(intent, 1);
                        break;
                    case 2:
                    case 3:
                        // 商品
                        intent.setClass(MarketMasterFamousActivity.this, ProductDetailActivity.class);
                        intent.putExtra("Id", (String) com.android.common.utils.JSONUtil.get(json, "goods_id", ""));
                        startActivity(intent);
                        break;
                    case 4:
                        // 和集
                        Intent intentJson = new Intent(MarketMasterFamousActivity.this,  HeJiDetailActivity.class);
                        intentJson.putExtra("Id", (String) com.android.common.utils.JSONUtil.get(json, "id", ""));
                        startActivity(intentJson);
                        break;
                    default:
                        break;
                }
                // The slide-in animation is applied after every branch, including the default one
                // where no activity starts.
                MarketMasterFamousActivity.this.overridePendingTransition(R.anim.right_in, 0);
            }
        });

        mMarketMasterLlName.setOnClickListener(new View.OnClickListener() {
            // Opens the popup on the letter section below the header line; outside mode 1 the
            // click does nothing.
            @Override
            public void onClick(View v) {
                if (mFlag == 1){
                    mIsLetterPopShow = true;
                    mPopupWindow.showAsDropDown(mVCommonLine);
                    mMingxingNameLlCategory.setVisibility(View.VISIBLE);
                    mMingxingAllTypeLvCategory.setVisibility(View.GONE);
                    setSelectedStatus(mMarketMasterTxtName);
                    setSelectedStatus(mMingxingAllTypeTvTuijian);
                    setNotSelectorStatus(mMingxingAllTypeTvAllType);
                }
            }
        });

        mMarketMasterLlType.setOnClickListener(new View.OnClickListener() {
            // mIsTypePopShow is set even when mFlag is not 1, though the popup opens only in mode
            // 1.
            @Override
            public void onClick(View v) {
                mIsTypePopShow = true;
                if (mFlag == 1){
                    mPopupWindow.showAsDropDown(mVCommonLine);
                    mMingxingNameLlCategory.setVisibility(View.GONE);
                    mMingxingAllTypeLvCategory.setVisibility(View.VISIBLE);
                    setSelectedStatus(mMarketMasterTxtType);
                    setSelectedStatus(mMingxingAllTypeTvAllType);
                    setNotSelectorStatus(mMingxingAllTypeTvTuijian);
                }
            }
        });
        // 名家按字母筛选
        mMingxingNameGvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0){
                    mLetter = "";
                    mMarketMasterTxtName.setText("全部");
                } else {
                    mLetter = mLetterList.get(position);
                    mMarketMasterTxtName.setText(mLetter);
                }
                setSelectedStatus(mMarketMasterTxtName);
                setNotSelectorStatus(mMarketMasterTxtType);
                mPageIndex = mBaseApplication.getFirstPageIndex();
                getMarketSellerData();
                mBaseJsonAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
                // Restores the label to 16sp after the selection changes its text.
                mMarketMasterTxtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        });

        mMingxingAllTypeLlTuijian.setOnClickListener(new View.OnClickListener() {
            // First tap switches the popup to the letter section; a tap while that section is
            // already open dismisses the popup and resets both header labels to unselected.
            // Clearing mIsTypePopShow makes the next tap on the category row switch sections
            // instead of dismissing.
            @Override
            public void onClick(View v) {
                if (mFlag == 1){
                    if (!mIsLetterPopShow){
                        mMingxingNameLlCategory.setVisibility(View.VISIBLE);
                        mMingxingAllTypeLvCategory.setVisibility(View.GONE);
                        setSelectedStatus(mMingxingAllTypeTvTuijian);
                        setNotSelectorStatus(mMingxingAllTypeTvAllType);
                        mIsLetterPopShow = true;
                    } else {
                        mPopupWindow.dismiss();
                        setNotSelectorStatus(mMarketMasterTxtName);
                        setNotSelectorStatus(mMarketMasterTxtType);
                        mIsLetterPopShow = false;
                    }
                    mIsTypePopShow = false;
                }
            }
        });
        mMingxingAllTypeLlAllType.setOnClickListener(new View.OnClickListener() {
            // Same toggle as the letter row above, applied to the category section.
            @Override
            public void onClick(View v) {
                if (mFlag == 1){
                    if (!mIsTypePopShow){
                        mMingxingNameLlCategory.setVisibility(View.GONE);
                        mMingxingAllTypeLvCategory.setVisibility(View.VISIBLE);
                        setSelectedStatus(mMingxingAllTypeTvAllType);
                        setNotSelectorStatus(mMingxingAllTypeTvTuijian);
                        mIsTypePopShow = true;
                    } else {
                        mPopupWindow.dismiss();
                        setNotSelectorStatus(mMarketMasterTxtName);
                        setNotSelectorStatus(mMarketMasterTxtType);
                        mIsTypePopShow = false;
                    }
                    // Both branches clear the letter flag; a dismiss from this row also clears
                    // mIsTypePopShow, so the next tap on it shows the category list again.
                    mIsLetterPopShow = false;
                }
            }
        });

        // Other screens reach this through the MarketListener singleton to reload the first page
        // for the current mode; a later instance that registers replaces this one.
        mMarketListener = new MarketListener.OnMarketListener() {
            @Override
            public void update() {
                mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
                init();
            }
        };
        MarketListener.getInstance().mOnMarketListener = mMarketListener;
    }

    @Override
    protected ListView getListView() {
        return mMarketMasterLvList;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        switch (mFlag){
            case 1:
                // 名家
                mBaseJsonAdapter = new MarketMasterAdapter(this, mGid);
                break;
            case 2:
            case 3:
                // 商品
                mBaseJsonAdapter = new MarketMasterSJAdapter(this);
                break;
            case 4:
                // 和集
                mBaseJsonAdapter = new MarketMasterHJAdapter(this);
                break;
            default:
                break;
        }
        return mBaseJsonAdapter;
    }

    @Override
    protected boolean getIsShowLoadMore() {
        return true;
    }

    @Override
    protected void initLoadMore() {
        super.initLoadMore();
        switch (mFlag) {
            case 1:
                // 名家
                mMarketPresenter.getMarketSeller(mPageIndex, mPageSize, mGid, mAttribute,
                        mCatid, mLetter, mListCallBack);
                break;
            case 2:
            case 3:
                // 商品
                mMarketPresenter.getMarketSellerSJ(mPageIndex, mPageSize, mGid, mAttribute,
                        mCatid, mLetter, mListCallBack);
                break;
            case 4:
                // 和集
                mMingXingPresenter.getHeJiData(mPageIndex, mPageSize, Integer.parseInt(mGid), mListCallBack);
                break;
            default:
                break;
        }

    }

    /**
     * 名家所有分类
     */
    public void initAllTypePopupWindow(){
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.mingxing_all_type_pop, null);
        // 全部，推荐
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mMingxingAllTypeLlTuijian = (LinearLayout) view.findViewById(R.id.mingxing_all_type_ll_tuijian);
        mMingxingAllTypeTvTuijian = (TextView) view.findViewById(R.id.mingxing_all_type_tv_tuijian);
        mMingxingAllTypeLlAllType = (LinearLayout) view.findViewById(R.id.mingxing_all_type_ll_all_type);
        mMingxingAllTypeTvAllType = (TextView) view.findViewById(R.id.mingxing_all_type_tv_all_type);
        mMingxingAllTypeLvCategory = (ListView) view.findViewById(R.id.mingxing_all_type_lv_category);
        mMingxingNameGvCategory = (GridView) view.findViewById(R.id.mingxing_name_gv_category);
        mMingxingNameLlCategory = (LinearLayout) view.findViewById(R.id.mingxing_name_ll_category);
        // The popup gets a non-null background drawable before its touch settings are applied.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPullableScrollView.scrollTo(0, mMarketMasterLlHeaderHeight);
            }
        });
    }

    /**
     * Unselected look: grey text with the sl_sj arrow drawn to the right of the label.
     */
    private void setNotSelectorStatus(TextView textView){
        Drawable nav_sl = this.getResources().getDrawable(R.mipmap.sl_sj);
        // 这一步必须要做,否则不会显示.
        nav_sl.setBounds(0, 0, nav_sl.getMinimumWidth(),
                nav_sl.getMinimumHeight());
        textView.setCompoundDrawables(null, null, nav_sl, null);
        textView.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Selected look: brown text with the sl_sj_hover arrow drawn to the right of the label.
     */
    private void setSelectedStatus(TextView textView){
        Drawable nav_sl = this.getResources().getDrawable(R.mipmap.sl_sj_hover);
        // 这一步必须要做,否则不会显示.
        nav_sl.setBounds(0, 0, nav_sl.getMinimumWidth(),
                nav_sl.getMinimumHeight());
        textView.setCompoundDrawables(null, null, nav_sl,
                null);
        textView.setTextColor(Color.parseColor("#893E20"));
    }

    /**
     * 名家所有分类条件 接口
     * @param catid 分类 id
     * @param name 分类名称
     */
    public void initCategoryList(String catid, String name){
        mMarketMasterTxtType.setText(name);
        setSelectedStatus(mMarketMasterTxtType);
        setNotSelectorStatus(mMarketMasterTxtName);
        mMarketMasterTxtType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mMarketMasterTxtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mCatid = catid;
        if (mFlag == 1){
            mPageIndex = mBaseApplication.getFirstPageIndex();
            getMarketSellerData();
            // The adapter is notified before the new first page arrives, and populateData then
            // swaps in a fresh adapter.
            mBaseJsonAdapter.notifyDataSetChanged();
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseEntity next) {
        UIHelper.hideOnLoadingDialog();
    }

    @Override
    public void onError(String msg) {
        UIHelper.hideOnLoadingDialog();
    }

    @Override
    protected View addViewToLayout() {
        return mVMarketMaster;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPageIndex = BaseApplication.getInstance().getFirstPageIndex();
            init();
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        return mcommonTxtTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mMarketPresenter){
            mMarketPresenter.detachView();
        }
        if (null != mMingXingPresenter){
            mMingXingPresenter.detachView();
        }
        if (MarketListener.getInstance().mOnMarketListener == mMarketListener) {
            MarketListener.getInstance().mOnMarketListener = null;
        }
    }
}
