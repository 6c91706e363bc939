/*
 * Shows a list of strings that is either given directly through setList or built by copying the
 * names out of PingfenBean or NianfenBean lists. The two bean setters also record a selected
 * position and switch highlighting on. getView then enables only that row's TextView and disables
 * every other. Until a bean setter has been called, every row is disabled.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaListTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class TeaListViewAdapter extends BaseAdapter {

    private boolean mIsChangedColor;
    private int mPosition;
    private List<String> mList;
    private Context mContext;

    public TeaListViewAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference and leaves the selected position and highlight flag
     * unchanged.
     */
    public void setList(List<String> list){
        mList = list;
    }

    /**
     * Builds a new list, so later changes to the bean list do not reach the adapter until this is
     * called again.
     */
    public void setPingfenBeanList(List<TeaListTypeEntity.DataBean.FilterBean.PingfenBean> pingfenBeans,int position){
        mPosition = position;
        mList = new ArrayList<>();
        for (TeaListTypeEntity.DataBean.FilterBean.PingfenBean bean : pingfenBeans){
            mList.add(bean.getName());
        }

        mIsChangedColor = true;
    }

    public void setNianfenBeanList(List<TeaListTypeEntity.DataBean.FilterBean.NianfenBean> nianfenBeans,int position){
        mPosition = position;
        mList = new ArrayList<>();

        for (TeaListTypeEntity.DataBean.FilterBean.NianfenBean bean : nianfenBeans) {
            mList.add(bean.getName());
        }
        mIsChangedColor = true;

    }


    @Override
    public int getCount() {
        // mList starts null, so a setter must run before the adapter is shown; both branches give
        // the size.
        return mList.size() == 0?0:mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeaListLvGradeHolder mHolder;
        View mView;

        if (view == null){
            mHolder = new TeaListLvGradeHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.tea_list_lv_grade_item,null);
            mHolder.mTextView = mView.findViewById(R.id.tea_list_lv_grade_title);
            mView.setTag(mHolder);
        } else {
            mView = view;
            mHolder = (TeaListLvGradeHolder) mView.getTag();
        }

        // Both branches set the state, so a reused view never keeps another row's enabled state.
        // With position 2 selected, row 2 is enabled and rows 0, 1 and 3 are disabled.
        if (mPosition == i && mIsChangedColor){
            mHolder.mTextView.setEnabled(true);
        } else {
            mHolder.mTextView.setEnabled(false);
        }


        mHolder.mTextView.setText(mList.get(i));



        return mView;
    }


    private class TeaListLvGradeHolder{
        TextView mTextView;
    }


}
