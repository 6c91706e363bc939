package com.android.common.picker.adapter;

/**
 * Supplies the items a wheel shows by position. indexOf maps an item back to its position.
 */
public interface WheelAdapter<T> {

    /**
     * @return the items count
     */
    int getItemsCount();

    /**
     * @param index
     *
     * @return the item by the index
     */
    T getItem(int index);

    /**
     *
     *@param item
     *
     * @return the item index
     */
    int indexOf(T item);
}
