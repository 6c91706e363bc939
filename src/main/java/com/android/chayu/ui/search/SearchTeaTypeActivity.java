/*
 * Shows search results for one content category, picked by the integer "Type" extra, together with
 * the keyword and the "Tag" extra read in bindLayoutId. bindViewId sets the category icon and
 * inflates a grid layout for type 5 or a list layout for every other type. init asks
 * SearchPresenter for the first page through mIOAuthCallBack, and initLoadMore asks for later
 * pages through mListCallBack. onSuccess reads the count and the optional banner from the
 * response, switches the no-data view and stores the banner's jump target. Every switch keys on
 * mType, and only values 1 to 9 select a request, an adapter, an icon or a click target.
 */
package com.android.chayu.ui.search;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.SearchPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.adapter.market.find.MarketFindListNewAdapter;
import com.android.chayu.ui.adapter.search.SearchArticleAdapter;
import com.android.chayu.ui.adapter.search.SearchCangpinAdapter;
import com.android.chayu.ui.adapter.search.SearchGroupAdapter;
import com.android.chayu.ui.adapter.search.SearchPuerAdapter;
import com.android.chayu.ui.adapter.search.SearchSellerAdapter;
import com.android.chayu.ui.adapter.search.SearchTeaTypeAdapter;
import com.android.chayu.ui.adapter.search.SearchTopicListAdapter;
import com.android.chayu.ui.adapter.search.SearchVideoAdapter;
import com.android.chayu.ui.article.ArticleDetailActivity;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.tea.TeaDetailActivityNew;
import com.android.chayu.ui.topic.TopicCoterieNewActivity;
import com.android.chayu.ui.topic.TopicDetailActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.views.CustomListView;
import com.android.common.BaseApplication;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.AppManager;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 搜索结果界面(显示所有)
 */
public class SearchTeaTypeActivity extends BaseScrollViewActivity implements BaseView{
    @BindView(R.id.search_all_type_btn_back)
    ImageButton mSearchAllTypeBtnBack;//返回btn
    @BindView(R.id.search_all_type_img_icon)
    ImageView mSearchAllTypeImgIcon;//icon
    @BindView(R.id.search_all_type_et_content)
    EditText mSearchAllTypeEtContent;//内容输入框
    @BindView(R.id.search_all_type_tv_cancle)
    TextView mSearchAllTypeTvCancle;//取消
    /**
     * Hidden in bindViewId and shown by onSuccess only when the first page reports a count of "0".
     */
    @BindView(R.id.search_tea_type_rl_no_data)
    RelativeLayout mSearchAllTypeRlNoData;//无搜索数据提示

    /**
     * Used by onSuccess to close the soft keyboard after each successful response.
     */
    private InputMethodManager imm;
    private String mKeyWord;//搜索关键字
    /**
     * Read from the "Tag" extra with a default of 0. Only the value 1 makes cancel close this
     * screen and SearchActivity; any other value closes all activities through AppManager.
     */
    private int mTag = 0;
    /**
     * Read from the "Type" extra with a default of 0. For values outside 1 to 9 no request is
     * sent, no icon is set, the adapter is null and the tracker label is empty.
     */
    private int mType = 0;//1:茶评，2：市集，3：普尔金融，4：圈子，5：商品,6:藏品,7:文章,8：话题,9:视频
    private SearchPresenter mSearchPresenter;
    /**
     * Holds a CustomGridView for type 5 and a CustomListView for other types, and is handed to the
     * base class through getListView.
     */
    private AbsListView mSearchList;//列表
    private TextView mSearchTexTotal;//总条数
    private int mScreenWidth; // 手机屏幕的宽度
    private ImageView mSearchIvBanner;//大图
    /**
     * Inflated without a parent in bindViewId and handed to the base class through
     * addViewToLayout.
     */
    private View mSearchLayout;

