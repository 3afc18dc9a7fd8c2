/*
 * Typed login reply. BaseResponse supplies the envelope around a DataBean, which carries the token
 * and profile values. Every field has a getter and setter.
 */
package com.zalrilia.android.trunk.bean;

import com.zalrilia.android.trunk.data.BaseResponse;

/**
 * Login reply; field names follow the reply's keys (Code and Data capitalised).
 */
public class LoginBean extends BaseResponse<LoginBean.DataBean> {
    public static class DataBean {
        private String currentToken;
        private String nickname;
        /**
         * Integer rather than int, so a missing invitcode or age stays null instead of 0.
         */
        private Integer invitcode;
        private Integer age;
        /**
         * Kept as a String, so leading zeros or a plus sign survive.
         */
        private String phone;

        public String getCurrentToken() {
            return currentToken;
        }

        public void setCurrentToken(String currentToken) {
            this.currentToken = currentToken;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Integer getInvitcode() {
            return invitcode;
        }

        public void setInvitcode(Integer invitcode) {
            this.invitcode = invitcode;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
