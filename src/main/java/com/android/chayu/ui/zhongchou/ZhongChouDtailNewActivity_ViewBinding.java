/*
 * Binds the views of a crowdfunding detail screen to fields of a ZhongChouDtailNewActivity, and
 * later clears those fields. A constructor looks up each view by resource id under a root view and
 * assigns it to a matching field on the activity. The fields cover a vertical pager, a cart and
 * status bar, a phone-reminder panel and a consulting panel. The instance keeps the activity in
 * target until unbind() is called, which nulls every field and makes any later unbind() fail.
 */
package com.android.chayu.ui.zhongchou;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.MaxLengthEditText;
import com.android.chayu.views.NoTouchVerticalViewPager;

public class ZhongChouDtailNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null value is what marks the bindings
   * as already cleared.
   */
  private ZhongChouDtailNewActivity target;

  public ZhongChouDtailNewActivity_ViewBinding(ZhongChouDtailNewActivity target) {
    // Searches the window's decor view, so every id anywhere in the activity's content can be
    // found; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is looked up with findRequiredViewAsType, which throws IllegalStateException if the
   * id is absent under source or the view is not of the given class. A layout missing any one of
   * these ids fails here.
   */
  public ZhongChouDtailNewActivity_ViewBinding(ZhongChouDtailNewActivity target, View source) {
    this.target = target;

    // The quoted text names the field only for the error message thrown when the lookup fails; it
    // does not affect which view is bound.
    target.mZhongchouVerticalRlLayout = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_activity_rl_layout, "field 'mZhongchouVerticalRlLayout'", RelativeLayout.class);
    target.mZhongchouVerticalPager = Utils.findRequiredViewAsType(source, R.id.zhongchou_vertical_pager, "field 'mZhongchouVerticalPager'", NoTouchVerticalViewPager.class);
    target.mZhongchouDetailActivityIvCart = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_activity_iv_cart, "field 'mZhongchouDetailActivityIvCart'", ImageView.class);
    target.mZhongchouDetailActivityTvCartNum = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_txt_shopping_cart_num, "field 'mZhongchouDetailActivityTvCartNum'", TextView.class);
    target.mZhongchouDetailActivityTxtCart = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_activity_txt_cart, "field 'mZhongchouDetailActivityTxtCart'", TextView.class);
    target.mZhongchouDetailActivityTxtCartAccount = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_activity_txt_cart_account, "field 'mZhongchouDetailActivityTxtCartAccount'", TextView.class);
    target.mZhongchouDetailActivityRlCart = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_activity_rl_cart, "field 'mZhongchouDetailActivityRlCart'", RelativeLayout.class);
    target.mZhongchouDetailActivityTxtStatus = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_activity_txt_status, "field 'mZhongchouDetailActivityTxtStatus'", TextView.class);
    target.mZhongchouDetailActivityRlStatus = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_activity_rl_status, "field 'mZhongchouDetailActivityRlStatus'", RelativeLayout.class);
    target.mZhongchouDetailActivityRlButtom = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_activity_rl_buttom, "field 'mZhongchouDetailActivityRlButtom'", RelativeLayout.class);
    target.mRemindTxtUserTel = Utils.findRequiredViewAsType(source, R.id.remind_txt_user_tel, "field 'mRemindTxtUserTel'", TextView.class);
    // The requested class is TextView, so any view under this id that is a TextView or a subclass
    // of it, such as EditText, passes the type check.
    target.mRemindEditTel = Utils.findRequiredViewAsType(source, R.id.remind_edit_tel, "field 'mRemindEditTel'", TextView.class);
    target.mRemindTxtType = Utils.findRequiredViewAsType(source, R.id.remind_txt_type, "field 'mRemindTxtType'", TextView.class);
    target.mRemindLlBinded = Utils.findRequiredViewAsType(source, R.id.remind_ll_binded, "field 'mRemindLlBinded'", LinearLayout.class);
    // The phone-number and verification-code inputs are bound as EditText, so the layout must use
    // EditText or a subclass for these ids.
    target.mRemindEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.remind_et_phone_num, "field 'mRemindEtPhoneNum'", EditText.class);
    target.mRemindEtPhoneVerifyNum = Utils.findRequiredViewAsType(source, R.id.remind_et_phone_verify_num, "field 'mRemindEtPhoneVerifyNum'", EditText.class);
    target.mRemindTxtGetPhoneVerifyNum = Utils.findRequiredViewAsType(source, R.id.remind_txt_get_phone_verify_num, "field 'mRemindTxtGetPhoneVerifyNum'", TextView.class);
    target.mRemindLlNotbind = Utils.findRequiredViewAsType(source, R.id.remind_ll_not_bind, "field 'mRemindLlNotbind'", LinearLayout.class);
    target.mRemindTxtCancle = Utils.findRequiredViewAsType(source, R.id.remind_txt_cancle, "field 'mRemindTxtCancle'", TextView.class);
    target.mRemindTxtOk = Utils.findRequiredViewAsType(source, R.id.remind_txt_ok, "field 'mRemindTxtOk'", TextView.class);
    target.mRemindRlAll = Utils.findRequiredViewAsType(source, R.id.remind_rl_all, "field 'mRemindRlAll'", RelativeLayout.class);
    // The cast to MaxLengthEditText requires the layout to declare exactly this view class or a
    // subclass of it; a plain EditText here makes the lookup throw.
    target.mZhongchouConsultingEtContent = Utils.findRequiredViewAsType(source, R.id.zhongchou_consulting_et_content, "field 'mZhongchouConsultingEtContent'", MaxLengthEditText.class);
    target.mZhongchouConsultingTxtSubmit = Utils.findRequiredViewAsType(source, R.id.zhongchou_consulting_txt_submit, "field 'mZhongchouConsultingTxtSubmit'", TextView.class);
    target.mZhongchouConsultingTxtCancle = Utils.findRequiredViewAsType(source, R.id.zhongchou_consulting_txt_cancle, "field 'mZhongchouConsultingTxtCancle'", TextView.class);
    target.mZhongchouConsultingLl = Utils.findRequiredViewAsType(source, R.id.zhongchou_consulting_ll, "field 'mZhongchouConsultingLl'", LinearLayout.class);
    target.mZhongchouConsultingRootView = Utils.findRequiredViewAsType(source, R.id.zhongchou_consulting_rootview, "field 'mZhongchouConsultingRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the field can be cleared before the activity's fields are
    // touched.
    ZhongChouDtailNewActivity target = this.target;
    // A second call, or a call after a failed clear, finds target null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to the views bound in the constructor.
    // After this, any activity code that uses these fields without a null check will fail.
    target.mZhongchouVerticalRlLayout = null;
    target.mZhongchouVerticalPager = null;
    target.mZhongchouDetailActivityIvCart = null;
    target.mZhongchouDetailActivityTvCartNum = null;
    target.mZhongchouDetailActivityTxtCart = null;
    target.mZhongchouDetailActivityTxtCartAccount = null;
    target.mZhongchouDetailActivityRlCart = null;
    target.mZhongchouDetailActivityTxtStatus = null;
    target.mZhongchouDetailActivityRlStatus = null;
    target.mZhongchouDetailActivityRlButtom = null;
    target.mRemindTxtUserTel = null;
    target.mRemindEditTel = null;
    target.mRemindTxtType = null;
    target.mRemindLlBinded = null;
    target.mRemindEtPhoneNum = null;
    target.mRemindEtPhoneVerifyNum = null;
    target.mRemindTxtGetPhoneVerifyNum = null;
    target.mRemindLlNotbind = null;
    target.mRemindTxtCancle = null;
    target.mRemindTxtOk = null;
    target.mRemindRlAll = null;
    target.mZhongchouConsultingEtContent = null;
    target.mZhongchouConsultingTxtSubmit = null;
    target.mZhongchouConsultingTxtCancle = null;
    target.mZhongchouConsultingLl = null;
    // Every field assigned in the constructor is cleared here; a field added there also needs a
    // matching line here to be released.
    target.mZhongchouConsultingRootView = null;
  }
}
