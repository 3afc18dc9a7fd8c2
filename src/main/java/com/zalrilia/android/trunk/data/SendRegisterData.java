package com.zalrilia.android.trunk.data;

/**
 * Body of the register and login requests; unset fields are left out of the JSON.
 */
public class SendRegisterData {
    /**
     * A field left unset stays null and, as the class comment says, is not sent. Register and
     * login fill different subsets of these.
     */
    private String username;
    private String password;
    /**
     * SMS verification code.
     */
    private String code;
    /**
     * The field name is the JSON key, so renaming the field renames the key.
     */
    private String invitcode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInvitcode() {
        return invitcode;
    }

    public void setInvitcode(String invitcode) {
        this.invitcode = invitcode;
    }
}
