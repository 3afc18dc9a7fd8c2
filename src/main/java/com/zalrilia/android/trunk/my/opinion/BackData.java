package com.zalrilia.android.trunk.my.opinion;

/**
 * Request body of a new opinion: the advice text and a contact phone.
 */
public class BackData {
    /**
     * Sent by Gson as the POST body, which leaves a null field out of the JSON.
     */
    private String advice;
    private String phone;

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
