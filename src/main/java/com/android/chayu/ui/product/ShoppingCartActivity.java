/*
 * Shows the user's shopping cart: it fetches the cart from the server, lets the user check items,
 * and either sends the checked items to checkout or deletes them. The presenter is created with
 * this activity as its view, so initData's request comes back through onSuccess or onError, which
 * flatten the grouped items into the adapter and pick which layout block is visible. Quantity and
 * checkbox changes arrive through the callback installed on the ShoppingCartListener singleton.
 * That callback recomputes the price, unit count and select-all state, and pushes every item's
 * quantity back to the server. The flag mIsEditDeleted switches the footer button between checkout
 * and delete mode, and it changes which items select-all may check.
 */
package com.android.chayu.ui.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartBean;
import com.android.chayu.mvp.entity.cart.ShoppingCartEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.presenter.ShoppingCartPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.market.find.MarketFindListAdapter;
import com.android.chayu.ui.adapter.product.ShoppingCartAdapter;
import com.android.chayu.ui.listener.MainListener;
import com.android.chayu.ui.listener.ShoppingCartListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.order.OrderDetailActivity;
import com.android.chayu.ui.zhongchou.ZhongChouDtailNewActivity;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.base.BaseActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.AppManager;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.StatusBarUtil;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The adapter's list is the working copy of the cart, and every footer action reads the checked
 * state from it, not from mList.
 */
public class ShoppingCartActivity extends BaseActivity implements BaseView {

    @BindView(R.id.common_btn_back)
    ImageButton mCommonBtnBack;
    @BindView(R.id.common_txt_title)
    TextView mCommonTxtTitle;
    @BindView(R.id.shopping_cart_lv_list)
    ListView mShoppingCartLvList;
    @BindView(R.id.shopping_cart_txt_settlement)
    TextView mShoppingCartTxtSettlement;
    @BindView(R.id.shopping_cart_cb_checked)
    CheckBox mShoppingCartCbChecked;
    private ShoppingCartPresenter mShoppingCartPresenter;
    /**
     * The last list handed to the refresh callback; it is only read at the end of that callback to
     * push quantities.
     */
    private List<ShoppingCartEntity.DataBean.ListBean> mList;
    /**
     * Sum of the quantities, not the number of rows, of the checked items at the last refresh; the
     * edit toggle reuses it to label the footer button without recounting.
     */
    private int mTotalCount = 0;
    @BindView(R.id.shopping_cart_txt_total_price)
    TextView mShoppingCartTxtTotalPrice;
    @BindView(R.id.shopping_cart_txt_str)
    TextView mShoppingCartTxtStr;
    @BindView(R.id.shopping_cart_rl_null)
    RelativeLayout mShoppingCartRlNull;
    @BindView(R.id.shopping_cart_ll_login)
    LinearLayout mShoppingCartLlLogin;
    @BindView(R.id.shopping_cart_txt_desc)
    TextView mShoppingCartTxtDesc;
    @BindView(R.id.common_txt_right_text)
    TextView mCommonTxtRight;
    @BindView(R.id.shopping_cart_txt_login)
    TextView mShoppingCartTxtLogin;
    /**
     * False means checkout mode and true means delete mode. The select-all handler, the refresh
     * callback, the footer click and the adapter (via setIsEditDeleted) all branch on it.
     */
    private boolean mIsEditDeleted;
    @BindView(R.id.shopping_cart_iv_defult)
    ImageView mShoppingCartIvDefult;
    @BindView(R.id.shopping_cart_rl_defult)
    RelativeLayout mShoppingCartRlDefult;
    @BindView(R.id.shopping_cart_txt_market)
    TextView mShoppingCartTxtMarket;
    @BindView(R.id.shopping_cart_lv_recommend)
    GridView mShoppingCartGvRecommend;
    private MarketFindListAdapter mMarketFindListAdapter;
    @BindView(R.id.shopping_cart_ll_recommend)
    LinearLayout mShoppingCartLlRecommend;
    @BindView(R.id.shopping_cart_ll_bot)
    LinearLayout mShoppingCartLlbot;
    /**
     * Used only when a checked item has Is_lipin equal to 1: it shows a popup instead of opening
     * the order screen directly, and it keeps the lipin text from the last successful load.
     */
    private ShoppingCartHelper mShoppingCartHelper;
    private ShoppingCartAdapter mAdapter;

