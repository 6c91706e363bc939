/*
 * Builds the action-button bar and the spec-selection popup for one product, then sends the
 * confirmed choice to cart add, immediate purchase or booking. doProduct fills the button bar once
 * layout is done and tags each button with its type. A click calls showPopupWindow, which reads
 * that tag into mType. initPopupWindow must run before showPopupWindow, because it creates the
 * popup and the content view that showPopupWindow reads. The chosen option ids and the resolved
 * spec id and type live in fields shared by the click handlers, and the confirm button and
 * addShoppingCart read them.
 */
package com.android.chayu.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartBean;
import com.android.chayu.mvp.entity.cart.ShoppingCartCountEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.product.ProductDetailEntity;
import com.android.chayu.mvp.presenter.ShoppingCartPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.ShoppingCartListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.order.OrderDetailActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.LabelWrapView;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-product UI state, so one instance serves one product detail screen and its popup.
 */
public class ProductHelper {

    /**
     * Created by initPopupWindow; showPopupWindow, the confirm handler and addShoppingCart all
     * dereference it, so they need that call first.
     */
    private PopupWindow mPopupWindow;
    private ShoppingCartPresenter mShoppingCartPresenter;
    private Context mContext;
    /**
     * Button type copied from the clicked button's tag in showPopupWindow; the confirm button
     * switches on it (1 cart, 2 buy now, 3 booking).
     */
    private int mType;
    /**
     * Empty until a full spec combination is resolved; the confirm button refuses to proceed while
     * it is empty.
     */
    private String mSpecDataId = "";
    private String mSpecDataType = "";
    /**
     * Popup content view inflated in initPopupWindow; showPopupWindow looks up the radio group and
     * confirm button in it.
     */
    private View view;
    /**
     * Ids of the options currently selected across all spec groups, rebuilt on every option click.
     */
    private List<String> mSpectIdList = new ArrayList<>();
    /**
     * Spec combinations whose stock string is exactly "0", used to grey out options that would
     * complete a sold-out combination.
     */
    private List<ProductDetailEntity.DataBean.SpecDataJiheBean> specNoSelectBeans = new ArrayList<>();

    public ProductHelper(Context context) {
        this.mContext = context;
        // The presenter gets no view here; addShoppingCart passes its own callback with each
        // request.
        this.mShoppingCartPresenter = new ShoppingCartPresenter(context, null);
    }

