/*
 * Shows related-article beans in article_list rows through the holder pattern of AbsBaseAdapter.
 * onCreateViewHolder supplies an ArticleRelateHolder, whose initView inflates the row and keeps
 * its views, and whose bindData fills them from one bean.
 */
package com.android.chayu.ui.adapter.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.article.ArticleDetailEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 相关文章
 *
 */
public class ArticleRelatedAdapter extends AbsBaseAdapter {
    public ArticleRelatedAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, because every row uses the same holder type.
        return new ArticleRelateHolder(mContext);
    }

    public class ArticleRelateHolder extends BaseHolder<ArticleDetailEntity.DataBean.RelatedArticlesBean> {
        private ImageView mIvPicture;
        private TextView mTxtName;
        private TextView mTxtZan;
        private TextView mTxtScan;

        public ArticleRelateHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Reuses the article_list layout and view ids of the plain article list.
            View view = LayoutInflater.from(mContext).inflate(R.layout.article_list, null);
            mIvPicture = (ImageView) view.findViewById(R.id.article_list_iv_picture);
            mTxtName = (TextView) view.findViewById(R.id.article_list_txt_title);
            mTxtZan = (TextView) view.findViewById(R.id.article_list_txt_zan);
            mTxtScan = (TextView) view.findViewById(R.id.article_list_txt_scan);
            return view;
        }

        @Override
        public void bindData(ArticleDetailEntity.DataBean.RelatedArticlesBean relatedArticlesBean) {
            //获取缩略图
            ImageLoaderUtil.loadNetWorkImage(mContext, relatedArticlesBean.getThumb(), mIvPicture,
                    R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);

            ArticleDetailEntity.DataBean.RelatedArticlesBean.SourceBean sourceBean = relatedArticlesBean.getSource();
            // With no source, the like and view counts stay empty.
            mTxtZan.setText("");
            mTxtScan.setText("");
            mTxtName.setText("");
            if (sourceBean != null) {
                //点赞数
                if (!TextUtils.isEmpty(sourceBean.getSuports())) {
                    // Only a non-empty count replaces the blank; the view count is handled the
                    // same way.
                    mTxtZan.setText(sourceBean.getSuports());
                }

                //浏览数
                if (!TextUtils.isEmpty(sourceBean.getClicks())) {
                    mTxtScan.setText(sourceBean.getClicks());
                }
            }

            //名称
            if (!TextUtils.isEmpty(relatedArticlesBean.getTitle())) {
                // An empty or null title leaves the name blank from the reset above.
                mTxtName.setText(relatedArticlesBean.getTitle());
            }
        }
    }
}
