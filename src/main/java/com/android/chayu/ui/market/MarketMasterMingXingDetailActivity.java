/*
 * Shows a seller's profile page in one of two layouts, picked by the seller's template id. Id "2"
 * gets a banner, blurred avatar, chat and follow layout; any other id gets a picture, video and
 * introduction layout. The overridden base-class hooks set the content view and screen size, bind
 * views and presenters, wire the clicks, and request the detail by mId. populateData parses the
 * detail JSON, fills the chosen layout and then asks for the first page of the seller's products,
 * which feed a grid that pages through initLoadMore. Fields such as mUId, mOrder, mIsAttend and
 * mVideoPath are written in populateData and read later by click handlers, so those handlers act
 * on data only after a detail result has arrived.
 */
package com.android.chayu.ui.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.market.MaketMasterMingXingDetailEntity;
import com.android.chayu.mvp.entity.user.UserAttend;
import com.android.chayu.mvp.presenter.MingXingPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.mingxing.MingXingDetailProductListAdapter;
import com.android.chayu.ui.listener.MarketListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.message.ChatActivity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.product.ShoppingCartActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.Constant;
import com.android.chayu.utils.NetworkImageHolderView;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.base.BaseScrollViewActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 明星、大师详情页
 */
public class MarketMasterMingXingDetailActivity extends BaseScrollViewActivity {

    /**
     * Header widgets come from the activity layout through findViewById, because ButterKnife is
     * bound to the inflated header view rather than to the activity.
     */
    private ImageButton mCommonBtnBack; //头部返回按钮
    private TextView mCommonTxtTitle;   //头部标题
    private ImageButton mCommonBtnRight;
    private RelativeLayout mCommonRlCart;
    private ImageButton mCommonBtnCart;
    private TextView mCommonTxtCartCount;
    @BindView(R.id.market_master_detail_iv_picture)
    ImageView mMarketMasterDetailIvPicture;
    @BindView(R.id.market_master_detail_txt_tea_num)
    TextView mMarketMasterDetailTxtTeaNum;
    @BindView(R.id.market_master_detail_txt_dashi)
    TextView mMarketMasterDetailTxtDashi;
    @BindView(R.id.market_master_detail_wv_web)
    WebView mMarketMasterDetailWvWeb;
    @BindView(R.id.market_master_detail_txt_detail)
    TextView mMarketMasterDetailTxtDetail;
    @BindView(R.id.market_master_detail_txt_attention)
    TextView mMarketMasterDetailTxtAttention;
    @BindView(R.id.market_master_detail_iv_video)
    ImageView mMarketMasterDetailIvVideo;
    @BindView(R.id.market_master_detail_iv_video_icon)
    ImageView mMarketMasterDetailIvVideoIcon;
    @BindView(R.id.market_master_detail_rl)
    RelativeLayout mMarketMasterDetailRl;
    @BindView(R.id.mingxing_detail_banner)
    ConvenientBannerFrame mMingxingDetailBanner;
    @BindView(R.id.mingxing_detail_ll_master)
    LinearLayout mMarketMasterDetailLlMaster;
    @BindView(R.id.mingxing_detail_iv_vip)
    ImageView mMingxingDetailIvVip;
    @BindView(R.id.mingxing_detail_iv_photo)
    ImageView mMingxingDetailIvPhoto;
    @BindView(R.id.mingxing_detail_tv_username)
    TextView mMingxingDetailTvUsername;
    @BindView(R.id.mingxing_detail_tv_contact)
    TextView mMingxingDetailTvContact;
    @BindView(R.id.mingxing_detail_tv_guanzhu)
    TextView mMingxingDetailTvGuanzhu;
    @BindView(R.id.mingxing_detail_iv_pic)
    ImageView mMingxingDetailIvPic;
    @BindView(R.id.mingxing_detail_wv)
    WebView mMingxingDetailWv;
    @BindView(R.id.mingxing_detail_iv_alp)
    ImageView mMingxingDetailIvAlp;
    @BindView(R.id.mingxing_detail_iv_bg)
    ImageView mMingxingDetailIvBg;
    @BindView(R.id.mingxing_detail_tv_look_detail)
    TextView mMingxingDetailTvLookDetail;
    @BindView(R.id.mingxing_detail_ll_mingxing)
    LinearLayout mMarketMasterDetailLlMingXing;