    /**
     * The three jump fields start as null, null and 0, and are filled only from the banner's
     * jumpData in onSuccess; the banner click passes whatever values they hold at that moment.
     */
    private String mJumpId ;
    private String mJumpUrl;
    private int mJumpType;//跳转类型
    @Override
    protected void bindLayoutId() {
        // White status bar; the false argument is passed through to StatusBarUtil as is.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.search_tea_type_activity);
        // Keeps the keyboard hidden when the screen opens, even though the layout contains an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //隐藏软键盘
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // getStringExtra returns null when the "KeyWord" extra is absent, and that null is then
        // used as the search keyword and as the text of the input box.
        mKeyWord = getIntent().getStringExtra("KeyWord");
        mTag = getIntent().getIntExtra("Tag", 0);
        mType = getIntent().getIntExtra("Type", 0);
        // The activity is passed both as the context and as the BaseView, so results come back
        // through onSuccess and onError; the presenter is detached in onDestroy.
        mSearchPresenter = new SearchPresenter(this,this);
    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);
        // Hidden until a response arrives, so the empty-state view cannot flash on screen before
        // the data loads.
        mSearchAllTypeRlNoData.setVisibility(View.GONE);
        mSearchAllTypeEtContent.setText(mKeyWord);
        // Types 2 and 5 share the market icon, and types 4 and 8 share the circle icon.
        switch (mType){
            case 1:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_chaping_icon);
                break;
            case 2:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_shiji_icon);
                break;
            case 3:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_hangqing_icon);
                break;
            case 4:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_quanzi_icon);
                break;
            case 5:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_shiji_icon);
                break;
            case 6:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_cangpin_icon);
                break;
            case 7:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_wenzhang_icon);
                break;
            case 8:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_quanzi_icon);
                break;
            case 9:
                mSearchAllTypeImgIcon.setImageResource(R.mipmap.search_shipin_icon);
                break;
        }

        // Type 5 is the only type that uses the goods grid layout; every other type uses the list
        // layout, whose view ids differ.
        if(mType==5){
            mSearchLayout = LayoutInflater.from(this).inflate(R.layout.search_goods_layout,null);
            mSearchIvBanner = (ImageView)mSearchLayout.findViewById(R.id.search_goods_type_iv_banner);
            mSearchTexTotal = (TextView)mSearchLayout.findViewById(R.id.search_goods_type_total);
            mSearchList = (CustomGridView)mSearchLayout.findViewById(R.id.search_goods_type_cgv);
        }else{
            mSearchLayout = LayoutInflater.from(this).inflate(R.layout.search_tea_type_layout,null);
            mSearchIvBanner = (ImageView)mSearchLayout.findViewById(R.id.search_tea_type_iv_banner);
            mSearchTexTotal = (TextView)mSearchLayout.findViewById(R.id.search_tea_type_total);
            mSearchList = (CustomListView)mSearchLayout.findViewById(R.id.search_tea_type_lv);
        }
        mScreenWidth = UIHelper.getScreenWidth(this);
        // The banner keeps a fixed aspect ratio tied to screen width. For a width of 1080 the
        // height is (int)(1080*0.387) = (int)417.96 = 417.
        UIHelper.setLayoutParams(mSearchIvBanner,mScreenWidth,(int) (mScreenWidth*0.387));
        // Shows a total of 0 until onSuccess rewrites the text with the real count; Html.fromHtml
        // renders the font tag as coloured text.
        mSearchTexTotal.setText(Html.fromHtml("共找到<font color='#893E20'>0</font>条相关数据"));
    }

    @Override
    protected void bindListener() {
        mSearchAllTypeTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 closes this screen and any SearchActivity, so the caller below them stays
                // on the stack.
                if(mTag == 1){
                    finish();
                    AppManager.getAppManager().finishActivity(SearchActivity.class);
                }else{
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        });
        mSearchAllTypeBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing 0 for both animations closes the screen without a transition.
                overridePendingTransition(0, 0);
            }
        });
        // Tapping the input box does not edit the search here. It starts SearchActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and then closes this screen through defultFinish.
        mSearchAllTypeEtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SearchTeaTypeActivity.this, SearchActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                defultFinish();
            }
        });

        mSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each list item is a JSONObject supplied by the adapter; ids are read with
                // defaults, so a missing numeric id is sent as "0".
                JSONObject mData = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = null;
                String goodsId;
                String gid;
                String sellerId;
                switch (mType){
                    case 1://茶类
                        intent = new Intent(SearchTeaTypeActivity.this, TeaDetailActivityNew.class);
                        intent.putExtra("Id",String.valueOf(JSONUtil.get(mData, "id", 0)));
                        break;
                    case 2://市集
                        // For type 2 the gid decides the target. Only "9", "10" and "11" open the
                        // seller detail screen, and each of them opens the same screen. Any other
                        // gid, for example "12", leaves intent null, so the method returns and
                        // nothing happens.
                        gid=String.valueOf(JSONUtil.get(mData, "gid", 0));
                        sellerId=String.valueOf(JSONUtil.get(mData, "id", 0));
                        if(gid.equals("9")||gid.equals("10")){
                            intent = new Intent(SearchTeaTypeActivity.this, MarketMasterMingXingDetailActivity.class);
                        }if(gid.equals("11")){
                            intent = new Intent(SearchTeaTypeActivity.this, MarketMasterMingXingDetailActivity.class);
                        }
                        if(intent == null){
                            return;
                        }
                        intent.putExtra("Gid", gid);
                        intent.putExtra("Id", sellerId);
                        break;
                    case 3://普尔金融
                        intent = new Intent(SearchTeaTypeActivity.this, WebViewActivity.class);
                        intent.putExtra("Url", JSONUtil.get(mData, "url", ""));
                        break;
                    case 4://圈子
                        intent = new Intent(SearchTeaTypeActivity.this, TopicCoterieNewActivity.class);
                        intent.putExtra("Id", JSONUtil.get(mData, "gid", ""));
                        break;
                    case 5://商品
                        // For goods the gid is read as an int and converted to a string, while
                        // goods_id is read directly as a string; both are put on the intent.
                        gid = Integer.toString(JSONUtil.get(mData, "gid", 0));
                        goodsId = JSONUtil.get(mData, "goods_id","");
                        intent = new Intent(SearchTeaTypeActivity.this, ProductDetailActivity.class);
                        intent.putExtra("Id", goodsId);
                        intent.putExtra("Gid", gid);
                        break;
                    case 6://藏品
                        intent = new Intent(SearchTeaTypeActivity.this, WebViewActivity.class);
                        intent.putExtra("Url",JSONUtil.get(mData, "url",""));
                        break;
                    case 7://文章
                        intent  = new Intent(SearchTeaTypeActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("Id",String.valueOf(JSONUtil.get(mData, "id", 0)));
                        break;
                    case 8://话题
                        intent = new Intent(SearchTeaTypeActivity.this, TopicDetailActivity.class);
                        intent.putExtra("Id", JSONUtil.get(mData, "tid",""));
                        break;
                    case 9://视频
                        intent = new Intent(SearchTeaTypeActivity.this, WebViewActivity.class);
                        intent.putExtra("Url",JSONUtil.get(mData, "url",""));
                        break;
                }

                startActivity(intent);
            }
        });
        mSearchIvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs the stored id and url as key/value pairs; CommonToNextActivityUtil picks
                // the destination from the jump type, which is passed as a string, for example 3
                // becomes "3".
                String params[][]={{"Id",mJumpId},{"Url",mJumpUrl}};
                CommonToNextActivityUtil.gotoNextActivity(SearchTeaTypeActivity.this,Integer.toString(mJumpType),params);
            }
        });
    }

    @Override
    protected void init() {
        // Sends the first page request with the inherited page index and size. Depending on the
        // presenter method they are passed as strings or ints, and the results arrive through
        // mIOAuthCallBack.
        switch (mType){
            case 1:
                mSearchPresenter.getSearchTeaTypeData(mKeyWord, String.valueOf(mPageIndex),
                        String.valueOf(mPageSize),mIOAuthCallBack);
                break;
            case 2:
                mSearchPresenter.getSearchSellerData(mKeyWord, Integer.toString(mPageIndex),Integer.toString(mPageSize),mIOAuthCallBack);
                break;
            case 3:
                mSearchPresenter.getSearchPuerData(mKeyWord,mPageIndex,mPageSize, mIOAuthCallBack);
                break;
            case 4:
                mSearchPresenter.getSearchGroupData(mKeyWord,Integer.toString(mPageIndex), Integer.toString(mPageSize),mIOAuthCallBack);
                break;
            case 5:
                mSearchPresenter.getSearchGoodsData(mKeyWord, Integer.toString(mPageIndex), Integer.toString(mPageSize),mIOAuthCallBack);
                break;
            case 6:
                mSearchPresenter.getSearchCangpinData(mKeyWord, Integer.toString(mPageIndex),Integer.toString(mPageSize), mIOAuthCallBack);
                break;
            case 7:
                mSearchPresenter.getSearcharticData(mKeyWord, mPageIndex, mPageSize,mIOAuthCallBack);
                break;
            case 8:
                mSearchPresenter.getSearchTopicListData(mKeyWord, mPageIndex, Integer.toString(mPageSize),mIOAuthCallBack);
                break;
            case 9:
                mSearchPresenter.getSearchVideoData(mKeyWord,mPageIndex,mPageSize,mIOAuthCallBack);
                break;
        }
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // Each type has its own adapter; goods (type 5) reuse the market find-list adapter. Types
        // outside 1 to 9 return null.
        BaseJsonAdapter  adapter = null;
        switch (mType){
            case 1:
                adapter = new SearchTeaTypeAdapter(this);
                break;
            case 2:
                adapter = new SearchSellerAdapter(this);
                break;
            case 3:
                adapter = new SearchPuerAdapter(this);
                break;
            case 4:
                adapter = new SearchGroupAdapter(this);
                break;
            case 5:
                adapter = new MarketFindListNewAdapter(this);
                break;
            case 6:
                adapter = new SearchCangpinAdapter(this);
                break;
            case 7:
                adapter = new SearchArticleAdapter(this);
                break;
            case 8:
                adapter = new SearchTopicListAdapter(this);
                break;
            case 9:
                adapter = new SearchVideoAdapter(this);
                break;
        }
        return adapter;
    }

    @Override
    protected void populateData(String content) {
        // Passes the raw response text straight to the base class's list callback without parsing
        // it.
        mListCallBack.onSuccess(content);
    }

    @Override
    protected View addViewToLayout() {
        return mSearchLayout;
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Load-more is always enabled, for every type.
        return true;
    }

    @Override
    protected AbsListView getListView() {
        return mSearchList;
    }

    @Override
    protected void initLoadMore() {
        // The base class runs its own handling first. The next page is then requested with the
        // same presenter method as init, but the results go through mListCallBack so they reach
        // the list.
        super.initLoadMore();
        switch (mType){
            case 1:
                mSearchPresenter.getSearchTeaTypeData(mKeyWord, String.valueOf(mPageIndex),String.valueOf(mPageSize),mListCallBack);
                break;
            case 2:
                mSearchPresenter.getSearchSellerData(mKeyWord, Integer.toString(mPageIndex),Integer.toString(mPageSize),mListCallBack);
                break;
            case 3:
                mSearchPresenter.getSearchPuerData(mKeyWord,mPageIndex,mPageSize, mListCallBack);
                break;
            case 4:
                mSearchPresenter.getSearchGroupData(mKeyWord,Integer.toString(mPageIndex), Integer.toString(mPageSize),mListCallBack);
                break;
            case 5:
                mSearchPresenter.getSearchGoodsData(mKeyWord, Integer.toString(mPageIndex),Integer.toString(mPageSize),mListCallBack);
                break;
            case 6:
                mSearchPresenter.getSearchCangpinData(mKeyWord, Integer.toString(mPageIndex),Integer.toString(mPageSize),mListCallBack);
                break;
            case 7:
                mSearchPresenter.getSearcharticData(mKeyWord, mPageIndex, mPageSize,mListCallBack);
                break;
            case 8:
                mSearchPresenter.getSearchTopicListData(mKeyWord, mPageIndex, Integer.toString(mPageSize),mListCallBack);
                break;
            case 9:
                mSearchPresenter.getSearchVideoData(mKeyWord, mPageIndex, mPageSize,mListCallBack);
                break;
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        // Gives the label used for analytics for the current type; it stays empty for types
        // outside 1 to 9.
        String tracker = "";
        switch (mType) {
            case 1:
                tracker = "茶评综合搜索结果页";//茶评综合搜索结果页
                break;
            case 2:
                tracker = "搜索商家页";//2：市集 搜索商家页
                break;
            case 3:
                tracker = "搜索普尔金融页";//3：普尔金融 搜索普尔金融页
                break;
            case 4:
                tracker = "搜索圈子页";//圈子 搜索圈子页
                break;
            case 5:
                tracker = "搜索商品页";//商品 搜索商品页
                break;
            case 6:
                tracker = "搜索藏品页";//藏品 搜索藏品页
                break;
            case 7:
                tracker = "搜索文章页";//文章 搜索文章页
                break;
            case 8:
                tracker = "搜索话题页";//话题 搜索话题页
                break;
            case 9:
                tracker = "搜索视频页";//视频 搜索视频页
                break;
        }
        return tracker;
    }

    /**
     * 界面销毁时回调
     */
    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before bindLayoutId created the presenter; the
        // view is detached before the base class teardown runs.
        if (mSearchPresenter != null) {
            mSearchPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // Closes the keyboard on every successful response, first page and later pages alike.
        imm.hideSoftInputFromWindow(mSearchAllTypeEtContent .getWindowToken(),0);
        // The entity is turned back into JSON with Gson so that the "data" object can be read with
        // JSONUtil.
        JSONObject mData = JSONUtil.getJsonObject(JSONUtil.getStringToJson(new Gson().toJson(baseEntity)), "data");
        // The count is read as a string with "0" as the default, so a missing count also counts as
        // "0". The no-data view appears only on the first page, whose index comes from
        // BaseApplication. A "0" count on a later page takes the else branch and sets the total
        // text to 0.
        String mCount = JSONUtil.get(mData, "count","0");
        if (mCount.equals("0") && mPageIndex == BaseApplication.getInstance().getFirstPageIndex()) {
            mSearchAllTypeRlNoData.setVisibility(View.VISIBLE);
        } else {
            mSearchAllTypeRlNoData.setVisibility(View.GONE);
            mSearchTexTotal.setText(Html.fromHtml("共找到<font color='#893E20'>" + mCount + "</font>条相关数据"));

            // The banner is optional. When it is missing, the banner's visibility and the stored
            // jump values keep whatever state they had before.
            JSONObject mBanner = JSONUtil.getJsonObject(mData, "banner");
            if(mBanner!=null){
                String mThumb = JSONUtil.get(mBanner, "thumb", "");
                // A banner without a thumb URL is hidden, while its jumpData is still read below.
                if(!TextUtils.isEmpty(mThumb)){
                    mSearchIvBanner.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadRGB8888Image(this, mThumb,mSearchIvBanner, R.mipmap.icon_defult_banner, R.mipmap.icon_defult_banner);
                }else {
                    mSearchIvBanner.setVisibility(View.GONE);
                }

                // When jumpData is missing, the previous jump type, id and url stay in place for
                // the banner click.
                JSONObject mJumpData = JSONUtil.getJsonObject(mBanner, "jumpData");
                if(mJumpData!=null){
                    mJumpType = JSONUtil.get(mJumpData,"type",0);
                    mJumpId = JSONUtil.get(mJumpData, "id", "");
                    mJumpUrl = JSONUtil.get(mJumpData, "url", "");
                }
            }
        }
    }

    /**
     * Errors are ignored, so the list, the total text and the no-data view keep their current
     * state.
     */
    @Override
    public void onError(String msg) {

    }
}
