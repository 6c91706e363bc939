/*
 * Shows one person's profile page, whose id comes from the launching Intent's "Id" extra, together
 * with a paged grid of that person's products. bindViewId looks up the header views, inflates a
 * separate content layout and binds its fields, then creates two presenters and the share popup;
 * init then requests the detail data for mId. populateData parses the JSON reply with Gson, fills
 * the header, images and WebView, stores the person's uid in mUId, and requests the first product
 * page with it. The sort tabs, load-more and the contact button all read mUId, so before
 * populateData sets it they send or compare null.
 */
package com.android.chayu.ui.mingxing;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.mingxing.MingXingDetailEntity;
import com.android.chayu.mvp.presenter.MingXingPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.ui.adapter.mingxing.MingXingDetailProductListAdapter;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.message.ChatActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;

/**
 * Supplies the hooks declared by BaseScrollViewActivity (layout, view lookup, listeners, first
 * load, result parsing, list and load-more) and keeps the page state they share in fields.
 */
public class MingXingDetailActivity extends BaseScrollViewActivity{

    private ImageButton mCommonBtnBack;
    private TextView mCommonTxtTitle;
    private ImageButton mCommonBtnRight;
    private ImageButton mCommonBtnCart;
    private RelativeLayout mCommonRlCart;
    private TextView mCommonTxtCartCount;
    private View mMingxingDetailView;
    @BindView(R.id.mingxing_detail_tv_username)
    TextView mMingxingDetailTvUsername;
    @BindView(R.id.mingxing_detail_iv_bg)
    ImageView mMingxingDetailIvBg;
    @BindView(R.id.mingxing_detail_iv_alp)
    ImageView mMingxingDetailIvAlp;
    @BindView(R.id.mingxing_detail_iv_photo)
    ImageView mMingxingDetailIvPhoto;
    @BindView(R.id.mingxing_detail_iv_vip)
    ImageView mMingxingDetailIvVip;
    @BindView(R.id.mingxing_detail_tv_contact)
    TextView mMingxingDetailTvContact;
    @BindView(R.id.mingxing_detail_tv_guanzhu)
    TextView mMingxingDetailTvGuanzhu;
    @BindView(R.id.mingxing_detail_banner)
    ConvenientBanner mMingxingDetailBanner;
    @BindView(R.id.mingxing_detail_iv_pic)
    ImageView mMingxingDetailIvPic;
    @BindView(R.id.mingxing_detail_wv)
    WebView mMingxingDetailWv;
    @BindView(R.id.mingxing_detail_tv_product_all)
    TextView mMingxingDetailTvProductAll;
    @BindView(R.id.mingxing_detail_ll_all)
    LinearLayout mMingxingDetailLlAll;
    @BindView(R.id.mingxing_detail_tv_product_renqi)
    TextView mMingxingDetailTvProductRenqi;
    @BindView(R.id.mingxing_detail_ll_renqi)
    LinearLayout mMingxingDetailLlRenqi;
    @BindView(R.id.mingxing_detail_gv_product)
    CustomGridView mMingxingDetailGvProduct;
    @BindView(R.id.mingxing_detail_tv_look_detail)
    TextView mMingxingDetailTvLookDetail;

    private UserPresenter mUserPresenter;
    private MingXingPresenter mMingXingPresenter;
    /**
     * Replaced only when a reply carries non-null info, so a reply without info leaves the
     * previous person's data in place.
     */
    private MingXingDetailEntity.DataBean.InfoBean mInfoBean;
    private MingXingDetailEntity.DataBean.ShareBean mShareBean;
    private String mRealname;
    private String mPhotoUrl;
    private String mPicUrl;
    private String mPhoneNo;
    //分享加菜单
    private NavBarListPopupWindow mNavBarListPopupWindow;
    /**
     * Tracks which state the detail toggle last set; starting at false means the first tap shows
     * the WebView.
     */
    private boolean isExpanded = false;
    /**
     * Sort key sent with every product request: "" for the all tab, "hot" for the popularity tab.
     */
    private String mOrder = "";
    /**
     * Id from the Intent, used for the detail request and the follow call, unlike mUId which is
     * the id used for products and chat.
     */
    private String mId;
    //茗星的uid
    private String mUId;


