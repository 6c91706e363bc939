/*
 * Keeps the newest cookie for each scheme, domain, path and name, in first-seen order.
 */
package com.android.chayu.mvp.http.cookie.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 内存中的 Cookie 集合，同名同域同路径的 Cookie 只保留最新一个
 */
public class SetCookieCache implements Iterable<Cookie> {
    /**
     * Replacing an existing key keeps that entry's original position in iteration order.
     */
    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    /**
     * 形如 http://域名/路径|名称，前半段可还原出 Cookie 所属的地址
     */
    public static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(keyOf(cookie), cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return mCookies.values().iterator();
    }
}
