/*
 * Binds the thirteen @BindView fields of TopicCoterieManagerActivity to views by id and clears
 * them again. The one-argument constructor searches the activity's decor view, the two-argument
 * one any given root. Each lookup is required, so a missing id or a view of the wrong class fails
 * at bind time, with the quoted field name in the message. unbind nulls the same fields and may be
 * called only once.
 */
package com.android.chayu.ui.topic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomEditText;

public class TopicCoterieManagerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private TopicCoterieManagerActivity target;

  public TopicCoterieManagerActivity_ViewBinding(TopicCoterieManagerActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public TopicCoterieManagerActivity_ViewBinding(TopicCoterieManagerActivity target, View source) {
    this.target = target;

    // Each line finds one id under source and casts it to the declared class, so changing a view's
    // type in the layout must be matched both here and in the activity field.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mTopicCoterieManagerRlName = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_rl_name, "field 'mTopicCoterieManagerRlName'", CustomEditText.class);
    target.mTopicCoterieManagerRlQq = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_rl_qq, "field 'mTopicCoterieManagerRlQq'", CustomEditText.class);
    target.mTopicCoterieManagerRlIdentify = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_rl_identify, "field 'mTopicCoterieManagerRlIdentify'", CustomEditText.class);
    target.mTopicCoterieManagerRlAddress = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_rl_address, "field 'mTopicCoterieManagerRlAddress'", CustomEditText.class);
    target.mTopicCoterieManagerEtReason = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_et_reason, "field 'mTopicCoterieManagerEtReason'", EditText.class);
    target.mTopicCoterieManagerRlPhone = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_rl_phone, "field 'mTopicCoterieManagerRlPhone'", CustomEditText.class);
    target.mTopicCoterieManagerRlVerify = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_rl_verify, "field 'mTopicCoterieManagerRlVerify'", CustomEditText.class);
    target.mTopicCoterieManagerTvChecked = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_tv_checked, "field 'mTopicCoterieManagerTvChecked'", TextView.class);
    target.mTopicCoterieManagerTvManager = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_tv_manager, "field 'mTopicCoterieManagerTvManager'", TextView.class);
    target.mTopicCoterieManagerTvCount = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_tv_count, "field 'mTopicCoterieManagerTvCount'", TextView.class);
    target.mTopicCoterieManagerBtnSubmit = Utils.findRequiredViewAsType(source, R.id.topic_coterie_manager_btn_submit, "field 'mTopicCoterieManagerBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    TopicCoterieManagerActivity target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding also drops its own reference to the activity.
    this.target = null;

    // Once these are null, any activity code that touches these fields after unbind gets a
    // NullPointerException.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mTopicCoterieManagerRlName = null;
    target.mTopicCoterieManagerRlQq = null;
    target.mTopicCoterieManagerRlIdentify = null;
    target.mTopicCoterieManagerRlAddress = null;
    target.mTopicCoterieManagerEtReason = null;
    target.mTopicCoterieManagerRlPhone = null;
    target.mTopicCoterieManagerRlVerify = null;
    target.mTopicCoterieManagerTvChecked = null;
    target.mTopicCoterieManagerTvManager = null;
    target.mTopicCoterieManagerTvCount = null;
    target.mTopicCoterieManagerBtnSubmit = null;
  }
}
