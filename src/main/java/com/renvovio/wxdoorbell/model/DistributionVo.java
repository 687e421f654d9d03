/*
 * Serializable Gson model for one category of configurable devices: its name, icon, status and the
 * ConfigDeviceVo entries in datalist. It also has a helper that builds a cache key per language
 * and per server for the full device list.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;
import com.renvovio.wxdoorbell.api.ServerConfig;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import app.media.AppUtils;

public class DistributionVo implements Serializable {

    /**
     * The %s slot takes the language and the %d slot takes the server id, which must be an
     * integral value for the format to succeed.
     */
    private static final String DEVICE_LIST_ALL="device_list_all_%s_%d";

    @SerializedName("category")
    private int category;
    @SerializedName("name")
    private String name;
    @SerializedName("network_icon")
    private String networkIcon;
    @SerializedName("status")
    private int status;

    @SerializedName("datalist")
    private List<ConfigDeviceVo> dataList;

    /**
     * The arguments run category, status, icon, name, list, which is not the order the fields are
     * declared in.
     */
    public DistributionVo(int category, int status, String networkIcon, String name,List<ConfigDeviceVo> dataList) {
        this.category = category;
        this.name = name;
        this.networkIcon = networkIcon;
        this.status = status;
        this.dataList = dataList;
    }

    /**
     * With language "en" and server id 2 this yields device_list_all_en_2. Locale.ENGLISH keeps
     * the digits ASCII whatever the device locale, so the same language and server always give the
     * same key.
     */
    public static String getCacheKey(){
        return String.format(Locale.ENGLISH,DEVICE_LIST_ALL, AppUtils.getLanguage(), ServerConfig.getServerId());
    }

    public int getCategory() {
        return category;
    }

    public List<ConfigDeviceVo> getDataList() {
        return dataList;
    }

    public String getName() {
        return name;
    }

    public String getNetworkIcon() {
        return networkIcon;
    }

    public int getStatus() {
        return status;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDataList(List<ConfigDeviceVo> dataList) {
        this.dataList = dataList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetworkIcon(String networkIcon) {
        this.networkIcon = networkIcon;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
