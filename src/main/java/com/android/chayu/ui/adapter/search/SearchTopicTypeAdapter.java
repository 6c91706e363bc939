/*
 * Shows topic search results from typed entity objects, using the same topic_list layout as the
 * JSON-based topic rows. onCreateViewHolder makes a SearchTopicTypeHolder. That holder's initView
 * inflates the layout and looks up the views, and its bindData fills them from a ListBeanX. The
 * picture is shown only when the item has a non-empty thumbnail.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.search.SearchTopicTypeEntity;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

public class SearchTopicTypeAdapter extends AbsBaseAdapter {
    public SearchTopicTypeAdapter(Context context, List datas) {

        super(context, datas);

    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent and viewType arguments are ignored, so every row gets the same holder type.
        return new SearchTopicTypeHolder(mContext);
    }

    class SearchTopicTypeHolder extends BaseHolder<SearchTopicTypeEntity.DataBean.TopicBean.ListBeanX> {

        ImageView mIvPicture;

        TextView mTxtType;

        TextView mTxtName;

        TextView mTxtContent;

        TextView mTxtMessage;

        TextView mTxtScan;

        public SearchTopicTypeHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            // Inflating with a null parent means the layout_ width, height and margin attributes
            // on topic_list's root view are not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.topic_list, null);
            mIvPicture = (ImageView) view.findViewById(R.id.topic_list_iv_picture);
            mTxtType = (TextView) view.findViewById(R.id.topic_list_txt_type);
            mTxtName = (TextView) view.findViewById(R.id.topic_list_txt_title);
            mTxtContent = (TextView) view.findViewById(R.id.topic_list_txt_content);
            mTxtMessage = (TextView) view.findViewById(R.id.topic_list_txt_message);
            mTxtScan = (TextView) view.findViewById(R.id.topic_list_txt_scan);
            return view;
        }

        @Override
        public void bindData(SearchTopicTypeEntity.DataBean.TopicBean.ListBeanX data) {
            String thumb = data.getThumb();
            // A null or empty thumbnail hides the picture. VISIBLE is set explicitly in the other
            // branch so that a picture hidden by an earlier bind on this holder reappears.
            if (data.getThumb() != null && !data.getThumb().equals("")) {
                mIvPicture.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadNetWorkImage(mContext, thumb, mIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            } else {
                mIvPicture.setVisibility(View.GONE);
            }

            // The subject, content, reply count and hit count come straight from the entity's
            // getters, with no defaults applied here.
            mTxtName.setText(data.getSubject());

            mTxtContent.setText(data.getContent());

            mTxtMessage.setText(data.getReplies());

            mTxtScan.setText(data.getHits());
        }
    }
}
