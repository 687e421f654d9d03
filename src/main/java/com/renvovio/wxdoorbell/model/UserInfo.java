/*
 * Holds a user profile mapped by Gson, including contact details, unread count and subscription
 * fields. Derived getters turn the raw values into display values. getPhoneWithAsterisk masks the
 * phone number. getUserExpireTime, getUserTradeState and getTrade_state all interpret
 * user_expire_time, which is treated as epoch seconds.
 */
package com.renvovio.wxdoorbell.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.media.DateUtils;

public class UserInfo implements Serializable {

    /**
     * Values expected in status. Nothing in this class enforces them.
     */
    public static final int STATUS_SELF = 0;
    public static final int STATUS_NORMAL = 1;

    /**
     * 用户id
     */
    @SerializedName("id")
    private long id;
    /**
     * 用户名
     */
    @SerializedName("username")
    private String username;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("time")
    private String time;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("status")
    private int status;

    @SerializedName("realm")
    private String realm;

    /**
     * 消息未读数
     */
    @SerializedName("unread")
    private int unread;

    @SerializedName("unlock_type")
    private int unlock_type;

    @SerializedName("number")
    private int number;

    @SerializedName("user_expire_time")
    private long user_expire_time;
    @SerializedName("trade_record")
    private int trade_record;

    @SerializedName("trade_state")
    private int trade_state;

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        // A null or empty email becomes "", so callers never receive null from this getter.
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return email;
    }

    public long getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }


    public String getPhone() {

        // A null or empty phone becomes "", so callers never receive null from this getter.
        if (TextUtils.isEmpty(phone)) {
            return "";
        }

        return phone;
    }

    public String getPhoneWithAsterisk() {
        // Returns the value unchanged, which can be null, when it is empty or has 7 or fewer
        // characters, since there would be no middle left to hide.
        if (TextUtils.isEmpty(phone) || phone.length() <= 7) {
            return phone;
        }
        // Keeps the first 3 and last 4 characters and replaces each middle character with one '*'.
        // For example, "12345678901" (11 characters) gives a 4-character middle and the result
        // "123****8901".
        String noStr = phone.substring(3, phone.length() - 4);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < noStr.length(); i++) {
            stringBuffer.append("*");
        }
        // Only the middle run starting at index 3 is replaced.
        return phone.substring(0, 3) + stringBuffer.toString() + phone.substring(phone.length() - 4);
    }

    public String getRealm() {
        return realm;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getTrade_record() {
        return trade_record;
    }

    public int getTrade_state() {
        // With no expiry time set (0), the stored trade_state is ignored and 0 is returned. A
        // negative expiry still returns trade_state here, while getUserTradeState returns 0 for
        // it.
        if (user_expire_time != 0){
            return trade_state;
        } else {
            return 0;
        }

    }

    public int getUnlock_type() {
        return unlock_type;
    }

    public int getUnread() {
        return unread;
    }

    public String getUserExpireTime() {
        // user_expire_time is in seconds and is multiplied by 1000 for the millisecond-based
        // formatter.
        return DateUtils.formatDayFromMillis(user_expire_time*1000);
    }

    public int getUserTradeState() {
        // Returns 0 when there is no expiry, 1 while the current time in seconds is before the
        // expiry, and -1 once it has passed. For example, an expiry 60 seconds ahead gives 1, and
        // one 60 seconds behind gives -1.
        if (user_expire_time <= 0) {
            return 0;
        } else {
            if (System.currentTimeMillis() / 1000 < user_expire_time) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    public long getUser_expire_time() {
        return user_expire_time;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrade_record(int trade_record) {
        this.trade_record = trade_record;
    }

    public void setTrade_state(int trade_state) {
        this.trade_state = trade_state;
    }

    public void setUnlock_type(int unlock_type) {
        this.unlock_type = unlock_type;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUser_expire_time(long user_expire_time) {
        this.user_expire_time = user_expire_time;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
