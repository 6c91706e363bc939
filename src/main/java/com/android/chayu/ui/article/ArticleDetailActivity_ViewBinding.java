/*
 * Binds the twelve @BindView fields of ArticleDetailActivity to views found by id under a given
 * root view, and clears them all in unbind. The activity binds against its inflated article body,
 * so the two-argument constructor is the one used there.
 */
package com.android.chayu.ui.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;
import com.android.chayu.views.TerryX5Web;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The one-argument form searches the whole window's decor view instead of a chosen root.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type; the
    // message names the field concerned.
    target.mArticleDetailTxtTitle = Utils.findRequiredViewAsType(source, R.id.article_detail_txt_title, "field 'mArticleDetailTxtTitle'", TextView.class);
    target.mArticleDetailTxtInfo = Utils.findRequiredViewAsType(source, R.id.article_detail_txt_info, "field 'mArticleDetailTxtInfo'", TextView.class);
    target.mArticleDetailTxtClicks = Utils.findRequiredViewAsType(source, R.id.article_detail_txt_clicks, "field 'mArticleDetailTxtClicks'", TextView.class);
    target.mArticleDetailLlLayout = Utils.findRequiredViewAsType(source, R.id.article_detail_ll_layout, "field 'mArticleDetailLlLayout'", LinearLayout.class);
    target.mArticleDetailTxtZan = Utils.findRequiredViewAsType(source, R.id.article_detail_txt_zan, "field 'mArticleDetailTxtZan'", TextView.class);
    target.mArticleDetailTxtCommentInfo = Utils.findRequiredViewAsType(source, R.id.article_detail_txt_comment_info, "field 'mArticleDetailTxtCommentInfo'", TextView.class);
    target.mArticleDetailLlNoData = Utils.findRequiredViewAsType(source, R.id.article_detail_ll_no_data, "field 'mArticleDetailLlNoData'", LinearLayout.class);
    target.mArticleDetailProgressBar = Utils.findRequiredViewAsType(source, R.id.article_detail_progress_bar, "field 'mArticleDetailProgressBar'", ProgressBar.class);
    target.mArticleDetailWvWeb = Utils.findRequiredViewAsType(source, R.id.article_detail_wv_web, "field 'mArticleDetailWvWeb'", TerryX5Web.class);
    target.mArticleDetailLvComment = Utils.findRequiredViewAsType(source, R.id.article_detail_lv_comment, "field 'mArticleDetailLvComment'", CustomListView.class);
    target.mArticleDetailLlRecommend = Utils.findRequiredViewAsType(source, R.id.article_detail_ll_recommend, "field 'mArticleDetailLlRecommend'", LinearLayout.class);
    target.mArticleDetailLvRecommend = Utils.findRequiredViewAsType(source, R.id.article_detail_lv_recommend, "field 'mArticleDetailLvRecommend'", CustomListView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind throws instead of clearing again, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleDetailTxtTitle = null;
    target.mArticleDetailTxtInfo = null;
    target.mArticleDetailTxtClicks = null;
    target.mArticleDetailLlLayout = null;
    target.mArticleDetailTxtZan = null;
    target.mArticleDetailTxtCommentInfo = null;
    target.mArticleDetailLlNoData = null;
    target.mArticleDetailProgressBar = null;
    target.mArticleDetailWvWeb = null;
    target.mArticleDetailLvComment = null;
    target.mArticleDetailLlRecommend = null;
    target.mArticleDetailLvRecommend = null;
  }
}
