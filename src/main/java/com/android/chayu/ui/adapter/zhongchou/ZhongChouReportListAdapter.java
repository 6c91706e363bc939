/*
 * Builds one row view for each crowdfunding reward entry, filling its text, image strip, HTML
 * content and remark from a HuibaoBean read out of mList. Two inputs decide the row's action area:
 * the adapter-wide status string given at construction, and each bean's type. Type "1" rows sell a
 * counted quantity through the shopping cart, while other rows take an amount the user types in.
 * Cart changes go through ShoppingCartPresenter callbacks, which update the displayed count and
 * the bean stored back in mList, then notify the singleton ShoppingCartListener hooks. The
 * free-amount and login paths leave the adapter by starting OrderDetailActivity or
 * LoginNewActivity on the host Activity.
 */
package com.android.chayu.ui.adapter.zhongchou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartBean;
import com.android.chayu.mvp.entity.cart.ShoppingCartCountEntity;
import com.android.chayu.mvp.entity.cart.ShoppingCartNumberEntity;
import com.android.chayu.mvp.entity.login.LoginEntity;
import com.android.chayu.mvp.entity.zhongchou.ZhongChouDetailEnity;
import com.android.chayu.mvp.presenter.ShoppingCartPresenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.listener.ShoppingCartListener;
import com.android.chayu.ui.login.LoginNewActivity;
import com.android.chayu.ui.order.OrderDetailActivity;
import com.android.chayu.ui.product.ProductPhotoViewActivity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.chayu.views.CustomWebView;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Each getView call inflates a fresh row and a fresh ViewHolder, so no row state is reused between
 * calls. Values that must survive a rebuild, such as the cart count and whether the amount box is
 * open, are written back into the bean in mList.
 */
public class ZhongChouReportListAdapter extends LinearLayoutBaseModelAdapter {

    /**
     * Adapter-wide status switched on in getView. Only "1", "2", "3" and "4" have branches; any
     * other value leaves the support button as the layout defines it. It must not be null, because
     * switching on a null String throws NullPointerException.
     */
    private String mStatus;

    /**
     * Same object as mContext, cast once so listeners can start activities for a result and
     * override transitions.
     */
    private final Activity mActivity;

    /**
     * Field initializers run after the superclass constructor returns, so the presenter receives
     * whatever mContext the base constructor assigned. Its view argument is null, and each call
     * below passes its own BaseView callback instead.
     */
    private ShoppingCartPresenter mShoppingCartPresenter = new ShoppingCartPresenter(mContext, null);

    /**
     * The context must be an Activity; any other Context makes the cast below throw
     * ClassCastException during construction.
     */
    public ZhongChouReportListAdapter(Context context, String status) {
        super(context);
        this.mStatus = status;
        this.mActivity = (Activity) this.mContext;
    }

