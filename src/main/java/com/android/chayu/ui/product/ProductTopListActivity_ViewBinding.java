/*
 * Binds the sales ranking screen's twelve view fields from a view tree and nulls them on unbind.
 * These cover the title bar buttons and title, the category tag layout and its divider, the
 * week/year radio group, the description, the loading image and the content layout. The
 * single-argument constructor uses the activity's window decor view as that tree, so it can only
 * find these views once the content view is set.
 */
package com.android.chayu.ui.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.flowLayout.TagFlowLayout;

public class ProductTopListActivity_ViewBinding implements Unbinder {
  private ProductTopListActivity target;

  public ProductTopListActivity_ViewBinding(ProductTopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductTopListActivity_ViewBinding(ProductTopListActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description when the id is absent or the
    // view is not of the given class, so a layout missing any of these ids fails at bind time
    // rather than later.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mProductTopListTflCategory = Utils.findRequiredViewAsType(source, R.id.product_top_list_tfl_category, "field 'mProductTopListTflCategory'", TagFlowLayout.class);
    target.mProductTopListLlHead = Utils.findRequiredViewAsType(source, R.id.product_top_list_ll_head, "field 'mProductTopListLlHead'", LinearLayout.class);
    target.mProductTopListRbWeek = Utils.findRequiredViewAsType(source, R.id.product_top_list_rb_week, "field 'mProductTopListRbWeek'", RadioButton.class);
    target.mProductTopListRbYear = Utils.findRequiredViewAsType(source, R.id.product_top_list_rb_year, "field 'mProductTopListRbYear'", RadioButton.class);
    target.mProductTopListRg = Utils.findRequiredViewAsType(source, R.id.product_top_list_rg, "field 'mProductTopListRg'", RadioGroup.class);
    target.mProductTopListTxtDesc = Utils.findRequiredViewAsType(source, R.id.product_top_list_txt_desc, "field 'mProductTopListTxtDesc'", TextView.class);
    target.mProductTopListIvGif = Utils.findRequiredViewAsType(source, R.id.product_top_list_iv_gif, "field 'mProductTopListIvGif'", ImageView.class);
    target.mProductTopListAllLayout = Utils.findRequiredViewAsType(source, R.id.product_top_list_all_layout, "field 'mProductTopListAllLayout'", LinearLayout.class);
    // The divider is looked up as a plain View, so only its presence is checked, not its type.
    target.mProductTopListTflDivider = Utils.findRequiredView(source, R.id.product_top_list_tfl_divider, "field 'mProductTopListTflDivider'");
  }

  @Override
  public void unbind() {
    ProductTopListActivity target = this.target;
    // Clearing works only once: target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the activity must not
    // use them afterwards.
    target.mCommonBtnBack = null;
    target.mCommonBtnRight = null;
    target.mCommonTxtTitle = null;
    target.mProductTopListTflCategory = null;
    target.mProductTopListLlHead = null;
    target.mProductTopListRbWeek = null;
    target.mProductTopListRbYear = null;
    target.mProductTopListRg = null;
    target.mProductTopListTxtDesc = null;
    target.mProductTopListIvGif = null;
    target.mProductTopListAllLayout = null;
    target.mProductTopListTflDivider = null;
  }
}
