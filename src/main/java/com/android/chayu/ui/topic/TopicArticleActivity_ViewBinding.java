/*
 * Connects each annotated view field of TopicArticleActivity to its view by id, and clears them
 * again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. Each field is set from the view with the matching id, and unbind nulls
 * every field and the stored target, so a second unbind throws.
 */
package com.android.chayu.ui.topic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomGridView;

public class TopicArticleActivity_ViewBinding implements Unbinder {
  private TopicArticleActivity target;

  public TopicArticleActivity_ViewBinding(TopicArticleActivity target) {
    // Uses the whole window as the search root, so the content view must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public TopicArticleActivity_ViewBinding(TopicArticleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view is not of the given class.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mTopicArticleEtTitle = Utils.findRequiredViewAsType(source, R.id.topic_article_et_title, "field 'mTopicArticleEtTitle'", EditText.class);
    target.mTopicArticleEtContent = Utils.findRequiredViewAsType(source, R.id.topic_article_et_content, "field 'mTopicArticleEtContent'", EditText.class);
    target.mTopicArticleGvList = Utils.findRequiredViewAsType(source, R.id.topic_article_gv_list, "field 'mTopicArticleGvList'", CustomGridView.class);
    target.mTopicArticleBtnCommit = Utils.findRequiredViewAsType(source, R.id.topic_article_btn_commit, "field 'mTopicArticleBtnCommit'", Button.class);
    target.mTopicArticleLlTitle = Utils.findRequiredViewAsType(source, R.id.topic_article_ll_title, "field 'mTopicArticleLlTitle'", LinearLayout.class);
    // The divider is a plain View field, so no type cast is requested.
    target.mTopicArticleVLine = Utils.findRequiredView(source, R.id.topic_article_v_line, "field 'mTopicArticleVLine'");
  }

  @Override
  public void unbind() {
    TopicArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mTopicArticleEtTitle = null;
    target.mTopicArticleEtContent = null;
    target.mTopicArticleGvList = null;
    target.mTopicArticleBtnCommit = null;
    target.mTopicArticleLlTitle = null;
    target.mTopicArticleVLine = null;
  }
}
