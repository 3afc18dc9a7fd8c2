package com.zalrilia.android.trunk.bean;

/**
 * Login reply; field names follow the reply's keys (Code and Data capitalised).
 */
public class LoginBean {
    private String Code;
    private DataBean Data;
    private String Message;
    private String RequestId;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public static class DataBean {
        private String currentToken;
        private String nickname;
        private Integer invitcode;
        private Integer age;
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
