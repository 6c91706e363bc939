/*
 * Binds group rows held as JSON objects, all using one layout. It shows the logo, an official
 * badge, counts, the owner and a follow button. The base class supplies mContext and takes the
 * layout id, the holder factory and the binding step from the three overrides. Tapping the button
 * sends a follow or unfollow request through the presenter. On success it restyles the button and
 * writes isattention back into the row's JSON, so a later rebind shows the new state.
 */
package com.android.chayu.ui.adapter.topic;

import android.app.Activity;
import android.text.TextUtils;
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

public class TopicCoterieListAdapter extends BaseJsonAdapter<TopicCoterieListAdapter.ViewHolder> {

    /**
     * Sends the follow and unfollow requests for a group id.
     */
    private TopicPersenter mTopicPersenter;

    public TopicCoterieListAdapter(Activity context,TopicPersenter topicPersenter) {
        super(context);
        mTopicPersenter = topicPersenter;
    }

    @Override
    protected int getLayoutId(JSONObject mJsonObject) {
        // Every row uses the same layout, whatever the JSON contains.
        return R.layout.topic_coterie_list_item;
    }

    @Override
    protected ViewHolder getViewById(View view, JSONObject mJsonObject) {

        // A new holder is built from the row view each time the base class asks for one.
        ViewHolder holder = new ViewHolder();
        holder.mIvPicture = (ImageView) view.findViewById(R.id.topic_coterie_list_item_iv_picture);
        holder.mTxtType = (TextView) view.findViewById(R.id.topic_coterie_list_item_txt_type);
        holder.mTxtName = (TextView) view.findViewById(R.id.topic_coterie_list_item_txt_name);
        holder.mTxtAttention = (TextView) view.findViewById(R.id.topic_coterie_list_item_txt_attention);
        holder.mTxtTopic = (TextView) view.findViewById(R.id.topic_coterie_list_item_txt_topic);
        holder.mTxtCoterie = (TextView) view.findViewById(R.id.topic_coterie_list_item_txt_coterie);
        holder.mTxtAddAttention = (TextView) view.findViewById(R.id.topic_coterie_list_item_txt_add_attention);

        return holder;
    }

    @Override
    protected void populateData(final int position, JSONObject mJObject, ViewHolder holder) {

        // gid and row are final so the click listener can capture them; a missing gid becomes the
        // empty string.
        final String gid = JSONUtil.get(mJObject, "gid", "");
        final JSONObject row = mJObject;
        String thumb = JSONUtil.get(mJObject, "logo", "");
        String createdSource = JSONUtil.get(mJObject, "created_source", "");

        // created_source "0" gets the official badge
        if(createdSource.equals("0")){
            holder.mTxtName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.guangfang,0);
        }else{
            // Clears the badge so a recycled row does not keep the previous item's badge.
            holder.mTxtName.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0);

        }

        // An empty logo hides the picture with GONE, which removes its space.
        if (!TextUtils.isEmpty(thumb)) {
            holder.mIvPicture.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadNetWorkImageList(mContext, thumb, holder.mIvPicture);
        } else {
            holder.mIvPicture.setVisibility(View.GONE);
        }
        int show_type = JSONUtil.get(mJObject, "show_type", 0);
        // The type label shows only when show_type is 1; a missing key defaults to 0, so the label
        // is hidden.
        if (show_type == 1) {
            holder.mTxtType.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtType.setVisibility(View.GONE);
        }

        int atten = JSONUtil.get(mJObject, "isattention", 0);
        // isattention 1 gives the followed label with grey styling; any other value gives the
        // follow label with dark styling.
        if (atten == 1) {
            holder.mTxtAddAttention.setText("已关注");
            holder.mTxtAddAttention.setTextColor(mContext.getResources().getColor(R.color.grey_99));
            holder.mTxtAddAttention.setBackgroundResource(R.drawable.grey_null_btn_click);
        } else {
            holder.mTxtAddAttention.setText("关注TA");
            holder.mTxtAddAttention.setTextColor(mContext.getResources().getColor(R.color.color_333));
            holder.mTxtAddAttention.setBackgroundResource(R.drawable.brack_null_btn_click);
        }


        holder.mTxtName.setText(JSONUtil.get(mJObject, "name", ""));
        holder.mTxtAttention.setText("关注：" + JSONUtil.get(mJObject, "attentionnum", ""));
        holder.mTxtTopic.setText("话题：" + JSONUtil.get(mJObject, "topics", ""));
        // The default nickname text is shown when created_nickname is absent.
        holder.mTxtCoterie.setText("圈主：" + JSONUtil.get(mJObject, "created_nickname", "暂无"));
        // A new listener replaces the old one on every bind, capturing this row's gid and JSON
        // object.
        holder.mTxtAddAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TextView textView = (TextView) view;
                // The action is chosen from the button's current text, not from the JSON. Text
                // that matches neither label sends no request.
                if (textView.getText().equals("关注TA")) {
                    mTopicPersenter.postGroupAttention(gid, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity mBaseEntity) {
                            // The button changes only when the response status is true; a false
                            // status leaves everything as it was.
                            if (mBaseEntity.isStatus()) {
                                UIHelper.showToast(mContext, mBaseEntity.getMsg());
                                textView.setText("已关注");
                                // Writing the flag back into the row keeps the next bind in step
                                // with the button. A JSONException is swallowed.
                                try { row.put("isattention", 1); } catch (JSONException e) { }
                                textView.setTextColor(mContext.getResources().getColor(R.color.grey_99));
                                textView.setBackgroundResource(R.drawable.grey_null_btn_click);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // A failed request only shows a toast; the button keeps its state.
                            UIHelper.showToast(mContext, "关注失败");
                        }
                    });
                } else if (textView.getText().equals("已关注")) {
                    mTopicPersenter.deleteGroupAttention(gid, new BaseView() {
                        @Override
                        public void onSuccess(BaseEntity mBaseEntity) {
                            if (mBaseEntity.isStatus()) {
                                UIHelper.showToast(mContext, mBaseEntity.getMsg());
                                textView.setText("关注TA");
                                try { row.put("isattention", 0); } catch (JSONException e) { }
                                textView.setTextColor(mContext.getResources().getColor(R.color.color_333));
                                textView.setBackgroundResource(R.drawable.brack_null_btn_click);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            UIHelper.showToast(mContext, "取消关注失败");
                        }
                    });
                }

            }
        });
    }


    /**
     * Holds the seven views that populateData fills.
     */
    class ViewHolder {
        ImageView mIvPicture;
        TextView mTxtType;
        TextView mTxtName;
        TextView mTxtAttention;
        TextView mTxtTopic;
        TextView mTxtCoterie;
        TextView mTxtAddAttention;
    }
}
