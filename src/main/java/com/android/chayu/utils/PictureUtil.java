/*
 * Shrinks an image file for upload in two decode passes. The first pass reads only the bounds, and
 * a power-of-two sample size is chosen from the longer side. The second pass decodes the reduced
 * bitmap and writes it as JPEG to a new temp file in the cache directory.
 */
package com.android.chayu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.common.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：长边缩到 1280 像素以内，JPEG 质量 80，写入缓存目录的新文件。
 * 读不出图片或写失败时返回 null。可在子线程并发调用。
 */
public class PictureUtil {
    private static final int MAX_SIDE = 1280;

    public static File getComperssFile(String path) {
        return getComperssFiles(BaseApplication.getInstance(), path);
    }

    public static File getComperssFiles(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles until the longer side divided by the sample fits within MAX_SIDE; e.g. 4000x3000
        // tries 4000, then 2000, then 1000, so sampleSize is 4 and the decoded bitmap is 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("compress", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Recycled in finally so the bitmap's memory is released on both the success and the
            // failure path, after compress has written it.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
