/*
 * Shows a collection detail page with a header view holding a banner image, an HTML description in
 * a WebView, a section title and a list, plus a cart badge and a share menu in the title bar. init
 * requests the first page with mIOAuthCallBack. populateData takes a JSON string, fills the
 * header, picks a product or person list adapter from the collection type, then hands the same
 * JSON to mListCallBack to fill the list. Later pages come from initLoadMore, which calls the same
 * presenter method straight into mListCallBack, and the cart count is re-read on every resume.
 */
package com.android.chayu.ui.mingxing;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.mingxing.HeJiDetaiEntity;
import com.android.chayu.mvp.presenter.MingXingPresenter;
import com.android.chayu.ui.adapter.mingxing.RenWuHeJiDetailAdapter;
import com.android.chayu.ui.adapter.mingxing.ShangPinHeJiDetailAdapter;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

public class HeJiDetailActivity extends BaseScrollViewActivity {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.common_txt_right_text)
    TextView mCommonTxtRightText;
    @BindView(R.id.common_btn_right)
    ImageButton mCommonBtnRight;
    @BindView(R.id.common_rl_cart)
    RelativeLayout mCommonRlCart;
    @BindView(R.id.common_btn_cart)
    ImageButton mCommonBtnCart;
    @BindView(R.id.common_txt_cart_num)
    TextView mCommonTxtCartCount;

    /**
     * Created in bindLayoutId and detached in onDestroy; all page requests go through it.
     */
    private MingXingPresenter mMingXingPresenter;

    /**
     * Collection id from the "Id" extra, sent with every page request.
     */
    private String mId;

    /**
     * The list, WebView, banner and section title all live inside mHeJiDetailView, the header
     * inflated in bindViewId, not in the activity layout.
     */
    private CustomListView mCustomListView;

    private View mHeJiDetailView;

    private WebView mHejiWebView;

    private ImageView mBannerImage;

    /**
     * Anchored on the right title-bar button; its share data is set only once populateData runs.
     */
    private NavBarListPopupWindow mNavBarListPopupWindow;

    private TextView mHeJiTitle;

    @Override
    protected void onResume() {
        super.onResume();
        // The count defaults to 0 when absent, which hides the badge; a stored 3 makes the badge
        // visible with the text "3". The cast unboxes the stored value as an int.
        Object object = SharedPreferencesUtils.getParameter(HeJiDetailActivity.this, "ShoppingCartNumber", 0);

        if((int) object > 0) {
            mCommonTxtCartCount.setVisibility(View.VISIBLE);
            mCommonTxtCartCount.setText(String.valueOf((int)object));
        }else{
            mCommonTxtCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        mMingXingPresenter.getHeJiDetailData(mId, mPageIndex, mPageSize, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String jsonString) {
        HeJiDetaiEntity entity = new Gson().fromJson(jsonString, HeJiDetaiEntity.class);
        // Share data is set before the info null check, so the share menu is filled even when the
        // response has no info.
        HeJiDetaiEntity.DataBean.ShareBean shareBean = entity.getData().getShare();
        mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(),shareBean.getTitle(),shareBean.getDesc(),shareBean.getUrl());
        HeJiDetaiEntity.DataBean.InfoBean infoBean = entity.getData().getInfo();
        if (infoBean == null)
            return;
        mCommonTxtTitle.setText(infoBean.getName());
        // The HTML is loaded as is with UTF-8 encoding so that non-ASCII text in the HTML renders
        // correctly.
        mHejiWebView.loadDataWithBaseURL(null, infoBean.getDesc(), "text/html", "UTF-8", null);
        ImageLoaderUtil.loadNetWorkImage(HeJiDetailActivity.this, infoBean.getThumb(), mBannerImage, R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);
        // Type "1" picks the product adapter and "2" the person adapter; any other value keeps
        // whatever mBaseJsonAdapter already held.
        String type  = infoBean.getType();
        if (type.equals("1")){
            mHeJiTitle.setText("推荐商品");
            mBaseJsonAdapter  = new ShangPinHeJiDetailAdapter(HeJiDetailActivity.this);
        }else if (type.equals("2")){
            mHeJiTitle.setText("推荐人物");
            mBaseJsonAdapter  = new RenWuHeJiDetailAdapter(HeJiDetailActivity.this);
        }
        mCustomListView.setAdapter(mBaseJsonAdapter);
        // Feeds the same first-page JSON to the list callback, so the first page of items appears
        // without a second request.
        mListCallBack.onSuccess(jsonString);
    }

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white,false);
        setContentView(R.layout.heji_detail_activity);
        mId = getIntent().getStringExtra("Id");
        mMingXingPresenter = new MingXingPresenter(this, null);

    }

    @Override
    protected void bindViewId() {
        ButterKnife.bind(this);

        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.gouwuche);

        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mNavBarListPopupWindow = new NavBarListPopupWindow(this,mCommonBtnRight,3);

        // Inflated with no parent; addViewToLayout returns it, and getListView returns the list
        // found inside it.
        mHeJiDetailView = LayoutInflater.from(this).inflate(R.layout.heji_detail_header, null);
        mHejiWebView = (WebView) mHeJiDetailView.findViewById(R.id.heji_header_webView);
        mHeJiTitle = (TextView) mHeJiDetailView.findViewById(R.id.tuijian_title);
        mBannerImage = (ImageView) mHeJiDetailView.findViewById(R.id.iv_banner);
        mCustomListView = (CustomListView) mHeJiDetailView.findViewById(R.id.heji_detail_lv);

        // Settings are applied here, before populateData loads HTML into the WebView.
        initWebViewSettings();
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              startActivity(new Intent(HeJiDetailActivity.this, ShoppingCartActivity.class));
            }
        });
    }

    @Override
    protected ListView getListView() {
        return mCustomListView;
    }

    @Override
    protected View addViewToLayout() {
        return mHeJiDetailView;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // Returns a person adapter; populateData separately assigns mBaseJsonAdapter from the
        // collection type and sets that on the list.
        return new RenWuHeJiDetailAdapter(HeJiDetailActivity.this);
    }

    @Override
    protected boolean getIsShowLoadMore() {
        return true;
    }

    @Override
    protected void initLoadMore() {
        super.initLoadMore();
        // Requests the page at mPageIndex with mListCallBack directly, so later pages skip
        // populateData and leave the header unchanged.
        mMingXingPresenter.getHeJiDetailData(mId, mPageIndex, mPageSize, mListCallBack);
    }

    /**
     * Called once from bindViewId; the same WebSettings object is read and changed on each line.
     */
    private void initWebViewSettings() {
        mHejiWebView.getSettings().setAllowFileAccess(true);
        // 启用支持javascript
        mHejiWebView.getSettings().setJavaScriptEnabled(true);
        //不使用缓存
        mHejiWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问文件数据
        mHejiWebView.getSettings().setAllowFileAccess(true);
        // 开启 Application Caches 功能
        mHejiWebView.getSettings().setAppCacheEnabled(true);
        // 设置可以使用 localStorage
        mHejiWebView.getSettings().setDomStorageEnabled(true);
        // 应用可以有数据库
        mHejiWebView.getSettings().setDatabaseEnabled(true);
        // 设置编码格式
        mHejiWebView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    protected void onDestroy() {
        if (mMingXingPresenter != null){
            mMingXingPresenter.detachView();
        }
        super.onDestroy();
    }
}
