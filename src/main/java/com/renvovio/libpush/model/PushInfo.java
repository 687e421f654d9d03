/*
 * Models one parsed push payload. The constructor stores the raw fields and then derives three
 * more: orientation and timestamp from Base64-encoded JSON in info and timeInfo, and the image URL
 * (plus, for transfer pushes, a token) from other. Each derivation falls back to a default on
 * missing or malformed input instead of throwing. The TYPE_ and ACTION_ constants name values
 * carried in type and action, and the FLAG_ constants name payload keys. Only a few fields have
 * setters, so most values are fixed once constructed.
 */
package com.renvovio.libpush.model;

import android.text.TextUtils;
import android.util.Base64;

import java.io.Serializable;

import org.json.JSONObject;

public class PushInfo implements Serializable {

    private String uid;

    private String type;
    private String action;//没用session，使用action下方会有详细介绍
    private String alert;
    private String sound;


    /**
     * Type codes are strings and are compared as strings, so "08" would not match
     * TYPE_LOW_TEMP_ALARM; inside this class only the transfer value "100" is tested, as a
     * literal.
     */
    public static final String TYPE_PIR = "0";
    public static final String TYPE_CALL = "1";
    public static final String TYPE_FINGERPRINT_UNLOCK = "2";
    public static final String TYPE_PASSWORD_UNLUCK = "3";
    public static final String TYPE_LOW_POWER = "4";
    public static final String TYPE_UART = "5";
    public static final String TYPE_LOCK = "6";
    public static final String TYPE_LOW_TEMP_ALARM = "8";
    public static final String TYPE_HIGHT_TEMP_ALARM = "9";
    public static final String TYPE_SOUND_ALARM = "10";
    public static final String TYPE_EMERGENCY_CALL = "11";

    public static final String TYPE_STAY_ALARM = "12";//留守报警，在呼叫后没有人接听
    public static final String TYPE_INDOOR_CALL = "13";//室内机呼叫类型

    public static final String TYPE_FEEDBACK = "30";

    //转帐推送类型
    public static final String TYPE_TRANSFER = "100";

    //分享加好友推送
    public static final String TYPE_ADD = "200";

    //拒绝添加
    public static final String TYPE_REFUSE = "201";
    //云存储升级推送
    public static final String TYPE_SERVER_UPDATE = "300";

    //上线推送
    public static final String TYPE_ONLINE = "21";
    //离线推送
    public static final String TYPE_OFFLINE = "20";


    /**
     * Written by getImgUrlByType from other; left as "" when a transfer payload does not split
     * into exactly two parts.
     */
    private String imgUrl;
    /**
     * Stays "" unless a type "100" payload splits into exactly two comma-separated parts.
     */
    private String transfer_token = "";

    private String guid;
    private String other;

    private String device;
    private String message;
    private String name;
    private String info;


    private String func = "";



    /**
     * Also forced to 0 when the decoded info lacks the key or fails to parse.
     */
    private int orientation = 0;//0：竖直正方向摄像头倒置
    /**
     * Taken from the "ts" key of decoded timeInfo; 0 when absent or unparsable.
     */
    private long timeStamp = 0;

    private String title = "";


    /**
     * Key names of the push payload fields.
     */
    public static final String FLAG_PUSH_CLIENT_PUSH_UID = "uid";
    public static final String FLAG_PUSH_CLIENT_PUSH_DEVICE = "device";
    public static final String FLAG_PUSH_CLIENT_PUSH_GUID = "guid";
    public static final String FLAG_PUSH_CLIENT_PUSH_OTHER = "other";

    public static final String FLAG_PUSH_CLIENT_PUSH_TYPE = "type";
    public static final String FLAG_PUSH_CLIENT_PUSH_APS = "aps";

    public static final String FLAG_PUSH_CLIENT_PUSH_APS_2 = "aps2";

    public static final String FLAG_PUSH_CLIENT_PUSH_ACTION = "action";

    public static final String ACTION_DEVICE_OFFLINE = "com.renvovio.wxdoorbell.api.ACTION_DEVICE_OFFLINE";

    public static final String FLAG_PUSH_CLIENT_PUSH_ALERT = "alert";
    public static final String FLAG_PUSH_CLIENT_PUSH_SOUND = "sound";

    public static final String FLAG_PUSH_CLIENT_PUSH_MESSAGE = "message";
    public static final String FLAG_PUSH_CLIENT_PUSH_NAME = "name";
    public static final String FLAG_PUSH_CLIENT_PUSH_INFO = "info";


