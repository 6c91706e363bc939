/*
 * Binds shopping cart entries to list rows and lets the user toggle selection and change
 * quantities in place. getView inflates or reuses a row, draws its check state, tags, title, spec,
 * price, count and expired look, then attaches click handlers that change the row's ListBean
 * directly. Every change goes through the overridden notifyDataSetChanged, which hands the whole
 * list to the ShoppingCartListener singleton's callback before redrawing. mIsEditDeleted switches
 * between normal mode, where only purchasable items can be checked, and edit mode, where any item
 * can be toggled.
 */
package com.android.chayu.ui.adapter.product;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.cart.ShoppingCartEntity;
import com.android.chayu.ui.listener.ShoppingCartListener;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    /**
     * Shared by reference with setList and getList callers; the click handlers write into these
     * items, so getList returns the current check states and counts.
     */
    private List<ShoppingCartEntity.DataBean.ListBean> mList;
    private Context mContext;

    /**
     * Click handlers read this at click time, but the enabled state of an expired row's checkbox
     * is set only when getView runs.
     */
    private boolean mIsEditDeleted;

    public ShoppingCartAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * 设置是否编辑模式下点击
     *
     * @param isEditDeleted
     */
    public void setIsEditDeleted(boolean isEditDeleted) {
        // Nothing is redrawn here; call notifyDataSetChanged afterwards so expired rows enable or
        // disable their checkbox for the new mode.
        this.mIsEditDeleted = isEditDeleted;
    }

    public void setList(List<ShoppingCartEntity.DataBean.ListBean> list) {
        // Stores the reference without copying it or redrawing; a null list makes getCount return
        // 0.
        this.mList = list;
    }

    public List<ShoppingCartEntity.DataBean.ListBean> getList() {
        return mList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final ShoppingCartEntity.DataBean.ListBean listBean = mList.get(position);
        View view = convertView;
        // The holder is cached in the view's tag, so a recycled row skips the view lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_item, null);
            holder.mIvChecked = (ImageView) view.findViewById(R.id.shopping_cart_item_iv_checked);
            holder.mIvPicture = (ImageView) view.findViewById(R.id.shopping_cart_item_iv_picture);
            holder.mTxtType = (TextView) view.findViewById(R.id.shopping_cart_item_txt_type);
            holder.mLlTag = (LinearLayout) view.findViewById(R.id.shopping_cart_item_ll_tag);
            holder.mTxtInfo = (TextView) view.findViewById(R.id.shopping_cart_item_txt_info);
            holder.mTxtDesc = (TextView) view.findViewById(R.id.shopping_cart_item_txt_desc);
            holder.mTxtPrice = (TextView) view.findViewById(R.id.shopping_cart_item_txt_price);
            holder.mTxtSellOut = (TextView) view.findViewById(R.id.shopping_cart_item_txt_sell_out);
            holder.mTxtReduce = (TextView) view.findViewById(R.id.shopping_cart_txt_reduce);
            holder.mTxtNum = (TextView) view.findViewById(R.id.shopping_cart_txt_num);
            holder.mTxtPlus = (TextView) view.findViewById(R.id.shopping_cart_txt_plus);
            holder.mLlNumber = (LinearLayout) view.findViewById(R.id.shopping_cart_item_ll_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 是否勾选
        if (listBean.isCheck()) {
            holder.mIvChecked.setImageResource(R.mipmap.icon_gouxuan_yes);
        } else {
            holder.mIvChecked.setImageResource(R.mipmap.icon_gouxuan_no);
        }
        //图片
        ImageLoaderUtil.loadNetWorkImageList(mContext, listBean.getThumb(), holder.mIvPicture);

        //标签
        if (listBean.getIconArr() != null && listBean.getIconArr().size() > 0) {
            holder.mTxtType.setVisibility(View.GONE);
            holder.mLlTag.setVisibility(View.VISIBLE);
            holder.mLlTag.removeAllViews();
            for (String s : listBean.getIconArr()) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                TextView tagTxtType = (TextView) v.findViewById(R.id.product_item_txt_type);
                if (!TextUtils.isEmpty(s)) {
                    tagTxtType.setText(s);
                    holder.mLlTag.addView(v);
                }
            }
        } else {
            holder.mLlTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(listBean.getIcon())) {
                holder.mTxtType.setText(listBean.getIcon());
                holder.mTxtType.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtType.setVisibility(View.GONE);
            }
        }

        //标题
        String name_prefix = listBean.getName_prefix();
        String name = listBean.getName();
        if (!TextUtils.isEmpty(name_prefix)) {
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#000'>" + name_prefix + "</font><font color='#323232'>" + name + "</font>"));
        } else {
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#323232'>" + name + "</font>"));
        }
        //描述
        holder.mTxtDesc.setText(listBean.getSpec());
        //价格
        holder.mTxtPrice.setText("￥" + listBean.getPrice());
        //数量
        holder.mTxtNum.setText(listBean.getNum());
        //是否失效
        if (listBean.getIs_shixiao() == 0) {
            holder.mIvChecked.setEnabled(true);
            holder.mTxtSellOut.setVisibility(View.GONE);
            holder.mLlNumber.setVisibility(View.VISIBLE);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            if (!mIsEditDeleted){
                holder.mIvChecked.setEnabled(false);
            }else {
                holder.mIvChecked.setEnabled(true);
            }
            holder.mTxtSellOut.setText("已失效");
            holder.mTxtSellOut.setVisibility(View.VISIBLE);
            holder.mLlNumber.setVisibility(View.GONE);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.grey_ef0));
        }

        //点击勾选
        holder.mIvChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsEditDeleted){
                    //数量为0，下架，预定，是不能点击选择的
                    if (listBean.getIs_xiajia() == 1 || listBean.getIs_yuding() == 1 || listBean.getStock().equals("0")) {
                        return;
                    }
                    listBean.setCheck(!listBean.isCheck());
                    mList.set(position, listBean);
                    notifyDataSetChanged();
                }else {
                    listBean.setCheck(!listBean.isCheck());
                    mList.set(position, listBean);
                    notifyDataSetChanged();
                }
            }
        });

        //点击减数量
        holder.mTxtReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(listBean.getNum());
                // The quantity never drops below 1: at 2 a tap makes it 1, and at 1 a tap does
                // nothing.
                if (num > 1) {
                    listBean.setNum(String.valueOf(num - 1));
                    mList.set(position, listBean);
                    notifyDataSetChanged();
                }
            }
        });
        //点击加数量
        holder.mTxtPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(listBean.getNum());
                // The quantity is capped at stock: with stock "3", a count of 2 goes to 3, and at
                // 3 the next tap shows the limit toast instead.
                if (num < Integer.parseInt(listBean.getStock())) {
                    listBean.setNum(String.valueOf(num + 1));
                    mList.set(position, listBean);
                    notifyDataSetChanged();
                } else {
                    UIHelper.showToast(mContext, "您可购买的数量已达上限");
                }
            }
        });
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs before the redraw, so the registered listener gets the full changed list after
        // every click change and every outside call; with no listener registered, only the redraw
        // happens.
        if (ShoppingCartListener.getInstance().mOnShoppingCartListener != null)
            ShoppingCartListener.getInstance().mOnShoppingCartListener.refersh(mList);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when the list changes.
        return position;
    }

    class ViewHolder {
        ImageView mIvChecked;//选中
        ImageView mIvPicture;//商品图片
        TextView mTxtType;//类型
        LinearLayout mLlTag;//标签

        TextView mTxtInfo;//标题信息
        TextView mTxtDesc;//描述
        TextView mTxtPrice;//价格
        TextView mTxtSellOut;//失效
        //数量
        LinearLayout mLlNumber;
        TextView mTxtReduce;//-
        TextView mTxtNum;//数量
        TextView mTxtPlus;//+
    }
}
