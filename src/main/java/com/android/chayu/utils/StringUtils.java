/*
 * Formats URL hosts and byte counts as display strings.
 */
package com.android.chayu.utils;

import java.text.DecimalFormat;

public class StringUtils {
    public static String getHostName(String url) {
        String schemePart = "";
        int index = url.indexOf("://");
        if(index != -1) {
            schemePart = url.substring(0, index + 3);
            url = url.substring(index + 3);
        }
        index = url.indexOf("/");
        if(index != -1) {
            url = url.substring(0, index + 1);
        }
        return schemePart + url;
    }

    /**
     * Uses binary steps of 1024 with float division and two decimals. 1536 gives "1.50KB", and
     * anything from 1024 GB up gives "error".
     */
    public static String getDataSize(long size) {
        DecimalFormat df = new DecimalFormat("###.00");
        return size < 1024L?size + "bytes":(size < 1048576L?df.format(size / 1024.0F) + "KB":(size < 1073741824L?df.format(size / 1024.0F / 1024.0F) + "MB":(size < 1099511627776L?df.format(size / 1024.0F / 1024.0F / 1024.0F) + "GB":"error")));
    }

    /**
     * 512 and 2048 give "512bytes/2.00KB".
     */
    public static String getDataStr(long size, long max) {
        return getDataSize(size) + "/" + getDataSize(max);
    }
}
