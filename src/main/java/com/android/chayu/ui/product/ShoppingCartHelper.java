/*
 * Builds and shows a bottom popup that lets the user settle a shopping cart, splitting its lines
 * into gift lines (is_lipin equal to 1) and other lines. initPopupWindow inflates the layout,
 * counts the quantity of each kind, and fills the radio labels from the text list given earlier
 * through setLipinText. It also wires click handlers that each start OrderDetailActivity with the
 * chosen lines serialized to JSON by Gson, then dismiss the popup. showPopupWindow only toggles
 * the popup built there, so initPopupWindow must run first.
 */
package com.android.chayu.ui.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.cart.ShoppingCartBean;
import com.android.chayu.mvp.entity.cart.ShoppingCartEntity;
import com.android.chayu.ui.order.OrderDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartHelper {

    /**
     * Created by initPopupWindow and replaced on each call. It is null until then, so calling
     * showPopupWindow earlier throws.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    /**
     * Label text for the two gift radio buttons: entry 0 for the has-gift option, entry 1 for the
     * no-gift option. It is read only while initPopupWindow runs, so it has to be set before that
     * call.
     */
    private List<ShoppingCartEntity.DataBean.LipinTextBean> mLipinText;

    public void setLipinText(List<ShoppingCartEntity.DataBean.LipinTextBean> lipinText) {
        mLipinText = lipinText;
    }

    public ShoppingCartHelper(Context context) {
        mContext = context;

    }

    /**
     * The click handlers keep this list and read it at click time, so changes made to it after
     * this call show up in what is sent.
     */
    public void initPopupWindow(final List<ShoppingCartBean> mList) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_settlement, null);
        // Fills the parent in both directions and is created focusable.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        TextView tvGiftCount = (TextView) view.findViewById(R.id.shopping_cart_tv_gift_count);
        TextView tvGiftSettlement = (TextView) view.findViewById(R.id.shopping_cart_tv_gift_settlement);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.shopping_cart_rg_gift);
        RadioButton rbHas = (RadioButton) view.findViewById(R.id.shopping_cart_rb_has_gift);
        RadioButton rbNo = (RadioButton) view.findViewById(R.id.shopping_cart_rb_no_gift);
        TextView tvHasTip = (TextView) view.findViewById(R.id.shopping_cart_tv_has_gift);
        TextView tvNoTip = (TextView) view.findViewById(R.id.shopping_cart_tv_no_gift);

        TextView tvOtherCount = (TextView) view.findViewById(R.id.shopping_cart_tv_other_count);
        TextView tvOtherSettlement = (TextView) view.findViewById(R.id.shopping_cart_tv_other_settlement);
        TextView tvGiftTip = (TextView) view.findViewById(R.id.shopping_cart_tv_gift_tip);

        final LinearLayout llGift = (LinearLayout) view.findViewById(R.id.shopping_cart_ll_gift);
        LinearLayout llOhter = (LinearLayout) view.findViewById(R.id.shopping_cart_ll_other);

        LinearLayout llSettlement = (LinearLayout) view.findViewById(R.id.shopping_cart_ll_gift_settlement);
        TextView tvSettlement = (TextView) view.findViewById(R.id.shopping_cart_tv_settlement);
        // Counts gift lines, not quantities, because it is compared to the line count below.
        int totalCountGiftShopping = 0;
        for (ShoppingCartBean cartBean : mList) {
            if (cartBean.getIs_lipin() == 1) totalCountGiftShopping++;
        }
        // When every line is a gift, the tip, the gift section and the other section are hidden
        // and only the single settlement section shows. An empty list also lands here, since 0
        // equals a size of 0.
        if (totalCountGiftShopping == mList.size()) {
            tvGiftTip.setVisibility(View.GONE);
            llGift.setVisibility(View.GONE);
            llOhter.setVisibility(View.GONE);
            llSettlement.setVisibility(View.VISIBLE);
        }
        // Labels change only if there is at least one gift line and text was supplied. With
        // exactly one entry, only the has-gift button and its tip change, and the no-gift ones
        // keep their layout text.
        if (totalCountGiftShopping > 0 && mLipinText != null && mLipinText.size() > 0) {
            rbHas.setText(mLipinText.get(0).getTitle());
            tvHasTip.setText(mLipinText.get(0).getDesc());
            if (mLipinText.size() > 1) {
                rbNo.setText(mLipinText.get(1).getTitle());
                tvNoTip.setText(mLipinText.get(1).getDesc());
            }
        }
        // These sum quantities, not lines. Gift lines with num "2" and "3" give giftCount 5.
        int giftCount = 0;
        int otherCount = 0;
        // num is a string, so a value that is not a plain integer makes parseInt throw
        // NumberFormatException. initPopupWindow then stops before any handler is wired.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getIs_lipin() == 1) {
                giftCount += Integer.parseInt(mList.get(i).getNum());
            } else {
                otherCount += Integer.parseInt(mList.get(i).getNum());
            }
        }
        // Shows the summed gift quantity, for example 5 for the lines in the comment above.
        tvGiftCount.setText("礼品" + " (" + giftCount + "件)");
        tvGiftSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // Choosing the no-gift option sends only the gift lines with Type 13. Otherwise,
                // including when no radio is checked (id -1), the whole list goes with Type 0 and
                // HasAddress true, so non-gift lines are settled too.
                if (radioGroup.getCheckedRadioButtonId() == R.id.shopping_cart_rb_no_gift) {
                    List<ShoppingCartBean> lipinList = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getIs_lipin() == 1) {
                            lipinList.add(mList.get(i));
                        }
                    }
                    intent.putExtra("Type", "13");
                    intent.putExtra("Param", new Gson().toJson(lipinList));
                } else {
                    intent.putExtra("HasAddress", true);
                    intent.putExtra("Type", "0");
                    intent.putExtra("Param", new Gson().toJson(mList));
                }
                // Source is 1 whichever branch ran, and the popup is dismissed only after the
                // activity start is requested.
                intent.putExtra("Source", "1");
                mContext.startActivity(intent);
                mPopupWindow.dismiss();
            }
        });
        tvOtherCount.setText("其他" + " (" + otherCount + "件)");
        tvOtherSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                List<ShoppingCartBean> others = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    // Any is_lipin value other than 1 counts as a non-gift line, matching the
                    // otherCount sum. No HasAddress extra is put here, unlike the default branch
                    // of the gift handler.
                    if (mList.get(i).getIs_lipin() != 1) {
                        others.add(mList.get(i));
                    }
                }
                intent.putExtra("Param", new Gson().toJson(others));
                intent.putExtra("Type", "0");
                intent.putExtra("Source", "1");
                mContext.startActivity(intent);
                mPopupWindow.dismiss();
            }
        });

        // Makes the same choice as the gift settlement handler and serves the single settlement
        // section shown when all lines are gifts. In that case both branches send the same lines,
        // differing only in Type and HasAddress.
        tvSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                if (radioGroup.getCheckedRadioButtonId() == R.id.shopping_cart_rb_no_gift) {
                    List<ShoppingCartBean> lipinList = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getIs_lipin() == 1) {
                            lipinList.add(mList.get(i));
                        }
                    }
                    intent.putExtra("Type", "13");
                    intent.putExtra("Param", new Gson().toJson(lipinList));
                } else {
                    intent.putExtra("Type", "0");
                    intent.putExtra("HasAddress", true);
                    intent.putExtra("Param", new Gson().toJson(mList));
                }
                intent.putExtra("Source", "1");
                mContext.startActivity(intent);
                mPopupWindow.dismiss();
            }
        });

        // The close icon and the dismiss view both just close the popup without starting anything.
        ImageView ivClose = (ImageView) view.findViewById(R.id.shopping_cart_iv_close);
        View mVDismiss = view.findViewById(R.id.shopping_cart_v_dismiss);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mVDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // A background is set so that, with outside touch enabled, touches outside the popup
        // content dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Toggles the popup: a call while it is showing dismisses it instead of showing it again.
     * Otherwise it is shown at the bottom of the window holding rootView, with no offset.
     */
    public void showPopupWindow(View rootView) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }
}
