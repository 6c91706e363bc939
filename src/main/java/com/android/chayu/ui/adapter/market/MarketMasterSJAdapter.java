/*
 * Renders list cards from JSON objects into market_index_item_three: a wide picture, an optional
 * coloured tag before the title, a subtitle, and the seller's round avatar and real name.
 * getViewById collects the five views and sizes the picture; populateData fills them for one
 * object and makes the avatar open the detail screen for that seller. The constructor requires an
 * Activity context, since it casts it to read the screen width once.
 */
package com.android.chayu.ui.adapter.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.ui.market.MarketMasterMingXingDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

/**
 * 大师列表
 *
 */
public class MarketMasterSJAdapter extends BaseJsonAdapter<MarketMasterSJAdapter.ViewHolder> {

    private int mScreenWidth;
    public MarketMasterSJAdapter(Context context) {
        super(context);
        mScreenWidth =  UIHelper.getScreenWidth((Activity) mContext);
    }

    @Override
    protected ViewHolder getViewById (View view, JSONObject mJsonChild) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_three_iv_picture);
        viewHolder.mIvHeader = (ImageView) view.findViewById(R.id.market_index_item_three_iv_header);
        viewHolder.mTxtTitle = (TextView) view.findViewById(R.id.market_index_item_three_txt_title);
        viewHolder.mTxtInfo = (TextView) view.findViewById(R.id.market_index_item_three_txt_info);
        viewHolder.mTxtName = (TextView) view.findViewById(R.id.market_index_item_three_txt_name);
        // Height is 55% of screen width, cast down to an int: 1080 gives 594.
        UIHelper.setLayoutParams(viewHolder.mIvPicture, mScreenWidth, (int)(mScreenWidth*0.55));
        return viewHolder;
    }

    @Override
    protected void populateData (int position, JSONObject mJsonChild, ViewHolder viewHolder) {
        ImageLoaderUtil.loadRGB8888Image(mContext, JSONUtil.get(mJsonChild, "thumb", ""), viewHolder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
         // A non-empty icon becomes a bold brown label joined to the name by " | ", e.g. icon
         // "Hot" and name "Puer" render as a bold "Hot | " followed by "Puer"; an empty or missing
         // icon shows the name alone.
         String icon = JSONUtil.get(mJsonChild, "icon", "");
        if (TextUtils.isEmpty(icon)) {
            // The name goes through Html.fromHtml in both branches, so any markup it carries is
            // interpreted rather than shown literally.
            viewHolder.mTxtTitle.setText(Html.fromHtml(JSONUtil.get(mJsonChild, "name", "")));
        }else{
            viewHolder.mTxtTitle.setText(Html.fromHtml("<font color='#893E20'><b>"+icon+" | </b></font>"+JSONUtil.get(mJsonChild, "name", "")));
        }
        viewHolder.mTxtInfo.setText(JSONUtil.get(mJsonChild, "subtitle", ""));
        final JSONObject seller = JSONUtil.getJsonObject(mJsonChild, "seller");
        // Without a "seller" object, the avatar falls back to the default image and the seller name is cleared.
        if (seller != null) {
            ImageLoaderUtil.loadNetWorkImageCircle(mContext, JSONUtil.get(seller, "avatar", ""), viewHolder.mIvHeader, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            viewHolder.mTxtName.setText(JSONUtil.get(seller, "realname", ""));
        } else {
            ImageLoaderUtil.loadNetWorkImageCircle(mContext, "", viewHolder.mIvHeader, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            // Clearing the name means that if these views had shown another row, its seller name
            // does not stay on screen.
            viewHolder.mTxtName.setText("");
        }
        viewHolder.mIvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached even when there is no seller, so this check turns those
                // taps into no-ops.
                if (seller == null) {
                    return;
                }
                Intent intent = new Intent(mContext, MarketMasterMingXingDetailActivity.class);
                // Only the seller id is passed; unlike MarketMasterAdapter, no Gid extra is added.
                intent.putExtra("Id", JSONUtil.get(seller, "id", ""));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId (JSONObject mJsonChild) {
        return R.layout.market_index_item_three;
    }

    class ViewHolder {
        ImageView mIvPicture;
        ImageView mIvHeader;
        TextView mTxtTitle;
        TextView mTxtInfo;
        TextView mTxtName;
    }
}
