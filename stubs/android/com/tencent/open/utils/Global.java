// A plain stand-in for the QQ SDK's Global: hands out the application context.
package com.tencent.open.utils;

import android.app.ActivityThread;
import android.content.Context;

public class Global {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * The context given to setContext, else the running application.
     */
    public static Context getContext() {
        if (sContext == null) {
            sContext = ActivityThread.currentApplication();
        }
        return sContext;
    }
}
