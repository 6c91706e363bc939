/*
 * Callback interface taking a single int position argument.
 */
package com.android.chayu.ui.listener;

public interface OnCloseViewListener {
    void OnCloseView(int position);
}
