package com.lorrotix.only.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The callers pass times as decimal strings: dateIsToday, getMillisToDate and getMillisToDate1 get
 * the server's seconds as they are, getMillisToDate3/4/5 get milliseconds (seconds + "000").
 */
public class CalendarFormatUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // seconds
    public static boolean dateIsToday(String seconds) {
        return format("yyyy-MM-dd", Long.parseLong(seconds) * 1000).equals(format("yyyy-MM-dd", System.currentTimeMillis()));
    }

    // seconds -> "2017-07-14 10:40"
    public static String getMillisToDate(String seconds) {
        return format("yyyy-MM-dd HH:mm", Long.parseLong(seconds) * 1000);
    }

    // seconds -> "10:40", shown after "今日"
    public static String getMillisToDate1(String seconds) {
        return format("HH:mm", Long.parseLong(seconds) * 1000);
    }

    // milliseconds -> "2017-07-14"
    public static String getMillisToDate3(String millis) {
        return format("yyyy-MM-dd", Long.parseLong(millis));
    }

    // milliseconds -> "2017年07月14日 10:40", a vote's end
    public static String getMillisToDate4(String millis) {
        return format("yyyy年MM月dd日 HH:mm", Long.parseLong(millis));
    }

    // milliseconds -> "07-14 10:40", a message older than today
    public static String getMillisToDate5(String millis) {
        return format("MM-dd HH:mm", Long.parseLong(millis));
    }
}
