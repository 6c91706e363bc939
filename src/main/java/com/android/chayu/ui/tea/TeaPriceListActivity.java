/*
 * Shows a paged list of teas searched by price, filtered by year, category and price tags and
 * ordered by one of three sort toggles. Each filter or sort change updates the matching string
 * fields and calls init(). init() goes back to the first page and asks TeaPresenter for data using
 * the current values, and initLoadMore() sends the same values for later pages. populateData()
 * parses the JSON into TeaPriceListEntity, applies the share data and tip, rebuilds the tag rows
 * from the filter block and passes the JSON to mListCallBack. onSuccess() switches between the
 * list and the empty-data view for first-page results.
 */
package com.android.chayu.ui.tea;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.tea.TeaPriceListEntity;
import com.android.chayu.mvp.presenter.TeaPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.tea.TeaPriceListAdapter;
import com.android.chayu.ui.search.SearchActivity;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.chayu.views.flowLayout.FlowLayout;
import com.android.chayu.views.flowLayout.TagAdapter;
import com.android.chayu.views.flowLayout.TagFlowLayout;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 按价格检索列表页
 */

public class TeaPriceListActivity extends BaseScrollViewActivity implements BaseView {

    @BindView(R.id.tea_price_list_clv)
    CustomListView mTeaPriceListClv;

    /**
     * Inflated without a parent in bindViewId and handed to the base class through
     * addViewToLayout(), which places it in the scroll view.
     */
    private View mTeaPriceLayout;

    private TextView mTeaPriceListTip;
    private ImageButton mTeaPriceListClose;
    /**
     * Holds the tip text and its close button; tapping close hides it for the rest of this
     * screen's life.
     */
    private AutoRelativeLayout mTeaPriceListRlHead;

    @BindView(R.id.tea_price_list_ll)
    LinearLayout mTeaPriceListLl;//标签父控件
    @BindView(R.id.tea_price_list_ll_no_data)
    RelativeLayout mTeaPriceListLlNoData;//没有数据的提示
    @BindView(R.id.tea_price_list_fl_year)
    TagFlowLayout mTeaPriceListFlYear;//年份标签flowlayout
    @BindView(R.id.tea_price_list_fl_tea_type)
    TagFlowLayout mTeaPriceListFlTeaType;//茶的分类标签flowlayout
    @BindView(R.id.tea_price_list_fl_price)
    TagFlowLayout mTeaPriceListFlPrice;//价格标签flowlayout

    @BindView(R.id.tea_price_list_ll_obreto_score)
    AutoLinearLayout mTeaPriceListLlObretoScore;
    @BindView(R.id.tea_price_list_txt_obreto_score)
    TextView mTeaPriceListTxtObretoScore;

    @BindView(R.id.tea_price_list_ll_score)
    AutoLinearLayout mTeaPriceListLlScore;
    @BindView(R.id.tea_price_list_txt_score)
    TextView mTeaPriceListTxtScore;

    @BindView(R.id.tea_price_list_ll_repertory)
    AutoLinearLayout mTeaPriceListLlRepertory;
    @BindView(R.id.tea_price_list_txt_repertory)
    TextView mTeaPriceListTxtRepertory;

    private NavBarListPopupWindow mNavBarListPopupWindow;//三个点导航
    private TeaPresenter mTeaPresenter;

    /**
     * Last vertical offset reported by the pullable scroll view, compared with mHeight to decide
     * whether a sort click scrolls back up.
     */
    private int mScrollY;//滚动的距离
    /**
     * Updated on every global layout pass of the tag container; it stays 0 until the first layout
     * has run.
     */
    private int mHeight; //筛选标签部分的高度
    private int mScreenHeight;//屏幕高度

    /**
     * Filter strings start empty and are sent as they are in every list request, so an untouched
     * filter goes out as an empty parameter.
     */
    private String mPriceType = "";//价格筛选的value
    private String mCategoryId = "";//标签的分类value
    private String mYear = "";//年份筛选的value
    /**
     * 茶语评分的参数是 review_score，综合评分是 score，
     * 剩余库存 参数是remain
     */
    private String mOrder = "";//排序字段
    /**
     * Set only by the sort toggles: desc on the first click, asc on the second, empty on the
     * third.
     */
    private String mOrder_sort = "";//排序方式 升序：asc 降序：desc

