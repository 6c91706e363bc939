/*
 * Connects each @BindView field of MingXingDetailActivity to its view under a given root, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root, while the activity itself binds against its inflated content view. Each lookup goes
 * through Utils.findRequiredViewAsType, so a missing id or a view of another type fails at bind
 * time instead of leaving a null field.
 */
package com.android.chayu.ui.mingxing;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomGridView;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Holds the activity only between binding and unbind.
 */
public class MingXingDetailActivity_ViewBinding implements Unbinder {
  private MingXingDetailActivity target;

  public MingXingDetailActivity_ViewBinding(MingXingDetailActivity target) {
    // Decor view root covers views placed anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All sixteen fields are set here, so the source view must contain every id.
   */
  public MingXingDetailActivity_ViewBinding(MingXingDetailActivity target, View source) {
    this.target = target;

    target.mMingxingDetailTvContact = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_contact, "field 'mMingxingDetailTvContact'", TextView.class);
    target.mMingxingDetailTvGuanzhu = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_guanzhu, "field 'mMingxingDetailTvGuanzhu'", TextView.class);
    target.mMingxingDetailIvBg = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_bg, "field 'mMingxingDetailIvBg'", ImageView.class);
    target.mMingxingDetailIvAlp = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_alp, "field 'mMingxingDetailIvAlp'", ImageView.class);
    target.mMingxingDetailIvPhoto = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_photo, "field 'mMingxingDetailIvPhoto'", ImageView.class);
    target.mMingxingDetailIvVip = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_vip, "field 'mMingxingDetailIvVip'", ImageView.class);
    target.mMingxingDetailTvUsername = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_username, "field 'mMingxingDetailTvUsername'", TextView.class);
    target.mMingxingDetailBanner = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_banner, "field 'mMingxingDetailBanner'", ConvenientBanner.class);
    target.mMingxingDetailIvPic = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_pic, "field 'mMingxingDetailIvPic'", ImageView.class);
    target.mMingxingDetailWv = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_wv, "field 'mMingxingDetailWv'", WebView.class);
    target.mMingxingDetailTvLookDetail = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_look_detail, "field 'mMingxingDetailTvLookDetail'", TextView.class);
    target.mMingxingDetailTvProductAll = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_product_all, "field 'mMingxingDetailTvProductAll'", TextView.class);
    target.mMingxingDetailLlAll = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_ll_all, "field 'mMingxingDetailLlAll'", LinearLayout.class);
    target.mMingxingDetailTvProductRenqi = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_product_renqi, "field 'mMingxingDetailTvProductRenqi'", TextView.class);
    target.mMingxingDetailLlRenqi = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_ll_renqi, "field 'mMingxingDetailLlRenqi'", LinearLayout.class);
    target.mMingxingDetailGvProduct = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_gv_product, "field 'mMingxingDetailGvProduct'", CustomGridView.class);
  }

  @Override
  public void unbind() {
    MingXingDetailActivity target = this.target;
    // target is cleared before the fields are, so a second unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the activity holds no view references after
    // unbind.
    target.mMingxingDetailTvContact = null;
    target.mMingxingDetailTvGuanzhu = null;
    target.mMingxingDetailIvBg = null;
    target.mMingxingDetailIvAlp = null;
    target.mMingxingDetailIvPhoto = null;
    target.mMingxingDetailIvVip = null;
    target.mMingxingDetailTvUsername = null;
    target.mMingxingDetailBanner = null;
    target.mMingxingDetailIvPic = null;
    target.mMingxingDetailWv = null;
    target.mMingxingDetailTvLookDetail = null;
    target.mMingxingDetailTvProductAll = null;
    target.mMingxingDetailLlAll = null;
    target.mMingxingDetailTvProductRenqi = null;
    target.mMingxingDetailLlRenqi = null;
    target.mMingxingDetailGvProduct = null;
  }
}
