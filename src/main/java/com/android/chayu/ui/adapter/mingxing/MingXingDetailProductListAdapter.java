/*
 * Renders product entries held as JSON objects into cells with a square picture, optional tag
 * badges, a coloured name, a price and a sales count. getViewById looks up a cell's views and
 * sizes the picture from the screen width, which the constructor reads once. populateData then
 * fills the cell for each position. The constructor casts the context to Activity, so it must be
 * one.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MingXingDetailProductListAdapter extends BaseJsonAdapter<MingXingDetailProductListAdapter.MingXingDetailProductListHolder> {

    private int mScreenWidth;

    public MingXingDetailProductListAdapter(Context mContext) {
        super(mContext);

        mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);
    }

    class MingXingDetailProductListHolder {

        ImageView mIvPicture;
        LinearLayout mLlTag;
        TextView mTxtInfo;
        TextView mTxtPrice;
        TextView mTxtCount;
        LinearLayout mLinearLayout;
    }

    @Override
    protected MingXingDetailProductListHolder getViewById(View convertView, JSONObject data) {
        MingXingDetailProductListHolder holder = new MingXingDetailProductListHolder();
        holder.mIvPicture = (ImageView) convertView.findViewById(R.id.product_item_new_iv_picture);
        holder.mLlTag = (LinearLayout) convertView.findViewById(R.id.product_item_new_ll_tag);
        holder.mTxtInfo = (TextView) convertView.findViewById(R.id.product_item_new_txt_info);
        holder.mTxtPrice = (TextView) convertView.findViewById(R.id.product_item_new_txt_price);
        holder.mTxtCount = (TextView) convertView.findViewById(R.id.product_item_new_txt_count);
        holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.product_item_new_ll);

        // Two pictures plus 15 on each side fit across the screen. With a screen width of 1080 and
        // dip2px returning 90 for 30, each picture is (1080 - 90) / 2 = 495 square.
        int imgItemWidth = (mScreenWidth - UIHelper.dip2px(mContext, 15 * 2)) / 2;

        UIHelper.setLayoutParams(holder.mIvPicture, imgItemWidth, imgItemWidth);

        return holder;
    }

    @Override
    protected void populateData(int position, final JSONObject data, MingXingDetailProductListHolder holder) {

        // Even positions (0, 2, 4 and so on) get 10 of left padding, and odd positions get it on
        // the right.
        if (position == 0 || position % 2 == 0) {
            holder.mLinearLayout.setPadding(UIHelper.dip2px(mContext, 10), 0, 0, 0);
        } else {
            holder.mLinearLayout.setPadding(0, 0, UIHelper.dip2px(mContext, 10), 0);
        }

        JSONArray tagData = JSONUtil.getArray(data, "iconArr");

        if (tagData != null && tagData.length() > 0) {
            holder.mLlTag.setVisibility(View.VISIBLE);

            List<String> stags = JSONUtil.getStrings(tagData);

            // Old tag views are removed before adding, otherwise a rebound cell would keep the
            // previous product's tags. Empty strings are skipped, so a list of only empty tags
            // leaves the container visible but empty.
            if (holder.mLlTag.getChildCount() > 0) {
                holder.mLlTag.removeAllViews();
            }

            for (String tag : stags) {
                View cview = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                TextView txtType = (TextView) cview.findViewById(R.id.product_item_txt_type);

                if (!TextUtils.isEmpty(tag)) {
                    txtType.setText(tag);
                    holder.mLlTag.addView(cview);
                }
            }
        } else {
            holder.mLlTag.setVisibility(View.GONE);
        }

        // A missing thumb becomes an empty string, and the loader gets the detail placeholder for
        // both fallback arguments.
        String thumb = JSONUtil.get(data, "thumb", "");

        ImageLoaderUtil.loadNetWorkImage(mContext, thumb, holder.mIvPicture ,  R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);

        String preName = JSONUtil.get(data, "name_prefix", "");
        String name = JSONUtil.get(data, "name", "");

        // A non-empty name_prefix is drawn in a darker colour before the name. Both parts pass
        // through Html.fromHtml as font tags.
        if (!TextUtils.isEmpty(preName)) {

            holder.mTxtInfo.setText(Html.fromHtml("<font color='#000'>" + preName + "</font>" +
                    "<font color='#323232'>" + name + "</font>"));
        } else {
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#323232'>" + name + "</font>"));
        }

        // A missing price or sales_count falls back to an empty string, so the cell shows just the
        // currency sign or the "已售" label.
        holder.mTxtPrice.setText("￥" + JSONUtil.get(data, "price", ""));
        holder.mTxtCount.setText("已售" + JSONUtil.get(data, "sales_count", ""));
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.product_item_new;
    }
}