    @Override
    protected void bindLayoutId() {
        StatusBarUtil.setStatusBar(this, R.color.white, false);
        mShoppingCartPresenter = new ShoppingCartPresenter(this, this);
        mShoppingCartHelper = new ShoppingCartHelper(this);
        mAdapter = new ShoppingCartAdapter(this);
        mMarketFindListAdapter = new MarketFindListAdapter(this);
        setContentView(R.layout.shopping_cart);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViewId() {
        mCommonTxtTitle.setText("购物车");
        // Starts in a loading state: the list and footer are hidden and the animated placeholder
        // shows until onSuccess or onError swaps the blocks.
        mShoppingCartLvList.setVisibility(View.GONE);
        mShoppingCartRlDefult.setVisibility(View.VISIBLE);
        mShoppingCartLlbot.setVisibility(View.GONE);
        ImageLoaderUtil.loadLocalGif(this, R.mipmap.icon_load_gif, mShoppingCartIvDefult);
        mShoppingCartLvList.setAdapter(mAdapter);
        mShoppingCartGvRecommend.setAdapter(mMarketFindListAdapter);
    }

    @Override
    protected void initOther() {
        super.initOther();
    }

    @Override
    protected void bindListener() {
        mCommonBtnBack.setOnClickListener(mBackClickListener);
        // Select-all rebuilds the adapter list with new check flags. Rows with Is_xiajia,
        // Is_yuding or Is_shixiao equal to 1, or with stock "0", follow the box only in delete
        // mode; in checkout mode they are always cleared. For example, with one in-stock row and
        // one row with stock "0", ticking the box in checkout mode checks just the first row.
        mShoppingCartCbChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ShoppingCartEntity.DataBean.ListBean> list = new ArrayList<>();
                for (ShoppingCartEntity.DataBean.ListBean bean : mAdapter.getList()) {
                    // Stock is compared as text, so only the exact string "0" counts as out of
                    // stock.
                    if (bean.getIs_xiajia() == 1 || bean.getIs_yuding() == 1 || bean.getStock().equals("0") ||
                            bean.getIs_shixiao() == 1) {
                        if (mIsEditDeleted) {
                            bean.setCheck(mShoppingCartCbChecked.isChecked());
                        } else {
                            bean.setCheck(false);
                        }
                    } else {
                        bean.setCheck(mShoppingCartCbChecked.isChecked());
                    }
                    list.add(bean);
                }
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Plain field assignment on the singleton, so installing this callback replaces any
        // listener set earlier. The first loop gives num as the count of checked rows,
        // selectedTotalPrice as the sum of price times quantity, and mTotalCount as the sum of
        // quantities. Example: checked rows ("12.50", "2") and ("3.00", "1") give num 2, price
        // 28.0 and mTotalCount 3.
        ShoppingCartListener.getInstance().mOnShoppingCartListener = new ShoppingCartListener.OnShoppingCartListener() {
            @Override
            public void refersh(List<ShoppingCartEntity.DataBean.ListBean> list) {
                mList = list;
                mTotalCount = 0;
                double selectedTotalPrice = 0.0;
                int num = 0;
                int isZero = 0;
                for (ShoppingCartEntity.DataBean.ListBean bean : list) {
                    if (bean.isCheck()) {
                        num = num + 1;
                        // Price and quantity are parsed from strings on every refresh, so a
                        // non-numeric value throws NumberFormatException and the rest of the
                        // refresh does not run.
                        selectedTotalPrice = selectedTotalPrice + Double.parseDouble(bean.getPrice()) * Integer.parseInt(bean.getNum());
                        mTotalCount = mTotalCount + Integer.parseInt(bean.getNum());
                        // isZero records that a checked row has quantity 0. It is read only in
                        // delete mode, where it keeps the delete button highlighted even though
                        // mTotalCount is 0.
                        if (Integer.parseInt(bean.getNum()) == 0) {
                            isZero = 1;
                        }
                    }
                }
                // Items that can be selected: available ones normally, all of them in edit mode
                int total = 0;
                // Example: three rows, one with stock "0". In checkout mode total is 2, so
                // checking the two available rows sets select-all. In delete mode total is 3,
                // because every row counts.
                for (ShoppingCartEntity.DataBean.ListBean bean : list) {
                    if (!mIsEditDeleted && bean.getIs_xiajia() != 1 && bean.getIs_yuding() != 1 && !bean.getStock().equals("0") &&
                            bean.getIs_shixiao() != 1) {
                        total = total + 1;
                    }

                    if (mIsEditDeleted) {
                        total = total + 1;
                    }
                }
                // Select-all is set only when every selectable row is checked and at least one
                // selectable row exists, so an empty list leaves it unchecked.
                if (num != total || total <= 0) {
                    mShoppingCartCbChecked.setChecked(false);
                } else
                    mShoppingCartCbChecked.setChecked(true);

                // "#0.00" always prints at least one integer digit and exactly two decimals: 0.0
                // becomes "0.00" and 28.0 becomes "28.00".
                DecimalFormat df = new DecimalFormat("#0.00");
                String totalPriceText = df.format(selectedTotalPrice);
                mShoppingCartTxtTotalPrice.setText("￥" + totalPriceText);

                // In checkout mode the button is grey with no count when no units are checked;
                // otherwise it uses the main colour and shows the unit count, e.g. "结算(3)".
                if (!mIsEditDeleted) {
                    if (mTotalCount == 0) {
                        mShoppingCartTxtSettlement.setText("结算");
                        mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.grey_b3));
                    } else {
                        mShoppingCartTxtSettlement.setText("结算(" + mTotalCount + ")");
                        mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                }
                if (mIsEditDeleted) {

                    // A zero unit count can still mean rows are checked when those rows have
                    // quantity 0, which is why isZero picks the colour here and not mTotalCount
                    // alone.
                    if (mTotalCount == 0) {
                        mShoppingCartTxtSettlement.setText("删除");
                        if (isZero != 0) {
                            mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.main_color));
                        } else {
                            mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.grey_b3));
                        }
                    } else {
                        mShoppingCartTxtSettlement.setText("删除(" + mTotalCount + ")");
                        mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                }

