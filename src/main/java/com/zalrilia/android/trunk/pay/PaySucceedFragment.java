package com.zalrilia.android.trunk.pay;

import android.support.v4.app.Fragment;

import com.zalrilia.android.trunk.data.AddressData;

/**
 * Holds what is being paid for, set by the order and payment screens before they start a payment.
 */
public class PaySucceedFragment extends Fragment {
    /**
     * These statics outlive any one payment and keep the last values until overwritten, so each
     * payment must set every field it reads.
     */
    public static double price;
    /**
     * 0 order deposit, 1 freight.
     */
    public static int type;
    public static boolean isOwnExpress;
    public static String deliveryTime;
    public static String deliveryTimeAt;
    public static String productId;
    public static AddressData.Datas addData;
}
