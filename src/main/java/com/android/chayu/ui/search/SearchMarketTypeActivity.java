/*
 * Shows market search results for one keyword in two sections, sellers and goods. The keyword
 * arrives in the "KeyWord" intent extra and is shown in the header search box. initDatas sends it
 * through SearchPresenter, and populateData parses the JSON answer with Gson into the fields, then
 * sets each section's count, list adapter and "more" link, and the empty-state layout. Tapping an
 * item opens a product or seller detail screen, the "more" links open SearchTeaTypeActivity with
 * the same keyword, and tapping the search box returns to SearchActivity.
 */
package com.android.chayu.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.search.SearchMarketEntity;
import com.android.chayu.mvp.presenter.SearchPresenter;
import com.android.chayu.ui.adapter.search.SearchMarketGoodsAdapter;
import com.android.chayu.ui.adapter.search.SearchMarketSellerAdapter;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.views.CustomListView;
import com.android.common.base.BaseDetailActivity;
import com.android.common.utils.AppManager;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

public class SearchMarketTypeActivity extends BaseDetailActivity {
    /**
     * These header views live in the layout from getCommonHeaderLayout, not in the content layout
     * bound by ButterKnife, so initCommonHeaderView looks them up by hand.
     */
    private ImageButton mSearchAllTypeBtnBack;
    private ImageView mSearchAllTypeImgIcon;
    private EditText mSearchAllTypeEtContent;
    private TextView mSearchAllTypeTvCancle;//取消的按钮
    //展示视图
    @BindView(R.id.search_market_tv_seller_count)
    TextView mSearchMarketTvSllerCount;
    @BindView(R.id.search_market_clv_seller)
    CustomListView mSearchMarketClvSeller;
    @BindView(R.id.search_market_tv_seller_more)
    TextView mSearchMarketTvSellerMore;
    @BindView(R.id.search_market_ll_all_seller)
    LinearLayout mSearchMarketLlAllSeller;
    @BindView(R.id.search_market_diver)//分割线
            View mSearchMarketDiver;
    @BindView(R.id.search_market_tv_goods_count)
    TextView mSearchMarketTvGoodsCount;
    @BindView(R.id.search_market_clv_goods)
    CustomListView mSearchMarketClvGoods;//商品列表
    @BindView(R.id.search_market_tv_goods_more)
    TextView mSearchMarketTvGoodsMore;
    @BindView(R.id.search_market_ll_all_goods)
    LinearLayout mSearchMarketLlAllGoods;
    @BindView(R.id.search_market_sv)
    ScrollView mSearchMarketSv;//展示的SV
    @BindView(R.id.search_market_ll_zanwu)
    LinearLayout mSearchMarketLlZanwu;//展示的暂无的布局
    private SearchPresenter mSearchPresenter;
    private String mKeyWord;//关键字
    private List<SearchMarketEntity.DataBean.SellerBean.ListBeanX> mSellerBeanList;//卖家的数据
    /**
     * These are the totals the response reports, which can exceed the list sizes. Both are 0 until
     * a response parses.
     */
    private int mSellerTotal;//卖家数据
    private int mGoodsTotal;//商品数据
    private List<SearchMarketEntity.DataBean.GoodsBean.ListBean> mGoodsBeanList;//商品数据
    private InputMethodManager imm;//输入法

