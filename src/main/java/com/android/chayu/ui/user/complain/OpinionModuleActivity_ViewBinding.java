/*
 * Butter Knife binding that fills the three annotated view fields of OpinionModuleActivity and
 * clears them again in unbind. The one-argument constructor binds against the activity's window
 * decor view, so it must be called after setContentView, as bindLayoutId does.
 */
package com.android.chayu.ui.user.complain;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class OpinionModuleActivity_ViewBinding implements Unbinder {
  private OpinionModuleActivity target;

  public OpinionModuleActivity_ViewBinding(OpinionModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpinionModuleActivity_ViewBinding(OpinionModuleActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mOpinionModuleLv = Utils.findRequiredViewAsType(source, R.id.opinion_module_lv, "field 'mOpinionModuleLv'", ListView.class);
  }

  @Override
  public void unbind() {
    OpinionModuleActivity target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mOpinionModuleLv = null;
  }
}
