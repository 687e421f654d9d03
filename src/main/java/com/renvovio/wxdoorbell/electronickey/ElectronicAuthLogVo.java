/*
 * Gson-mapped log entry holding ids, a type string, a timestamp, a remark and an alias, with
 * getters only. Numeric fields missing from the JSON stay 0 and string fields stay null.
 */
package com.renvovio.wxdoorbell.electronickey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ElectronicAuthLogVo implements Serializable {
    /**
     * Type names kept as constants. The type field itself is a free string, so any value
     * deserializes, and KeyFormatUtils decides which ones the log list keeps.
     */
    public static final String TYPE_LOCK = "LockAuth";
    public static final String TYPE_UNLOCK = "UnlockAuth";

    @SerializedName("id")
    private long id;

    @SerializedName("keyId")
    private long keyId;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("type")
    private String type;

    @SerializedName("userId")
    private long userId;

    @SerializedName("ownerUserId")
    private long ownerUserId;

    @SerializedName("grantorUserId")
    private long grantorUserId;

    /**
     * Raw long as sent; the adapter formats it through KeyFormatUtils.formatTimestampOrDash.
     */
    @SerializedName("timeStamp")
    private long timeStamp;

    @SerializedName("remark")
    private String remark;

    @SerializedName("alias")
    private String alias;

    public long getId() {
        return id;
    }

    public long getKeyId() {
        return keyId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public long getGrantorUserId() {
        return grantorUserId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getRemark() {
        return remark;
    }

    public String getAlias() {
        return alias;
    }
}
