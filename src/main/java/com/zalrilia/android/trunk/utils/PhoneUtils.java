package com.zalrilia.android.trunk.utils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {

    /**
     * The second digit is 3 to 9, followed by 9 more digits. The pattern is anchored, so spaces or
     * a +86 prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Keeps the first 3 and last 4 digits, e.g. "13812345678" gives "138****5678". Shorter or null
     * text is returned as it is.
     */
    public static String phone3(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Only the length is checked, not the digits. For example, "1234567" gives "123****4567".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * The masked form, used where a number stands in for a missing nickname.
     */
    public static String getPhoneForEllipsis(String phone) {
        return phone3(phone);
    }
}
