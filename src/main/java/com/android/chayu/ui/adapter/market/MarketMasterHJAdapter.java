/*
 * Shows a list of picture-only cards. getViewById finds the single ImageView in
 * market_index_item_one and sizes it, and populateData loads the row's "thumb" URL into it, with
 * the default list icon as both placeholder and error image. The context must be an Activity,
 * because the constructor casts it to read the screen width once for all rows.
 */
package com.android.chayu.ui.adapter.market;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class MarketMasterHJAdapter extends BaseJsonAdapter<MarketMasterHJAdapter.ViewHolder> {

    private int mScreenWidth;
    public MarketMasterHJAdapter(Context context) {
        super(context);
        mScreenWidth =  UIHelper.getScreenWidth((Activity) mContext);
    }

    @Override
    protected ViewHolder getViewById (View view, JSONObject mJsonChild) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mIvPicture = (ImageView) view.findViewById(R.id.market_index_item_one_iv_picture);
        // The picture spans the screen width and is 0.55 of it in height, e.g. 720 pixels wide
        // gives 396 tall.
        UIHelper.setLayoutParams(viewHolder.mIvPicture, mScreenWidth, (int)(mScreenWidth*0.55));
        return viewHolder;
    }

    @Override
    protected void populateData (int position, JSONObject mJsonChild, ViewHolder viewHolder) {
        ImageLoaderUtil.loadRGB8888Image(mContext, JSONUtil.get(mJsonChild, "thumb", ""), viewHolder.mIvPicture, R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
    }

    @Override
    protected int getLayoutId (JSONObject mJsonChild) {
        return R.layout.market_index_item_one;
    }

    class ViewHolder {
        ImageView mIvPicture;
    }
}
