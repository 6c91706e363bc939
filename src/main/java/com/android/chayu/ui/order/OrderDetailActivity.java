/*
 * Runs the order confirmation screen. It reads the cart payload and order kind from the intent,
 * fetches a priced order preview, and builds one block per seller with goods, a coupon row and a
 * message box. Address and coupon choices come back from other screens and reprice the order.
 * Arrays indexed by seller position tie each block's coupon and message back to the preview list
 * at submission, which checks address or phone and the agreement ticks, posts the per-seller info
 * as JSON, and hands a successful order to the cashier.
 */
package com.android.chayu.ui.order;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.market.OrderShippingEntity;
import com.android.chayu.mvp.entity.order.OrderDetailEntity;
import com.android.chayu.mvp.entity.order.OrderInfo;
import com.android.chayu.mvp.entity.order.OrderResultEntity;
import com.android.chayu.mvp.presenter.CashierPresenter;
import com.android.chayu.mvp.presenter.MarketPresenter;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.WebViewActivity;
import com.android.chayu.ui.user.address.AddGoodsAddressActivity;
import com.android.chayu.ui.user.address.GoodsAddressListActivity;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.UIHelper;
import com.android.common.ui.CustomEditText;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 确认订单（结算页）。
 * <p>
 * Extras：Param 购物车行的 JSON 数组（ShoppingCartBean），Type 订单类型（"0" 普通，"13" 送礼不填地址，
 * "5" 预定，众筹为回报的 order_type），Source 来源（"0" 立即购买，"1" 购物车），HasAddress 礼品寄到自己地址，
 * IsBook 预定（定金）订单。下单成功后进入收银台并关闭本页。
 */
