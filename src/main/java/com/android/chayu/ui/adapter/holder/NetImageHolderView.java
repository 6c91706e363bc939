/*
 * Banner page holder: createView builds the ImageView once, and UpdateUI loads the page's image
 * URL into it.
 */
package com.android.chayu.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.common.utils.ImageLoaderUtil;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 轮播图的一页：按图片地址加载网络图片，铺满整页
 */
public class NetImageHolderView implements Holder<String> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoaderUtil.loadNetWorkImageBanner(context, data, mImageView);
    }
}
