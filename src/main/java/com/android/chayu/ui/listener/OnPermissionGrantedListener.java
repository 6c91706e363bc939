/*
 * No-argument callback interface; implementers supply the onPermissionGranted reaction.
 */
package com.android.chayu.ui.listener;

public interface OnPermissionGrantedListener {
    void onPermissionGranted();
}