public class OrderDetailActivity extends BaseDetailActivity {
    /**
     * Request codes for the address and coupon screens; onActivityResult branches on them.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_COUPON = 2;

    @BindView(R.id.order_detail_scroll)
    ScrollView mOrderDetailSvScroll;
    @BindView(R.id.order_detail_tv_name)
    TextView mOrderDetailTvName;
    @BindView(R.id.order_detail_tv_info)
    TextView mOrderDetailTvInfo;
    @BindView(R.id.order_detail_ll_list)
    LinearLayout mOrderDetailLlList;
    @BindView(R.id.order_detail_tv_fact_price)
    TextView mOrderDetailTvFactPrice;
    @BindView(R.id.order_detail_tv_totalprice)
    TextView mOrderDetailTvTotalprice;
    @BindView(R.id.order_detail_tv_coupon)
    TextView mOrderDetailTvCoupon;
    @BindView(R.id.order_detail_tv_ship_price)
    TextView mOrderDetailTvShipPrice;
    @BindView(R.id.order_detail_tv_tax_price)
    TextView mOrderDetailTvTaxPrice;
    @BindView(R.id.order_detail_tv_str)
    TextView mOrderDetailTvStr;
    @BindView(R.id.order_detail_tv_total_price)
    TextView mOrderDetailTvTotalPrice;
    @BindView(R.id.order_detail_tv_desc)
    TextView mOrderDetailTvDesc;
    @BindView(R.id.order_detail_tv_settlement)
    TextView mOrderDetailTvSettlement;
    @BindView(R.id.order_detail_ll_bot)
    LinearLayout mOrderDetailLlBot;
    @BindView(R.id.order_detail_tv_add_address)
    TextView mOrderDetailTvAddAddress;
    @BindView(R.id.order_detail_tv_address_str)
    TextView mOrderDetailTvAddressStr;
    @BindView(R.id.order_detail_ll_address)
    LinearLayout mOrderDetailLlAddress;
    @BindView(R.id.order_detail_iv_arrow)
    ImageView mOrderDetailIvArrow;
    @BindView(R.id.order_detail_rl_address)
    RelativeLayout mOrderDetailRlAddress;
    @BindView(R.id.order_detail_ll_tax_price)
    RelativeLayout mOrderDetailRlTaxPrice;
    @BindView(R.id.order_detail_rl_phone)
    CustomEditText mOrderDetailRlPhone;
    @BindView(R.id.order_detail_ll_shopping_cart)
    LinearLayout mOrderDetailLlShoppingCart;
    @BindView(R.id.order_detail_ll_book)
    LinearLayout mOrderDetailLlBook;
    @BindView(R.id.order_detail_ll_gift)
    LinearLayout mOrderDetailLlGift;
    @BindView(R.id.order_detail_tv_gift_price)
    TextView mOrderDetailTvGiftPrice;
    @BindView(R.id.order_detail_tv_gift_coupon)
    TextView mOrderDetailTvGiftCoupon;
    @BindView(R.id.order_detail_tv_gift_ship_str)
    TextView mOrderDetailTvGiftShipStr;
    @BindView(R.id.order_detail_tv_gift_ship_price)
    TextView mOrderDetailTvGiftShipPrice;
    @BindView(R.id.order_detail_tv_gift_tax_price)
    TextView mOrderDetailTvGiftTaxPrice;
    @BindView(R.id.order_detail_ll_gift_tax_price)
    RelativeLayout mOrderDetailLlGiftTaxPrice;
    @BindView(R.id.order_detail_ll_bot_shopping_cart)
    LinearLayout mOrderDetailLlBotShoppingCart;
    @BindView(R.id.order_detail_ll_bot_book)
    LinearLayout mOrderDetailLlBotBook;
    @BindView(R.id.order_detail_tv_deposit)
    TextView mOrderDetailTvDeposit;
    @BindView(R.id.order_detail_tv_deposit_info)
    TextView mOrderDetailTvDepositInfo;
    @BindView(R.id.order_detail_tv_retainage)
    TextView mOrderDetailTvRetainage;
    @BindView(R.id.order_detail_tv_retainage_info)
    TextView mOrderDetailTvRetainageInfo;
    @BindView(R.id.order_detail_tv_ship_time)
    TextView mOrderDetailTvShipTime;
    @BindView(R.id.order_detail_tv_ship_time_info)
    TextView mOrderDetailTvShipTimeInfo;
    @BindView(R.id.order_detail_iv_ship_time)
    ImageView mOrderDetailIvShipTime;
    @BindView(R.id.order_detail_tv_rule_checked)
    TextView mOrderDetailTvRuleChecked;
    @BindView(R.id.order_detail_tv_rule_click)
    TextView mOrderDetailTvRuleClick;
    @BindView(R.id.order_detail_tv_book_total_price)
    TextView mOrderDetailTvBookTotalPrice;
    @BindView(R.id.order_detail_ll_phone)
    LinearLayout mOrderDetailLlPhone;
    @BindView(R.id.order_detail_tv_str1)
    TextView mOrderDetailTvStr1;
    @BindView(R.id.order_detail_ll_zhongchou)
    LinearLayout mOrderDetailLlZhongchou;
    @BindView(R.id.order_detail_tv_zhongchou_wsfx)
    TextView mOrderDetailTvZhongchouWsfx;
    @BindView(R.id.order_detail_tv_zhongchou_checked)
    TextView mOrderDetailTvZhongchouChecked;
    @BindView(R.id.order_detail_tv_zhongchou_rule)
    TextView mOrderDetailTvZhongchouRule;

    /**
     * Order presenter loads the preview and posts the order; market presenter only requests
     * shipping again after an address change.
     */
    private OrderPresenter mOrderPresenter;
    private MarketPresenter mMarketPresenter;

    private String mParam;
    private String mType;
    private String mSource;
    private boolean mHasAddress;
    private boolean mIsBook;

