/*
 * Binds list items to cells with a network picture, an optional seller name and a title, using the
 * same AbsBaseAdapter holder pattern as the category adapters.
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

public class MingXingListItemAdapter extends AbsBaseAdapter {

    public MingXingListItemAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MingXingListItemHolder(mContext);
    }

    /**
     * Looks up its views once in initView, and bindData only updates them.
     */
    class MingXingListItemHolder extends BaseHolder<MingXingListEntity.DataBean.ListBean.XiaotuListBean> {
        private ImageView mImageView;
        private TextView mName;
        private TextView mDes;

        public MingXingListItemHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mingxing_list_item_info_item, null);
            mImageView = (ImageView) view.findViewById(R.id.mingxing_list_item_info_item_iv_pic);
            mName = (TextView) view.findViewById(R.id.mingxing_list_item_info_item_tv_neame);
            mDes = (TextView) view.findViewById(R.id.mingxing_list_item_info_item_tv_des);
            return view;
        }

        @Override
        public void bindData(MingXingListEntity.DataBean.ListBean.XiaotuListBean data) {
            // The picture is loaded even for an empty thumb, with the same default drawable given
            // for both fallback arguments.
            String thumb = data.getThumb();
            ImageLoaderUtil.loadNetWorkImage(mContext, thumb, mImageView, R.mipmap.shiji_default, R.mipmap.shiji_default);
            // The seller name is reached through getSource().getSeller(), so each item needs both
            // set. A null or empty realname hides the name view, and a later non-empty one makes
            // it visible again.
            String realname = data.getSource().getSeller().getRealname();
            if (realname != null && !realname.equals("")) {
                mName.setVisibility(View.VISIBLE);
                mName.setText(data.getSource().getSeller().getRealname());
            } else {
                mName.setVisibility(View.GONE);
            }

            mDes.setText(data.getTitle());
        }
    }
}
