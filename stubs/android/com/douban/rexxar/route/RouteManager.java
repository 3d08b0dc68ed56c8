// A plain stand-in for the hybrid web container's RouteManager: the table mapping app URIs to the web pages that show them.
package com.douban.rexxar.route;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.douban.rexxar.utils.GsonHelper;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RouteManager {

    private static final String TAG = "RouteManager";

    public interface RouteRefreshCallback {
        void onSuccess(String data);

        void onFail();
    }

    /** One route: a regular expression over app URIs and the page that shows them. */
    public static class Route {
        public String uri;
        @SerializedName("remote_file")
        public String remoteFile;
    }

    /** The route file: {"items":[{"uri":"...","remote_file":"..."}]}. */
    private static class Routes {
        List<Route> items;
    }

    private static final RouteManager INSTANCE = new RouteManager();

    private String routeApi;
    private List<Route> routes = new ArrayList<>();

    public static RouteManager getInstance() {
        return INSTANCE;
    }

    /** The URL of the route file. */
    public synchronized void setRouteApi(String routeApi) {
        this.routeApi = routeApi;
    }

    /**
     * Fetches the route file on a background thread (to the host of the system property
     * api.server when it is set, path and query kept) and keeps its routes; the callback is
     * called on the main thread, onSuccess with the file's text.
     */
    public void refreshRoute(final RouteRefreshCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String api;
        synchronized (this) {
            api = routeApi;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    if (TextUtils.isEmpty(api)) {
                        throw new IllegalStateException("no route api set");
                    }
                    text = fetch(target(api));
                    Routes parsed = GsonHelper.getInstance().fromJson(text, Routes.class);
                    synchronized (RouteManager.this) {
                        routes = parsed == null || parsed.items == null ? new ArrayList<Route>() : parsed.items;
                    }
                } catch (Exception e) {
                    Log.w(TAG, "route refresh failed", e);
                    text = null;
                }
                final String result = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail();
                        }
                    }
                });
            }
        }, "route-refresh").start();
    }

    /** The first route whose pattern is found in uri, or null. */
    public synchronized Route findRoute(String uri) {
        if (uri == null) {
            return null;
        }
        for (Route route : routes) {
            if (route != null && route.uri != null && Pattern.compile(route.uri).matcher(uri).find()) {
                return route;
            }
        }
        return null;
    }

    private static String target(String url) {
        String server = System.getProperty("api.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        Uri to = Uri.parse(server);
        return Uri.parse(url).buildUpon().scheme(to.getScheme()).encodedAuthority(to.getEncodedAuthority()).build().toString();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IllegalStateException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
