/*
 * Connects three views in a ZhongChouDetailProjectReportFragment's layout to its fields and later
 * releases them. The constructor finds each required id in source and assigns the cast view.
 * unbind sets the same fields and the stored target to null, so a second call throws instead of
 * running again.
 */
package com.android.chayu.ui.zhongchou;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.MyCustomPullToRefreshLayout;

public class ZhongChouDetailProjectReportFragment_ViewBinding implements Unbinder {
  private ZhongChouDetailProjectReportFragment target;

  public ZhongChouDetailProjectReportFragment_ViewBinding(ZhongChouDetailProjectReportFragment target,
      View source) {
    this.target = target;

    target.mZhongchouReportLlLayout = Utils.findRequiredViewAsType(source, R.id.zhongchou_report_layout, "field 'mZhongchouReportLlLayout'", LinearLayout.class);
    target.mZhongchouReportLlAll = Utils.findRequiredViewAsType(source, R.id.zhongchou_report_ll_all, "field 'mZhongchouReportLlAll'", LinearLayout.class);
    target.mReportCtrl = Utils.findRequiredViewAsType(source, R.id.report_ctrl, "field 'mReportCtrl'", MyCustomPullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhongChouDetailProjectReportFragment target = this.target;
    // target is nulled right after the check, which makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZhongchouReportLlLayout = null;
    target.mZhongchouReportLlAll = null;
    target.mReportCtrl = null;
  }
}
