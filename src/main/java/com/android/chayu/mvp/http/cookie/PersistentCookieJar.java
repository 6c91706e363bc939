/*
 * OkHttp CookieJar that keeps cookies in a SetCookieCache and mirrors each change to
 * SharedPrefsCookiePersistor. Both stores key a cookie the same way, so a replacement in memory
 * also overwrites the stored entry.
 */
package com.android.chayu.mvp.http.cookie;

import com.android.chayu.mvp.http.cookie.cache.SetCookieCache;
import com.android.chayu.mvp.http.cookie.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 接口请求的 Cookie：内存缓存 + 本地持久化。会话 Cookie 也保存，
 * 这样重启应用后服务端会话与本地保存的登录信息一致。
 */
public class PersistentCookieJar implements CookieJar {
    private SetCookieCache mCache;
    private SharedPrefsCookiePersistor mPersistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        mCache = cache;
        mPersistor = persistor;
        // Restores the stored cookies before any request can ask for them.
        mCache.addAll(persistor.loadAll());
    }

    /**
     * Synchronized because OkHttp may call the jar from several threads and the cache is a plain
     * map.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCache.addAll(cookies);
        // Already-expired cookies are stored too. For example, a server deleting sid with a past
        // expiry overwrites the old sid, and the next loadForRequest removes it from both stores.
        mPersistor.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matched = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = mCache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expiry is checked on every cookie, not just matching ones, so any request prunes the
            // whole cache.
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                matched.add(cookie);
            }
        }
        if (!expired.isEmpty()) {
            mPersistor.removeAll(expired);
        }
        return matched;
    }
}
