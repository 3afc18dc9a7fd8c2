/*
 * Response whose Data holds the user's nickname, phone and head as plain strings, filled by field
 * name and null when a key is missing.
 */
package com.zalrilia.android.trunk.data;

/**
 * The signed-in user's profile.
 */
public class Information extends BaseResponse<Information.DataBean> {

    public static class DataBean {
        private String nickname;
        private String phone;
        private String head;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }
}
