package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWebView;
import com.douban.rexxar.view.RexxarWidget;

/**
 * /widget/pull_to_refresh?action=start|stop: the page starts the pull-to-refresh spinner of the
 * container or ends it (when its reload is done). Any action other than "start" ends it.
 */
public class PullToRefreshWidget implements RexxarWidget {

    static final String KEY_ACTION = "action";

    @Override
    public String getPath() {
        return "/widget/pull_to_refresh";
    }

    @Override
    public boolean handle(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!TextUtils.equals(uri.getPath(), getPath())) {
            return false;
        }
        // the core WebView sits in the pull-to-refresh layout, inside the RexxarWebView
        if (view.getParent() != null && view.getParent().getParent() instanceof RexxarWebView) {
            RexxarWebView rexxarWebView = (RexxarWebView) view.getParent().getParent();
            rexxarWebView.setRefreshing("start".equals(uri.getQueryParameter(KEY_ACTION)));
        }
        return true;
    }
}
