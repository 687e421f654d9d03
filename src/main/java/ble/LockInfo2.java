/*
 * Gson-mapped lock record. Each private field is filled from the JSON key named in its
 * SerializedName: code, cha, func, mac, otpv, status or uid. The class exposes only getters, so it
 * offers no way of its own to change a value. A key missing from the JSON leaves a null string or
 * 0. toString prints all seven fields under their JSON key names.
 */
package ble;

import com.google.gson.annotations.SerializedName;

public class LockInfo2 {
    @SerializedName("code")
    private String lockCode;

    public String getCharacteristic() {
        return this.characteristic;
    }

    @SerializedName("cha")
    private String characteristic;

    public String getLockCode() {
        return this.lockCode;
    }

    public int getFunction() {
        return this.function;
    }

    @SerializedName("func")
    private int function;

    public String getMacAddress() {
        return this.macAddress;
    }

    @SerializedName("mac")
    private String macAddress;

    public String getOtp() {
        return this.otp;
    }

    @SerializedName("otpv")
    private String otp;

    public int getStatus() {
        return this.status;
    }

    @SerializedName("status")
    private int status;

    public String getUserId() {
        return this.userId;
    }

    @SerializedName("uid")
    private String userId;

    @Override
    public String toString() {
        return "BleLockInfo{code='" + this.lockCode + '\'' +
                ", mac='" + this.macAddress + '\'' +
                ", uid='" + this.userId + '\'' +
                ", status=" + this.status +
                ", func=" + this.function +
                ", cha='" + this.characteristic + '\'' +
                ", otpv='" + this.otp + '\'' +
                '}';
    }
}
