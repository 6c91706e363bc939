/*
 * Adapter for JSON items whose holder lookup returns null, whose layout id is 0 and whose bind
 * step sets nothing, so no item field reaches a view.
 */
package com.android.chayu.ui.adapter.market;

import android.content.Context;
import android.view.View;

import com.android.common.adapter.BaseJsonAdapter;

import org.json.JSONObject;

public class ProductLevelListAdapter extends BaseJsonAdapter<ProductLevelListAdapter.ProductLevelListHolder> {

    /**
     * Only the context is passed to the base adapter; unlike the sibling adapters, nothing here
     * casts it to an Activity.
     */
    public ProductLevelListAdapter (Context context) {
        super(context);
    }

    @Override
    protected ProductLevelListHolder getViewById (View view, JSONObject mJsonChild) {
        return null;
    }

    @Override
    protected void populateData (int position, JSONObject mJsonChild, ProductLevelListHolder productLevelListHolder) {

    }

    @Override
    protected int getLayoutId (JSONObject mJsonChild) {
        return 0;
    }


    /**
     * The holder has no fields, so no view is looked up for it.
     */
    class ProductLevelListHolder {

    }
}
