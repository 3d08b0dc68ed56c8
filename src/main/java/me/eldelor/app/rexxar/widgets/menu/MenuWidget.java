/*
 * Reads a page's menu request from its URL and leaves acting on it to a subclass through
 * setMenuItems. Only the path is matched; the action, the JSON item list and the callback name are
 * taken from the query as given.
 */
package me.eldelor.app.rexxar.widgets.menu;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.utils.GsonHelper;
import com.douban.rexxar.view.RexxarWidget;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * /widget/menu?action=A&data=[items as JSON]&callback=F: a page changes the title bar's menu.
 * The request is read into a {@link MenuData} and handed to setMenuItems; an unknown or missing
 * action is still taken as handled.
 */
public abstract class MenuWidget implements RexxarWidget {

    static final String KEY_ACTION = "action";
    static final String KEY_DATA = "data";
    static final String KEY_CALLBACK = "callback";

    @Override
    public String getPath() {
        return "/widget/menu";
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
        String action = uri.getQueryParameter(KEY_ACTION);
        if (TextUtils.isEmpty(action)) {
            // No action means nothing to do: the URL is still consumed, but setMenuItems is not
            // called.
            return true;
        }
        List<MenuItem> items = new ArrayList<>();
        String data = uri.getQueryParameter(KEY_DATA);
        // Missing data, or a parse that yields null, leaves an empty list, so setMenuItems never
        // gets null items.
        if (!TextUtils.isEmpty(data)) {
            // The TypeToken carries the element type, so each JSON object becomes a MenuItem
            // rather than a map.
            List<MenuItem> parsed = GsonHelper.getInstance().fromJson(data, new TypeToken<ArrayList<MenuItem>>() {
            }.getType());
            if (parsed != null) {
                items = parsed;
            }
        }
        setMenuItems(new MenuData(action, items, uri.getQueryParameter(KEY_CALLBACK)));
        return true;
    }

    public abstract void setMenuItems(MenuData menuData);
}
