package com.renvovio.wxdoorbell.wxapi;

import com.google.gson.annotations.SerializedName;

/** WeChat OAuth access-token reply (sns/oauth2/access_token). */
public class WXTokenInfo {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("openid")
    private String openid;
    @SerializedName("unionid")
    private String unionid;

    public String getAccessToken() { return accessToken; }
    public String getOpenid() { return openid; }
    public String getUnionid() { return unionid; }
}
