/*
 * Sets and clears the title bar, the three area tabs and the list of SelectAddresListActivity for
 * ButterKnife.bind(this), which bindViewIds calls.
 */
package com.android.chayu.ui.user.address;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class SelectAddresListActivity_ViewBinding implements Unbinder {
  private SelectAddresListActivity target;

  public SelectAddresListActivity_ViewBinding(SelectAddresListActivity target) {
    // Uses the decor view as the search root, so the layout from bindLayoutIds must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddresListActivity_ViewBinding(SelectAddresListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once, naming the field in the message, rather
    // than leaving the field null.
    target.mCommonBtnBack = Utils.findRequiredViewAsType(source, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mSelectAddressListTxtProvince = Utils.findRequiredViewAsType(source, R.id.select_address_list_txt_province, "field 'mSelectAddressListTxtProvince'", TextView.class);
    target.mSelectAddressListTxtCity = Utils.findRequiredViewAsType(source, R.id.select_address_list_txt_city, "field 'mSelectAddressListTxtCity'", TextView.class);
    target.mSelectAddressListTxtCounty = Utils.findRequiredViewAsType(source, R.id.select_address_list_txt_county, "field 'mSelectAddressListTxtCounty'", TextView.class);
    target.mSelectAddressListLvList = Utils.findRequiredViewAsType(source, R.id.select_address_list_lv_list, "field 'mSelectAddressListLvList'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectAddresListActivity target = this.target;
    // Unbinding twice throws. target is nulled before the fields, so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mSelectAddressListTxtProvince = null;
    target.mSelectAddressListTxtCity = null;
    target.mSelectAddressListTxtCounty = null;
    target.mSelectAddressListLvList = null;
  }
}
