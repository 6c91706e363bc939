/*
 * Shows one order's details from the id passed in the intent and offers the actions the server
 * lists for it. initDatas asks mOrderPresenter for the order, and populateData parses the JSON
 * reply with Gson. It then fills the goods rows, the gift list, the totals line, the content list
 * adapter and two copies of the action button bar. For order types "5", "8" and "10" it may also
 * load a detail page in a WebView, with the session id appended. Actions that change the order
 * either finish with RESULT_OK or call initDatas again, so the screen shows the server's new
 * state.
 */
package com.android.chayu.ui.order;

import android.content.Intent;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.order.OrderInfoDetailEntity;
import com.android.chayu.mvp.entity.user.UserLogOut;
import com.android.chayu.mvp.presenter.CashierPresenter;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.ObreTo;
import com.android.chayu.ui.adapter.order.OrderGiftAdapter;
import com.android.chayu.ui.adapter.order.OrderInfoDetailContentItemAdapter;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.utils.WebViewHandler;
import com.android.chayu.views.CustomListView;
import com.android.common.base.BaseDetailActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Title</b>：OrderInfoDetailActivity
 * <p>
 * 订单详情
 */
public class OrderInfoDetailActivity extends BaseDetailActivity implements BaseView {

    private ImageButton mIbBack;//返回按钮

    private TextView mTvTitle;//标题

    /**
     * Receives the flattened content rows plus order type, seller id and first-goods data in one
     * setList call near the end of populateData.
     */
    private OrderInfoDetailContentItemAdapter mAdapter;

    /**
     * Built with a null second argument; the order reply comes through the inherited
     * mIOAuthCallBack, and later actions pass their own BaseView.
     */
    private OrderPresenter mOrderPresenter;
    /**
     * Built with this activity as its second argument, and the activity implements BaseView
     * through onSuccess and onError below.
     */
    private UserPresenter mUserPresenter;
    /**
     * Only replaced when the response carries a gift list, so a response without one leaves the
     * previous value in place.
     */
    private List<OrderInfoDetailEntity.DataBean.GiftListBean> mGiftListBeanList;

    private String mTotalGoodsNum;
    private String mButtomText;
    private String mOrderType;
    private String mSellerId;
    private String mOrderId;//订单号
    /**
     * Taken from the intent unchanged and only forwarded to OrderCommentActivity by button "6".
     */
    private String mOrderDetail;
    /**
     * Copied from is_interfere; the value 1 switches the totals line to the "(改)" form and is also
     * passed to the adapter.
     */
    private int mIsInterfere;
    /**
     * Read from SharedPreferences once in bindLayoutIds; its session id is appended to the WebView
     * detail URL.
     */
    private LoginEntity mLoginEntity;
    /**
     * These four hold the first goods row only (index 0), whatever the list length; they are
     * handed to mAdapter.setList.
     */
    private String mFirstGoodsId;
    private String mFirstGoodsThumb;
    private String mFirstGoodsTitle;
    private String mFirstGoodsPrice;
    private OrderInfoDetailEntity.DataBean.PaimaiBean mPaimaiBean;
    private OrderInfoDetailEntity.DataBean.ZhongchouBean mZhongchouBean;
    private OrderInfoDetailEntity.DataBean.YudingBean mYudingBean;
    private OrderInfoDetailEntity.DataBean.KefuBean.SellerBean mSellerBean;

    @BindView(R.id.order_info_detail_tv_info)
    TextView mOrderInfoDetailTvInfo;
    @BindView(R.id.order_info_detail_tv_type)
    TextView mOrderInfoDetailTvType;
    @BindView(R.id.order_info_detail_ll_product)
    LinearLayout mOrderInfoDetailLlProduct;
    @BindView(R.id.order_info_detail_lv_list)
    CustomListView mOrderInfoDetailLvList;
    @BindView(R.id.order_info_detail_mv)
    ScrollView mOrderInfoDetailMv;
    @BindView(R.id.order_info_detail_ll_button)
    LinearLayout mOrderInfoDetailLlButton;//上面
    @BindView(R.id.order_info_detail_ll_bot_button)
    LinearLayout mOrderInfoDetailLlBotButton;//下面
    @BindView(R.id.order_info_detail_empview)
    View mOrderInfoDetailEmpview;
    @BindView(R.id.order_info_detail_ll_gift)
    LinearLayout mOrderInfoDetailLlGift;
    @BindView(R.id.order_info_detail_lv_gift)
    CustomListView mOrderInfoDetailLvGift;
    @BindView(R.id.order_info_detail_wv_zhongchou)
    WebView mOrderInfoDetailWvZhongchou;//订单页面


