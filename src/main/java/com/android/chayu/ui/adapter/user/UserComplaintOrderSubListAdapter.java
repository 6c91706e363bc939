/*
 * Binds the goods of one complaint order into rows of a nested list, using the view-holder tag
 * pattern. Each row shows a thumbnail, a two-part title, the spec, the price and the quantity.
 * getCount calls size() on the stored list, so the list must be non-null.
 */
package com.android.chayu.ui.adapter.user;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserComplaintOrderListEntity;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 订单中商品列表适配器
 */

public class UserComplaintOrderSubListAdapter extends BaseAdapter {

    /**
     * This is the caller's goods list, stored by reference and raw-typed in the constructor.
     */
    private List<UserComplaintOrderListEntity.DataBean.ListBean.GoodsListBean> mGoodsListBeanList;

    private Context mContext;


    public UserComplaintOrderSubListAdapter(Context context, List list) {

        this.mContext = context;
        this.mGoodsListBeanList = list;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException on a null list. UserComplaintOrderListAdapter attaches this
        // adapter only when the list has items.
        return mGoodsListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserComplaintOrderSubListHolder viewHolder;
        // Views are looked up only on first inflation, and the holder travels in the view's tag
        // for reuse.
        if (convertView == null) {
            viewHolder = new UserComplaintOrderSubListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_order_list_sub_item, null);
            viewHolder.mUserOrderListSubItemImg = (ImageView) convertView.findViewById(R.id.user_order_list_sub_item_img);
            viewHolder.mUserOrderListSubItemTvTitle = (TextView) convertView.findViewById(R.id.user_order_list_sub_item_tv_title);
            viewHolder.mUserOrderListSubItemInfo = (TextView) convertView.findViewById(R.id.user_order_list_sub_item_info);
            viewHolder.mUserOrderListSubItemPrice = (TextView) convertView.findViewById(R.id.user_order_list_sub_item_price);
            viewHolder.mUserOrderListSubItemCount = (TextView) convertView.findViewById(R.id.user_order_list_sub_item_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserComplaintOrderSubListHolder) convertView.getTag();
        }

        // The same default round icon is passed for both fallback images.
        ImageLoaderUtil.loadNetWorkImage(mContext, mGoodsListBeanList.get(position).getThumb(), viewHolder.mUserOrderListSubItemImg,
                R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        // The name prefix is shown in bold black and the name right after it in grey. For example,
        // prefix "A" and name "B" render as a bold "A" followed by a grey "B".
        viewHolder.mUserOrderListSubItemTvTitle.setText(Html.fromHtml("<font color='#000'><b>" + mGoodsListBeanList.get(position).getName_prefix() + "</b></font>"
                + "<font color='#5F5F5F'>" + mGoodsListBeanList.get(position).getName() + "</font>"));
        viewHolder.mUserOrderListSubItemInfo.setText(mGoodsListBeanList.get(position).getSpec());
        // Price and quantity are shown as-is with a prefix: price "128" and num "2" show "￥128"
        // and "x2".
        viewHolder.mUserOrderListSubItemPrice.setText("￥" + mGoodsListBeanList.get(position).getPrice());
        viewHolder.mUserOrderListSubItemCount.setText("x" + mGoodsListBeanList.get(position).getNum());
        return convertView;
    }

    /**
     * 列表中商品Holder
     */
    class UserComplaintOrderSubListHolder {
        ImageView mUserOrderListSubItemImg;
        TextView mUserOrderListSubItemTvTitle;
        TextView mUserOrderListSubItemInfo;
        TextView mUserOrderListSubItemPrice;
        TextView mUserOrderListSubItemCount;

    }
}
