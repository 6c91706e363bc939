/*
 * Turns a list of top-category entries into rows, each with a circular icon and two lines of text.
 * onCreateViewHolder gives the base adapter a new holder for every row it creates. The holder
 * inflates its layout and caches the three child views in initView. bindData then fills those
 * cached views from one entry.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaTopEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class TeaTypeListHListViewAdapter extends AbsBaseAdapter{

    public TeaTypeListHListViewAdapter(Context context, List data) {
        super(context, data);
    }
    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeaTypeListHListViewHolder(mContext);
    }
    public class TeaTypeListHListViewHolder extends BaseHolder<TeaTopEntity.DataBean.TopCateBean> {

        private ImageView mTeaTypeListHIvImg;
        private TextView mTeaTypeListHTvType;
        private TextView mTeaTypeListHTvTitle;
        public TeaTypeListHListViewHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // A null root means the layout's root layout attributes are not applied here; the
            // views found below are kept in fields so bindData can reuse them without searching
            // again.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tea_type_list_h,null);
            mTeaTypeListHIvImg = (ImageView) view.findViewById(R.id.tea_type_list_h_iv_img);
            mTeaTypeListHTvType = (TextView) view.findViewById(R.id.tea_type_list_h_tv_type);
            mTeaTypeListHTvTitle = (TextView) view.findViewById(R.id.tea_type_list_h_tv_title);
            return view;
        }

        @Override
        public void bindData(TeaTopEntity.DataBean.TopCateBean entity) {
            // The circular default icon is passed for both placeholder arguments, so the same
            // image shows whatever state the load is in.
            ImageLoaderUtil.loadNetWorkImageCircle(mContext,entity.getIco(),mTeaTypeListHIvImg,R.mipmap.icon_defult_circular,R.mipmap.icon_defult_circular);
            mTeaTypeListHTvType.setText(entity.getTitles());
            mTeaTypeListHTvTitle.setText(entity.getTitle());
        }
    }
}
