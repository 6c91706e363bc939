/*
 * A two-column menu panel: the left ListView lists RegionInfo groups, and clicking one replaces
 * the right ListView's adapter with that group's regions. refreshData supplies the groups and can
 * open a group at once; mLeftSelected then tracks the group whose regions are on the right. A
 * click in the right column renames the tab through onSelected, which also closes the popup, and
 * then passes the group and the region to the optional listener.
 */
package com.android.common.ui.selectmenu.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.common.ui.selectmenu.SelectMenuView;
import com.android.common.ui.selectmenu.bean.Region;
import com.android.common.ui.selectmenu.bean.RegionInfo;

import java.util.List;

/**
 * 二级菜单：左列分组，右列所选分组的子项
 */
public class MultiLevelHolder extends SelectMenuView.LevelHolder {
    private final LinearLayout mLayout;
    private final ListView mLeftListView;
    private final ListView mRightListView;
    private List<RegionInfo> mList;
    /**
     * The group whose regions the right column currently lists; it is passed together with the
     * clicked region to the listener.
     */
    private RegionInfo mLeftSelected;
    private OnRightListViewItemSelectedListener mListener;

    public MultiLevelHolder(Context context, SelectMenuView selectMenuView) {
        super(context, selectMenuView);
        mLayout = new LinearLayout(context);
        mLeftListView = new ListView(context);
        mRightListView = new ListView(context);
        // Both columns get zero width and weight 1, so they split the panel's width in half.
        mLayout.addView(mLeftListView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mLayout.addView(mRightListView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showRight(position);
            }
        });
        mRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Region region = (Region) parent.getItemAtPosition(position);
                // Renames the tab and dismisses the popup before the listener is told.
                onSelected(region.getRegionName());
                if (mListener != null) {
                    mListener.OnRightListViewItemSelected(mLeftSelected, region);
                }
            }
        });
    }

    /**
     * @param leftPosition  默认展开的分组
     * @param rightPosition 默认选中的子项，-1 为不选
     */
    public void refreshData(List<RegionInfo> list, int leftPosition, int rightPosition) {
        // Kept so that a left-column click position can be mapped back to its group in showRight.
        mList = list;
        mLeftListView.setAdapter(new ArrayAdapter<RegionInfo>(mContext, android.R.layout.simple_list_item_1, list));
        // An out-of-range left position such as -1 only replaces the left list and leaves the
        // right column with whatever it held before.
        if (leftPosition >= 0 && leftPosition < list.size()) {
            showRight(leftPosition);
            if (rightPosition >= 0) {
                // setSelection only scrolls to the row and does not fire the item click listener,
                // so neither the tab text nor the listener is touched.
                mRightListView.setSelection(rightPosition);
            }
        }
    }

    private void showRight(int leftPosition) {
        mLeftSelected = mList.get(leftPosition);
        // A new adapter on each group click; the group's regions list is used as given, without a
        // copy.
        mRightListView.setAdapter(new ArrayAdapter<Region>(mContext, android.R.layout.simple_list_item_1, mLeftSelected.getRegions()));
    }

    public void setOnRightListViewItemSelectedListener(OnRightListViewItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected View getContentView() {
        return mLayout;
    }

    public interface OnRightListViewItemSelectedListener {
        void OnRightListViewItemSelected(RegionInfo rightRegionInfo, Region right);
    }
}
