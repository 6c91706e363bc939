/*
 * Turns a Bitmap into one Base64 string by compressing it to JPEG at quality 80 in memory; NO_WRAP
 * leaves out line breaks, so the text stays on a single line.
 */
package com.android.common.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片帮助类
 */
public class BitmapUtils {

    /**
     * 图片压缩为 JPEG 后转 Base64 字符串
     */
    public static String getBitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
