/*
 * Binds the twelve view fields of UserCommentReplyMeActivity to views found by id, and clears them
 * again on unbind, under ButterKnife's Unbinder contract. That activity calls ButterKnife.bind
 * with its separately inflated reply layout, so the two-argument constructor runs with that view
 * as the source. Every listed id must exist in it with the stated class. Note that
 * reply_tv_all_str fills mCommentItemTvAllstr and reply_ll_no_data fills mReplyLlLayout.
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

public class UserCommentReplyMeActivity_ViewBinding implements Unbinder {
  private UserCommentReplyMeActivity target;

  public UserCommentReplyMeActivity_ViewBinding(UserCommentReplyMeActivity target) {
    // Searching the decor view would only find views attached to the window, not the separately
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserCommentReplyMeActivity_ViewBinding(UserCommentReplyMeActivity target, View source) {
    // The quoted field names below only appear in the error ButterKnife raises when a required
    // view is missing or has another type.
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
    UserCommentReplyMeActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding the inflated views after unbinding.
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
