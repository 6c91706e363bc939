/*
 * Supplies a list whose row 0 is a title string and whose later rows are brand names, so each
 * position past 0 maps to list index position − 1. getView reuses rows through a holder that
 * records the text colours and compound drawables of the freshly inflated layout. That record lets
 * a reused row that last showed the title be reset to a plain name row.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaListTypeEntity;

import java.util.List;

public class TeaListBrandChildrenAdapter extends BaseAdapter {

    /**
     * Brand entries for rows 1..n; the constructor stores a raw List unchecked, so its elements
     * must really be ListBean or the cast fails when getView calls getName.
     */
    private List<TeaListTypeEntity.DataBean.FilterBean.BrandListBean.ListBean> mListBeanList;
    private Context mContext;
    private String mTitle;

    public TeaListBrandChildrenAdapter(Context context, List data, String title){
        this.mContext = context;
        this.mListBeanList = data;
        this.mTitle = title;
    }

    @Override
    public int getCount() {
        // The extra 1 is the title row, so an empty list still gives one row; three brands give
        // four rows.
        return mListBeanList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Position 0 returns the title String and every other position returns a ListBean, so
        // callers get mixed types.
        return i == 0 ? mTitle : mListBeanList.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BrandInitialChildrenHolder mHolder;
        View mView ;
        if (view == null) {
            mHolder = new BrandInitialChildrenHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_tea_initial_brand_children, null);
            mHolder.mTextView = mView.findViewById(R.id.tv_brand_initial_children);
            // Read once at inflation, before any styling, so they hold the layout's own colours
            // and drawables. Without them, a view reused after showing the title would keep the
            // main colour and the right-hand drawable.
            mHolder.mDefaultColors = mHolder.mTextView.getTextColors();
            mHolder.mDefaultDrawables = mHolder.mTextView.getCompoundDrawables();
            mView.setTag(mHolder);
        } else {
            mView = view;
            mHolder = (BrandInitialChildrenHolder) mView.getTag();
        }


        // Row 0 shows the title in the main colour with the drawable on its right. Every other row
        // sets the name text and restores the layout's own colour and drawables.
        if (i == 0){
            mHolder.mTextView.setText(mTitle);

            mHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.main_color));

            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chapint_close);
            // 调用drawable的setBounds()方法,必须调用否则图片不显示  确定图片位置 参数分别是 左上右下
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 调用TextView的setCompoundDrawables()方法 显示图片
            mHolder.mTextView.setCompoundDrawables(null, null, drawable, null);

        } else {
            mHolder.mTextView.setText((mListBeanList.get(i - 1).getName()));
            mHolder.mTextView.setTextColor(mHolder.mDefaultColors);
            Drawable[] d = mHolder.mDefaultDrawables;
            // Restores all four sides captured at inflation, which also clears the right-hand
            // drawable set for the title row.
            mHolder.mTextView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
        }

        return mView;
    }

    class BrandInitialChildrenHolder{
        TextView mTextView;
        ColorStateList mDefaultColors;
        Drawable[] mDefaultDrawables;
    }
}
