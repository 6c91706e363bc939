/*
 * Shows each hot brand as a circular logo above its name. onCreateViewHolder hands out a
 * HotBrandHolder for every row. The holder inflates item_tea_hot_brand and caches its two views in
 * initView, then fills them from a BrandHotBean in bindData.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaBrandEntity;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 热门品牌适配器
 */

public class HotBrandAdapter extends AbsBaseAdapter<TeaBrandEntity.DataBean.BrandHotBean> {

    /**
     * The list is raw and goes straight to the superclass, but bindData expects its elements to be
     * BrandHotBean.
     */
    public HotBrandAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder kind.
        return new HotBrandHolder(mContext);
    }

    public class HotBrandHolder extends BaseHolder<TeaBrandEntity.DataBean.BrandHotBean> {

        private ImageView mImageView;
        private TextView mTextView;

        public HotBrandHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // The layout is inflated with no parent, so the root's layout_ attributes are not
            // applied against a container here.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tea_hot_brand, null);
            mImageView = (ImageView) convertView.findViewById(R.id.iv_img);
            mTextView = (TextView) convertView.findViewById(R.id.tv_type);
            return convertView;
        }

        @Override
        public void bindData(TeaBrandEntity.DataBean.BrandHotBean data) {
            // This relies on initView having already set mImageView and mTextView. The default
            // circular icon is passed for both trailing image arguments.
            ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getLogo(), mImageView, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            mTextView.setText(data.getName());
        }
    }
}
