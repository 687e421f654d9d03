/*
 * Holds three login strings that Gson reads and writes under keys equal to the field names.
 * Callers can also build one directly with the constructor.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResult implements Serializable {
    public String getLoginN() {
        return loginN;
    }

    public void setLoginN(String loginN) {
        this.loginN = loginN;
    }

    public String getLoginP() {
        return loginP;
    }

    public void setLoginP(String loginP) {
        this.loginP = loginP;
    }

    public String getLoginT() {
        return loginT;
    }

    public void setLoginT(String loginT) {
        this.loginT = loginT;
    }

    /**
     * The parameter order is N, T, P, which differs from the getter order N, P, T. Passing the
     * values in the wrong order swaps the token and the password fields without any error.
     */
    public LoginResult(String loginN, String loginT, String loginP) {
        this.loginN = loginN;
        this.loginT = loginT;
        this.loginP = loginP;
    }

    @SerializedName("loginN")
    private String loginN;
    @SerializedName("loginT")
    private String loginT;
    @SerializedName("loginP")
    private String loginP;


}
