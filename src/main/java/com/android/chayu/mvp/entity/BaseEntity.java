package com.android.chayu.mvp.entity;

import java.io.Serializable;

/**
 * Common part of every API answer: code (200 ok, 300 login expired, 302/400 handled by the
 * caller), status, msg, and showError when msg should be shown as a toast.
 */
public class BaseEntity implements Serializable {

    private int code;
    private boolean status;
    private String msg;
    private boolean showError;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isShowError() {
        return showError;
    }
}
