/*
 * A GridView that can append full-width footer views below its data. Each footer is wrapped in a
 * FrameLayout measured to the grid's inner width, and when footers exist setAdapter installs
 * FooterAdapter around the caller's adapter. FooterAdapter pads the data to whole rows, then gives
 * each footer a row of its own and fills the rest of that row with empty views. Adding a footer
 * after an adapter is set re-installs the adapter so the new count takes effect.
 */
package com.android.common.ui.pull.pullableview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PullToRefreshLayout 中的网格，可加整行宽的底部视图（数据行补齐后，每个底部视图占一整行）
 */
public class PullableHeaderGrideView extends GridView {
    /**
     * Wrappers in the order added; footer k is the first cell of the k-th row after the data.
     */
    private final List<View> mFooters = new ArrayList<View>();
    /**
     * The caller's adapter, kept unwrapped so FooterAdapter can delegate to it and addFooterView
     * can apply it again.
     */
    private ListAdapter mAdapter;

    public PullableHeaderGrideView(Context context) {
        super(context);
    }

    public PullableHeaderGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableHeaderGrideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addFooterView(View view) {
        FrameLayout wrapper = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 占满整个网格的宽度
                int width = PullableHeaderGrideView.this.getMeasuredWidth() - PullableHeaderGrideView.this.getPaddingLeft()
                        - PullableHeaderGrideView.this.getPaddingRight();
                // EXACTLY makes the wrapper measure at that full width instead of one column's
                // width, while the height follows the grid's spec.
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        wrapper.addView(view);
        mFooters.add(wrapper);
        if (mAdapter != null) {
            setAdapter(mAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // With no footers or a null adapter, the caller's adapter is used unwrapped.
        super.setAdapter(mFooters.isEmpty() || adapter == null ? adapter : new FooterAdapter());
    }

    private class FooterAdapter extends BaseAdapter {

        private int columns() {
            return Math.max(1, getNumColumns());
        }

        /**
         * 数据行补齐后的格数
         */
        private int dataCells() {
            // Rounds the data count up to whole rows: 7 items in 3 columns give (7 + 2) / 3 * 3 =
            // 9 cells.
            return (mAdapter.getCount() + columns() - 1) / columns() * columns();
        }

        @Override
        public int getCount() {
            // Continuing the example with 2 footers: 9 + 2 * 3 = 15 cells.
            return dataCells() + mFooters.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Footer and filler cells use ITEM_VIEW_TYPE_IGNORE, so the grid does not recycle them
            // into data rows.
            return position < mAdapter.getCount() ? mAdapter.getItemViewType(position) : AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because footer and filler cells cannot be clicked, as isEnabled reports.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < mAdapter.getCount() && mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getView(position, convertView, parent);
            }
            int footer = position - dataCells();
            // In the example, positions 7 and 8 are fillers, 9 shows footer 0, 10 and 11 are
            // fillers and 12 shows footer 1.
            if (footer >= 0 && footer % columns() == 0) {
                return mFooters.get(footer / columns());
            }
            // 占位格
            return new View(getContext());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its notifyDataSetChanged refreshes the grid
            // and footer positions are recomputed from its new count.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
