/*
 * Shows the group entries of a topic-type search as topic_coterie_list_item rows with a follow
 * toggle, using typed ListBean objects instead of JSON. onCreateViewHolder returns a
 * SearchGroupTypeHolder, whose initView inflates the row and keeps its views and whose bindData
 * fills them from one item. The follow button's visible text picks the request sent through the
 * shared TopicPersenter. A true status in the reply flips both the label and the item's
 * isattention value.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.entity.search.SearchTopicTypeEntity;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 搜索话题和圈子Fragment的Adapter
 */
public class SearchGroupTypeAdapter extends AbsBaseAdapter {

    /**
     * One presenter serves all rows and is made with a null view; each request supplies its own
     * BaseView callback.
     */
    private TopicPersenter mTopicPersenter;

    /**
     * mDatas is a raw List, and its elements must be
     * SearchTopicTypeEntity.DataBean.GroupBean.ListBean objects, since the holder is typed to bind
     * that class.
     */
    public SearchGroupTypeAdapter(Context context, List mDatas) {
        super(context, mDatas);
        mTopicPersenter = new TopicPersenter(mContext, null);
    }


    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchGroupTypeHolder(mContext);
    }


    class SearchGroupTypeHolder extends BaseHolder<SearchTopicTypeEntity.DataBean.GroupBean.ListBean> {
        ImageView mIvPicture;
        TextView mTxtType, mTxtName, mTxtAttention, mTxtTopic, mTxtCoterie, mTxtAddAttention;

        public SearchGroupTypeHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            int layoutId = R.layout.topic_coterie_list_item;
            // The row is inflated with a null root, so the layout_* attributes on its root element
            // are not applied as layout params at this point.
            View convertView = LayoutInflater.from(mContext).inflate(layoutId, null);
            mIvPicture = (ImageView) convertView.findViewById(R.id.topic_coterie_list_item_iv_picture);
            mTxtType = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_type);
            mTxtName = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_name);
            mTxtAttention = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_attention);
            mTxtTopic = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_topic);
            mTxtCoterie = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_coterie);
            mTxtAddAttention = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_add_attention);
            return convertView;
        }

        @Override
        public void bindData(final SearchTopicTypeEntity.DataBean.GroupBean.ListBean item) {
            ImageLoaderUtil.loadNetWorkImage(mContext,
                    item.getLogo(), mIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
            mTxtName.setText(item.getName());
            if (item.getIsattention() == 1) {
                mTxtAddAttention.setText("已关注");
                mTxtAddAttention.setTextColor(mContext.getResources().getColor(R.color.grey_99));
                mTxtAddAttention.setBackgroundResource(R.drawable.grey_null_btn_click);
            } else {
                mTxtAddAttention.setText("关注TA");
                mTxtAddAttention.setTextColor(mContext.getResources().getColor(R.color.color_333));
                mTxtAddAttention.setBackgroundResource(R.drawable.brack_null_btn_click);
            }
            // Counts are joined to fixed labels by string concatenation, so a getter that returns
            // a null object would show the text null.
            mTxtAttention.setText("关注：" + item.getAttentionnum());
            mTxtTopic.setText("话题：" + item.getTopics());
            mTxtCoterie.setText("圈主：" + item.getCreated_nickname());

            final String gid = item.getGid();
            // A new listener is set on each bind and replaces the one from any earlier item this
            // holder showed, so gid and item always refer to the current entry.
            mTxtAddAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final TextView textView = (TextView) view;

                    // The branch is chosen by the text now displayed, which must match the
                    // literals set in the binding code above exactly.
                    if (textView.getText().equals("关注TA")) {
                        mTopicPersenter.postGroupAttention(gid, new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity baseEntity) {
                                // The model flag is set before the view changes, so the two agree;
                                // a false status leaves both as they were and shows nothing.
                                if (baseEntity.isStatus()) {
                                    item.setIsattention(1);
                                    textView.setText("已关注");
                                    textView.setTextColor(mContext.getResources().getColor(R.color.grey_99));
                                    textView.setBackgroundResource(R.drawable.grey_null_btn_click);
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                // Errors only show a toast; the label is unchanged, so tapping
                                // again retries the same follow request.
                                UIHelper.showToast(mContext, "关注失败");
                            }
                        });
                    } else if (textView.getText().equals("已关注")) {
                        mTopicPersenter.deleteGroupAttention(gid, new BaseView() {
                            @Override
                            public void onSuccess(BaseEntity baseEntity) {
                                if (baseEntity.isStatus()) {
                                    item.setIsattention(0);
                                    textView.setText("关注TA");
                                    textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
                                    textView.setBackgroundResource(R.drawable.brack_null_btn_click);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                UIHelper.showToast(mContext, "取消关注失败");
                            }
                        });
                    }
                }
            });
        }
    }

}
