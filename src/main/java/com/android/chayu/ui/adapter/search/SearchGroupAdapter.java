/*
 * Binds group search results, each a JSONObject, into topic_coterie_list_item rows, and lets the
 * user follow or unfollow each group in place. populateData shows the logo, name and counts, then
 * styles the follow button from the item's isattention flag. On click, the button's visible text
 * decides whether TopicPersenter posts or deletes the attention for the item's gid. Only a success
 * reply whose status is true flips the label, the colours and the isattention value stored in the
 * same JSONObject.
 */
package com.android.chayu.ui.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.BaseEntity;
import com.android.chayu.mvp.presenter.TopicPersenter;
import com.android.chayu.mvp.view.BaseView;
import com.android.common.adapter.BaseJsonAdapter;
import com.android.common.helper.UIHelper;
import com.android.common.utils.ImageLoaderUtil;
import com.android.common.utils.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchGroupAdapter extends BaseJsonAdapter<SearchGroupAdapter.SearchGroupHolder> {

    /**
     * One presenter is shared by every row and is built with a null view, because each request
     * below passes its own BaseView callback.
     */
    private TopicPersenter mTopicPersenter;

    public SearchGroupAdapter(Context context) {
        super(context);
        mTopicPersenter = new TopicPersenter(mContext, null);
    }

    @Override
    protected int getLayoutId(JSONObject jsonObject) {
        return R.layout.topic_coterie_list_item;
    }

    @Override
    protected SearchGroupHolder getViewById(View convertView, JSONObject jsonObject) {
        SearchGroupHolder holder = new SearchGroupHolder();
        holder.mIvPicture = (ImageView) convertView.findViewById(R.id.topic_coterie_list_item_iv_picture);
        holder.mTxtType = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_type);
        holder.mTxtName = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_name);
        holder.mTxtAttention = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_attention);
        holder.mTxtTopic = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_topic);
        holder.mTxtCoterie = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_coterie);
        holder.mTxtAddAttention = (TextView) convertView.findViewById(R.id.topic_coterie_list_item_txt_add_attention);
        return holder;
    }

    @Override
    protected void populateData(int position, JSONObject item, SearchGroupHolder viewHolder) {
        ImageLoaderUtil.loadNetWorkImage(mContext,
                JSONUtil.get(item, "logo", ""), viewHolder.mIvPicture, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        viewHolder.mTxtName.setText(JSONUtil.get(item,"name",""));
        // Only exactly 1 counts as followed; any other value, including the passed default 0, gets
        // the Follow label and dark style.
        if (JSONUtil.get(item, "isattention", 0) == 1) {
            viewHolder.mTxtAddAttention.setText("已关注");
            viewHolder.mTxtAddAttention.setTextColor(mContext.getResources().getColor(R.color.grey_99));
            viewHolder.mTxtAddAttention.setBackgroundResource(R.drawable.grey_null_btn_click);
        } else {
            viewHolder.mTxtAddAttention.setText("关注TA");
            viewHolder.mTxtAddAttention.setTextColor(mContext.getResources().getColor(R.color.color_333));
            viewHolder.mTxtAddAttention.setBackgroundResource(R.drawable.brack_null_btn_click);
        }
        // The three counters are read as strings and appended to fixed labels for followers,
        // topics and the owner's nickname.
        viewHolder.mTxtAttention.setText("关注：" + JSONUtil.get(item, "attentionnum", ""));
        viewHolder.mTxtTopic.setText("话题：" + JSONUtil.get(item, "topics", ""));
        viewHolder.mTxtCoterie.setText("圈主：" + JSONUtil.get(item, "created_nickname", ""));

        // gid and item are copied into finals so the anonymous listener and callbacks can use
        // them; writes to attentionItem update the very object this row was bound from.
        final String gid = JSONUtil.get(item, "gid", "");
        final JSONObject attentionItem = item;
        // A new listener is set on every bind and replaces any listener a reused row had, so a
        // click acts on the current item's gid.
        viewHolder.mTxtAddAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView textView = (TextView) view;

                // The visible text alone selects follow or unfollow, so these literals must match
                // the ones set above exactly; otherwise a click does nothing.
                if (textView.getText().equals("关注TA")) {
                    mTopicPersenter.postGroupAttention(gid, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity baseEntity) {
                            // A reply with a false status leaves the text, the style and the flag
                            // untouched and shows no message.
                            if (baseEntity.isStatus()) {
                                textView.setText("已关注");
                                try {
                                    // Keeps the JSON flag in step with the button, so that
                                    // rebinding this item later shows the new state.
                                    attentionItem.put("isattention", 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                textView.setTextColor(mContext.getResources().getColor(R.color.grey_99));
                                textView.setBackgroundResource(R.drawable.grey_null_btn_click);
                            }

                        }

                        @Override
                        public void onError(String msg) {
                            // A failure only shows a toast; the button keeps its text, so tapping
                            // again retries the same request.
                            UIHelper.showToast(mContext, "关注失败");
                        }
                    });
                } else if (textView.getText().equals("已关注")) {
                    mTopicPersenter.deleteGroupAttention(gid, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity baseEntity) {
                            // Mirrors the follow path: the flag goes back to 0, and the Follow
                            // label and dark style are restored.
                            if (baseEntity.isStatus()) {
                                textView.setText("关注TA");
                                try {
                                    attentionItem.put("isattention", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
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


    class SearchGroupHolder {
        ImageView mIvPicture;
        TextView mTxtType, mTxtName, mTxtAttention, mTxtTopic, mTxtCoterie, mTxtAddAttention;
    }


}
