/*
 * Looks up thirty-four views of the sample detail screen and assigns each to a field of the
 * activity. The views are rating bars with their Zanwu and star texts, two comment lists with
 * their containers and links, a web view, a scroll view, the bottom-bar texts and an image. No
 * listeners are attached, so the activity must wire any clicks itself, and unbind only clears
 * fields. All lookups run in one pass from the constructor; unbind must come after it and only
 * once.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.CustomRatingBar;
import com.android.chayu.views.MyWebView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the sample detail: rating blocks, review lists, web content and the bottom bar. Every id
 * is required and must be of the listed class.
 */
public class TeaSampleDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private TeaSampleDetailNewActivity target;

  /**
   * Searches the whole window from its decor view, so it must run after the content view is set,
   * or the first required lookup throws.
   */
  public TeaSampleDetailNewActivity_ViewBinding(TeaSampleDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any other root works too, provided it contains every id below; the first absent id or wrong
   * class stops the constructor with an exception and leaves the later fields unset.
   */
  public TeaSampleDetailNewActivity_ViewBinding(TeaSampleDetailNewActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts the view to the given class; the quoted text
    // only labels the exception if either step fails.
    target.mTeaSampleDetailReviewListWv = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_review_list_wv, "field 'mTeaSampleDetailReviewListWv'", MyWebView.class);
    // Fields named Ll here hold CustomRatingBar instances; the class argument, not the field name,
    // decides the type that is checked.
    target.mTeaSampleDetailLlReviewRating = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_ll_review_rating, "field 'mTeaSampleDetailLlReviewRating'", CustomRatingBar.class);
    target.mTeaSampleDetailTxtReviewScoreZanwu = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_review_score_zanwu, "field 'mTeaSampleDetailTxtReviewScoreZanwu'", TextView.class);
    target.mTeaSampleDetailLlExpertRating = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_ll_expert_rating, "field 'mTeaSampleDetailLlExpertRating'", CustomRatingBar.class);
    target.mTeaSampleDetailTxtExpertScorZanwu = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_expert_scor_zanwu, "field 'mTeaSampleDetailTxtExpertScorZanwu'", TextView.class);
    target.mTeaSampleDetailLlDarenRating = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_ll_daren_rating, "field 'mTeaSampleDetailLlDarenRating'", CustomRatingBar.class);
    target.mTeaSampleDetailTxtDarenScoreZanwu = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_daren_score_zanwu, "field 'mTeaSampleDetailTxtDarenScoreZanwu'", TextView.class);
    // The daren star text is bound right beside its rating, while the review, expert and user star
    // texts come further down, after the review container.
    target.mTeaSampleDetailTxtDarenScoreStar = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_daren_score_star, "field 'mTeaSampleDetailTxtDarenScoreStar'", TextView.class);
    target.mTeaSampleDetailLlUserRating = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_ll_user_rating, "field 'mTeaSampleDetailLlUserRating'", CustomRatingBar.class);
    target.mTeaSampleDetailTxtUserScoreZanwu = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_user_score_zanwu, "field 'mTeaSampleDetailTxtUserScoreZanwu'", TextView.class);
    target.mTeaSampleDetailTxtSynthesizedScore = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_synthesized_score, "field 'mTeaSampleDetailTxtSynthesizedScore'", TextView.class);
    target.mTeaSampleDetailReviewLl = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_review_ll, "field 'mTeaSampleDetailReviewLl'", LinearLayout.class);
    target.mTeaSampleDetailTxtReviewScoreStar = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_review_score_star, "field 'mTeaSampleDetailTxtReviewScoreStar'", TextView.class);
    target.mTeaSampleDetailTxtExpertScorStar = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_expert_scor_star, "field 'mTeaSampleDetailTxtExpertScorStar'", TextView.class);
    target.mTeaSampleDetailTxtUserScoreStar = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_user_score_star, "field 'mTeaSampleDetailTxtUserScoreStar'", TextView.class);
    // Both comment lists are CustomListView instances; their AutoLinearLayout containers and
    // look-all links are bound separately below, so each list, its container and its link need
    // their own ids in the layout.
    target.mTeaSampleDetailNewLvMyComment = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_lv_my_comment, "field 'mTeaSampleDetailNewLvMyComment'", CustomListView.class);
    target.mTeaSampleDetailNewLvUserComment = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_lv_user_comment, "field 'mTeaSampleDetailNewLvUserComment'", CustomListView.class);
    // The field name ends in ScrollView while the id ends in lower-case scrollview; a layout
    // change must keep this exact id.
    target.mTeaSampleDetailScrollView = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_scrollview, "field 'mTeaSampleDetailScrollView'", ScrollView.class);
    // Convert, comment, service and share texts of the bottom bar come first, followed by the bar
    // itself.
    target.mTeaSampleDetailNewTxtConvert = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_txt_convert, "field 'mTeaSampleDetailNewTxtConvert'", TextView.class);
    target.mTeaSampleDetailNewTxtComment = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_txt_comment, "field 'mTeaSampleDetailNewTxtComment'", TextView.class);
    target.mTeaSampleDetailNewTxtService = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_txt_service, "field 'mTeaSampleDetailNewTxtService'", TextView.class);
    target.mTeaSampleDetailNewTxtShare = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_txt_share, "field 'mTeaSampleDetailNewTxtShare'", TextView.class);
    target.mTeaSampleDetailNewLlBotLayout = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_ll_bot_layout, "field 'mTeaSampleDetailNewLlBotLayout'", LinearLayout.class);
    // These three containers are checked as AutoLinearLayout, so the layout must declare them with
    // that class or a subclass, or the cast check throws.
    target.mTeaSampleDetailNewLlMyComment = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_ll_my_comment, "field 'mTeaSampleDetailNewLlMyComment'", AutoLinearLayout.class);
    target.mTeaSampleDetailNewLlUserComment = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_ll_user_comment, "field 'mTeaSampleDetailNewLlUserComment'", AutoLinearLayout.class);
    target.mTeaSampleDetailNewCommentLlZanwu = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_comment_ll_zanwu, "field 'mTeaSampleDetailNewCommentLlZanwu'", AutoLinearLayout.class);
    target.mTeaSampleDetailTxtCommentInfo = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_comment_info, "field 'mTeaSampleDetailTxtCommentInfo'", TextView.class);
    target.mTeaSampleDetailRlCommentTitle = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_rl_comment_title, "field 'mTeaSampleDetailRlCommentTitle'", RelativeLayout.class);
    // The two look-all links use ids of different forms, one without the tea_sample_detail prefix
    // and one with it, so both forms must stay in the layout.
    target.mLookAllUserComment = Utils.findRequiredViewAsType(source, R.id.look_all_user_comment, "field 'mLookAllUserComment'", TextView.class);
    target.mLookAllMyComment = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_look_all_my_comment, "field 'mLookAllMyComment'", TextView.class);
    target.mMycomment = Utils.findRequiredViewAsType(source, R.id.mycomment, "field 'mMycomment'", TextView.class);
    target.mUserComment = Utils.findRequiredViewAsType(source, R.id.user_comment, "field 'mUserComment'", TextView.class);
    target.mTeaSampleDetailTxtCollection = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_txt_collection, "field 'mTeaSampleDetailTxtCollection'", TextView.class);
    // The image is bound as a plain ImageView, so the class check also accepts any subclass the
    // layout declares.
    target.mTeaSampleDetailNewIvGif = Utils.findRequiredViewAsType(source, R.id.tea_sample_detail_new_iv_gif, "field 'mTeaSampleDetailNewIvGif'", ImageView.class);
  }

  /**
   * Clears all thirty-four fields in the order they were bound; no views are kept in this class
   * because no listener has to be removed.
   */
  @Override
  public void unbind() {
    TeaSampleDetailNewActivity target = this.target;
    // Throws on a repeated call, since the first call nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so callbacks still pending at that time
    // must check them before use.
    target.mTeaSampleDetailReviewListWv = null;
    target.mTeaSampleDetailLlReviewRating = null;
    target.mTeaSampleDetailTxtReviewScoreZanwu = null;
    target.mTeaSampleDetailLlExpertRating = null;
    target.mTeaSampleDetailTxtExpertScorZanwu = null;
    target.mTeaSampleDetailLlDarenRating = null;
    target.mTeaSampleDetailTxtDarenScoreZanwu = null;
    target.mTeaSampleDetailTxtDarenScoreStar = null;
    target.mTeaSampleDetailLlUserRating = null;
    target.mTeaSampleDetailTxtUserScoreZanwu = null;
    target.mTeaSampleDetailTxtSynthesizedScore = null;
    target.mTeaSampleDetailReviewLl = null;
    target.mTeaSampleDetailTxtReviewScoreStar = null;
    target.mTeaSampleDetailTxtExpertScorStar = null;
    target.mTeaSampleDetailTxtUserScoreStar = null;
    target.mTeaSampleDetailNewLvMyComment = null;
    target.mTeaSampleDetailNewLvUserComment = null;
    target.mTeaSampleDetailScrollView = null;
    target.mTeaSampleDetailNewTxtConvert = null;
    target.mTeaSampleDetailNewTxtComment = null;
    target.mTeaSampleDetailNewTxtService = null;
    target.mTeaSampleDetailNewTxtShare = null;
    target.mTeaSampleDetailNewLlBotLayout = null;
    target.mTeaSampleDetailNewLlMyComment = null;
    target.mTeaSampleDetailNewLlUserComment = null;
    target.mTeaSampleDetailNewCommentLlZanwu = null;
    target.mTeaSampleDetailTxtCommentInfo = null;
    target.mTeaSampleDetailRlCommentTitle = null;
    target.mLookAllUserComment = null;
    target.mLookAllMyComment = null;
    target.mMycomment = null;
    target.mUserComment = null;
    target.mTeaSampleDetailTxtCollection = null;
    target.mTeaSampleDetailNewIvGif = null;
  }
}
