/*
 * Renders the label/value rows of an order detail screen and attaches each row's tap actions. The
 * caller builds the adapter with a Context, then calls setList with the rows plus order-wide
 * values: the interfere flag, order type, seller id and goods data. These values sit in fields
 * until the click listeners created in getView read them. getView sets the gap, the title suffix
 * and the copy button from the row title, and picks which text views show from the row type "0",
 * "1" or "2". Type "1" rows open ChatActivity or a dial prompt depending on the order type, and
 * type "2" rows offer to dial the row value.
 */
package com.android.chayu.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.order.OrderInfoDetailEntity;
import com.android.chayu.ui.message.ChatActivity;
import com.android.common.helper.DialogHelper;
import com.android.common.helper.StringHelper;
import com.android.common.helper.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoDetailContentItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Only the value "2" is tested, in the type "1" click handler, where it chooses chat over a
     * phone call.
     */
    private String mOrderType;
    private String mPrice;
    private String mGoodsThumb;
    private String mGoodsTitle;
    private String mGoodsId;
    private String mSellerId;
    /**
     * Only the value 1 changes the output: it appends "(改)" to the "实付款" title.
     */
    private int mIsInterfere;
    /**
     * Starts as an empty list, so getCount is 0 before setList; setList may put null here, which
     * getCount and getItem treat as empty.
     */
    private List<OrderInfoDetailEntity.DataBean.ContentListBean> mList;
    public OrderInfoDetailContentItemAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Stores the rows and the order values by reference and does not call notifyDataSetChanged, so
     * the caller has to trigger the refresh.
     */
    public void setList(List<OrderInfoDetailEntity.DataBean.ContentListBean> list,
                        int isInterfere, String orderType, String sellerId, String goodsId, String goodsThumb, String goodsTitle, String price) {
        mList = list;
        mIsInterfere=isInterfere;
        mOrderType = orderType;
        mSellerId = sellerId;
        mGoodsId = goodsId;
        mGoodsThumb = goodsThumb;
        mGoodsTitle = goodsTitle;
        mPrice = price;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Both listeners below are reassigned on every call, so a recycled view always acts on the
        // row it currently shows.
        final OrderInfoDetailEntity.DataBean.ContentListBean bean = mList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root layout parameters in the XML are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.order_info_detail_content, null);
            viewHolder.mVGap = (View) view.findViewById(R.id.order_info_detail_content_view);
            viewHolder.mTvTitle = (TextView) view.findViewById(R.id.order_info_detail_content_tv_title);
            viewHolder.mTvName = (TextView) view.findViewById(R.id.order_info_detail_content_tv_name);
            viewHolder.mTvInfo = (TextView) view.findViewById(R.id.order_info_detail_content_tv_info);
            viewHolder.mTvCopy = (TextView) view.findViewById(R.id.order_info_tv_copy);
            // Storing the holder as the tag lets reused views skip the findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Visibility is set in both branches because a recycled view may still carry another row's
        // state.
        if (bean.isGap()) {
            viewHolder.mVGap.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mVGap.setVisibility(View.GONE);
        }
        // Only an exact title "实付款" with flag 1 becomes "实付款(改)"; any other title, or any other
        // flag, is shown unchanged.
        if(bean.getTitle().equals("实付款")&&mIsInterfere==1){
            viewHolder.mTvTitle.setText(bean.getTitle()+"(改)");
        }else {
            viewHolder.mTvTitle.setText(bean.getTitle());
        }
        // The match includes the trailing colon, so only the row titled exactly "订单编号:" gets a
        // copy button.
        if(bean.getTitle().equals("订单编号:")){
            viewHolder.mTvCopy.setVisibility(View.VISIBLE);
        }else{
            viewHolder.mTvCopy.setVisibility(View.GONE);
        }
        // A type outside "0", "1" and "2" matches no case, so mTvName and mTvInfo keep whatever a
        // recycled view last set.
        switch (bean.getType()) {
            case "0":
                viewHolder.mTvName.setText(bean.getValue());
                viewHolder.mTvName.setVisibility(View.VISIBLE);
                viewHolder.mTvInfo.setVisibility(View.GONE);
                break;
            // Type "1" shows the value as a name and puts the "联系客服" action with its icon beside
            // it.
            case "1":
                viewHolder.mTvName.setText(bean.getValue());
                viewHolder.mTvName.setVisibility(View.VISIBLE);
                viewHolder.mTvInfo.setText("联系客服");
                viewHolder.mTvInfo.setVisibility(View.VISIBLE);
                viewHolder.mTvInfo.setCompoundDrawablesWithIntrinsicBounds
                        (R.mipmap.icon_kefu_lit, 0, 0, 0);
                break;
            // Type "2" hides the name and shows the value itself as the tappable phone text.
            case "2":
                viewHolder.mTvName.setVisibility(View.GONE);
                viewHolder.mTvInfo.setText(bean.getValue());
                viewHolder.mTvInfo.setVisibility(View.VISIBLE);
                viewHolder.mTvInfo.setCompoundDrawablesWithIntrinsicBounds
                        (R.mipmap.icon_phone_lit, 0, 0, 0);
                break;
        }
        viewHolder.mTvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only types "1" and "2" react to taps; type "0" rows do nothing.
                switch (bean.getType()) {
                    case "1":
                        // Order type "2" opens chat, passing the seller id as "Toid" along with
                        // the goods extras; any other order type shows a confirm dialog with the
                        // row's tel and dials that number on confirm.
                        if (mOrderType.equals("2")) {
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("Name", bean.getValue());
                            intent.putExtra("GoodsId", mGoodsId);
                            intent.putExtra("Toid", mSellerId);
                            intent.putExtra("Title", mGoodsTitle);
                            intent.putExtra("Price", mPrice);
                            intent.putExtra("Image", mGoodsThumb);
                            mContext.startActivity(intent);
                        } else {
                          DialogHelper.customAlert(mContext, bean.getTel(), "呼叫", "取消", new DialogHelper.OnAlertConfirmClick() {
                                @Override
                                public void OnClick() {
                                    // The DIAL action only fills in the dialer, so the user still
                                    // has to place the call.
                                    mContext.startActivity(new Intent("android.intent.action.DIAL",
                                            Uri.parse("tel:" + bean.getTel())));
                                }
                            });
                        }
                        break;
                    case "2":
                        // Unlike type "1", this dials the displayed value rather than getTel.
                        DialogHelper.customAlert(mContext, bean.getValue(), "呼叫", "取消", new DialogHelper.OnAlertConfirmClick() {
                            @Override
                            public void OnClick() {
                                mContext.startActivity(new Intent("android.intent.action.DIAL",
                                        Uri.parse("tel:" + bean.getValue())));
                            }
                        });
                        break;
                }
            }
        });
        viewHolder.mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the row value, which is the order number, not the title.
                String string=bean.getValue();
                StringHelper.copyText(mContext,string);
                UIHelper.showToast(mContext,"复制成功");
            }
        });
        return view;
    }

    /**
     * Parses the string field Build.VERSION.SDK as an integer and returns 0 if parsing fails.
     */
    public int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    class ViewHolder {
        TextView mTvTitle;
        TextView mTvName;
        TextView mTvInfo,mTvCopy;
        View mVGap;
    }
}
