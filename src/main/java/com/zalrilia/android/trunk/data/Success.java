package com.zalrilia.android.trunk.data;

/**
 * Response whose data is unused (any JSON is accepted); only the code is read.
 */
public class Success extends BaseResponse<Object> {
}
