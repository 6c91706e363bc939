/*
 * Shows one product: it fetches the product detail by the "Id" extra, parses the JSON reply with
 * Gson into a ProductDetailEntity, and fills the banner, prices, notices, comments, seller header,
 * related grid and two WebViews from it. Goods whose type is "2" (mIsMxProduct) get a different
 * layout, with an album list instead of a banner, no tabs, and a comment list with header and
 * footer, and most sections are hidden for them. bindListeners wires the like, favorite, follow,
 * shipping, service/chat and tab actions, and registers listeners on the ShoppingCartListener
 * singleton so that an add-to-cart elsewhere animates an image flying into the cart icon. onResume
 * refreshes the cart badge and restarts WebView timers and banner turning, onPause stops them, and
 * onDestroy detaches the presenters and clears the singleton listeners only if they are still this
 * activity's.
 */
package com.android.chayu.ui.product;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.bean.ImageBean;
import com.android.chayu.helper.CustomerServiceHelper;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.DoBaseEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartCountEntity;
import com.android.chayu.mvp.entity.product.ProductDetailEntity;
import com.android.chayu.mvp.entity.user.UserEnjoyEntity;
import com.android.chayu.mvp.presenter.ProductPresenter;
import com.android.chayu.mvp.presenter.ShoppingCartPresenter;
import com.android.chayu.mvp.presenter.UserCollectPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.adapter.mingxing.MingXingProductDetailAdapter;
import com.android.chayu.ui.adapter.product.ProductAdapter;
import com.android.chayu.ui.adapter.product.ProductCommentItemAdapter;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.listener.ShoppingCartListener;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.chayu.ui.message.ChatActivity;
import com.android.chayu.utils.NetworkImageHolderView;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.WebViewHandler;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.CustomRatingLinearLayout;
import com.android.chayu.views.NavBarListPopupWindow;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作品详情
 */
public class ProductDetailActivity extends BaseDetailActivity {


    /**
     * Empty-state view; only the third tab's handler makes it visible, when the comment bean is
     * missing or its count is null or "0".
     */
    @BindView(R.id.product_detail_ll_no_data)
    LinearLayout mProductDetailLlNodata;
    /**
     * Row holding the look-comments and consult entries; it is shown or hidden together with
     * mProductCommentLlComment.
     */
    @BindView(R.id.product_detail_ll_comment_consult)
    LinearLayout mProductDetailLlCommentConsult;

    /**
     * Third tab button; populateData labels it with the comment count in parentheses when the
     * count is non-zero, and with the bare label otherwise.
     */
    @BindView(R.id.product_detail_rb_3)
    RadioButton mProductDetailRb3;
    /**
     * First tab button; its label is the goods attribute name plus a suffix, the same text the
     * header title gets.
     */
    @BindView(R.id.product_detail_rb_1)
    RadioButton mProductDetailRb1;

    /**
     * Extra row with the dingjin, weikuan and weikuan pay time; it is visible only when the yuding
     * bean has is_fenqi equal to 1.
     */
    @BindView(R.id.product_detail_ll_reserve_info)
    LinearLayout mProductDetailLlReserveInfo;
    @BindView(R.id.product_detail_txt_reserve_retainage)
    TextView mProductDetailTxtReserveRetainage;
    @BindView(R.id.product_detail_txt_reserve_price)
    TextView mProductDetailTxtReservePrice;
    @BindView(R.id.product_detail_txt_reserve_info)
    TextView mProductDetailTxtReserveInfo;

    @BindView(R.id.product_detail_tv_look_comments)
    TextView mProductDetailTvLookComments;
    @BindView(R.id.product_detail_tv_consult)
    TextView mProductDetailTvConsult;
    @BindView(R.id.product_detail_tv_stock)
    TextView mProductDetailTvStock;
    @BindView(R.id.product_detail_tv_mx_detail)
    TextView mProductDetailTvMxDetail;
    /**
     * List of album images used only for mIsMxProduct goods, in place of the banner; tapping an
     * item opens the photo viewer at that position.
     */
    @BindView(R.id.product_detail_lv_mx_list)
    CustomListView mProductDetailLlList;

    /**
     * Root layout; the flying add-to-cart image is added to it as a child and removed when its
     * animation ends, and its window position is the origin for all animation coordinates.
     */
    @BindView(R.id.product_detail_rl_root)
    RelativeLayout mProductDetailRlRoot;

    /**
     * Cart count badge; mBaseView hides it for a zero count or a failed request, and the
     * add-to-cart animation shows it with the new count.
     */
    @BindView(R.id.product_detail_txt_shopping_cart_num)
    TextView mProductDetailTxtShoppingCartNum;


    @BindView(R.id.product_detail_txt_comment_info)
    TextView mProductDetailTxtCommentInfo;
    @BindView(R.id.product_detail_txt_look_comments)
    TextView mProductDetailTxtLookComments;
    @BindView(R.id.product_detail_ll_activity)
    LinearLayout mProductDetailLlActivity;
    /**
     * Square image shown instead of the banner when there are zero or one album images; for
     * mIsMxProduct goods it stays hidden.
     */
    @BindView(R.id.product_detail_iv_defult)
    ImageView mProductDetailIvDefult;

    @BindView(R.id.product_detail_txt_comment_num)
    TextView mProductDetailTxtCommentNum;
    @BindView(R.id.product_detail_txt_num)
    TextView mProductDetailTxtNum;
    @BindView(R.id.product_detail_txt_old_price)
    TextView mProductDetailTxtOldPrice;
    @BindView(R.id.product_detail_txt_price)
    TextView mProductDetailTxtPrice;
    @BindView(R.id.product_detail_txt_reserve)
    TextView mProductDetailTxtReserve;
    @BindView(R.id.product_detail_txt_title)
    TextView mProductDetailTxtTitle;


    @BindView(R.id.product_detail_ll_limit)
    LinearLayout mProductDetailLlLimit;
    @BindView(R.id.product_detail_txt_zixun)
    TextView mProductDetailTxtZixun;
    @BindView(R.id.product_detail_txt_shopping_cart)
    TextView mProductDetailTxtShoppingCart;
    @BindView(R.id.product_detail_ll_reserve)
    LinearLayout mProductDetailLlReserve;
    @BindView(R.id.product_detail_ll_bot)
    LinearLayout mProductDetailLlBot;
    @BindView(R.id.product_detail_ll_button)
    LinearLayout mProductDetailLlButton;

    @BindView(R.id.product_detail_txt_limit)
    TextView mProductDetailTxtLimit;
    @BindView(R.id.product_detail_txt_ship)
    TextView mProductDetailTxtShip;


    /**
     * Related-products grid; its adapter holds JSONObject rows, which is why the item click reads
     * "goods_id" from a JSONObject.
     */
    @BindView(R.id.product_detail_gv_list)
    CustomGridView mProductDetailGvList;
    @BindView(R.id.product_detail_ll_recommend)
    RelativeLayout mProductDetailLlRecommend;
    /**
     * Comment list shared by both layouts; for mIsMxProduct goods it is shown directly, otherwise
     * the third tab shows it.
     */
    @BindView(R.id.product_detail_lv_comment)
    CustomListView mProductDetailLvComment;


    @BindView(R.id.product_detail_txt_bot_right)
    TextView mProductDetailTxtBotRight;
    @BindView(R.id.product_detail_txt_bot_left)
    TextView mProductDetailTxtBotLeft;
    @BindView(R.id.product_detail_txt_collection)
    TextView mProductDetailTxtCollection;
    @BindView(R.id.product_detail_txt_service)
    TextView mProductDetailTxtService;


