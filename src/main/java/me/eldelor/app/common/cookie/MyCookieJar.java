/*
 * Connects OkHttp's cookie handling to a PersistentCookieStore, which saves and loads cookies by
 * the request's host.
 */
package me.eldelor.app.common.cookie;

import android.content.Context;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp's cookie jar over the persistent store.
 */
public class MyCookieJar implements CookieJar {

    private final PersistentCookieStore cookieStore;

    public MyCookieJar(Context context, PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Same-named cookies for the host are replaced, and the store drops expired ones.
        cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
