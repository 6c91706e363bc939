/*
 * Looks up nine views of the sample detail screen, stores each in a field of the activity, and
 * wires five of them to the activity's single onClick handler. The constructor does every lookup
 * and listener setup in one pass. Unbind reverses this by clearing the activity's fields and then
 * removing the listeners through the views kept here. Each instance supports one bind followed by
 * at most one unbind.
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

/**
 * Binds the title bar and the bottom bar of the sample detail. The five clicked views route to
 * target.onClick and are kept so unbind can detach their listeners.
 */
public class TeaSampleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private TeaSampleDetailActivity target;

  /**
   * Kept apart from the activity's field because unbind nulls that field before it detaches the
   * listener from this view; the other four stored views serve the same purpose.
   */
  private View commonBtnBackView;

  private View teaDetailTxtNosampleView;

  private View teaDetailTxtServiceView;

  private View teaDetailTxtCommentView;

  private View teaDetailTxtShareView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, or
   * the first required lookup throws.
   */
  public TeaSampleDetailActivity_ViewBinding(TeaSampleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeaSampleDetailActivity_ViewBinding(final TeaSampleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted text names both the field and the
    // onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.common_btn_back, "field 'mCommonBtnBack' and method 'onClick'");
    target.mCommonBtnBack = Utils.castView(view, R.id.common_btn_back, "field 'mCommonBtnBack'", ImageButton.class);
    commonBtnBackView = view;
    // All five listeners forward the clicked view to the same onClick, which has to tell them
    // apart by the view itself; the debouncing base ignores a click that arrives while an earlier
    // debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the right button get no listener, so unbind has nothing to detach for them.
    target.mCommonTxtTitle = Utils.findRequiredViewAsType(source, R.id.common_txt_title, "field 'mCommonTxtTitle'", TextView.class);
    target.mCommonBtnRight = Utils.findRequiredViewAsType(source, R.id.common_btn_right, "field 'mCommonBtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.tea_detail_txt_nosample, "field 'mTeaDetailTxtNosample' and method 'onClick'");
    target.mTeaDetailTxtNosample = Utils.castView(view, R.id.tea_detail_txt_nosample, "field 'mTeaDetailTxtNosample'", TextView.class);
    teaDetailTxtNosampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collection text is bound without a listener even though it sits among the clickable
    // bottom-bar texts.
    target.mTeaDetailTxtCollection = Utils.findRequiredViewAsType(source, R.id.tea_detail_txt_collection, "field 'mTeaDetailTxtCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tea_detail_txt_service, "field 'mTeaDetailTxtService' and method 'onClick'");
    target.mTeaDetailTxtService = Utils.castView(view, R.id.tea_detail_txt_service, "field 'mTeaDetailTxtService'", TextView.class);
    teaDetailTxtServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_detail_txt_comment, "field 'mTeaDetailTxtComment' and method 'onClick'");
    target.mTeaDetailTxtComment = Utils.castView(view, R.id.tea_detail_txt_comment, "field 'mTeaDetailTxtComment'", TextView.class);
    teaDetailTxtCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tea_detail_txt_share, "field 'mTeaDetailTxtShare' and method 'onClick'");
    target.mTeaDetailTxtShare = Utils.castView(view, R.id.tea_detail_txt_share, "field 'mTeaDetailTxtShare'", TextView.class);
    teaDetailTxtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar is the last lookup; an exception from any earlier lookup leaves it and the
    // other later fields unassigned.
    target.mTeaDetailLlBotLayout = Utils.findRequiredViewAsType(source, R.id.tea_detail_ll_bot_layout, "field 'mTeaDetailLlBotLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeaSampleDetailActivity target = this.target;
    // A second unbind fails here because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so any code that touches them after
    // teardown must check for null first.
    target.mCommonBtnBack = null;
    target.mCommonTxtTitle = null;
    target.mCommonBtnRight = null;
    target.mTeaDetailTxtNosample = null;
    target.mTeaDetailTxtCollection = null;
    target.mTeaDetailTxtService = null;
    target.mTeaDetailTxtComment = null;
    target.mTeaDetailTxtShare = null;
    target.mTeaDetailLlBotLayout = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null; this also drops each inner listener's reference to the activity.
    commonBtnBackView.setOnClickListener(null);
    commonBtnBackView = null;
    teaDetailTxtNosampleView.setOnClickListener(null);
    teaDetailTxtNosampleView = null;
    teaDetailTxtServiceView.setOnClickListener(null);
    teaDetailTxtServiceView = null;
    teaDetailTxtCommentView.setOnClickListener(null);
    teaDetailTxtCommentView = null;
    teaDetailTxtShareView.setOnClickListener(null);
    teaDetailTxtShareView = null;
  }
}
