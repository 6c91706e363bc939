/*
 * Stores each cookie as its Set-Cookie text under the cache key, and rebuilds cookies by parsing
 * that text against the URL in the key's first half.
 */
package com.android.chayu.mvp.http.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.chayu.mvp.http.cookie.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 把 Cookie 以 Set-Cookie 文本保存在 SharedPreferences 中
 */
public class SharedPrefsCookiePersistor {
    private SharedPreferences mPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        // Uses the application context, so holding the preferences does not keep an Activity
        // alive.
        mPreferences = context.getApplicationContext().getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            int index = key.indexOf('|');
            // Keys with no '|' after the first character, or whose first half is not a valid URL,
            // are skipped.
            HttpUrl url = index > 0 ? HttpUrl.parse(key.substring(0, index)) : null;
            // Cookie.parse returns null when the text does not parse or does not fit that URL;
            // such entries are dropped from the result but stay stored.
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Cookie cookie : cookies) {
            // Uses the same key as the cache, so a newer cookie overwrites the old text instead of
            // adding a second entry.
            editor.putString(SetCookieCache.keyOf(cookie), cookie.toString());
        }
        // apply writes asynchronously and reports no error.
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(SetCookieCache.keyOf(cookie));
        }
        editor.apply();
    }
}
