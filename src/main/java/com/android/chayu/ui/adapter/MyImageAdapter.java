/*
 * Pager adapter for full-screen image preview. Each page is a new zoomable PhotoView that loads
 * one URL from the list, and tapping the photo finishes the host Activity.
 */
package com.android.chayu.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.chayu.R;
import com.android.common.utils.ImageLoaderUtil;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图预览的 ViewPager 适配器：每页一个可缩放的 PhotoView，单击图片关闭预览页
 */
public class MyImageAdapter extends PagerAdapter {

    private List<String> mImageUrls;
    private Activity mActivity;

    public MyImageAdapter(List<String> imageUrls, Activity activity) {
        mImageUrls = imageUrls;
        // The list is kept by reference, and its size is read on each getCount.
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mImageUrls != null ? mImageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new PhotoView is created per page. It is also the key object ViewPager keeps, which is
        // why isViewFromObject compares identity.
        PhotoView photoView = new PhotoView(mActivity);
        ImageLoaderUtil.loadNetWorkImage(mActivity, mImageUrls.get(position), photoView,
                R.mipmap.icon_defult_detail, R.mipmap.icon_defult_detail);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on the photo closes the whole preview page, not just this item.
                mActivity.finish();
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page's view so pages that leave the offscreen range do not stay attached.
        container.removeView((View) object);
    }
}
