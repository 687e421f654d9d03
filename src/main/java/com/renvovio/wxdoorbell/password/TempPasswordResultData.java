/*
 * Gson response model that maps the JSON array "authList" to PasswordEntity2 entries; Serializable
 * so it can be put in an Intent or Bundle.
 */
package com.renvovio.wxdoorbell.password;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;

import java.io.Serializable;
import java.util.List;

public class TempPasswordResultData implements Serializable {

    @SerializedName("authList")
    private List<PasswordEntity2> authList;

    public List<PasswordEntity2> getAuthList() {
        return authList;
    }

    public void setAuthList(List<PasswordEntity2> authList) {
        this.authList = authList;
    }
}
