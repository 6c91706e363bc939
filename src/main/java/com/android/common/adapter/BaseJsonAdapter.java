/*
 * Binds the list adapter base to JSONObject items, leaving the row holder type to subclasses.
 */
package com.android.common.adapter;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseJsonAdapter<TViewHolder> extends BaseListAdapter<JSONObject, TViewHolder> {
    public BaseJsonAdapter(Context context) {
        super(context);
    }
}
