/*
 * Looks up the views that the tea detail activity uses, by resource id, stores each one in a field
 * of that activity, and clears them all again on request. The constructor checks a fixed list of
 * id, class and field entries against one root view. It fails fast if an id is absent or a view
 * has the wrong class, so a finished construction leaves every listed field holding a view. unbind
 * reverses this by nulling the same fields and dropping the activity reference, and it may succeed
 * only once. Binding must follow layout inflation, and the fields must not be read after unbind.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.CustomRatingBar;
import com.android.chayu.views.LabelWrapView;
import com.android.common.ui.pull.pullableview.PullableScrollView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this instance keeps it and calls unbind
 * when the views should be released. Because the constructor writes the activity's fields directly
 * from this package, none of those fields can be private.
 */
public class TeaDetailActivityNew_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set by the constructor and cleared by unbind,
   * where a null value marks that unbinding has already happened.
   */
  private TeaDetailActivityNew target;

  /**
   * Uses the activity's decor view as the root to search, so the content view must already be set
   * when this runs; otherwise the first required lookup finds nothing and throws.
   */
  public TeaDetailActivityNew_ViewBinding(TeaDetailActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the search root explicitly, so any view that contains every id below will do. Each line
   * calls findRequiredViewAsType, which finds the id under source and casts the result to the
   * given class. A missing id or a view of another class raises an IllegalStateException whose
   * message carries the quoted field text. The first failing line therefore stops the binding,
   * leaving earlier fields set and later ones untouched.
   */
  public TeaDetailActivityNew_ViewBinding(TeaDetailActivityNew target, View source) {
    // Stored before any lookup. If a lookup throws, construction aborts and no caller ever holds
    // this instance, so unbind cannot run on a half-bound object.
    this.target = target;

    // Bindings run in the same order that unbind later nulls them, which makes each new binding
    // easy to pair with its reset line.
    target.mTeaDetailNewScrollView = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_scrollview, "field 'mTeaDetailNewScrollView'", PullableScrollView.class);
    target.mTeaDetailNewIvPic = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_iv_pic, "field 'mTeaDetailNewIvPic'", ImageView.class);
    target.mTeaDetailNewTxtTitle = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_title, "field 'mTeaDetailNewTxtTitle'", TextView.class);
    target.mTeaDetailNewTxtScore = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_score, "field 'mTeaDetailNewTxtScore'", TextView.class);
    target.mTeaDetailNewTxtObretoScore = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_obreto_score, "field 'mTeaDetailNewTxtObretoScore'", TextView.class);
    target.mTeaDetailNewTxtExceed = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_exceed, "field 'mTeaDetailNewTxtExceed'", TextView.class);
    target.mTeaDetailNewTxtPlace = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_place, "field 'mTeaDetailNewTxtPlace'", TextView.class);
    target.mTeaDetailNewTxtTeatype = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_teatype, "field 'mTeaDetailNewTxtTeatype'", TextView.class);
    target.mTeaDetailNewTxtRecommentRate = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_recomment_rate, "field 'mTeaDetailNewTxtRecommentRate'", TextView.class);
    // The class argument must match the view class the layout declares, or be a superclass of it;
    // a plain RatingBar in the layout would fail this cast and throw.
    target.mTeaDetailNewCrbRating = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_crb_rating, "field 'mTeaDetailNewCrbRating'", CustomRatingBar.class);
    target.mTeaDetailNewTxtRecommentDesc = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_recomment_desc, "field 'mTeaDetailNewTxtRecommentDesc'", TextView.class);
    target.mTeaDetailNewTxtTime = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_time, "field 'mTeaDetailNewTxtTime'", TextView.class);
    // Bound as LabelWrapView, so this field's declared type in the activity must be LabelWrapView
    // or one of its supertypes for the assignment to compile.
    target.mTeaDetailNewFlTag = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_fl_tag, "field 'mTeaDetailNewFlTag'", LabelWrapView.class);
    target.mTeaDetailNewTxtAbstract = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_abstract, "field 'mTeaDetailNewTxtAbstract'", TextView.class);
    target.mTeaDetailNewRlExtend = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_rl_extend, "field 'mTeaDetailNewRlExtend'", RelativeLayout.class);
    target.mTeaDetailNewIvExtend = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_iv_extend, "field 'mTeaDetailNewIvExtend'", ImageView.class);
    // This field and the id tea_detail_txt_new_detail put "Txt" before "New", unlike their
    // neighbours. From here on, detail, user comment, info and retrospect each get a text view
    // followed by its AutoLinearLayout container. The tabs container sits between the first such
    // pair.
    target.mTeaDetailTxtNewDetail = Utils.findRequiredViewAsType(source, R.id.tea_detail_txt_new_detail, "field 'mTeaDetailTxtNewDetail'", TextView.class);
    target.mTeaDetailNewLlTabs = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_tabs, "field 'mTeaDetailNewLlTabs'", AutoLinearLayout.class);
    target.mTeaDetailNewLlDetail = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_detail, "field 'mTeaDetailNewLlDetail'", AutoLinearLayout.class);
    target.mTeaDetailNewTxtUserComment = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_user_comment, "field 'mTeaDetailNewTxtUserComment'", TextView.class);
    target.mTeaDetailNewLlComment = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_comment, "field 'mTeaDetailNewLlComment'", AutoLinearLayout.class);
    target.mTeaDetailNewTxtInfo = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_info, "field 'mTeaDetailNewTxtInfo'", TextView.class);
    target.mTeaDetailNewLlInfo = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_info, "field 'mTeaDetailNewLlInfo'", AutoLinearLayout.class);
    target.mTeaDetailNewTxtRetrospect = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_retrospect, "field 'mTeaDetailNewTxtRetrospect'", TextView.class);
    target.mTeaDetailNewLlRetrospect = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_retrospect, "field 'mTeaDetailNewLlRetrospect'", AutoLinearLayout.class);
    // The WebView is held like any other view. unbind only drops this reference, so any other
    // teardown of the page is not done in this class.
    target.mTeaDetailNewWebview = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_webview, "field 'mTeaDetailNewWebview'", WebView.class);
    target.mTeaDetailNewLlVideo = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_video, "field 'mTeaDetailNewLlVideo'", AutoLinearLayout.class);
    target.mTeaDetailNewRlVideo = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_rl_video, "field 'mTeaDetailNewRlVideo'", AutoRelativeLayout.class);
    target.mTeaDetailNewIvVideo = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_iv_video, "field 'mTeaDetailNewIvVideo'", ImageView.class);
    target.mTeaDetailNewRlScore = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_rl_score, "field 'mTeaDetailNewRlScore'", AutoRelativeLayout.class);
    target.mTeaDetailNewTxtSynthesizedScore = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_synthesized_score, "field 'mTeaDetailNewTxtSynthesizedScore'", TextView.class);
    target.mTeaDetailNewTxtReviewScoreStar = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_review_score_star, "field 'mTeaDetailNewTxtReviewScoreStar'", TextView.class);
    // The review, expert, daren and user score groups each bind three views in order: a star text,
    // a zanwu text and a rating bar. The expert ids spell "scor", and the fields follow that
    // spelling.
    target.mTeaDetailNewTxtReviewScoreZanwu = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_review_score_zanwu, "field 'mTeaDetailNewTxtReviewScoreZanwu'", TextView.class);
    // Although the name contains Ll, this field is bound as CustomRatingBar; the class argument
    // decides what the field receives, not the name. The same holds for the expert, daren and user
    // rating fields below.
    target.mTeaDetailNewLlReviewRating = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_review_rating, "field 'mTeaDetailNewLlReviewRating'", CustomRatingBar.class);
    target.mTeaDetailNewTxtExpertScorStar = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_expert_scor_star, "field 'mTeaDetailNewTxtExpertScorStar'", TextView.class);
    target.mTeaDetailNewTxtExpertScorZanwu = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_expert_scor_zanwu, "field 'mTeaDetailNewTxtExpertScorZanwu'", TextView.class);
    target.mTeaDetailNewLlExpertRating = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_expert_rating, "field 'mTeaDetailNewLlExpertRating'", CustomRatingBar.class);
    target.mTeaDetailNewTxtDarenScoreStar = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_daren_score_star, "field 'mTeaDetailNewTxtDarenScoreStar'", TextView.class);
    target.mTeaDetailNewTxtDarenScoreZanwu = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_daren_score_zanwu, "field 'mTeaDetailNewTxtDarenScoreZanwu'", TextView.class);
    target.mTeaDetailNewLlDarenRating = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_daren_rating, "field 'mTeaDetailNewLlDarenRating'", CustomRatingBar.class);
    target.mTeaDetailNewTxtUserScoreStar = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_user_score_star, "field 'mTeaDetailNewTxtUserScoreStar'", TextView.class);
    target.mTeaDetailNewTxtUserScoreZanwu = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_user_score_zanwu, "field 'mTeaDetailNewTxtUserScoreZanwu'", TextView.class);
    target.mTeaDetailNewLlUserRating = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_user_rating, "field 'mTeaDetailNewLlUserRating'", CustomRatingBar.class);
    // Field names and ids do not follow one rule here. mTeaDetailNewLlMycomment binds
    // tea_detail_new_ll_my_comment, while mMyComment binds the bare id mycomment, so to find a
    // field's view, check the id on its own line.
    target.mTeaDetailNewLlMycomment = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_my_comment, "field 'mTeaDetailNewLlMycomment'", LinearLayout.class);
    target.mMyComment = Utils.findRequiredViewAsType(source, R.id.mycomment, "field 'mMyComment'", TextView.class);
    target.mTeaDetailNewLvMyComment = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_lv_my_comment, "field 'mTeaDetailNewLvMyComment'", CustomListView.class);
    target.mTeaDetailNewLlUsercomment = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_user_comment, "field 'mTeaDetailNewLlUsercomment'", LinearLayout.class);
    // mUserComment likewise binds the bare id user_comment, which is separate from
    // tea_detail_new_txt_user_comment bound earlier to mTeaDetailNewTxtUserComment.
    target.mUserComment = Utils.findRequiredViewAsType(source, R.id.user_comment, "field 'mUserComment'", TextView.class);
    target.mTeaDetailNewLvUserComment = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_lv_user_comment, "field 'mTeaDetailNewLvUserComment'", CustomListView.class);
    // mLookAllComment binds look_all_user_comment, and mLookAllMyComment binds
    // look_all_my_comment, so the field without "User" in its name is the user-comment one.
    target.mLookAllComment = Utils.findRequiredViewAsType(source, R.id.look_all_user_comment, "field 'mLookAllComment'", TextView.class);
    target.mLookAllMyComment = Utils.findRequiredViewAsType(source, R.id.look_all_my_comment, "field 'mLookAllMyComment'", TextView.class);
    target.mTeaDetailNewCommentLlZanwu = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_comment_ll_zanwu, "field 'mTeaDetailNewCommentLlZanwu'", AutoLinearLayout.class);
    target.mTeaDetailNewReviewLl = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_review_ll, "field 'mTeaDetailNewReviewLl'", LinearLayout.class);
    target.mTeaDetailNewEssentialInfoLl = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_essential_info_ll, "field 'mTeaDetailNewEssentialInfoLl'", LinearLayout.class);
    // The essential info and tea source sections each pair a LinearLayout wrapper with a
    // CustomListView. Both views of a pair are required, so neither can be left out of the layout.
    target.mTeaDetailNewEssentialInfoClv = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_essential_info_clv, "field 'mTeaDetailNewEssentialInfoClv'", CustomListView.class);
    target.mTeaDetailNewTeaSourceLl = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_tea_source_ll, "field 'mTeaDetailNewTeaSourceLl'", LinearLayout.class);
    target.mTeaDetailNewTeaSourceClv = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_tea_source_clv, "field 'mTeaDetailNewTeaSourceClv'", CustomListView.class);
    // The prompt section binds a tip text and a contrast row. The row holds an image and a text on
    // the left, then an image and a text on the right, each looked up separately.
    target.mTeaDetailNewPromptLl = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_prompt_ll, "field 'mTeaDetailNewPromptLl'", LinearLayout.class);
    target.mTeaDetailNewPromptTvTip = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_prompt_tv_tip, "field 'mTeaDetailNewPromptTvTip'", TextView.class);
    target.mTeaDetailNewPromptLlContrast = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_prompt_ll_contrast, "field 'mTeaDetailNewPromptLlContrast'", LinearLayout.class);
    target.mTeaDetailNewPromptIvContrastLeft = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_prompt_iv_contrast_left, "field 'mTeaDetailNewPromptIvContrastLeft'", ImageView.class);
    target.mTeaDetailNewPromptTvContrastLeft = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_prompt_tv_contrast_left, "field 'mTeaDetailNewPromptTvContrastLeft'", TextView.class);
    target.mTeaDetailNewPromptIvContrastRight = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_prompt_iv_contrast_right, "field 'mTeaDetailNewPromptIvContrastRight'", ImageView.class);
    target.mTeaDetailNewPromptTvContrastRight = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_prompt_tv_contrast_right, "field 'mTeaDetailNewPromptTvContrastRight'", TextView.class);
    target.mTeaDetailNewLlRelatedArticles = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_related_articles, "field 'mTeaDetailNewLlRelatedArticles'", LinearLayout.class);
    target.mTeaDetailNewLvRelatedArticles = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_lv_related_articles, "field 'mTeaDetailNewLvRelatedArticles'", CustomListView.class);
    target.mTeaDetailNewTxtService = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_service, "field 'mTeaDetailNewTxtService'", TextView.class);
    // This field and its id tea_detail_txt_collection lack "New", unlike the surrounding
    // tea_detail_new ids.
    target.mTeaDetailTxtCollection = Utils.findRequiredViewAsType(source, R.id.tea_detail_txt_collection, "field 'mTeaDetailTxtCollection'", TextView.class);
    target.mTeaDetailNewTxtShare = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_share, "field 'mTeaDetailNewTxtShare'", TextView.class);
    target.mTeaDetailNewTxtNosample = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_nosample, "field 'mTeaDetailNewTxtNosample'", TextView.class);
    target.mTeaDetailNewTxtComment = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_txt_comment, "field 'mTeaDetailNewTxtComment'", TextView.class);
    target.mTeaDetailNewLlBotLayout = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_ll_bot_layout, "field 'mTeaDetailNewLlBotLayout'", LinearLayout.class);
    // The last of 73 lookups. Reaching the end of the constructor means every field listed above
    // holds a view of the stated class.
    target.mTeaDetailNewIvGif = Utils.findRequiredViewAsType(source, R.id.tea_detail_new_iv_gif, "field 'mTeaDetailNewIvGif'", ImageView.class);
  }

  /**
   * Must be called at most once per instance. After it returns, the activity's bound fields are
   * all null, so code that reads them later gets null instead of a view.
   */
  @Override
  public void unbind() {
    // Copied into a local so the instance field can be cleared at once, while the resets below
    // still reach the activity through the local.
    TeaDetailActivityNew target = this.target;
    // A second call finds null here and throws, for example when unbind is called both from a
    // lifecycle callback and from cleanup code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field is what makes the check above trip on any later call, and it lets this
    // binder stop referring to the activity.
    this.target = null;

    // Every field the constructor set is reset to null below, in the same order. A new binding
    // line added to the constructor needs a matching line here, or the activity keeps holding that
    // view after unbind.
    target.mTeaDetailNewScrollView = null;
    target.mTeaDetailNewIvPic = null;
    target.mTeaDetailNewTxtTitle = null;
    target.mTeaDetailNewTxtScore = null;
    target.mTeaDetailNewTxtObretoScore = null;
    target.mTeaDetailNewTxtExceed = null;
    target.mTeaDetailNewTxtPlace = null;
    target.mTeaDetailNewTxtTeatype = null;
    target.mTeaDetailNewTxtRecommentRate = null;
    target.mTeaDetailNewCrbRating = null;
    target.mTeaDetailNewTxtRecommentDesc = null;
    target.mTeaDetailNewTxtTime = null;
    target.mTeaDetailNewFlTag = null;
    target.mTeaDetailNewTxtAbstract = null;
    target.mTeaDetailNewRlExtend = null;
    target.mTeaDetailNewIvExtend = null;
    target.mTeaDetailTxtNewDetail = null;
    target.mTeaDetailNewLlTabs = null;
    target.mTeaDetailNewLlDetail = null;
    target.mTeaDetailNewTxtUserComment = null;
    target.mTeaDetailNewLlComment = null;
    target.mTeaDetailNewTxtInfo = null;
    target.mTeaDetailNewLlInfo = null;
    target.mTeaDetailNewTxtRetrospect = null;
    target.mTeaDetailNewLlRetrospect = null;
    target.mTeaDetailNewWebview = null;
    target.mTeaDetailNewLlVideo = null;
    target.mTeaDetailNewRlVideo = null;
    target.mTeaDetailNewIvVideo = null;
    target.mTeaDetailNewRlScore = null;
    target.mTeaDetailNewTxtSynthesizedScore = null;
    target.mTeaDetailNewTxtReviewScoreStar = null;
    target.mTeaDetailNewTxtReviewScoreZanwu = null;
    target.mTeaDetailNewLlReviewRating = null;
    target.mTeaDetailNewTxtExpertScorStar = null;
    target.mTeaDetailNewTxtExpertScorZanwu = null;
    target.mTeaDetailNewLlExpertRating = null;
    target.mTeaDetailNewTxtDarenScoreStar = null;
    target.mTeaDetailNewTxtDarenScoreZanwu = null;
    target.mTeaDetailNewLlDarenRating = null;
    target.mTeaDetailNewTxtUserScoreStar = null;
    target.mTeaDetailNewTxtUserScoreZanwu = null;
    target.mTeaDetailNewLlUserRating = null;
    target.mTeaDetailNewLlMycomment = null;
    target.mMyComment = null;
    target.mTeaDetailNewLvMyComment = null;
    target.mTeaDetailNewLlUsercomment = null;
    target.mUserComment = null;
    target.mTeaDetailNewLvUserComment = null;
    target.mLookAllComment = null;
    target.mLookAllMyComment = null;
    target.mTeaDetailNewCommentLlZanwu = null;
    target.mTeaDetailNewReviewLl = null;
    target.mTeaDetailNewEssentialInfoLl = null;
    target.mTeaDetailNewEssentialInfoClv = null;
    target.mTeaDetailNewTeaSourceLl = null;
    target.mTeaDetailNewTeaSourceClv = null;
    target.mTeaDetailNewPromptLl = null;
    target.mTeaDetailNewPromptTvTip = null;
    target.mTeaDetailNewPromptLlContrast = null;
    target.mTeaDetailNewPromptIvContrastLeft = null;
    target.mTeaDetailNewPromptTvContrastLeft = null;
    target.mTeaDetailNewPromptIvContrastRight = null;
    target.mTeaDetailNewPromptTvContrastRight = null;
    target.mTeaDetailNewLlRelatedArticles = null;
    target.mTeaDetailNewLvRelatedArticles = null;
    target.mTeaDetailNewTxtService = null;
    target.mTeaDetailTxtCollection = null;
    target.mTeaDetailNewTxtShare = null;
    target.mTeaDetailNewTxtNosample = null;
    target.mTeaDetailNewTxtComment = null;
    target.mTeaDetailNewLlBotLayout = null;
    // The 73rd reset, which matches the 73rd lookup in the constructor. Once it runs, the activity
    // holds none of the views bound by this class.
    target.mTeaDetailNewIvGif = null;
  }
}
