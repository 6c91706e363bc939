/*
 * A first-level menu group: ids, a display name and the child Regions shown once the group is
 * picked. toString returns the group name for ArrayAdapter rows, and the regions list is stored
 * and returned as given.
 */
package com.android.common.ui.selectmenu.bean;

import java.util.List;

/**
 * 二级菜单的分组：组名与子项
 */
public class RegionInfo {
    private int mId;
    private String mGroupId;
    private String mGroupName;
    private List<Region> mRegions;

    public RegionInfo(int id, String groupId, String groupName, List<Region> regions) {
        mId = id;
        mGroupId = groupId;
        mGroupName = groupName;
        mRegions = regions;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public List<Region> getRegions() {
        return mRegions;
    }

    @Override
    public String toString() {
        return mGroupName;
    }
}