    /**
     * Builds the row for the mList entry at position in a fixed order: bind views, choose the
     * action button from status and type, then fill limit, price, time, content and remark. After
     * that it wires the click listeners, builds the picture strip and sets up the jump link. Every
     * listener captures holder, huibaoBean and position, so it acts on this row's views and writes
     * changes back to the same index.
     */
    @Override
    public View getView(int position) {
        ViewHolder holder = new ViewHolder();
        View view = getLayoutInflater().inflate(R.layout.zhongchou_huibao_layout, null);
        holder.mZhongchouHuibaoTxtType = view.findViewById(R.id.zhongchou_huibao_txt_type);
        holder.mZhongchouHuibaoTxtLimit = view.findViewById(R.id.zhongchou_huibao_txt_limit);
        holder.mZhongchouHuibaoTxtZhichi = view.findViewById(R.id.zhongchou_huibao_txt_zhichi);
        holder.mZhongchouHuibaoTxtStr = view.findViewById(R.id.zhongchou_huibao_txt_str);
        holder.mZhongchouHuibaoLlReduceOrPlus = view.findViewById(R.id.zhongchou_huibao_ll_reduce_or_plus);
        holder.mZhongchouHuibaoTxtReduce = view.findViewById(R.id.zhongchou_huibao_txt_reduce);
        holder.mZhongchouHuibaoTxtNum = view.findViewById(R.id.zhongchou_huibao_txt_num);
        holder.mZhongchouHuibaoTxtPlus = view.findViewById(R.id.zhongchou_huibao_txt_plus);
        holder.mZhongchouHuibaoEtWusiPrice = view.findViewById(R.id.zhongchou_huibao_et_wusi_price);
        holder.mZhongchouHuibaoTxtWusiPriceConfirm = view.findViewById(R.id.zhongchou_huibao_txt_wusi_price_confirm);
        holder.mZhongchouHuibaoLlWusiConfirm = view.findViewById(R.id.zhongchou_huibao_ll_wusi_confirm);
        holder.mHuibaoLlPicList = view.findViewById(R.id.zhongchou_huibao_ll_pic_list);
        holder.mZhongchouHuibaoHsvPic = view.findViewById(R.id.zhongchou_huibao_hsv_pic);
        holder.mZhongchouHuibaoWebContent = view.findViewById(R.id.zhongchou_huibao_web_content);
        holder.mZhongchouHuibaoTxtTime = view.findViewById(R.id.zhongchou_huibao_txt_time);
        holder.mZhongChouHuiBaoTxtContentTitle = view.findViewById(R.id.zhongchou_huibao_txt_content_title);
        holder.mZhongchouHuibaoTxtDistributionPrice = view.findViewById(R.id.zhongchou_huibao_txt_distribution_price);
        holder.mZhongchouHuibaoTxtRemind = view.findViewById(R.id.zhongchou_huibao_txt_remind);
        holder.mZhongchouHuibaoIvExtend = view.findViewById(R.id.zhongchou_huibao_iv_extend);
        holder.mZhongchouHuibaoRlExtend = view.findViewById(R.id.zhongchou_huibao_rl_extend);
        holder.mZhongchouHuibaoLlTime = view.findViewById(R.id.zhongchou_huibao_ll_time);
        holder.mZhongchouHuibaoLlDistributionPrice = view.findViewById(R.id.zhongchou_huibao_ll_distribution_price);
        holder.mZhongchouHuibaoLlRemind = view.findViewById(R.id.zhongchou_huibao_ll_remind);
        holder.mZhongchouHuibaoLlLayout = view.findViewById(R.id.zhongchou_huibao_ll_layout);
        holder.mGotoFair = view.findViewById(R.id.zhongchou_huibao_ll_fair);
        holder.mBotView = view.findViewById(R.id.zhongchou_huibao_bot_view);

        // Listeners below change this bean and store it again with mList.set(position, ...), so a
        // later rebuild of this row restores the changed cart count and amount-box state.
        final ZhongChouDetailEnity.DataBean.HuibaoBean huibaoBean = mList.get(position);
        holder.mZhongchouHuibaoWebContent.setBackgroundColor(0); // 设置背景色
        holder.mZhongchouHuibaoWebContent.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        // Status "1" and statuses "3"/"4" always end with a disabled grey button. Only status "2"
        // can leave the button enabled or show the plus/minus stepper instead.
        switch (mStatus) {
            case "1":
                holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                holder.mZhongchouHuibaoTxtZhichi.setText("即将开始");
                holder.mZhongchouHuibaoTxtZhichi.setBackgroundResource(R.drawable.bg_round_grey_cc);
                holder.mZhongchouHuibaoLlLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                holder.mZhongchouHuibaoTxtZhichi.setEnabled(false);
                break;
            case "2":
                // For type "1": zero remaining stock shows the quota-full label. Otherwise a cart
                // count other than "0" shows the stepper, and "0" shows the enabled support
                // button. For example, lave_num 5 with cart_num "2" gives the stepper showing 2.
                if (huibaoBean.getType().equals("1")) {
                    if (huibaoBean.getLave_num() == 0) {
                        holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                        holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                        holder.mZhongchouHuibaoTxtZhichi.setText("限额已满");
                        holder.mZhongchouHuibaoTxtZhichi.setBackgroundResource(R.drawable.bg_round_grey_cc);
                        holder.mZhongchouHuibaoLlLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.grey_e5));
                        holder.mZhongchouHuibaoTxtZhichi.setTextColor(mActivity.getResources().getColor(R.color.white));
                    } else {
                        //判断是否是加减回报还是支持按钮
                        if (!huibaoBean.getCart_num().equals("0")) {
                            //加减回报
                            holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.VISIBLE);
                            holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.GONE);
                        } else {
                            //支持回报
                            holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                            holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                            holder.mZhongchouHuibaoTxtZhichi.setText("我要支持");
                            holder.mZhongchouHuibaoTxtZhichi.setBackgroundResource(R.drawable.bg_round_main_color);
                            holder.mZhongchouHuibaoTxtZhichi.setTextColor(mActivity.getResources().getColor(R.color.white));
                        }
                        holder.mZhongchouHuibaoLlLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    }
                } else {
                    // Other types keep the button visible without setting its text, so the label
                    // comes from the layout; tapping it opens the free-amount box.
                    holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                    holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                    holder.mZhongchouHuibaoLlLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                }
                break;
            case "3":
            case "4":
                // Here the label uses getUser_lave_num, the buyer's own remaining allowance, not
                // the total remaining stock checked under status "2". A value of 0 shows the
                // quota-full label; any other value shows the ended label.
                holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                holder.mZhongchouHuibaoTxtZhichi.setBackgroundResource(R.drawable.bg_round_grey_cc);
                holder.mZhongchouHuibaoTxtZhichi.setTextColor(mActivity.getResources().getColor(R.color.white));
                holder.mZhongchouHuibaoLlLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.grey_e5));
                if (huibaoBean.getType().equals("1")) {
                    if (huibaoBean.getUser_lave_num() == 0) {
                        holder.mZhongchouHuibaoTxtZhichi.setText("限额已满");
                    } else {
                        holder.mZhongchouHuibaoTxtZhichi.setText("已结束");
                    }
                } else {
                    holder.mZhongchouHuibaoTxtZhichi.setText("已结束");
                }

                // A disabled view does not deliver taps, so the support listener attached later in
                // this method does nothing on these rows.
                holder.mZhongchouHuibaoTxtZhichi.setEnabled(false);
                break;
        }

        // "0" hides the per-person limit line; any other string is shown verbatim, so "5" gives a
        // line saying at most 5 portions per person.
        if (huibaoBean.getMax_stock().equals("0")) {
            holder.mZhongchouHuibaoTxtStr.setVisibility(View.GONE);
        } else {
            holder.mZhongchouHuibaoTxtStr.setVisibility(View.VISIBLE);
            holder.mZhongchouHuibaoTxtStr.setText("每人最多支持" + huibaoBean.getMax_stock() + "份");
        }

        if (huibaoBean.getType().equals("1")) {
            //是否不限额
            holder.mZhongChouHuiBaoTxtContentTitle.setVisibility(View.VISIBLE);
            holder.mZhongchouHuibaoTxtDistributionPrice.setVisibility(View.VISIBLE);
            holder.mZhongchouHuibaoTxtType.setText("支持：¥" + huibaoBean.getMoney());
            // Html.fromHtml colours only the remaining count. For example, stock 100 and lave_num
            // 20 render 100 plain and 20 in the given colour.
            holder.mZhongchouHuibaoTxtLimit.setText(Html.fromHtml("限额" + huibaoBean.getStock() + "位（剩余<font color='#893e20'>" + huibaoBean.getLave_num() + "</font>位）"));
            holder.mZhongchouHuibaoTxtNum.setText(huibaoBean.getCart_num());
            // An empty or null fare hides the whole delivery-price row, not just its text.
            if (!TextUtils.isEmpty(huibaoBean.getFare())) {
                holder.mZhongchouHuibaoTxtDistributionPrice.setText(huibaoBean.getFare());
                holder.mZhongchouHuibaoLlDistributionPrice.setVisibility(View.VISIBLE);
            } else {
                holder.mZhongchouHuibaoLlDistributionPrice.setVisibility(View.GONE);
            }
        } else {
            holder.mZhongChouHuiBaoTxtContentTitle.setVisibility(View.GONE);
            holder.mZhongchouHuibaoTxtType.setText("无私奉献");
            // Donation rows show the supporter count only when buy_num is positive; zero shows the
            // unlimited label alone.
            if (huibaoBean.getBuy_num() > 0) {
                holder.mZhongchouHuibaoTxtLimit.setText(Html.fromHtml("不限额（已有<font color='#893e20'>" + huibaoBean.getBuy_num() + "</font>位支持）"));
            } else {
                holder.mZhongchouHuibaoTxtLimit.setText("不限额");
            }
            // The support listener below sets showWusi, so a rebuilt row keeps the amount box open
            // once the user has tapped support.
            if (huibaoBean.isShowWusi()) {
                holder.mZhongchouHuibaoLlWusiConfirm.setVisibility(View.VISIBLE);
            } else {
                holder.mZhongchouHuibaoLlWusiConfirm.setVisibility(View.GONE);
            }
            // The stepper and delivery price never apply to donation rows, so they are hidden here
            // whatever the earlier branches set.
            holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
            holder.mZhongchouHuibaoLlDistributionPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(huibaoBean.getHuibao_time())) {
            holder.mZhongchouHuibaoLlTime.setVisibility(View.VISIBLE);
            holder.mZhongchouHuibaoTxtTime.setText(huibaoBean.getHuibao_time());
        } else {
            holder.mZhongchouHuibaoLlTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(huibaoBean.getContent())) {
            holder.mZhongchouHuibaoWebContent.setVisibility(View.VISIBLE);
            // Content first passes through getNewContent, so every img tag is sized to the WebView
            // width before loading.
            holder.mZhongchouHuibaoWebContent.loadDataWithBaseURL(null, getNewContent(huibaoBean.getContent()), "text/html", "utf-8", null);
        } else {
            holder.mZhongchouHuibaoWebContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(huibaoBean.getRemarks())) {
            holder.mZhongchouHuibaoLlRemind.setVisibility(View.VISIBLE);
            holder.mZhongchouHuibaoTxtRemind.setText(huibaoBean.getRemarks());
            // Line count is only known after layout, so a one-shot global layout listener decides
            // whether to collapse. It removes itself first, so later layout passes, including the
            // one caused by setMaxLines, do not run it again.
            holder.mZhongchouHuibaoTxtRemind.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.mZhongchouHuibaoTxtRemind.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Two lines or fewer shows the full text with no arrow. Three or more clips
                    // the text to two lines, shows the expand-arrow row and hides mBotView.
                    if (holder.mZhongchouHuibaoTxtRemind.getLineCount() <= 2) {
                        holder.mZhongchouHuibaoRlExtend.setVisibility(View.GONE);
                        holder.mBotView.setVisibility(View.VISIBLE);
                    } else {
                        holder.mZhongchouHuibaoRlExtend.setVisibility(View.VISIBLE);
                        holder.mBotView.setVisibility(View.GONE);
                        holder.mZhongchouHuibaoTxtRemind.setMaxLines(2);
                    }
                }
            });

        } else {
            // With no remarks, the remark row and arrow are hidden and the bottom view is shown.
            holder.mZhongchouHuibaoLlRemind.setVisibility(View.GONE);
            holder.mZhongchouHuibaoRlExtend.setVisibility(View.GONE);
            holder.mBotView.setVisibility(View.VISIBLE);
        }
        // isExtend starts false, so the first tap expands to Integer.MAX_VALUE lines with the up
        // arrow, and the next tap collapses back to two lines. The view check always passes,
        // because this listener is set only on the arrow row.
        holder.mZhongchouHuibaoRlExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == holder.mZhongchouHuibaoRlExtend) {
                    if (holder.isExtend) {
                        holder.mZhongchouHuibaoTxtRemind.setMaxLines(2);
                        holder.mZhongchouHuibaoIvExtend.setImageResource(R.mipmap.arrow_bottom);
                    } else {
                        holder.mZhongchouHuibaoIvExtend.setImageResource(R.mipmap.arrow_top);
                        holder.mZhongchouHuibaoTxtRemind.setMaxLines(Integer.MAX_VALUE);
                    }
                    holder.isExtend = !holder.isExtend;
                }
            }
        });
        holder.mZhongchouHuibaoTxtZhichi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Support and plus are disabled first so a second tap cannot send another request
                // while one is pending. Every exit path below, including the allowance check and
                // both callbacks, enables them again.
                holder.mZhongchouHuibaoTxtPlus.setEnabled(false);
                holder.mZhongchouHuibaoTxtZhichi.setEnabled(false);
                if (huibaoBean.getType().equals("1")) {
                    // The buyer's own allowance is checked locally before any server call.
                    if (huibaoBean.getUser_lave_num() == 0) {
                        UIHelper.showToast(mContext, "已达到最大购买数量");
                        holder.mZhongchouHuibaoTxtPlus.setEnabled(true);
                        holder.mZhongchouHuibaoTxtZhichi.setEnabled(true);
                        return;
                    }
                    // Adds one unit. On success the new count is the displayed number plus one, so
                    // "0" becomes 1; it is stored as cart_num and the button is swapped for the
                    // stepper. A failed status or an error keeps the button showing.
                    mShoppingCartPresenter.addShoppingCart(huibaoBean.getHuibao_id(), "1", huibaoBean.getOrder_type(), new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            ShoppingCartCountEntity shoppingCartCountEntity = (ShoppingCartCountEntity) entity;
                            if (shoppingCartCountEntity.isStatus()) {
                                // The count text must hold an integer string; it is filled from
                                // cart_num earlier in getView and only rewritten with integers
                                // afterwards.
                                int num = Integer.parseInt(holder.mZhongchouHuibaoTxtNum.getText().toString()) + 1;
                                huibaoBean.setCart_num(String.valueOf(num));
                                mList.set(position, huibaoBean);
                                holder.mZhongchouHuibaoTxtNum.setText(String.valueOf(num));

                                // Both singleton hooks may be unset, so each is null-checked. The
                                // view hook receives the tapped button. The count hook gets
                                // quantity 1, the price parsed as a float from getMoney, and the
                                // first thumbnail URL, or "" when there are none.
                                if (ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener != null) {
                                    ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener.getView(holder.mZhongchouHuibaoTxtZhichi);
                                }
                                if (ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener != null) {
                                    if (huibaoBean.getSmallThumb() != null && huibaoBean.getSmallThumb().size() > 0) {
                                        ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener.addCart(1, Float.parseFloat(huibaoBean.getMoney()), huibaoBean.getSmallThumb().get(0));
                                    } else {
                                        ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener.addCart(1, Float.parseFloat(huibaoBean.getMoney()), "");
                                    }
                                }
                                holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.VISIBLE);
                                holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.GONE);
                                holder.mZhongchouHuibaoTxtPlus.setEnabled(true);
                                holder.mZhongchouHuibaoTxtZhichi.setEnabled(true);
                            } else {
                                holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                                holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                                UIHelper.showToast(mActivity, shoppingCartCountEntity.getMsg());
                                holder.mZhongchouHuibaoTxtPlus.setEnabled(true);
                                holder.mZhongchouHuibaoTxtZhichi.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(String result) {
                            holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                            holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                            holder.mZhongchouHuibaoTxtPlus.setEnabled(true);
                            holder.mZhongchouHuibaoTxtZhichi.setEnabled(true);
                        }
                    });

                } else {
                    // Donation rows send no request: the amount box replaces the button, and
                    // showWusi is recorded in the bean so a rebuild keeps it open.
                    holder.mZhongchouHuibaoLlWusiConfirm.setVisibility(View.VISIBLE);
                    holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.GONE);
                    huibaoBean.setShowWusi(true);
                    mList.set(position, huibaoBean);
                }
            }
        });
        holder.mZhongchouHuibaoTxtReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reduce sends the new total rather than a delta. For example, a display of 3
                // requests count "2", and on success the display shows 2. At 0 no request is sent,
                // and the row just returns to the support button.
                holder.mZhongchouHuibaoTxtReduce.setEnabled(false);
                int num = Integer.parseInt(holder.mZhongchouHuibaoTxtNum.getText().toString());
                if (num > 0) {
                    num--;
                    mShoppingCartPresenter.putShoppingCartCount("1.2", huibaoBean.getHuibao_id(), String.valueOf(num), huibaoBean.getOrder_type(), new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            ShoppingCartNumberEntity shoppingCartNumberEntity = (ShoppingCartNumberEntity) entity;
                            if (shoppingCartNumberEntity.isStatus()) {
                                // Recomputed from the current text; reaching 0 or below swaps the
                                // stepper back to the support button, as when 1 becomes 0.
                                int num = Integer.parseInt(holder.mZhongchouHuibaoTxtNum.getText().toString()) - 1;
                                if (num <= 0) {
                                    holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                                    holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                                }
                                // The bean takes the count reported by the server, while the
                                // displayed number comes from the local subtraction above.
                                huibaoBean.setCart_num(String.valueOf(shoppingCartNumberEntity.getData().getCount()));
                                mList.set(position, huibaoBean);
                                holder.mZhongchouHuibaoTxtNum.setText(String.valueOf(num));
                                if (ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener != null) {
                                    // The reduce hook gets quantity 1, the parsed price and a null
                                    // image.
                                    ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener.reduceCart(1, Float.parseFloat(huibaoBean.getMoney()), null);
                                }
                                holder.mZhongchouHuibaoTxtReduce.setEnabled(true);
                            } else {
                                UIHelper.showToast(mActivity, shoppingCartNumberEntity.getMsg());
                                holder.mZhongchouHuibaoTxtReduce.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(String result) {
                            UIHelper.showToast(mContext, result);
                            holder.mZhongchouHuibaoTxtReduce.setEnabled(true);
                        }
                    });

                } else {
                    holder.mZhongchouHuibaoLlReduceOrPlus.setVisibility(View.GONE);
                    holder.mZhongchouHuibaoTxtZhichi.setVisibility(View.VISIBLE);
                    holder.mZhongchouHuibaoTxtReduce.setEnabled(true);
                }
            }
        });
        holder.mZhongchouHuibaoTxtPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mZhongchouHuibaoTxtPlus.setEnabled(false);
                // A request is sent only while the displayed count is below the buyer's remaining
                // allowance. With allowance 3, a display of 2 sends a request, while a display of
                // 3 shows the limit toast and sends nothing.
                if (Integer.parseInt(holder.mZhongchouHuibaoTxtNum.getText().toString().trim()) < huibaoBean.getUser_lave_num()) {
                    mShoppingCartPresenter.addShoppingCart(huibaoBean.getHuibao_id(), "1", huibaoBean.getOrder_type(), new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            ShoppingCartCountEntity shoppingCartCountEntity = (ShoppingCartCountEntity) entity;
                            if (shoppingCartCountEntity.isStatus()) {
                                int num = Integer.parseInt(holder.mZhongchouHuibaoTxtNum.getText().toString()) + 1;
                                // As with reduce, the bean takes the server count and the display
                                // takes local plus one. Here the view hook receives the count text
                                // rather than the support button.
                                huibaoBean.setCart_num(String.valueOf(shoppingCartCountEntity.getData().getCount()));
                                mList.set(position, huibaoBean);
                                holder.mZhongchouHuibaoTxtNum.setText(String.valueOf(num));
                                if (ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener != null) {
                                    ShoppingCartListener.getInstance().mOnAddShoppingCartViewListener.getView(holder.mZhongchouHuibaoTxtNum);
                                }
                                if (ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener != null) {
                                    if (huibaoBean.getSmallThumb() != null && huibaoBean.getSmallThumb().size() > 0) {
                                        ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener.addCart(1, Float.parseFloat(huibaoBean.getMoney()), huibaoBean.getSmallThumb().get(0));
                                    } else {
                                        ShoppingCartListener.getInstance().mOnAddShoppingCartCountListener.addCart(1, Float.parseFloat(huibaoBean.getMoney()), "");
                                    }
                                }
                                holder.mZhongchouHuibaoTxtPlus.setEnabled(true);

                            } else {
                                UIHelper.showToast(mActivity, shoppingCartCountEntity.getMsg());
                                holder.mZhongchouHuibaoTxtPlus.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(String result) {
                            holder.mZhongchouHuibaoTxtPlus.setEnabled(true);
                        }
                    });
                } else {
                    holder.mZhongchouHuibaoTxtPlus.setEnabled(true);
                    UIHelper.showToast(mContext, "您可购买的数量已达到上限");
                }
            }
        });
        if (huibaoBean.getSmallThumb() != null && huibaoBean.getSmallThumb().size() > 0) {
            holder.mZhongchouHuibaoHsvPic.setVisibility(View.VISIBLE);
            holder.mHuibaoLlPicList.setVisibility(View.VISIBLE);
            //图片列表
            holder.mHuibaoLlPicList.removeAllViews();
            final List<String> smallList = new ArrayList<>();
            final List<String> bigImageList = new ArrayList<>();
            // For each small thumbnail, the code adds a 78dp square image and an 8dp by 78dp
            // spacer, loading the image with the default placeholder for both loading and error.
            // bigThumb must have at least as many entries as smallThumb, because index i is read
            // from both lists.
            for (int i = 0; i < huibaoBean.getSmallThumb().size(); i++) {
                smallList.add(huibaoBean.getSmallThumb().get(i));
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.tea_comment_item_image, null);
                final int index = i;
                final ImageView imageView = itemView.findViewById(R.id.image_item_iv_picture);
                final View textView = itemView.findViewById(R.id.textview);
                UIHelper.setLayoutParams(imageView, UIHelper.dip2px(mActivity, 78), UIHelper.dip2px(mActivity, 78));
                UIHelper.setLayoutParams(textView, UIHelper.dip2px(mActivity, 8), UIHelper.dip2px(mActivity, 78));
                ImageLoaderUtil.loadNetWorkImage(mActivity, huibaoBean.getSmallThumb().get(i), imageView, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
                bigImageList.add(huibaoBean.getBigThumb().get(i));
                // The list is read at click time, after the loop has filled it, so the viewer
                // receives every big image plus the tapped index; the third picture opens at
                // position 2.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, ProductPhotoViewActivity.class);
                        intent.putStringArrayListExtra("PhotoList", (ArrayList<String>) bigImageList);
                        intent.putExtra("Position", index);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.right_in, 0);
                    }
                });
                holder.mHuibaoLlPicList.addView(itemView);
            }
        } else {
            holder.mZhongchouHuibaoHsvPic.setVisibility(View.GONE);
            holder.mHuibaoLlPicList.setVisibility(View.GONE);
        }
        holder.mZhongchouHuibaoTxtWusiPriceConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = holder.mZhongchouHuibaoEtWusiPrice.getText().toString().trim();
                // The amount must be non-empty, not "0" and parse to a positive float. Text that
                // Float.parseFloat cannot read counts as invalid.
                float value;
                try {
                    value = Float.parseFloat(price);
                } catch (NumberFormatException e) {
                    value = 0;
                }
                // "", "0", "-5" and "abc" all show the invalid-amount toast; "0.5" passes, and
                // "0.0" fails on the value check.
                if (TextUtils.isEmpty(price) || price.equals("0") || value <= 0) {
                    UIHelper.showToast(mContext, "请输入正确的金额");
                    return;
                }
                // Login state comes from the LoginEntity cached in preferences; a missing entity
                // or a false status counts as logged out.
                LoginEntity loginEntity = (LoginEntity) SharedPreferencesUtils.getObject(mActivity, "LoginEntity", LoginEntity.class);
                if (loginEntity != null && loginEntity.isStatus()) {
                    List<ShoppingCartBean> cartList = new ArrayList<>();
                    // One cart entry carries the id, quantity "1", 0, the order type and the typed
                    // price string exactly as entered. The list goes as JSON under "Param", and
                    // request code 2 is delivered to the host Activity's onActivityResult.
                    ShoppingCartBean shoppingCartBean = new ShoppingCartBean(huibaoBean.getHuibao_id(), "1", 0, huibaoBean.getOrder_type(), price);
                    cartList.add(shoppingCartBean);
                    Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                    intent.putExtra("IsBook", false);
                    intent.putExtra("Source", "");
                    intent.putExtra("Param", new Gson().toJson(cartList));
                    intent.putExtra("Type", huibaoBean.getOrder_type());
                    mActivity.startActivityForResult(intent, 2);
                } else {
                    UIHelper.showToast(mContext, "您还未登录");
                    // Handler() binds to the current thread's looper, which is the UI thread
                    // inside a click. The login screen opens 500 ms after the toast, with request
                    // code 1001.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.startActivityForResult(new Intent(mActivity, LoginNewActivity.class), 1001);
                        }
                    }, 500);
                }
            }
        });
        //跳转到展销会
        if (!TextUtils.isEmpty(huibaoBean.getJump_title())) {
            holder.mGotoFair.setVisibility(View.VISIBLE);
            holder.mGotoFair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // jumpData is dereferenced without a check, so it must be present whenever the
                    // jump title is non-empty. Its type selects the destination, and url and id
                    // travel as key/value pairs.
                    ZhongChouDetailEnity.DataBean.HuibaoBean.JumpDataBean jumpData = huibaoBean.getJumpData();
                    String url = jumpData.getUrl();
                    String id = jumpData.getId();
                    String type = jumpData.getType();
                    String[][] params = new String[][]{{"Url", url}, {"Id", id}};
                    CommonToNextActivityUtil.gotoNextActivity(mActivity, type, params);
                }
            });
        } else {
            holder.mGotoFair.setVisibility(View.GONE);
        }
        // Runs synchronously before any layout pass, so it sees only the arrow visibility set
        // earlier in this call. When remarks exist, the layout listener sets mBotView again after
        // measuring.
        if (holder.mZhongchouHuibaoRlExtend.getVisibility() == View.VISIBLE) {
            holder.mBotView.setVisibility(View.GONE);
        } else {
            holder.mBotView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Jsoup parses the HTML into a full document, adding html, head and body wrappers when they
     * are missing. Every img element gets width "100%" and height "auto", replacing any values it
     * had. Content with no images comes back only re-serialized.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");

        }
        return doc.toString();
    }

    /**
     * One instance per row, kept alive by the listener closures that capture it. isExtend holds
     * that row's remark expansion state.
     */
    class ViewHolder {
        private TextView mZhongchouHuibaoTxtType;//回报类型
        private TextView mZhongchouHuibaoTxtLimit;//回报限额
        private TextView mZhongchouHuibaoTxtZhichi;//回报支持按钮
        private TextView mZhongchouHuibaoTxtStr;//回报最大支持份数
        private LinearLayout mZhongchouHuibaoLlReduceOrPlus;//回报加减按钮的大布局
        private TextView mZhongchouHuibaoTxtReduce;//回报减按钮
        private TextView mZhongchouHuibaoTxtNum;//回报份数
        private TextView mZhongchouHuibaoTxtPlus;//回报加按钮

        /**
         * Free-amount input; the confirm listener reads it and trims it before validating.
         */
        private EditText mZhongchouHuibaoEtWusiPrice;
        private TextView mZhongchouHuibaoTxtWusiPriceConfirm;
        private LinearLayout mZhongchouHuibaoLlWusiConfirm;
        private LinearLayout mHuibaoLlPicList;
        private HorizontalScrollView mZhongchouHuibaoHsvPic;
        private CustomWebView mZhongchouHuibaoWebContent;//回报内容webview
        private TextView mZhongchouHuibaoTxtTime;//回报时间
        private TextView mZhongChouHuiBaoTxtContentTitle;//回报内容标题
        private TextView mZhongchouHuibaoTxtDistributionPrice;//回报配送价格
        private TextView mZhongchouHuibaoTxtRemind;//回报说明
        private ImageView mZhongchouHuibaoIvExtend;//回报说明展开箭头
        private RelativeLayout mZhongchouHuibaoRlExtend;//回报说明展开箭头的大布局
        private LinearLayout mZhongchouHuibaoLlTime;//时间大布局
        private LinearLayout mZhongchouHuibaoLlDistributionPrice;//配送价格大布局
        private LinearLayout mZhongchouHuibaoLlRemind;//回报说明大布局
        private LinearLayout mZhongchouHuibaoLlLayout;//回报大布局
        private LinearLayout mGotoFair;//跳转到展销会连接
        /**
         * Bottom spacer, shown only while the remark expand-arrow row is hidden.
         */
        private View mBotView;
        private boolean isExtend;
    }

}
