/*
 * Binds the chat screen's header bar, message input, send button, action image buttons, emoji grid
 * and menu radio buttons from a view tree onto fields of a ChatActivity, and clears them again on
 * request. Construction looks up every view at once and writes it into the target, and unbind
 * later drops those same sixteen references. The calls must run in that order, and unbind works
 * only once per instance.
 */
package com.android.chayu.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; set to null by unbind, which is how a second unbind
   * is detected.
   */
  private ChatActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found, including the shared header ids.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a ButterKnife required binding: it fails if the id is missing from source or
   * the view is not of the stated class. The quoted field name is only used in that error message.
   */
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonTxtRightText = Utils.findRequiredViewAsType(source, R.id.common_txt_right_text, "field 'mCommonTxtRightText'", TextView.class);
    target.mChatEtContent = Utils.findRequiredViewAsType(source, R.id.chat_et_content, "field 'mChatEtContent'", EditText.class);
    target.mChatTvSend = Utils.findRequiredViewAsType(source, R.id.chat_tv_send, "field 'mChatTvSend'", TextView.class);
    target.mChatIbImage = Utils.findRequiredViewAsType(source, R.id.chat_ib_image, "field 'mChatIbImage'", ImageButton.class);
    target.mChatIbPhoto = Utils.findRequiredViewAsType(source, R.id.chat_ib_photo, "field 'mChatIbPhoto'", ImageButton.class);
    target.mChatIbSmile = Utils.findRequiredViewAsType(source, R.id.chat_ib_smile, "field 'mChatIbSmile'", ImageButton.class);
    target.mChatIbPhone = Utils.findRequiredViewAsType(source, R.id.chat_ib_phone, "field 'mChatIbPhone'", ImageButton.class);
    target.mChatIbReport = Utils.findRequiredViewAsType(source, R.id.chat_ib_report, "field 'mChatIbReport'", ImageButton.class);
    target.mChatGvEmoji = Utils.findRequiredViewAsType(source, R.id.chat_gv_emoji, "field 'mChatGvEmoji'", GridView.class);
    target.mChatRb0 = Utils.findRequiredViewAsType(source, R.id.chat_rb_0, "field 'mChatRb0'", RadioButton.class);
    target.mChatRb1 = Utils.findRequiredViewAsType(source, R.id.chat_rb_1, "field 'mChatRb1'", RadioButton.class);
    target.mChatRb2 = Utils.findRequiredViewAsType(source, R.id.chat_rb_2, "field 'mChatRb2'", RadioButton.class);
    target.mChatRgMenu = Utils.findRequiredViewAsType(source, R.id.chat_rg_menu, "field 'mChatRgMenu'", RadioGroup.class);
    target.mChatRlSmile = Utils.findRequiredViewAsType(source, R.id.chat_rl_smile, "field 'mChatRlSmile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before the views are cleared.
    ChatActivity target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so the activity no longer refers to any
    // bound view.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonTxtRightText = null;
    target.mChatEtContent = null;
    target.mChatTvSend = null;
    target.mChatIbImage = null;
    target.mChatIbPhoto = null;
    target.mChatIbSmile = null;
    target.mChatIbPhone = null;
    target.mChatIbReport = null;
    target.mChatGvEmoji = null;
    target.mChatRb0 = null;
    target.mChatRb1 = null;
    target.mChatRb2 = null;
    target.mChatRgMenu = null;
    target.mChatRlSmile = null;
  }
}
