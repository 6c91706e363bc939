/*
 * Receives a request's entity on success, or an error string.
 */
package com.android.chayu.mvp.view;

import com.android.chayu.mvp.entity.BaseEntity;

public interface BaseView<T extends BaseEntity> {

    void onSuccess(T t);

    void onError(String error);
}
