/*
 * Gson response model that maps the JSON key "authAllList" to a list of PasswordEntity2 entries;
 * the list stays null when the key is absent.
 */
package com.renvovio.wxdoorbell.password;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;

import java.io.Serializable;
import java.util.List;

public class TempPasswordAllResultData implements Serializable {

    @SerializedName("authAllList")
    private List<PasswordEntity2> authAllList;

    public List<PasswordEntity2> getAuthAllList() {
        return authAllList;
    }

    public void setAuthAllList(List<PasswordEntity2> authAllList) {
        this.authAllList = authAllList;
    }
}
