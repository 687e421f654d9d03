/*
 * Maps a device's settings reply onto a BaseDevice through Gson keys. It overrides the name, push,
 * total and uid accessors, so those values come from the fields here. The time_zone field is kept
 * as a minute offset, and getTimeZoneString turns it into a short GMT offset name. Because the
 * constructor takes no arguments, the initial values of pirEn and wetPlay survive when the reply
 * leaves those keys out.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class MainDeviceInfo extends BaseDevice {
    /**
     * Kept apart from push: the push() check and getPush read only the push field, never this one.
     */
    @SerializedName("ispush")
    private int ispush;

    public int getIspush() {
        return ispush;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }

    @SerializedName("total")
    private int total;
    @SerializedName("uid")
    private String uid;

    @SerializedName("push")
    private int push;
    @SerializedName("wifi")
    private String wifi;
    @SerializedName("product")
    private String product;
    @SerializedName("configure_mode")
    private int configure_mode;
    /**
     * Treated as minutes east of GMT by getTimeZoneString; negative values give western offsets.
     */
    @SerializedName("time_zone")
    private int time_zone;
    @SerializedName("synchro")
    private int synchro;
    /**
     * Defaults to 0 when the reply has no "pir_en" key.
     */
    @SerializedName("pir_en")
    private int pirEn=0;


    /**
     * Defaults to -1 when the reply has no "wet_play" key, so a reader can tell that the key was
     * missing.
     */
    @SerializedName("wet_play")
    private int wetPlay=-1;



    @SerializedName("name")
    private String name;

    public MainDeviceInfo() {
    }

    public int getConfigure_mode() {
        return configure_mode;
    }

    public void setConfigure_mode(int configure_mode) {
        this.configure_mode = configure_mode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }


    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public int getPush() {
        return push;
    }

    @Override
    public void setPush(int push) {
        this.push = push;
    }

    public int getSynchro() {
        return synchro;
    }

    public void setSynchro(int synchro) {
        this.synchro = synchro;
    }

    public int getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    @Override
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public int getPirEn() {
        return pirEn;
    }

    public void setPirEn(int pirEn) {
        this.pirEn = pirEn;
    }

    /**
     * Any nonzero push value, including a negative one, counts as enabled.
     */
    @Override
    public boolean push() {
        return this.push != 0;
    }

    /**
     * time_zone is read as minutes. For example, 480 gives 480*60*1000 = 28,800,000 ms, an
     * eight-hour raw offset, named by that offset ("GMT+08:00").
     */
    public String getTimeZoneString() {
        // The zone gets an empty ID and no daylight-saving rules, so the short name comes only
        // from the raw offset. The int product overflows only past 35,791 minutes (35,791 × 60,000
        // = 2,147,460,000), which is far beyond any real offset.
        TimeZone timeZone = new SimpleTimeZone(time_zone * 60 * 1000, "");
       return timeZone.getDisplayName(false, TimeZone.SHORT);

    }



    public int getWetPlay() {
        return wetPlay;
    }

    public void setWetPlay(int wetPlay) {
        this.wetPlay = wetPlay;
    }

    /**
     * Lists only the fields declared here; state held by BaseDevice is not printed.
     */
    @Override
    public String toString() {
        return "MainDeviceInfo{" +
                "configure_mode=" + configure_mode +
                ", ispush=" + ispush +
                ", name='" + name + '\'' +
                ", product='" + product + '\'' +
                ", push=" + push +
                ", synchro=" + synchro +
                ", time_zone=" + time_zone +
                ", total=" + total +
                ", uid='" + uid + '\'' +
                ", wifi='" + wifi + '\'' +
                ", pirEn=" + pirEn +
                ", wetPlay=" + wetPlay +
                '}';
    }
}
