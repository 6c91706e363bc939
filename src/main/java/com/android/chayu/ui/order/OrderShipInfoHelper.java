/*
 * Shows a full-screen popup with shipping information that closes from a close icon, a dismiss
 * area, or a touch outside. initPopupWindow() inflates the layout and builds the PopupWindow.
 * showPopupWindow() then toggles it at the bottom of the given view's window, so initPopupWindow()
 * must run first.
 */
package com.android.chayu.ui.order;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.chayu.R;

public class OrderShipInfoHelper {
    private PopupWindow mPopupWindow;
    private Context mContext;

    public OrderShipInfoHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Both click listeners close the same mPopupWindow field, so they act on whichever window this
     * method last created.
     */
    public void initPopupWindow() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.order_ship_info, null);
        // 窗口的宽度
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 窗口高度
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The true flag makes the window focusable, which setFocusable repeats below.
        mPopupWindow = new PopupWindow(mView, width, height, true);
        ImageView iv_close = (ImageView) mView.findViewById(R.id.order_ship_info_iv_close);
        View v_dismiss = (View) mView.findViewById(R.id.order_ship_info_v_dismiss);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        v_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // A background, together with setOutsideTouchable below, lets a touch outside the content
        // dismiss the window.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);//设置自身以外可点击
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);//设置消失和进入动画style
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 显示或关闭popupWindow
     */
    public void showPopupWindow(View view) {
        // Acts as a toggle: a call while the window is showing closes it instead of opening
        // another.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

}
