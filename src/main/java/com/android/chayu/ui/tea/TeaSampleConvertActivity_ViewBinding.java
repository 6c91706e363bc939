/*
 * Connects the activity's @BindView fields to the views in its layout. The constructor looks up
 * each id under a root view and assigns the cast view to the matching field, and unbind clears the
 * fields again. ButterKnife.bind(activity) creates this object after setContentView, so the decor
 * view already holds the inflated layout.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TeaSampleConvertActivity_ViewBinding implements Unbinder {
  private TeaSampleConvertActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole content set by
   * setContentView.
   */
  public TeaSampleConvertActivity_ViewBinding(TeaSampleConvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeaSampleConvertActivity_ViewBinding(TeaSampleConvertActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type. A layout change that drops an id therefore fails at bind time rather than
    // later.
    target.mTeaSampleTxtUserName = Utils.findRequiredViewAsType(source, R.id.tea_sample_txt_user_name, "field 'mTeaSampleTxtUserName'", TextView.class);
    target.mTeaSampleTxtPhone = Utils.findRequiredViewAsType(source, R.id.tea_sample_txt_phone, "field 'mTeaSampleTxtPhone'", TextView.class);
    target.mTeaSampleTxtAddress = Utils.findRequiredViewAsType(source, R.id.tea_sample_txt_address, "field 'mTeaSampleTxtAddress'", TextView.class);
    target.mTvToAdd = Utils.findRequiredViewAsType(source, R.id.tv_to_add, "field 'mTvToAdd'", TextView.class);
    target.mRlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'mRlAddr'", RelativeLayout.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTeaSampleTxtTitle = Utils.findRequiredViewAsType(source, R.id.tea_sample_txt_title, "field 'mTeaSampleTxtTitle'", TextView.class);
    target.mTeaSampleTxtBaozhuang = Utils.findRequiredViewAsType(source, R.id.tea_sample_txt_baozhuang, "field 'mTeaSampleTxtBaozhuang'", TextView.class);
    target.mTeaSampleTxtGuige = Utils.findRequiredViewAsType(source, R.id.tea_sample_txt_guige, "field 'mTeaSampleTxtGuige'", TextView.class);
    target.mTeaSampleTxtChabi = Utils.findRequiredViewAsType(source, R.id.tea_sample_txt_chabi, "field 'mTeaSampleTxtChabi'", TextView.class);
    target.mRlChayang = Utils.findRequiredViewAsType(source, R.id.rl_chayang, "field 'mRlChayang'", RelativeLayout.class);
    target.mTeaSampleTxtMineChabi = Utils.findRequiredViewAsType(source, R.id.tea_sample_txt_mine_chabi, "field 'mTeaSampleTxtMineChabi'", TextView.class);
    target.mTeaSampleBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tea_sample_btn_submit, "field 'mTeaSampleBtnSubmit'", Button.class);
    target.mTeaSampleRlGetInfo = Utils.findRequiredViewAsType(source, R.id.tea_sample_rl_get_info, "field 'mTeaSampleRlGetInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind call hits the check and throws instead of
    // doing nothing.
    TeaSampleConvertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to its views after
    // unbinding.
    target.mTeaSampleTxtUserName = null;
    target.mTeaSampleTxtPhone = null;
    target.mTeaSampleTxtAddress = null;
    target.mTvToAdd = null;
    target.mRlAddr = null;
    target.mIvPic = null;
    target.mTeaSampleTxtTitle = null;
    target.mTeaSampleTxtBaozhuang = null;
    target.mTeaSampleTxtGuige = null;
    target.mTeaSampleTxtChabi = null;
    target.mRlChayang = null;
    target.mTeaSampleTxtMineChabi = null;
    target.mTeaSampleBtnSubmit = null;
    target.mTeaSampleRlGetInfo = null;
  }
}
