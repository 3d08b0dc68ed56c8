/*
 * Shows a centered alert with up to two buttons when the page requests /widget/alert_dialog, and
 * reports which button was pressed. handle parses the JSON button list from the query and goes on
 * only when that list is non-empty. renderDialog takes the texts of the entries named "cancel" and
 * "ok" as the button labels. Clicks send {"name":"cancel"} or {"name":"ok"} to the page through
 * the RexxarWebView under the callback name. A static sShowing flag keeps a second alert from
 * opening until the current one is clicked or dismissed.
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rexxar://widget/alert_dialog?
 * title=BBB&
 * message=CCC&
 * callback=DDD&
 * cancalShow=true&
 * buttons=[{"name":"cancel","text":"111"},{"name":"ok","text":"222"}]
 */
public class AlertDialogWidget implements RexxarWidget {
    public AlertView mAlertView;
    /**
     * All instances share this flag, so only one alert can be open at a time in the process.
     */
    static boolean sShowing = false;

    static final String CALLBACK = "callback";
    static final String TITLE = "title";
    static final String CONTENT = "message";

    /**
     * The key is spelled as the page sends it; the value defaults to true when absent.
     */
    static final String CANCALSHOW = "cancalShow";
    static final String BUTTONS = "buttons";

    @Keep
    static class ButtonItem {
        String name;
        String text;

        public ButtonItem() {
        }
    }

    @Override
    public String getPath() {
        return "/widget/alert_dialog";
    }

    @Override
    public boolean handle(WebView view, String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (TextUtils.equals(path, getPath())) {
                String title = uri.getQueryParameter(TITLE);
                String content = uri.getQueryParameter(CONTENT);
                String callback = uri.getQueryParameter(CALLBACK);
                boolean cancalShow = uri.getBooleanQueryParameter(CANCALSHOW, true);
                String data = uri.getQueryParameter(BUTTONS);
                ArrayList<ButtonItem> buttons = null;
                if (!TextUtils.isEmpty(data)) {
                    buttons = GsonHelper.getInstance().fromJson(data, new TypeToken<ArrayList<ButtonItem>>() {
                    }.getType());
                }
                // An absent, empty or "[]" buttons list leaves result false, so the URL is
                // reported unhandled.
                if (buttons != null && buttons.size() != 0) {
                    result = renderDialog(title, content, callback, cancalShow, (Activity) view.getContext(), view, buttons);
                }
            }
        }
        return result;
    }

    private boolean renderDialog(final String title, final String content, final String callback,
                                 final boolean cancalShow,
                                 final Activity activity, final WebView webView,
                                 final ArrayList<ButtonItem> data) {
        // Returns false without showing anything when the list is null, a dialog is already open,
        // or the activity is finishing.
        if (data == null) {
            return false;
        }
        if (sShowing) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        //获取RexxarWebView,此处WebView被包装在RexxarWebView中
        final RexxarWebView rexxarWebView = (RexxarWebView) webView.getParent().getParent();
        String okText = null;
        String cancelText = null;
        // Only entries named exactly "cancel" or "ok" count. A later duplicate overwrites an
        // earlier one, and other names are ignored.
        for (ButtonItem buttonItem : data) {
            if (TextUtils.equals("cancel", buttonItem.name)) {
                cancelText = buttonItem.text;
            } else if (TextUtils.equals("ok", buttonItem.name)) {
                okText = buttonItem.text;
            }
        }
        // Example: with cancalShow absent and buttons [{"name":"ok","text":"222"}], okText is
        // "222" and cancelText falls back to "取消". With cancalShow=false there is no cancel
        // button, whatever the list holds.
        cancelText = !cancalShow ? null : (TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        boolean finalCancelable = false;
        // Dismissal outside the buttons is enabled only when the callback name itself is the
        // string "cancel".
        if ("cancel".equals(callback)) {
            finalCancelable = true;
        }
        AlertView.Builder alertViewBuilder = new AlertView.Builder()
                .setContext(activity)
                .setStyle(AlertView.Style.Alert)
                .setTitle(TextUtils.isEmpty(title) ? null : title)
                .setMessage(TextUtils.isEmpty(content) ? null : content)
                .setCancelText(TextUtils.isEmpty(cancelText) ? null : cancelText)//取消按钮名字
                .setOthers(okText)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AlertView alertView, int position) {//点击事件回调方法
                        JSONObject name = new JSONObject();
                        //position == -1表示点击取消
                        if (position == -1) {
                            try {
                                name.put("name", "cancel");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            rexxarWebView.callFunction(callback, name.toString());

                        }
                        //position >= 0表示点击确定
                        if (position >= 0) {
                            try {
                                name.put("name", "ok");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            rexxarWebView.callFunction(callback, name.toString());

                        }
                        // The flag is reset before dismiss, so the dismiss listener, if it runs
                        // afterward, sees sShowing false and sends no extra cancel.
                        sShowing = false;
                        mAlertView.dismiss();
                    }
                });
        mAlertView = alertViewBuilder.build()
                .setCancelable(finalCancelable);
        // A copy is needed because finalCancelable is assigned twice and so cannot be captured by
        // the anonymous listener.
        final boolean finalCancelable1 = finalCancelable;
        mAlertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object object) {
                // Reports cancel only for a dismissal that no button click has already answered.
                if (finalCancelable1 && sShowing) {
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
