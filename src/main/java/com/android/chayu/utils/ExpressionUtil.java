package com.android.chayu.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.android.common.utils.JSONUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 聊天表情：把文字中的 [s:名称] 换成表情图片
 */
public class ExpressionUtil {

    /**
     * 名称在表情表(val)中找到对应的 key，再按 key 找同名的 mipmap/drawable 图片；
     * 找不到图片的保留原文字
     */
    public static SpannableString getExpressionString(Context context, String text, String regex, List<JSONObject> emojis) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (emojis == null) {
            return spannable;
        }
        int size = (int) (context.getResources().getDisplayMetrics().density * 20);
        Matcher matcher = Pattern.compile(regex).matcher(spannable);
        while (matcher.find()) {
            String name = matcher.group().replaceAll("^\\[(s:)?|\\]$", "");
            int resId = findResId(context, name, emojis);
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static int findResId(Context context, String name, List<JSONObject> emojis) {
        for (JSONObject emoji : emojis) {
            if (name.equals(JSONUtil.get(emoji, "val", ""))) {
                String key = JSONUtil.get(emoji, "key", "");
                int resId = context.getResources().getIdentifier(key, "mipmap", context.getPackageName());
                return resId != 0 ? resId : context.getResources().getIdentifier(key, "drawable", context.getPackageName());
            }
        }
        return 0;
    }
}
