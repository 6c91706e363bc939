/*
 * Binds the views of MarketMasterFamousActivity's layout into the activity's fields and later
 * clears them. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. unbind() sets every field back to null and can run only once,
 * because it clears its own target first.
 */
package com.android.chayu.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.CustomListView;

public class MarketMasterFamousActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind(); a null value marks the binding as
   * spent.
   */
  private MarketMasterFamousActivity target;

  public MarketMasterFamousActivity_ViewBinding(MarketMasterFamousActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Pass a narrower root here to look up the views inside that subtree instead of the whole
   * window.
   */
  public MarketMasterFamousActivity_ViewBinding(MarketMasterFamousActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the quoted field when the id is
    // missing under source or the view has another class, so layout ids and field types must stay
    // in step.
    target.mMarketMasterIvPicture = Utils.findRequiredViewAsType(source, R.id.market_master_iv_picture, "field 'mMarketMasterIvPicture'", ImageView.class);
    target.mMarketMasterRg = Utils.findRequiredViewAsType(source, R.id.market_master_rg, "field 'mMarketMasterRg'", RadioGroup.class);
    target.mMarketMasterRb1 = Utils.findRequiredViewAsType(source, R.id.market_master_rb_1, "field 'mMarketMasterRb1'", RadioButton.class);
    target.mMarketMasterRb2 = Utils.findRequiredViewAsType(source, R.id.market_master_rb_2, "field 'mMarketMasterRb2'", RadioButton.class);
    target.mMarketMasterRb3 = Utils.findRequiredViewAsType(source, R.id.market_master_rb_3, "field 'mMarketMasterRb3'", RadioButton.class);
    target.mMarketMasterRb4 = Utils.findRequiredViewAsType(source, R.id.market_master_rb_4, "field 'mMarketMasterRb4'", RadioButton.class);
    target.mMarketMasterLlSelector = Utils.findRequiredViewAsType(source, R.id.market_master_ll_selector, "field 'mMarketMasterLlSelector'", LinearLayout.class);
    target.mMarketMasterLvList = Utils.findRequiredViewAsType(source, R.id.market_master_lv_list, "field 'mMarketMasterLvList'", CustomListView.class);
    target.mMarketMasterLlHeader = Utils.findRequiredViewAsType(source, R.id.market_master_ll_header, "field 'mMarketMasterLlHeader'", LinearLayout.class);
    target.mMarketMasterTxtName = Utils.findRequiredViewAsType(source, R.id.market_master_txt_name, "field 'mMarketMasterTxtName'", TextView.class);
    target.mMarketMasterLlName = Utils.findRequiredViewAsType(source, R.id.market_master_ll_name, "field 'mMarketMasterLlName'", LinearLayout.class);
    target.mMarketMasterTxtType = Utils.findRequiredViewAsType(source, R.id.market_master_txt_type, "field 'mMarketMasterTxtType'", TextView.class);
    target.mMarketMasterLlType = Utils.findRequiredViewAsType(source, R.id.market_master_ll_type, "field 'mMarketMasterLlType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets this method clear the field first and still null out the
    // views afterwards.
    MarketMasterFamousActivity target = this.target;
    // A second call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the activity object lives on.
    target.mMarketMasterIvPicture = null;
    target.mMarketMasterRg = null;
    target.mMarketMasterRb1 = null;
    target.mMarketMasterRb2 = null;
    target.mMarketMasterRb3 = null;
    target.mMarketMasterRb4 = null;
    target.mMarketMasterLlSelector = null;
    target.mMarketMasterLvList = null;
    target.mMarketMasterLlHeader = null;
    target.mMarketMasterTxtName = null;
    target.mMarketMasterLlName = null;
    target.mMarketMasterTxtType = null;
    target.mMarketMasterLlType = null;
  }
}
