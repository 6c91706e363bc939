/*
 * Binds the views of MarketMasterMingXingDetailActivity into its fields and clears them again. The
 * views cover a master-style block and a mingxing-style block on the same screen, and both blocks
 * must exist under the same root. The first constructor searches the window's decor view, the
 * second a given root view. unbind() nulls every bound field and throws if it has already run, so
 * each binding instance is good for one bind/unbind cycle.
 */
package com.android.chayu.ui.market;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.ConvenientBannerFrame;
import com.android.common.ui.CustomGridView;

public class MarketMasterMingXingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings are gone.
   */
  private MarketMasterMingXingDetailActivity target;

  public MarketMasterMingXingDetailActivity_ViewBinding(MarketMasterMingXingDetailActivity target) {
    // Relies on the activity's content already being in the window, since the decor view is the
    // root of every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root works as long as every id below is found somewhere beneath it.
   */
  public MarketMasterMingXingDetailActivity_ViewBinding(MarketMasterMingXingDetailActivity target,
      View source) {
    // Stored before the lookups, so if a lookup throws, the object still points at the activity
    // although it was never returned.
    this.target = target;

    // The field's name and its id use different prefixes here; only the id decides which view is
    // found. Lookups throw IllegalStateException, quoting the field, on a missing id or a wrong
    // view class.
    target.mMarketMasterDetailLlMaster = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_ll_master, "field 'mMarketMasterDetailLlMaster'", LinearLayout.class);
    // Ids with the market_master_detail_ prefix sit in the same layout as the mingxing_detail_
    // ones, so both sets must be present for the screen to bind.
    target.mMarketMasterDetailRl = Utils.findRequiredViewAsType(source, R.id.market_master_detail_rl, "field 'mMarketMasterDetailRl'", RelativeLayout.class);
    target.mMarketMasterDetailIvPicture = Utils.findRequiredViewAsType(source, R.id.market_master_detail_iv_picture, "field 'mMarketMasterDetailIvPicture'", ImageView.class);
    target.mMarketMasterDetailIvVideo = Utils.findRequiredViewAsType(source, R.id.market_master_detail_iv_video, "field 'mMarketMasterDetailIvVideo'", ImageView.class);
    target.mMarketMasterDetailIvVideoIcon = Utils.findRequiredViewAsType(source, R.id.market_master_detail_iv_video_icon, "field 'mMarketMasterDetailIvVideoIcon'", ImageView.class);
    target.mMarketMasterDetailTxtDashi = Utils.findRequiredViewAsType(source, R.id.market_master_detail_txt_dashi, "field 'mMarketMasterDetailTxtDashi'", TextView.class);
    target.mMarketMasterDetailTxtDetail = Utils.findRequiredViewAsType(source, R.id.market_master_detail_txt_detail, "field 'mMarketMasterDetailTxtDetail'", TextView.class);
    target.mMarketMasterDetailTxtTeaNum = Utils.findRequiredViewAsType(source, R.id.market_master_detail_txt_tea_num, "field 'mMarketMasterDetailTxtTeaNum'", TextView.class);
    target.mMarketMasterDetailTxtAttention = Utils.findRequiredViewAsType(source, R.id.market_master_detail_txt_attention, "field 'mMarketMasterDetailTxtAttention'", TextView.class);
    // One of two WebView fields; the other is bound further down from a separate id, and each is
    // looked up on its own.
    target.mMarketMasterDetailWvWeb = Utils.findRequiredViewAsType(source, R.id.market_master_detail_wv_web, "field 'mMarketMasterDetailWvWeb'", WebView.class);
    // This field name also differs from its id's prefix, so renaming the id in the layout requires
    // changing this line, not the field.
    target.mMarketMasterDetailLlMingXing = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_ll_mingxing, "field 'mMarketMasterDetailLlMingXing'", LinearLayout.class);
    target.mMingxingDetailTvContact = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_contact, "field 'mMingxingDetailTvContact'", TextView.class);
    target.mMingxingDetailTvGuanzhu = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_guanzhu, "field 'mMingxingDetailTvGuanzhu'", TextView.class);
    target.mMingxingDetailIvBg = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_bg, "field 'mMingxingDetailIvBg'", ImageView.class);
    target.mMingxingDetailIvAlp = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_alp, "field 'mMingxingDetailIvAlp'", ImageView.class);
    target.mMingxingDetailIvPhoto = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_photo, "field 'mMingxingDetailIvPhoto'", ImageView.class);
    target.mMingxingDetailIvVip = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_vip, "field 'mMingxingDetailIvVip'", ImageView.class);
    target.mMingxingDetailTvUsername = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_username, "field 'mMingxingDetailTvUsername'", TextView.class);
    target.mMingxingDetailIvPic = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_iv_pic, "field 'mMingxingDetailIvPic'", ImageView.class);
    target.mMingxingDetailWv = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_wv, "field 'mMingxingDetailWv'", WebView.class);
    target.mMingxingDetailTvLookDetail = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_look_detail, "field 'mMingxingDetailTvLookDetail'", TextView.class);
    target.mMingxingDetailTvProductAll = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_product_all, "field 'mMingxingDetailTvProductAll'", TextView.class);
    target.mMingxingDetailLlAll = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_ll_all, "field 'mMingxingDetailLlAll'", LinearLayout.class);
    target.mMingxingDetailTvProductRenqi = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_tv_product_renqi, "field 'mMingxingDetailTvProductRenqi'", TextView.class);
    target.mMingxingDetailLlRenqi = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_ll_renqi, "field 'mMingxingDetailLlRenqi'", LinearLayout.class);
    // The view in the layout must be a ConvenientBannerFrame or a subclass of it, or the typed
    // lookup fails at bind time.
    target.mMingxingDetailBanner = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_banner, "field 'mMingxingDetailBanner'", ConvenientBannerFrame.class);
    // The same class rule applies to CustomGridView; a plain GridView in the layout would fail
    // this lookup.
    target.mMingxingDetailGvProduct = Utils.findRequiredViewAsType(source, R.id.mingxing_detail_gv_product, "field 'mMingxingDetailGvProduct'", CustomGridView.class);
  }

  @Override
  public void unbind() {
    MarketMasterMingXingDetailActivity target = this.target;
    // Guards against a double unbind, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call always sees the spent state even though the
    // fields below are still being reset.
    this.target = null;

    // Every field set in the constructor is reset here; a field added above needs a matching line
    // in this list, or the activity keeps a reference to that view.
    target.mMarketMasterDetailLlMaster = null;
    target.mMarketMasterDetailRl = null;
    target.mMarketMasterDetailIvPicture = null;
    target.mMarketMasterDetailIvVideo = null;
    target.mMarketMasterDetailIvVideoIcon = null;
    target.mMarketMasterDetailTxtDashi = null;
    target.mMarketMasterDetailTxtDetail = null;
    target.mMarketMasterDetailTxtTeaNum = null;
    target.mMarketMasterDetailTxtAttention = null;
    target.mMarketMasterDetailWvWeb = null;
    target.mMarketMasterDetailLlMingXing = null;
    target.mMingxingDetailTvContact = null;
    target.mMingxingDetailTvGuanzhu = null;
    target.mMingxingDetailIvBg = null;
    target.mMingxingDetailIvAlp = null;
    target.mMingxingDetailIvPhoto = null;
    target.mMingxingDetailIvVip = null;
    target.mMingxingDetailTvUsername = null;
    target.mMingxingDetailIvPic = null;
    target.mMingxingDetailWv = null;
    target.mMingxingDetailTvLookDetail = null;
    target.mMingxingDetailTvProductAll = null;
    target.mMingxingDetailLlAll = null;
    target.mMingxingDetailTvProductRenqi = null;
    target.mMingxingDetailLlRenqi = null;
    target.mMingxingDetailBanner = null;
    target.mMingxingDetailGvProduct = null;
  }
}
