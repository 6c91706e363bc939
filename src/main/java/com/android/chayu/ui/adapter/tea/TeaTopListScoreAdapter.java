/*
 * Lists the sort-order options of the tea ranking as plain text rows and marks one of them as
 * chosen. The chosen index is fixed when the adapter is built, so showing a different choice needs
 * a new adapter.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaTopListEntity;

import java.util.List;

public class TeaTopListScoreAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Index of the chosen option. Its row's text is enabled and every other row's text is
     * disabled, which lets the layout style them differently. An index outside the list marks no
     * row.
     */
    private int mPosition;
    private List<TeaTopListEntity.DataBean.FilterBean.OrderBean> mOrderBeanList;

    public TeaTopListScoreAdapter(Context context, List<TeaTopListEntity.DataBean.FilterBean.OrderBean> orderBeanList, int position) {
        mPosition = position;
        mOrderBeanList = orderBeanList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mOrderBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mOrderBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeaTopListScoreHolder teaTopListScoreHolder = null;
        if (view == null) {
            teaTopListScoreHolder = new TeaTopListScoreHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.tea_list_lv_grade_item, null);
            teaTopListScoreHolder.mTextView = (TextView) view.findViewById(R.id.tea_list_lv_grade_title);
            // The holder is stored in the tag on first inflation, so a reused row skips the view
            // lookup.
            view.setTag(teaTopListScoreHolder);
        } else {
            teaTopListScoreHolder = (TeaTopListScoreHolder) view.getTag();
        }
        // Both states are set each time because a reused row may still carry the state of the row
        // it showed before.
        if (mPosition == i) {
            teaTopListScoreHolder.mTextView.setEnabled(true);
        } else {
            teaTopListScoreHolder.mTextView.setEnabled(false);
        }
        teaTopListScoreHolder.mTextView.setText(mOrderBeanList.get(i).getName());
        return view;
    }

    class TeaTopListScoreHolder {
        private TextView mTextView;
    }
}
