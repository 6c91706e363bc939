/*
 * Feeds a three-column grid of tea sub-categories and pads the cell count up to the next multiple
 * of three, so the last grid row is always full. Cells past the real data are drawn blank. A real
 * cell shows a badge when its item is flagged as new.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.TeaTypeEntity;

import java.util.List;

/**
 * 茶款分类Adapter，数量补齐为3的倍数
 */
public class TeaTypeGridViewAdapter extends BaseAdapter {
    /**
     * Holds only the real items; padding cells have no entry here.
     */
    private List<TeaTypeEntity.DataBean.CategoryListBean.ChildrenBean> mChildrenBeanList;
    private Context mContext;

    public TeaTypeGridViewAdapter(Context context, List data) {

        mContext = context;
        mChildrenBeanList = data;
    }

    @Override
    public int getCount() {
        // A remainder of 1 needs two blank cells and a remainder of 2 needs one: 4 items give 6
        // cells, 5 give 6, 6 stay 6, and an empty list gives 0.
        if (this.mChildrenBeanList.size() % 3 == 1) {
            return this.mChildrenBeanList.size() + 2;
        } else {
            if (this.mChildrenBeanList.size() % 3 == 2) {
                return this.mChildrenBeanList.size() + 1;
            }
            return this.mChildrenBeanList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return this.mChildrenBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder localViewHolder;
        if (view == null) {
            localViewHolder = new ViewHolder();
            view = LayoutInflater.from(this.mContext).inflate(R.layout.chaping_type_gridview_item, null);
            localViewHolder.tv_context = (TextView) view.findViewById(R.id.tea_type_glide_item_tv_title);
            localViewHolder.iv_isnew = (ImageView) view.findViewById(R.id.tea_type_glide_item_iv_isnew);
            view.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) view.getTag();
        }

        if (i < 0) {
            return view;
        } else {
            // A padding cell clears both the text and the badge, since a reused view may still
            // show a real item.
            if (i >= this.mChildrenBeanList.size()) {
                localViewHolder.tv_context.setText("");
                localViewHolder.iv_isnew.setVisibility(View.GONE);
            } else {
                localViewHolder.tv_context.setText(this.mChildrenBeanList.get(i).getName());
                // Only the value 1 shows the badge; any other value hides it.
                if (this.mChildrenBeanList.get(i).getIs_new() == 1) {
                    localViewHolder.iv_isnew.setVisibility(View.VISIBLE);
                } else {
                    localViewHolder.iv_isnew.setVisibility(View.GONE);
                }
            }
        }

        return view;
    }

    private static class ViewHolder {
        ImageView iv_isnew;
        TextView tv_context;
    }
}
