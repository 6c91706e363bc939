/*
 * Shows a user page as a list of sections, each a grid of entries. setList supplies a list of
 * groups, and getView inflates or reuses a user_list_item row. It then fills the row's
 * CustomGridView with a UserSubListAdapter over that group and sets the section header by row
 * position. Taps on a grid cell or on the all-orders link open the next screen through
 * CommonToNextActivityUtil.gotoNextActivity, passing a type code and key/value pairs.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserEntity;
import com.android.chayu.utils.CommonToNextActivityUtil;
import com.android.common.ui.CustomGridView;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The outer index is the row position; each inner list holds the grid cells of that row's
     * section.
     */
    private List<List<UserEntity.DataBean.ListBean>> mListBeanList;

    public UserListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The raw List is stored unchecked, so every element must be a List of ListBean or getView
     * fails with ClassCastException when it reads the group.
     */
    public void setList(List list) {
        mListBeanList = list;
    }

    @Override
    public int getCount() {
        // An unset list reports 0 rows.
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
        // Rows are recycled: a new row's views are found once and stored in a holder via setTag,
        // and a reused convertView gives its holder back through getTag.
        if (convertView == null) {
            holder = new UserListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_list_item, null);
            holder.mUserListItemLookAllorder = (TextView) convertView.findViewById(R.id.user_list_item_look_allorder);
            holder.mUserListItemMgv = (CustomGridView) convertView.findViewById(R.id.user_list_item_mgv);
            holder.mUserListItemLlTitle = (LinearLayout) convertView.findViewById(R.id.user_list_item_ll_title);
            holder.mUserListItemTvTitle = (TextView) convertView.findViewById(R.id.user_list_item_tv_title);
            holder.mUserItemRlSubtitle = (RelativeLayout) convertView.findViewById(R.id.user_item_rl_subtitle);
            holder.mUserListItemTvSubtitle = (TextView) convertView.findViewById(R.id.user_list_item_tv_subtitle);
            convertView.setTag(holder);
        } else {
            holder = (UserListHolder) convertView.getTag();
        }

        // The group is final so that the grid click handler below indexes into the same list that
        // built the grid's adapter.
        final List<UserEntity.DataBean.ListBean> listBeanList = mListBeanList.get(position);
        // A null or empty group clears the grid's adapter.
        if (listBeanList != null && listBeanList.size() > 0) {
            UserSubListAdapter adapter = new UserSubListAdapter(mContext, listBeanList);
            holder.mUserListItemMgv.setAdapter(adapter);
        } else {
            holder.mUserListItemMgv.setAdapter(null);
        }

        // Headers are chosen by position: row 0 has none, and rows 1, 2 and 4 show only a title.
        // Row 3 also shows the subtitle bar, so it shows "市集" above "我的订单" and "查看所有订单".
        if (position == 0) {
            holder.mUserListItemLlTitle.setVisibility(View.GONE);
        }

        if (position == 1) {
            holder.mUserListItemLlTitle.setVisibility(View.VISIBLE);
            holder.mUserItemRlSubtitle.setVisibility(View.GONE);
            holder.mUserListItemTvTitle.setText("活动");
        }

        if (position == 2) {
            holder.mUserListItemLlTitle.setVisibility(View.VISIBLE);
            holder.mUserListItemTvTitle.setText("茶评");
            holder.mUserItemRlSubtitle.setVisibility(View.GONE);
        }

        if (position == 3) {
            holder.mUserListItemLlTitle.setVisibility(View.VISIBLE);
            holder.mUserListItemTvTitle.setText("市集");
            holder.mUserItemRlSubtitle.setVisibility(View.VISIBLE);
            holder.mUserListItemTvSubtitle.setText("我的订单");
            holder.mUserListItemLookAllorder.setText("查看所有订单");
        }

        if (position == 4) {
            holder.mUserListItemLlTitle.setVisibility(View.VISIBLE);
            holder.mUserListItemTvTitle.setText("圈子");
            holder.mUserItemRlSubtitle.setVisibility(View.GONE);
        }

        // The link's handler passes the fixed type "1022" with Status "0".
        holder.mUserListItemLookAllorder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[][] idJson = {{"Status", "0"}};
                CommonToNextActivityUtil.gotoNextActivity(mContext, "1022", idJson);
            }
        });

        holder.mUserListItemMgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Here position is the tapped grid cell, which shadows the row position. A cell
            // without jump data does nothing; otherwise its type selects the destination, and Url,
            // Status and Title go along as pairs.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserEntity.DataBean.ListBean.JumpDataBeanXX jumpDataBean = listBeanList.get(position).getJumpData();
                if (jumpDataBean != null) {
                    String type = jumpDataBean.getType();
                    String status = jumpDataBean.getStatus();
                    String title = jumpDataBean.getTitle();
                    String url = jumpDataBean.getUrl();
                    String[][] idJson = {{"Url", url}, {"Status", status}, {"Title", title}};
                    CommonToNextActivityUtil.gotoNextActivity(mContext, type, idJson);
                }
            }
        });

        return convertView;
    }

    class UserListHolder {
        LinearLayout mUserListItemLlTitle;
        TextView mUserListItemTvTitle;
        TextView mUserListItemLookAllorder;
        CustomGridView mUserListItemMgv;
        RelativeLayout mUserItemRlSubtitle;
        TextView mUserListItemTvSubtitle;
    }
}
