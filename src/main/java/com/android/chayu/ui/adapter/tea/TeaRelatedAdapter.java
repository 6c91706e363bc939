/*
 * Shows related articles from a tea detail entity, each row with a thumbnail, title, support count
 * and click count. It uses AbsBaseAdapter's holder flow: onCreateViewHolder creates a
 * RelateHolder, initView inflates its row, and bindData fills it.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaDetailEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class TeaRelatedAdapter extends AbsBaseAdapter{


    public TeaRelatedAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelateHolder(mContext);
    }


    public class RelateHolder extends  BaseHolder<TeaDetailEntity.DataBean.RelatedArticlesBean>{

        private ImageView mIvPicture;

        private TextView mTxtName;
        private TextView mTxtZan;
        private TextView mTxtScan;

        public RelateHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.article_list, null);
            mIvPicture = (ImageView) mView.findViewById(R.id.article_list_iv_picture);
            mTxtName = (TextView) mView.findViewById(R.id.article_list_txt_title);
            mTxtZan = (TextView) mView.findViewById(R.id.article_list_txt_zan);
            mTxtScan = (TextView) mView.findViewById(R.id.article_list_txt_scan);
            return mView;
        }

        @Override
        public void bindData(final TeaDetailEntity.DataBean.RelatedArticlesBean data) {
            // The default list icon is passed for both fallback image arguments.
            ImageLoaderUtil.loadNetWorkImage(mContext,data.getThumb(),mIvPicture,R.mipmap.icon_defult_list,R.mipmap.icon_defult_list);
            TeaDetailEntity.DataBean.RelatedArticlesBean.SourceBean bean = data.getSource();
            // When the source is null, or a count is empty, the matching view is left untouched
            // and keeps whatever text it already holds.
            if(bean!=null){
                if(!TextUtils.isEmpty(bean.getSuports())){
                    mTxtZan.setText(bean.getSuports());
                }
                if(!TextUtils.isEmpty(bean.getClicks())){
                    mTxtScan.setText(bean.getClicks());
                }
            }
            // The title follows the same rule: an empty title leaves the view's current text in
            // place.
            if(!TextUtils.isEmpty(data.getTitle())){
                mTxtName.setText(data.getTitle());
            }
        }
    }
}
