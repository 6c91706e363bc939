/*
 * Single-method callback that receives the integer index of the item a scroll settles on.
 */
package com.android.common.picker.listener;

/**
 * 监听滚动选中
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
