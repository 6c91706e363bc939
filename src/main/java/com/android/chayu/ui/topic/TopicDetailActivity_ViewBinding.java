/*
 * Binds fifteen views of the topic detail screen to fields of TopicDetailActivity and later clears
 * them, using Butter Knife's Unbinder contract. A constructor looks up each view by id under a
 * root view and assigns it to the matching activity field. unbind() releases those references
 * once. Calling it a second time throws instead of silently doing nothing.
 */
package com.android.chayu.ui.topic;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private TopicDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the id under source and casts it to the given class; a
   * missing view or wrong type throws, with the quoted field description in the message, so one
   * bad id aborts the whole binding.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    target.mTopicDetailTxtTitle = Utils.findRequiredViewAsType(source, R.id.topic_detail_txt_title, "field 'mTopicDetailTxtTitle'", TextView.class);
    target.mTopicDetailTxtInfo = Utils.findRequiredViewAsType(source, R.id.topic_detail_txt_info, "field 'mTopicDetailTxtInfo'", TextView.class);
    target.mTopicDetailTxtClicks = Utils.findRequiredViewAsType(source, R.id.topic_detail_txt_clicks, "field 'mTopicDetailTxtClicks'", TextView.class);
    target.mTopicDetailProgressBar = Utils.findRequiredViewAsType(source, R.id.topic_detail_progress_bar, "field 'mTopicDetailProgressBar'", ProgressBar.class);
    target.mTopicDetailIvTypePicture = Utils.findRequiredViewAsType(source, R.id.topic_detail_iv_type_picture, "field 'mTopicDetailIvTypePicture'", ImageView.class);
    target.mTopicDetailIvTxtTypeTitle = Utils.findRequiredViewAsType(source, R.id.topic_detail_iv_txt_type_title, "field 'mTopicDetailIvTxtTypeTitle'", TextView.class);
    target.mTopicDetailIvTxtTypeInto = Utils.findRequiredViewAsType(source, R.id.topic_detail_iv_txt_type_into, "field 'mTopicDetailIvTxtTypeInto'", TextView.class);
    target.mTopicDetailWvWeb = Utils.findRequiredViewAsType(source, R.id.topic_detail_wv_web, "field 'mTopicDetailWvWeb'", WebView.class);
    target.mTopicDetailTxtZan = Utils.findRequiredViewAsType(source, R.id.topic_detail_txt_zan, "field 'mTopicDetailTxtZan'", TextView.class);
    target.mTopicDetailTxtCommentInfo = Utils.findRequiredViewAsType(source, R.id.topic_detail_txt_comment_info, "field 'mTopicDetailTxtCommentInfo'", TextView.class);
    target.mTopicDetailLvComment = Utils.findRequiredViewAsType(source, R.id.topic_detail_lv_comment, "field 'mTopicDetailLvComment'", ListView.class);
    target.mTopicDetailLlLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_ll_layout, "field 'mTopicDetailLlLayout'", LinearLayout.class);
    target.mTopicDetailTxtEdit = Utils.findRequiredViewAsType(source, R.id.topic_detail_txt_edit, "field 'mTopicDetailTxtEdit'", TextView.class);
    target.mTopicDetailLlCenterLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_ll_center_layout, "field 'mTopicDetailLlCenterLayout'", LinearLayout.class);
    target.mTopicDetailLlNoData = Utils.findRequiredViewAsType(source, R.id.topic_detail_ll_no_data, "field 'mTopicDetailLlNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before touching the views, so any later
    // unbind() call sees null and throws.
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy; code must
    // not use these fields after unbind().
    target.mTopicDetailTxtTitle = null;
    target.mTopicDetailTxtInfo = null;
    target.mTopicDetailTxtClicks = null;
    target.mTopicDetailProgressBar = null;
    target.mTopicDetailIvTypePicture = null;
    target.mTopicDetailIvTxtTypeTitle = null;
    target.mTopicDetailIvTxtTypeInto = null;
    target.mTopicDetailWvWeb = null;
    target.mTopicDetailTxtZan = null;
    target.mTopicDetailTxtCommentInfo = null;
    target.mTopicDetailLvComment = null;
    target.mTopicDetailLlLayout = null;
    target.mTopicDetailTxtEdit = null;
    target.mTopicDetailLlCenterLayout = null;
    target.mTopicDetailLlNoData = null;
  }
}
