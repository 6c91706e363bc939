/*
 * Renders a list of orders held as JSON objects, where each row shows its goods lines, a row of
 * action buttons, the order number, the status and a paid-amount line. populateData rebuilds the
 * goods and button containers from the order's goodsList and button arrays on every bind. Each
 * button's id picks what a click does: cancel, pay, open logistics or comment screens, confirm
 * receipt, delete, or hand off to a registered listener. Cancel results come back through the
 * adapter's own BaseView callbacks. Receipt and delete results go through a fresh MyBaseView,
 * which shows the server message on success and asks the shared OrderPageRefreshListener to reload
 * the order page.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.user.UserLogOut;
import com.android.chayu.mvp.presenter.CashierPresenter;
import com.android.chayu.mvp.presenter.OrderPresenter;
import com.android.chayu.mvp.presenter.UserPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.OrderPageRefreshListener;
import com.android.chayu.ui.order.OrderAddToCommentActivity;
import com.android.chayu.ui.order.OrderCommentActivity;
import com.android.chayu.ui.order.OrderCommentDetailActivity;
import com.android.chayu.ui.order.WuLiuInfoActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:订单列表适配器
 */
public class UserOrderListAdapter extends BaseJsonAdapter<UserOrderListAdapter.UserOrderListHolder> implements BaseView {
    /**
     * Field initializers run after the super constructor returns, so this presenter and mActivity
     * see whatever mContext the base constructor stored. The adapter itself is the view that
     * receives cancel results.
     */
    private UserPresenter mUserPresenter = new UserPresenter(this.mContext, this);
    /**
     * Built without a view, because each receipt or delete call passes its own MyBaseView callback
     * instead.
     */
    private OrderPresenter mOrderPresenter = new OrderPresenter(this.mContext, null);
    /**
     * Optional; when it is null, the comment and follow-up-comment buttons do nothing.
     */
    OnGotoNextActivityListener mOnGotoNextActivityListener;
    /**
     * The context given to the constructor must be an Activity, otherwise this cast throws
     * ClassCastException while the adapter is being built.
     */
    private Activity mActivity = (Activity) mContext;

    public UserOrderListAdapter(Context context) {
        super(context);
    }

    /**
     * Looks each child view up once into a holder, so that populateData only sets content.
     */
    @Override
    protected UserOrderListHolder getViewById(View rootView, JSONObject jsonObject) {
        UserOrderListHolder holder = new UserOrderListHolder();
        holder.mUserOrderListTvNum = (TextView) rootView.findViewById(R.id.user_order_list_tv_num);
        holder.mUserOrderListState = (TextView) rootView.findViewById(R.id.user_order_list_state);
        holder.mUserOrderListTvTotalPrice = (TextView) rootView.findViewById(R.id.user_order_list_tv_total_price);
        holder.mUserOrderListTvTotalCount = (TextView) rootView.findViewById(R.id.user_order_list_tv_total_count);
        holder.mUserOrderListClvProduct = (LinearLayout) rootView.findViewById(R.id.user_order_list_clv_product);
        holder.mButtonLl = (LinearLayout) rootView.findViewById(R.id.bottom_ll);
        holder.mLlButton = (LinearLayout) rootView.findViewById(R.id.my_button);
        holder.diver = rootView.findViewById(R.id.user_order_list_diver);
        holder.mUserOrderLl = (LinearLayout) rootView.findViewById(R.id.user_order_ll);
        return holder;
    }

