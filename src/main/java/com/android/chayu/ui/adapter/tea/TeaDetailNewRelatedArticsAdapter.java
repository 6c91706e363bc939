/*
 * Shows related articles as thumbnail-and-title rows built from the general article list row
 * layout. Each holder inflates that layout once and hides its like and view-count fields; bindData
 * loads the thumbnail from the network and sets the title.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaDetailEntityNew;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 茶评详情"相关文章"：缩略图加标题，点击由页面按 jumpData 跳转
 */
public class TeaDetailNewRelatedArticsAdapter extends AbsBaseAdapter<TeaDetailEntityNew.DataBean.RelatedArticlesBean> {

    public TeaDetailNewRelatedArticsAdapter(Context context, List<TeaDetailEntityNew.DataBean.RelatedArticlesBean> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedArticHolder(mContext);
    }

    class RelatedArticHolder extends BaseHolder<TeaDetailEntityNew.DataBean.RelatedArticlesBean> {
        private ImageView mIvPicture;
        private TextView mTxtTitle;

        RelatedArticHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Inflated with no parent, so the root's layout_* params from the XML are dropped.
            View view = LayoutInflater.from(mContext).inflate(R.layout.article_list, null);
            mIvPicture = (ImageView) view.findViewById(R.id.article_list_iv_picture);
            mTxtTitle = (TextView) view.findViewById(R.id.article_list_txt_title);
            // 相关文章不带点赞/浏览数
            view.findViewById(R.id.article_list_txt_zan).setVisibility(View.GONE);
            // GONE rather than INVISIBLE, so the hidden fields take no space and the title can use
            // the full row.
            view.findViewById(R.id.article_list_txt_scan).setVisibility(View.GONE);
            return view;
        }

        @Override
        public void bindData(TeaDetailEntityNew.DataBean.RelatedArticlesBean data) {
            // The same default list icon is passed for both drawable arguments of the loader, so
            // the image view has that icon whenever the network image is not shown.
            ImageLoaderUtil.loadNetWorkImage(mContext, data.getThumb(), mIvPicture,
                    R.mipmap.icon_defult_list, R.mipmap.icon_defult_list);
            // The title is set on each call, so a reused row never keeps an earlier article's
            // title.
            mTxtTitle.setText(data.getTitle());
        }
    }
}
