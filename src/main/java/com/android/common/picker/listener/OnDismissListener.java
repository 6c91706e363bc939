/*
 * Single-method callback that receives an untyped object when a dismissal is reported.
 */
package com.android.common.picker.listener;

/**
 * Dialog消失
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
