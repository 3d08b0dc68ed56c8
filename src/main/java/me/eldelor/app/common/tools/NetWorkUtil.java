package me.eldelor.app.common.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the connection in use.
 */
public class NetWorkUtil {

    /** No connection. */
    private static final int TYPE_NONE = -1;

    private NetWorkUtil() {
    }

    /**
     * The type of the active, connected network as in ConnectivityManager (TYPE_WIFI is 1,
     * TYPE_MOBILE 0), or {@link #TYPE_NONE}.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return TYPE_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType();
    }
}
