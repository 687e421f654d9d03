/*
 * Describes one region's endpoints: id, API base URL, push host, IoT device host and display-name
 * string resource. One constructor builds it from a region id, and for CHN it consults
 * ServerConfig.hostType. The other builds it from an IoT host name and ignores hostType. An
 * unrecognised id or host gets the CN endpoints. getBaseUrl, getPushHost and probeAddress let
 * system properties override the region values.
 */
package com.renvovio.wxdoorbell.api;

import com.google.gson.annotations.SerializedName;
import com.renvovio.libpush.R;

/**
 * 服务器信息。
 *
 * 服务器节点：
 *   SERVER_ID_CHN  = 0 中国
 *   SERVER_ID_USA  = 1 美国
 *   SERVER_ID_EUR  = 2 欧洲
 *   SERVER_ID_TEST = 3 测试
 */
public class ServerInfo {

    // 服务器/区域标识
    public static final int SERVER_ID_CHN = 0;
    public static final int SERVER_ID_USA = 1;
    public static final int SERVER_ID_EUR = 2;
    public static final int SERVER_ID_TEST= 3;

    /**
     * Gson field names for serialising and parsing this object.
     */
    @SerializedName("serverId")
    private int serverId;
    @SerializedName("netHost")
    private String netHost;
    @SerializedName("pushHost")
    private String pushHost;
    @SerializedName("iotHost")
    private String iotHost;
    @SerializedName("nameId")
    private int nameId;

    /**
     * An unknown id keeps that id but gets the CN endpoints. For example, id 7 gives id 7 with the
     * cn-api, cn-push and cn-device hosts.
     */
    public ServerInfo(int id) {
        this.serverId = id;
        if (id == SERVER_ID_CHN) {
            // hostType 1 and 2 share the same API URL and differ only in the push and IoT hosts.
            if(ServerConfig.hostType==1){
                netHost = "http://203.0.113.20:9090/";
                pushHost = "xpush.example";
                iotHost = "xpush.example";
            }else if(ServerConfig.hostType ==2){
                netHost = "http://203.0.113.20:9090/";
                pushHost = "203.0.113.10";
                iotHost = "203.0.113.10";
            }else{
                netHost = "https://cn-api.example:6448/";
                pushHost = "cn-push.example";
                iotHost = "cn-device.example";
            }
            nameId = R.string.LoginViewLanguage16;
        } else if (id == SERVER_ID_USA) {
            netHost = "https://us-api.example:6448/";
            pushHost = "us-push.example";
            iotHost = "us-device.example";
            nameId = R.string.LoginViewLanguage18;
        } else if (id == SERVER_ID_EUR) {
            netHost = "https://eu-api.example:6448/";
            pushHost = "eu-push.example";
            iotHost = "eu-device.example";
            nameId = R.string.LoginViewLanguage17;
        } else if (id == SERVER_ID_TEST) {
            netHost = "https://push.example:6448/";
            pushHost = "push.example";
            iotHost = "push.example";
            nameId = R.string.serid_id;
        }else{
            netHost = "https://cn-api.example:6448/";
            pushHost = "cn-push.example";
            iotHost = "cn-device.example";
            nameId = R.string.LoginViewLanguage16;
        }
    }

    /**
     * The argument is matched against IoT host names despite its name, and a null argument throws
     * from the switch. "cn-device.example" and any other host fall to the default CHN endpoints.
     */
    public ServerInfo(String netHost) {
        switch (netHost) {
            case "203.0.113.10":
                this.serverId = SERVER_ID_CHN;
                this.netHost = "http://203.0.113.20:9090/";
                this.pushHost = "203.0.113.10";
                this.iotHost = "203.0.113.10";
                this.nameId   = R.string.LoginViewLanguage16;
                break;
            case "xpush.example":
                this.serverId = SERVER_ID_CHN;
                this.netHost = "http://203.0.113.20:9090/";
                this.pushHost = "xpush.example";
                this.iotHost = "xpush.example";
                this.nameId = R.string.LoginViewLanguage16;
                break;
            case "us-device.example":
                this.serverId = SERVER_ID_USA;
                this.netHost = "https://us-api.example:6448/";
                this.pushHost = "us-push.example";
                this.iotHost = "us-device.example";
                this.nameId = R.string.LoginViewLanguage18;
                break;
            case "eu-device.example":
                this.serverId = SERVER_ID_EUR;
                this.netHost = "https://eu-api.example:6448/";
                this.pushHost = "eu-push.example";
                this.iotHost = "eu-device.example";
                this.nameId = R.string.LoginViewLanguage17;
                break;
            case "push.example":
                this.serverId= SERVER_ID_TEST;
                this.netHost = "https://push.example:6448/";
                this.pushHost = "push.example";
                this.iotHost = "push.example";
                this.nameId = R.string.serid_id;
                break;
            default:
                this.serverId = SERVER_ID_CHN;
                this.netHost = "https://cn-api.example:6448/";
                this.pushHost = "cn-push.example";
                this.iotHost = "cn-device.example";
                this.nameId = R.string.LoginViewLanguage16;
        }
    }


    /** System property naming a cloud to use in place of the region's, e.g. a local one. */
    public static final String CLOUD_URL_PROPERTY = "doorbell.cloud.url";
    /**
     * System property key read by probeAddress.
     */
    public static final String PROBE_HOST_PROPERTY = "doorbell.probe.host";
    /** System property naming a push server (host:port) to use in place of the region's, e.g. a local one. */
    public static final String PUSH_HOST_PROPERTY = "doorbell.push.host";

    /** A public address the network checks probe, unless the PROBE_HOST_PROPERTY setting names another. */
    public static String probeAddress(String address) {
        // Returns the given address unchanged when the property is unset.
        return System.getProperty(PROBE_HOST_PROPERTY, address);
    }

    /** The cloud API base URL: the region's, unless the CLOUD_URL_PROPERTY setting names another. */
    public String getBaseUrl() {
        // Unlike getNetHost, this honours the override, so request code should use this one.
        return System.getProperty(CLOUD_URL_PROPERTY, netHost);
    }

    public String getIotHost() {
        return iotHost;
    }

    public int getNameId() {
        return nameId;
    }

    /**
     * Always the region's own value, ignoring CLOUD_URL_PROPERTY.
     */
    public String getNetHost() {
        return netHost;
    }

    /** The push channel's host: the region's, unless the PUSH_HOST_PROPERTY setting names another. */
    public String getPushHost() {
        return System.getProperty(PUSH_HOST_PROPERTY, pushHost);
    }

    public int getServerId() {
        return serverId;
    }
}
