/*
 * Shows product images full screen in a swipeable pager that starts at a given index, with an
 * "n/total" counter. initData reads the URL list and position from the intent and drops anything
 * from the last "!" in each URL. It then fills the pager through MyImageAdapter and updates the
 * counter on every page change.
 */
package com.android.chayu.ui.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chayu.R;
import com.android.chayu.ui.adapter.MyImageAdapter;
import com.android.chayu.views.PhotoViewPager;
import com.android.common.base.BaseActivity;
import com.android.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片预览资源
 */
public class ProductPhotoViewActivity extends BaseActivity {
    /**
     * Image URLs after the "!" suffix has been removed; the adapter and the counter total both
     * read this list.
     */
    private List<String> mPhotoUrls;
    /**
     * Zero-based index of the page on screen; it is read from the intent with -1 as the default
     * when the extra is absent.
     */
    private int mPosition;
    MyImageAdapter mImageAdapter;
    @BindView(R.id.product_photoview_icon_back)
    ImageButton mProductPhotoviewIconBack;
    @BindView(R.id.product_photoview_view_pager_photo)
    PhotoViewPager mProductPhotoviewViewPagerPhoto;
    @BindView(R.id.product_photoview_tv_image_count)
    TextView mProductPhotoviewTvImageCount;

    @Override
    protected void bindLayoutId() {
        //设置全屏铺满
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.product_photoview_activity);
        StatusBarUtil.setStatusBar(this, R.color.black, true);
    }

    @Override
    protected void bindViewId() {
        // Views are bound here rather than with the layout, so they exist before bindListener and
        // initData use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindListener() {
        mProductPhotoviewIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Expects a "PhotoList" string list extra; the loop below iterates it directly.
        List<String> photoArray = getIntent().getStringArrayListExtra("PhotoList");
        mPosition = getIntent().getIntExtra("Position", -1);

        mPhotoUrls = new ArrayList<>();
        for (String photo : photoArray) {
            // Only the text after the last "!" is dropped: "a.jpg!s" becomes "a.jpg", and "a!b!c"
            // becomes "a!b". URLs without "!" are kept unchanged.
            if (photo.contains("!")) {
                String replace = photo.substring(0, photo.lastIndexOf("!"));
                mPhotoUrls.add(replace);
            } else {
                mPhotoUrls.add(photo);
            }
        }

        mImageAdapter = new MyImageAdapter(mPhotoUrls, this);
        mProductPhotoviewViewPagerPhoto.setAdapter(mImageAdapter);

        // Passing false jumps straight to the requested page with no scroll animation.
        mProductPhotoviewViewPagerPhoto.setCurrentItem(mPosition, false);
        // The counter is one-based, so position 2 in a list of 5 reads "3/5".
        mProductPhotoviewTvImageCount.setText((mPosition + 1) + "/" + mPhotoUrls.size());

        mProductPhotoviewViewPagerPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // mPosition is kept in step with the pager, so the counter always reflects the
                // page on screen.
                mPosition = position;
                mProductPhotoviewTvImageCount.setText((mPosition + 1) + "/" + mPhotoUrls.size());
            }
        });
    }
}
