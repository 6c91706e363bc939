/*
 * Fills a category grid cell with a child category's name and an optional circular thumbnail, for
 * the MingXingListEntity category tree. It inflates the same cell layout and view ids as
 * CangPinAllTypeLvCategoryChildAdpter but binds a different entity type. Taps are not handled
 * here, only display.
 */
package com.android.chayu.ui.adapter.mingxing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.mingxing.MingXingListEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class MingXingAllTypeCategoryChildAdapter extends AbsBaseAdapter {
    public MingXingAllTypeCategoryChildAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder per created view. The adapter adds no state of its own.
        return new MingXingAllTypeCategoryChildHlder(mContext);
    }


    class MingXingAllTypeCategoryChildHlder extends BaseHolder<MingXingListEntity.DataBean.CategortListBean.ChildBean> {
        private ImageView mPic;
        private TextView mName;

        public MingXingAllTypeCategoryChildHlder(Context context) {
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
        public void bindData(MingXingListEntity.DataBean.CategortListBean.ChildBean data) {
            String thumb = data.getThumb();
            String catId = data.getCatid();
            String name = data.getName();
            mName.setText(name);
            // A null or empty thumbnail hides the image view, leaving only the name. A present
            // thumbnail is shown and loaded as a circle, with the default circular image as
            // placeholder and error drawable. Visibility is set in both branches, so the cell's
            // earlier state never carries over.
            if (thumb != null && !thumb.equals("")) {
                mPic.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadNetWorkImageCircle(mContext, thumb, mPic, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);

            } else {
                mPic.setVisibility(View.GONE);
            }

        }
    }
}
