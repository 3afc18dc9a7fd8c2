/*
 * Shared int constants in two pairs, plus a static MyAddr slot that any code can read or
 * overwrite.
 */
package com.zalrilia.android.trunk.addr;

import com.zalrilia.android.trunk.dao.MyAddr;

public class AddressType {
    public static final int NULL = 0;
    public static final int NON_EMTRY = 1;

    public static final int ORDER_CODE_NULL = 1001;
    public static final int ORDER_CODE_NON_EMTRY = 1002;

    public static MyAddr myAddr;
}
