/*
 * Turns a timestamp into a short chat-style label by comparing its year and day of year with the
 * current moment. The label is a bare time, "昨天" plus a time, a month-day with time, or a full
 * date with time.
 */
package me.eldelor.app.common.tools;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateFormatUtil {

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";

    /**
     * Takes epoch milliseconds and delegates to format.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long date) {
        Date date_time = new Date(date);
        return format(date_time);
    }


    @SuppressLint("SimpleDateFormat")
    public static String format(Date date) {
        // Joda's process-wide default zone is set to GMT+8 before both DateTimes are built, so the
        // year and day-of-year comparison is done in that zone.
        TimeZone TIMEZONE = TimeZone.getTimeZone("GMT+8");
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TIMEZONE));

        DateTime nowDateTime = DateTime.now();
        DateTime dateTime = new DateTime(date);

        return formatDate(dateTime, nowDateTime);
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatDate(DateTime d, DateTime n) {
        // Plain differences of year and day of year, e.g. now day 50 and date day 49 of the same
        // year give days 1, so the "昨天 HH:mm" branch is chosen.
        int days = n.getDayOfYear() - d.getDayOfYear();
        int year = n.getYear() - d.getYear();

        SimpleDateFormat format = null;
        // A date later than now in the same year also gives days below 1 and lands here.
        if (year < 1 && days < 1) {//同一天 9:33
            format = new SimpleDateFormat("HH:mm");
            return format.format(d.toDate());
        } else if (year < 1 && days < 2) {//昨天  昨天 9:18
            format = new SimpleDateFormat("昨天 HH:mm");
            return format.format(d.toDate());
        } else if (year < 1) {//同年 02-18 17:02
            format = new SimpleDateFormat("MM-dd HH:mm");
            return format.format(d.toDate());
        } else {//不是同年 2015-03-16 08:59
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(d.toDate());
        }
    }
}
