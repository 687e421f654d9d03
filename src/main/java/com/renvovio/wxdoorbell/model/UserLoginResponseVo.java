/*
 * Holds a login response that Gson fills from the JSON keys id, logout_status, reflash_key, token
 * and time. The constructor sets every field except the logout status, so objects built through it
 * start with a logout status of -100 until the setter changes it.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLoginResponseVo implements Serializable {

  public static final int LOGGING_OUT = 1;

  @SerializedName("id")
  private long id;
  @SerializedName("logout_status")
  private int logoutStatus = -100;
  @SerializedName("reflash_key")
  private String reflashKey;
  @SerializedName("token")
  private String token;
  @SerializedName("time")
  private long time;

  public UserLoginResponseVo(long id, String token, String reflashKey, long time) {
    this.id = id;
    this.token = token;
    this.reflashKey = reflashKey;
    this.time = time;
  }

  public long getId() {
    return id;
  }

  public int getLogoutStatus() {
    return logoutStatus;
  }

  public String getReflashKey() {
    return reflashKey;
  }

  public long getTime() {
    return time;
  }

  public String getToken() {
    return token;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setLogoutStatus(int logoutStatus) {
    this.logoutStatus = logoutStatus;
  }

  public void setReflashKey(String reflashKey) {
    this.reflashKey = reflashKey;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
