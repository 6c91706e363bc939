/*
 * Letter-cell grid fed by the tea list filter's brand entries: each holder inflates the shared
 * single-text cell once and bindData writes the entry's letter. Nothing here treats position 0
 * differently, so the first cell shows whatever letter its entry carries.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaListTypeEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.List;

/**
 * 茶评列表的品牌筛选：首字母网格，第 0 格为"全部"，其余点开后由 TeaListBrandChildrenAdapter 列出品牌
 */
public class TeaListBrandAdapter extends AbsBaseAdapter<TeaListTypeEntity.DataBean.FilterBean.BrandListBean> {

    public TeaListBrandAdapter(Context context, List<TeaListTypeEntity.DataBean.FilterBean.BrandListBean> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeaListBrandHolder(mContext);
    }

    class TeaListBrandHolder extends BaseHolder<TeaListTypeEntity.DataBean.FilterBean.BrandListBean> {
        private TextView mTextView;

        TeaListBrandHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Null parent: the XML root's layout_* params are ignored and the grid supplies
            // default params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tea_initial_brand_children, null);
            mTextView = (TextView) view.findViewById(R.id.tv_brand_initial_children);
            return view;
        }

        @Override
        public void bindData(TeaListTypeEntity.DataBean.FilterBean.BrandListBean data) {
            // Only the letter is read; the brands grouped under it are not used here.
            mTextView.setText(data.getLetter());
        }
    }
}
