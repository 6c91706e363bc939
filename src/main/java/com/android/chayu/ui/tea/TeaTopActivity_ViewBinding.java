/*
 * Attaches the views of a TeaTopActivity's layout to the activity's fields and sends clicks on
 * four of them (back button and the score, type and year labels) to the activity's onClick. The
 * constructor finds each view by id under a root view, casts it and stores it, and also keeps the
 * four clickable views in this object so unbind can later remove their listeners. unbind clears
 * every field it set and must be called at most once, since a second call throws.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TeaTopActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: unbind sets it to null, and a null here means the
   * bindings were already cleared.
   */
  private TeaTopActivity target;

  /**
   * These references are kept because unbind nulls the activity's fields first and still needs the
   * views afterwards to remove their click listeners.
   */
  private View commonBtnBackView;
  private View teaTopTxtScoreView;
  private View teaTopTxtTypeView;
  private View teaTopTxtYearView;

  public TeaTopActivity_ViewBinding(TeaTopActivity target) {
    // Uses the window decor view as the search root, so the activity's content view must already
    // be set, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public TeaTopActivity_ViewBinding(final TeaTopActivity target, View source) {
    this.target = target;

    View view;
    // The plain lookup is used here, not the typed one, because the same view object is needed
    // both for the cast and for attaching the listener; the description string only feeds the
    // error message.
    view = Utils.findRequiredView(source, R.id.common_btn_back, "field 'mCommonBtnBack' and method 'onClick'");
    target.mCommonBtnBack = Utils.castView(view, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    commonBtnBackView = view;
    // The debouncing listener drops extra clicks that arrive before the main thread's next pass,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The typed lookup finds and casts in one step; a missing id or a view of the wrong class
    // throws instead of leaving the field null.
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonTxtRightText = Utils.findRequiredViewAsType(source, R.id.common_txt_right_text, "field 'mCommonTxtRightText'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mCommonRlHeader = Utils.findRequiredViewAsType(source, R.id.common_rl_header, "field 'mCommonRlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tea_top_txt_score, "field 'mTeaTopTxtScore' and method 'onClick'");
    target.mTeaTopTxtScore = Utils.castView(view, R.id.tea_top_txt_score, "field 'mTeaTopTxtScore'", TextView.class);
    teaTopTxtScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_top_txt_type, "field 'mTeaTopTxtType' and method 'onClick'");
    target.mTeaTopTxtType = Utils.castView(view, R.id.tea_top_txt_type, "field 'mTeaTopTxtType'", TextView.class);
    teaTopTxtTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_top_txt_year, "field 'mTeaTopTxtYear' and method 'onClick'");
    target.mTeaTopTxtYear = Utils.castView(view, R.id.tea_top_txt_year, "field 'mTeaTopTxtYear'", TextView.class);
    teaTopTxtYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These list and container views get no listeners, so unbind only has to null their fields.
    target.mTeaTopLlList = Utils.findRequiredViewAsType(source, R.id.tea_top_ll_list, "field 'mTeaTopLlList'", LinearLayout.class);
    target.mTeaTopLvScore = Utils.findRequiredViewAsType(source, R.id.tea_top_lv_score, "field 'mTeaTopLvScore'", ListView.class);
    target.mTeaTopLlScore = Utils.findRequiredViewAsType(source, R.id.tea_top_ll_score, "field 'mTeaTopLlScore'", LinearLayout.class);
    target.mTeaTopLvType = Utils.findRequiredViewAsType(source, R.id.tea_top_lv_type, "field 'mTeaTopLvType'", ListView.class);
    target.mTeaTopLlType = Utils.findRequiredViewAsType(source, R.id.tea_top_ll_type, "field 'mTeaTopLlType'", LinearLayout.class);
    target.mTeaTopLvYear = Utils.findRequiredViewAsType(source, R.id.tea_top_lv_year, "field 'mTeaTopLvYear'", ListView.class);
    target.mTeaTopLlYear = Utils.findRequiredViewAsType(source, R.id.tea_top_ll_year, "field 'mTeaTopLlYear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    TeaTopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonTxtRightText = null;
    target.mCommonBtnRight = null;
    target.mCommonRlHeader = null;
    target.mTeaTopTxtScore = null;
    target.mTeaTopTxtType = null;
    target.mTeaTopTxtYear = null;
    target.mTeaTopLlList = null;
    target.mTeaTopLvScore = null;
    target.mTeaTopLlScore = null;
    target.mTeaTopLvType = null;
    target.mTeaTopLlType = null;
    target.mTeaTopLvYear = null;
    target.mTeaTopLlYear = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbinding.
    commonBtnBackView.setOnClickListener(null);
    commonBtnBackView = null;
    teaTopTxtScoreView.setOnClickListener(null);
    teaTopTxtScoreView = null;
    teaTopTxtTypeView.setOnClickListener(null);
    teaTopTxtTypeView = null;
    teaTopTxtYearView.setOnClickListener(null);
    teaTopTxtYearView = null;
  }
}
