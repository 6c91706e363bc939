/*
 * Fills the child-category grid inside each expanded parent row of MarketFindCategoryListAdapter.
 * Each cell shows a name and, when a thumbnail URL exists, a circular image. The adapter has no
 * click handling of its own: the parent's grid listener stores the tapped child's catid under
 * "ClassifyChildId", and this adapter reads that key on bind to colour the chosen child.
 */
package com.android.chayu.ui.adapter.market.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.market.MarketFindCategoryEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.chayu.utils.SharedPreferencesUtils;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class MarketFindCategoryListChildAdapter extends AbsBaseAdapter {

    public MarketFindCategoryListChildAdapter(Context context, List data) {
        super(context, data);

    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketFindCategoryListChildHlder(mContext);
    }

    class MarketFindCategoryListChildHlder extends BaseHolder<MarketFindCategoryEntity.DataBean.CategoryListBean.ChildBean> {

        private ImageView mPic;
        private TextView mName;

        public MarketFindCategoryListChildHlder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.mingxing_all_type_category_child_item,
                    null);

            mPic = convertView.findViewById(R.id.mingxing_all_type_category_child_iv_pic);
            mName = convertView.findViewById(R.id.mingxing_all_type_category_child_tv_name);
            return convertView;
        }

        @Override
        public void bindData(final MarketFindCategoryEntity.DataBean.CategoryListBean.ChildBean data) {

            // catid is compared below against the saved selection, so it must not be null.
            String thumb = data.getThumb();
            String catid = data.getCatid();
            String name = data.getName();

            mName.setText(name);

            // A null or empty thumb hides the image view instead of loading anything, so cells
            // without a picture show only the name.
            if (thumb!=null&&!thumb.equals("")){
                mPic.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, thumb, mPic, R.mipmap.icon_defult_circular,
                        R.mipmap.icon_defult_circular);
            }else{
                mPic.setVisibility(View.GONE);
            }

            String catidFromSp = (String) SharedPreferencesUtils.getParameter(mContext, "ClassifyChildId", "");
            // Only the cell whose catid equals the saved "ClassifyChildId" gets main_color. With
            // nothing saved, the default "" leaves every non-empty catid in color_333.
            if (catid.equals(catidFromSp)){

                mName.setTextColor(mContext.getResources().getColor(R.color.main_color));

            }else{
                mName.setTextColor(mContext.getResources().getColor(R.color.color_333));

            }


        }
    }
}
