/*
 * Shows a bottom action sheet when the page requests the /widget/actionsheet path, and reports the
 * user's choice back to the page. handle reads the title, content, cancel and mask options and a
 * JSON button list from the URL query. renderDialog then builds an AlertView whose buttons use
 * each item's text. A tap sends {"name": <item name>} or {"name":"cancel"} through the
 * RexxarWebView's callFunction under the given callback name. The static sShowing flag blocks a
 * second sheet while one is open, and both the click listener and the dismiss listener clear it.
 */
package me.eldelor.app.rexxar.widgets;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.douban.rexxar.utils.GsonHelper;
import com.douban.rexxar.view.RexxarWebView;
import com.douban.rexxar.view.RexxarWidget;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部菜单弹出actionSheet
 */
public class ActionSheetWidget implements RexxarWidget {

    public AlertView mAlertView;
    /**
     * Static, so every instance of this widget in the process shares it: while any sheet is up,
     * further requests return false instead of stacking a second sheet.
     */
    static boolean sShowing = false;


    static final String TITLE = "title";
    static final String CONTENT = "content";
    static final String CLOSE_MENU = "close-on-clicking-mask";
    static final String CANCEL_TEXT = "cancel-text";
    static final String CANCEL_SHOW = "cancel-show";
    static final String CALLBACK = "callback";
    static final String BUTTONS = "buttons";

    @Keep
    static class ButtonItem {
        String name;
        String text;
        String color;
        boolean disabled;

        public ButtonItem() {
        }

        @Override
        public String toString() {
            return "ButtonItem{" +
                    "name='" + name + '\'' +
                    ", text='" + text + '\'' +
                    ", color='" + color + '\'' +
                    ", disabled=" + disabled +
                    '}';
        }
    }

    @Override
    public String getPath() {
        return "/widget/actionsheet";
    }

    @Override
    public boolean handle(final WebView view, String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                String title = uri.getQueryParameter(TITLE);
                String content = uri.getQueryParameter(CONTENT);
                // Both flags default to true when the query omits them; with
                // Uri.getBooleanQueryParameter only "false" or "0" (any case) yields false.
                boolean closeMenu = uri.getBooleanQueryParameter(CLOSE_MENU, true);
                String cancelText = uri.getQueryParameter(CANCEL_TEXT);
                boolean cancelShow = uri.getBooleanQueryParameter(CANCEL_SHOW, true);
                String callback = uri.getQueryParameter(CALLBACK);
                String data = uri.getQueryParameter(BUTTONS);
                ArrayList<ButtonItem> buttons = null;
                // An absent or empty buttons parameter leaves the list null, which renderDialog
                // rejects, so the URL is reported unhandled. A value of "[]" gives an empty list
                // and a sheet with no item buttons.
                if (!TextUtils.isEmpty(data)) {
                    buttons = GsonHelper.getInstance().fromJson(data, new TypeToken<ArrayList<ButtonItem>>() {
                    }.getType());

                }
                Logger.d("=======buttons=" + buttons);
                // The cast assumes the WebView's context is an Activity; any other context throws
                // ClassCastException here.
                result = renderDialog(title, content, closeMenu, cancelText, cancelShow, callback, (Activity) view.getContext(), view, buttons);
            }
        }

        return result;
    }

    private boolean renderDialog(final String title, final String content, final boolean closeMenu,
                                 final String cancelText, final boolean cancelShow, final String callback,
                                 final Activity activity, final WebView webView,
                                 final ArrayList<ButtonItem> data) {
        // Each guard returns false without showing anything: no buttons, a sheet already open, or
        // a finishing activity that cannot host a dialog.
        if (data == null) {
            return false;
        }
        if (sShowing) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        // Requires the WebView to sit exactly two levels inside a RexxarWebView, whose
        // callFunction is used to answer the page.
        final RexxarWebView rexxarWebView = (RexxarWebView) webView.getParent().getParent();
        ArrayList<String> names = new ArrayList<>();
        // Labels keep list order, so the click position indexes straight back into data; e.g.
        // [{"name":"share","text":"Share"}] tapped at position 0 sends {"name":"share"}.
        for (ButtonItem buttonItem : data) {
            names.add(buttonItem.text);
        }

        AlertView.Builder alertViewBuilder = new AlertView.Builder()
                .setContext(activity)
                .setStyle(AlertView.Style.ActionSheet)
                .setDestructive(names.toArray(new String[0]))
                .setTitle(TextUtils.isEmpty(title) ? null : title)
                .setMessage(TextUtils.isEmpty(content) ? null : content)
                .setCancelText(!cancelShow ? null : cancelText)//取消按钮名字
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AlertView alertView, int position) {
                        JSONObject name = new JSONObject();
                        // The code treats negative positions as the cancel button and non-negative
                        // ones as indexes into data.
                        if (position >= 0) {
                            try {
                                name.put("name", data.get(position).name);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            rexxarWebView.callFunction(callback, name.toString());

                        } else {
                            if (cancelShow) {
                                try {
                                    name.put("name", "cancel");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                rexxarWebView.callFunction(callback, name.toString());
                            }
                        }
                        // The flag is cleared before dismiss, so if the dismiss listener then
                        // runs, its sShowing check fails and no second cancel reply goes out.
                        sShowing = false;
                        mAlertView.dismiss();

                    }
                });

        // closeMenu, from close-on-clicking-mask, decides whether the sheet may be dismissed other
        // than by its buttons.
        mAlertView = alertViewBuilder.build().setCancelable(closeMenu);
        mAlertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object object) {
                // Reports cancel only for a dismissal that no button tap has already answered, and
                // only when outside dismissal is allowed.
                if (closeMenu && sShowing) {
                    JSONObject name = new JSONObject();
                    try {
                        name.put("name", "cancel");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    rexxarWebView.callFunction(callback, name.toString());
                }
                mAlertView.dismiss();
                sShowing = false;
            }
        });

        mAlertView.show();
        sShowing = true;
        return true;
    }
}
