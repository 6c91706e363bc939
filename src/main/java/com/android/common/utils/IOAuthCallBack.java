/*
 * Callbacks HttpRequest fires for a request: start, response body, or error message.
 */
package com.android.common.utils;

public abstract class IOAuthCallBack {
    public abstract void onSuccess(String result);

    public abstract void onFailue(String error);

    public abstract void onStart();
}
