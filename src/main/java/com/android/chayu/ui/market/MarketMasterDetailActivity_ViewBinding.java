/*
 * Connects MarketMasterDetailActivity's @BindView fields to their views and later clears them. The
 * constructor looks up each id under a source view and stores the result in the activity's field.
 * Butter Knife's findRequiredViewAsType throws if an id is missing or the view has the wrong type,
 * and the quoted field name appears in that error. unbind() sets every field and the stored target
 * to null, so the views can no longer be reached through the activity.
 */
package com.android.chayu.ui.market;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.common.ui.CustomGridView;

public class MarketMasterDetailActivity_ViewBinding implements Unbinder {
  private MarketMasterDetailActivity target;

  public MarketMasterDetailActivity_ViewBinding(MarketMasterDetailActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketMasterDetailActivity_ViewBinding(MarketMasterDetailActivity target, View source) {
    this.target = target;

    target.mMarketMasterDetailScrollView = Utils.findRequiredViewAsType(source, R.id.market_detail_scrollview, "field 'mMarketMasterDetailScrollView'", ScrollView.class);
    target.mMarketMasterDetailRl = Utils.findRequiredViewAsType(source, R.id.market_master_detail_rl, "field 'mMarketMasterDetailRl'", RelativeLayout.class);
    target.mMarketMasterDetailIvPicture = Utils.findRequiredViewAsType(source, R.id.market_master_detail_iv_picture, "field 'mMarketMasterDetailIvPicture'", ImageView.class);
    target.mMarketMasterDetailIvVideo = Utils.findRequiredViewAsType(source, R.id.market_master_detail_iv_video, "field 'mMarketMasterDetailIvVideo'", ImageView.class);
    target.mMarketMasterDetailIvVideoIcon = Utils.findRequiredViewAsType(source, R.id.market_master_detail_iv_video_icon, "field 'mMarketMasterDetailIvVideoIcon'", ImageView.class);
    target.mMarketMasterDetailTxtDashi = Utils.findRequiredViewAsType(source, R.id.market_master_detail_txt_dashi, "field 'mMarketMasterDetailTxtDashi'", TextView.class);
    target.mMarketMasterDetailTxtDetail = Utils.findRequiredViewAsType(source, R.id.market_master_detail_txt_detail, "field 'mMarketMasterDetailTxtDetail'", TextView.class);
    target.mMarketMasterDetailTxtTeaNum = Utils.findRequiredViewAsType(source, R.id.market_master_detail_txt_tea_num, "field 'mMarketMasterDetailTxtTeaNum'", TextView.class);
    target.mMarketMasterDetailTxtAttention = Utils.findRequiredViewAsType(source, R.id.market_master_detail_txt_attention, "field 'mMarketMasterDetailTxtAttention'", TextView.class);
    target.mMarketMasterDetailWvWeb = Utils.findRequiredViewAsType(source, R.id.market_master_detail_wv_web, "field 'mMarketMasterDetailWvWeb'", WebView.class);
    target.mMarketMasterDetailGvList = Utils.findRequiredViewAsType(source, R.id.market_master_detail_gv_list, "field 'mMarketMasterDetailGvList'", CustomGridView.class);
    target.mMarketDetailProgressBar = Utils.findRequiredViewAsType(source, R.id.market_detail_progress_bar, "field 'mMarketDetailProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MarketMasterDetailActivity target = this.target;
    // A second unbind() call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity finds null.
    target.mMarketMasterDetailScrollView = null;
    target.mMarketMasterDetailRl = null;
    target.mMarketMasterDetailIvPicture = null;
    target.mMarketMasterDetailIvVideo = null;
    target.mMarketMasterDetailIvVideoIcon = null;
    target.mMarketMasterDetailTxtDashi = null;
    target.mMarketMasterDetailTxtDetail = null;
    target.mMarketMasterDetailTxtTeaNum = null;
    target.mMarketMasterDetailTxtAttention = null;
    target.mMarketMasterDetailWvWeb = null;
    target.mMarketMasterDetailGvList = null;
    target.mMarketDetailProgressBar = null;
  }
}
