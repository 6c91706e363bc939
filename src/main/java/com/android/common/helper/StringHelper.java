/*
 * Static string utilities: empty-string fallback, app version lookup, URL decoding, clipboard
 * copy, mobile-number and e-mail format checks, a device identifier and first-letter
 * capitalisation. None of them keeps state.
 */
package com.android.common.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.UUID;

/**
 * 字符串帮助类
 */
public class StringHelper {

    /**
     * 为空时返回默认值
     */
    public static String isEmptyStr(String str, String defaultStr) {
        // Null and the empty string both count as empty.
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure yields an empty string, never null.
            return "";
        }
    }

    /**
     * URL 解码（UTF-8），失败时原样返回
     */
    public static String toURLDecoded(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean checkMobileNumber(String mobile) {
        // Only 11 digits starting with 1 match, for example 13800000000; spaces or a country
        // prefix fail.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    public static boolean checkEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 设备标识：由设备的出厂信息得出，同一台设备每次相同（调用方自行保存）
     */
    public static String getDeviceId() {
        // nameUUIDFromBytes builds an MD5-based version 3 UUID, so the same build properties
        // always give the same string; getBytes uses the platform default charset.
        return UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.BOARD + Build.MANUFACTURER + Build.MODEL).getBytes()).toString();
    }

    /**
     * 首字母大写，如 "id" -> "Id"
     */
    public static String captureText(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Only the first char changes; the rest of the string is kept as is.
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
}
