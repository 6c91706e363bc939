/*
 * Binds ScreenShortActivity's image, share text and root layout fields by ID from a source view,
 * and sets them back to null on unbind.
 */
package com.android.chayu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chayu.R;

public class ScreenShortActivity_ViewBinding implements Unbinder {
    private ScreenShortActivity target;

    public ScreenShortActivity_ViewBinding(ScreenShortActivity target) {
        // Without an explicit source, the views are searched in the window's decor view, as
        // ButterKnife.bind(activity) does.
        this(target, target.getWindow().getDecorView());
    }

    public ScreenShortActivity_ViewBinding(ScreenShortActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has the wrong type.
        target.mScreenShortIv = Utils.findRequiredViewAsType(source, R.id.screen_short_iv, "field 'mScreenShortIv'", ImageView.class);
        target.mScreenShortTvShare = Utils.findRequiredViewAsType(source, R.id.screen_short_tv_share, "field 'mScreenShortTvShare'", TextView.class);
        target.mScreenShortRl = Utils.findRequiredViewAsType(source, R.id.screen_short_rl, "field 'mScreenShortRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ScreenShortActivity target = this.target;
        // Unbinding twice throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScreenShortIv = null;
        target.mScreenShortTvShare = null;
        target.mScreenShortRl = null;
    }
}
