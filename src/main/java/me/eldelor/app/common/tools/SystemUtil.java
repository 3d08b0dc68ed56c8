/*
 * Static reads of android.os.Build fields and the secure ANDROID_ID setting, with no caching, so
 * each call asks the system again.
 */
package me.eldelor.app.common.tools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the device says of itself: model, system version, brand, serial and android id.
 */
public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 是否是模拟器
     */
    public static boolean isVirtual() {
        // Counted as an emulator when the build fingerprint begins with "generic" or the model
        // name contains "Emulator".
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator");
    }

    public static String getandroidSn() {
        return Build.SERIAL;
    }

    public static String getandroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
