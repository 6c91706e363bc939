/*
 * Keeps one lazily created shared instance carrying four independent public callback fields, for
 * refreshing the cart list, changing item counts and handing over views; each stays null until a
 * caller assigns it.
 */
package com.android.chayu.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.chayu.mvp.entity.cart.ShoppingCartEntity;

import java.util.List;

public class ShoppingCartListener {

    private static ShoppingCartListener mShoppingCartListener;
    public OnShoppingCartListener mOnShoppingCartListener;
    public OnAddShoppingCartCountListener mOnAddShoppingCartCountListener;
    public OnSetShoppingCartViewListener mOnSetShoppingCartViewListener;
    public OnAddShoppingCartViewListener mOnAddShoppingCartViewListener;

    public static ShoppingCartListener getInstance() {
        if (mShoppingCartListener == null) {
            mShoppingCartListener = new ShoppingCartListener();
        }
        return mShoppingCartListener;
    }

    public interface OnShoppingCartListener {
        void refersh(List<ShoppingCartEntity.DataBean.ListBean> listBeans);
    }

    /**
     * addCart is overloaded, one form taking a price and text and the other a View, so
     * implementers must supply both along with reduceCart.
     */
    public interface OnAddShoppingCartCountListener {
        void addCart(int id, float price, String text);

        void reduceCart(int id, float price, View view);

        void addCart(int id, View view);
    }

    /**
     * Despite its name, getView passes views to the implementer and returns nothing.
     */
    public interface OnSetShoppingCartViewListener {
        void getView(ImageView imageView, RelativeLayout relativeLayout);
    }

    public interface OnAddShoppingCartViewListener {
        void getView(View view);
    }

}