    @Override
    protected void populateData(int position, final JSONObject jsonObject, UserOrderListHolder holder) {
        // Hides the divider under the last order only; the row is found by searching mList for
        // this same object rather than by using position.
        if (mList.indexOf(jsonObject) == mList.size() - 1) {
            holder.diver.setVisibility(View.GONE);
        } else {
            holder.diver.setVisibility(View.VISIBLE);
        }
        //订单类型
        JSONArray goodsArray = JSONUtil.getArray(jsonObject, "goodsList");
        // Read once before the goods loop, where the value "10" hides every per-item quantity
        // label.
        final String type = JSONUtil.get(jsonObject, "type", "");
        if (goodsArray != null && goodsArray.length() > 0) {
            List<JSONObject> goodsList = JSONUtil.getList(goodsArray);
            // The container is emptied before one sub-view is inflated per goods entry, because a
            // recycled row would otherwise keep the previous order's goods. Each title renders
            // name_prefix in bold black followed by name in grey.
            holder.mUserOrderListClvProduct.removeAllViews();
            for (JSONObject goods : goodsList) {
                final View goodsView = LayoutInflater.from(this.mContext).inflate(R.layout.user_order_list_sub_item, null);
                ImageView img = (ImageView) goodsView.findViewById(R.id.user_order_list_sub_item_img);
                TextView tv_title = (TextView) goodsView.findViewById(R.id.user_order_list_sub_item_tv_title);
                TextView info = (TextView) goodsView.findViewById(R.id.user_order_list_sub_item_info);
                TextView price = (TextView) goodsView.findViewById(R.id.user_order_list_sub_item_price);
                TextView count = (TextView) goodsView.findViewById(R.id.user_order_list_sub_item_count);

                if (type.equals("10")) {
                    count.setVisibility(View.GONE);
                } else {
                    count.setVisibility(View.VISIBLE);
                }
                //图片加载
                ImageLoaderUtil.loadNetWorkImage(this.mContext, JSONUtil.get(goods, "thumb", ""), img, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
                //商品名加前缀
                tv_title.setText(Html.fromHtml("<font color='#000'><b>" + JSONUtil.get(goods, "name_prefix", "") + "</b></font><font color='#5F5F5F'>" + JSONUtil.get(goods, "name", "") + "</font>"));
                info.setText(JSONUtil.get(goods, "spec", ""));
                price.setText(JSONUtil.get(goods, "price", ""));
                count.setText("x" + JSONUtil.get(goods, "num", ""));
                holder.mUserOrderListClvProduct.addView(goodsView);
            }
        }
        JSONArray buttonArray = JSONUtil.getArray(jsonObject, "button");
        // When the order has no button array, the null result falls through to the else branch and
        // the whole button bar is hidden.
        List<JSONObject> buttonList = JSONUtil.getList(buttonArray);

        if (buttonList != null && buttonList.size() > 0) {
            holder.mButtonLl.setVisibility(View.VISIBLE);
            // Old buttons are removed first so a recycled row does not pile up buttons from
            // earlier orders.
            holder.mLlButton.removeAllViews();
            for (int i = 0; i < buttonList.size(); i++) {
                final JSONObject button = buttonList.get(i);
                final View buttonView = LayoutInflater.from(mContext).inflate(R.layout.text_item, null);
                TextView textView = (TextView) buttonView.findViewById(R.id.user_order_list_tv_btn);
                textView.setText(JSONUtil.get(button, "text", ""));
                // A button whose type is "0" gets the rounded grey outline style. Any other type,
                // including a missing one, gets the filled style with white text.
                if (JSONUtil.get(button, "type", "").equals("0")) {
                    textView.setBackgroundResource(R.drawable.back_round);
                    textView.setTextColor(mContext.getResources().getColor(R.color.grey_66));

                } else {
                    textView.setBackgroundResource(R.drawable.radius_back_893e20);
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));

                }


                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ids 1 to 8 each map to one action, and an id outside that set makes the
                        // click do nothing.
                        String id = JSONUtil.get(button, "id", "");
                        switch (id) {
                            //取消接口
                            case "1":
                                String orderType = JSONUtil.get(jsonObject, "type", "");
                                String is_fenqi = "";
                                String dingjin_pay_status = "";
                                //取消时检查是否为分期订单
                                JSONObject para = JSONUtil.getJsonObject(button, "para");
                                if (para != null) {
                                    is_fenqi = JSONUtil.get(para, "is_fenqi", "");
                                    dingjin_pay_status = JSONUtil.get(para, "dingjin_pay_status", "");
                                }
                                String msg = "订单关闭后将无法购买，确认关闭？";
                                // The stronger warning is used only when all three values match.
                                // For example, type "5" with is_fenqi "1" and dingjin_pay_status
                                // "1" gets it, while type "5" with is_fenqi "0" gets the default
                                // message.
                                if (orderType.equals("5") && is_fenqi.equals("1") && dingjin_pay_status.equals("1")) {
                                    msg = "该订单为预定订单，取消订单后将无法正常交易，并会给您造成定金损失。是否确定取消？";
                                }
                                DialogHelper.customAlert(mContext, msg, new DialogHelper.OnAlertConfirmClick() {
                                    @Override
                                    public void OnClick() {
                                        mUserPresenter.cancleOrder(JSONUtil.get(jsonObject, "order_sn", ""));
                                        // The refresh fires right after the cancel request is
                                        // issued, without waiting for its result. It requires a
                                        // listener to already be set on the singleton, otherwise
                                        // this dereference throws.
                                        OrderPageRefreshListener.getInstance().mOnOrderPageRefreshListener.OnOrderPageRefresh();

                                    }
                                }, null);
                                break;
                            //物流订单
                            case "3":
                                Intent intent = new Intent(mContext, WuLiuInfoActivity.class);
                                intent.putExtra("OrderId", JSONUtil.get(jsonObject, "order_sn", ""));
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.right_in, 0);
                                break;
                            //确认收货
                            case "4":
                                // A missing is_back_going counts as 0. Both branches make the same
                                // confirm call and differ only in the warning shown; the non-zero
                                // branch warns that confirming closes a running refund.
                                if (JSONUtil.get(jsonObject, "is_back_going", 0) == 0) {
                                    DialogHelper.customAlert(mContext, "请确认收到商品无误后再确认收货，\n否则您可能钱货两空", new DialogHelper.OnAlertConfirmClick() {
                                        @Override
                                        public void OnClick() {
                                            mOrderPresenter.comfirmReceiveGoods(JSONUtil.get(jsonObject, "order_sn", ""), new MyBaseView());
                                        }
                                    }, null);
                                } else {
                                    DialogHelper.customAlert(mContext, "该订单正在退款中，如果确认收货将关闭退款，\n是否确认收货", new DialogHelper.OnAlertConfirmClick() {
                                        @Override
                                        public void OnClick() {
                                            mOrderPresenter.comfirmReceiveGoods(JSONUtil.get(jsonObject, "order_sn", ""), new MyBaseView());
                                        }
                                    }, null);
                                }
                                break;
                            //删除
                            case "5":
                                DialogHelper.customAlert(mContext, "确定要删除订单吗？", new DialogHelper.OnAlertConfirmClick() {
                                    @Override
                                    public void OnClick() {
                                        mOrderPresenter.deleteOrder(JSONUtil.get(jsonObject, "order_sn", ""), new MyBaseView());
                                    }
                                }, null);
                                break;
                            //去评论
                            case "6":
                                if (mOnGotoNextActivityListener != null) {
                                    // The comment screen receives the whole order serialized as
                                    // JSON, while the follow-up case below receives only order_sn.
                                    // Both pass the button id as the third argument.
                                    mOnGotoNextActivityListener.OnGotoNextActivity(OrderCommentActivity.class, jsonObject.toString(), JSONUtil.get(button, "id", ""));
                                }
                                break;
                            //追评
                            case "7":
                                if (mOnGotoNextActivityListener != null) {
                                    mOnGotoNextActivityListener.OnGotoNextActivity(OrderAddToCommentActivity.class, JSONUtil.get(jsonObject, "order_sn", ""), JSONUtil.get(button, "id", ""));
                                }
                                break;
                            //订单评论
                            case "8":
                                Intent intent1 = new Intent(mContext, OrderCommentDetailActivity.class);
                                intent1.putExtra("OrderId", JSONUtil.get(jsonObject, "order_sn", ""));
                                mActivity.startActivity(intent1);
                                mActivity.overridePendingTransition(R.anim.right_in, 0);
                                break;
                            //立即付款
                            case "2":
                                final CashierPresenter mCashierPresenter = new CashierPresenter(mContext);
                                JSONObject para1 = JSONUtil.getJsonObject(button, "para");
                                if (para1 != null) {
                                    String pay_order_sn = JSONUtil.get(para1, "pay_order_sn", "");
                                    // pay_order_type must be present and numeric; an empty or
                                    // non-numeric value makes parseInt throw NumberFormatException
                                    // on click. When para is absent, the click does nothing.
                                    int pay_order_type = Integer.parseInt(JSONUtil.get(para1, "pay_order_type", ""));
                                    mCashierPresenter.getCashierPay(pay_order_type, pay_order_sn, false);
                                }
                                break;
                        }
                    }
                });
                holder.mLlButton.addView(buttonView);
            }
        } else {
            // Orders without buttons hide the outer bar, so no empty strip is left under the row.
            holder.mButtonLl.setVisibility(View.GONE);
        }

        int status_id = JSONUtil.get(jsonObject, "status_id", 0);
        String is_interfere = JSONUtil.get(jsonObject, "is_interfere", "");
        //订单类型
        String s = JSONUtil.get(jsonObject, "type", "");

        holder.mUserOrderListTvNum.setText("订单编号：" + JSONUtil.get(jsonObject, "order_sn", ""));

        holder.mUserOrderListState.setText(JSONUtil.get(jsonObject, "status_text", ""));
        holder.mUserOrderListTvTotalCount.setText("共" + JSONUtil.get(jsonObject, "total_goods_num", "") + "件商品");
        String shipPrice = JSONUtil.get(jsonObject, "ship_price", "");
        // Only is_interfere "0" shows the plain amount. Any other value, including a missing one,
        // appends the "(改)" marker after the coloured amount.
        if (is_interfere.equals("0")) {
            // The freight check is an exact string match on "0.00". For example, ship_price
            // "12.00" with amount "100.00" renders 实付款(含运费￥12.00)：￥100.00, with the amount in
            // colour.
            if (!shipPrice.equals("0.00")) {
                holder.mUserOrderListTvTotalPrice.setText(Html.fromHtml("实付款(含运费￥" + shipPrice + ")：<font color='#893E20'>￥" + JSONUtil.get(jsonObject, "amount", "") + "</font>"));

            } else {
                holder.mUserOrderListTvTotalPrice.setText(Html.fromHtml("实付款(免运费)：<font color='#893E20'>￥" + JSONUtil.get(jsonObject, "amount", "") + "</font>"));
            }
        } else {
            if (!shipPrice.equals("0.00")) {
                holder.mUserOrderListTvTotalPrice.setText(Html.fromHtml("实付款(含运费￥" + shipPrice + ")：<font color='#893E20'>￥" + JSONUtil.get(jsonObject, "amount", "") + "</font>" + "(改)"));

            } else {
                holder.mUserOrderListTvTotalPrice.setText(Html.fromHtml("实付款(免运费)：<font color='#893E20'>￥" + JSONUtil.get(jsonObject, "amount", "") + "</font>" + "(改)"));

            }
        }

    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        // Every order row uses the same layout whatever its content.
        return R.layout.user_order_list;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        // Receives the result of the cancel call made through mUserPresenter. It casts the result
        // to UserLogOut and toasts its message whether or not the status succeeded.
        UserLogOut outAccount = (UserLogOut) result;
        UIHelper.showToast(this.mContext, outAccount.getMsg());
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Must be set for the comment (6) and follow-up comment (7) buttons to open anything.
     */
    public void setOnGotoNextActivityListener(OnGotoNextActivityListener listener) {
        mOnGotoNextActivityListener = listener;
    }

    /**
     * Receives the target activity class, a payload (either the full order JSON or the order
     * number) and the pressed button's id.
     */
    public interface OnGotoNextActivityListener {
        void OnGotoNextActivity(Class cla, String param, String type);
    }

    /**
     * Holds one order row's views. mButtonLl is the bar whose visibility is toggled, and mLlButton
     * is the inner container that the buttons are added to.
     */
    class UserOrderListHolder {
        TextView mUserOrderListTvNum;// 订单编号
        TextView mUserOrderListState;// 单子状态
        TextView mUserOrderListTvTotalPrice;// 支付价格
        TextView mUserOrderListTvTotalCount;//商品数量
        LinearLayout mUserOrderListClvProduct;//商品
        LinearLayout mLlButton;
        LinearLayout mButtonLl;
        View diver;
        LinearLayout mUserOrderLl;
    }

    /**
     * 重写并填充基本操作方法
     */
    class MyBaseView implements BaseView {
        @Override
        public void onSuccess(BaseEntity result) {
            // A failed status shows nothing and triggers no refresh. On success the shared refresh
            // listener must already be registered, since it is dereferenced without a check.
            if (result.isStatus()) {
                UIHelper.showToast(mContext, result.getMsg());
                OrderPageRefreshListener.getInstance().mOnOrderPageRefreshListener.OnOrderPageRefresh();
            }
        }

        @Override
        public void onError(String msg) {

        }
    }
}
