/*
 * Holds one entry of a phone area-code list, mapped by Gson from area_code, area_name and
 * global_id.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneCodeVo implements Serializable {

    @SerializedName("area_code")
    private int areaCode;

    @SerializedName("area_name")
    private String areaName;

    @SerializedName("global_id")
    private int globalId;


    public int getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getGlobalId() {
        return globalId;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setGlobalId(int globalId) {
        this.globalId = globalId;
    }
}
