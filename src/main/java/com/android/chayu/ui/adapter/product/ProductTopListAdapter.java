/*
 * Fills ranked product rows from JSON objects through the three BaseJsonAdapter hooks: getLayoutId
 * gives one layout for every row, getViewById collects its five views into a TopHolder, and
 * populateData writes the rank, tag chips, thumbnail, title and price. The rank shown is the list
 * position plus one, and the first three ranks get their own colors. Missing JSON keys fall back
 * to empty strings, and a missing or empty iconArr hides the tag strip.
 */
package com.android.chayu.ui.adapter.product;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductTopListAdapter extends BaseJsonAdapter<ProductTopListAdapter.TopHolder> {

    public ProductTopListAdapter(Context context) {
        super(context);
    }

    /**
     * Looks up the row's views once and returns them in a holder, so populateData can write to
     * them without searching the layout again.
     */
    @Override
    protected TopHolder getViewById(View convertView, JSONObject data) {
        TopHolder holder = new TopHolder();
        holder.mProductTopListItemTxtNum = convertView.findViewById(R.id.product_top_list_item_txt_num);
        holder.mProductTopListItemIv = convertView.findViewById(R.id.product_top_list_item_iv);
        holder.mProductTopListItemLlTag = convertView.findViewById(R.id.product_top_list_item_ll_tag);
        holder.mProductTopListItemTxtTitle = convertView.findViewById(R.id.product_top_list_item_txt_title);
        holder.mProductTopListItemTxtPrice = convertView.findViewById(R.id.product_top_list_item_txt_price);
        return holder;
    }

    @Override
    protected void populateData(int position, JSONObject data, TopHolder holder) {

        // Position 0 shows as rank 1; a row at position 4 reads 5 and takes the default color,
        // since only positions 0 to 2 have their own colors.
        holder.mProductTopListItemTxtNum.setText(String.valueOf(1 + position));
        switch (position){
            case 0:
                holder.mProductTopListItemTxtNum.setTextColor(Color.parseColor("#893E20"));
                break;
            case 1:
                holder.mProductTopListItemTxtNum.setTextColor(Color.parseColor("#f27f25"));
                break;
            case 2:
                holder.mProductTopListItemTxtNum.setTextColor(Color.parseColor("#f4b91c"));
                break;
            default:
                holder.mProductTopListItemTxtNum.setTextColor(Color.parseColor("#666666"));
                break;
        }
        //标签
        JSONArray jsonArray = JSONUtil.getArray(data, "iconArr");
        // A null or empty iconArr takes the else branch and hides the strip, so a reused row never
        // keeps showing the previous item's chips.
        if (jsonArray != null && jsonArray.length() > 0) {
            holder.mProductTopListItemLlTag.setVisibility(View.VISIBLE);
            List<String> iconArr = JSONUtil.getStrings(jsonArray);
            // A reused row may still hold the previous item's chips, and clearing them first stops
            // chips from piling up on each rebind.
            if (holder.mProductTopListItemLlTag.getChildCount() > 0) {
                holder.mProductTopListItemLlTag.removeAllViews();
            }
            for (String obj : iconArr) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag, null);
                TextView tagTxtType = view.findViewById(R.id.product_item_txt_type);
                // Blank entries are skipped, so an array holding only empty strings leaves the
                // strip visible but without chips.
                if (!TextUtils.isEmpty(obj)) {
                    tagTxtType.setText(obj);
                    holder.mProductTopListItemLlTag.addView(view);
                }
            }
        } else {
            holder.mProductTopListItemLlTag.setVisibility(View.GONE);
        }
        //图片
        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(data, "thumb", ""),holder.mProductTopListItemIv,
                R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
        //标题
        String name_prefix = JSONUtil.get(data, "name_prefix", "");
        String name = JSONUtil.get(data, "name", "");
        // The prefix is put in bold ahead of the plain name inside one HTML span; when both are
        // missing the title is blank.
        holder.mProductTopListItemTxtTitle.setText(Html.fromHtml("<font><b>" + name_prefix + "</b>" + name + "</font>"));
        //价格
        holder.mProductTopListItemTxtPrice.setText(JSONUtil.get(data,"price",""));
    }

    @Override
    protected int getLayoutId(JSONObject data) {
        return R.layout.product_top_list_item;
    }

    /**
     * Holds the row's views once they are looked up; its field names follow the layout ids they
     * are bound to.
     */
    class TopHolder {
        TextView mProductTopListItemTxtNum;
        ImageView mProductTopListItemIv;
        LinearLayout mProductTopListItemLlTag;
        TextView mProductTopListItemTxtTitle;
        TextView mProductTopListItemTxtPrice;
    }
}
