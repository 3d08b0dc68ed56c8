// A plain stand-in for the hybrid web container's RouteManager: the table mapping app URIs to the web pages that show them.
package com.douban.rexxar.route;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.douban.rexxar.utils.GsonHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import stub.net.HttpText;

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
                    text = HttpText.get(api);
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
}
