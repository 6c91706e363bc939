/*
 * Shows a JSON-backed list of image cards, one per object, each built from the heji_list_item
 * layout. getViewById wraps the image view of an inflated item in a holder, and populateData loads
 * the object's "thumb" URL into it and makes a tap open HeJiDetailActivity for that object's id.
 */
package com.android.chayu.ui.adapter.market.heji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.chayu.R;
import com.android.chayu.ui.mingxing.HeJiDetailActivity;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class ShiJiHeJiListAdapter extends BaseJsonAdapter<ShiJiHeJiListAdapter.ShiJiHeJiListHolder> {
    public ShiJiHeJiListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ShiJiHeJiListHolder getViewById(View base, JSONObject obj) {
        ShiJiHeJiListHolder shiJiHeJiListHolder = new ShiJiHeJiListHolder();
        shiJiHeJiListHolder.pic = (ImageView) base.findViewById(R.id.heji_list_iv_pic);
        return shiJiHeJiListHolder;
    }

    @Override
    protected void populateData(int position, final JSONObject obj, ShiJiHeJiListHolder holder) {
        String picPath = JSONUtil.get(obj, "thumb", "");
        // The same placeholder image is passed for both image slots, so a card shows it while the
        // thumbnail loads and when none is shown.
        ImageLoaderUtil.loadNetWorkImage(mContext, picPath,
                holder.pic, R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);
        String type = JSONUtil.get(obj, "type", "");
        // The id is final so the click listener created below keeps this object's value, sent as
        // the "Id" extra.
        final String id = JSONUtil.get(obj, "id", "");
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HeJiDetailActivity.class);
                intent.putExtra("Id",id);
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.right_in, 0);
            }
        });
    }
    @Override
    protected int getLayoutId(JSONObject obj) {
        return R.layout.heji_list_item;
    }

    class ShiJiHeJiListHolder {
        ImageView pic;
    }
}
