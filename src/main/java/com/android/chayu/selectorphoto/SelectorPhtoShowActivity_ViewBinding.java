/*
 * ButterKnife binding for SelectorPhtoShowActivity: the constructor looks up the PhotoView and the
 * back ImageButton by id and assigns them to the activity's fields, and unbind clears them again.
 * The one-argument constructor searches the window's decor view.
 */
package com.android.chayu.selectorphoto;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

import uk.co.senab.photoview.PhotoView;

public class SelectorPhtoShowActivity_ViewBinding implements Unbinder {
    private SelectorPhtoShowActivity target;

    public SelectorPhtoShowActivity_ViewBinding(SelectorPhtoShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectorPhtoShowActivity_ViewBinding(SelectorPhtoShowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
        // mismatched layout fails at bind time.
        target.mSelectorPhotoShoePhotoView = Utils.findRequiredViewAsType(source, R.id.selector_photo_show_photoview, "field 'mSelectorPhotoShoePhotoView'", PhotoView.class);
        target.mSelectorPhotoShoePhotoBack = Utils.findRequiredViewAsType(source, R.id.selector_photo_show_back, "field 'mSelectorPhotoShoePhotoBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
        SelectorPhtoShowActivity target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectorPhotoShoePhotoView = null;
        target.mSelectorPhotoShoePhotoBack = null;
    }
}
