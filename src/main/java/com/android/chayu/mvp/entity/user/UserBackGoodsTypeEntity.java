package com.android.chayu.mvp.entity.user;

import java.io.Serializable;

/**
 * One refund type ("退款" or "退货") in the after-sale type picker.
 */
public class UserBackGoodsTypeEntity implements Serializable {

    private String name;

    public UserBackGoodsTypeEntity(String name) {
        this.name = name;
    }

    /**
     * The list screen shows this text and callers switch on it.
     */
    @Override
    public String toString() {
        return name;
    }
}
