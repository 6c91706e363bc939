/*
 * Binds the views of an OpinianFragment layout to its fields and wires two clickable views to its
 * onClick method. The constructor looks up each view under the given source root and casts it to
 * the field's type. It also keeps the two clickable views so that unbind can detach their
 * listeners. unbind reverses the work by clearing the fields and listeners, and it may run only
 * once per binding.
 */
package com.android.chayu.ui.user.complain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomGridView;

public class OpinianFragment_ViewBinding implements Unbinder {
  private OpinianFragment target;

  /**
   * Held only so unbind can remove the click listener. Each listener captures target, so a
   * listener left attached would keep the fragment reachable from the view.
   */
  private View llModuleClickView;
  private View tvCommitClickView;

  public OpinianFragment_ViewBinding(final OpinianFragment target, View source) {
    this.target = target;

    View view;
    target.mUserComplaintEtMsgCount =
        Utils.findRequiredViewAsType(source, R.id.user_complaint_et_msg_count, "field 'mUserComplaintEtMsgCount'", TextView.class);
    target.mUserComplaintEtMsg =
        Utils.findRequiredViewAsType(source, R.id.user_complaint_et_msg, "field 'mUserComplaintEtMsg'", EditText.class);
    target.mUserComplaintCgvPic =
        Utils.findRequiredViewAsType(source, R.id.user_complaint_cgv_pic, "field 'mUserComplaintCgvPic'", CustomGridView.class);
    target.mUserComplaintTvModule =
        Utils.findRequiredViewAsType(source, R.id.user_complaint_tv_module, "field 'mUserComplaintTvModule'", TextView.class);
    // The module row is looked up untyped first because the same view serves as a field and as a
    // click source. The error text names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.user_complaint_ll_module, "field 'mUserComplaintLlModule' and method 'onClick'");
    target.mUserComplaintLlModule = Utils.castView(view, R.id.user_complaint_ll_module, "field 'mUserComplaintLlModule'", LinearLayout.class);
    llModuleClickView = view;
    // Both clickable views route to the same target.onClick, which must tell them apart by view
    // id. The debouncing listener drops repeat clicks that arrive before it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserComplaintEtEmail =
        Utils.findRequiredViewAsType(source, R.id.user_complaint_et_email, "field 'mUserComplaintEtEmail'", EditText.class);
    target.mUserComplaintEtMobile =
        Utils.findRequiredViewAsType(source, R.id.user_complaint_et_mobile, "field 'mUserComplaintEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_complaint_tv_commit, "field 'mUserComplaintTvCommit' and method 'onClick'");
    target.mUserComplaintTvCommit = Utils.castView(view, R.id.user_complaint_tv_commit, "field 'mUserComplaintTvCommit'", Button.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSvOpinion = Utils.findRequiredViewAsType(source, R.id.sv_opinion, "field 'mSvOpinion'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OpinianFragment target = this.target;
    // A second unbind on the same binding fails here instead of running on state that has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserComplaintEtMsgCount = null;
    target.mUserComplaintEtMsg = null;
    target.mUserComplaintCgvPic = null;
    target.mUserComplaintTvModule = null;
    target.mUserComplaintLlModule = null;
    target.mUserComplaintEtEmail = null;
    target.mUserComplaintEtMobile = null;
    target.mUserComplaintTvCommit = null;
    target.mSvOpinion = null;

    llModuleClickView.setOnClickListener(null);
    llModuleClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
