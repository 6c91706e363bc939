/*
 * Feeds a list widget with one header row holding the title and a close icon, followed by one row
 * per brand name from the supplied list. Row views are recycled through a tag holder, so each bind
 * must set both the text and the right-hand icon.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaBrandEntity;

import java.util.List;

public class BrandInitialChildrenAdapter extends BaseAdapter {

    private List<TeaBrandEntity.DataBean.BrandListBean.ListBean> mListBeanList;
    private Context mContext;
    private String mTitle;

    public BrandInitialChildrenAdapter(Context context, List data, String title) {
        mContext = context;
        this.mListBeanList = data;
        mTitle = title;
    }

    @Override
    public int getCount() {
        // One extra row is added for the header, so a list of 3 brands yields 4 rows, with
        // positions 1 to 3 showing brands 0 to 2.
        return mListBeanList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the header shift down by one, while position 0 passes through unchanged,
        // so positions 0 and 1 both return the first brand.
        return mListBeanList.get(position > 0 ? position - 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandInitialChildrenHolder holder;
        if (convertView == null) {
            holder = new BrandInitialChildrenHolder();
            convertView  = LayoutInflater.from(mContext).inflate(R.layout.item_tea_initial_brand_children, null);
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_brand_initial_children);
            convertView.setTag(holder);
        } else {
            holder = (BrandInitialChildrenHolder) convertView.getTag();
        }
        // 第一项显示标题，其余项依次显示品牌名
        if (position == 0) {
            holder.mTextView.setText(mTitle);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chapint_close);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTextView.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.mTextView.setText(mListBeanList.get(position - 1).getName());
            // Clears the close icon that a recycled header view would otherwise still show on a
            // brand row.
            holder.mTextView.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }

    class BrandInitialChildrenHolder {
        TextView mTextView;
    }
}
