package me.eldelor.app.common.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import me.eldelor.app.api.entity.element.Update;

/**
 * App facts: whether an update record is newer than the installed build, and a Fresco URI for a
 * resource of the app.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * True when the update record carries a version code above the installed one.
     */
    public static Boolean isUpdate(Context context, Update update) {
        if (update == null || update.getVersionCode() == null) {
            return false;
        }
        return update.getVersionCode() > getVersionCode(context);
    }

    /** The installed versionCode, 0 when the package cannot be read. */
    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * A res:// URI of a drawable or mipmap of the app, which a SimpleDraweeView can show with
     * setImageURI.
     */
    public static Uri getResourceUri(int resId, Context context) {
        return new Uri.Builder()
                .scheme("res")
                .authority(context.getPackageName())
                .path(String.valueOf(resId))
                .build();
    }
}
