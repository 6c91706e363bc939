package com.android.chayu.mvp.view;

import com.android.chayu.mvp.entity.BaseEntity;

/**
 * Callback for request results. The error text may be a message or a full exception string.
 */
public interface BaseView {

    void onSuccess(BaseEntity t);

    void onError(String error);
}
