/*
 * Binds the replies of a tea comment thread into list rows. The base adapter asks
 * onCreateViewHolder for a holder per row, and the holder inflates the row once in initView and
 * fills it from one reply in bindData. Each row shows avatar, nickname, like count and button,
 * text, time and a fixed reply label. When the reply answers another user, that user's nickname
 * and text are appended as a coloured suffix. Tapping the like button hands the reply id and the
 * tapped view to a like presenter held by each holder.
 */
package com.android.chayu.ui.adapter.tea;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chayu.R;
import com.android.chayu.mvp.entity.tea.TeaCommentReplyListEntity;
import com.android.chayu.mvp.presenter.SuportPresenter;
import com.android.chayu.ui.adapter.AbsBaseAdapter;
import com.android.chayu.ui.adapter.holder.BaseHolder;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 茶馆/点评/回复列表
 */

public class TeaCommentReplyAdapter extends AbsBaseAdapter {

    public TeaCommentReplyAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new TeaCommentReplyHolder(mContext);
    }

    class TeaCommentReplyHolder extends BaseHolder<TeaCommentReplyListEntity.DataBean.ListBean> {

        private ImageView mUserPhoto;
        private TextView mUserName;
        private TextView mDianzan;
        private TextView mContent;
        private TextView mTime;
        private TextView mReplyCount;
        /**
         * Created together with the holder, so each row keeps its own presenter instance for like
         * requests.
         */
        private SuportPresenter mSuportPresenter = new SuportPresenter(mContext, null);

        public TeaCommentReplyHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tea_comment_reply_item, null);
            mUserPhoto = (ImageView) view.findViewById(R.id.tea_comment_reply_item_iv_picture);
            mUserName = (TextView) view.findViewById(R.id.tea_comment_reply_item_txt_name);
            mDianzan = (TextView) view.findViewById(R.id.tea_comment_reply_item_txt_zan);
            mContent = (TextView) view.findViewById(R.id.tea_comment_reply_item_txt_content);
            mTime = (TextView) view.findViewById(R.id.tea_comment_reply_item_txt_time);
            mReplyCount = (TextView) view.findViewById(R.id.tea_comment_reply_item_txt_count);
            return view;
        }

        @Override
        public void bindData(TeaCommentReplyListEntity.DataBean.ListBean data) {
            // 处理头像
            String photoUrl = data.getUser().getAvatar();
            // Captured by the click listener below; because the listener is replaced on every
            // bind, a recycled row sends the id of the reply it currently shows.
            String id = data.getId();
            // The icon is chosen from the server flag on every bind, because a recycled row would
            // otherwise keep the previous reply's icon.
            if (data.isIs_suport()) {
                setSupportStatus();
            } else {
                setNotSupportStatus();
            }
            ImageLoaderUtil.loadNetWorkImageCircle(mContext, photoUrl, mUserPhoto, R.mipmap.icon_defult_circular,
                    R.mipmap.icon_defult_circular);
            // 处理人物名
            mUserName.setText(data.getUser().getNickname());
            // 处理点赞
            mDianzan.setText(data.getSuports().equals("0") ? "赞" : data.getSuports());
            mDianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSuportPresenter.postSuport("12", id, "1", (TextView) v, R.mipmap.icon_bot_zan, R.mipmap
                            .icon_bot_zan_pre, false);
                }
            });
            // 处理内容
            String content = data.getContent();
            // Shows plain text when there is no answered reply or it has no user; otherwise the
            // answered nickname is needed for the suffix.
            if (data.getToInfo() == null || data.getToInfo().getUser() == null) {
                mContent.setText(content);
            } else {
                String toContent = data.getToInfo().getContent();
                // Each user-supplied part is HTML-escaped before fromHtml, so only the font tag is
                // parsed as markup, and String.valueOf turns a null part into text first. For
                // example, content a, nickname b and target text c render as a//@b：c with @b
                // coloured.
                mContent.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(content)) + "//<font color='#893E20'>@" + TextUtils.htmlEncode(String.valueOf(data.getToInfo().getUser().getNickname
                        ())) + "</font>：" + TextUtils.htmlEncode(String.valueOf(toContent))));
            }
            mTime.setText(data.getCreated());
            // The label is fixed text here; no reply count from the entry is shown.
            mReplyCount.setText("回复");
        }

        /**
         * 设置没有点赞的样式
         */
        private void setNotSupportStatus() {
            Drawable drawableNo = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan);
            mDianzan.setCompoundDrawablesWithIntrinsicBounds(drawableNo, null, null, null);
        }

        /**
         * 设置点赞的样式
         */
        private void setSupportStatus() {
            Drawable drawablePre = mContext.getResources().getDrawable(R.mipmap.icon_bot_zan_pre);
            mDianzan.setCompoundDrawablesWithIntrinsicBounds(drawablePre, null, null, null);
        }
    }
}
