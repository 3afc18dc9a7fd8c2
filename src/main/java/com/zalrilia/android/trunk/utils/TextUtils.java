package com.zalrilia.android.trunk.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;

/**
 * Money formatting and two-part coloured labels. Not android.text.TextUtils: files that import
 * this one reach the platform class by its full name.
 */
public class TextUtils {

    /**
     * Two decimals with half-up rounding and no grouping, e.g. 12.5 gives "12.50", so the result
     * can go back through Double.valueOf.
     */
    public static String keepTwo(double d) {
        // String.valueOf gives the shortest decimal text. For example, 2.675 stays "2.675" and
        // rounds to "2.68"; the exact binary value would round to 2.67.
        return keepTwo(String.valueOf(d));
    }

    /**
     * A null, empty or non-numeric text (or NaN) gives "0.00".
     */
    public static String keepTwo(String s) {
        try {
            // Null causes a NullPointerException and bad text a NumberFormatException; both fall
            // into the catch. Exponent text such as "1.0E10" gives "10000000000.00".
            return new BigDecimal(s.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    private static void color(Spannable s, int color, int start, int end) {
        // EXCLUSIVE_EXCLUSIVE means text inserted at either end later does not take the span.
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * a keeps the view's colour; b is drawn in color.
     */
    public static SpannableString typeface2(String a, String b, int color) {
        SpannableString s = new SpannableString(a + b);
        // a must not be null because its length is taken. A null b shows as "null".
        color(s, color, a.length(), s.length());
        return s;
    }

    /**
     * a and c keep the view's colour; b is drawn in color.
     */
    public static SpannableString typeface3(String a, String b, String c, int color) {
        SpannableString s = new SpannableString(a + b + c);
        color(s, color, a.length(), a.length() + b.length());
        return s;
    }

    /**
     * a and d in color1; the unit b and the amount c in color2, the amount enlarged.
     */
    public static SpannableString typeface4(String a, String b, String c, String d, int color1, int color2) {
        SpannableString s = new SpannableString(a + b + c + d);
        int p = a.length();
        // q is the end of the amount. For example, a="合计", b="¥", c="12.50" gives p=2 and q=8.
        int q = p + b.length() + c.length();
        color(s, color1, 0, p);
        color(s, color2, p, q);
        color(s, color1, q, s.length());
        // Only c is enlarged, from p + b.length() to q. The unit b keeps normal size.
        s.setSpan(new RelativeSizeSpan(1.3f), p + b.length(), q, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * a in color1, b in color2.
     */
    public static SpannableString typeface5(String a, String b, int color1, int color2) {
        SpannableString s = new SpannableString(a + b);
        color(s, color1, 0, a.length());
        color(s, color2, a.length(), s.length());
        return s;
    }

    /**
     * Same as typeface5 but returns a builder, so the caller can add spans of its own.
     */
    public static SpannableStringBuilder typeface6(String a, String b, int color1, int color2) {
        SpannableStringBuilder s = new SpannableStringBuilder(a + b);
        color(s, color1, 0, a.length());
        color(s, color2, a.length(), s.length());
        return s;
    }

    /**
     * A number followed by its unit, e.g. "12.5" and "元"; the number is enlarged.
     */
    public static SpannableString typeface7(String number, String unit) {
        SpannableString s = new SpannableString(number + unit);
        // For example, "12.5元" shows 12.5 at 1.5 times size and 元 at normal size.
        s.setSpan(new RelativeSizeSpan(1.5f), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
