/*
 * Shows collection entries from raw JSON objects as tappable images. For each row, BaseJsonAdapter
 * calls getLayoutId for the row layout, getViewById to build a holder from it, and populateData to
 * bind the object, so the three overrides work together. A tap opens HeJiDetailActivity with the
 * entry's id.
 */
package com.android.chayu.ui.adapter.mingxing;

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

public class HeJiListAdapter extends BaseJsonAdapter<HeJiListAdapter.HeJiListHolder> {

    public HeJiListAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeJiListHolder getViewById(View view, JSONObject jsonObject) {
        HeJiListAdapter.HeJiListHolder holder = new HeJiListAdapter.HeJiListHolder();
        holder.mImageView = ((ImageView) view.findViewById(R.id.heji_list_iv_pic));
        return holder;
    }

    @Override
    protected void populateData(int position, final JSONObject jsonObject, HeJiListAdapter.HeJiListHolder holder) {
        // A missing key falls back to the default given, here an empty string for thumb. The
        // 750x500 default image is used as both placeholder and error drawable.
        ImageLoaderUtil.loadNetWorkImage(mContext, JSONUtil.get(jsonObject, "thumb", ""), holder.mImageView,
                R.mipmap.icon_defult_750x500, R.mipmap.icon_defult_750x500);
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the captured JSONObject at tap time. A missing id is sent
                // as an empty string under the "Id" extra, and the context must be an Activity for
                // the transition call.
                String id = JSONUtil.get(jsonObject, "id", "");
                String type = JSONUtil.get(jsonObject, "type", "");
                Intent intent = new Intent(mContext, HeJiDetailActivity.class);
                intent.putExtra("Id", id);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.right_in, 0);

            }
        });
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        // Every object uses the same layout, whatever its content.
        return R.layout.heji_list_item;
    }


    /**
     * Holds only the image view, the one view that populateData touches.
     */
    class HeJiListHolder {
        private ImageView mImageView;

    }
}
