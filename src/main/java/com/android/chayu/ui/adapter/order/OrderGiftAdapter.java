/*
 * Lists the gifts attached to an order, one row per GiftListBean, with the gift name and its
 * quantity shown as "x" plus the count. getView reuses convertView through the OrderGiftHolder
 * stored in its tag, so only a new row pays for inflation and view lookups.
 */
package com.android.chayu.ui.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.order.OrderInfoDetailEntity;

import java.util.List;

public class OrderGiftAdapter extends BaseAdapter{
    /**
     * The list passed to the constructor is stored as it is. getCount and getView read it by size
     * and index on each call.
     */
    private List<OrderInfoDetailEntity.DataBean.GiftListBean> mGiftListBeanList;
    private Context mContext;

    public OrderGiftAdapter(Context context, List list) {
        this.mGiftListBeanList=list;
        this.mContext=context;
    }

    @Override
    public int getCount() {
        return mGiftListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGiftListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderGiftHolder holder=null;
        if(convertView==null){
            holder=new OrderGiftHolder();
            // The row is inflated with a null root, so the layout parameters on its root element
            // are not resolved against the parent.
            convertView=LayoutInflater.from(mContext).inflate(R.layout.order_detail_gift_item,null);
            holder.mOrderIntfoDetailGiftTitle= (TextView) convertView.findViewById(R.id.order_info_detail_gift_title);
            holder.mOrderInfoDetailGiftCount= (TextView) convertView.findViewById(R.id.order_info_detail_gift_count);
            convertView.setTag(holder);
        }else{
            holder= (OrderGiftHolder) convertView.getTag();
        }
        holder.mOrderIntfoDetailGiftTitle.setText(mGiftListBeanList.get(position).getName());
        // A quantity of "2" shows as "x2". The value is joined as a string, so whatever getNum
        // returns is shown after the "x".
        holder.mOrderInfoDetailGiftCount.setText("x"+mGiftListBeanList.get(position).getNum());
        return convertView;
    }

    class OrderGiftHolder{
        TextView mOrderIntfoDetailGiftTitle;
        TextView mOrderInfoDetailGiftCount;
    }
}
