/*
 * Lists the sections of the user page from UserInfoEntity, one user_new_list_item row per
 * ListBean. Each row shows the section name as its title above a CustomGridView of that section's
 * modules, filled through UserNewSubListAdapter. Grid taps and the all-orders link hand a type
 * code and key/value pairs to CommonToNextActivityUtil.gotoNextActivity. setList replaces the list
 * reference kept by the adapter; until it is called the adapter reports no rows.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserInfoEntity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.common.ui.CustomGridView;

import java.util.List;

public class UserNewListAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserInfoEntity.DataBean.ListBean> mListBeanList;

    public UserNewListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<UserInfoEntity.DataBean.ListBean> list) {
        mListBeanList = list;
    }

    @Override
    public int getCount() {
        return mListBeanList != null ? mListBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListBeanList != null ? mListBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserListHolder holder;
        if (convertView == null) {
            holder = new UserListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_new_list_item, null);
            holder.mUserListItemLookAllorder = (TextView) convertView.findViewById(R.id.user_new_list_item_look_allorder);
            holder.mUserListItemMgv = (CustomGridView) convertView.findViewById(R.id.user_new_list_item_mgv);
            holder.mUserListItemLlTitle = (LinearLayout) convertView.findViewById(R.id.user_new_list_item_ll_title);
            holder.mUserListItemTvTitle = (TextView) convertView.findViewById(R.id.user_new_list_item_tv_title);
            convertView.setTag(holder);
        } else {
            holder = (UserListHolder) convertView.getTag();
        }

        // The row's ListBean gives both the grid modules and the title, read afresh on each call
        // because convertView may be a recycled row.
        UserInfoEntity.DataBean.ListBean listBean = mListBeanList.get(position);

        final List<UserInfoEntity.DataBean.ListBean.ModuleBeanX> moduleList = listBean.getModule();
        if (moduleList != null && moduleList.size() > 0) {
            // Five columns are used once there are more than 4 modules, else four. So 3 modules
            // give one partly filled row of 4, and 7 give a row of 5 and a row of 2.
            if (moduleList.size() > 4) {
                holder.mUserListItemMgv.setNumColumns(5);
            }else{
                holder.mUserListItemMgv.setNumColumns(4);
            }

            // A null or empty module list sets no columns and clears any previous adapter.
            UserNewSubListAdapter adapter = new UserNewSubListAdapter(mContext, moduleList);
            holder.mUserListItemMgv.setAdapter(adapter);
        } else {
            holder.mUserListItemMgv.setAdapter(null);
        }

        String name = listBean.getName();
        // Only the section named exactly "我的订单" shows the all-orders link. Every other name hides
        // it, which also clears it on a recycled row.
        if (name.equals("我的订单")) {
            holder.mUserListItemLookAllorder.setVisibility(View.VISIBLE);
        } else {
            holder.mUserListItemLookAllorder.setVisibility(View.GONE);
        }

        holder.mUserListItemTvTitle.setText(name);

        // The link passes the fixed type "1022" with Status "0", the same pair UserListAdapter
        // uses.
        holder.mUserListItemLookAllorder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[][] idJson = {{"Status", "0"}};
                CommonToNextActivityUtil.gotoNextActivity(mContext, "1022", idJson);
            }
        });

        holder.mUserListItemMgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped cell in moduleList, not the row, and a module
                // without jump data ignores the tap. Otherwise its type chooses the destination,
                // and Id, Url, Status (from getStatusX) and Title go along as pairs.
                UserInfoEntity.DataBean.ListBean.ModuleBeanX.JumpDataBeanXXX jumpDataBean = moduleList.get(position).getJumpData();
                if (jumpDataBean != null) {
                    String type = jumpDataBean.getType();
                    String statusX = jumpDataBean.getStatusX();
                    String title = jumpDataBean.getTitle();
                    String url = jumpDataBean.getUrl();
                    String jumpId = jumpDataBean.getId();
                    String[][] idJson = {{"Id", jumpId}, {"Url", url}, {"Status",statusX}, {"Title", title}};
                    CommonToNextActivityUtil.gotoNextActivity(mContext, type, idJson);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views so that a recycled convertView skips findViewById.
     */
    private class UserListHolder {
        LinearLayout mUserListItemLlTitle;
        TextView mUserListItemTvTitle;
        TextView mUserListItemLookAllorder;
        CustomGridView mUserListItemMgv;
    }
}
