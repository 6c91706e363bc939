/*
 * Shows shipping addresses as single-text rows, copying each JSON object's ship_address string
 * into one TextView through the BaseJsonAdapter hooks.
 */
package com.android.chayu.ui.adapter.product;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.utils.JSONUtil;

import org.json.JSONObject;

public class ShipAddressAdapter extends BaseJsonAdapter<ShipAddressAdapter.ViewHolder> {

    public ShipAddressAdapter(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId(JSONObject data) {
        return R.layout.ship_address_item;
    }

    @Override
    protected ViewHolder getViewById(View convertView, JSONObject data) {
        ViewHolder holder = new ViewHolder();
        holder.mTxtName = (TextView) convertView
                .findViewById(R.id.ship_address_item_tv_name);
        return holder;
    }

    @Override
    protected void populateData(int position, JSONObject data,
                                ViewHolder viewHolder) {
        // A row whose object lacks ship_address shows empty text rather than keeping the text of a
        // recycled row.
        viewHolder.mTxtName.setText(JSONUtil.get(data, "ship_address", ""));
    }

    class ViewHolder {
        TextView mTxtName;
    }
}
