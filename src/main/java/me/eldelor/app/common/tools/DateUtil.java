package me.eldelor.app.common.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds since the epoch with a SimpleDateFormat pattern, in the device's
 * time zone.
 */
public class DateUtil {

    /**
     * The pattern of {@link #formatDateTime(long)}. Its output is always 17 characters, and
     * characters 9 to 13 are "HH:mm" (callers cut them out).
     */
    private static final String DEFAULT_PATTERN = "yy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static String formatDateTime(long millis) {
        return formatDateTime(millis, DEFAULT_PATTERN);
    }

    public static String formatDateTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * As {@link #formatDateTime(long, String)} for a time that may be missing: null gives "".
     */
    public static String formatDateTimes(Long millis, String pattern) {
        if (millis == null) {
            return "";
        }
        return formatDateTime(millis, pattern);
    }
}
