/*
 * Shows the detail page for one market seller, whose id arrives as the "Id" intent extra.
 * initDatas asks MarketPresenter for the seller's data, and populateData parses the JSON reply
 * with Gson. It then fills the header title, the portrait, an optional video thumbnail, the follow
 * label, an HTML introduction in a WebView and a grid of the seller's goods. Click handlers open
 * the cart, product pages or a video player, or send a follow request through UserPresenter, whose
 * reply is handled in onSuccess. The code relies on bindLayoutIds setting the content view before
 * bindViewIds binds views, and on initCommonHeaderView filling the header fields before
 * bindListeners and onResume use them.
 */
package com.android.chayu.ui.market;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.market.MarketMasterDetailEntity;
import com.android.chayu.mvp.entity.user.UserAttend;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.product.ProductAdapter;
import com.android.chayu.ui.listener.MarketListener;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.Constant;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketMasterDetailActivity extends BaseDetailActivity implements BaseView {

    @BindView(R.id.market_detail_scrollview)
    ScrollView mMarketMasterDetailScrollView;
    @BindView(R.id.market_master_detail_rl)
    RelativeLayout mMarketMasterDetailRl;
    @BindView(R.id.market_master_detail_iv_picture)
    ImageView mMarketMasterDetailIvPicture;
    @BindView(R.id.market_master_detail_iv_video)
    ImageView mMarketMasterDetailIvVideo;
    @BindView(R.id.market_master_detail_iv_video_icon)
    ImageView mMarketMasterDetailIvVideoIcon;
    @BindView(R.id.market_master_detail_txt_dashi)
    TextView mMarketMasterDetailTxtDashi;
    @BindView(R.id.market_master_detail_txt_detail)
    TextView mMarketMasterDetailTxtDetail;
    @BindView(R.id.market_master_detail_txt_tea_num)
    TextView mMarketMasterDetailTxtTeaNum;
    @BindView(R.id.market_master_detail_txt_attention)
    TextView mMarketMasterDetailTxtAttention;
    @BindView(R.id.market_master_detail_wv_web)
    WebView mMarketMasterDetailWvWeb;
    @BindView(R.id.market_master_detail_gv_list)
    CustomGridView mMarketMasterDetailGvList;
    @BindView(R.id.market_detail_progress_bar)
    ProgressBar mMarketDetailProgressBar;

    private ImageButton mIbBack, mIbRight, mCommonBtnCart;
    private TextView mTvTitle, mCommonTxtCartCount;
    private RelativeLayout mCommonRlCart;

    /**
     * mVideoPath is set in populateData and read by the video click handler; an empty or null
     * value means no video.
     */
    private String mId, mTypeName, mVideoPath;
    /**
     * mIsAttend is the last known follow state: 0 means not followed and any other value means
     * followed. onSuccess compares each new result against it.
     */
    private int mIsAttend, mScreenWidth, mScreenHeight;

    private MarketPresenter mMarketPresenter;
    private UserPresenter mUserPresenter;
    private ProductAdapter mAdapter;
    private NavBarListPopupWindow mNavBarListPopupWindow;

    @Override
    protected int getCommonHeaderLayout() {
        return R.layout.common_header;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored count defaults to 0 and is cast to int, so the value saved under this key
        // must be an Integer. Because this runs on every resume, the badge refreshes after the
        // user returns from the cart.
        int shoppingCartNum = (int) SharedPreferencesUtils.getParameter(this, "ShoppingCartNumber", 0);
        if (shoppingCartNum > 0) {
            mCommonTxtCartCount.setVisibility(View.VISIBLE);
            mCommonTxtCartCount.setText(String.valueOf(shoppingCartNum));
        } else {
            mCommonTxtCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initCommonHeaderView(View view) {
        super.initCommonHeaderView(view);

        mIbBack = view.findViewById(R.id.common_btn_back);
        mTvTitle = view.findViewById(R.id.common_txt_title);
        mIbRight = view.findViewById(R.id.common_btn_right);
        mCommonRlCart = view.findViewById(R.id.common_rl_cart);
        mCommonBtnCart = view.findViewById(R.id.common_btn_cart);
        mCommonTxtCartCount = view.findViewById(R.id.common_txt_cart_num);

        // Makes the cart button and the "more" button in the shared header visible for this
        // screen.
        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.gouwuche);
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setImageResource(R.mipmap.icon_more);

    }

    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);

        // mId is null if the extra is missing; it is still passed to both presenters and to
        // MarketProductListActivity.
        mId = getIntent().getStringExtra("Id");

        // MarketPresenter gets null as its second argument, and the detail request passes
        // mIOAuthCallBack in initDatas. UserPresenter gets this activity as its BaseView, and
        // onSuccess casts its result to UserAttend.
        mMarketPresenter = new MarketPresenter(this, null);
        mUserPresenter = new UserPresenter(this, this);
        mAdapter = new ProductAdapter(this);
        mScreenWidth = UIHelper.getScreenWidth(this);
        mScreenHeight = UIHelper.getScreenHeight(this);
        setContentView(R.layout.market_master_detail);
    }

    @Override
    protected void bindViewIds() {
        ButterKnife.bind(this);

        // mutate() gives each view its own copy of the background drawable, so the alpha change
        // does not spread to other views that share the same resource. An alpha of 80 out of 255
        // is roughly 31% opaque.
        mMarketMasterDetailTxtDashi.getBackground().mutate().setAlpha(80);
        mMarketMasterDetailTxtDetail.getBackground().mutate().setAlpha(80);
        mMarketMasterDetailTxtAttention.getBackground().mutate().setAlpha(80);
        // The adapter starts empty here; populateData fills it once the seller data arrives.
        mMarketMasterDetailGvList.setAdapter(mAdapter);

        initWebViewSettings();

        // The popup is anchored on the right header button and holds the WebView; populateData
        // later gives it the share fields.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mIbRight, 3);
        mNavBarListPopupWindow.setWebView(mMarketMasterDetailWvWeb);
    }

    @Override
    protected void bindListeners() {
        mIbBack.setOnClickListener(mBackClickListener);

        mCommonBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MarketMasterDetailActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });

        mMarketMasterDetailTxtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no goods the click does nothing. With exactly one, it opens that product
                // directly using its goods_id, or "" if the key is absent. With more than one, it
                // opens the list screen for this seller id.
                if (mAdapter.getList().size() > 0) {
                    Intent intent = new Intent();

                    if (mAdapter.getList().size() == 1) {
                        intent.setClass(MarketMasterDetailActivity.this, ProductDetailActivity.class);
                        intent.putExtra("Id", JSONUtil.get(mAdapter.getList().get(0), "goods_id", ""));
                    } else if (mAdapter.getList().size() > 1) {
                        intent.setClass(MarketMasterDetailActivity.this, MarketProductListActivity.class);
                        intent.putExtra("Id", mId);
                    }
                    startActivity(intent);
                }
            }
        });

        mMarketMasterDetailTxtAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The attention TextView is handed to the presenter together with the seller id.
                mUserPresenter.getUserAttend(mId, mMarketMasterDetailTxtAttention);
            }
        });

        mMarketMasterDetailWvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // mTxtCommonTitle is an inherited title field, separate from mTvTitle, which
                // populateData sets.
                mTxtCommonTitle.setText("网络异常");
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                // The progress bar is hidden both here and when progress reaches 100, whichever
                // happens first.
                mMarketDetailProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView instead of passing it
                // to another app.
                return false;
            }
        });
        mMarketMasterDetailWvWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // newProgress runs from 0 to 100; intermediate values only move the bar.
                if (newProgress == 100) {
                    mMarketDetailProgressBar.setVisibility(View.GONE);
                } else {
                    mMarketDetailProgressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });

        mMarketMasterDetailGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Each item is a JSONObject because populateData fills the adapter with a
                // List<JSONObject>.
                JSONObject jo = (JSONObject) adapterView.getItemAtPosition(position);

                Intent intent = new Intent(MarketMasterDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("Id", JSONUtil.get(jo, "goods_id", ""));
                startActivity(intent);
            }
        });

        mMarketMasterDetailIvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No video path means the tap does nothing. With no network a toast is shown. On a
                // non-Wi-Fi connection a confirm dialog plays the video only on confirm, and
                // passing null gives no action on cancel. On Wi-Fi the video plays at once.
                if (!TextUtils.isEmpty(mVideoPath)) {
                    if (Constant.isNetworkAvailable(MarketMasterDetailActivity.this)) {
                        if (!Constant.isWifi(MarketMasterDetailActivity.this)) {
                            DialogHelper.customAlert(MarketMasterDetailActivity.this,
                                    "您当前在非WIFI环境下观看视频，继续使用可能产生大量流量。请问是否继续?",
                                    new DialogHelper.OnAlertConfirmClick() {
                                        @Override
                                        public void OnClick() {
                                            playVideo(mVideoPath);
                                        }
                                    }, null);
                        } else {
                            playVideo(mVideoPath);
                        }
                    } else {
                        UIHelper.showToast(MarketMasterDetailActivity.this, "当前网络不可用，请检查网络状态");
                    }
                }
            }
        });

        mMarketMasterDetailTxtDashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls to the content just below the header block, whose height populateData
                // sets to the screen height minus 158.
                mMarketMasterDetailScrollView.scrollTo(0, mMarketMasterDetailRl.getHeight());
            }
        });
    }

    private void playVideo(String videoPath) {
        Intent mVideoIntent = new Intent();
        mVideoIntent.setAction(Intent.ACTION_VIEW);
        mVideoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mVideoIntent.setDataAndType(Uri.parse(videoPath), "video/*");
        startActivity(mVideoIntent);
    }

    @Override
    protected void initDatas() {
        mMarketPresenter.getMarketSellerDetail(mId, mIOAuthCallBack);
    }

    @Override
    protected void populateData(String result) {
        // Nothing on screen changes if parsing gives null, the status is false or there is no seller.
        MarketMasterDetailEntity entity = new Gson().fromJson(result, MarketMasterDetailEntity.class);

        if (entity != null && entity.isStatus() && entity.getData().getSeller() != null) {
            mTypeName = entity.getData().getSeller().getType_name();

            if (entity.getData().getSeller() != null && entity.getData().getSeller().getRealname() != null) {
                mTvTitle.setText(mTypeName + "·" + entity.getData().getSeller().getRealname());
            }

            // A null type name is switched as "", and any value other than the two matched cases
            // leaves the label as the layout defines it.
            switch (mTypeName != null ? mTypeName : "") {
                case "名家":
                    mMarketMasterDetailTxtDashi.setText("名家介绍");
                    break;
                case "大师":
                    mMarketMasterDetailTxtDashi.setText("大师介绍");
                    break;
            }
            ImageLoaderUtil.loadRGB8888Image(this, entity.getData().getSeller().getThumb(), mMarketMasterDetailIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
            // The header block fills the screen width and the screen height minus 158 pixels, for
            // example 1920 - 158 = 1762 on a 1920-pixel-high screen.
            UIHelper.setLayoutParams(mMarketMasterDetailRl, mScreenWidth, mScreenHeight - 158);

            mVideoPath = entity.getData().getSeller().getVideo_path();
            if (!TextUtils.isEmpty(mVideoPath)) {
                ImageLoaderUtil.loadRGB8888Image(this, entity.getData().getSeller().getVideo_thumb(), mMarketMasterDetailIvVideo, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                // The video image spans the screen width minus 60dp, at a height of 0.56 times
                // that width, close to 16:9. For example, on a 1080-pixel-wide screen where 60dp
                // converts to 180 pixels, the image is 900 by 504.
                int vWidth = mScreenWidth - UIHelper.dip2px(this, 60);
                UIHelper.setLayoutParams(mMarketMasterDetailIvVideo, vWidth, (int) (vWidth * 0.56));
                mMarketMasterDetailIvVideo.setVisibility(View.VISIBLE);
                mMarketMasterDetailIvVideoIcon.setVisibility(View.VISIBLE);
            } else {
                mMarketMasterDetailIvVideo.setVisibility(View.GONE);
                mMarketMasterDetailIvVideoIcon.setVisibility(View.GONE);
            }

            mIsAttend = entity.getData().getSeller().getIs_attend();
            if (mIsAttend == 0) {
                mMarketMasterDetailTxtAttention.setText("关注TA");
            } else {
                mMarketMasterDetailTxtAttention.setText("已关注");
            }

            // The introduction HTML is loaded with a null base URL, and its scripts run because
            // initWebViewSettings enables JavaScript.
            String html = entity.getData().getSeller().getIntroduce();
            mMarketMasterDetailWvWeb.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

            // The Gson goods list is turned back into JSON text and reparsed with org.json, so the
            // adapter receives JSONObject items that JSONUtil can read. On a JSONException the
            // error is only printed and the adapter keeps its previous list.
            String goodsJson = new Gson().toJson(entity.getData().getGoods().getList());
            try {
                JSONArray ja = new JSONArray(goodsJson);
                List<JSONObject> goodsList = JSONUtil.getList(ja);

                mAdapter.setList(goodsList);
                mAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String goodsNum = entity.getData().getGoods().getCount();
            // The count is a string: it is hidden when empty, null or exactly "0", and otherwise
            // shown as given.
            if (!TextUtils.isEmpty(goodsNum) && !goodsNum.equals("0")) {
                mMarketMasterDetailTxtTeaNum.setText(String.valueOf(entity.getData().getGoods().getCount()));
                mMarketMasterDetailTxtTeaNum.setVisibility(View.VISIBLE);
            } else {
                mMarketMasterDetailTxtTeaNum.setVisibility(View.GONE);
            }

            // The share thumbnail, title, description and URL go to the popup.
            MarketMasterDetailEntity.DataBean.ShareBean shareBean = entity.getData().getShare();
            mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getUrl());
        }
    }

    private void initWebViewSettings() {
        // File access is turned off, while JavaScript, DOM storage and database storage are turned
        // on. LOAD_NO_CACHE makes the WebView skip its HTTP cache on every load.
        mMarketMasterDetailWvWeb.getSettings().setAllowFileAccess(false);
        mMarketMasterDetailWvWeb.getSettings().setJavaScriptEnabled(true);
        mMarketMasterDetailWvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mMarketMasterDetailWvWeb.getSettings().setAllowFileAccessFromFileURLs(false);
        mMarketMasterDetailWvWeb.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mMarketMasterDetailWvWeb.getSettings().setAppCacheEnabled(true);
        mMarketMasterDetailWvWeb.getSettings().setDomStorageEnabled(true);
        mMarketMasterDetailWvWeb.getSettings().setDatabaseEnabled(true);
        mMarketMasterDetailWvWeb.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        UserAttend entity = (UserAttend) baseEntity;

        if (entity.isStatus()) {
            // doX must be a numeric string, or parseInt throws. The market listener, if
            // registered, is told to refresh only when the new state differs from the last known
            // state.
            int isAttend = Integer.parseInt(entity.getData().getDoX());

            if (mIsAttend != isAttend) {
                mIsAttend = isAttend;
                if (null != MarketListener.getInstance().mOnMarketListener) {
                    MarketListener.getInstance().mOnMarketListener.update();
                }
            }
        }
    }

    /**
     * Errors from the follow request are ignored, so the screen stays unchanged.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached before super.onDestroy(); the null checks cover the case
        // where bindLayoutIds never ran.
        if (mMarketPresenter != null) {
            mMarketPresenter.detachView();
        }
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        super.onDestroy();
    }
}
