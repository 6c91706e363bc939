/*
 * Binds the twelve view fields of UserCommentReplyActivity to views found by id, and clears them
 * again on unbind, under ButterKnife's Unbinder contract. Every lookup must find a view of the
 * stated class under the given source, so the searched layout has to contain each listed id. Two
 * ids differ from their field names: reply_tv_all_str fills mCommentItemTvAllstr and
 * reply_ll_no_data fills mReplyLlLayout.
 */
package com.android.chayu.ui.user.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class UserCommentReplyActivity_ViewBinding implements Unbinder {
  private UserCommentReplyActivity target;

  public UserCommentReplyActivity_ViewBinding(UserCommentReplyActivity target) {
    // The window's decor view is the search root here, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserCommentReplyActivity_ViewBinding(UserCommentReplyActivity target, View source) {
    // Keeping target lets unbind reach the fields later. The quoted field names below only appear
    // in the error ButterKnife raises when a required view is missing or has another type.
    this.target = target;

    target.mReplyTxtCount = Utils.findRequiredViewAsType(source, R.id.reply_txt_count, "field 'mReplyTxtCount'", TextView.class);
    target.mReplyIvClose = Utils.findRequiredViewAsType(source, R.id.reply_iv_close, "field 'mReplyIvClose'", ImageView.class);
    target.mCommentItemIvPicture = Utils.findRequiredViewAsType(source, R.id.comment_item_iv_picture, "field 'mCommentItemIvPicture'", ImageView.class);
    target.mCommentItemTxtName = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_name, "field 'mCommentItemTxtName'", TextView.class);
    target.mCommentItemTxtZan = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_zan, "field 'mCommentItemTxtZan'", TextView.class);
    target.mCommentItemTxtContent = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_content, "field 'mCommentItemTxtContent'", TextView.class);
    target.mCommentItemTxtTime = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_time, "field 'mCommentItemTxtTime'", TextView.class);
    target.mCommentItemTxtCount = Utils.findRequiredViewAsType(source, R.id.comment_item_txt_count, "field 'mCommentItemTxtCount'", TextView.class);
    target.mCommentItemTvAllstr = Utils.findRequiredViewAsType(source, R.id.reply_tv_all_str, "field 'mCommentItemTvAllstr'", TextView.class);
    target.mReplyLlLayout = Utils.findRequiredViewAsType(source, R.id.reply_ll_no_data, "field 'mReplyLlLayout'", LinearLayout.class);
    target.mReplyLvList = Utils.findRequiredViewAsType(source, R.id.reply_lv_list, "field 'mReplyLvList'", ListView.class);
    target.mCommentItemPoint = Utils.findRequiredViewAsType(source, R.id.comment_item_point, "field 'mCommentItemPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCommentReplyActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity from holding views after unbinding.
    target.mReplyTxtCount = null;
    target.mReplyIvClose = null;
    target.mCommentItemIvPicture = null;
    target.mCommentItemTxtName = null;
    target.mCommentItemTxtZan = null;
    target.mCommentItemTxtContent = null;
    target.mCommentItemTxtTime = null;
    target.mCommentItemTxtCount = null;
    target.mCommentItemTvAllstr = null;
    target.mReplyLlLayout = null;
    target.mReplyLvList = null;
    target.mCommentItemPoint = null;
  }
}
