/*
 * Binds each child category to a grid cell showing its name and, when it has a thumbnail address,
 * a circular network image. MingXingCategoryListAdapter builds one of these adapters for each
 * category row that has children.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketMasterEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class MingXingCategoryListChildAdapter extends AbsBaseAdapter {
    public MingXingCategoryListChildAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MingXingCategoryListChildHolder(mContext);
    }

    /**
     * Looks up the image and name views once in initView, and bindData only updates them.
     */
    class MingXingCategoryListChildHolder extends BaseHolder<MarketMasterEntity.DataBean.CategoryListBean.ChildBean> {
        private ImageView mPic;
        private TextView mName;

        public MingXingCategoryListChildHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mingxing_all_type_category_child_item, null);
            mPic = (ImageView) view.findViewById(R.id.mingxing_all_type_category_child_iv_pic);
            mName = (TextView) view.findViewById(R.id.mingxing_all_type_category_child_tv_name);
            return view;
        }

        @Override
        public void bindData(MarketMasterEntity.DataBean.CategoryListBean.ChildBean data) {
            String thumb = data.getThumb();
            String name = data.getName();
            mName.setText(name);
            // A null or empty thumb hides the image, so the cell shows only the name. Otherwise
            // the image is set VISIBLE explicitly, so a holder last bound to a child without a
            // thumb does not stay hidden. The same default circular drawable is passed for both
            // fallback arguments.
            if (thumb != null && !thumb.equals("")) {
                mPic.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, thumb, mPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {
                mPic.setVisibility(View.GONE);
            }

        }
    }
}
