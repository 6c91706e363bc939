/*
 * Fills product cards in market_product_item from JSON objects: tag labels, thumbnail, a
 * two-colour title, description, price and sales count. getViewById looks up the views into a
 * ViewHolder and populateData writes one object into it. Tags come from one of two sources: an
 * "iconArr" array shown as a row of inflated tag views, or else a single "icon" string shown in
 * one TextView. At most one of the two is visible for a row.
 */
package com.android.chayu.ui.adapter.market;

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

public class MarketProductAdapter extends BaseJsonAdapter<MarketProductAdapter.ViewHolder> {

    private int mScreenWidth;
    public MarketProductAdapter(Context context) {
        super(context);
        mScreenWidth = UIHelper.getScreenWidth((Activity) context);
    }

    @Override
    protected ViewHolder getViewById (View view, JSONObject mJsonChild) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = (ImageView) view.findViewById(R.id.market_product_item_iv_picture);
        viewHolder.mTxtType = (TextView) view.findViewById(R.id.market_product_item_txt_type);
        viewHolder.mLlTag = (LinearLayout) view.findViewById(R.id.market_product_item_ll_tag);
        viewHolder.mTxtInfo = (TextView) view.findViewById(R.id.market_product_item_txt_info);
        viewHolder.mTxtDesc = (TextView) view.findViewById(R.id.market_product_item_txt_desc);
        viewHolder.mTxtPrice = (TextView) view.findViewById(R.id.market_product_item_txt_price);
        viewHolder.mTxtCount = (TextView) view.findViewById(R.id.market_product_item_txt_count);
        viewHolder.mTxtProduct = (TextView) view.findViewById(R.id.market_master_item_txt_product);
        return viewHolder;
    }


    @Override
    protected void populateData (int position, JSONObject mJsonChild, ViewHolder viewHolder) {
        // A missing or empty iconArr falls through to the single-icon branch below.
        JSONArray icons = JSONUtil.getArray(mJsonChild,"iconArr");
        if(icons !=null && icons.length() > 0)
        {
            viewHolder.mLlTag.setVisibility(View.VISIBLE);
            viewHolder.mTxtType.setVisibility(View.GONE);
            List<String> tag = JSONUtil.getStrings(icons);
            if(viewHolder.mLlTag.getChildCount() > 0) {
                // The tag container is emptied before refilling, so tags from a row these views
                // showed earlier are not kept beside the new ones.
                viewHolder.mLlTag.removeAllViews();
            }
            viewHolder.mLlTag.removeAllViews();
            for(String str : tag){
                View mView;
                TextView textView;
                LayoutInflater ll = LayoutInflater.from(mContext);
                // Each tag gets its own freshly inflated product_img_tag view. Empty strings are
                // skipped, so an array holding only empty strings leaves the container visible but
                // with no children.
                mView = ll.inflate(R.layout.product_img_tag,null);
                textView = (TextView) mView.findViewById(R.id.product_item_txt_type);
                if (!TextUtils.isEmpty(str)) {
                    textView.setText(str);
                    viewHolder.mLlTag.addView(mView);
                }
            }
        }
        else
        {
            viewHolder.mLlTag.setVisibility(View.GONE);
            // With no array, a non-empty icon shows in mTxtType; otherwise it is hidden too, so
            // neither tag area shows.
            if (!TextUtils.isEmpty(JSONUtil.get(mJsonChild, "icon", ""))) {
                viewHolder.mTxtType.setText(JSONUtil.get(mJsonChild, "icon", ""));
                viewHolder.mTxtType.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mTxtType.setVisibility(View.GONE);
            }
        }
        String thumb = JSONUtil.get(mJsonChild, "thumb", "");
        ImageLoaderUtil.loadNetWorkImage(mContext, thumb, viewHolder.mIvPicture, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
        String name_prefix = JSONUtil.get(mJsonChild, "name_prefix", "");
        String name = JSONUtil.get(mJsonChild, "name", "");
        // A name_prefix is drawn in black ahead of the grey name, e.g. prefix "New" and name "Tea"
        // give "New" in #000 then "Tea" in #323232; without one, only the grey name appears.
        if (!TextUtils.isEmpty(name_prefix)) {
            viewHolder.mTxtInfo.setText(Html.fromHtml("<font color='#000'>"+name_prefix+"</font><font color='#323232'>"+name+"</font>"));
        }else{
            viewHolder.mTxtInfo.setText(Html.fromHtml("<font color='#323232'>"+name+"</font>"));
        }
        viewHolder.mTxtDesc.setText(JSONUtil.get(mJsonChild, "desc", ""));
        // The price string is shown as given after a yen sign; when it is missing the empty
        // default leaves just the sign.
        viewHolder.mTxtPrice.setText("￥"+JSONUtil.get(mJsonChild, "price", ""));
        // Sales count defaults to 0, so a missing field reads 已售0.
        viewHolder.mTxtCount.setText("已售"+String.valueOf(JSONUtil.get(mJsonChild, "sales_count", 0)));
    }

    @Override
    protected int getLayoutId (JSONObject mJsonChild) {
        return R.layout.market_product_item;
    }

    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtType;
        LinearLayout mLlTag;
        TextView mTxtDesc;
        TextView mTxtInfo;
        TextView mTxtPrice;
        TextView mTxtCount;
        TextView mTxtProduct;
    }
}
