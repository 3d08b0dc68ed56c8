/*
 * Turns /widget/nav_title requests into calls on a subclass that owns the title bar. With no
 * action parameter, one request both shows or hides the bar and sets the title. With an action,
 * exactly one operation runs. For configLeft and addMenus, Gson first parses the JSON in the data
 * parameter into a NavLeftData or a list of MenuItem. Subclasses must implement the left-button,
 * menu and listener hooks and may override setTitle and showNavTitle.
 */
package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.utils.GsonHelper;
import com.douban.rexxar.view.RexxarWidget;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.rexxar.widgets.NavLeftData.NavLeftData;
import me.eldelor.app.rexxar.widgets.menu.MenuItem;

public abstract class NavTitleWidget implements RexxarWidget {
    public static final String KEY_CALLBACK = "callback";
    public static final String KEY_DATA = "data";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUBTITLE = "subTitle";
    public static final String KEY_ACTION = "action";

    @Override
    public String getPath() {
        return "/widget/nav_title";
    }

    @Override
    public boolean handle(final WebView view, String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                String action = uri.getQueryParameter(KEY_ACTION);
                String data = uri.getQueryParameter(KEY_DATA);
                Logger.d("======data" + data);
                // Form without an action: show defaults to "true", and Boolean.parseBoolean
                // accepts only "true" in any case, so "1" or "yes" hide the bar.
                if (TextUtils.isEmpty(action)) {
                    String _show = uri.getQueryParameter("show");
                    if (TextUtils.isEmpty(_show)) {
                        _show = "true";
                    }
                    Boolean show = Boolean.parseBoolean(_show);
                    showNavTitle(show);
                    setTitle(uri);
                } else {
                    // action is known to be non-empty here, so the String switch cannot see null.
                    // Unknown actions fall to default and are still reported as handled.
                    switch (action) {
                        case "show":
                            showNavTitle(true);
                            break;
                        case "hide":
                            showNavTitle(false);
                            break;
                        case "setTitle":
                            setTitle(uri);
                            break;
                        case "configLeft":
                            // data is not checked first, so a missing parameter reaches fromJson
                            // as null.
                            NavLeftData navLeftData = GsonHelper.getInstance().fromJson(data, new TypeToken<NavLeftData>() {
                            }.getType());
                            configLeft(navLeftData);
                            break;
                        case "addMenus":
                            List<MenuItem> menuItems = GsonHelper.getInstance().fromJson(data, new TypeToken<ArrayList<MenuItem>>() {
                            }.getType());

                            addMenus(menuItems);

                            break;
                        case "clearMenus":
                            clearMenus();
                            break;
                        case "setListener":
                            // This is the only action that reads the callback parameter; the
                            // subclass receives just the name.
                            String callback = uri.getQueryParameter(KEY_CALLBACK);
                            setListener(callback);
                            break;
                        default:
                            break;
                    }
                }
                result = true;
            }
        }

        return result;
    }

    /**
     * Skips the update when title is empty, so a subtitle alone never changes the bar; subTitle
     * may be null.
     */
    private void setTitle(Uri uri) {
        String title = uri.getQueryParameter(KEY_TITLE);
        String subTitle = uri.getQueryParameter(KEY_SUBTITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title, subTitle);
        }
    }


    protected abstract void configLeft(NavLeftData navLeftData);


    protected abstract void addMenus(List<MenuItem> data);

    protected abstract void clearMenus();

    protected abstract void setListener(String callback);

    /**
     * 修改标题内容。
     *
     * @param title    标题
     * @param subTitle 子标题
     */
    public void setTitle(String title, String subTitle) {

    }

    /**
     * 显示/隐藏标题栏
     *
     * @param show 是否显示标题栏
     */
    public void showNavTitle(boolean show) {
    }

}
