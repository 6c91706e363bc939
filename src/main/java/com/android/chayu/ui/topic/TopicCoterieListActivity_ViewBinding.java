/*
 * Connects the four annotated view fields of TopicCoterieListActivity to views by id, and clears
 * them on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * form searches a given root. A missing id or wrong view class fails with an exception naming the
 * field. After unbind the target reference is null, so a second unbind throws
 * IllegalStateException.
 */
package com.android.chayu.ui.topic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.selectmenu.SelectMenuView;

public class TopicCoterieListActivity_ViewBinding implements Unbinder {
  private TopicCoterieListActivity target;

  public TopicCoterieListActivity_ViewBinding(TopicCoterieListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicCoterieListActivity_ViewBinding(TopicCoterieListActivity target, View source) {
    this.target = target;

    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    // The right-hand button bound here is the anchor the activity later gives its popup.
    target.mBtnCommonRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mBtnCommonRight'", ImageButton.class);
    target.mSelectMenuView = Utils.findRequiredViewAsType(source, R.id.topic_coterie_list_selectmenu, "field 'mSelectMenuView'", SelectMenuView.class);
  }

  @Override
  public void unbind() {
    TopicCoterieListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTxtTitle = null;
    target.mCommonBtnBack = null;
    target.mBtnCommonRight = null;
    target.mSelectMenuView = null;
  }
}