    /**
     * The three sort tags form one cycle 0 → 1 → 2 → 0, and clicking one sort header resets the
     * other two to 0, so at most one of them is non-zero.
     */
    private int mObreToTag = 0;//茶语评分点击的tag ： 0默认 1由高到低 2由低到高
    private int mZongHeTag = 0;//综合评分点击的tag ： 0默认 1由高到低 2由低到高
    private int mRemainTag = 0;//剩余库存 点击的tag ： 0默认 1由多到少 2由少到多

    private List<TeaPriceListEntity.DataBean.FilterBean.CategoryListBean> mCategoryList;//标签分类集合
    private List<TeaPriceListEntity.DataBean.FilterBean.YearListBean> mYearList;//标签年份
    private List<TeaPriceListEntity.DataBean.FilterBean.CategoryListBean.OptionsBean> mPriceOptionsBeanList;//价格

    private List<String> mYearVals;//标签年份集合
    private List<String> mCategoryVals;//标签分类集合
    private List<String> mPriceVals;//价格集合

    private TagAdapter mYearTagAdapter;//标签年份适配器
    private TagAdapter mCategoryTagAdapter;//标签分类适配器
    private TagAdapter mPriceTagAdapter;//价格集合适配器
    private TeaPriceListEntity.DataBean.FilterBean mFilterBean;
    /**
     * Becomes false after any tag selection, after which initFileterData stops rebuilding the
     * price row from the first category.
     */
    private boolean mIsFirstInit = true;//用于判断是第一次初始化，还是点击筛选框后的初始化
    /**
     * Selected positions survive each response, because initFileterData re-applies them to the
     * freshly built adapters.
     */
    private int mYearPos = 0;//年份的标签，点击的位置
    private int mTeaTypePos = 0;//茶的分类的标签，点击的位置
    private int mPricePos = 0;//价格的标签，点击的位置

