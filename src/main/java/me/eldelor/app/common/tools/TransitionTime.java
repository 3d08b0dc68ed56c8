package me.eldelor.app.common.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * How long ago a time was, in words: 刚刚, N分钟前, N小时前, N天前, then the date (MM-dd within
 * this year, yyyy-MM-dd before it).
 */
public class TransitionTime {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * @param time milliseconds since the epoch
     */
    public String twoDateDistance(long time) {
        long now = System.currentTimeMillis();
        long distance = now - time;
        if (distance < MINUTE) {
            return "刚刚";
        }
        if (distance < HOUR) {
            return distance / MINUTE + "分钟前";
        }
        if (distance < DAY) {
            return distance / HOUR + "小时前";
        }
        if (distance < 7 * DAY) {
            return distance / DAY + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        String pattern = then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
