/*
 * Shows one child category cell in the works category grid: its name and, when it has a thumbnail
 * URL, a circular image. The name is always set. The image view is hidden for a null or empty URL
 * and shown and loaded otherwise. Visibility is set in both branches so a holder bound again does
 * not keep an earlier row's state.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.mingxing.ZuoPinListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 描述：作品二级分类
 */

public class ZuoPinAllTypeCategoryChildAdapter extends AbsBaseAdapter {

    public ZuoPinAllTypeCategoryChildAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZuoPinAllTypeCategoryChildHolder(mContext);
    }

    class ZuoPinAllTypeCategoryChildHolder extends BaseHolder<ZuoPinListEntity.DataBean.CategortListBean.ChildBean>{

        private ImageView mPic;
        private TextView mName;

        public ZuoPinAllTypeCategoryChildHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = View.inflate(mContext, R.layout.mingxing_all_type_category_child_item,null);
            mPic = (ImageView) view.findViewById(R.id.mingxing_all_type_category_child_iv_pic);
            mName = (TextView) view.findViewById(R.id.mingxing_all_type_category_child_tv_name);
            return view;
        }

        @Override
        public void bindData(ZuoPinListEntity.DataBean.CategortListBean.ChildBean data) {
            String pic_url = data.getThumb();
            String catid = data.getCatid();
            String name = data.getName();
            mName.setText(name);
            // Example: a child with thumb "" gets a hidden image, so only its name shows. A child
            // with any non-empty URL shows the image and starts a circular load, with the same
            // placeholder resource passed twice.
            if (pic_url == null || pic_url.equals("")){
                mPic.setVisibility(View.GONE);
            }else{
                mPic.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadNetWorkImageCircle(mContext,pic_url, mPic,R.mipmap.icon_defult_circular
                        ,R.mipmap.icon_defult_circular);
            }

        }
    }
}
