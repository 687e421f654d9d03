/*
 * Serializable device record that Gson fills from JSON keys such as battery, device, orientation
 * and iviews_func, and that getListSource tells apart from ElectronicKeyVo and ShareDeviceVo
 * instances. Static capability checks take a device code, a revision string, an orientation or a
 * bitmask, so callers can test a device before an instance exists. Several of these checks reuse
 * the rule that the revision is empty or contains "Video_intercom". Instance methods run the same
 * bit tests on iviews_func and map the device code to event and image types.
 */
package com.renvovio.wxdoorbell.model;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import voice.VoiceConfig;

public class BaseDevice implements Serializable {


    @SerializedName("battery")
    private int battery;
    @SerializedName("battery2")
    private int battery2;
    @SerializedName("device")
    private String device;
    @SerializedName("device_func")
    private int deviceFunc;
    @SerializedName("id")
    private long id;
    @SerializedName("img")
    private String img;
    @SerializedName("online_type")
    private int online_type;
    @SerializedName("orientation")
    private int orientation;
    /**
     * Bitmask tested with hasFunc; the methods in this class read bits 1, 16, 64, 128, 256, 512
     * and 1024.
     */
    @SerializedName("iviews_func")
    private int iviews_func;
    /**
     * Lombok generates getRssi; the setter is written by hand further down.
     */
    @Getter
    @SerializedName("rssi")
    private int rssi;
    @SerializedName("macaddr")
    @Getter
    @Setter
    private String macaddr;
    @SerializedName("blename")
    @Getter
    @Setter
    private String bleName;
    @SerializedName("notify_ctrl")
    private int notifyCtrl;

    @SerializedName("standby_mode")
    private int standby_mode;

    /**
     * The exposure values start at -1. Gson builds the object through the implicit no-argument
     * constructor, so -1 survives when the JSON omits a key, and callers can tell an unreported
     * value from 0.
     */
    @SerializedName("min_ev")
    private int minEv = -1;
    @SerializedName("max_ev")
    private int maxEv = -1;
    @SerializedName("cur_ev")
    private int curEv = -1;

    @SerializedName("target_ev")
    private int targetEv = -1;

    /**
     * Like the exposure values, these keep their -1 or 0 initial value when the key is absent from
     * the JSON.
     */
    @SerializedName("unlock_limit")
    private int unlockLimit = -1;

    @SerializedName("screentime_adjable")
    private int screentimeAdjable = 0;

    @SerializedName("bat_display_en")
    private int batDisplayEn = 0;

    @SerializedName("call_screen_on")
    private int callScreenOn = -1;

    /**
     * Values that getListSource returns and that isSameListItem compares.
     */
    public static final int LIST_SOURCE_MAIN = 0;
    public static final int LIST_SOURCE_SHARE = 1;
    public static final int LIST_SOURCE_EKEY = 2;

    /**
     * 设备是否有此属性(a 中包含 b 的全部位)
     */
    public static boolean hasFunc(int a, int b) {
        // True only when every bit of b is also set in a. With a = 11 (binary 1011), b = 8 gives
        // 11 & 8 = 8, so true, while b = 4 gives 0, so false. b = 0 is always true.
        return (a & b) == b;
    }

    /**
     * The mic and speaker states must both be non-zero, and the device code must not be "4". After
     * that, a null or empty revision, or one containing "Video_intercom", turns voice on by
     * default.
     */
    public static boolean getDefaultVoiceState(String device, String revision, VoiceConfig voiceConfig) {
        if (voiceConfig.getMicState() == 0) {
            return false;
        }
        if (voiceConfig.getSpeakerState() == 0) {
            return false;
        }
        if ("4".equals(device)) {
            return false;
        }
        return TextUtils.isEmpty(revision) || revision.contains("Video_intercom");
    }

