/*
 * Serializable Gson model of one configurable device entry: product, configure mode, display code
 * name, icon and picture, numeric device type, and network hints. Three constructors each set part
 * of the fields; anything a constructor leaves out stays 0 or null until Gson fills it or a setter
 * runs.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigDeviceVo implements Serializable {

    @SerializedName("category")
    private int category;
    @SerializedName("code_icon")
    private String codeIcon;
    @SerializedName("code_name")
    private String codeName;
    @SerializedName("code_pic")
    private String codePic;
    @SerializedName("configure_mode")
    private int configureMode;
    /**
     * A numeric device type, unlike the String device code that BaseDevice uses.
     */
    @SerializedName("device")
    private int device;
    @SerializedName("network_hints")
    private String networkHints;
    @SerializedName("network_id")
    private int networkId;
    @SerializedName("network_model")
    private String networkModel;
    @SerializedName("product")
    private String product;

    /**
     * Sets only configureMode and product; codeName, codeIcon and device stay unset.
     */
    public ConfigDeviceVo(int configureMode, String product) {
        this.configureMode = configureMode;
        this.product = product;
    }

    public int getCategory() {
        return category;
    }

    public String getCodeIcon() {
        return codeIcon;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getCodePic() {
        return codePic;
    }

    public int getConfigureMode() {
        return configureMode;
    }

    public int getDevice() {
        return device;
    }

    public String getNetworkHints() {
        return networkHints;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkModel() {
        return networkModel;
    }

    public String getProduct() {
        return product;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCodeIcon(String codeIcon) {
        this.codeIcon = codeIcon;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setCodePic(String codePic) {
        this.codePic = codePic;
    }

    public void setConfigureMode(int configureMode) {
        this.configureMode = configureMode;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setNetworkHints(String networkHints) {
        this.networkHints = networkHints;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setNetworkModel(String networkModel) {
        this.networkModel = networkModel;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Takes product before configureMode, the reverse of the two-argument constructor. It also
     * sets codeName and the numeric device type, but leaves codeIcon null.
     */
    public ConfigDeviceVo(String product, int configureMode, String codeName, int device) {
        this.product = product;
        this.configureMode = configureMode;
        this.codeName = codeName;
        this.device = device;
    }

    /**
     * The same as the four-argument constructor plus codeIcon, which sits between codeName and
     * device. Both are adjacent Strings, so swapping them still compiles and mixes up the values.
     */
    public ConfigDeviceVo(String product, int configureMode, String codeName, String codeIcon, int device) {
        this.product = product;
        this.configureMode = configureMode;
        this.codeName = codeName;
        this.codeIcon = codeIcon;
        this.device = device;
    }
    }
