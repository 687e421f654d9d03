/*
 * Wraps every API reply in one envelope: a message, a numeric result status and a typed payload
 * under "resultData". Because of Java type erasure, Gson can fill resultData with the right class
 * only when the caller passes the full parameterized type, for example through a TypeToken.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetModel<T> implements Serializable {
    @SerializedName("message")
    private String message;
    @SerializedName("resultStatus")
    private int resultStatus;

    @SerializedName("resultData")
    private T resultData;



    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public T getResultData() {
        return resultData;
    }

    public void setResultData(T resultData) {
        this.resultData = resultData;
    }

    /**
     * The payload is printed through its own toString, so the output is only as detailed as that
     * class makes it.
     */
    @Override
    public String toString() {
        return "NetModel{" +
                "message='" + message + '\'' +
                ", resultStatus=" + resultStatus +
                ", resultData=" + resultData +
                '}';
    }
}
