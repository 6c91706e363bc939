/*
 * Binds product rows from JSON objects to the product_item layout. getViewById looks up the views
 * once and makes the picture square, and populateData fills them from the keys icon, thumb,
 * name_prefix, name, price and sales_count. Missing keys fall back to empty strings or 0, so a row
 * still renders, with a placeholder picture and blank or zero text.
 */
package com.android.chayu.ui.adapter.market.find;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class MarketFindListAdapter extends BaseJsonAdapter<MarketFindListAdapter.MarketFindListHolder> {

    /**
     * Read once in the constructor. The cast means the context passed in must be an Activity.
     */
    private int mScreenWidth;

    public MarketFindListAdapter(Context context) {
        super(context);
        mScreenWidth = UIHelper.getScreenWidth((Activity) context);
    }

    @Override
    protected MarketFindListHolder getViewById(View convertView, JSONObject jo) {

        MarketFindListHolder holder = new MarketFindListHolder();
        holder.mIvPicture = convertView.findViewById(R.id.product_item_iv_picture);
        holder.mTxtType = convertView.findViewById(R.id.product_item_txt_type);
        holder.mTxtInfo = convertView.findViewById(R.id.product_item_txt_info);
        holder.mTxtPrice = convertView.findViewById(R.id.product_item_txt_price);
        holder.mTxtCount = convertView.findViewById(R.id.product_item_txt_count);

        //设置图片宽度为屏幕的一半
        int ivWidth = (mScreenWidth - UIHelper.dip2px(mContext, 30)) / 2;
        // Two columns share the width left after a 30dp margin, and ivWidth is used for both width
        // and height. For example, a 1080-pixel screen where dip2px returns 90 gives (1080 - 90) /
        // 2 = 495 pixels.
        UIHelper.setLayoutParams(holder.mIvPicture, ivWidth, ivWidth);
        return holder;
    }


    @Override
    protected void populateData(int position, JSONObject jo, MarketFindListHolder holder) {
        // icon is a single text label. When it is empty the label view is hidden rather than left
        // blank, so a rebound row does not keep the previous row's label.
        String icon = JSONUtil.get(jo, "icon", "");
        String image = JSONUtil.get(jo, "thumb", "");
        String name_prefix = JSONUtil.get(jo, "name_prefix", "");
        String name = JSONUtil.get(jo, "name", "");

        //商品品类
        if (!icon.equals("")) {
            holder.mTxtType.setVisibility(View.VISIBLE);
            holder.mTxtType.setText(icon);
        } else {
            holder.mTxtType.setVisibility(View.GONE);
        }

        // With no thumb URL the placeholder is set directly, so a rebound row never keeps the
        // previous row's picture.
        if (!TextUtils.isEmpty(image))
            ImageLoaderUtil.loadNetWorkImage(mContext, image, holder.mIvPicture,
                    R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);
        else
            holder.mIvPicture.setImageResource(R.mipmap.icon_defult_750x500);

        if (!TextUtils.isEmpty(name_prefix)) {
            // name_prefix, when present, is drawn bold in black before the grey name. Both strings
            // go into the HTML as they are.
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#000'><b>" + name_prefix + "</b></font><font color='#5F5F5F'>" + name + "</font>"));
        } else {
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#5F5F5F'>" + name + "</font>"));
        }

        // A missing price prints just "￥", and a missing sales_count shows 0.
        holder.mTxtPrice.setText("￥" + JSONUtil.get(jo, "price", ""));
        holder.mTxtCount.setText("已售 " + String.valueOf(JSONUtil.get(jo, "sales_count", 0)));
    }

    @Override
    protected int getLayoutId(JSONObject jo) {
        return R.layout.product_item;
    }

    class MarketFindListHolder {
        ImageView mIvPicture;
        TextView mTxtType;
        TextView mTxtInfo;
        TextView mTxtPrice;
        TextView mTxtCount;
    }
}