    /**
     * Header view inflated in bindViewId and handed to the base class through addViewToLayout;
     * both template layouts and the product grid live inside it.
     */
    private View mMingxingDetailView;
    /**
     * Grid and tab views looked up by hand from mMingxingDetailView after ButterKnife has bound
     * the annotated fields.
     */
    CustomGridView mMingxingDetailGvProduct;
    TextView mMingxingDetailTvProductAll;
    LinearLayout mMingxingDetailLlAll;
    TextView mMingxingDetailTvProductRenqi;
    LinearLayout mMingxingDetailLlRenqi;

    /**
     * Seller id from the "Id" intent extra, used for the detail request, the follow toggles and
     * the multi-product list screen.
     */
    private String mId;
    private UserPresenter mUserPresenter;
    private MingXingPresenter mMingXingPresenter;

    /**
     * Screen size in pixels, measured in bindLayoutId and used to size the banner, pictures and
     * master container.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Product sort key sent with every list request: "" for the all tab, "hot" for the popularity
     * tab.
     */
    private String mOrder = "";
    private String mVideoPath;
    /**
     * Follow state, 0 or 1, set from is_attend in populateData and updated by the follow callback.
     */
    private int mIsAttend;
    private String mRealname;
    private String mPhotoUrl;
    private String mPhoneNo;
    /**
     * Seller id from the detail's seller record; it keys the product list requests and is the chat
     * target compared against the logged-in user.
     */
    private String mUId;
    private String mPicUrl;
    private MingXingDetailProductListAdapter mProductListAdapter;
    /**
     * Whether the star introduction WebView is open; flipped on each click of the look-detail
     * text.
     */
    private boolean isExpanded = false;

    private NavBarListPopupWindow mNavBarListPopupWindow;

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the banner's automatic paging every 4000 ms; onPause stops it, so it only turns
        // while the screen is in front.
        mMingxingDetailBanner.startTurning(4000);
        // The cart badge reads a count stored in shared preferences, defaulting to 0. The badge
        // shows only for a positive count, e.g. 3 shows "3" and 0 hides it.
        int mShoppingCatNumber = (int) SharedPreferencesUtils.getParameter(this, "ShoppingCartNumber", 0);
        if (mShoppingCatNumber > 0) {
            mCommonTxtCartCount.setVisibility(View.VISIBLE);
            mCommonTxtCartCount.setText(String.valueOf(mShoppingCatNumber));
        } else {
            mCommonTxtCartCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        mMingXingPresenter.getMasterMingXingDetailData(mId, mIOAuthCallBack);

    }

