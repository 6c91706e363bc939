/*
 * Turns product JSON objects into list cards by supplying BaseJsonAdapter with a layout id, a
 * holder built from the inflated view, and the code that fills that holder from one item.
 * populateData reads "iconArr" or "icon" for tags, then "thumb", "name_prefix", "name", "price"
 * and "sales_count". The picture size is worked out once, when the holder is created, from the
 * screen width measured in the constructor.
 */
package com.android.chayu.ui.adapter.product;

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

public class ProductAdapter extends BaseJsonAdapter<ProductAdapter.ViewHolder> {
    private int mScreenWidth;

    /**
     * The context must be an Activity, because it is cast to one to read the screen width.
     */
    public ProductAdapter(Context context) {
        super(context);
        mScreenWidth = UIHelper.getScreenWidth((Activity) context);
    }

    @Override
    protected ViewHolder getViewById(View view, JSONObject item) {
        ViewHolder holder = new ViewHolder();
        holder.mIvPicture = (ImageView) view.findViewById(R.id.product_item_iv_picture);
        holder.mTxtType = (TextView) view.findViewById(R.id.product_item_txt_type);
        holder.mLlTag = (LinearLayout) view.findViewById(R.id.product_item_item_ll_tag);
        holder.mTxtInfo = (TextView) view.findViewById(R.id.product_item_txt_info);
        holder.mTxtPrice = (TextView) view.findViewById(R.id.product_item_txt_price);
        holder.mTxtCount = (TextView) view.findViewById(R.id.product_item_txt_count);
        // The picture is a square whose side is half of (screen width minus 30dp); if the screen
        // is 1080px wide and 30dp comes to 90px, each side is 990/2 = 495px.
        int width=mScreenWidth - UIHelper.dip2px(mContext, 30);
        UIHelper.setLayoutParams(holder.mIvPicture,
                width / 2, width / 2);
        return holder;
    }

    @Override
    protected void populateData(int position, JSONObject item, ViewHolder holder) {
        // A non-empty "iconArr" takes precedence: the single type label is hidden and each tag
        // string gets its own inflated view. Otherwise the single "icon" string is shown when it
        // is non-empty.
        JSONArray tagArray = JSONUtil.getArray(item, "iconArr");
        if (tagArray != null && tagArray.length() > 0) {
            holder.mLlTag.setVisibility(View.VISIBLE);
            holder.mTxtType.setVisibility(View.GONE);
            final List<String> tag_list = JSONUtil.getStrings(tagArray);
            if (holder.mLlTag.getChildCount() > 0) {
                // Old tags are cleared before new ones are added, so a recycled card does not pile
                // up tags from earlier items.
                holder.mLlTag.removeAllViews();
            }
            holder.mLlTag.removeAllViews();
            for (String s : tag_list) {
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.product_img_tag, null);
                TextView textView = (TextView) view.findViewById(R.id.product_item_txt_type);
                // Empty strings are skipped, so if every entry is empty the tag row is visible but
                // holds no tags.
                if (!TextUtils.isEmpty(s)) {
                    textView.setText(s);
                    holder.mLlTag.addView(view);
                }
            }
        } else {
            holder.mLlTag.setVisibility(View.GONE);
            String icon = JSONUtil.get(item, "icon", "");
            if (!TextUtils.isEmpty(icon)) {
                holder.mTxtType.setText(JSONUtil.get(item, "icon", ""));
                holder.mTxtType.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtType.setVisibility(View.GONE);
            }
        }
        String picUrl = JSONUtil.get(item, "thumb", "");
        ImageLoaderUtil.loadNetWorkImage(mContext, picUrl,
                holder.mIvPicture, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);

        String name_prefix = JSONUtil.get(item, "name_prefix", "");
        String name = JSONUtil.get(item, "name", "");

        // When a prefix is present it appears in bold black before the name; both strings are
        // placed into the HTML as they are, so any markup they contain is rendered.
        if (!TextUtils.isEmpty(name_prefix)) {
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#000'><b>" + name_prefix + "</b></font>" + "<font color='#323232'>" + name + "</font>"));
        } else {
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#323232'>" + name + "</font>"));
        }
        holder.mTxtPrice.setText("￥" + JSONUtil.get(item, "price", ""));
        // A missing "sales_count" falls back to 0, which shows "已售0".
        holder.mTxtCount.setText("已售" + JSONUtil.get(item, "sales_count", 0));
    }

    @Override
    protected int getLayoutId(JSONObject item) {
        return R.layout.product_item;
    }

    class ViewHolder {
        ImageView mIvPicture;  //图片
        TextView mTxtType;  //类型标签
        LinearLayout mLlTag;  //商品标签
        TextView mTxtInfo;   //商品简介
        TextView mTxtPrice;  //价格
        TextView mTxtCount;  //销量
    }
}
