// A plain stand-in for the app-update library's UpdateManager: fetches the check URL, parses it and prompts; it installs nothing.
package ezy.boost.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import stub.net.HttpText;

public class UpdateManager {

    private static final String TAG = "UpdateManager";

    private static boolean sDebuggable;

    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String url;
        private IUpdateParser parser;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** Accepted; nothing is downloaded here, so it changes nothing. */
        public Builder setWifiOnly(boolean wifiOnly) {
            return this;
        }

        /** Accepted; every check here is run the same way. */
        public Builder setManual(boolean manual) {
            return this;
        }

        /** Accepted; no download notification is shown here. */
        public Builder setNotifyId(int notifyId) {
            return this;
        }

        public Builder setParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder setPrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        /**
         * Fetches the URL on a background thread (to the host of the system property api.server
         * when it is set, path and query kept), then on the main thread parses the text and, when
         * the info says there is an update, calls the prompter. A failed fetch or parse is logged.
         */
        public void check() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String source;
                    try {
                        source = HttpText.get(url);
                    } catch (Exception e) {
                        Log.w(TAG, "check failed: " + url, e);
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            final UpdateInfo info;
                            try {
                                info = parser.parse(source);
                            } catch (Exception e) {
                                Log.w(TAG, "parse failed", e);
                                return;
                            }
                            if (sDebuggable) {
                                Log.d(TAG, "hasUpdate=" + (info != null && info.hasUpdate));
                            }
                            if (info != null && info.hasUpdate && prompter != null) {
                                prompter.prompt(new Agent(context, info));
                            }
                        }
                    });
                }
            }, "update-check").start();
        }
    }

    private static class Agent implements IUpdateAgent {

        private final Context context;
        private final UpdateInfo info;

        Agent(Context context, UpdateInfo info) {
            this.context = context;
            this.info = info;
        }

        @Override
        public UpdateInfo getInfo() {
            return info;
        }

        /**
         * Hands the package URL to whatever views it (a browser downloads it); nothing is installed.
         */
        @Override
        public void update() {
            if (TextUtils.isEmpty(info.url)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no viewer for " + info.url);
            }
        }
    }
}
