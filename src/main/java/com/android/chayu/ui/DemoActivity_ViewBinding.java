/*
 * Binds DemoActivity's mDemoTxtName to the demo_txt_name TextView, looking it up in the given root
 * view or, by default, in the window's decor view. unbind clears the field and throws
 * IllegalStateException if called a second time.
 */
package com.android.chayu.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  public DemoActivity_ViewBinding(DemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DemoActivity_ViewBinding(DemoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TextView, naming the field
    // in the message.
    target.mDemoTxtName = Utils.findRequiredViewAsType(source, R.id.demo_txt_name, "field 'mDemoTxtName'", TextView.class);
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDemoTxtName = null;
  }
}