    @Override
    protected void onResume() {
        super.onResume();
        // The cast needs the stored value to be an int; since this runs on every return to the
        // page, the badge reflects changes made in the cart screen, e.g. 3 shows "3", while 0 or
        // less hides it.
        int cartNum = (Integer) SharedPreferencesUtils.getParameter(this, "ShoppingCartNumber", 0);
        if (cartNum>0){
            mCommonTxtCartCount.setVisibility(View.VISIBLE);
            mCommonTxtCartCount.setText(String.valueOf(cartNum));
        }else {
            mCommonTxtCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        // Relies on mId already read from the Intent in bindViewId.
        mMingXingPresenter.getMingXingDetailData(mId, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String result) {

        MingXingDetailEntity mingXingDetailEntity;
        // getData() is dereferenced without a check, so a reply must contain a data object.
        mingXingDetailEntity = new Gson().fromJson(result, MingXingDetailEntity.class);
        if (mingXingDetailEntity.getData().getInfo()!=null){
            mInfoBean = mingXingDetailEntity.getData().getInfo();
        }
        if (mingXingDetailEntity.getData().getShare()!=null){
            mShareBean = mingXingDetailEntity.getData().getShare();
        }
        // Share values are handed to the popup so its share entry has a thumb, title, description
        // and URL.
        if (mShareBean!=null) {
            //分享加菜单
            mNavBarListPopupWindow.setShareParameter(mShareBean.getThumb(), mShareBean.getTitle(), mShareBean.getDesc(), mShareBean.getUrl());
        }
        if (mInfoBean!=null){
            mRealname = mInfoBean.getRealname();
            mPhotoUrl = mInfoBean.getAvatar();
            mInfoBean.getIntroduce();
            mPhoneNo = mInfoBean.getMobile();
            mPicUrl = mInfoBean.getWap_thumb();

            mCommonTxtTitle.setText("茗星·"+mRealname);
            // "0" means not yet followed and shows the follow label; any other value shows the
            // followed label.
            if (mInfoBean.getIsAttend().equals("0")){
                mMingxingDetailTvGuanzhu.setText("关注TA");
            }else {
                mMingxingDetailTvGuanzhu.setText("已关注");
            }
            mMingxingDetailTvGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label view is passed along with mId so the presenter can work with it
                    // after the follow request.
                    mUserPresenter.getUserAttend(mId, mMingxingDetailTvGuanzhu);
                }
            });
            mMingxingDetailTvUsername.setText(mRealname);
            // The same avatar URL is loaded twice: blurred as the header background and cropped to
            // a circle as the photo.
            ImageLoaderUtil.loadNetWorkImageBlur(this,mPhotoUrl,mMingxingDetailIvBg,
                    R.mipmap.icon_user_bg,R.mipmap.icon_user_bg);
            ImageLoaderUtil.loadNetWorkImageCircle(this, mPhotoUrl, mMingxingDetailIvPhoto,
                    R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            ImageLoaderUtil.loadNetWorkImage(this,mPicUrl,mMingxingDetailIvPic,
                    R.mipmap.icon_defult_750x500,R.mipmap.icon_defult_750x500);
            // Only "1" shows the badge; setImageResource(0) clears any badge left from an earlier
            // reply.
            if (mInfoBean.getVerification().equals("1")){
                mMingxingDetailIvVip.setImageResource(R.mipmap.icon_vip);
            }else {
                mMingxingDetailIvVip.setImageResource(0);
            }
            String wap_content = mInfoBean.getWap_content();
            // The description arrives as an HTML string, loaded with a null base URL.
            mMingxingDetailWv.loadDataWithBaseURL(null, wap_content, "text/html", "utf-8", null);
            //茗星的uid
            mUId = mInfoBean.getUid();
            // First product page for this person, keyed by uid rather than mId, using the current
            // sort and page values.
            mMingXingPresenter.getMingXingDedailListData(mUId, mOrder,Integer.toString(mPageIndex),
                    Integer.toString(mPageSize), mListCallBack);
        }
    }

