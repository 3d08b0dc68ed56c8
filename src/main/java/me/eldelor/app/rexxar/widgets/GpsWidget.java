/*
 * Handles /widget/gps by registering a GpsListener that answers the page. On success or failure,
 * the Location is serialized with Gson and passed to the named callback on the activity's
 * RexxarWebView, and clearGpsListener is called afterward. The listener is registered only when
 * the WebView's context implements IRexxarActivity.
 */
package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWidget;
import com.google.gson.Gson;

import me.eldelor.app.api.entity.element.Location;

public class GpsWidget implements RexxarWidget {

    public static final String KEY_CALLBACK = "callback";

    static final String TAG = GpsWidget.class.getSimpleName();


    @Override
    public String getPath() {
        return "/widget/gps";
    }

    @Override
    public boolean handle(final WebView view, String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                // Declared final because the anonymous listener captures it for the later reply.
                final String callback = uri.getQueryParameter(KEY_CALLBACK);
                if (view.getContext() instanceof IRexxarActivity) {
                    final IRexxarActivity activity = (IRexxarActivity) view.getContext();
                    setGpsListener(new GpsListener() {
                        @Override
                        public void onSuccess(Location data) {
                            activity.getRexxarWebView()
                                    .callFunction(callback, new Gson().toJson(data).toString());
                            clearGpsListener();
                        }

                        @Override
                        public void onFail(Location data) {
                            // Failure uses the same reply path, so the page can tell the two cases
                            // apart only from the Location contents.
                            activity.getRexxarWebView()
                                    .callFunction(callback, new Gson().toJson(data).toString());
                            clearGpsListener();
                        }

                    });
                }
                // Reported as handled even when the context is not an IRexxarActivity and no
                // listener was set.
                result = true;
            }
        }
        return result;
    }

    public void setGpsListener(GpsListener listener) {
    }

    protected void clearGpsListener() {
    }
}
