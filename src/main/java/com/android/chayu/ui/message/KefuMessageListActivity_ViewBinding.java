/*
 * Binds the activity's contact ListView and empty-state layout by id from a root view, which
 * defaults to the window's decor view, and clears both in unbind. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.android.chayu.ui.message;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

/**
 * 消息列表
 */
public class KefuMessageListActivity_ViewBinding implements Unbinder {
  private KefuMessageListActivity target;

  public KefuMessageListActivity_ViewBinding(KefuMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KefuMessageListActivity_ViewBinding(KefuMessageListActivity target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, findRequiredViewAsType fails with an error that
    // names the field given here.
    target.mKefuMessageLvList = Utils.findRequiredViewAsType(source, R.id.kefu_message_lv_list, "field 'mKefuMessageLvList'", ListView.class);
    target.mKefuMessageListRlNull = Utils.findRequiredViewAsType(source, R.id.kefu_message_list_rl_null, "field 'mKefuMessageListRlNull'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KefuMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKefuMessageLvList = null;
    target.mKefuMessageListRlNull = null;
  }
}