    /**
     * Applies the same revision rule as getDefaultVoiceState, but only when talkEnable is already
     * true; for example, true with revision "X" gives false.
     */
    public static boolean getTalkEnable(boolean talkEnable, String revision) {
        if (talkEnable) {
            if (TextUtils.isEmpty(revision)) {
                return true;
            } else if (revision.contains("Video_intercom")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only devices whose revision is null or empty qualify, and then only codes 1, 2, 5, 6 or 7;
     * any revision text at all returns false.
     */
    public static boolean hasTransferFunc(String device, String revision) {
        if (TextUtils.isEmpty(revision)) {
            switch (device) {
                case "1":
                case "2":
                case "5":
                case "6":
                case "7":
                    return true;
            }
        }
        return false;
    }

    public static boolean hasAlarmFunc(String device) {
        return "4".equals(device);
    }

    public static boolean hasPir(String device) {
        if (TextUtils.isEmpty(device)) return false;
        return device.equals("1") || device.equals("2") || device.equals("4") || device.equals("6") || device.equals("7");
    }

    /**
     * Only orientations 0 and 180 count; 90 or 270 return false.
     */
    public static boolean hasVoiceFunc(int orientation) {
        return (0 == orientation) || (180 == orientation);
    }

    /**
     * appFunc 为 3 时为双击抓拍
     */
    public static boolean isTalkByDouble(int appFunc) {
        return (appFunc == 3);
    }

    /**
     * 是否按住通话
     */
    public static boolean isTalkByPressed(String device, int appFunc) {
        // A non-negative appFunc decides on its own, so appFunc 0 returns false even for device
        // "6". Only -1 or below falls back to the list of device codes.
        if (appFunc > -1) {
            return (appFunc == 3 || appFunc == 1);
        } else {
            if (TextUtils.isEmpty(device)) {
                return false;
            }
            return device.equals("6") || device.equals("8") || device.equals("9") || device.equals("13");
        }
    }

    /**
     * 是否是门锁
     */
    public static boolean hasLockFunc(String device, String revision, int orientation) {
        // The checks run in order. Code 13 wins first. Next, any orientation other than 0 or 180,
        // for example 90, returns true for any device. Only after that do codes 2, 8 and 9 pass,
        // and only if the revision is empty or contains "Video_intercom".
        boolean has = false;
        if ("13".equals(device)) {
            return true;
        }
        if (orientation == 0 || orientation == 180) {
        } else {
            return true;
        }
        switch (device) {
            case "2":
            case "8":
            case "9":
                if (TextUtils.isEmpty(revision)
                        || revision.contains("Video_intercom")
                ) {
                    has = true;
                }
        }

        return has;
    }

    /**
     * 是否有电机功能
     */
    public static boolean hasMotorFunc(String device, int deviceFunc) {
        // Device "7" qualifies by its code alone; otherwise bit 8 of deviceFunc must be set, so
        // deviceFunc 12 passes and 4 does not.
        return device.equals("7") || hasFunc(deviceFunc, 8);
    }

    /**
     * 设备是否显示电量
     */
    public static boolean showBattery(int deviceFunc) {
        // An exact match, not a bit test: deviceFunc 3 returns false even though it includes bit
        // 1.
        return deviceFunc == -1 || deviceFunc == 1;
    }

    /**
     * 设备是否支持锁定记录上传
     */
    public static boolean hasLockRecordUp(int iviewsFunc) {
        return hasFunc(iviewsFunc, 64);
    }

    /**
     * Two items match only when both the source kind and the id agree, so a shared device and a
     * main device with the same id stay distinct.
     */
    public boolean isSameListItem(int listSource, long id) {
        return getListSource() == listSource && getId() == id;
    }

    public int getListSource() {
        // ElectronicKeyVo is tested before ShareDeviceVo, so an object that is an instance of both
        // reports LIST_SOURCE_EKEY; anything else falls to LIST_SOURCE_MAIN.
        if (this instanceof ElectronicKeyVo) {
            return LIST_SOURCE_EKEY;
        } else if (this instanceof ShareDeviceVo) {
            return LIST_SOURCE_SHARE;
        } else {
            return LIST_SOURCE_MAIN;
        }
    }

    /**
     * Returns a fixed empty string here; getPush, getName, getTotal and push below also return
     * fixed values.
     */
    public String getUid() {
        return "";
    }

    public int getPush() {
        return 0;
    }


    /**
     * Builds a new array on each call, ordered min, max, current, target, so callers index it by
     * position and can change it without touching the fields.
     */
    public int[] getEvInfo() {
        return new int[]{minEv, maxEv, curEv, targetEv};
    }

    public long getId() {
        return id;
    }

    public int getBattery() {
        return battery;
    }

    public int getBattery2() {
        return battery2;
    }

    public int getOnline_type() {
        return online_type;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getStandby_mode() {
        return standby_mode;
    }

    public int getDeviceFunc() {
        return deviceFunc;
    }

    public int getIviews_func() {
        return iviews_func;
    }

    public String getName() {
        return "";
    }

    public String getImg() {
        return img;
    }

    public int getCurEv() {
        return curEv;
    }

    public int getMinEv() {
        return minEv;
    }

    public int getMaxEv() {
        return maxEv;
    }

    public String getDevice() {
        return device;
    }

    /**
     * Codes 2, 16, 9, 5 and 13 give "6", codes 7, 4 and 3 give "0", codes 6 and 1 give "1", and
     * any other code falls back to "6". device must be non-null, because equals is called on it.
     */
    public String getDeviceEventType() {
        if (device.equals("2") || device.equals("16") || device.equals("9") || device.equals("5")
                || device.equals("13")) {
            return "6";
        }
        if (device.equals("7") || device.equals("4") || device.equals("3")) {
            return "0";
        }
        if (device.equals("6") || device.equals("1")) {
            return "1";
        }
        return "6";
    }

    /**
     * Uses the same code groups as getDeviceEventType, plus code 17 for "bleLock". Unmatched codes
     * such as "8" return "lock", while getDeviceEventType sends code 17 to its default "6".
     */
    public String getDeviceImageType() {
        if (device.equals("2") || device.equals("16") || device.equals("9") || device.equals("5")
                || device.equals("13")) {
            return "lock";
        }
        if (device.equals("7") || device.equals("4") || device.equals("3")) {
            return "camera";
        }
        if (device.equals("6") || device.equals("1")) {
            return "catEye";
        }
        if (device.equals("17")) {
            return "bleLock";
        }
        return "lock";
    }

    public int getNotifyCtrl() {
        return notifyCtrl;
    }

    public int getTargetEv() {
        return targetEv;
    }

    public int getTotal() {
        return 0;
    }

    public boolean push() {
        return true;
    }

    public int getUnlockLimit() {
        return unlockLimit;
    }

    public int getScreentimeAdjable() {
        return screentimeAdjable;
    }

    public int getBatDisplayEn() {
        return batDisplayEn;
    }

    public int getCallScreenOn() {
        return callScreenOn;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBattery2(int battery2) {
        this.battery2 = battery2;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOnline_type(int online_type) {
        this.online_type = online_type;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDeviceFunc(int deviceFunc) {
        this.deviceFunc = deviceFunc;
    }

    public void setIviews_func(int iviews_func) {
        this.iviews_func = iviews_func;
    }

    public void setMinEv(int minEv) {
        this.minEv = minEv;
    }

    public void setMaxEv(int maxEv) {
        this.maxEv = maxEv;
    }

    public void setCurEv(int curEv) {
        this.curEv = curEv;
    }

    public void setTargetEv(int targetEv) {
        this.targetEv = targetEv;
    }

    /**
     * Does nothing here, so a name set on a BaseDevice is not kept; setPush below likewise stores
     * nothing.
     */
    public void setName(String s) {

    }

    public void setNotifyCtrl(int notifyCtrl) {
        this.notifyCtrl = notifyCtrl;
    }

    public void setStandby_mode(int standby_mode) {
        this.standby_mode = standby_mode;
    }

    public void setUnlockLimit(int unlockLimit) {
        this.unlockLimit = unlockLimit;
    }

    public void setPush(int push) {

    }

    public void setBatDisplayEn(int batDisplayEn) {
        this.batDisplayEn = batDisplayEn;
    }

    public void setScreentimeAdjable(int screentimeAdjable) {
        this.screentimeAdjable = screentimeAdjable;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setCallScreenOn(int callScreenOn) {
        this.callScreenOn = callScreenOn;
    }

    /**
     * Treats img as Base64 text and decodes it into a string using the platform default charset.
     * Any exception during decoding, such as malformed input, yields an empty string instead of
     * propagating.
     */
    public String getHeadUrl() {
        String url;
        try {
            url = new String(Base64.decode(img, Base64.DEFAULT));
        } catch (Exception e) {
            url = "";
        }
        return url;
    }

    @Override
    public String toString() {
        return "BaseDevice{" +
                "id=" + id +
                ", battery=" + battery +
                ", battery2=" + battery2 +
                ", device='" + device + '\'' +
                ", img='" + img + '\'' +
                ", online_type=" + online_type +
                ", orientation=" + orientation +
                ", rssi=" + rssi +
                ", standby_mode=" + standby_mode +
                ", minEv=" + minEv +
                ", maxEv=" + maxEv +
                ", curEv=" + curEv +
                ", targetEv=" + targetEv +
                ", unlockLimit=" + unlockLimit +
                ", screentimeAdjable=" + screentimeAdjable +
                ", batDisplayEn=" + batDisplayEn +
                ", callScreenOn=" + callScreenOn +
                ", iviews_func=" + iviews_func +
                ", macaddr='" + macaddr + '\'' +
                ", bleName='" + bleName + '\'' +
                ", notifyCtrl=" + notifyCtrl +
                '}';
    }

    /**
     * This method and the ones below each test bits of iviews_func: 16 here, and 1 for temporary
     * passwords.
     */
    public boolean hasLockSetFun() {
        return hasFunc(iviews_func, 16);
    }

    public boolean hasTemporaryPasswordFun() {
        return hasFunc(iviews_func, 1);
    }

    /**
     * Requires both device code 16 and the bit 128 that hasBleChallengeUnlock tests; code 16
     * without that bit returns false.
     */
    public boolean isWifiChallengeLock() {
        return "16".equals(device) && hasBleChallengeUnlock();
    }

    /**
     * 使用蓝牙开锁
     * @return
     */
    public boolean hasBleChallengeUnlock() {
        return hasFunc(iviews_func, 128);
    }

    public boolean hasBleChallengeLock() {
        return hasFunc(iviews_func, 256);
    }

    /**
     * 是否存在动态密码
     * @return
     */
    public boolean hasOtp() {
        return hasFunc(iviews_func, 1024);
    }

    /**
     * 是否用蓝牙上锁
     * @return
     */
    public boolean hasBleCtrlLock() {
        return hasFunc(iviews_func, 512);
    }
}
