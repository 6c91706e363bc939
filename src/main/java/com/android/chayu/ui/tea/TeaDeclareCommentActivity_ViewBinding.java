/*
 * Binds the views of the tea comment screen to fields on TeaDeclareCommentActivity, and later
 * clears those fields. Construction looks up each view by its resource id under a root view and
 * assigns it, cast to the field's declared type. unbind() later sets every one of those fields
 * back to null. The binding keeps the activity in target between the two calls, and a second
 * unbind() is refused.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomRatingBar;
import com.android.common.ui.CustomGridView;

/**
 * Unbinder lets the activity keep this object and call unbind() when it no longer wants the view
 * references.
 */
public class TeaDeclareCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards, which is how a repeated unbind()
   * is detected.
   */
  private TeaDeclareCommentActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the required lookups below will not find their views.
   */
  public TeaDeclareCommentActivity_ViewBinding(TeaDeclareCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source by id and is required, so a missing view stops the binding;
   * the quoted field description identifies which field failed.
   */
  public TeaDeclareCommentActivity_ViewBinding(TeaDeclareCommentActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTeaCommentGvPic = Utils.findRequiredViewAsType(source, R.id.tea_comment_gv_pic, "field 'mTeaCommentGvPic'", CustomGridView.class);
    target.mTeaCommentTvCommit = Utils.findRequiredViewAsType(source, R.id.tea_comment_tv_commit, "field 'mTeaCommentTvCommit'", Button.class);
    // This field's name does not follow its id, so search by the id when changing the layout.
    target.mLlStar = Utils.findRequiredViewAsType(source, R.id.tea_comment_ll_allstar, "field 'mLlStar'", LinearLayout.class);
    // The class argument casts each view to the field's type, such as CustomRatingBar here, so the
    // layout element must be of that type.
    target.mTeaCommentRatingbarTotalScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_ratingbar_total_score, "field 'mTeaCommentRatingbarTotalScore'", CustomRatingBar.class);
    target.mTeaCommentTvTotalScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_tv_total_score, "field 'mTeaCommentTvTotalScore'", TextView.class);
    target.mTeaCommentTvExpand = Utils.findRequiredViewAsType(source, R.id.tea_comment_tv_expand, "field 'mTeaCommentTvExpand'", TextView.class);
    target.mTeaCommentRatingbarGanchaScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_ratingbar_gancha_score, "field 'mTeaCommentRatingbarGanchaScore'", CustomRatingBar.class);
    target.mTeaCommentTvGanchaScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_tv_gancha_score, "field 'mTeaCommentTvGanchaScore'", TextView.class);
    target.mTeaCommentRatingbarTangseScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_ratingbar_tangse_score, "field 'mTeaCommentRatingbarTangseScore'", CustomRatingBar.class);
    target.mTeaCommentTvTangseScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_tv_tangse_score, "field 'mTeaCommentTvTangseScore'", TextView.class);
    target.mTeaCommentRatingbarSmileScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_ratingbar_smile_score, "field 'mTeaCommentRatingbarSmileScore'", CustomRatingBar.class);
    target.mTeaCommentTvXiangqiScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_tv_xiangqi_score, "field 'mTeaCommentTvXiangqiScore'", TextView.class);
    target.mTeaCommentRatingbarZiweiScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_ratingbar_ziwei_score, "field 'mTeaCommentRatingbarZiweiScore'", CustomRatingBar.class);
    target.mTeaCommentTvZiweiScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_tv_ziwei_score, "field 'mTeaCommentTvZiweiScore'", TextView.class);
    target.mTeaCommentRatingbarYediScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_ratingbar_yedi_score, "field 'mTeaCommentRatingbarYediScore'", CustomRatingBar.class);
    target.mTeaCommentTvYediScore = Utils.findRequiredViewAsType(source, R.id.tea_comment_tv_yedi_score, "field 'mTeaCommentTvYediScore'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be cleared first while the views below are still
    // reachable through the local.
    TeaDeclareCommentActivity target = this.target;
    // Calling unbind() twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call hits the check above even if
    // nulling is interrupted.
    this.target = null;

    // Nulls each field assigned in the constructor so the activity no longer holds any of the
    // bound views; a field added there needs a matching line here.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mEtContent = null;
    target.mTeaCommentGvPic = null;
    target.mTeaCommentTvCommit = null;
    target.mLlStar = null;
    target.mTeaCommentRatingbarTotalScore = null;
    target.mTeaCommentTvTotalScore = null;
    target.mTeaCommentTvExpand = null;
    target.mTeaCommentRatingbarGanchaScore = null;
    target.mTeaCommentTvGanchaScore = null;
    target.mTeaCommentRatingbarTangseScore = null;
    target.mTeaCommentTvTangseScore = null;
    target.mTeaCommentRatingbarSmileScore = null;
    target.mTeaCommentTvXiangqiScore = null;
    target.mTeaCommentRatingbarZiweiScore = null;
    target.mTeaCommentTvZiweiScore = null;
    target.mTeaCommentRatingbarYediScore = null;
    target.mTeaCommentTvYediScore = null;
  }
}