    @Override
    protected void initCommonHeaderView(View headerView) {
        super.initCommonHeaderView(headerView);
        mSearchAllTypeBtnBack = headerView.findViewById(R.id.search_all_type_btn_back);
        mSearchAllTypeImgIcon = headerView.findViewById(R.id.search_all_type_img_icon);
        mSearchAllTypeEtContent = headerView.findViewById(R.id.search_all_type_et_content);
        mSearchAllTypeTvCancle = headerView.findViewById(R.id.search_all_type_tv_cancle);

    }

    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.search_market_activity);
        // Binding must follow setContentView because the bound views are looked up in the window's
        // decor view. A missing id makes binding throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        // This needs initCommonHeaderView to have run first, since mSearchAllTypeEtContent is used
        // below. A missing extra gives null, which setText shows as empty text and which is passed
        // unchanged to the search request and to the "more" screens.
        mKeyWord = getIntent().getStringExtra("KeyWord");
        mSearchAllTypeEtContent.setText(mKeyWord);
        mSearchPresenter = new SearchPresenter(this, null);
        // Keeps the keyboard closed on entry even though the header holds an edit text.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_shiji_icon);//展示市集的图标
    }

    @Override
    protected void bindListeners() {
        mSearchAllTypeTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the back button, cancel goes through AppManager's finishAllActivity
                // instead of finishing only this screen.
                AppManager.getAppManager().finishAllActivity();
            }
        });
        //退出
        mSearchAllTypeBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 点击搜索框
         */
        mSearchAllTypeEtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SearchMarketTypeActivity.this, SearchActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing SearchActivity forward and clears the
                // activities above it in the task. defultFinish then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                defultFinish();
            }
        });
        /**
         * 商品的点击事件
         */
        mSearchMarketClvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item comes from the SearchMarketGoodsAdapter set in populateData, so the
                // cast matches that adapter's element type. The numeric goods_id is turned into a
                // string for the "Id" extra.
                SearchMarketEntity.DataBean.GoodsBean.ListBean listBean = (SearchMarketEntity.DataBean.GoodsBean.ListBean) parent.getItemAtPosition(position);
                String gid = listBean.getGid();
                String goodsId = String.valueOf(listBean.getGoods_id());
                Intent intent = new Intent(SearchMarketTypeActivity.this, ProductDetailActivity.class);
                intent.putExtra("Id", goodsId);
                intent.putExtra("Gid", gid);
                startActivity(intent);
            }
        });
        //卖家的点击事件
        mSearchMarketClvSeller.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchMarketEntity.DataBean.SellerBean.ListBeanX listBeanX = (SearchMarketEntity.DataBean.SellerBean.ListBeanX) parent.getItemAtPosition(position);
                String gid = String.valueOf(listBeanX.getGid());
                String sellerId = String.valueOf(listBeanX.getId());
                Intent intent = null;
                // Seller groups 9, 10 and 11 all open MarketMasterMingXingDetailActivity. A seller
                // with gid 12, for example, leaves intent null, so the tap does nothing.
                if (gid.equals("9") || gid.equals("10")) {
                    intent = new Intent(SearchMarketTypeActivity.this, MarketMasterMingXingDetailActivity.class);

                }
                if (gid.equals("11")) {
                    intent = new Intent(SearchMarketTypeActivity.this, MarketMasterMingXingDetailActivity.class);
                }
                //其他类型的卖家没有详情页
                if (intent == null) {
                    return;
                }
                intent.putExtra("Gid", gid);
                intent.putExtra("Id", sellerId);
                startActivity(intent);
            }
        });
        //搜索更多的卖家
        mSearchMarketTvSellerMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                Intent intent = new Intent(SearchMarketTypeActivity.this, SearchTeaTypeActivity.class);
                intent.putExtra("KeyWord",mKeyWord);//需要知道搜索的关键字
                // The same screen is opened for both "more" links, and only this "Type" extra
                // tells the two apart: 2 for sellers, 5 for goods.
                intent.putExtra("Type", 2);
                startActivity(intent);
            }
        });
        //搜索更多的商品
        mSearchMarketTvGoodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchMarketTypeActivity.this, SearchTeaTypeActivity.class);
                intent.putExtra("KeyWord",mKeyWord);//需要知道搜索的关键字
                intent.putExtra("Type", 5);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Starts the market search with the current keyword and the fixed argument "3", reporting
        // through the base class's mIOAuthCallBack.
        mSearchPresenter.getSearchMarketData(mKeyWord,"3",mIOAuthCallBack);
    }

    @Override
    protected void populateData(String json) {
        // Once results arrive, this hides the keyboard using the search box's window token.
        imm.hideSoftInputFromWindow(mSearchAllTypeEtContent.getWindowToken(),0);
        //解析数据
        SearchMarketEntity searchTotalEntity = new Gson().fromJson(json, SearchMarketEntity.class);
        // If parsing yields null, the totals and lists keep their earlier values. On a first load
        // those are 0 and null, so the empty layout is shown.
        if (searchTotalEntity != null) {
            //卖家的数据
            mSellerBeanList = searchTotalEntity.getData().getSeller().getList();
            mSellerTotal = searchTotalEntity.getData().getSeller().getTotal();
            //商品数据
            mGoodsTotal = searchTotalEntity.getData().getGoods().getTotal();
            mGoodsBeanList = searchTotalEntity.getData().getGoods().getList();
        }
        //经过解析之后判断是否是需要展示纯文字版的“查看更多”
        if(mSellerTotal<=3){
            mSearchMarketTvSellerMore.setVisibility(View.GONE);
        }else{
            mSearchMarketTvSellerMore.setVisibility(View.VISIBLE);
        }
        if(mGoodsTotal<=3){
            mSearchMarketTvGoodsMore.setVisibility(View.GONE);
        }else{
            mSearchMarketTvGoodsMore.setVisibility(View.VISIBLE);
        }
        //判断是否两个数据完全为空
        if (mSellerTotal == 0 && mGoodsTotal == 0) {
            mSearchMarketLlZanwu.setVisibility(View.VISIBLE);
            mSearchMarketSv.setVisibility(View.GONE);
        } else {
            mSearchMarketLlZanwu.setVisibility(View.GONE);
            mSearchMarketSv.setVisibility(View.VISIBLE);
        }
        // Prefixing "" selects the CharSequence overload. setText(int) would treat the number as a
        // string resource id.
        mSearchMarketTvSllerCount.setText("" + mSellerTotal);
        mSearchMarketTvGoodsCount.setText("" + mGoodsTotal);
        // Each section is shown based on its list, not its total. A non-zero total with an empty
        // list still hides the section.
        if (mSellerBeanList != null && mSellerBeanList.size() > 0) {
            mSearchMarketLlAllSeller.setVisibility(View.VISIBLE);//显示布局
            SearchMarketSellerAdapter searchMarketSellerAdapter = new SearchMarketSellerAdapter(this, mSellerBeanList);
            mSearchMarketClvSeller.setAdapter(searchMarketSellerAdapter);

        } else {
            mSearchMarketLlAllSeller.setVisibility(View.GONE);
            // The divider sits between the two sections, so it is hidden if either list is empty.
            // Otherwise it keeps the visibility the layout gave it.
            mSearchMarketDiver.setVisibility(View.GONE);
        }
        if (mGoodsBeanList != null && mGoodsBeanList.size() > 0) {
            mSearchMarketLlAllGoods.setVisibility(View.VISIBLE);//显示布局
            SearchMarketGoodsAdapter searchMarketGoodsAdapter = new SearchMarketGoodsAdapter(this, mGoodsBeanList);
            mSearchMarketClvGoods.setAdapter(searchMarketGoodsAdapter);
        } else {
            mSearchMarketLlAllGoods.setVisibility(View.GONE);
            mSearchMarketDiver.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is created in bindViewIds, so this check covers a destroy that happens
        // before that ran. It is detached before super.onDestroy.
        if (mSearchPresenter != null) {
            mSearchPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsTracker() {
        // Name returned for the base class's analytics tracking.
        return "市集综合搜索结果页";
    }

    @Override
    protected int getCommonHeaderLayout() {
        // Supplies the header layout whose views initCommonHeaderView looks up.
        return R.layout.search_type_title;
    }
}
