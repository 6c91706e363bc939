/*
 * Full-screen preview of one image: the path arrives in the "ImagePath" extra and ImageLoader
 * loads it into a PhotoView. ButterKnife fills the views in bindViewId, so bindListener and
 * initData depend on that having run first; the back button just finishes the activity.
 */
package com.android.chayu.selectorphoto;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

import uk.co.senab.photoview.PhotoView;

public class SelectorPhtoShowActivity extends BaseActivity {
    @BindView(R.id.selector_photo_show_photoview)
    PhotoView mSelectorPhotoShoePhotoView;
    @BindView(R.id.selector_photo_show_back)
    ImageButton mSelectorPhotoShoePhotoBack;

    @Override
    protected void bindLayoutId() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.selector_photo_show_activity);
        StatusBarUtil.setStatusBar(this,R.color.black,true);

    }

    @Override
    protected void bindViewId() {
        // Fills both @BindView fields through SelectorPhtoShowActivity_ViewBinding; they stay null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindListener() {
        mSelectorPhotoShoePhotoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String ImagePath = getIntent().getStringExtra("ImagePath");
        ImageLoader imageLoader= ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
        imageLoader.loadImage(ImagePath,mSelectorPhotoShoePhotoView);
    }
}
