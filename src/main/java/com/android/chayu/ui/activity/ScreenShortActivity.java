/*
 * Shows a screenshot full screen, loading its bitmap from the file path in the "ImagePath" extra.
 * A share button hands that bitmap to the share presenter's popup, and a tap on the root layout
 * closes the page with a slide-out.
 */
package com.android.chayu.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.mvp.presenter.ShareScreenShortPresenter;
import com.android.common.base.BaseActivity;

import java.io.File;
import java.io.IOException;

public class ScreenShortActivity extends BaseActivity {

    private Bitmap mBitmap;
    private ShareScreenShortPresenter mShareScreenShortPresenter;
    @BindView(R.id.screen_short_iv)
    ImageView mScreenShortIv;
    @BindView(R.id.screen_short_tv_share)
    TextView mScreenShortTvShare;
    @BindView(R.id.screen_short_rl)
    RelativeLayout mScreenShortRl;

    @Override
    protected void bindLayoutId() {
        // The fullscreen flag is set before setContentView, so the first layout already has no
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.screen_short_activity);
        // Binding must follow setContentView, because it looks up the views in the content just
        // set.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void bindViewId() {
        // The presenter is created here, before bindListener attaches handlers that use it.
        mShareScreenShortPresenter = new ShareScreenShortPresenter(this);
    }

    @Override
    protected void bindListener() {
        mScreenShortTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mBitmap is null if the load failed, and it is passed on as is.
                mShareScreenShortPresenter.setShareParameter(mBitmap);
                mShareScreenShortPresenter.showSharePopupWindow(view);
            }
        });
        mScreenShortRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero enter animation with top_out as the exit animation makes the page slide
                // away on close.
                defultFinish();
                overridePendingTransition(0, R.anim.top_out);
            }
        });
    }

    @Override
    protected void initData() {
        String ImagePath = getIntent().getStringExtra("ImagePath");
        // A missing extra makes new File throw NullPointerException.
        mBitmap = stringtoBitmap(ImagePath);
        mScreenShortIv.setImageBitmap(mBitmap);
    }

    /**
     * Wraps the path in a file Uri and decodes it through the content resolver; an IOException is
     * logged and null is returned.
     */
    public Bitmap stringtoBitmap(String string) {
        Bitmap bitmap = null;
        Uri uri = Uri.fromFile(new File(string));
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected String getAnalyticsTracker() {
        return "截图分享页";
    }
}
