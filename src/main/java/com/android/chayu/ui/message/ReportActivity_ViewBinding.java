/*
 * Connects the report screen's six annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * one looks up each id in the given source, checks its type, and fails with a message naming the
 * field if a view is missing or of the wrong type.
 */
package com.android.chayu.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.MaxLengthEditText;
import com.android.common.ui.CustomGridView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mReportTvReason = Utils.findRequiredViewAsType(source, R.id.report_tv_title, "field 'mReportTvReason'", TextView.class);
    target.mReportEtContent = Utils.findRequiredViewAsType(source, R.id.report_et_content, "field 'mReportEtContent'", MaxLengthEditText.class);
    target.mReportGvList = Utils.findRequiredViewAsType(source, R.id.report_gv_list, "field 'mReportGvList'", CustomGridView.class);
    target.mReportBtnCommit = Utils.findRequiredViewAsType(source, R.id.report_btn_commit, "field 'mReportBtnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mReportTvReason = null;
    target.mReportEtContent = null;
    target.mReportGvList = null;
    target.mReportBtnCommit = null;
  }
}
