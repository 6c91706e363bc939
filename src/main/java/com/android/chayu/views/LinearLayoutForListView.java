/*
 * Keeps one observer registered on the current adapter. Setting an adapter, or a change or
 * invalidation it reports, removes every child and requests each row afresh, in order.
 */
package com.android.chayu.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 把 Adapter 的所有行竖直铺开的 LinearLayout（不滚动、不复用），
 * Adapter 调 notifyDataSetChanged 时重新生成全部行。
 */
public class LinearLayoutForListView extends LinearLayout {

    private Adapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // Unregistering the old adapter stops its later changes from rebuilding this layout.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // A null adapter leaves the layout empty.
        bindViews();
    }

    private void bindViews() {
        removeAllViews();
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            // convertView is always null, so the adapter builds a new view for every row on each
            // rebuild.
            addView(mAdapter.getView(i, null, this));
        }
    }
}