    private ImageButton mCommonBtnBack;
    private TextView mCommonTxtTitle;
    private ImageButton mCommonBtnCart;
    private RelativeLayout mCommonRlCart;
    private ImageButton mCommonBtnRight;


    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.tea_price_list_activity);
    }

    @Override
    protected void bindViewId() {
        // Created before any request can be made, because bindListener callbacks and init() both
        // call through mTeaPresenter.
        mTeaPresenter = new TeaPresenter(this, this);
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mCommonTxtTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnCart = (ImageButton) findViewById(R.id.common_btn_cart);
        mCommonRlCart = (RelativeLayout) findViewById(R.id.common_rl_cart);
        mCommonBtnRight = (ImageButton) findViewById(R.id.common_btn_right);

        mTeaPriceListTip = (TextView) findViewById(R.id.tea_price_list_tip);
        mTeaPriceListClose = (ImageButton) findViewById(R.id.tea_price_list_close);
        mTeaPriceListRlHead = (AutoRelativeLayout) findViewById(R.id.tea_price_list_rl_head);

        // The cart button slot is reused as a search button, and the right button opens the
        // three-dot popup created below.
        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.icon_market_search);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonTxtTitle.setText("按价格检索");

        mTeaPriceLayout = LayoutInflater.from(this).inflate(R.layout.tea_price_layout, null);
        // Must run after inflation and before bindListener, since the listeners below use views
        // bound from this layout.
        ButterKnife.bind(this, mTeaPriceLayout);
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);

        // Used in populateData to give the no-data view a minimum height of screen height minus
        // the filter area height.
        mScreenHeight = UIHelper.getScreenHeight(this);
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索
                Intent intent = new Intent(TeaPriceListActivity.this, SearchActivity.class);
                // Search is opened with fixed Type 2 and Tag 1 extras, which SearchActivity reads.
                intent.putExtra("Type", 2);
                intent.putExtra("Tag", 1);
                startActivity(intent);
            }
        });

        mTeaPriceListClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTeaPriceListRlHead.setVisibility(View.GONE);
            }
        });

        mTeaPriceListClv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List items are cast to JSONObject, and a missing "id" gives an empty string that
                // is still passed on as the detail Id.
                String teaId = JSONUtil.get((JSONObject) parent.getItemAtPosition(position), "id", "");
                Intent intent = new Intent(TeaPriceListActivity.this, TeaDetailActivityNew.class);
                intent.putExtra("Id", teaId);
                startActivity(intent);
            }
        });

        mPullableScrollView.setOnScrollChangedListener(new PullableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                // Only the y offset is kept; scrollToListviewHeader reads it later.
                mScrollY = y;
            }
        });
        mTeaPriceListLlObretoScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from default, the first click shows 由高到低 with the jiang icon and sends
                // desc, the second shows 由低到高 with sheng and sends asc, and the third restores the
                // label and clears the sort.
                switch (mObreToTag) {
                    case 0:
                        changeSelectorStatus(mTeaPriceListTxtObretoScore, mTeaPriceListTxtRepertory, mTeaPriceListTxtScore, "由高到低", R.mipmap.jiang, R.mipmap.moren);
                        mObreToTag = 1;
                        mOrder_sort = "desc";
                        break;
                    case 1:
                        changeSelectorStatus(mTeaPriceListTxtObretoScore, mTeaPriceListTxtRepertory, mTeaPriceListTxtScore, "由低到高", R.mipmap.sheng, R.mipmap.moren);
                        mObreToTag = 2;
                        mOrder_sort = "asc";
                        break;
                    case 2:
                        changeSelectorStatus(mTeaPriceListTxtObretoScore, mTeaPriceListTxtRepertory, mTeaPriceListTxtScore, "茶语评分", R.mipmap.moren, R.mipmap.moren);

                        //当选择性都重新置为默认值时，排序应该传空值
                        mObreToTag = 0;
                        mOrder_sort = "";
                        break;
                }
                //请求服务器参数
                mOrder = "review_score";
                // changeSelectorStatus only resets the icons of the other two headers, so their
                // labels are restored here.
                mTeaPriceListTxtRepertory.setText("茶样库存");
                mTeaPriceListTxtScore.setText("综合评分");

                //将另外两个的状态复原
                mZongHeTag = 0;
                mRemainTag = 0;
                // The request runs after the field updates above, so it carries the new order and
                // sort values.
                cleanListAndInitData();
                //滚动scrollview，将listview的头部显示出来
                scrollToListviewHeader();
            }
        });

        mTeaPriceListLlScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-step cycle as the review score header, but it sends the score field.
                switch (mZongHeTag) {
                    case 0:
                        changeSelectorStatus(mTeaPriceListTxtScore, mTeaPriceListTxtObretoScore, mTeaPriceListTxtRepertory, "由高到低", R.mipmap.jiang, R.mipmap.moren);
                        //记录综合评分的点击状态
                        mZongHeTag = 1;
                        mOrder_sort = "desc";
                        break;
                    case 1:
                        changeSelectorStatus(mTeaPriceListTxtScore, mTeaPriceListTxtObretoScore, mTeaPriceListTxtRepertory, "由低到高", R.mipmap.sheng, R.mipmap.moren);
                        //记录综合评分的点击状态
                        mZongHeTag = 2;
                        mOrder_sort = "asc";
                        break;
                    case 2:
                        changeSelectorStatus(mTeaPriceListTxtScore, mTeaPriceListTxtObretoScore, mTeaPriceListTxtRepertory, "综合评分", R.mipmap.moren, R.mipmap.moren);
                        //记录综合评分的点击状态
                        mZongHeTag = 0;
                        //排序这里应该为空值
                        mOrder_sort = "";
                        break;
                }
                //请求服务器参数
                mOrder = "score";
                mTeaPriceListTxtRepertory.setText("茶样库存");
                mTeaPriceListTxtObretoScore.setText("茶语评分");

                //将另外两个的状态复原
                mObreToTag = 0;
                mRemainTag = 0;
                // Resetting the other tags means their next click starts again from desc.
                cleanListAndInitData();
                //滚动scrollview，将listview的头部显示出来
                scrollToListviewHeader();
            }
        });

        mTeaPriceListLlRepertory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock cycle labels are 由多到少 (desc) and 由少到多 (asc) before returning to the
                // default label with an empty sort.
                switch (mRemainTag) {
                    case 0:
                        changeSelectorStatus(mTeaPriceListTxtRepertory, mTeaPriceListTxtScore, mTeaPriceListTxtObretoScore, "由多到少", R.mipmap.jiang, R.mipmap.moren);
                        mRemainTag = 1;
                        mOrder_sort = "desc";
                        break;
                    case 1:
                        changeSelectorStatus(mTeaPriceListTxtRepertory, mTeaPriceListTxtScore, mTeaPriceListTxtObretoScore, "由少到多", R.mipmap.sheng, R.mipmap.moren);
                        mRemainTag = 2;
                        mOrder_sort = "asc";
                        break;
                    case 2:
                        changeSelectorStatus(mTeaPriceListTxtRepertory, mTeaPriceListTxtScore, mTeaPriceListTxtObretoScore, "茶样库存", R.mipmap.moren, R.mipmap.moren);
                        mRemainTag = 0;
                        //排序这里应该为空值
                        mOrder_sort = "";
                        break;
                }

                //请求服务器参数
                mZongHeTag = 0;
                mObreToTag = 0;
                // mOrder is set to remain on every click, including the one that clears the sort
                // direction.
                mOrder = "remain";
                mTeaPriceListTxtScore.setText("综合评分");
                mTeaPriceListTxtObretoScore.setText("茶语评分");
                cleanListAndInitData();
                //滚动scrollview，将listview的头部显示出来
                scrollToListviewHeader();
            }
        });
    }

    /**
     * 滚动scrollview，将listview的头部显示出来
     */
    private void scrollToListviewHeader() {
        // Scrolls only when the view is at or below the bottom of the filter area. Example:
        // mHeight 600 and 43dp at density 2 (86px) give a target of 514; at mScrollY 300 nothing
        // moves.
        if (mScrollY >= mHeight) {
            //将scrollview滚动到listview的头部
            mPullableScrollView.smoothScrollTo(0, mHeight - UIHelper.dip2px(this, 43));
        }
    }

    /**
     * 切换筛选条件的状态
     */
    private void changeSelectorStatus(TextView first, TextView second, TextView third,
                                      String text, int rightDrawableSource, int otherDrawableSource) {
        // Only the clicked header's text changes here, and callers set the other two texts
        // themselves.
        first.setText(text);
        setDrawable(first, rightDrawableSource);//设置图片
        setDrawable(second, otherDrawableSource);
        setDrawable(third, otherDrawableSource);
    }

    private void setDrawable(TextView textView, int drawableSource) {
        Drawable drawable = getResources().getDrawable(drawableSource);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum size
        // is used as its bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void init() {
        // Every call restarts from the first page, which is why each filter or sort change reloads
        // from the top.
        mPageIndex = mBaseApplication.getFirstPageIndex();

        // The response goes to mIOAuthCallBack, while later pages in initLoadMore go to
        // mListCallBack.
        mTeaPresenter.getTeaPriceListData("price", "1.1", mCategoryId, mPriceType, mYear
                , mOrder, mOrder_sort, String.valueOf(mPageIndex), String.valueOf(mPageSize), mIOAuthCallBack);
    }

    @Override
    protected void populateData(String json) {
        TeaPriceListEntity entity = new Gson().fromJson(json,
                TeaPriceListEntity.class);
        // Share data is optional; without it the popup keeps any earlier share parameters.
        TeaPriceListEntity.DataBean.ShareBean mShare = entity.getData().getShare();
        if (null != mShare) {
            mNavBarListPopupWindow
                    .setShareParameter(mShare.getThumb(), mShare.getTitle(), mShare.getDesc(), mShare.getUrl());
        }
        String tip = entity.getData().getTip();
        // An empty tip leaves the previous tip text in place.
        if (!TextUtils.isEmpty(tip)) {
            mTeaPriceListTip.setText(tip);
        }
        // Replaced on each response, and initFileterData keeps the old tags when the new filter
        // block is null.
        mFilterBean = entity.getData().getFilter();
        //初始化筛选条件的flowlayout
        initFileterData();

        //获取筛选标签部分的高度
        mTeaPriceListLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //上拉控件中的flowlayout筛选框加载好之后才开始计算这个头部高度
                mHeight = mTeaPriceListLl.getMeasuredHeight();
            }
        });
        // Uses whatever height the last layout pass measured. Example: screen 1920 and filter area
        // 600 give a minimum of 1320.
        mTeaPriceListLlNoData.setMinimumHeight(mScreenHeight - mHeight);

        // Resets the page index again before the JSON is passed on to the list callback.
        mPageIndex = mBaseApplication.getFirstPageIndex();
        mListCallBack.onSuccess(json);
    }

    //初始化筛选条件的flowlayout
    private void initFileterData() {
        if (null != mFilterBean) {
            // The year and category lists are assumed non-null here, because size() is called on
            // them directly.
            mCategoryList = mFilterBean.getCategoryList();
            mYearList = mFilterBean.getYearList();
            mCategoryVals = new ArrayList<>();
            mPriceVals = new ArrayList<>();
            mYearVals = new ArrayList<>();
            // Fresh lists are built from the current response, so the tag names always match the
            // latest filter block.
            mYearVals.clear();
            for (int i = 0; i < mYearList.size(); i++) {
                mYearVals.add(mYearList.get(i).getName());
            }
            mYearTagAdapter = new TagAdapter<String>(mYearVals) {
                @Override
                public View getView(FlowLayout parent, int position, String v) {
                    TextView yearTag = (TextView) LayoutInflater.from(TeaPriceListActivity.this).inflate(R.layout.flow_layout_text,
                            mTeaPriceListFlYear, false);
                    yearTag.setText(v);
                    return yearTag;
                }
            };
            mTeaPriceListFlYear.setAdapter(mYearTagAdapter);
            // Re-applies the saved year position so the selection survives each reload.
            mYearTagAdapter.setSelectedList(mYearPos);
            mTeaPriceListFlYear.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Returns true for every tag; selection changes come through the select
                    // listener below.
                    return true;
                }
            });
            mTeaPriceListFlYear.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    mIsFirstInit = false;
                    List items = new ArrayList();
                    for (Integer s : selectPosSet) {
                        items.add(s);
                    }

                    // Relies on the set holding at least one position and takes its first element
                    // as the single selected year.
                    mYearPos = (int) items.get(0);
                    // Sets the selection again explicitly so the adapter keeps exactly this
                    // position.
                    mYearTagAdapter.setSelectedList(mYearPos);
                    // The year value is looked up by position in mYearList, which must still match
                    // the displayed tags.
                    mYear = mYearList.get((int) items.get(0)).getValue();
                    cleanListAndInitData(); //点击筛选条件后，刷新数据
                }
            });

            //每次请求都需要清空分类标签的集合
            mCategoryVals.clear();
            for (int i = 0; i < mCategoryList.size(); i++) {
                mCategoryVals.add(mCategoryList.get(i).getName());
            }
            mCategoryTagAdapter = new TagAdapter<String>(mCategoryVals) {
                @Override
                public View getView(FlowLayout parent, int position, String v) {
                    TextView mCategory = (TextView) LayoutInflater.from(TeaPriceListActivity.this).inflate(R.layout.flow_layout_text,
                            mTeaPriceListFlTeaType, false);
                    mCategory.setText(v);
                    return mCategory;
                }
            };
            mTeaPriceListFlTeaType.setAdapter(mCategoryTagAdapter);
            mCategoryTagAdapter.setSelectedList(mTeaTypePos);
            //首次初始化时使用第一个分类的价格选项
            if (mIsFirstInit) {
                // On the first build the price row comes from category 0, which requires a
                // non-empty category list.
                mPriceOptionsBeanList = mCategoryList.get(0).getOptions();
                initTeaTypeSelected();
            }
            mTeaPriceListFlTeaType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return true;
                }
            });
            mTeaPriceListFlTeaType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    mIsFirstInit = false;
                    List items = new ArrayList();
                    for (Integer s : selectPosSet) {
                        items.add(s);
                    }

                    mTeaTypePos = (int) items.get(0);
                    mCategoryTagAdapter.setSelectedList(mTeaTypePos);
                    // Switching category swaps the price options to that category's list and sends
                    // its value as mCategoryId.
                    mPriceOptionsBeanList = mCategoryList.get((int) items.get(0)).getOptions();
                    mCategoryId = mCategoryList.get((int) items.get(0)).getValue();
                    // Keeps the chosen price only if its position still exists and carries the
                    // same value in the new category. Example: mPricePos 3 with a two-option
                    // category resets to position 0 and an empty price.
                    if (mPricePos >= mPriceOptionsBeanList.size() || !TextUtils.equals(mPriceType, mPriceOptionsBeanList.get(mPricePos).getValue())) {
                        mPricePos = 0;
                        mPriceType = "";
                    }

                    // The request goes out before the price row is rebuilt, but it already carries
                    // the reset price values.
                    cleanListAndInitData(); //点击筛选条件后，刷新数据
                    //根据类型的标签，切换
                    initTeaTypeSelected();
                }
            });
        }
    }

    private void initTeaTypeSelected() {
        // Clears and refills the shared mPriceVals, then builds a new adapter so the row shows the
        // current category's options.
        mPriceVals.clear();
        for (int i = 0; i < mPriceOptionsBeanList.size(); i++) {
            mPriceVals.add(mPriceOptionsBeanList.get(i).getName());
        }

        mPriceTagAdapter = new TagAdapter<String>(mPriceVals) {
            @Override
            public View getView(FlowLayout parent, int position, String v) {
                TextView mPrice = (TextView) LayoutInflater.from(TeaPriceListActivity.this).inflate(R.layout.flow_layout_text,
                        mTeaPriceListFlPrice, false);
                mPrice.setText(v);
                return mPrice;
            }
        };
        mTeaPriceListFlPrice.setAdapter(mPriceTagAdapter);
        // Restores mPricePos, which the category listener has already reset to 0 when the old
        // choice no longer applies.
        mPriceTagAdapter.setSelectedList(mPricePos);
        mTeaPriceListFlPrice.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        mTeaPriceListFlPrice.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                mIsFirstInit = false;
                List items = new ArrayList();
                for (Integer s : selectPosSet) {
                    items.add(s);
                }

                // Like the other rows, this assumes a non-empty selection set and uses its first
                // element.
                mPricePos = (int) items.get(0);
                mPriceTagAdapter.setSelectedList(mPricePos);
                // Reads the value from mPriceOptionsBeanList, so it must hold the list the current
                // tags were built from.
                mPriceType = mPriceOptionsBeanList.get((int) items.get(0)).getValue();
                cleanListAndInitData(); //点击筛选条件后，刷新数据
            }
        });
    }

    //点击筛选条件后，刷新数据
    private void cleanListAndInitData() {
        // Just a full reload: the page index resets and all current filter and sort fields are
        // sent again.
        init();
    }

    /**
     * 将View填充进scrollview的layout
     */
    @Override
    protected View addViewToLayout() {
        return mTeaPriceLayout;
    }

    @Override
    public ListView getListView() {
        return mTeaPriceListClv;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // A new adapter is created on each call.
        return new TeaPriceListAdapter(this);
    }

    @Override
    protected void initLoadMore() {
        // The base class runs first, and then the next page is requested with the same filters and
        // sort as the first page.
        super.initLoadMore();
        mTeaPresenter.getTeaPriceListData("price", "1.1", mCategoryId, mPriceType, mYear
                , mOrder, mOrder_sort, String.valueOf(mPageIndex), String.valueOf(mPageSize), mListCallBack);
    }

    @Override
    protected boolean getIsShowLoadMore() {
        return true;
    }

    @Override
    protected String getAnalyticsTracker() {
        // The analytics label is the title text set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the base teardown.
        if (mTeaPresenter != null) {
            mTeaPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseEntity t) {
        TeaPriceListEntity teaList = (TeaPriceListEntity) t;
        List<TeaPriceListEntity.DataBean.ListBean> teaPriceList = teaList.getData().getList();
        //初始化页面时的无数据的处理
        if (mPageIndex == mBaseApplication.getFirstPageIndex()) {
            // A null or empty list shows the no-data view and hides the list.
            if (teaPriceList == null || teaPriceList.size() == 0) {
                mTeaPriceListLlNoData.setVisibility(View.VISIBLE);
                mTeaPriceListClv.setVisibility(View.GONE);
            } else {
                mTeaPriceListLlNoData.setVisibility(View.GONE);
                mTeaPriceListClv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String error) {

    }
}
