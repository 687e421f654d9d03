/*
 * Holds a region choice made of a key, a numeric server id and a display name. It can be built
 * from Gson, from explicit values, or from a string map such as a parsed resource entry.
 */
package com.renvovio.wxdoorbell.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class RegionItem implements Serializable {

    @SerializedName("key")
    private String key;

    @SerializedName("server")
    private int server;

    @SerializedName("name")
    private String name;

    public RegionItem() {
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getServer() {
        return server;
    }

    /**
     * Reads the map entries "key", "server" and "name". A missing "key" or "name" leaves that
     * field null. Integer.parseInt throws NumberFormatException if "server" is missing or not
     * numeric, and by then key has already been assigned.
     */
    public void setData(Map<String, String> map) {
        key = map.get("key");
        server = Integer.parseInt(map.get("server"));
        name = map.get("name");
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServer(int server) {
        this.server = server;
    }

    public RegionItem(String key, int server, String name) {
        this.key = key;
        this.server = server;
        this.name = name;
    }

    public RegionItem(String key, String server, String name) {
        this.key = key;
        // Throws NumberFormatException for a non-numeric or null server string, so the object is
        // never created with a bad id.
        this.server = Integer.parseInt(server);
        this.name = name;
    }

    public RegionItem(Map<String, String> map) {
        // Shares its parsing and failure behaviour with setData.
        setData(map);
    }
}
