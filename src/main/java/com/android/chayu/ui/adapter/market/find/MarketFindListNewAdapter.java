/*
 * Binds the same product rows as MarketFindListAdapter, but uses the product_item_new layout. Its
 * single label is replaced by a row of tag views built from the "iconArr" JSON array. getViewById
 * looks up the views and makes the picture square. populateData rebuilds the tags, then sets the
 * picture, name, price and sales count with the same empty-string and zero defaults.
 */
package com.android.chayu.ui.adapter.market.find;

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

public class MarketFindListNewAdapter extends BaseJsonAdapter<MarketFindListNewAdapter.MarketFindListHolder> {

    /**
     * Taken once from the Activity passed in; the cast fails for any other kind of context.
     */
    private int mScreenWidth;

    public MarketFindListNewAdapter(Context context) {
        super(context);
        mScreenWidth = UIHelper.getScreenWidth((Activity) context);
    }

    @Override
    protected MarketFindListHolder getViewById(View convertView, JSONObject jo) {

        MarketFindListHolder holder = new MarketFindListHolder();
        holder.mIvPicture = convertView.findViewById(R.id.product_item_new_iv_picture);
        holder.mLlTag = convertView.findViewById(R.id.product_item_new_ll_tag);
        holder.mTxtInfo = convertView.findViewById(R.id.product_item_new_txt_info);
        holder.mTxtPrice = convertView.findViewById(R.id.product_item_new_txt_price);
        holder.mTxtCount = convertView.findViewById(R.id.product_item_new_txt_count);

        //设置图片宽度为屏幕的一半
        int ivWidth = (mScreenWidth - UIHelper.dip2px(mContext, 30)) / 2;
        // Width and height both get ivWidth. For example, a 1080-pixel screen where dip2px returns
        // 90 gives (1080 - 90) / 2 = 495 pixels.
        UIHelper.setLayoutParams(holder.mIvPicture, ivWidth, ivWidth);
        return holder;
    }


    @Override
    protected void populateData(int position, JSONObject jo, MarketFindListHolder holder) {

        JSONArray icons = JSONUtil.getArray(jo, "iconArr");
        // A null or empty iconArr hides the tag row. Tags added by an earlier binding stay inside
        // it but are hidden with it.
        if (icons != null && icons.length() > 0) {
            holder.mLlTag.setVisibility(View.VISIBLE);
            List<String> icon = JSONUtil.getStrings(icons);
            // Old tags are cleared first, so binding this holder again does not append to the tags
            // of an earlier row.
            holder.mLlTag.removeAllViews();
            for (String value:icon){
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag,null);
                TextView textView = inflate.findViewById(R.id.product_item_txt_type);
                // A tag layout is inflated for every value but added only when the value is
                // non-empty. So ["A", "", "B"] shows two tags, and an array holding only empty
                // strings leaves a visible row with no tags.
                if (!TextUtils.isEmpty(value)){
                    textView.setText(value);
                    holder.mLlTag.addView(inflate);
                }

            }

        } else {
            holder.mLlTag.setVisibility(View.GONE);
        }


        String image = JSONUtil.get(jo, "thumb", "");
        String name_prefix = JSONUtil.get(jo, "name_prefix", "");
        String name = JSONUtil.get(jo, "name", "");

        // With no thumb URL the placeholder is set directly, so a rebound row never shows the
        // previous row's picture.
        if (!TextUtils.isEmpty(image))
            ImageLoaderUtil.loadNetWorkImage(mContext, image, holder.mIvPicture,
                    R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);
        else
            holder.mIvPicture.setImageResource(R.mipmap.icon_defult_750x500);

        if (!TextUtils.isEmpty(name_prefix)) {
            // The prefix is drawn bold in black, followed by the grey name; without a prefix only
            // the grey name is shown.
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#000'><b>" + name_prefix + "</b></font><font color='#5F5F5F'>" + name + "</font>"));
        } else {
            holder.mTxtInfo.setText(Html.fromHtml("<font color='#5F5F5F'>" + name + "</font>"));
        }

        // An empty price prints only "￥", and a missing sales_count shows 0.
        holder.mTxtPrice.setText("￥" + JSONUtil.get(jo, "price", ""));
        holder.mTxtCount.setText("已售 " + String.valueOf(JSONUtil.get(jo, "sales_count", 0)));
    }

    @Override
    protected int getLayoutId(JSONObject jo) {
        return R.layout.product_item_new;
    }

    class MarketFindListHolder {
        ImageView mIvPicture;
        LinearLayout mLlTag;
        TextView mTxtInfo;
        TextView mTxtPrice;
        TextView mTxtCount;
    }
}
