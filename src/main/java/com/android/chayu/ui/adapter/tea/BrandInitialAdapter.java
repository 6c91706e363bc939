/*
 * Binds brand groups into grid cells that each show only the group's letter; each holder inflates
 * the shared single-text cell layout once, and bindData writes the letter on every call.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaBrandEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;

import java.util.List;

/**
 * 品牌首字母网格：每格一个字母，点开后由 BrandInitialChildrenAdapter 列出该字母下的品牌
 */
public class BrandInitialAdapter extends AbsBaseAdapter<TeaBrandEntity.DataBean.BrandListBean> {

    public BrandInitialAdapter(Context context, List<TeaBrandEntity.DataBean.BrandListBean> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandInitialHolder(mContext);
    }

    class BrandInitialHolder extends BaseHolder<TeaBrandEntity.DataBean.BrandListBean> {
        private TextView mTextView;

        BrandInitialHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Inflated with a null parent, so the layout_* params on the XML root are ignored and
            // the containing view applies its own defaults.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tea_initial_brand_children, null);
            mTextView = (TextView) view.findViewById(R.id.tv_brand_initial_children);
            return view;
        }

        @Override
        public void bindData(TeaBrandEntity.DataBean.BrandListBean data) {
            // Only the letter is shown here; the brands inside the group are not read by this
            // adapter.
            mTextView.setText(data.getLetter());
        }
    }
}
