package com.zalrilia.android.trunk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day strings for the rental calendar and delivery pickers, all "yyyy-MM-dd".
 */
public class TimeUtil {

    public static String getYMD(Date date) {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Today plus days, e.g. 1 gives tomorrow.
     */
    public static String nowPlusDay2(int days) {
        Calendar calendar = Calendar.getInstance();
        // Rolls over the ends of months and years, e.g. the last day of a month plus 1 gives the
        // 1st. Negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getYMD(calendar.getTime());
    }
}
