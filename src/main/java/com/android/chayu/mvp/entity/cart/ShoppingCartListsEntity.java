package com.android.chayu.mvp.entity.cart;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Answer of GET cart/lists.
 */
public class ShoppingCartListsEntity extends BaseEntity {
}