    /**
     * Preview from the server; null until populateData gets data, and click handlers, updatePrice
     * and submit return early while it is null.
     */
    private OrderDetailEntity.DataBean mData;
    /**
     * Empty means no address chosen: the address row then opens the add screen instead of the
     * list, and submit refuses non-gift orders.
     */
    private String mAddressId = "";
    /**
     * Seeded from the preview and replaced by refreshShipping after an address change; updatePrice
     * reads these, not the preview, so the latest shipping quote wins.
     */
    private double mShipPrice;
    private double mTaxPrice;
    /**
     * 每个卖家一组：选中的抵扣券 id 与面额、留言输入框、抵扣券文字
     */
    private String[] mCouponIds;
    /**
     * initSellerList creates all four arrays with the seller count, so index i in each matches
     * mData.getList().get(i).
     */
    private double[] mCouponMoney;
    private EditText[] mMsgViews;
    private TextView[] mCouponViews;

    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mParam = getIntent().getStringExtra("Param");
        mType = getIntent().getStringExtra("Type");
        // A missing or empty Type falls back to "0", which neither the gift check nor the
        // crowdfunding check matches.
        if (TextUtils.isEmpty(mType)) {
            mType = "0";
        }
        mSource = getIntent().getStringExtra("Source");
        // A missing Source becomes "" so postOrders gets a string, not null.
        if (mSource == null) {
            mSource = "";
        }
        mHasAddress = getIntent().getBooleanExtra("HasAddress", false);
        mIsBook = getIntent().getBooleanExtra("IsBook", false);
        mOrderPresenter = new OrderPresenter(this, null);
        mMarketPresenter = new MarketPresenter(this, null);
        // setContentView must come before ButterKnife.bind, because binding looks the annotated
        // views up in the inflated layout.
        setContentView(R.layout.order_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewIds() {
        mTxtCommonTitle.setText("确认订单");
        // Visibility is fixed once from the intent: the gift flag and the book flag pick which
        // address, price and bottom sections show. E.g. Type "13" without IsBook shows the phone
        // field and gift price block and hides the address row and cart price block.
        boolean isGift = isGiftNoAddress();
        // 送礼不填地址：隐藏地址，改填手机号，价格用礼品样式
        mOrderDetailRlAddress.setVisibility(isGift ? View.GONE : View.VISIBLE);
        mOrderDetailLlPhone.setVisibility(isGift ? View.VISIBLE : View.GONE);
        mOrderDetailLlGift.setVisibility(isGift && !mIsBook ? View.VISIBLE : View.GONE);
        mOrderDetailLlShoppingCart.setVisibility(!isGift && !mIsBook ? View.VISIBLE : View.GONE);
        mOrderDetailLlBook.setVisibility(mIsBook ? View.VISIBLE : View.GONE);
        mOrderDetailLlBotBook.setVisibility(mIsBook ? View.VISIBLE : View.GONE);
        mOrderDetailLlBotShoppingCart.setVisibility(mIsBook ? View.GONE : View.VISIBLE);
        // Crowdfunding types also show the agreement tick and rule link, and the total label below
        // changes to match.
        mOrderDetailLlZhongchou.setVisibility(isZhongChou() ? View.VISIBLE : View.GONE);
        // HasAddress only shows the note that the gift goes to this address; the address row stays
        // as for any other order.
        mOrderDetailTvAddressStr.setVisibility(mHasAddress ? View.VISIBLE : View.GONE);
        mOrderDetailTvAddressStr.setText("礼品将寄送至该地址");
        mOrderDetailTvStr1.setText("送礼订单无需填写收货地址，付款后可将礼品转赠好友，由好友填写收货地址");
        mOrderDetailRlPhone.setLayout(0, "请输入您的手机号");
        mOrderDetailRlPhone.getEtText().setInputType(InputType.TYPE_CLASS_PHONE);
        mOrderDetailTvStr.setText(isZhongChou() ? "支持金额：" : "实付款：");
        // The bottom bar stays hidden until populateData has prices to show, so submit cannot be
        // tapped before then.
        mOrderDetailLlBot.setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        mOrderDetailRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有地址时直接新增，有地址时从地址列表中选择
                Intent intent;
                // mAddressId is set only by showAddress, so this reflects the preview's address or
                // the last one picked.
                if (TextUtils.isEmpty(mAddressId)) {
                    intent = new Intent(OrderDetailActivity.this, AddGoodsAddressActivity.class);
                } else {
                    intent = new Intent(OrderDetailActivity.this, GoodsAddressListActivity.class);
                    intent.putExtra("IsOrder", true);
                    intent.putExtra("AddressId", mAddressId);
                }
                startActivityForResult(intent, REQUEST_ADDRESS);
            }
        });
        // One shared toggle for both agreement ticks; the view's selected state is what submit
        // checks, so no separate flag is kept.
        View.OnClickListener checkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        };
        mOrderDetailTvRuleChecked.setOnClickListener(checkListener);
        mOrderDetailTvZhongchouChecked.setOnClickListener(checkListener);
        mOrderDetailTvRuleClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link works only after the preview has loaded with a yuding section; before
                // that the tap does nothing.
                if (mData != null && mData.getYuding() != null) {
                    openUrl(mData.getYuding().getRule_url());
                }
            }
        });
        mOrderDetailTvZhongchouRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard for the crowdfunding rule link: it needs a loaded preview with a
                // zhongchou section.
                if (mData != null && mData.getZhongchou() != null) {
                    openUrl(mData.getZhongchou().getRule_url());
                }
            }
        });
        mOrderDetailIvShipTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup helper is built on each tap.
                OrderShipInfoHelper helper = new OrderShipInfoHelper(OrderDetailActivity.this);
                helper.initPopupWindow();
                helper.showPopupWindow(v);
            }
        });
        mOrderDetailTvSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit runs its own checks, so the button needs no enabled state.
                submit();
            }
        });
    }

    @Override
    protected void initDatas() {
        // 预定订单走 orders/index_yuding，其余走 orders（参数为购物车行和订单类型）
        if (mIsBook) {
            // Book orders send only the cart payload; other orders also send the type so the
            // preview matches it.
            mOrderPresenter.getBookOrders(mParam, mIOAuthCallBack);
        } else {
            mOrderPresenter.getOrders(mParam, mType, mIOAuthCallBack);
        }
    }

    @Override
    protected void populateData(String jsonString) {
        OrderDetailEntity entity = new Gson().fromJson(jsonString, OrderDetailEntity.class);
        mData = entity.getData();
        // A response without data leaves the screen as first laid out, with the bottom bar still
        // hidden.
        if (mData == null) {
            return;
        }
        OrderDetailEntity.DataBean.AddressBean address = mData.getAddress();
        // An address with an id shows province, city, area and street joined by spaces; without
        // one, empty strings switch the row to the add-address prompt.
        if (address != null && !TextUtils.isEmpty(address.getId())) {
            showAddress(address.getId(), address.getName(), address.getMobile(),
                    address.getProvinceName() + " " + address.getCityName() + " " + address.getAreaName() + " " + address.getAddress());
        } else {
            showAddress("", "", "", "");
        }
        // Shipping and tax from the preview seed the fields that refreshShipping may later
        // overwrite.
        mShipPrice = mData.getShip_price();
        mTaxPrice = mData.getTax_price();
        // Must run before updatePrice, because it sizes mCouponMoney, which updatePrice sums.
        initSellerList(mData.getList());
        initBook(mData.getYuding());
        // The notice line is shown only when the crowdfunding section has non-empty wsfx text.
        if (mData.getZhongchou() != null && !TextUtils.isEmpty(mData.getZhongchou().getWsfx())) {
            mOrderDetailTvZhongchouWsfx.setVisibility(View.VISIBLE);
            mOrderDetailTvZhongchouWsfx.setText(mData.getZhongchou().getWsfx());
        } else {
            mOrderDetailTvZhongchouWsfx.setVisibility(View.GONE);
        }
        updatePrice();
        // Revealed last, once prices are filled, so the totals never show blank values.
        mOrderDetailLlBot.setVisibility(View.VISIBLE);
    }

    /**
     * 每个卖家一块：卖家名、商品行（order_info_detail_item）、抵扣券、留言
     */
    private void initSellerList(List<OrderDetailEntity.DataBean.ListBean> list) {
        // Clearing first keeps a repeated populate from stacking duplicate seller blocks.
        mOrderDetailLlList.removeAllViews();
        // A null list gives size 0: the arrays are empty, no blocks are added, and submit later
        // sends an empty JSON array.
        int size = list != null ? list.size() : 0;
        mCouponIds = new String[size];
        mCouponMoney = new double[size];
        mMsgViews = new EditText[size];
        mCouponViews = new TextView[size];
        int padding = UIHelper.dip2px(this, 12);
        for (int i = 0; i < size; i++) {
            final OrderDetailEntity.DataBean.ListBean seller = list.get(i);
            LinearLayout block = new LinearLayout(this);
            block.setOrientation(LinearLayout.VERTICAL);
            block.setBackgroundColor(getResources().getColor(R.color.white));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 10dp gap above each seller block.
            params.topMargin = UIHelper.dip2px(this, 10);

            block.addView(newRowText(seller.getSeller_name(), padding, R.color.color_333));
            // A seller with no goods list still gets its name, coupon and message rows.
            if (seller.getGoods() != null) {
                for (OrderDetailEntity.DataBean.ListBean.GoodsBean goods : seller.getGoods()) {
                    View view = LayoutInflater.from(this).inflate(R.layout.order_info_detail_item, null);
                    ImageLoaderUtil.loadNetWorkImage(this, goods.getThumb(), (ImageView) view.findViewById(R.id.order_info_detail_item_iv_picture),
                            R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                    ((TextView) view.findViewById(R.id.order_info_detail_item_tv_title)).setText(goods.getName());
                    ((TextView) view.findViewById(R.id.order_info_detail_item_tv_info)).setText(goods.getSpec());
                    ((TextView) view.findViewById(R.id.order_info_detail_item_tv_price)).setText("¥" + goods.getPrice());
                    ((TextView) view.findViewById(R.id.order_info_detail_item_tv_count)).setText("x" + goods.getNum());
                    // The item layout's tv_out view is not used on this screen and is hidden.
                    view.findViewById(R.id.order_info_detail_item_tv_out).setVisibility(View.GONE);
                    block.addView(view);
                }
            }

            // Empty string means no coupon chosen for this seller; submit sends it as is.
            mCouponIds[i] = "";
            final List<OrderDetailEntity.DataBean.ListBean.CouponListBean> coupons = seller.getCouponList();
            // Final locals let each row's click listener keep its own seller's coupons and index.
            final boolean hasCoupon = coupons != null && coupons.size() > 0;
            mCouponViews[i] = newRowText(hasCoupon ? "抵扣券：请选择" : "抵扣券：无可用抵扣券", padding, R.color.color_9b);
            final int index = i;
            mCouponViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without coupons the row still takes clicks but opens nothing.
                    if (hasCoupon) {
                        Intent intent = new Intent(OrderDetailActivity.this, SelectListActivity.class);
                        // The seller index goes out as Id and comes back in Id, which tells
                        // onActivityResult which slot to fill.
                        intent.putExtra("Type", 1);
                        intent.putExtra("Id", index);
                        // Wrapped in an ArrayList, which is Serializable, so the Serializable
                        // putExtra overload carries it.
                        intent.putExtra("List", new ArrayList<>(coupons));
                        startActivityForResult(intent, REQUEST_COUPON);
                    }
                }
            });
            block.addView(mCouponViews[i]);

            mMsgViews[i] = new EditText(this);
            // Read at submit; for gift orders the text goes into a different OrderInfo field.
            mMsgViews[i].setHint("给卖家留言（选填）");
            mMsgViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mMsgViews[i].setBackgroundColor(getResources().getColor(R.color.white));
            mMsgViews[i].setPadding(padding, padding, padding, padding);
            block.addView(mMsgViews[i]);
            // params carries the top margin, so it is passed with each block rather than set on
            // the block.
            mOrderDetailLlList.addView(block, params);
        }
    }

    /**
     * Builds a 14sp padded text row in the given colour resource, used for seller names and coupon
     * rows.
     */
    private TextView newRowText(String text, int padding, int colorId) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(colorId));
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * 预定订单：定金、尾款、发货时间，底部显示定金
     */
    private void initBook(OrderDetailEntity.DataBean.YudingBean yuding) {
        // Skipped unless this is a book order with a yuding section, so those views keep their
        // layout defaults.
        if (!mIsBook || yuding == null) {
            return;
        }
        mOrderDetailTvDeposit.setText("¥" + yuding.getDeposit());
        mOrderDetailTvDepositInfo.setText(yuding.getDeposit_info());
        mOrderDetailTvRetainage.setText("¥" + yuding.getRetainage());
        mOrderDetailTvRetainageInfo.setText(yuding.getRetainage_info());
        mOrderDetailTvShipTime.setText(yuding.getShip_time());
        mOrderDetailTvShipTimeInfo.setText(yuding.getShip_time_info());
        // Book orders show the deposit as the bottom total instead of the full price.
        mOrderDetailTvBookTotalPrice.setText("¥" + yuding.getDeposit());
    }

    /**
     * 实付 = 商品总价 + 运费 + 税费 - 已选抵扣券，不小于 0
     */
    private void updatePrice() {
        if (mData == null) {
            return;
        }
        double coupon = 0;
        // Sums the chosen coupon of each seller; a seller with none contributes 0.
        for (double money : mCouponMoney) {
            coupon += money;
        }
        double total = mData.getTotal_price();
        // E.g. total 100, ship 10, tax 0 and coupons 20 + 15 give 75; coupons worth 150 would give
        // -40, clamped to 0.
        double pay = Math.max(0, total + mShipPrice + mTaxPrice - coupon);
        // Gift orders fill the gift price block; other orders fill the cart block, which also
        // shows the paid amount.
        if (isGiftNoAddress()) {
            mOrderDetailTvGiftPrice.setText(price(total));
            mOrderDetailTvGiftCoupon.setText("-" + price(coupon));
            mOrderDetailTvGiftShipStr.setText(mShipPrice > 0 ? "运费" : "运费（包邮）");
            mOrderDetailTvGiftShipPrice.setText(price(mShipPrice));
            // Tax rows show only when tax is above zero.
            mOrderDetailLlGiftTaxPrice.setVisibility(mTaxPrice > 0 ? View.VISIBLE : View.GONE);
            mOrderDetailTvGiftTaxPrice.setText(price(mTaxPrice));
        } else {
            mOrderDetailTvTotalprice.setText(price(total));
            mOrderDetailTvCoupon.setText("-" + price(coupon));
            mOrderDetailTvShipPrice.setText(price(mShipPrice));
            mOrderDetailRlTaxPrice.setVisibility(mTaxPrice > 0 ? View.VISIBLE : View.GONE);
            mOrderDetailTvTaxPrice.setText(price(mTaxPrice));
            mOrderDetailTvFactPrice.setText(price(pay));
        }
        // The bottom total and shipping note update for both styles.
        mOrderDetailTvTotalPrice.setText(price(pay));
        mOrderDetailTvDesc.setText(mShipPrice > 0 ? "（含运费" + price(mShipPrice) + "）" : "（免运费）");
    }

    private static String price(double value) {
        // Locale.US keeps a dot as the decimal point on any device locale; e.g. 75 becomes ¥75.00
        // and 3.456 becomes ¥3.46.
        return String.format(Locale.US, "¥%.2f", value);
    }

    private void showAddress(String id, String name, String mobile, String area) {
        // The id stored here is what the address row click, refreshShipping and submit check; an
        // empty id switches the row to the add prompt.
        mAddressId = id;
        boolean has = !TextUtils.isEmpty(id);
        mOrderDetailLlAddress.setVisibility(has ? View.VISIBLE : View.GONE);
        mOrderDetailTvAddAddress.setVisibility(has ? View.GONE : View.VISIBLE);
        mOrderDetailTvName.setText(name + "    " + mobile);
        // trim removes spaces left at the ends by empty parts of the joined address.
        mOrderDetailTvInfo.setText(area.trim());
    }

    /**
     * 换地址后按新地址重新计算运费和税费
     */
    private void refreshShipping() {
        // Needs a loaded preview, for its sign, and a chosen address.
        if (mData == null || TextUtils.isEmpty(mAddressId)) {
            return;
        }
        // Sends the address, cart payload and preview sign; a good reply replaces ship and tax and
        // reprices, while a failed one shows the server message and keeps the old values.
        mMarketPresenter.getOrderShipping(mAddressId, mParam, mData.getSign(), new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                OrderShippingEntity shipping = (OrderShippingEntity) entity;
                if (shipping.isStatus() && shipping.getData() != null) {
                    mShipPrice = shipping.getData().getShip_price();
                    mTaxPrice = shipping.getData().getTax_price();
                    updatePrice();
                } else {
                    UIHelper.showToast(OrderDetailActivity.this, shipping.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                UIHelper.showToast(OrderDetailActivity.this, msg);
            }
        });
    }

    private void submit() {
        if (mData == null) {
            return;
        }
        // Read for every order type and sent in each seller's info.
        String mobile = mOrderDetailRlPhone.getEtText().getText().toString().trim();
        if (isGiftNoAddress()) {
            // Only the length is checked, so any 11 characters pass.
            if (mobile.length() != 11) {
                UIHelper.showToast(this, "请输入正确的手机号");
                return;
            }
        } else if (TextUtils.isEmpty(mAddressId)) {
            UIHelper.showToast(this, "请选择收货地址");
            return;
        }
        // Agreement ticks are checked after the address, so the address message shows first when
        // both are missing.
        if (mIsBook && !mOrderDetailTvRuleChecked.isSelected()) {
            UIHelper.showToast(this, "请阅读并同意定金规则");
            return;
        }
        if (isZhongChou() && !mOrderDetailTvZhongchouChecked.isSelected()) {
            UIHelper.showToast(this, "请阅读并同意支持协议");
            return;
        }
        // Gift orders, with or without the own-address option, put the message in the last
        // OrderInfo field and leave the normal message field empty; other orders do the reverse.
        boolean isLipin = isGiftNoAddress() || mHasAddress;
        List<OrderInfo> infos = new ArrayList<>();
        // Message views and seller list line up by index because initSellerList built both from
        // the same list.
        for (int i = 0; i < mMsgViews.length; i++) {
            String msg = mMsgViews[i].getText().toString().trim();
            infos.add(new OrderInfo(mData.getList().get(i).getSeller_uid(), mCouponIds[i], "", "", "", "",
                    isLipin ? "" : msg, mobile, isLipin ? msg : ""));
        }
        // All per-seller infos go as one JSON array string.
        String data = new Gson().toJson(infos);
        BaseView resultView = new BaseView() {
            @Override
            public void onSuccess(BaseEntity entity) {
                OrderResultEntity result = (OrderResultEntity) entity;
                if (result.isStatus() && result.getData() != null) {
                    // 下单成功：打开收银台并关闭结算页
                    new CashierPresenter(OrderDetailActivity.this).getCashierPay(result.getData().getOrder_type(),
                            result.getData().getOrder_sn(), true);
                } else {
                    UIHelper.showToast(OrderDetailActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
            }
        };
        // Book orders post without the type and source that normal orders send.
        if (mIsBook) {
            mOrderPresenter.postBookOrders(mParam, mAddressId, data, resultView);
        } else {
            mOrderPresenter.postOrders(mParam, mAddressId, data, mType, mSource, resultView);
        }
    }

    private void openUrl(String url) {
        // An empty or null URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("Url", url);
            startActivity(intent);
        }
    }

    private boolean isGiftNoAddress() {
        return "13".equals(mType);
    }

    private boolean isZhongChou() {
        // Types "8" and "10" count as crowdfunding: they change the total label and require the
        // support agreement tick.
        return "8".equals(mType) || "10".equals(mType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            // 地址页返回空 Json 表示没有选中（或已删除），保持原地址
            JSONObject jo = JSONUtil.toJsonObject(data.getStringExtra("Json"));
            // Unparsable JSON or a missing id keeps the current address.
            String id = jo != null ? JSONUtil.get(jo, "id", "") : "";
            if (!TextUtils.isEmpty(id)) {
                showAddress(id, JSONUtil.get(jo, "name", ""), JSONUtil.get(jo, "mobile", ""),
                        JSONUtil.get(jo, "provinceName", "") + " " + JSONUtil.get(jo, "cityName", "") + " "
                                + JSONUtil.get(jo, "areaName", "") + " " + JSONUtil.get(jo, "address", ""));
                // Reprices shipping and tax for the new address.
                refreshShipping();
            }
        } else if (requestCode == REQUEST_COUPON) {
            int index = data.getIntExtra("Id", -1);
            OrderDetailEntity.DataBean.ListBean.CouponListBean coupon =
                    (OrderDetailEntity.DataBean.ListBean.CouponListBean) data.getSerializableExtra("Bean");
            // The bounds check drops a missing Id (-1) or one outside the current seller count.
            if (coupon != null && index >= 0 && index < mCouponIds.length) {
                mCouponIds[index] = coupon.getId();
                // Choosing again for the same seller replaces that seller's coupon amount instead
                // of adding to it.
                mCouponMoney[index] = coupon.getMoney();
                mCouponViews[index].setText("抵扣券：" + coupon.getTitle());
                updatePrice();
            }
        }
    }

    @Override
    protected String getAnalyticsTracker() {
        return "确认订单";
    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached before the base teardown.
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        if (mMarketPresenter != null) {
            mMarketPresenter.detachView();
        }
        super.onDestroy();
    }
}
