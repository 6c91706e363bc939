/*
 * Formats epoch milliseconds as date-time text and parses text back with a pattern the caller
 * gives. A new SimpleDateFormat is created on each call, so no formatter instance is shared
 * between threads.
 */
package com.android.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间帮助类
 */
public class DateUtils {

    /**
     * 毫秒时间 -> "yyyy-MM-dd HH:mm:ss"
     */
    public static String getLongformatString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 按格式解析时间文本，解析失败返回当前时间
     */
    public static long getDateTimeLong(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