    @Override
    protected View addViewToLayout() {
        // Hands the inflated content view to the base class to place in its layout.
        return mMingxingDetailView;
    }

    @Override
    protected void bindLayoutId() {
        // Status bar is styled before setContentView installs the layout.
        StatusBarUtil.setStatusBar(this,R.color.white,false);
        setContentView(R.layout.mingxing_detail_activity);
    }

    @Override
    protected void bindViewId() {
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mCommonTxtTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnRight = (ImageButton) findViewById(R.id.common_btn_right);
        mCommonRlCart = (RelativeLayout) findViewById(R.id.common_rl_cart);
        mCommonBtnCart = (ImageButton) findViewById(R.id.common_btn_cart);
        mCommonTxtCartCount = (TextView) findViewById(R.id.common_txt_cart_num);

        // The cart group is shown on this page, and the right button becomes the more menu that
        // anchors the share popup.
        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.gouwuche);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with no parent; it is attached later through addViewToLayout.
        mMingxingDetailView = mInflater.inflate(R.layout.mingxing_detail_ll_renwu, null);
        ButterKnife.bind(this,mMingxingDetailView);


        mUserPresenter = new UserPresenter(this,null);
        mMingXingPresenter = new MingXingPresenter(this,null);
        // Alpha runs 0–255, so 200 leaves the overlay mostly opaque and 100 makes the two button
        // backgrounds about 40% opaque; each view needs a background set in the layout.
        mMingxingDetailIvAlp.getBackground().setAlpha(200);
        mMingxingDetailTvContact.getBackground().setAlpha(100);
        mMingxingDetailTvGuanzhu.getBackground().setAlpha(100);
        initWebViewSettings();
        mId = getIntent().getStringExtra("Id");

