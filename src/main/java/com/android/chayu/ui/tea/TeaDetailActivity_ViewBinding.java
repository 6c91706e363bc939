/*
 * Binds the tea detail screen's header and bottom-bar views from a layout root into fields of a
 * TeaDetailActivity, and routes taps on five of them to the activity's single onClick method. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and throws if the view is absent or of the wrong type. Each clickable view is also kept in a
 * field here so that unbind can detach its listener. unbind then clears all nine bound fields on
 * the activity and may be called only once.
 */
package com.android.chayu.ui.tea;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class TeaDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TeaDetailActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the next four fields do the same
   * for the service, share, no-sample and comment views.
   */
  private View view2131296446;

  private View view2131296635;

  private View view2131296629;

  private View view2131296625;

  private View view2131296627;

  /**
   * Uses the window's decor view as the search root, so the whole activity view tree is searched.
   */
  public TeaDetailActivity_ViewBinding(TeaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeaDetailActivity_ViewBinding(final TeaDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and castView then
    // checks the view's class, so a layout change shows up as an exception at bind time.
    view = Utils.findRequiredView(source, R.id.common_btn_back, "field 'mCommonBtnBack' and method 'onClick'");
    target.mCommonBtnBack = Utils.castView(view, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    view2131296446 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onClick once. All five listeners call the same onClick, so the
    // activity must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    target.mTeaDetailLlBotLayout = Utils.findRequiredViewAsType(source, R.id.tea_detail_ll_bot_layout, "field 'mTeaDetailLlBotLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tea_detail_txt_service, "field 'mTeaDetailTxtService' and method 'onClick'");
    target.mTeaDetailTxtService = Utils.castView(view, R.id.tea_detail_txt_service, "field 'mTeaDetailTxtService'", TextView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collection view is bound as a field only and gets no listener here.
    target.mTeaDetailTxtCollection = Utils.findRequiredViewAsType(source, R.id.tea_detail_txt_collection, "field 'mTeaDetailTxtCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tea_detail_txt_share, "field 'mTeaDetailTxtShare' and method 'onClick'");
    target.mTeaDetailTxtShare = Utils.castView(view, R.id.tea_detail_txt_share, "field 'mTeaDetailTxtShare'", TextView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_detail_txt_nosample, "field 'mTeaDetailTxtNosample' and method 'onClick'");
    target.mTeaDetailTxtNosample = Utils.castView(view, R.id.tea_detail_txt_nosample, "field 'mTeaDetailTxtNosample'", TextView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_detail_txt_comment, "field 'mTeaDetailTxtComment' and method 'onClick'");
    target.mTeaDetailTxtComment = Utils.castView(view, R.id.tea_detail_txt_comment, "field 'mTeaDetailTxtComment'", TextView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeaDetailActivity target = this.target;
    // Guards against a second call, which would otherwise call methods on the view fields that the
    // first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping references to views after unbinding.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
    target.mTeaDetailLlBotLayout = null;
    target.mTeaDetailTxtService = null;
    target.mTeaDetailTxtCollection = null;
    target.mTeaDetailTxtShare = null;
    target.mTeaDetailTxtNosample = null;
    target.mTeaDetailTxtComment = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures the activity.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
  }
}
