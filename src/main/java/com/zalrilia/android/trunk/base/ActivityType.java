/*
 * Constants only: three int codes (100, 200, 400) and two string keys, with no behaviour of their
 * own.
 */
package com.zalrilia.android.trunk.base;

public class ActivityType {
    public static final int SCAN_CODE = 100;
    public static final int SCAN_BACK = 200;
    public static final int ERROR = 400;
    public static final String TYPE = "type";
    public static final String POSITION = "position";
}
