// A plain stand-in for the hybrid web container's RexxarWebViewClient: sends widget URLs to the widgets and container API requests to the APIs, by path.
package com.douban.rexxar.view;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.douban.rexxar.Constants;
import com.douban.rexxar.resourceproxy.network.RexxarContainerAPI;
import com.douban.rexxar.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RexxarWebViewClient extends WebViewClient {

    private static final String TAG = "RexxarWebViewClient";

    private final RexxarWebViewCore core;
    private boolean destroyed;

    public RexxarWebViewClient(RexxarWebViewCore core) {
        this.core = core;
    }

    public List<RexxarWidget> getRexxarWidgets() {
        return core.getRexxarWidgets();
    }

    /**
     * A container widget URL (Constants.getContainerWidgetBase of its scheme) goes to the widget
     * whose getPath() equals the URL's path, and is never loaded; other URLs load as usual.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (destroyed || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || !url.startsWith(Constants.getContainerWidgetBase(scheme))) {
            return false;
        }
        for (RexxarWidget widget : getRexxarWidgets()) {
            if (TextUtils.equals(uri.getPath(), widget.getPath()) && widget.handle(view, url)) {
                return true;
            }
        }
        LogUtils.i(TAG, "no widget handled " + url);
        return true;
    }

    /**
     * A request to the container API base (http or https) is answered by the container API whose
     * getPath() equals the rest of the path; 404 when there is none.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        String url = uri.toString();
        if (destroyed || !("http".equals(scheme) || "https".equals(scheme))
                || !url.startsWith(Constants.getContainerApiBase(scheme)) || uri.getPath() == null) {
            // In this stub every other request goes straight to WebViewClient; Rexxar's own client
            // also intercepts page requests to serve the route's HTML and its files from its
            // resource cache.
            return super.shouldInterceptRequest(view, request);
        }
        String path = uri.getPath().substring(Constants.CONTAINER_API_PATH.length());
        for (RexxarContainerAPI api : core.getContainerApis()) {
            if (TextUtils.equals(path, api.getPath())) {
                return toWebResponse(api.call(toRequest(request)));
            }
        }
        return new WebResourceResponse("application/json", "utf-8", 404, "Not Found", corsHeaders(),
                new ByteArrayInputStream("{\"code\":1}".getBytes()));
    }

    public void destroy() {
        destroyed = true;
    }

    private static Request toRequest(WebResourceRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl().toString());
        String method = request.getMethod() == null ? "GET" : request.getMethod();
        boolean bodiless = "GET".equals(method) || "HEAD".equals(method);
        builder.method(method, bodiless ? null : RequestBody.create(null, new byte[0]));
        Map<String, String> headers = request.getRequestHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    private static WebResourceResponse toWebResponse(Response response) {
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        String mime = type == null ? "application/json" : type.type() + "/" + type.subtype();
        String charset = type == null || type.charset() == null ? "utf-8" : type.charset().name();
        Map<String, String> headers = corsHeaders();
        Headers responseHeaders = response.headers();
        for (int i = 0; i < responseHeaders.size(); i++) {
            headers.put(responseHeaders.name(i), responseHeaders.value(i));
        }
        String reason = TextUtils.isEmpty(response.message()) ? "OK" : response.message();
        InputStream data = body == null ? new ByteArrayInputStream(new byte[0]) : body.byteStream();
        return new WebResourceResponse(mime, charset, response.code(), reason, headers, data);
    }

    private static Map<String, String> corsHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Origin", "*");
        return headers;
    }
}