    /**
     * Adds one clickable TextView per server-supplied button to buttonLayout, sized to share the
     * layout's measured width equally.
     */
    public void doProduct(final ProductDetailEntity productDetailEntity, final LinearLayout buttonLayout) {
        final List<ProductDetailEntity.DataBean.ButtonBean> buttonBeens = productDetailEntity.getData().getButton();
        ViewTreeObserver vto = buttonLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed on first call so the buttons are added once; otherwise each later layout
                // pass, including those caused by addView, would add another full set.
                buttonLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                buttonLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: measured width 719 gives 720, and with 3 buttons each gets 720
                        // / 3 = 240 px at the layout's full height; integer division drops any
                        // remainder.
                        int width = buttonLayout.getMeasuredWidth() + 1;
                        int height = buttonLayout.getMeasuredHeight();
                        for (final ProductDetailEntity.DataBean.ButtonBean buttonBean : buttonBeens) {
                            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.button_item, null);
                            textView.setText(buttonBean.getTitle());
                            // The type stored here is what showPopupWindow casts back to Integer
                            // and stores as mType.
                            textView.setTag(buttonBean.getType());
                            textView.setLayoutParams(new ViewGroup.LayoutParams(width / buttonBeens.size(), height));
                            if (buttonBean.getStatusX() == 0) {
                                textView.setClickable(false);
                            } else {
                                textView.setClickable(true);
                            }
                            // Types 1, 2 and 3 open the spec popup and 4 closes the screen; the
                            // other listed types only get a colour and no click handler.
                            switch (buttonBean.getType()) {
                                case 0://灰色
                                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_b3));
                                    break;
                                case 1://土豆色：加入购物车
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The cart-animation listener, if registered, receives
                                            // the button view before the popup opens.
                                            if (ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener != null) {
                                                ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener.getView(textView);
                                            }
                                            showPopupWindow(view, productDetailEntity);
                                        }
                                    });
                                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_A34F2C));
                                    break;
                                case 2://红色：立即购买
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showPopupWindow(view, productDetailEntity);
                                        }
                                    });
                                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
                                    break;
                                case 3://红色：预定
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showPopupWindow(view, productDetailEntity);
                                        }
                                    });
                                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
                                    break;
                                case 4://土豆色：继续逛逛
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ((Activity) mContext).finish();
                                        }
                                    });
                                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_A34F2C));
                                    break;
                                case 5://土豆色
                                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_A34F2C));
                                    break;
                                case 6://土豆色
                                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_A34F2C));
                                    break;
                                case 100://土豆色
                                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_A34F2C));
                                    break;
                            }
                            // Buttons whose status is 0 end up non-clickable whatever happened in
                            // the switch above.
                            textView.setClickable(buttonBean.getStatusX() != 0);
                            buttonLayout.addView(textView);
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * Inflates the popup, fills product image, name, price, stock, deposit info and the spec
     * option groups, and wires quantity, close and confirm handlers.
     */
    public void initPopupWindow(final ProductDetailEntity productDetailEntity) {
        view = LayoutInflater.from(mContext).inflate(R.layout.product_spec, null);

        //设置PopupWindow的View
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        ImageView ivPicture = (ImageView) view.findViewById(R.id.product_spec_iv_picture);
        ImageLoaderUtil.loadNetWorkImage(mContext, productDetailEntity.getData().getGoods().getThumb(), ivPicture, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);

        ImageView ivClose = (ImageView) view.findViewById(R.id.product_spec_iv_close);
        TextView txtTitle = (TextView) view.findViewById(R.id.product_spec_txt_title);
        txtTitle.setText(productDetailEntity.getData().getGoods().getName());
        final TextView mTxtPrice = (TextView) view.findViewById(R.id.product_spec_txt_price);
        final TextView txtOldPrice = view.findViewById(R.id.product_spec_txt_old_price);
        String price = productDetailEntity.getData().getGoods().getPrice();
        String priceOriginal = productDetailEntity.getData().getGoods().getPrice_original();
        mTxtPrice.setText("￥" + price);
        // The struck-through original price shows only when the promotion flag is 1; INVISIBLE
        // keeps its space in the layout.
        if (productDetailEntity.getData().getGoods().getIs_promote() != 1) {
            txtOldPrice.setVisibility(View.INVISIBLE);
        } else {
            txtOldPrice.setVisibility(View.VISIBLE);
            txtOldPrice.setText("￥" + priceOriginal);
            txtOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        final TextView txtYudian = view.findViewById(R.id.product_spec_tv_yudian);
        final ProductDetailEntity.DataBean.YudingBean yudingBean = productDetailEntity.getData().getYuding();
        // Deposit and balance text shows only when both the booking flag and the instalment flag
        // equal 1.
        if (yudingBean != null && yudingBean.getIs_yuding() == 1 && yudingBean.getIs_fenqi() == 1) {
            txtYudian.setText(Html.fromHtml("<font color='#000'>定金：</font><font color='#893E20'>￥" + yudingBean.getDingjin() + "</font>     " +
                    "<font color='#323232'>尾款：</font><font color='#893E20'>￥" + yudingBean.getWeikuan() + "</font>"));
            txtYudian.setVisibility(View.VISIBLE);
        } else {
            txtYudian.setVisibility(View.GONE);
        }
        final TextView txtStock = (TextView) view.findViewById(R.id.product_spec_txt_stock);
        // The stock label is the stock text followed by the stock number; the plus and confirm
        // handlers later parse the number back out of this label.
        txtStock.setText(productDetailEntity.getData().getGoods().getStock_text() + productDetailEntity.getData().getGoods().getStock());
        LinearLayout llLabels = (LinearLayout) view.findViewById(R.id.product_spec_ll_labels);
        llLabels.removeAllViews();

        final List<ProductDetailEntity.DataBean.SpecDataJiheBean> specDataJihe = productDetailEntity.getData().getSpecDataJihe();
        for (ProductDetailEntity.DataBean.SpecDataJiheBean specDataJiheBean : specDataJihe) {
            // Only an exact "0" stock string counts as sold out; the list is appended to on every
            // call of this method.
            if (specDataJiheBean.getStock().equals("0")) {
                specNoSelectBeans.add(specDataJiheBean);
            }
        }

        final List<ProductDetailEntity.DataBean.SpecDataListBean> specDataList = productDetailEntity.getData().getSpecDataList();
        // With spec groups, each group becomes a label row of option chips; with none, the default
        // spec is used.
        if (specDataList != null && specDataList.size() > 0) {
            for (ProductDetailEntity.DataBean.SpecDataListBean specDataListBean : specDataList) {
                final View labelView = LayoutInflater.from(mContext).inflate(R.layout.product_spec_label, null);
                TextView txtLabelName = (TextView) labelView.findViewById(R.id.product_spec_label_txt_name);
                final LabelWrapView lwvLabel = (LabelWrapView) labelView.findViewById(R.id.product_spec_label_lwv_label);
                txtLabelName.setText(specDataListBean.getName());

                lwvLabel.removeAllViews();
                for (ProductDetailEntity.DataBean.SpecDataListBean.ListBeanX listBeanX : specDataListBean.getList()) {
                    final View labelItemView = LayoutInflater.from(mContext).inflate(R.layout.product_spec_label_item, null);
                    final TextView txtNameItem = (TextView) labelItemView.findViewById(R.id.product_spec_label_item_txt_name);
                    txtNameItem.setBackgroundResource(R.drawable.brown_circle_empty_nor);
                    txtNameItem.setTextColor(mContext.getResources().getColor(R.color.black));
                    txtNameItem.setText(listBeanX.getName());
                    // Each chip's tag is its option id, which the click handlers read back to
                    // match against combination keys.
                    txtNameItem.setTag(listBeanX.getId());
                    // One group with a single option is selected up front, taking the first
                    // combination's id as the spec id, so the user need not tap it.
                    if (specDataList.size() == 1 && specDataListBean.getList().size() == 1) {
                        mSpecDataId = specDataJihe.get(0).getId();
                        mSpecDataType = productDetailEntity.getData().getGoods().getType();
                        txtNameItem.setSelected(true);
                        txtNameItem.setBackgroundResource(R.drawable.brown_circle_empty_pre);
                        txtNameItem.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    }
                    txtNameItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears selection only within the clicked chip's own group, giving
                            // one selected option per group.
                            for (int i = 0; i < lwvLabel.getChildCount(); i++) {
                                View viewChile = lwvLabel.getChildAt(i);
                                TextView txtNameOther = (TextView) viewChile.findViewById(R.id.product_spec_label_item_txt_name);
                                txtNameOther.setSelected(false);
                            }
                            txtNameItem.setSelected(true);
                            txtNameItem.setBackgroundResource(R.drawable.brown_circle_empty_pre);
                            txtNameItem.setTextColor(mContext.getResources().getColor(R.color.main_color));

                            String str_key;
                            // Walks every group to restyle chips and keep mSpectIdList equal to
                            // the set of selected option ids.
                            for (int i = 0; i < llLabels.getChildCount(); i++) {
                                View labelView2 = llLabels.getChildAt(i);
                                LabelWrapView lwvLabel2 = (LabelWrapView) labelView2.findViewById(R.id.product_spec_label_lwv_label);
                                for (int m = 0; m < lwvLabel2.getChildCount(); m++) {
                                    View chileView = lwvLabel2.getChildAt(m);
                                    TextView txtNameItem2 = (TextView) chileView.findViewById(R.id.product_spec_label_item_txt_name);
                                    str_key = (String) txtNameItem2.getTag();
                                    if (txtNameItem2.isSelected()) {
                                        txtNameItem2.setBackgroundResource(R.drawable.brown_circle_empty_pre);
                                        txtNameItem2.setTextColor(mContext.getResources().getColor(R.color.main_color));
                                        if (!mSpectIdList.contains(str_key)) {
                                            mSpectIdList.add(str_key);
                                        }
                                    } else {
                                        txtNameItem2.setBackgroundResource(R.drawable.brown_circle_empty_nor);
                                        txtNameItem2.setTextColor(mContext.getResources().getColor(R.color.black));
                                        if (mSpectIdList.contains(str_key)) {
                                            mSpectIdList.remove(str_key);
                                        }
                                    }
                                    // Every chip is re-enabled here; the sold-out pass below greys
                                    // out again the ones that still apply.
                                    txtNameItem2.setClickable(true);
                                }
                            }

                            //获取规格全排列组合中无货的规格
                            if (mSpectIdList.size() >= specDataList.size() - 1) {
                                // Runs once at most one group is left unselected; for each
                                // sold-out combination it counts how many of its ids are already
                                // selected.
                                for (ProductDetailEntity.DataBean.SpecDataJiheBean dataBean : specNoSelectBeans) {
                                    String str_key2 = dataBean.getStr_key();
                                    String[] str_keys2 = str_key2.split(",");
                                    // Holds the last combination id not yet selected, which is the
                                    // option that would complete this sold-out combination.
                                    String missingKey = "";
                                    int num = 0;
                                    for (String key2 : str_keys2) {
                                        if (mSpectIdList.contains(key2)) {
                                            num++;
                                        } else {
                                            missingKey = key2;
                                        }
                                    }
                                    // Example: groups colour and size, "a" selected, sold-out key
                                    // "a,x": num is 1, equal to 2 - 1, so chip "x" is greyed and
                                    // made unclickable.
                                    if (num == specDataList.size() - 1) {
                                        for (int m = 0; m < llLabels.getChildCount(); m++) {
                                            View chileView = llLabels.getChildAt(m);
                                            LabelWrapView lwvLabel3 = (LabelWrapView) chileView.findViewById(R.id.product_spec_label_lwv_label);
                                            for (int k = 0; k < lwvLabel3.getChildCount(); k++) {
                                                View view2 = lwvLabel3.getChildAt(k);
                                                TextView txtNameItem2 = (TextView) view2.findViewById(R.id.product_spec_label_item_txt_name);
                                                String optionId = (String) txtNameItem2.getTag();
                                                if (optionId.equals(missingKey)) {
                                                    txtNameItem2.setBackgroundResource(R.drawable.brown_circle_empty_nul);
                                                    txtNameItem2.setTextColor(mContext.getResources().getColor(R.color.grey_96));
                                                    txtNameItem2.setClickable(false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // A combination matches when every id in its comma-separated key is
                            // selected; selecting {a,x} matches key "a,x" but not "a,y".
                            boolean isFind = false;
                            for (ProductDetailEntity.DataBean.SpecDataJiheBean specDataJiheBean : specDataJihe) {
                                String str_key1 = specDataJiheBean.getStr_key();
                                String[] str_keys = str_key1.split(",");
                                isFind = false;
                                for (String key : str_keys) {
                                    if (!mSpectIdList.contains(key)) {
                                        isFind = false;
                                        break;
                                    }
                                    isFind = true;
                                }
                                if (isFind) {
                                    List<String> url = specDataJiheBean.getImg();
                                    if (url != null && url.size() > 0) {
                                        ImageLoaderUtil.loadNetWorkImage(mContext, url.get(0), ivPicture, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                                    }
                                    // On a match the spec id, image, stock, prices and deposit
                                    // figures switch to that combination, and the loop stops at
                                    // the first match.
                                    mSpecDataId = specDataJiheBean.getId();//规格Id
                                    mSpecDataType = productDetailEntity.getData().getGoods().getType();
                                    txtStock.setText(specDataJiheBean.getStock_text() + specDataJiheBean.getStock());
                                    String price = specDataJiheBean.getPrice();
                                    String priceOriginal = specDataJiheBean.getPrice_original();
                                    mTxtPrice.setText("￥" + price);
                                    if (specDataJiheBean.getIs_promote() != 1) {
                                        txtOldPrice.setVisibility(View.INVISIBLE);
                                    } else {
                                        txtOldPrice.setVisibility(View.VISIBLE);
                                        txtOldPrice.setText("￥" + priceOriginal);
                                        txtOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    // Deposit text is updated only when booking and instalments
                                    // are both on; otherwise it stays hidden as set at start.
                                    if (yudingBean != null && yudingBean.getIs_yuding() == 1 && yudingBean.getIs_fenqi() == 1) {
                                        txtYudian.setText(Html.fromHtml("<font color='#000'>定金：</font><font color='#893E20'>￥" + specDataJiheBean.getDingjin() + "</font>     " +
                                                "<font color='#323232'>尾款：</font><font color='#893E20'>￥" + specDataJiheBean.getWeikuan() + "</font>"));
                                        txtYudian.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                            }
                        }
                    });
                    lwvLabel.addView(labelItemView);
                }
                llLabels.addView(labelView);
            }

            // With a single group a sold-out combination key is just one option id, so those chips
            // are greyed before any click.
            if (specDataList.size() == 1) {
                for (ProductDetailEntity.DataBean.SpecDataJiheBean dataBean : specNoSelectBeans) {
                    for (ProductDetailEntity.DataBean.SpecDataListBean.ListBeanX listBeanX : specDataList.get(0).getList()) {
                        if (listBeanX.getId().equals(dataBean.getStr_key())) {
                            for (int m = 0; m < llLabels.getChildCount(); m++) {
                                View chileView = llLabels.getChildAt(m);
                                LabelWrapView lwvLabel3 = (LabelWrapView) chileView.findViewById(R.id.product_spec_label_lwv_label);
                                for (int k = 0; k < lwvLabel3.getChildCount(); k++) {
                                    View view2 = lwvLabel3.getChildAt(k);
                                    TextView txtNameItem2 = (TextView) view2.findViewById(R.id.product_spec_label_item_txt_name);
                                    String optionId = (String) txtNameItem2.getTag();
                                    if (optionId.equals(listBeanX.getId())) {
                                        txtNameItem2.setBackgroundResource(R.drawable.brown_circle_empty_nul);
                                        txtNameItem2.setTextColor(mContext.getResources().getColor(R.color.grey_96));
                                        txtNameItem2.setClickable(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without spec groups the default spec supplies the id; if it is null the id stays
            // empty and confirm asks for a spec.
            ProductDetailEntity.DataBean.SpecDataDefaultBean specDataDefaultBean = productDetailEntity.getData().getSpecDataDefault();
            if (specDataDefaultBean != null) {
                mSpecDataId = specDataDefaultBean.getId();
                mSpecDataType = productDetailEntity.getData().getGoods().getType();
            }
        }

        TextView btnReduce = (TextView) view.findViewById(R.id.product_spec_txt_reduce);
        TextView btnPlus = (TextView) view.findViewById(R.id.product_spec_txt_plus);
        final TextView mTxtNum = (TextView) view.findViewById(R.id.product_spec_txt_num);
        TextView btnOk = (TextView) view.findViewById(R.id.product_spec_txt_ok);

        final RadioGroup mRadioGroup = (RadioGroup) view.findViewById(R.id.product_spec_rg_address);
        final RadioButton rbHasAddress = (RadioButton) view.findViewById(R.id.product_spec_rb_has_address);
        final RadioButton rbNoAddress = (RadioButton) view.findViewById(R.id.product_spec_rb_no_address);
        // The gift flag controls whether the address radio group is offered and is passed into the
        // buy-now cart item.
        final int isLipin = productDetailEntity.getData().getGoods().getIs_lipin();
        TextView tvHasAddress = (TextView) view.findViewById(R.id.product_spec_tv_has_address);
        TextView tvNoAddress = (TextView) view.findViewById(R.id.product_spec_tv_no_address);
        // Custom radio titles and descriptions need at least two gift text entries; the first goes
        // to the address option, the second to the no-address option.
        if (isLipin == 1 && productDetailEntity.getData().getLipinText() != null && productDetailEntity.getData().getLipinText().size() > 1) {
            rbHasAddress.setText(productDetailEntity.getData().getLipinText().get(0).getTitle());
            tvHasAddress.setText(productDetailEntity.getData().getLipinText().get(0).getDesc());
            rbNoAddress.setText(productDetailEntity.getData().getLipinText().get(1).getTitle());
            tvNoAddress.setText(productDetailEntity.getData().getLipinText().get(1).getDesc());
        }

        view.findViewById(R.id.product_spec_v_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity never goes below 1.
                int count = Integer.parseInt(mTxtNum.getText().toString());
                if (count > 1) {
                    mTxtNum.setText(String.valueOf(--count));
                }
            }
        });
        // Quantity rises only while it is below the stock parsed from the stock label.
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.parseInt(mTxtNum.getText().toString());
                // The upper bound is the stock shown for the current selection, read from the
                // stock label as in btnOk. A non-numeric stock string throws here.
                String stockNum = txtStock.getText().toString();
                stockNum = stockNum.substring(stockNum.lastIndexOf("存") + 1);
                if (count < Integer.parseInt(stockNum)) {
                    mTxtNum.setText(String.valueOf(++count));
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stockNum = txtStock.getText().toString();
                // Example: a stock label ending in "存12" parses to 12; stock below 1 stops the
                // order with a toast.
                stockNum = stockNum.substring(stockNum.lastIndexOf("存") + 1);
                if (Integer.parseInt(stockNum) < 1) {
                    UIHelper.showToast(mContext, "没有更多库存");
                    return;
                }
                if (TextUtils.isEmpty(mSpecDataId)) {
                    UIHelper.showToast(mContext, "请选择规格");
                    return;
                }
                final int num = Integer.parseInt(mTxtNum.getText().toString());
                // The stored login entity decides whether the user may proceed and whether the
                // seller check applies.
                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(mContext, "LoginEntity", LoginEntity.class);
                if (loginEntity != null && loginEntity.isStatus()) {
                    ProductDetailEntity.DataBean.GoodsBean.SellerBean sellerBean = productDetailEntity.getData().getGoods().getSeller();
                    // The seller id string is compared with the user's uid turned into a string; a
                    // match blocks buying one's own goods.
                    if (sellerBean != null && sellerBean.getId() != null && sellerBean.getId().equals("" + loginEntity.getData().getUserInfo().getUid())) {
                        UIHelper.showToast(mContext, "你不能购买自己的商品");
                        return;
                    }
                } else {
                    // A guest may still add to the cart (type 1), but buy now and booking send
                    // them to the login screen.
                    switch (mType) {
                        case 1:
                            addShoppingCart(num, ivPicture);
                            return;
                        case 2:
                        case 3:
                            mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                            mPopupWindow.dismiss();
                            return;
                    }
                }
                switch (mType) {
                    case 1://添加购物车
                        addShoppingCart(num, ivPicture);
                        break;
                    case 2://立即购买;
                        MobclickAgent.onEvent(mContext, "shiji_zuopin_buy");
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        List<ShoppingCartBean> mList = new ArrayList<>();
                        // The single item is serialised with Gson into the "Param" extra for the
                        // order screen.
                        mList.add(new ShoppingCartBean(mSpecDataId, String.valueOf(num), isLipin, mSpecDataType));
                        intent.putExtra("Param", new Gson().toJson(mList));
                        // For gift goods, choosing the no-address option sends Type "13";
                        // otherwise Type "0" is sent along with the HasAddress flag.
                        if (isLipin == 1) {
                            int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
                            if (checkedRadioButtonId == R.id.product_spec_rb_no_address) {
                                intent.putExtra("Type", "13");
                            } else {
                                intent.putExtra("Type", "0");
                                intent.putExtra("HasAddress", true);
                            }
                        } else {
                            intent.putExtra("Type", "0");
                        }
                        intent.putExtra("Source", "0");
                        mContext.startActivity(intent);
                        mPopupWindow.dismiss();
                        break;
                    case 3://预约
                        List<ShoppingCartBean> mList2 = new ArrayList<>();
                        // A booking passes 0 in place of the gift flag and marks the order with
                        // the IsBook extra.
                        mList2.add(new ShoppingCartBean(mSpecDataId, String.valueOf(num), 0, mSpecDataType));
                        Intent intent2 = new Intent(mContext, OrderDetailActivity.class);
                        intent2.putExtra("Param", new Gson().toJson(mList2));
                        intent2.putExtra("IsBook", true);
                        mContext.startActivity(intent2);
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });

        //设置PopupWindow弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow弹出窗体可点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        //设置PopupWindow外部可点击
        mPopupWindow.setOutsideTouchable(true);
        //设置PopupWindow弹出窗体动画效果
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * parent must carry an Integer tag, as doProduct sets, and initPopupWindow must already have
     * run.
     */
    public void showPopupWindow(View parent, ProductDetailEntity productDetailEntity) {
        mType = (Integer) parent.getTag();
        RadioGroup mRadioGroup = (RadioGroup) view.findViewById(R.id.product_spec_rg_address);
        TextView btnOk = (TextView) view.findViewById(R.id.product_spec_txt_ok);
        int isLipin = productDetailEntity.getData().getGoods().getIs_lipin();
        ProductDetailEntity.DataBean.YudingBean yudingBean = productDetailEntity.getData().getYuding();
        int is_yuding = yudingBean != null ? yudingBean.getIs_yuding() : 0;
        // Only gift goods opened by a non-cart button and not under booking show the address
        // choice and the "next step" label.
        if (mType != 1 && isLipin == 1 && is_yuding != 1) {
            btnOk.setText("下一步");
            mRadioGroup.setVisibility(View.VISIBLE);
        } else {
            btnOk.setText("确定");
            mRadioGroup.setVisibility(View.GONE);
        }
        LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(mContext, "LoginEntity", LoginEntity.class);
        if (loginEntity != null && loginEntity.isStatus()) {
            ProductDetailEntity.DataBean.GoodsBean.SellerBean sellerBean = productDetailEntity.getData().getGoods().getSeller();
            if (sellerBean != null && sellerBean.getId() != null && sellerBean.getId().equals("" + loginEntity.getData().getUserInfo().getUid())) {
                UIHelper.showToast(mContext, "你不能购买自己的商品");
                return;
            }
        } else {
            // A guest tapping buy now or booking goes to login instead of seeing the popup; a
            // guest adding to the cart still sees it.
            switch (mType) {
                case 2:
                case 3:
                    mContext.startActivity(new Intent(mContext, LoginNewActivity.class));
                    mPopupWindow.dismiss();
                    return;
            }
        }
        // Calling again while the popup is open closes it instead of showing it twice.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            //将整个PopupWindow显示在layout的底部
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Sends the resolved spec id, quantity and spec type to the presenter; the callback handles
     * the reply.
     */
    private void addShoppingCart(final int num, final ImageView mIvPicture) {
        mShoppingCartPresenter.addShoppingCart(mSpecDataId, String.valueOf(num), mSpecDataType, new BaseView() {

            @Override
            public void onSuccess(BaseEntity result) {
                // The reply is cast to the cart-count entity; on success the registered listener
                // gets the new cart count and the product image for its animation.
                ShoppingCartCountEntity mCartCountEntity = (ShoppingCartCountEntity) result;
                if (mCartCountEntity.isStatus()) {
                    if (ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener != null) {
                        ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener.addCart(mCartCountEntity.getData().getCount(), mIvPicture);
                        MobclickAgent.onEvent(mContext, "shiji_zuopin_add_shopping_car");
                    }
                    mPopupWindow.dismiss();
                } else {
                    // A reply with a false status shows the server's message, and the popup stays
                    // open.
                    UIHelper.showToast(mContext, result.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                UIHelper.showToast(mContext, "加入购物车失败");
            }
        });
    }

}