    public static final String FLAG_PUSH_CLIENT_PUSH_FUNC = "func";

    public static final String ACTION_TYPE_NOTIFICATION = "notification";
    //呼叫
    public static final String ACTION_TYPE_CALLL = "call";


    /**
     * timeInfo is not stored; only the ts value extracted from it survives. The derivation calls
     * run after every field is assigned, and the return value of getImgUrlByType is discarded
     * because that method already writes imgUrl.
     */
    public PushInfo(String uid, String device, String type, String action,
                    String alert,
                    String sound,
                    String guid, String other,
                    String message, String name, String info,
                    String timeInfo) {
        this.uid = uid;
        this.device = device;
        this.type = type;
        this.action = action;
        this.alert = alert;
        this.sound = sound;
        this.guid = guid;
        this.other = other;
        this.message = message;
        this.name = name;
        this.info = info;
        getDeviceOrientation(info);
        getImgUrlByType(type, other);
        getTimeStamp(timeInfo);

    }


    /**
     * 0 :正对屏幕显示
     *
     * @param info 返回给app的信息
     */
    private void getDeviceOrientation(String info) {
        // decodeBase64 returns the input for null or empty, and "" on a decode failure; both fail
        // the isEmpty test and leave orientation at its default 0.
        String s = decodeBase64(info);
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getInt throws when the key is missing or not numeric, which the catch maps to 0;
                // a decoded body such as {"orientation":1} yields 1.
                orientation = jsonObject.getInt("orientation");
            } catch (Exception e) {
                orientation = 0;
            }
        }

    }


    private String getImgUrlByType(String type, String other) {
        imgUrl = "";
        // Transfer pushes carry two comma-separated values in other: the first becomes
        // transfer_token and the second imgUrl, so "abc,pic.jpg" gives token "abc" and URL
        // "pic.jpg". Any other number of parts leaves both at "".
        if (type.equals("100")) {
            String[] urlAndtoken = other.split(",");
            if (urlAndtoken.length == 2) {
                transfer_token = urlAndtoken[0];
                imgUrl = urlAndtoken[1];
            }
        } else {
            // Every other type uses other directly as the image URL, even when it is null.
            imgUrl = other;
        }
        return imgUrl;
    }


    private void getTimeStamp(String jsonInfo) {
        String s = decodeBase64(jsonInfo);
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getLong throws on a missing or non-numeric "ts", and the catch resets the value
                // to 0.
                timeStamp = jsonObject.getLong("ts");
            } catch (Exception e) {
                timeStamp = 0;
            }
        }
    }



    /**
     * Uses the default Base64 flags and decodes the bytes with the platform default charset; null
     * or empty input is returned unchanged and any decode exception yields "".
     */
    public String decodeBase64(String info) {
        if (TextUtils.isEmpty(info)) {
            return info;
        } else {
            try {
                byte[] decode = Base64.decode(info, Base64.DEFAULT);
                return new String(decode);
            } catch (Exception e) {
                return "";
            }
        }
    }

    public String getAction() {
        return action;
    }

    public String getAlert() {
        return alert;
    }

    public String getDevice() {
        return device;
    }

    public String getFunc() {
        return func;
    }

    public String getGuid() {
        return guid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getOther() {
        return other;
    }

    public String getSound() {
        return sound;
    }

    public String getTransfer_token() {
        return transfer_token;
    }

    public String getType() {
        return type;
    }

    public String getUid() {

        return uid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Replaces only the raw text; orientation and timeStamp keep the values derived at
     * construction.
     */
    public void setInfo(String info) {
        this.info = info;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setTransfer_token(String transfer_token) {
        this.transfer_token = transfer_token;
    }

    @Override
    public String toString() {
        return "PushInfo{" +
                "uid='" + uid + '\'' +
                ", type='" + type + '\'' +
                ", action='" + action + '\'' +
                ", alert='" + alert + '\'' +
                ", sound='" + sound + '\'' +
                ", guid='" + guid + '\'' +
                ", other='" + other + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", transfer_token='" + transfer_token + '\'' +
                ", device='" + device + '\'' +
                ", message='" + message + '\'' +
                ", name='" + name + '\'' +
                ", info='" + info + '\'' +
                ", func='" + func + '\'' +
                ", orientation=" + orientation +
                ", timeStamp=" + timeStamp +
                ", title='" + title + '\'' +
                '}';
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
