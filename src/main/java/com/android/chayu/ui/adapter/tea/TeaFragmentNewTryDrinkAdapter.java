/*
 * Shows the same sample-item row as TeaDrinkLoadMoreAdapter, but reads typed ListBeanX beans from
 * a List instead of JSON objects. onCreateViewHolder returns a ViewHoder. Its initView inflates
 * tea_fragment_new_tea_drink_item and caches the views, and bindData fills them from one bean's
 * getters.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaFragmentEntityNew;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class TeaFragmentNewTryDrinkAdapter extends AbsBaseAdapter {


    public TeaFragmentNewTryDrinkAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, because viewType is not consulted.
        return new TeaFragmentNewTryDrinkAdapter.ViewHoder(mContext);
    }


    class ViewHoder extends BaseHolder<TeaFragmentEntityNew.DataBean.FeeShiyinBean.ListBeanX> {

        private ImageView mTeaSampleItemImg;
        private TextView mTeaSampleItemTag;
        private TextView mTeaSampleItemTitle;
        private ProgressBar mTeaSampleItemProgress;
        private TextView mTeaSampleItemMax;
        private TextView mTeaSampleItemSurplus;


        public ViewHoder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Inflated with a null parent, so the row's root view is created without a parent's
            // layout params.
            View view = View.inflate(mContext, R.layout.tea_fragment_new_tea_drink_item, null);
            mTeaSampleItemImg = (ImageView) view.findViewById(R.id.tea_sample_item_iv);
            mTeaSampleItemTag = (TextView) view.findViewById(R.id.tea_sample_item_tv_tag);
            mTeaSampleItemTitle = (TextView) view.findViewById(R.id.tea_sample_item_tv_title);
            mTeaSampleItemProgress = (ProgressBar) view.findViewById(R.id.tea_sample_item_progress);
            mTeaSampleItemMax = (TextView) view.findViewById(R.id.tea_sample_item_tv_max);
            mTeaSampleItemSurplus = (TextView) view.findViewById(R.id.tea_sample_item_tv_surplus);
            return view;
        }

        @Override
        public void bindData(TeaFragmentEntityNew.DataBean.FeeShiyinBean.ListBeanX data) {

            //显示图片
            ImageLoaderUtil.loadNetWorkImage(mContext, data.getThumb(), mTeaSampleItemImg, R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);

            // The title is set straight from the bean, with no fallback text.
            mTeaSampleItemTitle.setText(data.getTitle());

            //如果tag为空，则tag隐藏，反之显示
            if (!TextUtils.isEmpty(data.getTag())) {
                mTeaSampleItemTag.setText(data.getTag());
                mTeaSampleItemTag.setVisibility(View.VISIBLE);
            } else {
                mTeaSampleItemTag.setVisibility(View.GONE);
            }

            //source节点为空， 则一下全为空
            TeaFragmentEntityNew.DataBean.FeeShiyinBean.ListBeanX.SourceBeanX sourceBean = data.getSource();
            // Stock and remain are joined into the text as the getters return them. Stock "50"
            // with remain "12" gives 限量50份 and 剩余12份.
            if (sourceBean != null) {
                //显示 进度
                mTeaSampleItemProgress.setProgress(Integer.parseInt(sourceBean.getProgress().equals("") ? "0" : sourceBean.getProgress()));
                //显示 最大 摄样份数
                mTeaSampleItemMax.setText("限量" + sourceBean.getStock_original() + "份");
                //显示 剩余
                mTeaSampleItemSurplus.setText("剩余" + sourceBean.getRemain() + "份");
            }
        }
    }

}
