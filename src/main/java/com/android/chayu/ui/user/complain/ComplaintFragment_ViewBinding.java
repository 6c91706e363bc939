/*
 * Binds and clears ComplaintFragment's @BindView fields for ButterKnife. The constructor looks up
 * each of the six views in the given root by id and expected type, and the description string
 * names the field in the error raised when a view is missing or of another type. unbind nulls the
 * same six fields and drops the target reference.
 */
package com.android.chayu.ui.user.complain;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class ComplaintFragment_ViewBinding implements Unbinder {
  private ComplaintFragment target;

  public ComplaintFragment_ViewBinding(ComplaintFragment target, View source) {
    this.target = target;

    target.mUserComplaintLvComplaint = Utils.findRequiredViewAsType(source, R.id.user_complaint_lv_complaint, "field 'mUserComplaintLvComplaint'", ListView.class);
    target.mUserComplaintTvZanwu = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_zanwu, "field 'mUserComplaintTvZanwu'", TextView.class);
    target.mUserComplaintLlZanwu = Utils.findRequiredViewAsType(source, R.id.user_complaint_ll_zanwu, "field 'mUserComplaintLlZanwu'", LinearLayout.class);
    target.mLlComplaint = Utils.findRequiredViewAsType(source, R.id.ll_complaint, "field 'mLlComplaint'", LinearLayout.class);
    target.mUserComplaintTvApplyFor = Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_apply_for, "field 'mUserComplaintTvApplyFor'", Button.class);
    target.mUserComplaintLlData = Utils.findRequiredViewAsType(source, R.id.user_complaint_ll_data, "field 'mUserComplaintLlData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ComplaintFragment target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the fragment once unbinding starts.
    this.target = null;

    target.mUserComplaintLvComplaint = null;
    target.mUserComplaintTvZanwu = null;
    target.mUserComplaintLlZanwu = null;
    target.mLlComplaint = null;
    target.mUserComplaintTvApplyFor = null;
    target.mUserComplaintLlData = null;
  }
}
