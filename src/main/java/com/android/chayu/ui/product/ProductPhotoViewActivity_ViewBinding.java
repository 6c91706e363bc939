/*
 * Connects ProductPhotoViewActivity's image counter, photo pager and back button fields to their
 * views by id, and clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view. Each lookup fails, naming the quoted field, if the id is missing
 * or the view has the wrong type.
 */
package com.android.chayu.ui.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;
import com.android.chayu.views.PhotoViewPager;

public class ProductPhotoViewActivity_ViewBinding implements Unbinder {
  private ProductPhotoViewActivity target;

  public ProductPhotoViewActivity_ViewBinding(ProductPhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductPhotoViewActivity_ViewBinding(ProductPhotoViewActivity target, View source) {
    this.target = target;

    target.mProductPhotoviewTvImageCount = Utils.findRequiredViewAsType(source, R.id.product_photoview_tv_image_count, "field 'mProductPhotoviewTvImageCount'", TextView.class);
    target.mProductPhotoviewViewPagerPhoto = Utils.findRequiredViewAsType(source, R.id.product_photoview_view_pager_photo, "field 'mProductPhotoviewViewPagerPhoto'", PhotoViewPager.class);
    target.mProductPhotoviewIconBack = Utils.findRequiredViewAsType(source, R.id.product_photoview_icon_back, "field 'mProductPhotoviewIconBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ProductPhotoViewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPhotoviewTvImageCount = null;
    target.mProductPhotoviewViewPagerPhoto = null;
    target.mProductPhotoviewIconBack = null;
  }
}
