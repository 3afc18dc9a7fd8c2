package com.zalrilia.android.trunk.data;

/**
 * Reply of send-code and register; Data is a plain text message.
 */
public class RegisterData extends BaseResponse<String> {
}
