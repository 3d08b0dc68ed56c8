/*
 * Opens an external map app at a marker when the page requests /widget/marker. It passes the
 * coordinates, title, content and the app name to OpenExternalMapAppUtils.
 */
package me.eldelor.app.rexxar.widgets;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWidget;
import com.orhanobut.logger.Logger;

import me.eldelor.app.R;
import me.eldelor.app.common.tools.OpenExternalMapAppUtils;

public class OpenMapWidget implements RexxarWidget {
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    @Override
    public String getPath() {
        return "/widget/marker";
    }

    @Override
    public boolean handle(WebView view, String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Logger.d("==============url" + url);
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                // Coordinates stay as the strings given in the query, are not validated here, and
                // may be null.
                String longitude = uri.getQueryParameter(LONGITUDE);
                String latitude = uri.getQueryParameter(LATITUDE);
                Logger.d("==============longitude" + longitude + "   latitude=" + latitude);
                String title = uri.getQueryParameter(TITLE);
                String content = uri.getQueryParameter(CONTENT);
                // The context must implement IRexxarActivity and also be an Activity, because it
                // is cast to Activity both for the call and for the app_name string.
                if (view.getContext() instanceof IRexxarActivity) {
                    final IRexxarActivity activity = (IRexxarActivity) view.getContext();
                    // The helper takes longitude before latitude.
                    OpenExternalMapAppUtils.openMapMarker((Activity) activity, longitude, latitude, title, content, ((Activity) activity).getString(R.string.app_name));
                }
                // Returns true for a matching path even when no map was opened.
                result = true;
            }
        }
        return result;
    }
}
