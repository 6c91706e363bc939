/*
 * Binds ReplyActivity's fourteen annotated view fields by ID from a source view and sets them back
 * to null in unbind. ButterKnife.bind(activity, view) uses the two-argument constructor, so in
 * ReplyActivity the fields come from the inflated header rather than from the window.
 */
package com.android.chayu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class ReplyActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which clears it so that a second call can be detected.
     */
    private ReplyActivity target;

    public ReplyActivity_ViewBinding(ReplyActivity target) {
        // With no source given, the search covers the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ReplyActivity_ViewBinding(ReplyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type; the
        // quoted field name appears in that error message.
        target.mReplayItemLl = Utils.findRequiredViewAsType(source, R.id.replay_item_ll, "field 'mReplayItemLl'", LinearLayout.class);
        target.mReplayRlHeader = Utils.findRequiredViewAsType(source, R.id.replay_rl_header, "field 'mReplayRlHeader'", RelativeLayout.class);
        target.mReplyTxtCount = Utils.findRequiredViewAsType(source, R.id.reply_txt_count, "field 'mReplyTxtCount'", TextView.class);
        target.mReplyIvClose = Utils.findRequiredViewAsType(source, R.id.reply_iv_close, "field 'mReplyIvClose'", ImageView.class);
        target.mCommentItemIvPicture = Utils.findRequiredViewAsType(source, R.id.comment_item_iv_picture, "field 'mCommentItemIvPicture'", ImageView.class);
        target.mCommentItemTxtName = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_name, "field 'mCommentItemTxtName'", TextView.class);
        target.mCommentItemTxtZan = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_zan, "field 'mCommentItemTxtZan'", TextView.class);
        target.mCommentItemTxtContent = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_content, "field 'mCommentItemTxtContent'", TextView.class);
        target.mCommentItemTxtTime = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_time, "field 'mCommentItemTxtTime'", TextView.class);
        target.mCommentItemTxtCount = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_count, "field 'mCommentItemTxtCount'", TextView.class);
        target.mCommentItemTxtPoint = Utils.findRequiredViewAsType(source, R.id.comment_item_point, "field 'mCommentItemTxtPoint'", TextView.class);
        target.mCommentItemTvAllstr = Utils.findRequiredViewAsType(source, R.id.reply_tv_all_str, "field 'mCommentItemTvAllstr'", TextView.class);
        target.mReplyLlLayout = Utils.findRequiredViewAsType(source, R.id.reply_ll_no_data, "field 'mReplyLlLayout'", LinearLayout.class);
        target.mReplyLvList = Utils.findRequiredViewAsType(source, R.id.reply_lv_list, "field 'mReplyLvList'", ListView.class);
    }

    @Override
    public void unbind() {
        ReplyActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReplayItemLl = null;
        target.mReplayRlHeader = null;
        target.mReplyTxtCount = null;
        target.mReplyIvClose = null;
        target.mCommentItemIvPicture = null;
        target.mCommentItemTxtName = null;
        target.mCommentItemTxtZan = null;
        target.mCommentItemTxtContent = null;
        target.mCommentItemTxtTime = null;
        target.mCommentItemTxtCount = null;
        target.mCommentItemTxtPoint = null;
        target.mCommentItemTvAllstr = null;
        target.mReplyLlLayout = null;
        target.mReplyLvList = null;
    }
}
