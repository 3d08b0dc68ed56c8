// A plain stand-in for the hybrid web container's RexxarWebView: a pull-to-refresh WebView that loads pages and app URIs and lets pages call widgets and APIs.
package com.douban.rexxar.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.douban.rexxar.resourceproxy.network.RexxarContainerAPI;
import com.douban.rexxar.route.RouteManager;

import org.json.JSONObject;

/**
 * Views: this FrameLayout, then a SwipeRefreshLayout, then the RexxarWebViewCore, so the core's
 * getParent().getParent() is this view.
 */
public class RexxarWebView extends FrameLayout {

    private SwipeRefreshLayout refreshLayout;
    private RexxarWebViewCore core;
    private RexxarWebViewClient webViewClient;
    private boolean destroyed;

    public RexxarWebView(Context context) {
        super(context);
        init();
    }

    public RexxarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RexxarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        core = new RexxarWebViewCore(getContext());
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.addView(core, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                core.reload();
            }
        });
        setWebViewClient(new RexxarWebViewClient(core));
        setWebChromeClient(new RexxarWebChromeClient(core));
    }

    public void setWebViewClient(RexxarWebViewClient client) {
        webViewClient = client;
        core.setWebViewClient(client);
    }

    public void setWebChromeClient(RexxarWebChromeClient client) {
        core.setWebChromeClient(client);
    }

    public void addRexxarWidget(RexxarWidget widget) {
        core.addRexxarWidget(widget);
    }

    public void addContainerApi(RexxarContainerAPI api) {
        core.addContainerApi(api);
    }

    public WebView getWebView() {
        return core;
    }

    public RexxarWebViewCore getRexxarWebViewCore() {
        return core;
    }

    /**
     * Runs functionName(jsonString) in the page on the main thread; the argument reaches the page
     * as one JavaScript string holding the JSON text.
     */
    public void callFunction(String functionName, String jsonString) {
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        final String script = functionName + "(" + JSONObject.quote(jsonString == null ? "" : jsonString) + ")";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    core.evaluateJavascript(script, null);
                } else {
                    core.loadUrl("javascript:" + script);
                }
            }
        });
    }

    public void loadUrl(String url) {
        core.loadUrl(url);
    }

    /**
     * Loads the page the route table names for an app URI, with the URI as its query parameter
     * "uri". An unknown URI refreshes the table once; still unknown, a "页面不存在" page shows.
     */
    public void loadUri(final String uri) {
        if (loadRoute(uri)) {
            return;
        }
        RouteManager.getInstance().refreshRoute(new RouteManager.RouteRefreshCallback() {
            @Override
            public void onSuccess(String data) {
                if (!destroyed && !loadRoute(uri)) {
                    showNotFound();
                }
            }

            @Override
            public void onFail() {
                if (!destroyed) {
                    showNotFound();
                }
            }
        });
    }

    private boolean loadRoute(String uri) {
        RouteManager.Route route = RouteManager.getInstance().findRoute(uri);
        if (route == null || TextUtils.isEmpty(route.remoteFile)) {
            return false;
        }
        core.loadUrl(Uri.parse(route.remoteFile).buildUpon().appendQueryParameter("uri", uri).build().toString());
        return true;
    }

    private void showNotFound() {
        core.loadDataWithBaseURL(null, "<html><body><p>页面不存在</p></body></html>", "text/html", "utf-8", null);
    }

    public void reload() {
        core.reload();
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void destroy() {
        destroyed = true;
        if (webViewClient != null) {
            webViewClient.destroy();
        }
        refreshLayout.removeView(core);
        core.destroy();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