    /**
     * Follow text; it reads differently for is_attend 0 and 1, and the follow tap hands this view
     * to the presenter along with the seller id.
     */
    @BindView(R.id.user_info_header_tv_guanzhu)
    TextView mUserInfoHeaderTvGuanzhu;
    @BindView(R.id.user_info_header_iv_photo)
    ImageView mUserInfoHeaderIvPhoto;
    @BindView(R.id.user_info_header_tv_username)
    TextView mUserInfoHeaderTvUsername;
    @BindView(R.id.user_info_header_tv_desc)
    TextView mUserInfoHeaderTvDesc;


    /**
     * Reply labels and contents 1 to 3 hold firReply, sec and secReply from the featured comment;
     * each label and content pair is hidden when its text is empty.
     */
    @BindView(R.id.product_comment_txt_reply_info1)
    TextView mProductCommentTxtReplyInfo1;
    @BindView(R.id.product_comment_txt_reply_info2)
    TextView mProductCommentTxtReplyInfo2;
    @BindView(R.id.product_comment_txt_reply_info3)
    TextView mProductCommentTxtReplyInfo3;

    @BindView(R.id.product_comment_txt_reply_content1)
    TextView mProductCommentTxtReplyContent1;
    @BindView(R.id.product_comment_txt_reply_content2)
    TextView mProductCommentTxtReplyContent2;
    @BindView(R.id.product_comment_txt_reply_content3)
    TextView mProductCommentTxtReplyContent3;

    @BindView(R.id.product_comment_item_iv_picture)
    ImageView mProductCommentItemIvPicture;
    @BindView(R.id.product_comment_txt_title)
    TextView mProductCommentTxtTitle;
    @BindView(R.id.product_comment_txt_time)
    TextView mProductCommentTxtTime;
    @BindView(R.id.product_comment_ll_rating)
    CustomRatingLinearLayout mProductCommentLlRating;
    @BindView(R.id.product_comment_ll_picture)
    LinearLayout mProductCommentLlPicture;
    @BindView(R.id.product_comment_txt_content)
    TextView mProductCommentTxtContent;
    @BindView(R.id.product_comment_txt_spec)
    TextView mProductCommentTxtSpec;
    @BindView(R.id.product_comment_ll_reply)
    LinearLayout mProductCommentLlReply;
    @BindView(R.id.product_detail_ll_comment)
    LinearLayout mProductCommentLlComment;
    @BindView(R.id.product_detail_rg)
    RadioGroup mProductDetailRg;
    /**
     * Second WebView, fed the goods "attr" HTML string through loadData and shown under the second
     * tab.
     */
    @BindView(R.id.product_detail_wv_info)
    WebView mProductDetailWvInfo;
    @BindView(R.id.product_detail_txt_link)
    TextView mProductDetailTxtLink;
    @BindView(R.id.product_detail_banner)
    ConvenientBannerFrame mProductDetailBanner;
    /**
     * First WebView, loaded from introduce_url and shown under the first tab.
     */
    @BindView(R.id.product_detail_wv_product_detail)
    WebView mProductDetailWvProductDetail;
    @BindView(R.id.user_info_detail_ll_header)
    LinearLayout mUserInfoDetailLlHeader;

    /**
     * Pull scroll view; the banner is set as its scale view, and the second tab scrolls it to the
     * bottom once.
     */
    @BindView(R.id.product_pull_scrollView)
    PullableScrollView mProductPullScrollView;
    /**
     * Header views found by hand in initCommonHeaderView, because they live in the common header
     * layout and not among the ButterKnife bindings.
     */
    ImageButton mCommonBtnBack;
    TextView mCommonTvTitle;
    ImageButton mCommonBtnRight;


    /**
     * Screen width in pixels, used as both width and height so the image area is square, e.g. 1080
     * gives 1080 by 1080.
     */
    private int mScreenWidth;
    private ProductPresenter mProductPresenter;
    private UserCollectPresenter mUserCollectPresenter;
    private UserPresenter mUserPresenter;
    private ShoppingCartPresenter mShoppingCartPresenter;
    private ProductHelper mProductHelper;
    /**
     * Last parsed detail, null until the first reply is parsed; the tab and service handlers read
     * it later, and only the tab handlers check it for null.
     */
    private ProductDetailEntity productDetailEntity;
    /**
     * True when the goods type is exactly "2"; populateData, the tab handler and the service
     * button all branch on it.
     */
    private boolean mIsMxProduct;
    /**
     * Product id read from the launching intent's "Id" extra; it is sent with every request and
     * passed on to the comment list and shipping screens.
     */
    private String mProductId;
    private NavBarListPopupWindow mNavBarListPopupWindow;
    private String mServiceTel;
    private String mServiceUrl;
    /**
     * Seller id, real name and gid, copied from the seller bean; they are used for the chat
     * intent, the follow request and the seller page.
     */
    private String mSellerId;
    private String mName;
    /**
     * Becomes true on the first selection of the second tab, so the delayed scroll to the bottom
     * runs only once per activity.
     */
    private boolean mIsFirstInto;
    private String mGid;
    /**
     * Album paths, appended in populateData and passed to the photo viewer; being an ArrayList
     * allows the cast needed by putStringArrayListExtra.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * View that starts the add-to-cart flight; the OnAddShoppingCartViewListener sets it, and it
     * must be set before addCart runs.
     */
    private TextView mAddShoppingCartView;
    /**
     * Kept so that onDestroy can tell whether the singleton still holds this activity's listeners
     * before it clears them.
     */
    private ShoppingCartListener.OnAddShoppingCartCountListener mCartCountListener;
    private ShoppingCartListener.OnAddShoppingCartViewListener mCartViewListener;

    /**
     * Finds the back, title and right buttons in the common header and turns the right button into
     * a visible "more" icon.
     */
    @Override
    protected void initCommonHeaderView(View view) {
        super.initCommonHeaderView(view);
        mCommonTvTitle = view.findViewById(R.id.common_txt_title);
        mCommonBtnBack = view.findViewById(R.id.common_btn_back);
        mCommonBtnRight = view.findViewById(R.id.common_btn_right);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
    }

    /**
     * The header layout used for this screen; initCommonHeaderView then looks up views inside it.
     */
    @Override
    protected int getCommonHeaderLayout() {
        return R.layout.common_header;
    }


    /**
     * Sets up everything that doesn't need views: status bar colour, product id, the four
     * presenters, screen width and the helper, then sets the content layout for bindViewIds to
     * bind against.
     */
    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mProductId = getIntent().getStringExtra("Id");

        mProductPresenter = new ProductPresenter(this, null);
        mUserCollectPresenter = new UserCollectPresenter(this, null);
        mUserPresenter = new UserPresenter(this, null);
        mShoppingCartPresenter = new ShoppingCartPresenter(this, null);

        mScreenWidth = UIHelper.getScreenWidth(this);

        mProductHelper = new ProductHelper(this);

