package com.android.chayu.utils;

/**
 * 时间工具
 */
public class DateUtils {
    /**
     * 把秒数格式化为倒计时文字，如 93784 秒为 "1天2小时3分4秒"；负数按 0 处理
     */
    public static String formatDuring(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        return days + "天" + hours + "小时" + minutes + "分" + seconds % 60 + "秒";
    }
}
