/*
 * Single-method callback with no arguments and no result.
 */
package com.android.chayu.ui.listener;

public interface OnNegativeButtonClickListener {
    void onNegativeButtonClick();
}
