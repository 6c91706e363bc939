package com.android.chayu.ui.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

/**
 * Binds the settings rows, the download progress bar and the version row. Every id is required;
 * the content view must already be set when the one-argument form runs.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mSettingLlEditUserInfo = Utils.findRequiredViewAsType(source, R.id.setting_tv_user_info, "field 'mSettingLlEditUserInfo'", TextView.class);
    target.mSettingLlEditUpdatePass = Utils.findRequiredViewAsType(source, R.id.setting_tv_update_pass, "field 'mSettingLlEditUpdatePass'", TextView.class);
    target.mSettingInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'mSettingInviteFriends'", TextView.class);
    target.mSettingTvNotification = Utils.findRequiredViewAsType(source, R.id.setting_tv_notification, "field 'mSettingTvNotification'", TextView.class);
    target.mSettingLlService = Utils.findRequiredViewAsType(source, R.id.setting_tv_service, "field 'mSettingLlService'", TextView.class);
    target.mSettingLlInviteFrends = Utils.findRequiredViewAsType(source, R.id.setting_ll_invite_frends, "field 'mSettingLlInviteFrends'", LinearLayout.class);
    target.mSettingTvVersionCode = Utils.findRequiredViewAsType(source, R.id.setting_tv_versioncode, "field 'mSettingTvVersionCode'", TextView.class);
    target.mSettingLlAboutUs = Utils.findRequiredViewAsType(source, R.id.setting_tv_about_us, "field 'mSettingLlAboutUs'", TextView.class);
    target.mSettingCleanCache = Utils.findRequiredViewAsType(source, R.id.setting_clean_cache, "field 'mSettingCleanCache'", TextView.class);
    target.mSettingLlDeleteCache = Utils.findRequiredViewAsType(source, R.id.setting_ll_delete_cache, "field 'mSettingLlDeleteCache'", LinearLayout.class);
    target.mSettingTvGoodsAddress = Utils.findRequiredViewAsType(source, R.id.setting_tv_goods_address, "field 'mSettingTvGoodsAddress'", TextView.class);
    target.mSettingBtnLogOut = Utils.findRequiredViewAsType(source, R.id.setting_btn_log_out, "field 'mSettingBtnLogOut'", TextView.class);
    target.mSettingTvBlankCart = Utils.findRequiredViewAsType(source, R.id.setting_tv_blank_cart, "field 'mSettingTvBlankCart'", TextView.class);
    target.mSettingLlCheckNewVersion = Utils.findRequiredViewAsType(source, R.id.setting_ll_chcek_new_version, "field 'mSettingLlCheckNewVersion'", LinearLayout.class);
    target.mSettingLlLogOff = Utils.findRequiredViewAsType(source, R.id.setting_tv_logoff, "field 'mSettingLlLogOff'", TextView.class);
    target.mSettingTvHasNewVersion = Utils.findRequiredViewAsType(source, R.id.settng_has_new_version, "field 'mSettingTvHasNewVersion'", ImageView.class);
    target.mSettingTvOpinionComplaint = Utils.findRequiredViewAsType(source, R.id.setting_tv_opinion_complaint, "field 'mSettingTvOpinionComplaint'", TextView.class);
    target.mSettingTvAgreement = Utils.findRequiredViewAsType(source, R.id.setting_tv_agreement, "field 'mSettingTvAgreement'", TextView.class);
    target.mSettingTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.setting_tv_privacy_policy, "field 'mSettingTvPrivacyPolicy'", TextView.class);
    target.mSettingLlPushMsg = Utils.findRequiredViewAsType(source, R.id.setting_ll_push_msg, "field 'mSettingLlPushMsg'", LinearLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.main_progress_ll, "field 'mProgressLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressDetail = Utils.findRequiredViewAsType(source, R.id.main_progress_txt_detail, "field 'mProgressDetail'", TextView.class);
    target.mSettingRlVersion = Utils.findRequiredViewAsType(source, R.id.setting_rl_version, "field 'mSettingRlVersion'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mSettingLlEditUserInfo = null;
    target.mSettingLlEditUpdatePass = null;
    target.mSettingInviteFriends = null;
    target.mSettingTvNotification = null;
    target.mSettingLlService = null;
    target.mSettingLlInviteFrends = null;
    target.mSettingTvVersionCode = null;
    target.mSettingLlAboutUs = null;
    target.mSettingCleanCache = null;
    target.mSettingLlDeleteCache = null;
    target.mSettingTvGoodsAddress = null;
    target.mSettingBtnLogOut = null;
    target.mSettingTvBlankCart = null;
    target.mSettingLlCheckNewVersion = null;
    target.mSettingLlLogOff = null;
    target.mSettingTvHasNewVersion = null;
    target.mSettingTvOpinionComplaint = null;
    target.mSettingTvAgreement = null;
    target.mSettingTvPrivacyPolicy = null;
    target.mSettingLlPushMsg = null;
    target.mProgressLayout = null;
    target.mProgressBar = null;
    target.mProgressDetail = null;
    target.mSettingRlVersion = null;
  }
}