    /**
     * Reads the OrderId and OrderDetail extras and builds presenters and the adapter before the
     * layout is inflated, so later steps can use them.
     */
    @Override
    protected void bindLayoutIds() {
        StatusBarUtil.setStatusBar(this, R.color.white,false);
        mOrderId = getIntent().getStringExtra("OrderId");
        mOrderDetail = getIntent().getStringExtra("OrderDetail");
        mLoginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        mOrderPresenter = new OrderPresenter(this, null);
        mUserPresenter = new UserPresenter(this, this);
        mAdapter = new OrderInfoDetailContentItemAdapter(this);
        setContentView(R.layout.order_info_detail);
    }

    @Override
    protected void bindViewIds() {
        // ButterKnife fills the @BindView fields here; the mTvTitle call below relies on
        // initCommonHeaderView having already assigned the header views.
        ButterKnife.bind(this);
        mTvTitle.setText("订单详情");
        mOrderInfoDetailLvList.setAdapter(mAdapter);
        initWebViewSettings(mOrderInfoDetailWvZhongchou);
    }

    @Override
    protected void bindListeners() {
        // Sets RESULT_OK before finishing, so the caller is told to refresh on every back press
        // from the header.
        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        //根据上面的按钮是否可见，决定是否显示下面的按钮
        mOrderInfoDetailMv.getViewTreeObserver().addOnScrollChangedListener(new
                ViewTreeObserver.OnScrollChangedListener() {
                    // Runs on every scroll of the ScrollView and decides whether to show the
                    // bottom copy of the action buttons.
                    @Override
                    public void onScrollChanged() {
                        //获取屏幕的宽高
                        int screenWidth = UIHelper.getScreenWidth(OrderInfoDetailActivity.this);
                        int screenHeight = UIHelper.getScreenHeight(OrderInfoDetailActivity.this);
                        //设置Rect大小
                        Rect scrollBounds = new Rect(0, 0, screenWidth, screenHeight);
                        // getLocalVisibleRect overwrites scrollBounds and returns false once no
                        // part of the top button bar is on screen; the location array filled just
                        // before is not read afterwards.
                        int[] location = new int[2];
                        //找位置
                        mOrderInfoDetailLlButton.getLocationInWindow(location);
                        //判断上面的按钮在界面上是否可见
                        if (!mOrderInfoDetailLlButton.getLocalVisibleRect(scrollBounds)) {
                            //如果上面按钮不显示，下面的也不需要显示
                            if (mOrderInfoDetailLlButton.getVisibility() == View.GONE) {
                                // If the top bar is GONE it has no buttons (see setButtonLayout),
                                // so the bottom bar and its spacer stay hidden even when scrolled
                                // away.
                                mOrderInfoDetailLlBotButton.setVisibility(View.GONE);
                                mOrderInfoDetailEmpview.setVisibility(View.GONE);
                            } else {
                                // Top bar exists but is scrolled off screen: the bottom bar and
                                // the spacer view under it are shown so the actions stay
                                // reachable.
                                mOrderInfoDetailLlBotButton.setVisibility(View.VISIBLE);
                                mOrderInfoDetailEmpview.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Top bar at least partly visible, so the bottom duplicate and its
                            // spacer are hidden to avoid showing the actions twice.
                            mOrderInfoDetailLlBotButton.setVisibility(View.GONE);
                            mOrderInfoDetailEmpview.setVisibility(View.GONE);
                        }
                    }
                }
        );
        mOrderInfoDetailWvZhongchou.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base WebViewClient cancels the load on a certificate error, so the page is
                // not shown.
                super.onReceivedSslError(view, handler, error); //证书错误时取消加载
            }
        });

        // A plain WebChromeClient is set so that page JavaScript features such as dialogs are
        // handled by the WebView.
        mOrderInfoDetailWvZhongchou.setWebChromeClient(new WebChromeClient());
    }


    @Override
    protected void initDatas() {
        // Also called after cancel, confirm-receipt and resume, so every call re-renders the whole
        // screen from a fresh response.
        mOrderPresenter.getUserOrders(mOrderId, mIOAuthCallBack);
    }


    /**
     * Does nothing unless the JSON parses and its status is true. getData is used without a null
     * check, so a true status with no data throws.
     */
    @Override
    protected void populateData(final String successJson) {
        OrderInfoDetailEntity orderInfoDetailEntity = new Gson().fromJson(successJson, OrderInfoDetailEntity.class);
        if (orderInfoDetailEntity != null) {
            if (orderInfoDetailEntity.isStatus()) {

                mIsInterfere = orderInfoDetailEntity.getData().getIs_interfere();
                mPaimaiBean = orderInfoDetailEntity.getData().getPaimai();
                mButtomText = orderInfoDetailEntity.getData().getStatus_text();
                mTotalGoodsNum = orderInfoDetailEntity.getData().getTotal_goods_num();
                mOrderType = orderInfoDetailEntity.getData().getType();
                mYudingBean = orderInfoDetailEntity.getData().getYuding();
                mZhongchouBean = orderInfoDetailEntity.getData().getZhongchou();
                // Gift section is shown only for a non-empty list; an empty or null list hides the
                // whole gift layout.
                if (orderInfoDetailEntity.getData().getGiftList() != null) {
                    mGiftListBeanList = orderInfoDetailEntity.getData().getGiftList();
                }
                OrderGiftAdapter orderGiftAdapter = new OrderGiftAdapter(this, mGiftListBeanList);
                if (mGiftListBeanList != null && mGiftListBeanList.size() > 0) {
                    mOrderInfoDetailLlGift.setVisibility(View.VISIBLE);
                    mOrderInfoDetailLvGift.setAdapter(orderGiftAdapter);
                } else {
                    mOrderInfoDetailLlGift.setVisibility(View.GONE);
                }
                // mSellerId is only set when both kefu and seller exist; otherwise it keeps its
                // previous value, null on the first load.
                if (orderInfoDetailEntity.getData().getKefu() != null) {
                    if (orderInfoDetailEntity.getData().getKefu().getSeller() != null) {
                        mSellerId = orderInfoDetailEntity.getData().getKefu().getSeller().getId();
                    }
                }
                // Order types "8" and "10" read the URL from the zhongchou block and type "5" from
                // the yuding block; any other type hides the WebView.
                if (mOrderType.equals("8") || mOrderType.equals("10")) {//众筹的订单如果有详情地址的就显示地址
                    if (!TextUtils.isEmpty(mZhongchouBean.getOrder_detail_url())) {
                        String url = mZhongchouBean.getOrder_detail_url();
                        // Appends the session id as a query parameter, for example "detail?id=3"
                        // becomes "detail?id=3&sessionid=S" and "detail" becomes
                        // "detail?sessionid=S".
                        if (url.contains("?")) {
                            url +=  "&sessionid=" + mLoginEntity.getData().getSessionid();
                        } else {
                            url += "?sessionid=" + mLoginEntity.getData().getSessionid();
                        }
                        mOrderInfoDetailWvZhongchou.loadUrl(url);
                    }
                } else if (mOrderType.equals("5") && !TextUtils.isEmpty(mYudingBean.getOrder_detail_url())) {//预定订单如果有详情地址的就显示地址
                    String url = mYudingBean.getOrder_detail_url();
                    if (url.contains("?")) {
                        url +=  "&sessionid=" + mLoginEntity.getData().getSessionid();
                    } else {
                        url += "?sessionid=" + mLoginEntity.getData().getSessionid();
                    }
                    mOrderInfoDetailWvZhongchou.loadUrl(url);
                } else {
                    // Also reached for type "5" with an empty URL. For types "8" or "10" with an
                    // empty URL, the WebView is neither loaded nor hidden here.
                    mOrderInfoDetailWvZhongchou.setVisibility(View.GONE);
                }

                // Cleared first because populateData runs on every reload and would otherwise
                // append a second set of goods rows.
                mOrderInfoDetailLlProduct.removeAllViews();
                final List<OrderInfoDetailEntity.DataBean.GoodsListBean> goodsListBeanList = orderInfoDetailEntity.getData().getGoodsList();
                if (goodsListBeanList != null) {
                    for (int i = 0; i < goodsListBeanList.size(); i++) {
                        // Inflates one order_info_detail_item row per goods entry and adds it to
                        // the product LinearLayout, not to a list adapter.
                        View view = LayoutInflater.from(this).inflate(R.layout.order_info_detail_item, null);
                        ImageView ivPic = view.findViewById(R.id.order_info_detail_item_iv_picture);
                        TextView tvTitle = view.findViewById(R.id.order_info_detail_item_tv_title);
                        TextView tvInfo = view.findViewById(R.id.order_info_detail_item_tv_info);
                        TextView tvPrice = view.findViewById(R.id.order_info_detail_item_tv_price);
                        TextView tvCount = view.findViewById(R.id.order_info_detail_item_tv_count);
                        final TextView tvOut = view.findViewById(R.id.order_info_detail_item_tv_out);

                        //赋值
                        mFirstGoodsId = goodsListBeanList.get(0).getGoods_id();
                        // Assigned again on every pass but always from index 0, so the result is
                        // the first item; with an empty list they keep their old values.
                        mFirstGoodsThumb = goodsListBeanList.get(0).getThumb();
                        mFirstGoodsTitle = goodsListBeanList.get(0).getName_prefix() + goodsListBeanList.get(0).getName();
                        mFirstGoodsPrice = goodsListBeanList.get(0).getPrice();
                        // Type "10" rows hide the quantity text; for all other types it shows as
                        // "x" plus the number, e.g. "x2".
                        if (mOrderType.equals("10")) {//去掉数量
                            tvCount.setVisibility(View.GONE);
                        } else {
                            tvCount.setVisibility(View.VISIBLE);
                        }

                        // The index is copied into a final local so the click listener looks up
                        // its own row later.
                        final int goodsPosition = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A row is clickable only when it has jump data; its type and the
                                // Id and Url pairs go to CommonToNextActivityUtil, which picks the
                                // target screen.
                                if (goodsListBeanList.get(goodsPosition).getJumpData() != null) {
                                    String type = goodsListBeanList.get(goodsPosition).getJumpData().getType();
                                    String url = goodsListBeanList.get(goodsPosition).getJumpData().getUrl();

                                    String[][] params = {
                                            {"Id", goodsListBeanList.get(goodsPosition).getJumpData().getId()},
                                            {"Url", url}
                                    };

                                    CommonToNextActivityUtil.gotoNextActivity(OrderInfoDetailActivity.this, type, params);

                                }
                            }
                        });
                        //加载图片
                        ImageLoaderUtil.loadNetWorkImage(this, goodsListBeanList.get(i).getThumb(), ivPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

                        String namePrefix = goodsListBeanList.get(i).getName_prefix();
                        String name = goodsListBeanList.get(i).getName();
                        // With a prefix the title renders as bold black prefix followed by grey
                        // name; without one only the grey name is shown.
                        if (!TextUtils.isEmpty(namePrefix)) {
                            tvTitle.setText(Html.fromHtml("<font color='#000'><b>" + namePrefix + "</b></font>" + "<font color='#5f5f5f'>" + name + "</font>"));
                        } else {
                            tvTitle.setText(Html.fromHtml("<font color='#5f5f5f'>" + name + "</font>"));
                        }

                        tvInfo.setText(goodsListBeanList.get(i).getSpec());
                        tvPrice.setText(goodsListBeanList.get(i).getPrice());
                        tvCount.setText("x" + goodsListBeanList.get(i).getNum());
                        // The server's back_button text decides both whether the side button shows
                        // and, below, which screen it opens.
                        final String back = goodsListBeanList.get(i).getBack_button();
                        if (!TextUtils.isEmpty(back)) {
                            tvOut.setVisibility(View.VISIBLE);
                            tvOut.setText(back);
                        } else {
                            tvOut.setVisibility(View.GONE);
                        }

                        // 申请退款或看售后详情：详情传BackSn，其他传SpecDataId
                        final int goodsIndex = i;
                        tvOut.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //申请退款
                                if (back.equals("退款") || back.equals("退货")) {
                                    Intent intent = new Intent(OrderInfoDetailActivity.this, UserBackGoodsApplyActivity.class);
                                    intent.putExtra("OrderId", mOrderId);
                                    // huibao_id takes priority as SpecDataId; spec_data_id is used
                                    // only when huibao_id is empty.
                                    String mSpecDataId = goodsListBeanList.get(goodsIndex).getHuibao_id();
                                    if (!TextUtils.isEmpty(mSpecDataId)) {
                                        intent.putExtra("SpecDataId", mSpecDataId);
                                    } else {
                                        intent.putExtra("SpecDataId", goodsListBeanList.get(goodsIndex).getSpec_data_id());
                                    }
                                    startActivity(intent);
                                } else {
                                    // Any other non-empty back_button text opens the after-sales
                                    // detail, keyed only by the row's back_sn.
                                    Intent intent = new Intent(OrderInfoDetailActivity.this, UserBackGoodsDetailActivity.class);
                                    intent.putExtra("BackSn", goodsListBeanList.get(goodsIndex).getBack_sn());
                                    startActivity(intent);
                                }


                            }
                        });

                        mOrderInfoDetailLlProduct.addView(view);
                    }
                }

                // The status text from the server is shown as the order type label.
                mOrderInfoDetailTvType.setText(mButtomText);
                // Example: 3 goods and amount 128 give "共3件商品  实付款：￥128"; with is_interfere 1 the
                // yen sign is dropped and "(改)" follows the amount.
                if (mIsInterfere == 1) {
                    mOrderInfoDetailTvInfo.setText(Html.fromHtml("<font color='#000000'>" + "共" + orderInfoDetailEntity.getData().getTotal_goods_num() + "件商品  实付款：</font>" + "<font color='#893E20'>" + orderInfoDetailEntity.getData().getAmount() + "</font><font color='#000000'>(改)</font>"));
                } else {
                    mOrderInfoDetailTvInfo.setText(Html.fromHtml("<font color='#000000'>" + "共" + orderInfoDetailEntity.getData().getTotal_goods_num() + "件商品  实付款：</font>" + "<font color='#893E20'>￥" + orderInfoDetailEntity.getData().getAmount() + "</font>"));
                }

                // The same button list is built twice, for the in-page bar and for the bottom bar
                // that the scroll listener shows or hides.
                setButtonLayout(orderInfoDetailEntity, mOrderInfoDetailLlButton);
                setButtonLayout(orderInfoDetailEntity, mOrderInfoDetailLlBotButton);

                // Flattens the nested content lists and marks the first entry of each group with a
                // gap. Example: [[a, b], [c]] becomes a(gap), b, c(gap). A null outer list would
                // throw here.
                List<OrderInfoDetailEntity.DataBean.ContentListBean> contentList = new ArrayList<>();
                for (List<OrderInfoDetailEntity.DataBean.ContentListBean> strings : orderInfoDetailEntity.getData().getContentList()) {
                    for (int i = 0; i < strings.size(); i++) {
                        OrderInfoDetailEntity.DataBean.ContentListBean bean = strings.get(i);
                        if (i == 0) {
                            bean.setGap(true);
                        }
                        contentList.add(bean);
                    }
                }
                // Passes the flattened rows with the order context; notifyDataSetChanged then
                // redraws the list.
                mAdapter.setList(contentList, mIsInterfere, mOrderType, mSellerId,
                        mFirstGoodsId, mFirstGoodsThumb, mFirstGoodsTitle, mFirstGoodsPrice);
                mAdapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * Fills a bar with one text_item per server button. Each click dispatches on the button id
     * string; ids outside "1" to "8" do nothing.
     */
    private void setButtonLayout(final OrderInfoDetailEntity orderInfoDetailEntity, LinearLayout linearLayout) {
        // Only ever sets GONE and never sets VISIBLE, so a bar hidden by one response stays hidden
        // after a later reload that has buttons.
        if (orderInfoDetailEntity.getData().getButton().size() == 0) {
            linearLayout.setVisibility(View.GONE);
        }
        // Old buttons are removed first because this runs on every reload.
        linearLayout.removeAllViews();
        for (int i = 0; i < orderInfoDetailEntity.getData().getButton().size(); i++) {
            final OrderInfoDetailEntity.DataBean.ButtonBean button = orderInfoDetailEntity.getData().getButton().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.text_item, null);
            TextView tvButton = view.findViewById(R.id.user_order_list_tv_btn);
            tvButton.setText(button.getText());
            //给按钮设置背景和文字颜色
            if (button.getType().equals("0")) {
                // Button type "0" gets the grey outlined style; every other type gets white text
                // on the filled background.
                tvButton.setBackgroundResource(R.drawable.back_round);
                tvButton.setTextColor(getResources().getColor(R.color.grey_66));

            } else {
                tvButton.setBackgroundResource(R.drawable.radius_back_893e20);
                tvButton.setTextColor(getResources().getColor(R.color.white));
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares button.getId() as a string with equals, so a null id would throw
                    // when the button is tapped.
                    switch (button.getId()) {

                        case "1"://取消订单
                            // Both default to empty strings so the later equals checks work when
                            // the button has no para block.
                            String isFenqi = "";
                            String dingjin_pay_status = "";
                            //添加一个是否是预定订单,是的话弹窗是另外的提示(是否分期和是否付定金需要传值判断)
                            if (button.getPara()!=null){
                                isFenqi = button.getPara().getIs_fenqi();
                                dingjin_pay_status = button.getPara().getDingjin_pay_status();
                            }
                            String str = "";
                            // The deposit warning appears only when all three hold: order type
                            // "5", is_fenqi "1" and dingjin_pay_status "1"; otherwise the general
                            // close message is used.
                            if (mOrderType.equals("5") && isFenqi.equals("1") && dingjin_pay_status.equals("1")) {
                                str = "该订单为预定订单，取消订单后将无法正常交易，并会给您造成定金损失。是否确定取消？";
                            } else {
                                str = "订单关闭后将无法购买，确认关闭？";
                            }
                            DialogHelper.customAlert(OrderInfoDetailActivity.this, str, new DialogHelper.OnAlertConfirmClick() {
                                @Override
                                public void OnClick() {
                                    // initDatas is called straight after the cancel request is
                                    // issued and does not wait for its result.
                                    mUserPresenter.cancleOrder(orderInfoDetailEntity.getData().getOrder_sn());
                                    initDatas();
                                }
                            }, null);
                            break;
                        case "2"://立即付款
                            CashierPresenter cashierPresenter = new CashierPresenter(OrderInfoDetailActivity.this);
                            if (button.getPara() != null) {
                                String payOrderSn = button.getPara().getPay_order_sn();
                                // pay_order_type must be a decimal integer string, because
                                // Integer.parseInt throws on anything else; nothing happens when
                                // para is null.
                                int payOrderType = Integer.parseInt(button.getPara().getPay_order_type());
                                cashierPresenter.getCashierPay(payOrderType, payOrderSn, false);
                            }

                            break;
                        case "3"://查看物流
                            Intent intent = new Intent(OrderInfoDetailActivity.this, WuLiuInfoActivity.class);
                            intent.putExtra("OrderId", orderInfoDetailEntity.getData().getOrder_sn());
                            startActivity(intent);
                            break;
                        case "4"://确认收货
                            // is_back_going 0 picks the plain warning; any other value warns that
                            // a pending refund will be closed. Both confirm paths issue the same
                            // request.
                            if (orderInfoDetailEntity.getData().getIs_back_going() == 0) {//没有在退款中
                                DialogHelper.customAlert(OrderInfoDetailActivity.this, "请确认收到商品无误后再确认收货，\n否则您可能钱货两空", new DialogHelper.OnAlertConfirmClick() {
                                    @Override
                                    public void OnClick() {
                                        mOrderPresenter.comfirmReceiveGoods(orderInfoDetailEntity.getData().getOrder_sn(), new MyBaseView());
                                    }
                                }, null);
                            } else {
                                DialogHelper.customAlert(OrderInfoDetailActivity.this, "该订单正在退款中，如果确认收货将关闭退款，\n是否确认收货", new DialogHelper.OnAlertConfirmClick() {
                                    @Override
                                    public void OnClick() {
                                        mOrderPresenter.comfirmReceiveGoods(orderInfoDetailEntity.getData().getOrder_sn(), new MyBaseView());
                                    }
                                }, null);
                            }

                            break;
                        case "5"://删除订单
                            DialogHelper.customAlert(OrderInfoDetailActivity.this, "确定要删除订单吗？", new DialogHelper.OnAlertConfirmClick() {
                                @Override
                                public void OnClick() {
                                    // An anonymous BaseView handles the result: a true status
                                    // toasts, sets RESULT_OK and finishes; a false status does
                                    // nothing; an error shows a fixed toast.
                                    mOrderPresenter.deleteOrder(orderInfoDetailEntity.getData().getOrder_sn(), new BaseView() {
                                        @Override
                                        public void onSuccess(BaseEntity baseEntity) {
                                            if (baseEntity.isStatus()) {
                                                UIHelper.showToast(OrderInfoDetailActivity.this, baseEntity.getMsg());
                                                //删除订单，返回上一页面
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(String failJson) {
                                            UIHelper.showToast(OrderInfoDetailActivity.this, "删除订单失败");
                                        }
                                    });

                                }
                            }, null);

                            break;
                        case "6"://订单评论
                            Intent intent2 = new Intent(OrderInfoDetailActivity.this, OrderCommentActivity.class);
                            // Passes on the OrderDetail extra this activity received, not data
                            // from the current response.
                            intent2.putExtra("OrderDetail", mOrderDetail);
                            startActivity(intent2);
                            break;
                        case "7": //追加评论
                            Intent intent1 = new Intent(OrderInfoDetailActivity.this, OrderAddToCommentActivity.class);
                            intent1.putExtra("OrderId", orderInfoDetailEntity.getData().getOrder_sn());
                            startActivity(intent1);
                            break;
                        case "8"://查看评论
                            Intent intent3 = new Intent(OrderInfoDetailActivity.this, OrderCommentDetailActivity.class);
                            intent3.putExtra("OrderId", orderInfoDetailEntity.getData().getOrder_sn());
                            startActivity(intent3);
                            break;

                        default:
                            break;
                    }

                }
            });
            linearLayout.addView(view);
        }
    }

    /**
     * Result handler for confirm-receipt: a true status shows the server message and reloads; a
     * false status does neither.
     */
    class MyBaseView implements BaseView {
        @Override
        public void onSuccess(BaseEntity baseEntity) {
            //确认收货后刷新页面状态
            if (baseEntity.isStatus()) {
                UIHelper.showToast(OrderInfoDetailActivity.this, baseEntity.getMsg());
                initDatas();
            }
        }

        @Override
        public void onError(String msg) {
            // On error the page reloads anyway, so it reflects whatever state the server now
            // holds.
            UIHelper.showToast(OrderInfoDetailActivity.this, "确认收货失败");
            initDatas();
        }
    }


    /**
     * Enables JavaScript, DOM storage and databases, uses a wide viewport, and exposes an ObreTo
     * instance to page scripts under the name "ObretoApp".
     */
    private void initWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each loadUrl fetch from the network instead of reusing cached
        // responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //5.0之上，设置mixedcontent为兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets the WebView load some http resources
            // inside an https page; older versions keep their default.
            int mode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
            settings.setMixedContentMode(mode);
        }
        // 自动加载图片
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);//使用宽视口
        settings.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);// 去掉垂直滚动条
        webView.setDrawingCacheEnabled(true);
        // Each call registers a new ObreTo backed by a new WebViewHandler; here it runs once, from
        // bindViewIds.
        webView.addJavascriptInterface(new ObreTo(this, new WebViewHandler(this)), "ObretoApp");
    }

    //通用初始化
    @Override
    protected void initCommonHeaderView(View headerView) {
        // Header views come from common_header (see getCommonHeaderLayout) and are bound by hand
        // because they are not in the ButterKnife-bound content layout.
        super.initCommonHeaderView(headerView);
        mIbBack = (ImageButton) headerView.findViewById(R.id.common_btn_back);
        mTvTitle = (TextView) headerView.findViewById(R.id.common_txt_title);
    }

    @Override
    protected int getCommonHeaderLayout() {
        return R.layout.common_header;
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // Casts every result to UserLogOut, so anything delivered here must be that type; a true
        // status toasts, returns RESULT_OK and finishes.
        UserLogOut userLogOut = (UserLogOut) baseEntity;
        if (userLogOut.isStatus()) {
            UIHelper.showToast(this, userLogOut.getMsg());
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Left empty, so errors delivered to the activity itself give no feedback.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        // Timers are resumed here to match pauseTimers in onPause, and the order is reloaded on
        // each resume.
        mOrderInfoDetailWvZhongchou.resumeTimers();
        initDatas();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.pauseTimers pauses layout, parsing and JavaScript timers for all WebViews in the
        // process, not only this one.
        mOrderInfoDetailWvZhongchou.pauseTimers();
    }

    @Override
    protected String getAnalyticsTracker() {
        // Uses the title text, which bindViewIds sets to "订单详情", as the analytics name.
        return mTvTitle.getText().toString();
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached before super.onDestroy so they no longer call back into the
        // finished activity.
        if (mOrderPresenter != null) {
            mOrderPresenter.detachView();
        }
        if (mUserPresenter != null) {
            mUserPresenter.detachView();
        }
        // The WebView is destroyed and the field cleared before the base teardown runs.
        mOrderInfoDetailWvZhongchou.destroy();
        mOrderInfoDetailWvZhongchou = null;
        super.onDestroy();
    }

}
