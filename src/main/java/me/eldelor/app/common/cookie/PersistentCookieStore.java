/*
 * Keeps OkHttp cookies in SharedPreferences, one string set per url.host(), with each cookie
 * stored in its toString form. add merges a response's cookies into the saved set, and get parses
 * that set back, skipping expired entries.
 */
package me.eldelor.app.common.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in SharedPreferences, one set per host, so that a session lasts across starts.
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    public void add(HttpUrl url, List<Cookie> cookies) {
        // An old cookie survives only if the response has none of its name. For example, with a
        // and b saved and a response of an expired b and a fresh c, the result is {a, c}, so an
        // expired cookie deletes its namesake.
        Set<String> kept = new HashSet<>();
        for (Cookie old : get(url)) {
            if (!contains(cookies, old.name())) {
                kept.add(old.toString());
            }
        }
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                kept.add(cookie.toString());
            }
        }
        // Rewrites the host's whole set; apply() writes to disk in the background.
        prefs.edit().putStringSet(url.host(), kept).apply();
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String s : prefs.getStringSet(url.host(), new HashSet<String>())) {
            // parse gives null for a string it cannot read for this url; that entry is skipped but
            // stays stored.
            Cookie cookie = Cookie.parse(url, s);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void removeAll(Context context) {
        // Clears the cookies of every host.
        prefs.edit().clear().apply();
    }

    private static boolean contains(List<Cookie> cookies, String name) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
