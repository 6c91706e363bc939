/*
 * Lists customer-service chat contacts. Each row shows a circular avatar, nickname, time, the last
 * message with emoticon tokens passed through ExpressionUtil, an unread badge, and a grey
 * background for pinned contacts. Rows are recycled through a ViewHolder kept in the view's tag.
 * setList only swaps the reference, so the caller must call notifyDataSetChanged afterwards.
 */
package com.android.chayu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.message.KefuMessageListEntity;
import com.android.chayu.ui.message.ChatEmojiHelper;
import com.android.chayu.utils.ExpressionUtil;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 客服聊天列表适配器
 */

public class KefuMessageListAdapter extends BaseAdapter {

    private Context mContext;
    private List<KefuMessageListEntity.ContactsBean> mList;
    private ChatEmojiHelper mChatEmojiHelper;
    /**
     * Matches a bracketed token: "[", then any run of 's' or ':' characters, then one or more
     * letters, digits, CJK characters, underscores or hyphens, then "]". For example, "[smile]"
     * and "[s:12]" match, but "[]" does not, because at least one character is required.
     */
    private String mPatten = "\\[[s:]*[a-zA-Z0-9\\u4e00-\\u9fa5\\_\\-]+\\]";

    public KefuMessageListAdapter(Context context) {
        mContext = context;
        // Created once per adapter; its getEmoji() result is reused for every row.
        mChatEmojiHelper = new ChatEmojiHelper(mContext);
    }

    public void setList(List<KefuMessageListEntity.ContactsBean> list) {
        mList = list;
    }

    public List<KefuMessageListEntity.ContactsBean> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row's data is read before the view is prepared. getView is only reached when
        // getCount is positive, which needs a non-null list.
        KefuMessageListEntity.ContactsBean data = mList.get(position);
        // A fresh view inflates the layout and caches its five child views in a holder tag; a
        // recycled view just reads the holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kefu_message_list_item, null);
            holder.mIvIcon = (ImageView) convertView.findViewById(R.id.kefu_message_list_item_iv_picture);
            holder.mTvName = (TextView) convertView.findViewById(R.id.kefu_message_list_item_tv_name);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.kefu_message_list_item_tv_time);
            holder.mTvDesc = (TextView) convertView.findViewById(R.id.kefu_message_list_item_tv_desc);
            holder.mTvNum = (TextView) convertView.findViewById(R.id.kefu_message_list_item_tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderUtil.loadNetWorkImageCircle(mContext, data.getAvatar(), holder.mIvIcon, R.mipmap.icon_defult_circular, R.mipmap.icon_defult_circular);
        holder.mTvName.setText(data.getNickname());
        holder.mTvTime.setText(data.getStime());
        // The raw content, the token pattern and the emoji table are combined by ExpressionUtil
        // into the displayed text.
        holder.mTvDesc.setText(ExpressionUtil.getExpressionString(mContext, data.getContent(), mPatten, mChatEmojiHelper.getEmoji()));

        // Both branches set visibility because a recycled view may still show the previous row's
        // badge. A count of 0 hides it; for example, 3 shows "3".
        if (data.getNum() != 0) {
            holder.mTvNum.setText(String.valueOf(data.getNum()));
            holder.mTvNum.setVisibility(View.VISIBLE);
        } else {
            holder.mTvNum.setVisibility(View.GONE);
        }
        // Pinned contacts get grey_ef0, and the else branch resets recycled views to white so the
        // highlight doesn't leak to unpinned rows.
        if (data.isTop()) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_ef0));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvDesc;
        TextView mTvNum;
    }
}
