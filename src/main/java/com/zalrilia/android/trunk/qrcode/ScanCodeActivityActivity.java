package com.zalrilia.android.trunk.qrcode;

/**
 * The same tracking-number screen as CommonScanActivity, under the name RinfoActivity starts.
 */
public class ScanCodeActivityActivity extends CommonScanActivity {
}
