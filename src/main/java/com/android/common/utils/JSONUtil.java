/*
 * Null-tolerant readers and writers over org.json: each getter checks for a null object or key and
 * falls back to a default, to null or to an empty container instead of throwing. get picks its
 * conversion from the runtime type of the default value. The string parsers catch malformed input
 * and return null, and getList keeps only the object elements.
 */
package com.android.common.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * org.json 取值帮助类：取不到或类型不符时返回默认值，不抛异常
 */
public class JSONUtil {

    /**
     * 按默认值的类型取值（String/Integer/Long/Double/Boolean），json 为空、无此键或值为 null 时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(JSONObject json, String key, T defaultValue) {
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // returns the default.
        if (json == null || key == null || json.isNull(key)) {
            return defaultValue;
        }
        Object value = json.opt(key);
        if (defaultValue instanceof Integer) {
            // optInt converts numbers and numeric strings, so both "12" and 12.7 give 12, while
            // text that cannot be parsed gives the default.
            return (T) Integer.valueOf(json.optInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(json.optLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(json.optDouble(key, (Double) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            // A numeric value is read as a flag: 0 is false and any other number is true, so 2
            // becomes true; other values go to optBoolean, which also accepts the strings true and
            // false.
            if (value instanceof Number) {
                return (T) Boolean.valueOf(((Number) value).intValue() != 0);
            }
            return (T) Boolean.valueOf(json.optBoolean(key, (Boolean) defaultValue));
        }
        // 字符串（或默认值为 null）：数字等转成文本
        return (T) String.valueOf(value);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        if (json == null || key == null) {
            return null;
        }
        Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        // A nested object stored as a JSON string is parsed; values of any other type give null.
        return value instanceof String ? getStringToJson((String) value) : null;
    }

    /**
     * 取数组，取不到时返回空数组
     */
    public static JSONArray getArray(JSONObject json, String key) {
        JSONArray array = json == null || key == null ? null : json.optJSONArray(key);
        // Never returns null, so callers can loop over the result without a check.
        return array != null ? array : new JSONArray();
    }

    public static JSONObject getStringToJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject toJsonObject(String str) {
        return getStringToJson(str);
    }

    public static JSONArray getStringToJsonArray(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new JSONArray(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 数组中的对象，非对象元素跳过
     */
    public static List<JSONObject> getList(JSONArray array) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // optJSONObject returns null for numbers, strings and nulls, which are then skipped,
            // so an array like [ {...}, 3 ] yields one element.
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }

    public static List<JSONObject> getList(JSONObject json, String key) {
        return getList(getArray(json, key));
    }

    public static List<String> getStrings(JSONArray array) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Unlike getList, nothing is skipped: each element is converted to text, so the result
            // has array.length() entries.
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * 修改（或新增）对象中的值
     */
    public static void updateObject(JSONObject json, String key, Object value) {
        if (json != null && key != null) {
            try {
                // put replaces any existing value under the key, and in org.json a null value
                // removes the key.
                json.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
