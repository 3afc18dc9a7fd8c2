package com.zalrilia.android.trunk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times come as "yyyy-MM-dd HH:mm:ss" (some as "yyyy-MM-dd"). Parsers return null for a
 * null or unparsable text; formatters give "" for a null date.
 */
public class DateTimeUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    private static String format(Date date, String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. Locale.CHINA
        // makes "a" print 上午 or 下午.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Tries each pattern in turn.
     */
    private static Date parse(String str, String... patterns) {
        if (str == null) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                // Text after the match is ignored. "2019-05-06 10:00:00" also parses with DATE, so
                // the pattern order decides whether the time is kept.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(str.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Date StrToDate(String str) {
        return parse(str, DATE_TIME, DATE);
    }

    public static Date strToDateHHMMSS(String str) {
        return parse(str, DATE_TIME, DATE);
    }

    /**
     * For day-only values such as a recycle date; a full date-time is accepted too.
     */
    public static Date strToDateDorp(String str) {
        // DATE is tried first, so a full date-time loses its time. For example, "2019-05-06
        // 10:00:00" gives midnight of 2019-05-06.
        return parse(str, DATE, DATE_TIME);
    }

    public static String DateToyyyyMMdd(Date date) {
        return format(date, DATE);
    }

    public static String DateToyyyyMMddHHmm(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String DateToStr1yyyyMMddHHMM(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 12-hour time to go with DateToa, e.g. "2019-05-06 03:20" and "下午".
     */
    public static String DateToStr1(Date date) {
        // hh runs from 01 to 12, e.g. 15:20 prints as 03:20.
        return format(date, "yyyy-MM-dd hh:mm");
    }

    public static String DateToMMdd(Date date) {
        return format(date, "MM月dd日");
    }

    /**
     * "上午" before noon, "下午" from noon on.
     */
    public static String DateToa(Date date) {
        return format(date, "a");
    }

    /**
     * Month and day of a server time, e.g. "05-06"; the text itself if it cannot be parsed.
     */
    public static String ddmm(String str) {
        Date date = parse(str, DATE_TIME, DATE);
        // The year is dropped, so dates from different years can look the same.
        return date == null ? str : format(date, "MM-dd");
    }

    /**
     * The day part of a server time, e.g. "2019-05-06 10:00:00" gives "2019-05-06"; the text itself
     * if it cannot be parsed.
     */
    public static String strFormatStr(String str) {
        Date date = parse(str, DATE_TIME, DATE);
        return date == null ? str : format(date, DATE);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getFormateYearDate() {
        return format(new Date(), DATE);
    }

    /**
     * 1 if a is later than b, -1 if earlier, 0 if equal or either cannot be parsed.
     */
    public static int compare_date(String a, String b) {
        Date d1 = parse(a, DATE_TIME, DATE);
        Date d2 = parse(b, DATE_TIME, DATE);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Day-only text counts as midnight, so "2019-05-06" is earlier than "2019-05-06 10:00:00".
        return Integer.signum(d1.compareTo(d2));
    }
}
