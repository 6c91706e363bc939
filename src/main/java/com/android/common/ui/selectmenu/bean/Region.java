/*
 * A second-level menu item with an id and a display name; toString returns the name, which
 * ArrayAdapter shows as the row text.
 */
package com.android.common.ui.selectmenu.bean;

/**
 * 二级菜单的子项
 */
public class Region {
    private int mId;
    private String mRegionName;

    public Region(int id, String regionName) {
        mId = id;
        mRegionName = regionName;
    }

    public String getRegionName() {
        return mRegionName;
    }

    @Override
    public String toString() {
        return mRegionName;
    }
}