        // Anchored on the right button, which was just made visible.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight,3);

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
                startActivity(new Intent(MingXingDetailActivity.this,ShoppingCartActivity.class));
            }
        });

        mMingxingDetailTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(MingXingDetailActivity.this, "LoginEntity", LoginEntity.class);
                if (loginEntity != null&&loginEntity.isStatus()) {
                    // The logged-in uid is turned into a string to compare with mUId, and chatting
                    // with oneself is refused with a toast.
                    if (String.valueOf(loginEntity.getData().getUserInfo().getUid()).equals(mUId)) {
                        UIHelper.showToast(MingXingDetailActivity.this, "您不能和自己聊天");
                        return;
                    }
                    // The chat screen receives the person's name, avatar and uid as "Name",
                    // "Avatar" and "Toid".
                    Intent intent = new Intent(MingXingDetailActivity.this, ChatActivity.class);
                    intent.putExtra("Name", mRealname);
                    intent.putExtra("Avatar", mPhotoUrl);
                    intent.putExtra("Toid", mUId);
                    startActivity(intent);
                } else {
                    // Reached when nothing is stored under "LoginEntity" or its status is false.
                    startActivity(new Intent(MingXingDetailActivity.this, LoginNewActivity.class));
                }
            }
        });
        mMingxingDetailTvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    // Collapsing scrolls back to the top first, so the page does not stay scrolled
                    // past where the hidden WebView used to be.
                    mPullableScrollView.smoothScrollTo(0, 0);
                    mMingxingDetailWv.setVisibility(View.GONE);
                    mMingxingDetailTvLookDetail.setText("查看茗星详情");
                    mMingxingDetailTvLookDetail.setTextColor(Color.parseColor("#893E20"));
                    Drawable rightDrawable = getResources().getDrawable(R.mipmap.down);
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set to its size or the arrow does not appear.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    mMingxingDetailTvLookDetail.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    mMingxingDetailWv.setVisibility(View.VISIBLE);
                    mMingxingDetailTvLookDetail.setText("关闭茗星详情");
                    mMingxingDetailTvLookDetail.setTextColor(Color.parseColor("#888888"));
                    Drawable arrowTopDrawable = getResources().getDrawable(R.mipmap.arrow_top);
                    arrowTopDrawable.setBounds(0, 0, arrowTopDrawable.getMinimumWidth(), arrowTopDrawable.getMinimumHeight());
                    mMingxingDetailTvLookDetail.setCompoundDrawables(null, null, arrowTopDrawable, null);
                }
                // Flipped only after the UI change, so each branch sees the state from before the
                // tap.
                isExpanded = !isExpanded;
            }
        });

        mMingxingDetailLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrder = "";
                mMingxingDetailTvProductAll.setBackgroundResource(R.drawable.border_mx_detail_bottom_line);
                mMingxingDetailTvProductAll.setTextColor(Color.parseColor("#893E20"));
                mMingxingDetailTvProductRenqi.setBackgroundResource(R.drawable.no_border);
                mMingxingDetailTvProductRenqi.setTextColor(Color.parseColor("#333333"));
                // Switching sort restarts paging from the application's first page index, so the
                // new order does not continue from the old page number.
                mPageIndex = mBaseApplication.getFirstPageIndex();
                mMingXingPresenter.getMingXingDedailListData( mUId, mOrder,Integer.toString(mPageIndex),
                        Integer.toString(mPageSize), mListCallBack);
            }
        });

        mMingxingDetailLlRenqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrder = "hot";
                mMingxingDetailTvProductAll.setBackgroundResource(R.drawable.no_border);
                mMingxingDetailTvProductAll.setTextColor(Color.parseColor("#333333"));
                mMingxingDetailTvProductRenqi.setBackgroundResource(R.drawable.border_mx_detail_bottom_line);
                mMingxingDetailTvProductRenqi.setTextColor(Color.parseColor("#893E20"));
                // Same reset as the all tab, so "hot" results also start from the first page.
                mPageIndex = mBaseApplication.getFirstPageIndex();
                mMingXingPresenter.getMingXingDedailListData( mUId, mOrder,Integer.toString(mPageIndex),
                        Integer.toString( mPageSize), mListCallBack);
            }
        });
    }

    private void initWebViewSettings() {
        // File access through the WebView is turned off, while JavaScript, DOM storage and
        // databases are turned on for the HTML content.
        mMingxingDetailWv.getSettings().setAllowFileAccess(false);
        mMingxingDetailWv.getSettings().setAllowFileAccessFromFileURLs(false);
        mMingxingDetailWv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mMingxingDetailWv.getSettings().setJavaScriptEnabled(true);
        mMingxingDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mMingxingDetailWv.getSettings().setAppCacheEnabled(true);
        mMingxingDetailWv.getSettings().setDomStorageEnabled(true);
        mMingxingDetailWv.getSettings().setDatabaseEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMingxingDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mMingxingDetailWv.getSettings().setBlockNetworkImage(false);

        //当页面宽度大于WebView宽度时，缩小使页面宽度等于WebView宽度
        mMingxingDetailWv.getSettings().setUseWideViewPort(true);
        //缩放至屏幕大小
        mMingxingDetailWv.getSettings().setLoadWithOverviewMode(true);

        // Scroll bar hidden because the page scrolls inside the outer scroll view.
        mMingxingDetailWv.setVerticalScrollBarEnabled(false);
        mMingxingDetailWv.setDrawingCacheEnabled(true);
    }

    @Override
    protected AbsListView getListView() {
        // The product grid is the list the base class fills and pages.
        return mMingxingDetailGvProduct;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        return new MingXingDetailProductListAdapter(this);
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Always true, so the grid always offers load-more.
        return true;
    }

    @Override
    protected void initLoadMore() {
        // super runs before the request, so any paging state the base class sets there is what
        // gets sent.
        super.initLoadMore();
        mMingXingPresenter.getMingXingDedailListData(mUId, mOrder,Integer.toString(mPageIndex),
                Integer.toString(mPageSize), mListCallBack);
    }

    @Override
    protected void onDestroy() {
        // Null check covers a destroy before bindViewId created the presenter.
        if (mMingXingPresenter != null) {
            mMingXingPresenter.detachView();
        }
        super.onDestroy();
    }
}
