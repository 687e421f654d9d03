/*
 * Serializable id and name pair that can also encode itself as Base64 JSON.
 */
package com.renvovio.wxdoorbell.model;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChildDevice implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;


    /**
     * Wraps this object under the key "device" before serializing, so id 3 and name "A" become
     * {"device":{"id":3,"name":"A"}}. The JSON's default-charset bytes are then Base64-encoded
     * with NO_WRAP, which gives one line with no breaks.
     */
    public String decodeFireDeviceToBase64() {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("device", this);
        return Base64.encodeToString(new Gson().toJson(map2).getBytes(), Base64.NO_WRAP);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChildDevice(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ChildDevice(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public ChildDevice() {
    }
}
