/*
 * Holds a questionnaire display record with a status code and a long uptime value, mapped by Gson
 * from "status" and "uptime".
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionnaireShow implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("uptime")
    private long uptime;

    /**
     * When a JSON key is absent, its field keeps the Java default of 0.
     */
    public QuestionnaireShow() {
    }

    public int getStatus() {
        return status;
    }

    public long getUptime() {
        return uptime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    @Override
    public String toString() {
        return "QuestionnaireShow{" +
                "status=" + status +
                ", uptime=" + uptime +
                '}';
    }
}
