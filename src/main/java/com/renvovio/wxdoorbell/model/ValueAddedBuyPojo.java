/*
 * Wraps the list of OrderInfo records that Gson reads from a JSON "data" key; the list stays null
 * if that key is missing.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.data.OrderInfo;

/**
 * 已购买的增值服务.
 */
public class ValueAddedBuyPojo implements Serializable {
    @SerializedName("data")
    private List<OrderInfo> data;

    public List<OrderInfo> getData() {
        return data;
    }

    public void setData(List<OrderInfo> data) {
        this.data = data;
    }
}
