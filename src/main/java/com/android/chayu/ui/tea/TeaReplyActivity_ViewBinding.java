/*
 * Copies the reply screen's views into the fields of a TeaReplyActivity and later clears them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * under one root view and stores it in the matching activity field. unbind drops the activity
 * reference and nulls all 26 fields. The constructor needs the activity's layout to be in place
 * already, and unbind may run only once per binding.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomGridView;
import com.zhy.autolayout.AutoRelativeLayout;

public class TeaReplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private TeaReplyActivity target;

  public TeaReplyActivity_ViewBinding(TeaReplyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TeaReplyActivity_ViewBinding(TeaReplyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted field name is used only in that error message. The first twenty lookups
    // use tea_detail_review ids and the last six use reply ids.
    target.mTeaDetailReviewItemLl = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_ll, "field 'mTeaDetailReviewItemLl'", LinearLayout.class);
    target.mTeaDetailReviewItemIvPicture = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_iv_picture, "field 'mTeaDetailReviewItemIvPicture'", ImageView.class);
    target.mTeaDetailReviewItemTxtName = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_name, "field 'mTeaDetailReviewItemTxtName'", TextView.class);
    target.mTeaDetailReviewItemTxtTag = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_tag, "field 'mTeaDetailReviewItemTxtTag'", TextView.class);
    target.mTeaDetailReviewItemTxtZan = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_zan, "field 'mTeaDetailReviewItemTxtZan'", TextView.class);
    target.mTeaDetailReviewItemTxtShenhe = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_shenhe, "field 'mTeaDetailReviewItemTxtShenhe'", TextView.class);
    target.mTeaDetailReviewItemTxtScore = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_score, "field 'mTeaDetailReviewItemTxtScore'", TextView.class);
    target.mTeaDetailReviewItemGrideview = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_grideview, "field 'mTeaDetailReviewItemGrideview'", CustomGridView.class);
    target.mTeaDetailReviewItemTxtContext = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_context, "field 'mTeaDetailReviewItemTxtContext'", TextView.class);
    target.mTeaDetailReviewItemLlPicList = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_ll_pic_list, "field 'mTeaDetailReviewItemLlPicList'", LinearLayout.class);
    target.mTeaDetailReviewItemHsvPic = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_hsv_pic, "field 'mTeaDetailReviewItemHsvPic'", HorizontalScrollView.class);
    target.mTeaDetailReviewItemTextTime = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_text_time, "field 'mTeaDetailReviewItemTextTime'", TextView.class);
    target.mTeaDetailReviewItemTxtPoint = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_point, "field 'mTeaDetailReviewItemTxtPoint'", TextView.class);
    target.mTeaDetailReviewItemTxtCount = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_count, "field 'mTeaDetailReviewItemTxtCount'", TextView.class);
    target.mTeaDetailReviewItemLlScore = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_ll_score, "field 'mTeaDetailReviewItemLlScore'", LinearLayout.class);
    target.mTeaDetailReviewItemTxtReport = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_report, "field 'mTeaDetailReviewItemTxtReport'", TextView.class);
    target.mTeaDetailReviewLlHot = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_ll_hot, "field 'mTeaDetailReviewLlHot'", LinearLayout.class);
    target.mTeaDetailReviewItemTxtAbstract = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_abstract, "field 'mTeaDetailReviewItemTxtAbstract'", TextView.class);
    target.mTeaDetailReviewItemTxtTea = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_tea, "field 'mTeaDetailReviewItemTxtTea'", TextView.class);
    // Field and id names differ here: mTeaDetailReviewItemTxtTotScore takes the view with id
    // tea_detail_review_item_txt_hot_score.
    target.mTeaDetailReviewItemTxtTotScore = Utils.findRequiredViewAsType(source, R.id.tea_detail_review_item_txt_hot_score, "field 'mTeaDetailReviewItemTxtTotScore'", TextView.class);
    // The layout must declare an AutoRelativeLayout, or a subclass of it, at this id, or the typed
    // lookup fails.
    target.mReplyHeader = Utils.findRequiredViewAsType(source, R.id.tea_reply_header, "field 'mReplyHeader'", AutoRelativeLayout.class);
    target.mReplyTxtCount = Utils.findRequiredViewAsType(source, R.id.reply_txt_count, "field 'mReplyTxtCount'", TextView.class);
    target.mReplyIvClose = Utils.findRequiredViewAsType(source, R.id.reply_iv_close, "field 'mReplyIvClose'", ImageView.class);
    target.mCommentItemTvAllstr = Utils.findRequiredViewAsType(source, R.id.reply_tv_all_str, "field 'mCommentItemTvAllstr'", TextView.class);
    target.mReplyLlLayoutNoData = Utils.findRequiredViewAsType(source, R.id.reply_ll_no_data, "field 'mReplyLlLayoutNoData'", LinearLayout.class);
    target.mReplyLvList = Utils.findRequiredViewAsType(source, R.id.reply_lv_list, "field 'mReplyLvList'", ListView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first so the shared reference can be cleared before the fields
    // are nulled.
    TeaReplyActivity target = this.target;
    // A second call finds null here and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no views after unbinding. A
    // field added to the constructor needs a matching line here.
    target.mTeaDetailReviewItemLl = null;
    target.mTeaDetailReviewItemIvPicture = null;
    target.mTeaDetailReviewItemTxtName = null;
    target.mTeaDetailReviewItemTxtTag = null;
    target.mTeaDetailReviewItemTxtZan = null;
    target.mTeaDetailReviewItemTxtShenhe = null;
    target.mTeaDetailReviewItemTxtScore = null;
    target.mTeaDetailReviewItemGrideview = null;
    target.mTeaDetailReviewItemTxtContext = null;
    target.mTeaDetailReviewItemLlPicList = null;
    target.mTeaDetailReviewItemHsvPic = null;
    target.mTeaDetailReviewItemTextTime = null;
    target.mTeaDetailReviewItemTxtPoint = null;
    target.mTeaDetailReviewItemTxtCount = null;
    target.mTeaDetailReviewItemLlScore = null;
    target.mTeaDetailReviewItemTxtReport = null;
    target.mTeaDetailReviewLlHot = null;
    target.mTeaDetailReviewItemTxtAbstract = null;
    target.mTeaDetailReviewItemTxtTea = null;
    target.mTeaDetailReviewItemTxtTotScore = null;
    target.mReplyHeader = null;
    target.mReplyTxtCount = null;
    target.mReplyIvClose = null;
    target.mCommentItemTvAllstr = null;
    target.mReplyLlLayoutNoData = null;
    target.mReplyLvList = null;
  }
}
