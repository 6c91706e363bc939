/*
 * Plain holder for a region's id, parent id and name; the picker and toString both show the name.
 */
package com.android.common.picker;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 地区（省/市/县），来自本地地区库 tea_area
 */
public class RegionInfo implements IPickerViewData {
    private int mId;
    private int mParent;
    private String mName;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setParent(int parent) {
        mParent = parent;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String getPickerViewText() {
        // Used as the picker row text; null when no name was set.
        return mName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
