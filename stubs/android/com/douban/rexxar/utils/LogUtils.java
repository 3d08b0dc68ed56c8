// A plain stand-in for the hybrid web container's LogUtils: writes to the Android log.
package com.douban.rexxar.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