    @Override
    protected void populateData(String result) {
        // Gson maps the raw detail JSON onto the entity; the seller record drives everything
        // below.
        MaketMasterMingXingDetailEntity entity = new Gson().fromJson(result, MaketMasterMingXingDetailEntity.class);
        MaketMasterMingXingDetailEntity.DataBean.SellerBean sellerBean = entity.getData().getSeller();
        // Without a seller record there is nothing to show, so the screen closes before any view
        // is filled.
        if (sellerBean == null) {
            finish();
            return;
        }

        // Share parameters go to the popup once a seller exists, even when the template check
        // below then closes the screen.
        detailShare(entity);

        String templateId = sellerBean.getTemplate_id();
        // An empty or null template id also closes the screen, since neither layout can be chosen.
        if (TextUtils.isEmpty(templateId)) {
            finish();
            return;
        }
        // Template "2" shows the star layout and hides the master layout; every other non-empty id
        // takes the else branch.
        if (templateId.equals("2")) {
            mMarketMasterDetailLlMaster.setVisibility(View.GONE);
            mMarketMasterDetailLlMingXing.setVisibility(View.VISIBLE);
            // Alpha runs 0 to 255, so 200 is about 78% opaque and 100 about 39%. These calls need
            // the views to have a background set in the layout.
            mMingxingDetailIvAlp.getBackground().setAlpha(200);//0~255透明度值
            mMingxingDetailTvContact.getBackground().setAlpha(100);//0~255透明度值
            mMingxingDetailTvGuanzhu.getBackground().setAlpha(100);//0~255透明度值
            initWebViewSettings(mMingxingDetailWv);
            mRealname = sellerBean.getRealname();
            mPhotoUrl = sellerBean.getAvatar();
            mPhoneNo = sellerBean.getMobile();
            mPicUrl = sellerBean.getWap_thumb_cross();
            mCommonTxtTitle.setText(sellerBean.getType_name() + "·" + mRealname);
            // Any is_attend value other than "0" counts as followed, e.g. "1" gives 1.
            mIsAttend = sellerBean.getIs_attend().equals("0") ? 0 : 1;
            if (mIsAttend == 0) {
                mMingxingDetailTvGuanzhu.setText("关注TA");
            } else {
                mMingxingDetailTvGuanzhu.setText("已关注");
            }
            final List<MaketMasterMingXingDetailEntity.DataBean.BannerInfoBean> bannerInfos = entity.getData().getBannerInfo();
            // The banner shows only for a non-empty list; a null or empty list hides it.
            if (bannerInfos != null && bannerInfos.size() > 0) {
                mMingxingDetailBanner.setVisibility(View.VISIBLE);
                List<ImageBean> picBeans = new ArrayList<>();
                for (MaketMasterMingXingDetailEntity.DataBean.BannerInfoBean bannerInfo : bannerInfos) {
                    picBeans.add(new ImageBean(bannerInfo.getTitle(), bannerInfo.getThumb()));
                }
                mMingxingDetailBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {

                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, picBeans).setData(picBeans).startTurning(4000).setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        // Clicks resolve against the captured bannerInfos list by position. Its
                        // jump type, id and url go to CommonToNextActivityUtil as key/value pairs
                        // named "Id" and "Url".
                        MaketMasterMingXingDetailEntity.DataBean.BannerInfoBean bannerInfoBean = bannerInfos.get(position);
                        String url = bannerInfoBean.getJumpData().getUrl();
                        String type = bannerInfoBean.getJumpData().getType();
                        String id = bannerInfoBean.getJumpData().getId();
                        String[][] arr = {{"Id", id}, {"Url", url}};
                        CommonToNextActivityUtil.gotoNextActivity(MarketMasterMingXingDetailActivity.this, type, arr);
                    }
                });
                // Banner height is 56% of the screen width, truncated, e.g. 1080 px wide gives
                // (int) 604.8 = 604 px.
                UIHelper.setLayoutParams(mMingxingDetailBanner, screenWidth, (int) (screenWidth * 0.56));
            } else {
                mMingxingDetailBanner.setVisibility(View.GONE);
            }


            mMingxingDetailTvGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles following through the user presenter; the answer lands in the
                    // BaseView callback created in bindViewId.
                    mUserPresenter.getUserAttend(mId, mMingxingDetailTvGuanzhu);
                }
            });


            mMingxingDetailTvUsername.setText(mRealname);
            // The same avatar URL feeds both the blurred background and the circular photo.
            ImageLoaderUtil.loadNetWorkImageBlur(this, mPhotoUrl, mMingxingDetailIvBg, R.mipmap.icon_user_bg, R.mipmap.icon_user_bg);
            ImageLoaderUtil.loadNetWorkImageCircle(this, mPhotoUrl, mMingxingDetailIvPhoto, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            ImageLoaderUtil.loadNetWorkImage(this, mPicUrl, mMingxingDetailIvPic, R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);
            // Picture height is 50.7% of the width, e.g. 1080 gives (int) 547.56 = 547 px.
            UIHelper.setLayoutParams(mMingxingDetailIvPic, screenWidth, (int) (screenWidth * 0.507));
            if (sellerBean.getVerification() == 1) {
                mMingxingDetailIvVip.setImageResource(R.mipmap.icon_vip);
            } else {
                // Resource id 0 clears the image, so unverified sellers show no VIP mark.
                mMingxingDetailIvVip.setImageResource(0);
            }
            // The introduction is an HTML string loaded with no base URL, so relative links in it
            // have nothing to resolve against.
            mMingxingDetailWv.loadDataWithBaseURL(
                    null,
                    sellerBean.getIntroduce(),
                    "text/html; charset=utf-8",
                    "utf-8",
                    null);
        } else {
            // Master layout: show the picture, video and introduction panel and hide the star
            // panel.
            mMarketMasterDetailLlMaster.setVisibility(View.VISIBLE);
            mMarketMasterDetailLlMingXing.setVisibility(View.GONE);
            initWebViewSettings(mMarketMasterDetailWvWeb);
            String typeName = entity.getData().getSeller().getType_name();
            if (entity.getData().getSeller() != null &&
                    entity.getData().getSeller().getRealname() != null) {
                mCommonTxtTitle.setText(typeName + "·" + entity.getData().getSeller().getRealname());
            }
            // A null type name becomes "" so the switch cannot throw. Names other than the two
            // listed leave the heading text as the layout set it.
            switch (typeName != null ? typeName : "") {
                case "大师":
                    mMarketMasterDetailTxtDashi.setText("大师介绍");
                    break;
                case "名家":
                    mMarketMasterDetailTxtDashi.setText("名家介绍");
                    break;
            }
            ImageLoaderUtil.loadRGB8888Image(this, entity.getData().getSeller().getWap_thumb(), mMarketMasterDetailIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
            // The master container fills the screen minus 158 raw pixels, e.g. 1920 - 158 = 1762
            // px high; the intro-heading click later scrolls by this height.
            UIHelper.setLayoutParams(mMarketMasterDetailRl, screenWidth, screenHeight - 158);

            mVideoPath = entity.getData().getSeller().getVideo_path();
            // The video path is kept in mVideoPath for the click handler; an empty path hides both
            // the thumbnail and the play icon.
            if (!TextUtils.isEmpty(mVideoPath)) {
                ImageLoaderUtil.loadRGB8888Image(this, entity.getData().getSeller().getVideo_thumb(), mMarketMasterDetailIvVideo, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
                // Video thumbnail width is the screen less 60 dp, with height 56% of that width,
                // e.g. 1080 - 180 = 900 px wide at 3x density gives 504 px high.
                int videoWidth = screenWidth - UIHelper.dip2px(this, 60);
                UIHelper.setLayoutParams(mMarketMasterDetailIvVideo, videoWidth, (int) (videoWidth * 0.56));
                mMarketMasterDetailIvVideo.setVisibility(View.VISIBLE);
                mMarketMasterDetailIvVideoIcon.setVisibility(View.VISIBLE);
            } else {
                mMarketMasterDetailIvVideo.setVisibility(View.GONE);
                mMarketMasterDetailIvVideoIcon.setVisibility(View.GONE);
            }

            mIsAttend = entity.getData().getSeller().getIs_attend().equals("0") ? 0 : 1;
            if (mIsAttend == 0) {
                mMarketMasterDetailTxtAttention.setText("关注TA");
            } else {
                mMarketMasterDetailTxtAttention.setText("已关注");
            }
            String introduce = entity.getData().getSeller().getIntroduce();
            mMarketMasterDetailWvWeb.loadDataWithBaseURL(null, introduce, "text/html", "UTF-8", null);

            // The goods count label shows only for a non-zero count.
            int num = entity.getData().getSeller().getGoods_count();
            if (num != 0) {
                mMarketMasterDetailTxtTeaNum.setText(String.valueOf(num));
                mMarketMasterDetailTxtTeaNum.setVisibility(View.VISIBLE);
            } else {
                mMarketMasterDetailTxtTeaNum.setVisibility(View.GONE);
            }
        }

        // Runs for both templates: it stores the seller id and requests the first product page
        // with the current sort key and the page index and size from the base class.
        mUId = sellerBean.getId();
        mMingXingPresenter.getMasterMingXingDedailListData(mUId, mOrder, Integer.toString(mPageIndex), Integer.toString(mPageSize), mListCallBack);
    }

    @Override
    protected View addViewToLayout() {
        // Supplies the inflated header so the base scroll layout can place it.
        return mMingxingDetailView;
    }

    @Override
    protected boolean getIsShowLoadMore() {
        // Enables load-more paging for the product grid.
        return true;
    }

    @Override
    protected void bindLayoutId() {
        // Sets a white status bar, then the content view. Screen size is measured here so that
        // later sizing code has it.
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        setContentView(R.layout.mingxing_detail_activity);
        screenWidth = UIHelper.getScreenWidth(this);
        screenHeight = UIHelper.getScreenHeight(this);
    }

    @Override
    protected void bindViewId() {
        mCommonBtnBack = (ImageButton) findViewById(R.id.common_btn_back);
        mCommonTxtTitle = (TextView) findViewById(R.id.common_txt_title);
        mCommonBtnRight = (ImageButton) findViewById(R.id.common_btn_right);
        mCommonRlCart = (RelativeLayout) findViewById(R.id.common_rl_cart);
        mCommonBtnCart = (ImageButton) findViewById(R.id.common_btn_cart);
        mCommonTxtCartCount = (TextView) findViewById(R.id.common_txt_cart_num);
        mCommonRlCart.setVisibility(View.VISIBLE);
        mCommonBtnCart.setImageResource(R.mipmap.gouwuche);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        // Inflated with no parent; the base class attaches it through addViewToLayout.
        mMingxingDetailView = LayoutInflater.from(this).inflate(R.layout.mingxing_detail_ll_renwu, null);
        ButterKnife.bind(this, mMingxingDetailView);
        mMingxingDetailGvProduct = (CustomGridView) mMingxingDetailView.findViewById(R.id.mingxing_detail_gv_product);
        mMingxingDetailTvProductAll = (TextView) mMingxingDetailView.findViewById(R.id.mingxing_detail_tv_product_all);
        mMingxingDetailLlAll = (LinearLayout) mMingxingDetailView.findViewById(R.id.mingxing_detail_ll_all);
        mMingxingDetailTvProductRenqi = (TextView) mMingxingDetailView.findViewById(R.id.mingxing_detail_tv_product_renqi);
        mMingxingDetailLlRenqi = (LinearLayout) mMingxingDetailView.findViewById(R.id.mingxing_detail_ll_renqi);
        // The follow callback only reacts to a successful status. The returned do value is parsed
        // as an int and compared with the stored state.
        mUserPresenter = new UserPresenter(this, new BaseView() {
            @Override
            public void onSuccess(BaseEntity result) {
                UserAttend entity = (UserAttend) result;
                if (entity.isStatus()) {
                    int isAttend = Integer.parseInt(entity.getData().getDoX());
                    // The market listener is notified only when the state returned by the server
                    // differs from the last known state. mIsAttend is set in both template
                    // branches.
                    if (mIsAttend != isAttend) {
                        mIsAttend = isAttend;
                        if (MarketListener.getInstance().mOnMarketListener != null) {
                            MarketListener.getInstance().mOnMarketListener.update();
                        }
                    }
                }

            }

            @Override
            public void onError(String result) {

            }
        });
        // The list and detail presenter is created with no view; results come back through the
        // callbacks passed with each request.
        mMingXingPresenter = new MingXingPresenter(this, null);
        mId = getIntent().getStringExtra("Id");
        // The overflow popup is anchored to the right header button and later receives share data
        // from detailShare.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);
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
                Intent intent = new Intent(MarketMasterMingXingDetailActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });

        // Opens the seller's products only once the adapter holds items. A single item opens its
        // product detail by goods_id; several open the product list for mId; none does nothing.
        mMarketMasterDetailTxtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProductListAdapter != null && mProductListAdapter.getList().size() > 0) {
                    Intent intent = new Intent();
                    if (mProductListAdapter.getList().size() == 1) {
                        intent.setClass(MarketMasterMingXingDetailActivity.this, ProductDetailActivity.class);
                        JSONObject object = mProductListAdapter.getList().get(0);
                        String id = JSONUtil.get(object, "goods_id", "");
                        intent.putExtra("Id", id);
                    } else if (mProductListAdapter.getList().size() > 1) {
                        intent.setClass(MarketMasterMingXingDetailActivity.this, MarketProductListActivity.class);
                        intent.putExtra("Id", mId);
                    }
                    startActivity(intent);
                }
            }
        });

        mMarketMasterDetailTxtAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserPresenter.getUserAttend(mId, mMarketMasterDetailTxtAttention);
            }
        });
        // Grid items are JSONObjects; their goods_id opens the product detail.
        mMingxingDetailGvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject object = (JSONObject) parent.getItemAtPosition(position);
                Intent intent = new Intent(MarketMasterMingXingDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("Id", JSONUtil.get(object, "goods_id", ""));
                startActivity(intent);

            }
        });
        // The video plays only when mVideoPath is set and the network is up. Off Wi-Fi a confirm
        // dialog runs first, and without a network a toast is shown instead.
        mMarketMasterDetailIvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mVideoPath)) {
                    boolean isNetworkAvailable = Constant.isNetworkAvailable(MarketMasterMingXingDetailActivity.this);
                    if (isNetworkAvailable) {
                        boolean isWIFI = Constant.isWifi(MarketMasterMingXingDetailActivity.this);
                        if (!isWIFI) {
                            DialogHelper.customAlert(MarketMasterMingXingDetailActivity.this,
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
                        UIHelper.showToast(MarketMasterMingXingDetailActivity.this, "当前网络不可用，请检查网络状态");
                    }
                }
            }
        });

        mMarketMasterDetailTxtDashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls past the master picture container so the introduction below it comes
                // into view.
                mPullableScrollView.scrollTo(0, mMarketMasterDetailRl.getHeight());
            }
        });

        // Chat needs a stored, successful login. Otherwise it opens the login screen; when the
        // logged-in uid equals the seller id it shows a toast and stops.
        mMingxingDetailTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginEntity entity = (LoginEntity) SharedPreferencesUtils.getObject(MarketMasterMingXingDetailActivity.this, "LoginEntity", LoginEntity.class);
                if (entity != null && entity.isStatus()) {
                    String uid = String.valueOf(entity.getData().getUserInfo().getUid());
                    if (uid.equals(mUId)) {
                        UIHelper.showToast(MarketMasterMingXingDetailActivity.this, "您不能和自己聊天");
                        return;
                    }
                    Intent intent = new Intent(MarketMasterMingXingDetailActivity.this, ChatActivity.class);
                    intent.putExtra("Name", mRealname);
                    intent.putExtra("Avatar", mPhotoUrl);
                    intent.putExtra("Toid", mUId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MarketMasterMingXingDetailActivity.this, LoginNewActivity.class);
                    startActivity(intent);
                }
            }
        });


        // Collapsing scrolls to the top, hides the introduction and shows the down arrow.
        // Expanding shows it, requests the detail again through init() and shows the up arrow.
        mMingxingDetailTvLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    mPullableScrollView.smoothScrollTo(0, 0);
                    mMingxingDetailWv.setVisibility(View.GONE);
                    mMingxingDetailTvLookDetail.setText("查看茗星详情");
                    mMingxingDetailTvLookDetail.setTextColor(Color.parseColor("#893E20"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.down);
                    // setCompoundDrawables draws a drawable only within its bounds, so they are
                    // set to its natural size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMingxingDetailTvLookDetail.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mMingxingDetailWv.setVisibility(View.VISIBLE);
                    mMingxingDetailTvLookDetail.setText("关闭茗星详情");
                    init();
                    mMingxingDetailTvLookDetail.setTextColor(Color.parseColor("#888888"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMingxingDetailTvLookDetail.setCompoundDrawables(null, null, drawable, null);
                }
                // Flipped after either branch, so the next click takes the other one.
                isExpanded = !isExpanded;
            }
        });
        // The all tab clears the sort key, restyles both tabs and restarts paging at the
        // application's first page index.
        mMingxingDetailLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrder = "";
                mMingxingDetailTvProductAll.setBackgroundResource(R.drawable.border_mx_detail_bottom_line);
                mMingxingDetailTvProductAll.setTextColor(Color.parseColor("#893E20"));
                mMingxingDetailTvProductRenqi.setBackgroundResource(R.drawable.no_border);
                mMingxingDetailTvProductRenqi.setTextColor(Color.parseColor("#333333"));
                mPageIndex = mBaseApplication.getFirstPageIndex();
                // The tab handlers request through getMingXingDedailListData, while the first load
                // and load-more use getMasterMingXingDedailListData.
                mMingXingPresenter.getMingXingDedailListData(mUId, mOrder, Integer.toString(mPageIndex), Integer.toString(mPageSize), mListCallBack);
            }
        });
        mMingxingDetailLlRenqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popularity tab sends "hot" as the sort key and, like the all tab, restarts
                // from the first page.
                mOrder = "hot";
                mMingxingDetailTvProductAll.setBackgroundResource(R.drawable.no_border);
                mMingxingDetailTvProductAll.setTextColor(Color.parseColor("#333333"));
                mMingxingDetailTvProductRenqi.setBackgroundResource(R.drawable.border_mx_detail_bottom_line);
                mMingxingDetailTvProductRenqi.setTextColor(Color.parseColor("#893E20"));
                mPageIndex = mBaseApplication.getFirstPageIndex();
                mMingXingPresenter.getMingXingDedailListData(mUId, mOrder, Integer.toString(mPageIndex), Integer.toString(mPageSize), mListCallBack);
            }
        });

    }

    /**
     * Shared setup for both introduction WebViews: JavaScript, DOM storage and databases on, no
     * HTTP cache, and wide-viewport overview mode so content fits the view width.
     */
    private void initWebViewSettings(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setBlockNetworkImage(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setDrawingCacheEnabled(true);
    }

    @Override
    protected AbsListView getListView() {
        // The product grid is the list that the base class fills and pages.
        return mMingxingDetailGvProduct;
    }

    @Override
    protected BaseJsonAdapter getBaseListAdapter() {
        // The adapter is kept in a field so the detail-text click can read the loaded products.
        mProductListAdapter = new MingXingDetailProductListAdapter(this);
        return mProductListAdapter;
    }

    @Override
    protected void initLoadMore() {
        // After the base class's own load-more step, it requests the page at mPageIndex with the
        // current seller id and sort key.
        super.initLoadMore();
        mMingXingPresenter.getMasterMingXingDedailListData(mUId, mOrder, Integer.toString(mPageIndex), Integer.toString(mPageSize), mListCallBack);
    }

    private void playVideo(String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(Uri.parse(path), "video/*");
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startTurning in onResume so the banner does not page in the background.
        mMingxingDetailBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown runs.
        if (mMingXingPresenter != null) {
            mMingXingPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * 设置分享参数
     *
     * @param entity 详情数据
     */
    private void detailShare(MaketMasterMingXingDetailEntity entity) {
        if (entity.getData().getShare() != null) {
            MaketMasterMingXingDetailEntity.DataBean.ShareBean shareBean = entity.getData().getShare();
            mNavBarListPopupWindow.setShareParameter(shareBean.getThumb(), shareBean.getTitle(),
                    shareBean.getDesc(), shareBean.getUrl());
        }
    }

}
