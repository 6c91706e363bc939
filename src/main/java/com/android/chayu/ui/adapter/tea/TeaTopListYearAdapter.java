/*
 * Lists the year filter options of the tea ranking and marks the one chosen when the adapter was
 * built. It uses the same row layout and the same enabled/disabled marking as the sort-order list,
 * so the two lists look alike.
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

public class TeaTopListYearAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Index of the chosen year; only the row at this index has its text enabled.
     */
    private int mPosition;
    private List<TeaTopListEntity.DataBean.FilterBean.YearBean> mYearBeanList;

    public TeaTopListYearAdapter(Context context, List<TeaTopListEntity.DataBean.FilterBean.YearBean> yearBeanList, int position) {
        mPosition = position;
        mYearBeanList = yearBeanList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mYearBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mYearBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeaTopListYearHolder teaTopListYearHolder = null;
        if (view == null) {
            teaTopListYearHolder = new TeaTopListYearHolder();
            // Inflates the same item layout as the sort-order adapter and keeps the holder in the
            // tag for reuse.
            view = LayoutInflater.from(mContext).inflate(R.layout.tea_list_lv_grade_item, null);
            teaTopListYearHolder.mTextView = (TextView) view.findViewById(R.id.tea_list_lv_grade_title);
            view.setTag(teaTopListYearHolder);
        } else {
            teaTopListYearHolder = (TeaTopListYearHolder) view.getTag();
        }
        // Both states are set on every bind so that a reused row does not keep the marking of
        // another year.
        if (mPosition == i) {
            teaTopListYearHolder.mTextView.setEnabled(true);
        } else {
            teaTopListYearHolder.mTextView.setEnabled(false);
        }
        teaTopListYearHolder.mTextView.setText(mYearBeanList.get(i).getName());
        return view;
    }

    class TeaTopListYearHolder {
        private TextView mTextView;
    }
}
