/*
 * Binds the tea list screen's header, its four filter tabs, the filter panels with their lists and
 * grids, and the cart controls from a layout root into fields of a TeaListActivity. Five views get
 * a debouncing click listener that forwards to the activity's onClick: the back button and the
 * type, grade, year and stock tabs. The activity must tell those five apart by view id. They are
 * also kept in fields so unbind can remove their listeners. unbind clears all twenty-one bound
 * fields and throws if the bindings were already cleared.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TeaListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private TeaListActivity target;

  /**
   * Holds the back button only so its listener can be removed; the following four fields hold the
   * type, grade, year and stock tabs for the same purpose.
   */
  private View view2131296446;

  private View view2131296795;

  private View view2131296788;

  private View view2131296799;

  private View view2131296793;

  /**
   * Uses the decor view as root, so this must run after the activity's layout is set.
   */
  public TeaListActivity_ViewBinding(TeaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeaListActivity_ViewBinding(final TeaListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes the required lookup or cast throw here, so the
    // layout and these fields must stay in step.
    view = Utils.findRequiredView(source, R.id.common_btn_back, "field 'mCommonBtnBack' and method 'onClick'");
    target.mCommonBtnBack = Utils.castView(view, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    view2131296446 = view;
    // The debouncing listener ignores repeat taps until it re-enables itself, so a quick double
    // tap on a tab calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mTeaListRlHead = Utils.findRequiredViewAsType(source, R.id.tea_list_rl_head, "field 'mTeaListRlHead'", RelativeLayout.class);
    // The close button is bound as a field only; any click handling for it has to be set up by the
    // activity.
    target.mTeaListClose = Utils.findRequiredViewAsType(source, R.id.tea_list_close, "field 'mTeaListClose'", ImageButton.class);
    // The same sequence of lookup, cast, store and listener is repeated for each of the four
    // filter tabs.
    view = Utils.findRequiredView(source, R.id.tea_list_txt_type, "field 'mTeaListTxtType' and method 'onClick'");
    target.mTeaListTxtType = Utils.castView(view, R.id.tea_list_txt_type, "field 'mTeaListTxtType'", TextView.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_list_txt_grade, "field 'mTeaListTxtGrade' and method 'onClick'");
    target.mTeaListTxtGrade = Utils.castView(view, R.id.tea_list_txt_grade, "field 'mTeaListTxtGrade'", TextView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_list_txt_year, "field 'mTeaListTxtYear' and method 'onClick'");
    target.mTeaListTxtYear = Utils.castView(view, R.id.tea_list_txt_year, "field 'mTeaListTxtYear'", TextView.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_list_txt_stock, "field 'mTeaListTxtStock' and method 'onClick'");
    target.mTeaListTxtStock = Utils.castView(view, R.id.tea_list_txt_stock, "field 'mTeaListTxtStock'", TextView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are only bound: a panel layout for each filter together with the lists
    // or grids that show its options, and then the cart controls.
    target.mTeaListLlType = Utils.findRequiredViewAsType(source, R.id.tea_list_ll_type, "field 'mTeaListLlType'", LinearLayout.class);
    // The type filter has two list views and the brand filter two grid views, each bound to a
    // separate field.
    target.mTeaListTeatypeLvFirst = Utils.findRequiredViewAsType(source, R.id.tea_list_teatype_lv_first, "field 'mTeaListTeatypeLvFirst'", ListView.class);
    target.mTeaListTeatypeLvSecond = Utils.findRequiredViewAsType(source, R.id.tea_list_teatype_lv_second, "field 'mTeaListTeatypeLvSecond'", ListView.class);
    target.mTeaListLlBrand = Utils.findRequiredViewAsType(source, R.id.tea_list_ll_brand, "field 'mTeaListLlBrand'", LinearLayout.class);
    target.mTeaListGvBrand = Utils.findRequiredViewAsType(source, R.id.tea_list_gv_brand, "field 'mTeaListGvBrand'", GridView.class);
    target.mTeaListGvBrandChildren = Utils.findRequiredViewAsType(source, R.id.tea_list_gv_brand_children, "field 'mTeaListGvBrandChildren'", GridView.class);
    target.mTeaListLlGrade = Utils.findRequiredViewAsType(source, R.id.tea_list_ll_grade, "field 'mTeaListLlGrade'", LinearLayout.class);
    target.mTeaListLvGrade = Utils.findRequiredViewAsType(source, R.id.tea_list_lv_grade, "field 'mTeaListLvGrade'", ListView.class);
    target.mTeaListLlYear = Utils.findRequiredViewAsType(source, R.id.tea_list_ll_year, "field 'mTeaListLlYear'", LinearLayout.class);
    target.mTeaListLvyear = Utils.findRequiredViewAsType(source, R.id.tea_list_lv_year, "field 'mTeaListLvyear'", ListView.class);
    target.mCommonBtnCart = Utils.findRequiredViewAsType(source, R.id.common_btn_cart, "field 'mCommonBtnCart'", ImageButton.class);
    target.mCommonRlCart = Utils.findRequiredViewAsType(source, R.id.common_rl_cart, "field 'mCommonRlCart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeaListActivity target = this.target;
    // Stops a second unbind from calling methods on view fields that the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view before the click listeners are cleared
    // below.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
    target.mTeaListRlHead = null;
    target.mTeaListClose = null;
    target.mTeaListTxtType = null;
    target.mTeaListTxtGrade = null;
    target.mTeaListTxtYear = null;
    target.mTeaListTxtStock = null;
    target.mTeaListLlType = null;
    target.mTeaListTeatypeLvFirst = null;
    target.mTeaListTeatypeLvSecond = null;
    target.mTeaListLlBrand = null;
    target.mTeaListGvBrand = null;
    target.mTeaListGvBrandChildren = null;
    target.mTeaListLlGrade = null;
    target.mTeaListLvGrade = null;
    target.mTeaListLlYear = null;
    target.mTeaListLvyear = null;
    target.mCommonBtnCart = null;
    target.mCommonRlCart = null;

    // Clearing each listener releases the anonymous listener objects, each of which holds the
    // activity.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
