package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.media.AppUtils;

/**
 * Sign-up request: account (email or phone), password, verification code and account type
 * (1 phone, 2 email).
 */
public class RegisterVo implements Serializable {

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("code")
    private String code;
    @SerializedName("type")
    private int type;

    public RegisterVo(String username, String password, String code, int type) {
        this.username = username;
        this.password = password;
        this.code = code;
        this.type = type;
    }

    public static boolean isEmail(String s) {
        return AppUtils.isValidEmail(s);
    }

    public static boolean isPhoneNum(String s) {
        return AppUtils.isValidPhone(s);
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
