/*
 * Connects TeaCommentReplyActivity's annotated view fields to views in a given root and clears
 * them again. The one-argument constructor uses the activity window's decor view as that root; the
 * two-argument one looks each id up and casts it to the field's type. unbind nulls every field and
 * the stored target, and a second call throws.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;

public class TeaCommentReplyActivity_ViewBinding implements Unbinder {
  /**
   * Held only to clear the fields in unbind; null once unbind has run.
   */
  private TeaCommentReplyActivity target;

  public TeaCommentReplyActivity_ViewBinding(TeaCommentReplyActivity target) {
    // The decor view is the whole window hierarchy, so every id in the content layout is found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public TeaCommentReplyActivity_ViewBinding(TeaCommentReplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // type; the quoted field name appears in that error.
    target.mTeaCommentReplyLv = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_lv, "field 'mTeaCommentReplyLv'", CustomListView.class);
    target.mTeaCommentReplyLlCommit = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_ll_commit, "field 'mTeaCommentReplyLlCommit'", LinearLayout.class);
    target.mTeaCommentReplyContent = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_et_content, "field 'mTeaCommentReplyContent'", EditText.class);
    target.mTeaCommentReplyTxtCommit = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_txt_commit, "field 'mTeaCommentReplyTxtCommit'", TextView.class);
    target.mTeaCommentReplyTxtTitleCount = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_txt_title_count, "field 'mTeaCommentReplyTxtTitleCount'", TextView.class);
    target.mTeaCommentReplyIvClose = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_iv_close, "field 'mTeaCommentReplyIvClose'", ImageView.class);
    target.mTeaCommentReplyIvPicture = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_iv_picture, "field 'mTeaCommentReplyIvPicture'", ImageView.class);
    target.mTeaCommentReplyTxtName = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_txt_name, "field 'mTeaCommentReplyTxtName'", TextView.class);
    target.mTeaCommentReplyIvUserGroup = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_iv_user_group, "field 'mTeaCommentReplyIvUserGroup'", ImageView.class);
    target.mTeaCommentReplyTxtZan = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_txt_zan, "field 'mTeaCommentReplyTxtZan'", TextView.class);
    target.mTeaCommentReplyTxtScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_txt_score, "field 'mTeaCommentReplyTxtScore'", TextView.class);
    target.mTeaCommentReplyTxtContent = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_txt_content, "field 'mTeaCommentReplyTxtContent'", TextView.class);
    target.mTeaCommentReplyTxtTime = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_txt_time, "field 'mTeaCommentReplyTxtTime'", TextView.class);
    target.mTeaCommentReplyTxtAll = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_txt_all, "field 'mTeaCommentReplyTxtAll'", TextView.class);
    target.mTeaCommentReplyLlZanwu = Utils.findRequiredViewAsType(source, R.id.tea_comment_reply_ll_zanwu, "field 'mTeaCommentReplyLlZanwu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeaCommentReplyActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be freed while the activity object is still held.
    target.mTeaCommentReplyLv = null;
    target.mTeaCommentReplyLlCommit = null;
    target.mTeaCommentReplyContent = null;
    target.mTeaCommentReplyTxtCommit = null;
    target.mTeaCommentReplyTxtTitleCount = null;
    target.mTeaCommentReplyIvClose = null;
    target.mTeaCommentReplyIvPicture = null;
    target.mTeaCommentReplyTxtName = null;
    target.mTeaCommentReplyIvUserGroup = null;
    target.mTeaCommentReplyTxtZan = null;
    target.mTeaCommentReplyTxtScore = null;
    target.mTeaCommentReplyTxtContent = null;
    target.mTeaCommentReplyTxtTime = null;
    target.mTeaCommentReplyTxtAll = null;
    target.mTeaCommentReplyLlZanwu = null;
  }
}
