/*
 * A RecyclerView version of MarketFindListNewAdapter: it binds JSON product objects to the
 * product_item_new layout and keeps the views in a RecyclerView.ViewHolder subclass. getViewById
 * wraps a new item view in a holder, looks up its views and makes the picture square. populateData
 * then rebuilds the tag row from "iconArr" and fills in the picture, name, price and sales count.
 * Neither getViewById nor getLayoutId receives a JSON object here, so every item uses the same
 * layout.
 */
package com.android.chayu.ui.adapter.market.find;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseRecyclerJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketFindListNewRecyclerAdapter extends BaseRecyclerJsonAdapter<MarketFindListNewRecyclerAdapter.MarketFindListHolder> {

    private int mScreenWidth;
    /**
     * Kept for the screen-width lookup and for inflating tags and loading images in populateData.
     * The constructor cast requires an Activity.
     */
    private Context mContext;

    public MarketFindListNewRecyclerAdapter(Context context) {
        super(context);
        mContext = context;
        mScreenWidth = UIHelper.getScreenWidth((Activity) mContext);

    }

    @Override
    protected MarketFindListHolder getViewById(View convertView) {

        // The item view is passed to the ViewHolder constructor so RecyclerView can track it; the
        // view fields are then assigned directly.
        MarketFindListHolder holder = new MarketFindListHolder(convertView);
        holder.mIvPicture = convertView.findViewById(R.id.product_item_new_iv_picture);
        holder.mLlTag = convertView.findViewById(R.id.product_item_new_ll_tag);
        holder.mTxtInfo = convertView.findViewById(R.id.product_item_new_txt_info);
        holder.mTxtPrice = convertView.findViewById(R.id.product_item_new_txt_price);
        holder.mTxtCount = convertView.findViewById(R.id.product_item_new_txt_count);

        //设置图片宽度为屏幕的一半
        int ivWidth = (mScreenWidth - UIHelper.dip2px(mContext, 30)) / 2;
        // The picture is square and sized for two columns. For a 1080-pixel screen where dip2px
        // returns 90, each side is (1080 - 90) / 2 = 495 pixels.
        UIHelper.setLayoutParams(holder.mIvPicture, ivWidth, ivWidth);
        return holder;
    }


    @Override
    protected void populateData(int position, JSONObject jsonObject, MarketFindListHolder viewHolder) {

        JSONArray icons = JSONUtil.getArray(jsonObject, "iconArr");
        // With no iconArr, or an empty one, the tag row is hidden. Tags added for an earlier item
        // stay in the layout but are hidden with it.
        if (icons != null && icons.length() > 0) {
            viewHolder.mLlTag.setVisibility(View.VISIBLE);
            List<String> icon = JSONUtil.getStrings(icons);
            // Tags from the item this holder showed before are cleared, so RecyclerView's reuse of
            // holders does not stack them.
            if (viewHolder.mLlTag.getChildCount()>0){
                viewHolder.mLlTag.removeAllViews();
            }
            viewHolder.mLlTag.removeAllViews();
            for (String value:icon){
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.product_img_tag,null);
                TextView textView = inflate.findViewById(R.id.product_item_txt_type);
                // Only non-empty values get a tag view; an empty string is skipped, so ["A", ""]
                // shows one tag.
                if (!TextUtils.isEmpty(value)){
                    textView.setText(value);
                    viewHolder.mLlTag.addView(inflate);
                }

            }

        } else {
            viewHolder.mLlTag.setVisibility(View.GONE);
        }


        String image = JSONUtil.get(jsonObject, "thumb", "");
        String name_prefix = JSONUtil.get(jsonObject, "name_prefix", "");
        String name = JSONUtil.get(jsonObject, "name", "");

        // With no thumb URL the placeholder is set directly, so a reused holder never keeps the
        // previous item's image.
        if (!TextUtils.isEmpty(image))
            ImageLoaderUtil.loadNetWorkImage(mContext, image, viewHolder.mIvPicture,
                    R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);
        else
            viewHolder.mIvPicture.setImageResource(R.mipmap.icon_defult_750x500);

        // The prefix is drawn bold in black before the grey name; without a prefix only the grey
        // name is shown.
        if (!TextUtils.isEmpty(name_prefix)) {
            viewHolder.mTxtInfo.setText(Html.fromHtml("<font color='#000'><b>" + name_prefix + "</b></font><font color='#5F5F5F'>" + name + "</font>"));
        } else {
            viewHolder.mTxtInfo.setText(Html.fromHtml("<font color='#5F5F5F'>" + name + "</font>"));
        }

        // A missing price prints just "￥", and a missing sales_count shows 0.
        viewHolder.mTxtPrice.setText("￥" + JSONUtil.get(jsonObject, "price", ""));
        viewHolder.mTxtCount.setText("已售 " + String.valueOf(JSONUtil.get(jsonObject, "sales_count", 0)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_item_new;
    }

   /**
    * A plain field holder: its fields are assigned in getViewById rather than in the constructor.
    */
   class MarketFindListHolder extends RecyclerView.ViewHolder{
        ImageView mIvPicture;
        LinearLayout mLlTag;
        TextView mTxtInfo;
        TextView mTxtPrice;
        TextView mTxtCount;

        public MarketFindListHolder(View itemView) {
            super(itemView);
        }
    }
}
