/*
 * Fixes the recycler adapter's model type to JSONObject, so each row is bound from one JSON
 * object.
 */
package com.android.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;

public abstract class BaseRecyclerJsonAdapter<TViewHolder extends RecyclerView.ViewHolder> extends BaseRecyclerViewAdapter<JSONObject,TViewHolder> {
    public BaseRecyclerJsonAdapter(Context context) {
        super(context);
    }
}
