/*
 * Holds one access entry from the server: its ids, name, type and status with their descriptive
 * texts, a password, a validity window given as date strings, a daily hour range, weekday
 * selection and creator details. Gson fills every field by key. Only name and password have
 * setters, so the other values change only through deserialization. Dates and times stay as
 * strings and are never parsed here.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuataNorVo implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private int status;
    @SerializedName("statusDesc")
    private String statusDesc;
    @SerializedName("typeDesc")
    private String typeDesc;
    /**
     * One of only two fields with a setter, so a caller can change it locally after loading.
     */
    @SerializedName("password")
    private String password;
    @SerializedName("effectiveStartDate")
    private String effectiveStartDate;
    @SerializedName("effectiveEndDate")
    private String effectiveEndDate;
    /**
     * Boxed Integer: a missing or null key leaves null, so callers must check before unboxing or
     * comparing with ints. The same holds for dayEndHour.
     */
    @SerializedName("dayStartHour")
    private Integer dayStartHour;
    @SerializedName("dayEndHour")
    private Integer dayEndHour;
    /**
     * A plain int that is 0 when the key is missing. It is stored separately from weekdayList, and
     * nothing here keeps the two in step.
     */
    @SerializedName("weekdayBitmask")
    private int weekdayBitmask;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("creatorUsername")
    private String creatorUsername;
    @SerializedName("creatorPhone")
    private String creatorPhone;
    @SerializedName("creatorEmail")
    private String creatorEmail;
    @SerializedName("creatorName")
    private String creatorName;
    /**
     * Null when the reply has no "weekdayList" key.
     */
    @SerializedName("weekdayList")
    private List<Integer> weekdayList;


    public long getId() {
        return id;
    }


    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    /**
     * Together with setPassword, the only way to change this entry after Gson has built it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }


    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public Integer getDayStartHour() {
        return dayStartHour;
    }

    public Integer getDayEndHour() {
        return dayEndHour;
    }

    public int getWeekdayBitmask() {
        return weekdayBitmask;
    }

    public List<Integer> getWeekdayList() {
        return weekdayList;
    }


    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorUsername() {
        return creatorUsername;
    }

    public String getCreatorPhone() {
        return creatorPhone;
    }

    public String getCreatorEmail() {
        return creatorEmail;
    }

    public String getCreatorName() {
        return creatorName;
    }


}
