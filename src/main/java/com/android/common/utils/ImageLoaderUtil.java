/*
 * Wraps Glide request chains that load images from URLs or resource ids into ImageViews, each
 * method fixing one mix of placeholder, error image, pic_in animation, scaling and shape
 * transform. Every request is bound to BaseApplication's application context, so loads are not
 * paused or cancelled with an activity's lifecycle; the Context argument is only handed to the
 * circle and round transforms. One overload instead blocks and returns the decoded Bitmap. The
 * methods share no state and can be called in any order.
 */
package com.android.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.common.BaseApplication;
import com.android.common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoaderUtil {
    /**
     * centerCrop scales the image until it fills the view and crops the overflow: a 1000x500 image
     * in a 200x200 view becomes 400x200, trimmed to its middle 200x200. defaultImg shows while
     * loading and ErrorImg if the load fails; pic_in plays only when the image does not come from
     * the memory cache.
     */
    public static void loadNetWorkImage(Context context, String url, ImageView imageView, int defaultImg, int ErrorImg) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .placeholder(defaultImg)
                .error(ErrorImg)
                .animate(R.anim.pic_in)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Same centre crop as the overload above, but with no placeholder, error image or pic_in
     * animation.
     */
    public static void loadNetWorkImage(Context context, String url, ImageView imageView) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(imageView);

    }

    /**
     * Blocks the calling thread until Glide has decoded the image centre-cropped to 500x500, so it
     * is meant for a background thread; any failure, including a bad URL or an interruption, is
     * printed and null is returned.
     */
    public static Bitmap loadNetWorkImage(Context context, String url) {

        Bitmap bitmap = null;

        try {
            // Blocks until the 500x500 bitmap is loaded
            bitmap = Glide.with(BaseApplication.getInstance())
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(500, 500)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * fitCenter scales the whole image to fit inside the view keeping its aspect ratio: the same
     * 1000x500 image in 200x200 becomes 200x100, with nothing cropped.
     */
    public static void loadNetWorkFitXYImage(Context context, String url, ImageView imageView, int defaultImg, int ErrorImg) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .placeholder(defaultImg)
                .error(ErrorImg)
                .animate(R.anim.pic_in)
                .fitCenter()
                .into(imageView);
    }

    /**
     * The list and banner variants differ only in the fixed mipmap used as both placeholder and
     * error image.
     */
    public static void loadNetWorkImageList(Context context, String url, ImageView imageView) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_defult_detail)
                .error(R.mipmap.icon_defult_detail)
                .animate(R.anim.pic_in)
                .centerCrop()
                .into(imageView);
    }

    public static void loadNetWorkImageBanner(Context context, String url, ImageView imageView) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_defult_banner)
                .error(R.mipmap.icon_defult_banner)
                .animate(R.anim.pic_in)
                .centerCrop()
                .into(imageView);
    }

    public static void loadLocalImage(Context context, int ResId, ImageView imageView, int defaultImg, int ErrorImg) {

        Glide.with(BaseApplication.getInstance())
                .load(ResId)
                .asBitmap()
                .placeholder(defaultImg)
                .error(ErrorImg)
                .centerCrop()
                .into(imageView);
    }

    /**
     * asGif decodes the resource as an animated GIF; no placeholder or error image is set.
     */
    public static void loadLocalGif(Context context, int ResId, ImageView imageView) {

        Glide.with(BaseApplication.getInstance())
                .load(ResId)
                .asGif()
                .into(imageView);
    }

    /**
     * The caller's context is used only to build GlideCircleTransform; the two circle methods
     * differ only in loading a URL or a resource id.
     */
    public static void loadNetWorkImageCircle(Context context, String url, ImageView imageView, int defaultImg, int ErrorImg) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .placeholder(defaultImg)
                .error(ErrorImg)
                .animate(R.anim.pic_in)
                .centerCrop()
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    public static void loadLoacalImageCircle(Context context, int ResId, ImageView imageView, int defaultImg, int ErrorImg) {

        Glide.with(BaseApplication.getInstance())
                .load(ResId)
                .asBitmap()
                .placeholder(defaultImg)
                .error(ErrorImg)
                .animate(R.anim.pic_in)
                .centerCrop()
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }

    /**
     * Passes 5 to GlideRoundTransform with the fixed detail mipmap; the overload below takes its
     * own placeholder and error images, and loadLoacalImageRound uses the transform's one-argument
     * constructor instead.
     */
    public static void loadNetWorkImageRound(Context context, String url, ImageView imageView) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_defult_detail)
                .error(R.mipmap.icon_defult_detail)
                .animate(R.anim.pic_in)
                .centerCrop()
                .transform(new GlideRoundTransform(context, 5))
                .into(imageView);
    }

    public static void loadNetWorkImageRound(Context context, String url, ImageView imageView, int defaultImg, int ErrorImg) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .placeholder(defaultImg)
                .error(ErrorImg)
                .animate(R.anim.pic_in)
                .centerCrop()
                .transform(new GlideRoundTransform(context, 5))
                .into(imageView);
    }

    public static void loadLoacalImageRound(Context context, int ResId, ImageView imageView, int defaultImg, int ErrorImg) {

        Glide.with(BaseApplication.getInstance())
                .load(ResId)
                .asBitmap()
                .placeholder(defaultImg)
                .error(ErrorImg)
                .animate(R.anim.pic_in)
                .centerCrop()
                .transform(new GlideRoundTransform(context))
                .into(imageView);
    }


    public static void loadRGB8888Image(Context context, String url, ImageView imageView, int defaultImg, int ErrorImg) {

        // DiskCacheStrategy.SOURCE keeps only the downloaded original on disk, so each request
        // re-decodes and re-crops from it rather than reading a cached transformed result.
        Glide.with(BaseApplication.getInstance())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(defaultImg)
                .error(ErrorImg)
                .animate(R.anim.pic_in)
                .centerCrop()
                .into(imageView);
    }

    /**
     * BlurTransformation blurs with radius 10 using the application context; unlike most methods
     * here there is no asBitmap, pic_in animation or crop call.
     */
    public static void loadNetWorkImageBlur(Context context, String url, ImageView imageView, int defaultImg, int ErrorImg) {

        Glide.with(BaseApplication.getInstance())
                .load(url)
                .placeholder(defaultImg)
                .error(ErrorImg)
                .bitmapTransform(new BlurTransformation(BaseApplication.getInstance(), 10))
                .into(imageView);
    }

}
