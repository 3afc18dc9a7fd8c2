package com.zalrilia.android.trunk.data;

/**
 * Same envelope as myorder.SuccerData {Code, Data:String, Message, RequestId}, under the name the
 * order-cancel callers import.
 */
public class SuccerData extends com.zalrilia.android.trunk.myorder.SuccerData {
}
