/*
 * Lists the orders the user can choose from when filing a complaint. Each row shows the order
 * number, a check icon and a nested CustomListView of the order's goods. The row whose position
 * equals mIndex shows the checked icon. Tapping an order's number block returns its position and
 * order number to the calling activity as RESULT_OK and closes the activity. Tapping a goods row
 * opens that product's detail screen. The context must be a UserComplaintOrderListActivity.
 */
package com.android.chayu.ui.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.user.UserComplaintOrderListEntity;
import com.android.chayu.ui.product.ProductDetailActivity;
import com.android.chayu.ui.user.complain.UserComplaintApplyForListActivity;
import com.android.chayu.ui.user.complain.UserComplaintOrderListActivity;
import com.android.chayu.views.CustomListView;

import java.util.List;

public class UserComplaintOrderListAdapter extends BaseAdapter {


    /**
     * This is the caller's list, stored by reference. getCount and getView read it directly, so
     * changes to it show up on the next redraw.
     */
    private List<UserComplaintOrderListEntity.DataBean.ListBean> mListBeanList;

    private Context mContext;


    /**
     * The constructor casts the context, so any other activity type throws ClassCastException. The
     * activity is used to set the result and to finish.
     */
    private UserComplaintOrderListActivity mActivity;

    /**
     * This is the position of the preselected order. A value outside 0 to count minus 1 leaves
     * every row unchecked.
     */
    private int mIndex;

    /**
     * The list arrives as a raw List, so its element type is not checked until getView reads the
     * items as ListBean.
     */
    public UserComplaintOrderListAdapter(Context context, List list, int index) {
        this.mIndex = index;
        this.mListBeanList = list;
        this.mContext = context;
        mActivity = (UserComplaintOrderListActivity) context;
    }

    @Override
    public int getCount() {
        return mListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not a stable key if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        UserComplaintOrderListHolder viewHolder;
        // Views are looked up only when a row is first inflated. Recycled rows get their holder
        // back from the view's tag.
        if (convertView == null) {
            viewHolder = new UserComplaintOrderListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_complaint_order_list_item, null);
            //订单编号
            viewHolder.mComplaintApplyForTvOrderNum = (TextView) convertView.findViewById(R.id.complaint_apply_for_tv_order_num);
            //商品列表
            viewHolder.mComplaintApplyForClvGoods = (CustomListView) convertView.findViewById(R.id.complaint_apply_for_clv_goods);

            viewHolder.mLlOrderNum = (LinearLayout) convertView.findViewById(R.id.ll_order_num);

            viewHolder.mTvOrderNumTitle = (TextView) convertView.findViewById(R.id.tv_order_num_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserComplaintOrderListHolder) convertView.getTag();
        }

        // Both branches set the icon, so a recycled row never keeps an earlier check mark. For
        // example, with mIndex 2 only row 2 shows the checked icon.
        if (mIndex == position) {
            viewHolder.mTvOrderNumTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
        } else {
            viewHolder.mTvOrderNumTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_no, 0, 0, 0);
        }


        //设置订单编号
        viewHolder.mComplaintApplyForTvOrderNum.setText(mListBeanList.get(position).getOrder_sn());
//      订单里面商品
        List<UserComplaintOrderListEntity.DataBean.ListBean.GoodsListBean> goodsListBeanList = mListBeanList.get(position).getGoodsList();

        // A new goods adapter is built on every getView. It is attached only when the order has
        // goods, because its getCount calls size() on the list. Otherwise a null adapter clears
        // any goods left from a recycled row.
        UserComplaintOrderSubListAdapter subAdapter = new UserComplaintOrderSubListAdapter(mContext, goodsListBeanList);
        if (goodsListBeanList != null && goodsListBeanList.size() > 0) {
            viewHolder.mComplaintApplyForClvGoods.setAdapter(subAdapter);
        } else {
            viewHolder.mComplaintApplyForClvGoods.setAdapter(null);
        }


        // A final copy of the holder, so the listener can reach this row's title view.
        final UserComplaintOrderListHolder holder = viewHolder;
        viewHolder.mLlOrderNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is updated only on screen, and mIndex stays unchanged because the
                // activity finishes right after.
                holder.mTvOrderNumTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gouxuan_yes, 0, 0, 0);
                Intent intent = new Intent(mActivity, UserComplaintApplyForListActivity.class);
                // The position and order number are returned under "Index" and "OrderNum" for the
                // activity that started this one.
                intent.putExtra("Index", position);
                intent.putExtra("OrderNum", mListBeanList.get(position).getOrder_sn());
                // The result is set before finish() so that it is delivered to the caller.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                // Closes with a slide-out to the right and no enter animation.
                mActivity.overridePendingTransition(0, R.anim.right_out);
            }
        });


        viewHolder.mComplaintApplyForClvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The goods item comes from the nested list's adapter through getItemAtPosition,
                // so i indexes this order's goods, not the outer orders.
                UserComplaintOrderListEntity.DataBean.ListBean.GoodsListBean goodsListBean = (UserComplaintOrderListEntity.DataBean.ListBean.GoodsListBean) parent.getItemAtPosition(i);
                String goods_id = goodsListBean.getGoods_id();
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                // The goods_id string is passed under "Id" to the product detail screen.
                intent.putExtra("Id", goods_id);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.right_in, 0);
            }
        });


        return convertView;
    }

    /**
     * 投诉订单Holder
     */
    class UserComplaintOrderListHolder {
        /**
         * 订单编号
         */
        TextView mComplaintApplyForTvOrderNum;

        CustomListView mComplaintApplyForClvGoods;


        /**
         * Shows the checked or unchecked icon as its left compound drawable.
         */
        private TextView mTvOrderNumTitle;

        /**
         * The order-number row; tapping it picks the order.
         */
        private LinearLayout mLlOrderNum;


    }


}