        setContentView(R.layout.product_detail);
    }

    @Override
    protected void bindViewIds() {
        // ButterKnife looks up every @BindView field in the content set by bindLayoutIds, so it
        // has to run after setContentView.
        ButterKnife.bind(this);

        // Lets the pull scroll view scale the banner when the user pulls.
        mProductPullScrollView.setScaleView(mProductDetailBanner);
        mCommonBtnRight.setVisibility(View.VISIBLE);
        mCommonBtnRight.setImageResource(R.mipmap.icon_more);
        // The share popup is anchored to the header's right button; populateData later gives it
        // the share parameters.
        mNavBarListPopupWindow = new NavBarListPopupWindow(this, mCommonBtnRight, 3);

        // Both WebViews get the same settings, JavaScript interface included, before any content
        // is loaded.
        initWebViewSettings(mProductDetailWvProductDetail);
        initWebViewSettings(mProductDetailWvInfo);
    }

    /**
     * Starts the detail request for the id taken from the intent, using the callback inherited
     * from the base class.
     */
    @Override
    protected void initDatas() {
        mProductPresenter.getProductDetail(mProductId, mIOAuthCallBack);
    }

    /**
     * Fills the whole screen from one JSON reply. It shows a toast only when the parse gives null,
     * the status is false or data is null; otherwise it assumes goods is present and, at the end,
     * that share is present too. It keeps the entity for later taps.
     */
    @Override
    protected void populateData(String result) {
        ProductDetailEntity productEntity = new Gson().fromJson(result, ProductDetailEntity.class);
        this.productDetailEntity = productEntity;
        if (productEntity != null && productEntity.isStatus() && productDetailEntity.getData() != null) {
            // A goods type of "2" selects the album-list layout; any other value, including "1",
            // selects the banner layout.
            mIsMxProduct = productDetailEntity.getData().getGoods().getType().equals("2");

            List<ProductDetailEntity.DataBean.GoodsBean.AlbumListBean> goodsImageList = productDetailEntity.getData().getGoods().getAlbumList();

            List<ImageBean> imageBeanList = new ArrayList<>();
            // Each album entry becomes an ImageBean with an empty first argument for the banner,
            // and its path is also stored for the photo viewer.
            for (ProductDetailEntity.DataBean.GoodsBean.AlbumListBean albumListBean : goodsImageList) {
                ImageBean imageBean = new ImageBean("", albumListBean.getPath());
                imageBeanList.add(imageBean);
                mImageUrls.add(albumListBean.getPath());
            }

            if (!mIsMxProduct) {

                // Picks the image display by count: 2 or more use the auto-turning banner, exactly
                // 1 loads that URL into the static view, and 0 shows the placeholder drawable.
                if (imageBeanList.size() > 0) {
                    if (imageBeanList.size() > 1) {
                        // The banner builds a NetworkImageHolderView per page and changes page
                        // every 4000 ms.
                        mProductDetailBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();

                            }
                        }, imageBeanList)
                                .setData(imageBeanList)
                                .startTurning(4000L);

                        // A banner tap opens the photo viewer with all album paths, starting at
                        // the tapped page.
                        mProductDetailBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(ProductDetailActivity.this, ProductPhotoViewActivity.class);
                                intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) mImageUrls);
                                intent.putExtra("Position", position);
                                startActivity(intent);
                            }
                        });

                        // Hides the static image and makes the banner square at the screen width.
                        mProductDetailIvDefult.setVisibility(View.GONE);
                        UIHelper.setLayoutParams(mProductDetailBanner, mScreenWidth, mScreenWidth);

                    } else {
                        // Loads the only image, with the placeholder used both while loading and
                        // on failure.
                        ImageLoaderUtil.loadNetWorkImage(ProductDetailActivity.this, mImageUrls.get(0), mProductDetailIvDefult, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                        mProductDetailIvDefult.setVisibility(View.VISIBLE);
                        mProductDetailBanner.setVisibility(View.GONE);
                        UIHelper.setLayoutParams(mProductDetailIvDefult, mScreenWidth, mScreenWidth);
                    }

                } else {
                    mProductDetailIvDefult.setImageResource(R.mipmap.icon_defult_detail);
                    mProductDetailIvDefult.setVisibility(View.VISIBLE);
                    mProductDetailBanner.setVisibility(View.GONE);
                    UIHelper.setLayoutParams(mProductDetailIvDefult, mScreenWidth, mScreenWidth);
                }

                // The album list is only for mIsMxProduct goods, so it is hidden here.
                mProductDetailLlList.setVisibility(View.GONE);

            } else {

                mProductDetailBanner.setVisibility(View.GONE);
                mProductDetailIvDefult.setVisibility(View.GONE);

                mProductDetailLlList.setVisibility(View.VISIBLE);
                List<ProductDetailEntity.DataBean.GoodsBean.AlbumListBean> albumList = productDetailEntity.getData().getGoods().getAlbumList();

                // The album list gets an adapter only when there is at least one entry; with none
                // it stays visible with no adapter.
                if (albumList != null && albumList.size() > 0) {
                    MingXingProductDetailAdapter mingXingProductDetailAdapter = new MingXingProductDetailAdapter(ProductDetailActivity.this, albumList);
                    mProductDetailLlList.setAdapter(mingXingProductDetailAdapter);
                }

            }

            String namePrefix = productDetailEntity.getData().getGoods().getName_prefix();
            String name = productDetailEntity.getData().getGoods().getName();

            // A non-empty name prefix is drawn in a darker font colour before the name inside one
            // HTML string; without it only the name is shown.
            if (!TextUtils.isEmpty(namePrefix)) {
                mProductDetailTxtTitle.setText(Html.fromHtml("<font color='#000'>" + namePrefix + "</font>" + "<font color='#323232'>" + name + "</font>"));
            } else {
                mProductDetailTxtTitle.setText(Html.fromHtml("<font color='#323232'>" + name + "</font>"));
            }

            // An is_enjoy of 1 draws the like text in the main colour with the filled icon; any
            // other value uses grey with the outline icon, the same rule the like tap's reply
            // uses.
            if (productDetailEntity.getData().getGoods().getIs_enjoy() == 1) {
                mProductDetailTxtLink.setTextColor(getResources().getColor(R.color.main_color));
                mProductDetailTxtLink.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xihuan_pre, 0, 0, 0);
            } else {
                mProductDetailTxtLink.setTextColor(getResources().getColor(R.color.grey_99));
                mProductDetailTxtLink.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xihuan, 0, 0, 0);
            }

            // A count of "0" shows the fixed label instead of the number, so a like count never
            // reads 0.
            if (productDetailEntity.getData().getGoods().getEnjoy_count().equals("0")) {
                mProductDetailTxtLink.setText("喜欢");
            } else {
                mProductDetailTxtLink.setText(productDetailEntity.getData().getGoods().getEnjoy_count());
            }

            String price = productDetailEntity.getData().getGoods().getPrice();
            String priceOriginal = productDetailEntity.getData().getGoods().getPrice_original();

            mProductDetailTxtPrice.setText("￥" + price);

            // The original price is struck through only while is_promote is 1; otherwise it is
            // made INVISIBLE, which keeps its space in the layout.
            if (productDetailEntity.getData().getGoods().getIs_promote() != 1) {
                mProductDetailTxtOldPrice.setVisibility(View.INVISIBLE);
            } else {
                mProductDetailTxtOldPrice.setText("￥" + priceOriginal);
                // setFlags replaces the paint's flags, so anti-aliasing is set again together with
                // strike-through.
                mProductDetailTxtOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

            mProductDetailTxtNum.setText("已售 " + productDetailEntity.getData().getGoods().getSales_count());


            // Stock and introduce text are shown only for mIsMxProduct goods.
            if (mIsMxProduct) {
                mProductDetailTvStock.setVisibility(View.VISIBLE);
                mProductDetailTvStock.setText("库存 " + productDetailEntity.getData().getGoods().getStock());

                mProductDetailTvMxDetail.setVisibility(View.VISIBLE);

                String introduce = productDetailEntity.getData().getGoods().getIntroduce();

                mProductDetailTvMxDetail.setText(introduce);

            }

            if (!mIsMxProduct) {

                ProductDetailEntity.DataBean.YudingBean yudingBean = productDetailEntity.getData().getYuding();
                // The yuding note row appears only when the bean exists and is_yuding is 1; within
                // it, the deposit breakdown row also needs is_fenqi equal to 1.
                if (yudingBean != null && yudingBean.getIs_yuding() == 1) {
                    if (yudingBean.getIs_fenqi() == 1) {
                        mProductDetailTxtReservePrice.setText("￥" + yudingBean.getDingjin());
                        mProductDetailTxtReserveRetainage.setText("￥" + yudingBean.getWeikuan());

                        mProductDetailTxtReserveInfo.setText(yudingBean.getWeikuan_pay_time());
                        mProductDetailLlReserveInfo.setVisibility(View.VISIBLE);
                    } else {
                        mProductDetailLlReserveInfo.setVisibility(View.GONE);
                    }

                    mProductDetailTxtReserve.setText(yudingBean.getNote());
                    mProductDetailLlReserve.setVisibility(View.VISIBLE);
                } else {
                    mProductDetailLlReserveInfo.setVisibility(View.GONE);
                    mProductDetailLlReserve.setVisibility(View.GONE);
                }

            } else {
                mProductDetailLlReserveInfo.setVisibility(View.GONE);
                mProductDetailLlReserve.setVisibility(View.GONE);
            }
            // The limit row needs a limit bean with is_limit equal to 1, and it is never shown for
            // mIsMxProduct goods.
            if (!mIsMxProduct) {

                ProductDetailEntity.DataBean.LimitBean limitBean = productDetailEntity.getData().getLimit();
                if (limitBean != null && limitBean.getIs_limit() == 1) {

                    mProductDetailTxtLimit.setText(limitBean.getTitle());
                    mProductDetailLlLimit.setVisibility(View.VISIBLE);
                } else {
                    mProductDetailLlLimit.setVisibility(View.GONE);
                }
            } else {
                mProductDetailLlLimit.setVisibility(View.GONE);
            }
            if (!mIsMxProduct) {

                List<ProductDetailEntity.DataBean.SuperurlListBean> superurlList = productDetailEntity.getData().getSuperurlList();
                if (superurlList != null && superurlList.size() > 0) {
                    // Clears earlier rows so that running populateData again doesn't duplicate the
                    // activity links.
                    mProductDetailLlActivity.removeAllViews();
                    for (final ProductDetailEntity.DataBean.SuperurlListBean superurlListBean : superurlList) {

                        // One row per superurl entry shows its title; tapping it opens the jump
                        // URL in the in-app WebView, and does nothing when the jump data is null.
                        View view = getLayoutInflater().inflate(R.layout.product_detail_activity, null);

                        TextView textView = (TextView) view.findViewById(R.id.product_detail_activity_tv_name);
                        textView.setText(superurlListBean.getTitle());

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (superurlListBean.getJumpData() != null) {
                                    Intent intent = new Intent(ProductDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("Url", superurlListBean.getJumpData().getUrl());
                                    startActivity(intent);
                                }

                            }
                        });

                        mProductDetailLlActivity.addView(view);

                    }
                    mProductDetailLlActivity.setVisibility(View.VISIBLE);
                } else {
                    mProductDetailLlActivity.setVisibility(View.GONE);
                }

            } else {
                mProductDetailLlActivity.setVisibility(View.GONE);
            }

            if (!mIsMxProduct) {

                ProductDetailEntity.DataBean.ShipBean shipBean = productDetailEntity.getData().getShip();
                if (shipBean != null) {
                    // Builds the shipping line from the address and price; onActivityResult
                    // rebuilds the same format after the user picks a new address.
                    mProductDetailTxtShip.setText("送至：" + shipBean.getShip_address() + "(运费：￥" + shipBean.getShip_price() + ")");
                    mProductDetailTxtShip.setVisibility(View.VISIBLE);
                } else {
                    mProductDetailTxtShip.setVisibility(View.GONE);
                }

            } else {
                mProductDetailTxtShip.setVisibility(View.GONE);
            }

            final ProductDetailEntity.DataBean.ZixunBean zixun = productDetailEntity.getData().getZixun();
            // The consult text shows its count in parentheses only when the count is positive, and
            // tapping it opens the consult URL in the in-app WebView.
            if (zixun != null && zixun.getIs_consult() == 1) {

                if (zixun.getCount() > 0) {
                    mProductDetailTxtZixun.setText("购买咨询(" + zixun.getCount() + ")");
                } else {
                    mProductDetailTxtZixun.setText("购买咨询");
                }
                mProductDetailTxtZixun.setVisibility(View.VISIBLE);
                mProductDetailTxtZixun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProductDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("Url", zixun.getUrl());
                        startActivity(intent);
                    }
                });
            } else {
                mProductDetailTxtZixun.setVisibility(View.GONE);
            }

            // The comment rows, or null when the response has no comment bean; a null list hides
            // the whole comment area of both layouts.
            final List<ProductDetailEntity.DataBean.CommentBean.ListBean> list = productDetailEntity.getData().getComment() != null ? productDetailEntity.getData().getComment().getList() : null;

            // For mIsMxProduct goods the comment list is filled at once, with a header giving the
            // count and, from 3 comments up, a footer linking to the full list.
            if (mIsMxProduct && list != null) {
                final ProductDetailEntity.DataBean.CommentBean comment = productDetailEntity.getData().getComment();
                ProductCommentItemAdapter productCommentItemAdapter = new ProductCommentItemAdapter(ProductDetailActivity.this);
                mProductDetailLvComment.setAdapter(productCommentItemAdapter);

                // The adapters take JSONObject rows, so the beans are turned back into JSON with
                // Gson and then split into JSONObjects.
                String response = new Gson().toJson(list);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    List<JSONObject> commentRows = JSONUtil.getList(jsonArray);

                    productCommentItemAdapter.setList(commentRows);
                    productCommentItemAdapter.notifyDataSetChanged();

                    View headView = LayoutInflater.from(this).inflate(R.layout.product_detail_comment_head, null);
                    TextView txtNum = (TextView) headView.findViewById(R.id.product_detail_comment_head_txt_num);
                    txtNum.setText("评价" + "(" + comment.getCount() + ")");

                    View footView = LayoutInflater.from(this).inflate(R.layout.product_detail_comment_more, null);
                    TextView mTextView = (TextView) footView.findViewById(R.id.product_detail_comment_tv_more);
                    mTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ProductDetailActivity.this, ProductCommentListActivity.class);
                            intent.putExtra("Id", mProductId);
                            startActivity(intent);
                        }
                    });

                    // The count string must parse as a decimal integer; 0 hides the list, while 1
                    // or 2 add only the header, e.g. "2" shows the header with no "more" footer.
                    if (Integer.parseInt(comment.getCount()) > 0) {

                        mProductDetailLvComment.setVisibility(View.VISIBLE);
                        mProductDetailLvComment.removeHeaderView(headView);
                        mProductDetailLvComment.addHeaderView(headView);

                        if (Integer.parseInt(comment.getCount()) >= 3) {
                            mProductDetailLvComment.removeFooterView(footView);
                            mProductDetailLvComment.addFooterView(footView);
                        }

                    } else {
                        mProductDetailLvComment.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            // In the banner layout a non-empty list with a comment bean shows the featured comment
            // block; every other case hides the block and its row.
            if (list == null || mIsMxProduct) {
                mProductCommentLlComment.setVisibility(View.GONE);
                mProductDetailLlCommentConsult.setVisibility(View.GONE);
            } else {

                if (list.size() != 0) {
                    final ProductDetailEntity.DataBean.CommentBean comment = productDetailEntity.getData().getComment();
                    if (comment != null) {

                        mProductDetailTxtCommentNum.setText("评价(" + comment.getCount() + ")");

                        // The avatar and nickname are filled only when both essence and its user
                        // are present.
                        if (comment.getEssence() != null && comment.getEssence().getUser() != null) {
                            ImageLoaderUtil.loadNetWorkImageCircle(ProductDetailActivity.this, comment.getEssence().getUser().getAvatar(), mProductCommentItemIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                            mProductCommentTxtTitle.setText(comment.getEssence().getUser().getNickname());
                        }

                        ProductDetailEntity.DataBean.CommentBean.EssenceBean.FirBean fir = comment.getEssence() != null ? comment.getEssence().getFir() : null;
                        if (fir != null) {
                            mProductCommentTxtContent.setText(fir.getContent());

                            // Integer division halves the score for the rating stars, e.g. "9"
                            // gives 4 and "10" gives 5; the score must be a numeric string.
                            int scrore = Integer.parseInt(fir.getScore()) / 2;
                            mProductCommentLlRating.removeAllViews();
                            mProductCommentLlRating.setRating(scrore);
                            mProductCommentTxtTime.setText(fir.getCreated());
                            mProductCommentLlRating.setVisibility(View.VISIBLE);

                            final List<String> pictureLists = fir.getAttach();
                            // Earlier thumbnails are cleared first, so the strip holds exactly the
                            // current attachments.
                            mProductCommentLlPicture.removeAllViews();
                            if (pictureLists != null && pictureLists.size() > 0) {

                                for (int i = 0; i < pictureLists.size(); i++) {
                                    View pictureView = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.image_item, null);

                                    final ImageView imageView = (ImageView) pictureView.findViewById(R.id.image_item_iv_picture);
                                    View rightView = pictureView.findViewById(R.id.image_item_v_right);
                                    ImageLoaderUtil.loadNetWorkImage(ProductDetailActivity.this, pictureLists.get(i), imageView, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                                    // Only the last thumbnail shows its right spacer view.
                                    if (i == pictureLists.size() - 1) {
                                        rightView.setVisibility(View.VISIBLE);
                                    } else {
                                        rightView.setVisibility(View.GONE);
                                    }
                                    // The index is copied into a final local so each click
                                    // listener opens the viewer at its own picture.
                                    final int tempIndex = i;
                                    pictureView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ProductDetailActivity.this, ProductPhotoViewActivity.class);
                                            intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) pictureLists);
                                            intent.putExtra("Position", tempIndex);
                                            startActivity(intent);
                                        }
                                    });


                                    mProductCommentLlPicture.addView(pictureView);
                                }
                                mProductCommentLlPicture.setVisibility(View.VISIBLE);
                            } else {
                                mProductCommentLlPicture.setVisibility(View.GONE);
                            }

                            mProductCommentTxtSpec.setText(fir.getSpec());


                            // Whenever fir exists, essence must also carry firReply, sec and
                            // secReply, because their contents are read without null checks.
                            String firReplyContent = comment.getEssence().getFirReply().getContent();
                            mProductCommentTxtReplyContent1.setText(firReplyContent);

                            String secContent = comment.getEssence().getSec().getContent();
                            mProductCommentTxtReplyContent2.setText(secContent);

                            String secReplyContent = comment.getEssence().getSecReply().getContent();
                            mProductCommentTxtReplyContent3.setText(secReplyContent);

                            // The reply block is hidden when all three texts are empty; otherwise
                            // each empty text hides its own label and content pair.
                            if (TextUtils.isEmpty(firReplyContent) && TextUtils.isEmpty(secContent) && TextUtils.isEmpty(secReplyContent)) {
                                mProductCommentLlReply.setVisibility(View.GONE);
                            } else {
                                mProductCommentLlReply.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(firReplyContent)) {
                                    mProductCommentTxtReplyInfo1.setVisibility(View.GONE);
                                    mProductCommentTxtReplyContent1.setVisibility(View.GONE);
                                } else {
                                    mProductCommentTxtReplyInfo1.setVisibility(View.VISIBLE);
                                    mProductCommentTxtReplyContent1.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(secContent)) {
                                    mProductCommentTxtReplyInfo2.setVisibility(View.GONE);
                                    mProductCommentTxtReplyContent2.setVisibility(View.GONE);
                                } else {
                                    mProductCommentTxtReplyInfo2.setVisibility(View.VISIBLE);
                                    mProductCommentTxtReplyContent2.setVisibility(View.VISIBLE);
                                }
                                if (TextUtils.isEmpty(secReplyContent)) {
                                    mProductCommentTxtReplyInfo3.setVisibility(View.GONE);
                                    mProductCommentTxtReplyContent3.setVisibility(View.GONE);
                                } else {
                                    mProductCommentTxtReplyInfo3.setVisibility(View.VISIBLE);
                                    mProductCommentTxtReplyContent3.setVisibility(View.VISIBLE);
                                }

                            }

                            final ProductDetailEntity.DataBean.ZixunBean zixunBean = productDetailEntity.getData().getZixun();
                            // The consult entry sits beside a look-comments link only when the
                            // consult bean allows consulting and the top consult text is hidden;
                            // otherwise a single look-comments entry is shown.
                            if (zixunBean != null && zixunBean.getIs_consult() == 1 && mProductDetailTxtZixun.getVisibility() == View.GONE) {


                                if (zixunBean.getCount() != 0) {
                                    mProductDetailTvConsult.setText("购买咨询" + "(" + zixunBean.getCount() + ")");
                                } else {
                                    mProductDetailTvConsult.setText("购买咨询");
                                }
                                mProductDetailTvLookComments.setVisibility(View.GONE);
                                mProductDetailTxtLookComments.setVisibility(View.VISIBLE);
                                mProductDetailTvConsult.setVisibility(View.VISIBLE);
                                mProductDetailTvConsult.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ProductDetailActivity.this, WebViewActivity.class);
                                        intent.putExtra("Url", zixunBean.getUrl());
                                        startActivity(intent);
                                    }
                                });

                                mProductDetailTxtLookComments.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ProductDetailActivity.this, ProductCommentListActivity.class);
                                        intent.putExtra("Id", mProductId);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                mProductDetailTvLookComments.setVisibility(View.VISIBLE);
                                mProductDetailTxtLookComments.setVisibility(View.GONE);
                                mProductDetailTvConsult.setVisibility(View.GONE);
                                mProductDetailTvLookComments.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ProductDetailActivity.this, ProductCommentListActivity.class);
                                        intent.putExtra("Id", mProductId);
                                        startActivity(intent);
                                    }
                                });
                            }


                            // Reaching here means the fir comment was shown, so the block and its
                            // row are made visible.
                            mProductCommentLlComment.setVisibility(View.VISIBLE);
                            mProductDetailLlCommentConsult.setVisibility(View.VISIBLE);

                        } else {
                            mProductCommentLlComment.setVisibility(View.GONE);
                            mProductDetailLlCommentConsult.setVisibility(View.GONE);
                        }

                    } else {
                        mProductCommentLlComment.setVisibility(View.GONE);
                        mProductDetailLlCommentConsult.setVisibility(View.GONE);
                    }
                } else {
                    mProductCommentLlComment.setVisibility(View.GONE);
                    mProductDetailLlCommentConsult.setVisibility(View.GONE);
                }

            }


            // The attribute name becomes both the first tab label and the header title, with a
            // suffix; an empty name falls back to the fixed default text.
            String attributeName = productDetailEntity.getData().getGoods().getAttribute_name();
            if (!TextUtils.isEmpty(attributeName)) {
                mProductDetailRb1.setText(attributeName + "详情");
                mCommonTvTitle.setText(attributeName + "详情");
            } else {
                mProductDetailRb1.setText("商品详情");
                mCommonTvTitle.setText("商品详情");
            }

            // The banner layout loads both WebViews and prepares the comment list behind the third
            // tab; the album-list layout hides the whole tab group instead.
            if (!mIsMxProduct) {


                String webUrl = productDetailEntity.getData().getGoods().getIntroduce_url();
                mProductDetailWvProductDetail.loadUrl(webUrl);

                String info = productDetailEntity.getData().getGoods().getAttr();
                // The attr string is HTML markup, loaded inline as UTF-8 rather than from a URL.
                mProductDetailWvInfo.loadData(info, "text/html; charset=UTF-8", "UTF-8");


                final ProductDetailEntity.DataBean.CommentBean comment = productDetailEntity.getData().getComment();

                if (comment != null) {
                    // A null or "0" count leaves the third tab with its bare label and no adapter;
                    // any other count fills the list that the tab shows.
                    if (comment.getCount() != null && !comment.getCount().equals("0")) {

                        mProductDetailRb3.setText("评价(" + comment.getCount() + ")");
                        mProductDetailLlNodata.setVisibility(View.GONE);

                        ProductCommentItemAdapter productCommentItemAdapter = new ProductCommentItemAdapter(ProductDetailActivity.this);
                        mProductDetailLvComment.setAdapter(productCommentItemAdapter);
                        String response = new Gson().toJson(comment.getList());
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            List<JSONObject> commentRows = JSONUtil.getList(jsonArray);

                            productCommentItemAdapter.setList(commentRows);
                            productCommentItemAdapter.notifyDataSetChanged();

                            View footView = LayoutInflater.from(this).inflate(R.layout.product_detail_comment_more, null);
                            TextView mTextView = (TextView) footView.findViewById(R.id.product_detail_comment_tv_more);
                            mTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ProductDetailActivity.this, ProductCommentListActivity.class);
                                    intent.putExtra("Id", mProductId);
                                    startActivity(intent);
                                }
                            });

                            // The "more" footer is added only from 3 comments up, and the count
                            // must parse as an integer.
                            if (Integer.parseInt(comment.getCount()) >= 3) {
                                mProductDetailLvComment.removeFooterView(footView);
                                mProductDetailLvComment.addFooterView(footView);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        mProductDetailRb3.setText("评价");
                    }
                } else {
                    mProductDetailRb3.setText("评价");
                }

            } else {

                mProductDetailRg.setVisibility(View.GONE);

            }

            // Without a seller id the seller header is hidden; otherwise its avatar, name and
            // description are shown and the id, name and gid are stored for later taps.
            final ProductDetailEntity.DataBean.GoodsBean.SellerBean seller = productDetailEntity.getData().getGoods().getSeller();

            if (seller != null && seller.getId() != null) {
                ImageLoaderUtil.loadNetWorkImageCircle(this, seller.getAvatar(), mUserInfoHeaderIvPhoto, R.mipmap.icon_defult_head, R.mipmap.icon_defult_head);
                mUserInfoHeaderTvUsername.setText(seller.getRealname());
                mUserInfoHeaderTvDesc.setText(seller.getDesc());
                mSellerId = seller.getId();
                mName = seller.getRealname();
                mGid = seller.getGid();
                // is_attend 0 shows the follow prompt and any other value shows the followed text;
                // both branches of the inner check set the same string.
                if (seller.getIs_attend() == 0) {
                    if (!mIsMxProduct) {
                        mUserInfoHeaderTvGuanzhu.setText("关注TA");
                    } else {
                        mUserInfoHeaderTvGuanzhu.setText("关注TA");
                    }
                } else {
                    mUserInfoHeaderTvGuanzhu.setText("已关注");
                }

                mUserInfoDetailLlHeader.setVisibility(View.VISIBLE);

            } else {
                mUserInfoDetailLlHeader.setVisibility(View.GONE);
            }


            // The related grid is filled only in the banner layout and only when the related list
            // is non-empty; its container is hidden otherwise.
            if (!mIsMxProduct) {

                List<ProductDetailEntity.DataBean.RelateListBean> relateList = productDetailEntity.getData().getRelateList();

                if (relateList != null && relateList.size() > 0) {

                    ProductAdapter productAdapter = new ProductAdapter(ProductDetailActivity.this);
                    mProductDetailGvList.setAdapter(productAdapter);

                    String response = new Gson().toJson(relateList);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        List<JSONObject> relatedRows = JSONUtil.getList(jsonArray);

                        productAdapter.setList(relatedRows);
                        productAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Hiding the container is enough here, because the first tab shows it again
                    // only when the related list is non-empty.
                    mProductDetailLlRecommend.setVisibility(View.GONE);
                }

            } else {

                mProductDetailLlRecommend.setVisibility(View.GONE);

            }


            // The service URL and phone stay null without a service info bean, and then the
            // service button shows no dialog for banner-layout goods.
            if (productDetailEntity.getData().getServiceInfo() != null) {
                mServiceUrl = productDetailEntity.getData().getServiceInfo().getService_url();
                mServiceTel = productDetailEntity.getData().getServiceInfo().getService_tel();
            }

            // ProductHelper builds its popup from the entity first and then receives the bottom
            // button container for the action buttons.
            mProductHelper.initPopupWindow(productDetailEntity);


            mProductHelper.doProduct(productDetailEntity, mProductDetailLlButton);

            // An is_favorites of 1 draws the favorite text in the main colour with the filled
            // icon; the favorite tap's reply updates it again later.
            if (productDetailEntity.getData().getGoods().getIs_favorites() == 1) {
                mProductDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                mProductDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
            } else {
                mProductDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                mProductDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
            }

            // The share bean is used without a null check, so the response must contain it.
            ProductDetailEntity.DataBean.ShareBean share = productDetailEntity.getData().getShare();
            mNavBarListPopupWindow.setShareParameter(share.getThumb(), share.getTitle(), share.getDesc(), share.getUrl());

        } else {
            // Shown when the reply can't be parsed, has a false status or has no data.
            UIHelper.showToast(ProductDetailActivity.this, "数据加载失败！");
        }
    }

    /**
     * Wires every tap and registers the two cart listeners on the ShoppingCartListener singleton;
     * the handlers read fields that populateData fills later.
     */
    @Override
    protected void bindListeners() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        mProductDetailTxtLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the like with the same "5" type code the favorite call uses; on success
                // the icon, colour and count are redrawn from the reply, and the server message is
                // shown either way.
                mUserPresenter.postEnjoy(mProductId, "5", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        UserEnjoyEntity userEnjoyEntity = (UserEnjoyEntity) baseEntity;
                        if (userEnjoyEntity.isStatus()) {
                            if (userEnjoyEntity.getData().getIs_enjoy() == 1) {
                                mProductDetailTxtLink.setTextColor(getResources().getColor(R.color.main_color));
                                mProductDetailTxtLink.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xihuan_pre, 0, 0, 0);
                            } else {
                                mProductDetailTxtLink.setTextColor(getResources().getColor(R.color.grey_99));
                                mProductDetailTxtLink.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xihuan, 0, 0, 0);
                            }

                            if (userEnjoyEntity.getData().getEnjoy_count().equals("0")) {
                                mProductDetailTxtLink.setText("喜欢");
                            } else {
                                mProductDetailTxtLink.setText(userEnjoyEntity.getData().getEnjoy_count());
                            }

                        }

                        UIHelper.showToast(ProductDetailActivity.this, baseEntity.getMsg());
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

            }
        });

        // Request code 1 is the code onActivityResult checks before it reads the chosen shipping
        // address.
        mProductDetailTxtShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ShipAddressActivity.class);
                intent.putExtra("Id", mProductId);
                startActivityForResult(intent, 1);
            }
        });

        // Each tab shows its own content and hides the others; the first and third tabs also
        // decide visibility from the stored entity, so they still work before data arrives.
        mProductDetailRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.product_detail_rb_1:
                        mProductDetailWvProductDetail.setVisibility(View.VISIBLE);
                        mProductDetailWvInfo.setVisibility(View.GONE);
                        mProductDetailLvComment.setVisibility(View.GONE);
                        // Before data arrives, the first tab only switches the WebViews and list
                        // and leaves the other sections as they are.
                        if (productDetailEntity == null || productDetailEntity.getData() == null) {
                            break;
                        }

                        ProductDetailEntity.DataBean.GoodsBean.SellerBean seller = productDetailEntity.getData().getGoods().getSeller();

                        if (seller != null && seller.getId() != null) {
                            mUserInfoDetailLlHeader.setVisibility(View.VISIBLE);
                        } else {
                            mUserInfoDetailLlHeader.setVisibility(View.GONE);
                        }
                        // Recommendations come back with the first tab only for banner-layout
                        // goods with a non-empty related list.
                        if (!mIsMxProduct) {
                            List<ProductDetailEntity.DataBean.RelateListBean> relateList = productDetailEntity.getData().getRelateList();
                            if (relateList != null && relateList.size() > 0) {
                                mProductDetailLlRecommend.setVisibility(View.VISIBLE);
                                mProductDetailGvList.setVisibility(View.VISIBLE);
                            } else {
                                mProductDetailLlRecommend.setVisibility(View.GONE);
                                mProductDetailGvList.setVisibility(View.GONE);
                            }

                        } else {
                            mProductDetailLlRecommend.setVisibility(View.GONE);
                            mProductDetailGvList.setVisibility(View.GONE);
                        }
                        mProductDetailLlNodata.setVisibility(View.GONE);
                        break;
                    // The second tab shows the attr WebView and hides comments, recommendations
                    // and the empty state.
                    case R.id.product_detail_rb_2:
                        mProductDetailWvInfo.setVisibility(View.VISIBLE);
                        mProductDetailWvProductDetail.setVisibility(View.GONE);
                        mProductDetailLvComment.setVisibility(View.GONE);
                        mProductDetailLlRecommend.setVisibility(View.GONE);
                        mProductDetailGvList.setVisibility(View.GONE);
                        mProductDetailLlNodata.setVisibility(View.GONE);
                        if (!mIsFirstInto) {
                            mIsFirstInto = true;
                            // After a 400 ms delay, so the newly shown WebView has had time to lay
                            // out, the scroll view jumps to the bottom.
                            new Handler().postDelayed(new Runnable() {
                                @Override

                                public void run() {
                                    mProductPullScrollView.fullScroll(View.FOCUS_DOWN);

                                }

                            }, 400);
                        }
                        break;
                    case R.id.product_detail_rb_3:
                        mProductDetailWvProductDetail.setVisibility(View.GONE);
                        mProductDetailWvInfo.setVisibility(View.GONE);
                        mProductDetailLvComment.setVisibility(View.VISIBLE);
                        mProductDetailLlRecommend.setVisibility(View.GONE);
                        mProductDetailGvList.setVisibility(View.GONE);


                        // A missing entity or data counts as having no comments, so the empty
                        // state is shown.
                        final ProductDetailEntity.DataBean.CommentBean comment = productDetailEntity != null && productDetailEntity.getData() != null ? productDetailEntity.getData().getComment() : null;

                        if (comment != null) {
                            if (comment.getCount() != null && !comment.getCount().equals("0")) {
                                mProductDetailLlNodata.setVisibility(View.GONE);
                            } else {
                                mProductDetailLlNodata.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mProductDetailLlNodata.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });


        mProductDetailGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items are the JSONObject rows built in populateData; "goods_id" defaults to
                // the empty string and opens another instance of this activity.
                JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);

                Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                intent.putExtra("Id", JSONUtil.get(jsonObject, "goods_id", ""));
                startActivity(intent);
            }
        });

        // Records an analytics event, then opens the shopping cart screen.
        mProductDetailTxtShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ProductDetailActivity.this,"shiji_zuopin_shopping_car");
                startActivity(new Intent(ProductDetailActivity.this, ShoppingCartActivity.class));
            }
        });
        mProductDetailTxtCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the favorite; the reply's "do" value "1" means now favorited and any
                // other value means removed, and the server message or error text is shown as a
                // toast.
                mUserCollectPresenter.postUserCollectFavorite(mProductId, "5", new BaseView() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        MobclickAgent.onEvent(ProductDetailActivity.this,"shiji_zuopin_collect");
                        DoBaseEntity doBaseEntity = (DoBaseEntity) baseEntity;
                        if (doBaseEntity != null && doBaseEntity.isStatus()) {
                            if (doBaseEntity.getData().getDoX().equals("1")) {
                                mProductDetailTxtCollection.setTextColor(getResources().getColor(R.color.main_color));
                                mProductDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang_hover, 0, 0);
                            } else {
                                mProductDetailTxtCollection.setTextColor(getResources().getColor(R.color.grey_66));
                                mProductDetailTxtCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.shoucang, 0, 0);
                            }
                        }
                        UIHelper.showToast(ProductDetailActivity.this, baseEntity.getMsg());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        UIHelper.showToast(ProductDetailActivity.this, errorMsg);
                    }
                });
            }
        });

        // Banner-layout goods open the service dialog only when both the URL and phone are
        // non-empty; mIsMxProduct goods instead open a chat with the seller, using the first album
        // image.
        mProductDetailTxtService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ProductDetailActivity.this,"shiji_zuopin_service");
                if (!mIsMxProduct) {
                    if (!TextUtils.isEmpty(mServiceUrl) && !TextUtils.isEmpty(mServiceTel)) {
                        CustomerServiceHelper.customerServiceDialog(ProductDetailActivity.this, mServiceUrl, mServiceTel);
                    }
                }

                if (mIsMxProduct) {

                    // This reads the stored entity directly, so the tap relies on populateData
                    // having already stored a non-null entity.
                    List<ProductDetailEntity.DataBean.GoodsBean.AlbumListBean> albumList = productDetailEntity.getData().getGoods().getAlbumList();

                    if (albumList != null && albumList.size() > 0) {
                        String namePrefix = productDetailEntity.getData().getGoods().getName_prefix();
                        String name = productDetailEntity.getData().getGoods().getName();
                        String title;
                        // The chat title joins prefix and name with no separator, e.g. "A" and "B"
                        // give "AB".
                        if (!TextUtils.isEmpty(namePrefix)) {
                            title = namePrefix + name;
                        } else {
                            title = name;
                        }
                        Intent intent = new Intent(ProductDetailActivity.this, ChatActivity.class);
                        intent.putExtra("Name", mName);
                        intent.putExtra("GoodsId", mProductId);
                        intent.putExtra("Toid", mSellerId);
                        intent.putExtra("Title", title);
                        intent.putExtra("Price", productDetailEntity.getData().getGoods().getPrice());
                        intent.putExtra("Image", albumList.get(0).getPath());
                        startActivity(intent);
                    }


                }


            }
        });


        mUserInfoHeaderTvGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The seller id and the follow view go to the presenter, which handles the request
                // and the view.
                mUserPresenter.getUserAttend(mSellerId, mUserInfoHeaderTvGuanzhu);
            }
        });

        // A tap on the seller header opens the seller page for the stored seller id.
        mUserInfoDetailLlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductDetailActivity.this, MarketMasterMingXingDetailActivity.class);
                intent.putExtra("Id", mSellerId);
                startActivity(intent);
            }
        });

        // Registers the count listener on the shared singleton, replacing whichever activity
        // registered before; only the first addCart overload does anything.
        ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener = mCartCountListener = new ShoppingCartListener.OnAddShoppingCartCountListener() {
            @Override
            public void addCart(int content, View view) {

                // The new count is kept for the animation's end callback and saved under
                // "ShoppingCartNumber" in shared preferences.
                mShoppingCartNum = content;
                SharedPreferencesUtils.setParameter(ProductDetailActivity.this, "ShoppingCartNumber", content);
                // The flight starts from the view given by the view listener and copies the
                // drawable of the passed view, which must be an ImageView.
                addCartAnimator(mProductDetailTxtShoppingCart, mProductDetailTxtShoppingCartNum, mAddShoppingCartView,
                        mProductDetailRlRoot, (ImageView) view);
                // Lets the main screen refresh its own cart count when it has registered a
                // listener.
                if (MainListener.getInstance().mOnMainShoppingCartNumListener != null) {
                    MainListener.getInstance().mOnMainShoppingCartNumListener.result();
                }

            }

            @Override
            public void addCart(int shoppingCartNum, float f, String imageUrl) {

            }

            @Override
            public void reduceCart(int shoppingCartNum, float f, View view) {

            }
        };

        // Another component hands over the view that starts the flight through this listener,
        // before it calls addCart.
        ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener = mCartViewListener = new ShoppingCartListener.OnAddShoppingCartViewListener() {
            @Override
            public void getView(View view) {
                mAddShoppingCartView = (TextView) view;
            }
        };


        // An album list tap opens the photo viewer at that position with all album paths.
        mProductDetailLlList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductDetailActivity.this, ProductPhotoViewActivity.class);
                intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) mImageUrls);
                intent.putExtra("Position", position);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView timers paused in onPause; banner turning restarts every 3000 ms and
        // the cart badge is refreshed on every return to the screen.
        mProductDetailWvProductDetail.resumeTimers();
        mProductDetailWvInfo.resumeTimers();
        mProductDetailBanner.startTurning(3000L);
        mShoppingCartPresenter.getShoppingCartCount(mBaseView);
    }

    /**
     * Pauses WebView timers and stops the banner while the activity isn't in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mProductDetailWvProductDetail.pauseTimers();
        mProductDetailWvInfo.pauseTimers();
        mProductDetailBanner.stopTurning();
    }

    /**
     * Cart count callback: a positive count sets the badge text, while a zero count, a false
     * status or an error hides the badge.
     */
    private BaseView mBaseView = new BaseView() {
        @Override
        public void onSuccess(BaseEntity baseEntity) {
            ShoppingCartCountEntity shoppingCartCountEntity = (ShoppingCartCountEntity) baseEntity;
            if (shoppingCartCountEntity.isStatus()) {
                if (shoppingCartCountEntity.getData().getCount() != 0) {
                    mProductDetailTxtShoppingCartNum.setText(String.valueOf(shoppingCartCountEntity.getData().getCount()));
                    mProductDetailTxtShoppingCartNum.setVisibility(View.VISIBLE);
                } else {
                    mProductDetailTxtShoppingCartNum.setVisibility(View.GONE);
                }
            } else {
                mProductDetailTxtShoppingCartNum.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(String errorMsg) {
            mProductDetailTxtShoppingCartNum.setVisibility(View.GONE);
        }
    };


    /**
     * Shared WebView setup: JavaScript and DOM and database storage on, no-cache loading with the
     * cache cleared, wide viewport without zoom, and a JavaScript bridge named "ObretoApp".
     */
    private void initWebViewSettings(WebView webView) {
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE together with clearCache(true) means each load fetches the page from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // Pages loaded in either WebView can call the ObreTo object through the name "ObretoApp";
        // it gets this activity and a WebViewHandler.
        webView.addJavascriptInterface(new ObreTo(ProductDetailActivity.this, new WebViewHandler(this)), "ObretoApp");
    }

    /**
     * Reused buffer that getPosTan fills with the current x and y on each animation frame.
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Last cart count from addCart; the animation's end callback writes it into the badge.
     */
    private int mShoppingCartNum = 0;

    /**
     * Flies an 80 by 80 pixel copy of the tapped image along a quadratic curve from the centre of
     * tv to near the cart icon's top, over 1000 ms at constant speed, then shows the count badge
     * and removes the copy.
     */
    private void addCartAnimator(final TextView cart, final TextView count, TextView tv, final RelativeLayout parentView, ImageView imageView) {

        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(imageView.getDrawable());
        // Added with no layout rules, so the copy sits at the parent's top-left and its
        // translation equals coordinates relative to the parent.
        parentView.addView(goods, new RelativeLayout.LayoutParams(80, 80));
        int[] parentLocation = new int[2];
        parentView.getLocationInWindow(parentLocation);

        int tvLocation[] = new int[2];
        tv.getLocationInWindow(tvLocation);

        int cartLocation[] = new int[2];
        cart.getLocationInWindow(cartLocation);

        // Start point is tv's centre relative to the parent, e.g. tv at window x 500 with width 80
        // and the parent at x 0 gives 500 + 40 = 540; the width and height halves use integer
        // division.
        float startX = tvLocation[0] - parentLocation[0] + tv.getWidth() / 2;
        float startY = tvLocation[1] - parentLocation[1] + tv.getHeight() / 2;


        // The end point is one fifth across the cart icon at its top edge, e.g. a cart at x 900
        // and width 100 ends at x 920.
        float toX = cartLocation[0] - parentLocation[0] + cart.getWidth() / 5;
        float toY = cartLocation[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point shares the start x and sits at three quarters of toY, e.g. toY 1600
        // gives 1200, so the path leaves vertically and then bends toward the cart.
        path.quadTo((startX), toY - (toY / 4), toX, toY);

        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animates the distance along the path from 0 to its full length, so each frame maps one
        // distance to a point on the curve.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);

                // Because the copy starts at the parent's origin, translating by the path point
                // puts it exactly on the curve.
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);

            }
        });

        final ValueAnimator valueAnimatoralph = ValueAnimator.ofInt(0, goods.getHeight());
        valueAnimatoralph.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = Integer.parseInt(animation.getAnimatedValue() + "");

                ViewGroup.LayoutParams layoutParams = goods.getLayoutParams();
                layoutParams.height = curValue;
                goods.setLayoutParams(layoutParams);

            }
        });
        valueAnimatoralph.setTarget(goods);
        valueAnimatoralph.setDuration(1000);

        // Only the path animator is played; the listener added after start still gets the end
        // callback, since the set runs over later frames.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the flight ends the badge shows the stored count, and the temporary image
                // is removed from the root layout.
                count.setVisibility(View.VISIBLE);
                count.setText(String.valueOf(mShoppingCartNum));


                parentView.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });


    }


    /**
     * Handles the shipping screen's result, started with request code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            // The "Ship" extra holds a JSON string; a missing address or price becomes the empty
            // string in the rebuilt text.
            JSONObject jsonObject = JSONUtil.getStringToJson(data.getStringExtra("Ship"));

            String ship_address = JSONUtil.get(jsonObject, "ship_address", "");
            String ship_price = JSONUtil.get(jsonObject, "ship_price", "");

            mProductDetailTxtShip.setText("送至：" + ship_address + "(运费：￥" + ship_price + ")");
        }
    }

    /**
     * Detaches all four presenters, then clears each singleton listener only if it still holds
     * this activity's, because another instance, e.g. one opened from the related grid, may have
     * replaced it.
     */
    @Override
    protected void onDestroy() {
        if (mProductPresenter != null) {
            mProductPresenter.detachView();
        }

        if (mUserCollectPresenter != null) {
            mUserCollectPresenter.detachView();
        }
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }

        if (mShoppingCartPresenter != null) {
            mShoppingCartPresenter.detachView();
        }

        if (ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener == mCartCountListener) {
            ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener = null;
        }
        if (ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener == mCartViewListener) {
            ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener = null;
        }


        super.onDestroy();
    }
}