                // One update request goes out per row on every refresh, checked or not, sending
                // each row's current quantity and type.
                for (ShoppingCartEntity.DataBean.ListBean bean : mList) {
                    updateShoppingCartNum(bean.getSpec_data_id(), bean.getNum(), bean.getType());
                }
            }
        };
        // The edit toggle clears select-all, flips mIsEditDeleted and swaps the footer. Delete
        // mode hides the price and description and blanks the total label; checkout mode restores
        // them. The button label uses mTotalCount from the last refresh. Afterwards every row is
        // unchecked and the new mode is passed to the adapter.
        mCommonTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShoppingCartCbChecked.setChecked(false);
                if (!mIsEditDeleted) {
                    mIsEditDeleted = true;
                    mCommonTxtRight.setText("完成");
                    mShoppingCartTxtStr.setText("");
                    mShoppingCartTxtTotalPrice.setVisibility(View.GONE);
                    mShoppingCartTxtDesc.setVisibility(View.GONE);
                    if (mTotalCount == 0) {
                        mShoppingCartTxtSettlement.setText("删除");
                        mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.grey_b3));
                    } else {
                        mShoppingCartTxtSettlement.setText("删除(" + mTotalCount + ")");
                        mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                } else {
                    mIsEditDeleted = false;
                    mShoppingCartTxtStr.setText("合计：");
                    mShoppingCartTxtTotalPrice.setVisibility(View.VISIBLE);
                    mShoppingCartTxtDesc.setVisibility(View.VISIBLE);
                    mCommonTxtRight.setText("编辑");

                    if (mTotalCount == 0) {
                        mShoppingCartTxtSettlement.setText("结算");
                        mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.grey_b3));
                    } else {
                        mShoppingCartTxtSettlement.setText("结算(" + mTotalCount + ")");
                        mShoppingCartTxtSettlement.setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                }
                List<ShoppingCartEntity.DataBean.ListBean> list = new ArrayList<>();
                for (ShoppingCartEntity.DataBean.ListBean bean : mAdapter.getList()) {
                    bean.setCheck(false);
                    list.add(bean);
                }
                mAdapter.setList(list);
                mAdapter.setIsEditDeleted(mIsEditDeleted);
                mAdapter.notifyDataSetChanged();
                if (mShoppingCartCbChecked.isChecked()) {
                    mShoppingCartCbChecked.setChecked(false);
                }
            }
        });

        // The two mode checks below are separate ifs, but the checkout branch never changes
        // mIsEditDeleted, so only one of them runs per click.
        mShoppingCartTxtSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mIsEditDeleted) {
                    // Checkout needs a stored LoginEntity whose status is true; a missing entity
                    // or a false status opens the login screen and does nothing else.
                    LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(ShoppingCartActivity.this, "LoginEntity",
                            LoginEntity.class);
                    if (loginEntity == null || !loginEntity.isStatus()) {
                        // 跳转到登录界面
                        startActivity(new Intent(ShoppingCartActivity.this, LoginNewActivity.class));
                        return;
                    } else {
                        List<ShoppingCartBean> list = new ArrayList<>();
                        for (ShoppingCartEntity.DataBean.ListBean bean : mAdapter.getList()) {
                            if (bean.isCheck()) {
                                ShoppingCartBean shoppingCartBean = new ShoppingCartBean(bean.getSpec_data_id(), bean.getNum(), bean.getIs_lipin(), bean.getType());
                                list.add(shoppingCartBean);
                            }
                        }
                        // With no checked rows the click is ignored, so no empty order is ever
                        // opened.
                        if (list.size() == 0) {
                            return;
                        }
                        // A single checked row with Is_lipin equal to 1 sends the whole selection
                        // to the helper popup, anchored on the button, instead of the order
                        // screen.
                        boolean flag = false;
                        for (ShoppingCartBean bean : list) {
                            if (bean.getIs_lipin() == 1) {
                                flag = true;
                                break;
                            }
                        }

                        if (!flag) {
                            Intent intent = new Intent(ShoppingCartActivity.this, OrderDetailActivity.class);
                            // The checked rows go to the order screen as a JSON array of
                            // ShoppingCartBean, with the fixed extras Type "0" and Source "1".
                            intent.putExtra("Param", new Gson().toJson(list));
                            intent.putExtra("Type", "0");
                            intent.putExtra("Source", "1");
                            startActivity(intent);
                        } else {
                            mShoppingCartHelper.initPopupWindow(list);
                            mShoppingCartHelper.showPopupWindow(view);
                        }
                    }
                }
                // Delete mode builds comma-joined spec ids and types from the checked rows. For
                // example, rows 11 and 12 give "11,12," which the trim turns into "11,12". With
                // nothing checked both strings stay empty, the trim is skipped, and no request is
                // sent.
                if (mIsEditDeleted) {
                    String id = "";
                    String type = "";
                    for (ShoppingCartEntity.DataBean.ListBean bean : mAdapter.getList()) {
                        if (bean.isCheck()) {
                            id = id + bean.getSpec_data_id() + ",";
                            type = type + bean.getType() + ",";
                        }
                    }
                    if (id.endsWith(",") || type.equals(",")) {

                        id = id.substring(0, id.length() - 1);
                        type = type.substring(0, type.length() - 1);
                    }
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                        deleteShoppingCart(id, type);
                    }
                }
            }
        });
        mShoppingCartTxtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShoppingCartActivity.this, LoginNewActivity.class));
            }
        });
        // Rows with type "8" or "10" open ZhongChouDtailNewActivity; every other type opens
        // ProductDetailActivity. Both receive the goods id, not the spec id, as "Id".
        mShoppingCartLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ShoppingCartEntity.DataBean.ListBean listBean = (ShoppingCartEntity.DataBean.ListBean) adapterView.getItemAtPosition(i);
                if (listBean.getType().equals("8") || listBean.getType().equals("10")) {
                    Intent intent = new Intent(ShoppingCartActivity.this, ZhongChouDtailNewActivity.class);
                    intent.putExtra("Id", listBean.getGoods_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShoppingCartActivity.this, ProductDetailActivity.class);
                    intent.putExtra("Id", listBean.getGoods_id());
                    startActivity(intent);
                }
            }
        });
        // Every activity is finished first, then the main listener is asked to jump with index 2;
        // this needs MainListener's mOnMainListener to be set, or the call throws
        // NullPointerException.
        mShoppingCartTxtMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到市集界面
                AppManager.getAppManager().finishAllActivity();
                MainListener.getInstance().mOnMainListener.jump(2);
            }
        });
        // A long press deletes one row after confirmation, whatever its checkbox state. Returning
        // true consumes the press, so the row's click handler does not also open a detail screen.
        mShoppingCartLvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ShoppingCartEntity.DataBean.ListBean listBean = (ShoppingCartEntity.DataBean.ListBean) adapterView.getItemAtPosition(i);
                DialogHelper.customAlert(ShoppingCartActivity.this, "确定要删除该商品吗？", new DialogHelper.OnAlertConfirmClick() {
                    @Override
                    public void OnClick() {
                        deleteShoppingCart(listBean.getSpec_data_id(), listBean.getType());
                    }
                }, null);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The request result arrives through this activity's onSuccess or onError, because the
        // presenter was built with this as its view.
        mShoppingCartPresenter.getShoppingCart();
    }

    /**
     * The login bar is shown only when the cart has items and there is no logged-in LoginEntity. A
     * null result or a false status changes nothing, so the loading placeholder stays visible.
     */
    @Override
    public void onSuccess(BaseEntity result) {
        LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(this, "LoginEntity", LoginEntity.class);
        ShoppingCartEntity entity = (ShoppingCartEntity) result;
        if (entity != null && entity.isStatus()) {
            // The server returns rows in groups. They are concatenated in order into one flat
            // list, so adapter positions follow the group order.
            List<List<ShoppingCartEntity.DataBean.ListBean>> list = entity.getData().getList();
            if (list != null && list.size() > 0) {
                if (loginEntity != null && loginEntity.isStatus()) {
                    mShoppingCartLlLogin.setVisibility(View.GONE);
                } else {
                    mShoppingCartLlLogin.setVisibility(View.VISIBLE);
                }
                List<ShoppingCartEntity.DataBean.ListBean> templist = new ArrayList<>();
                for (List<ShoppingCartEntity.DataBean.ListBean> tp : list) {
                    templist.addAll(tp);
                }
                mAdapter.setList(templist);
                mAdapter.notifyDataSetChanged();
                mCommonTxtRight.setText("编辑");
                mCommonTxtRight.setVisibility(View.VISIBLE);
                mShoppingCartLvList.setVisibility(View.VISIBLE);
                mShoppingCartLlbot.setVisibility(View.VISIBLE);
                mShoppingCartRlDefult.setVisibility(View.GONE);
                mShoppingCartRlNull.setVisibility(View.GONE);
            } else {
                // A null or empty group list shows the empty-cart block and hides the edit text,
                // list, footer and login bar.
                mShoppingCartLlLogin.setVisibility(View.GONE);
                mCommonTxtRight.setVisibility(View.GONE);
                mShoppingCartRlNull.setVisibility(View.VISIBLE);
                mShoppingCartRlDefult.setVisibility(View.GONE);
                mShoppingCartLvList.setVisibility(View.GONE);
                mShoppingCartLlbot.setVisibility(View.GONE);
            }
            // The helper receives the lipin text on every successful load, empty cart included.
            mShoppingCartHelper.setLipinText(entity.getData().getLipinText());
        }
    }

    @Override
    public void onError(String result) {
        // Any load error shows the same empty-cart block as an empty cart. The edit text and login
        // bar are left as they were.
        mShoppingCartRlNull.setVisibility(View.VISIBLE);
        mShoppingCartRlDefult.setVisibility(View.GONE);
        mShoppingCartLvList.setVisibility(View.GONE);
        mShoppingCartLlbot.setVisibility(View.GONE);
    }

    // 删除购物车的接口
    private void deleteShoppingCart(final String id, String type) {
        // A separate callback handles the delete result, so a delete response never goes through
        // the activity's own onSuccess. On a false status the server message is shown as a toast;
        // a null result returns without a message.
        mShoppingCartPresenter.deleteShoppingCart(id, type, new BaseView() {
            @Override
            public void onSuccess(BaseEntity result) {
                if (result == null || !result.isStatus()) {
                    if (result != null) UIHelper.showToast(ShoppingCartActivity.this, result.getMsg());
                    return;
                }
                // This walks backwards so that removing an element does not skip the next one.
                // Checked beans whose spec id was sent are removed, and so is the bean whose spec
                // id equals id, which covers the long-press delete of a single unchecked item.
                List<String> ids = Arrays.asList(id.split(","));
                for (int i = mAdapter.getList().size() - 1; i >= 0; i--) {
                    ShoppingCartEntity.DataBean.ListBean bean = mAdapter.getList().get(i);
                    if (bean.isCheck() && ids.contains(bean.getSpec_data_id())) {
                        mAdapter.getList().remove(bean);
                    } else if (bean.getSpec_data_id().equals(id)) {
                        mAdapter.getList().remove(bean);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // When the last row is removed the screen switches to the empty-cart layout,
                // matching what onSuccess shows for an empty list.
                if (mAdapter.getList().size() == 0) {
                    mCommonTxtRight.setVisibility(View.GONE);
                    mShoppingCartRlNull.setVisibility(View.VISIBLE);
                    mShoppingCartRlDefult.setVisibility(View.GONE);
                    mShoppingCartLvList.setVisibility(View.GONE);
                    mShoppingCartLlbot.setVisibility(View.GONE);
                    mShoppingCartLlLogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String result) {
                UIHelper.showToast(ShoppingCartActivity.this, result);
            }
        });
    }

    //更新购物车数量
    private void updateShoppingCartNum(String specId, String num, String type) {
        // No callback is passed here, so this activity does not react to the result of the
        // quantity update.
        mShoppingCartPresenter.putShoppingCartCount("1.2", specId, num, type);
    }

    /**
     * The whole cart is fetched again each time the screen resumes, so the list is rebuilt from
     * the server after returning from login, detail or order screens.
     */
    @Override
    protected void resumeRefreshData() {
        super.resumeRefreshData();
        initData();
    }

    @Override
    protected String getAnalyticsTracker() {
        // The tracker name is the title text set in bindViewId.
        return mCommonTxtTitle.getText().toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // RESULT_OK is set every time the activity starts, so a caller that started it for a
        // result gets OK whatever the user did.
        ShoppingCartActivity.this.setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown. The null check only matters if
        // bindLayoutId never ran.
        if (mShoppingCartPresenter != null) {
            mShoppingCartPresenter.detachView();
        }
        super.onDestroy();
    }
}
