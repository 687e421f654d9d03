/*
 * Holds the selected region server, loaded lazily from an int preference, and derives help, legal
 * and payment URLs, area codes and a per-region device-host filter from it. setRegion, setServer,
 * setServerHost and resetServer replace the current server. They then call applyServer, which
 * marks the API client for rebuild and re-points the IoT API and push service at the new hosts.
 * hostType, set by setServerHost, is read by the ServerInfo(int) constructor, so it must be set
 * before a CHN server is built.
 */
package com.renvovio.wxdoorbell.api;

import android.text.TextUtils;

import com.renvovio.api.IVIEWSAVAPIs;
import com.renvovio.libpush.api.SSLPushService;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.model.RegionItem;

import app.media.AppUtils;
import network.HostResolver;

/**
 * 服务器配置。
 */
public class ServerConfig {

    private static final String KEY_SERVER_ID = "config_local_server_id";
    private static final String KEY_REGION_KEY = "config_local_server_region_key";

    public static int serverIndex = ServerInfo.SERVER_ID_CHN;
    public static int hostType = 0;

    public static String regionChn = "CHN";
    public static String regionUsa = "USA";
    public static String regionEur = "EUR";
    public static String regionTest = "TEST";

    private static ServerInfo currentServer;

    public static String dgmsPage = "dgms.html";

    /**
     * Returns a format template. Callers must String.format the user id, bundle id and area in
     * that order.
     */
    public static String getHelpContentUrl() {
        return getParamsUrl(true) + "/help/content.html?userid=%d&bundleid=%s&area=%s";
    }

    public static String getHelpMainUrl() {
        return getParamsUrl(true) + "/help/main.html?userid=%d&bundleid=%s&area=%s";
    }

    /**
     * The non-full variant resolves the params host through HostResolver instead of using the host
     * name.
     */
    public static String getHelpIndexUrl() {
        String params = getParamsUrl(false);
        return params + "/help/index.html";
    }

    public static String getPrivacyUrl() {
        String params = getParamsUrl(false);
        return params + "/secret/privacy.html";
    }

    public static String getRegistUrl() {
        String params = getParamsUrl(false);
        return params + "/secret/regist.html";
    }

    public static synchronized String getToken() {
        return "";
    }

    // 当前区域下不允许访问其他区域的设备主机
    public static boolean isAllowedHost(String host) {
        if (TextUtils.isEmpty(host)) return false;
        if (getServerId() == 0) {
            if (host.toLowerCase().contains("eu-device.example") || host.toLowerCase().contains("us-device.example")) {
                return false;
            }
        } else if (getServerId() == 2) {
            if (host.toLowerCase().contains("cn-device.example") || host.toLowerCase().contains("us-device.example")) {
                return false;
            }
        } else if (getServerId() == 1) {
            if (host.toLowerCase().contains("eu-device.example") || host.toLowerCase().contains("cn-device.example")) {
                return false;
            }
        } else if (getServerId() == 3) {
            if (host.toLowerCase().contains("eu-device.example") || host.toLowerCase().contains("us-device.example")
                    || host.toLowerCase().contains("cn-device.example")) {
                return false;
            }
        }
        return true;
    }

    public static ServerInfo createDefaultServer() {
        int defaultCn = ServerInfo.SERVER_ID_CHN;
        return new ServerInfo(defaultCn);
    }

    /**
     * -100 marks "nothing saved". On first run the CHN default is persisted. An unknown saved id
     * is kept, but ServerInfo gives it CHN endpoints.
     */
    private static ServerInfo loadServer() {
        int savedId = App.getInstance().getIntPref(KEY_SERVER_ID, -100);
        if (savedId == -100) {
            ServerInfo newServer = getDefaultServer();
            App.getInstance().setIntPref(KEY_SERVER_ID, newServer.getServerId());
            return newServer;
        }
        return new ServerInfo(savedId);
    }

    private static ServerInfo getDefaultServer() {
        return createDefaultServer();
    }

    /**
     * Loaded once and cached. The setters replace it, and resetServer reloads it from preferences.
     */
    public static synchronized ServerInfo getServer() {
        if (currentServer == null) {
            currentServer = loadServer();
        }
        return currentServer;
    }

    public static String getPaypalMainUrl() {
        return getServerBaseUrl(true) + "/paypal/main.html?%s";
    }

    public static String getPaypalProductUrl() {
        // The system property replaces the whole base, including the trailing slash. Its default
        // is the https port-2443 host of the current region.
        String server = System.getProperty(ServerInfo.CLOUD_URL_PROPERTY, buildServerUrl(false, true) + "/");
        return server + "paypal/product.html?%s";
    }

    /**
     * A null region is ignored. Both the server id and the region key are persisted before the new
     * hosts are applied.
     */
    public static synchronized void setRegion(RegionItem region) {
        if (region == null) return;
        currentServer = new ServerInfo(region.getServer());
        App.getInstance().setIntPref(KEY_SERVER_ID, currentServer.getServerId());
        App.getInstance().setStringPref(KEY_REGION_KEY, region.getKey());
        applyServer(3);
    }

    public static String getArea() {
        return getAreaCode(false);
    }

    /**
     * Test is reported as "test" only for the factory area. Otherwise it, and any unknown id, maps
     * to "chn".
     */
    public static String getAreaCode(boolean isFactoryArea) {
        if (getServerId() == ServerInfo.SERVER_ID_CHN) {
            return regionChn.toLowerCase();
        } else if (getServerId() == ServerInfo.SERVER_ID_USA) {
            return regionUsa.toLowerCase();
        } else if (getServerId() == ServerInfo.SERVER_ID_EUR) {
            return regionEur.toLowerCase();
        } else if (isFactoryArea && getServerId() == ServerInfo.SERVER_ID_TEST) {
            return regionTest.toLowerCase();
        }
        return regionChn.toLowerCase();
    }

    public static int getServerId() {
        return getServer().getServerId();
    }

    public static String getPaypalNoteUrl(int countryId) {
        return getServerBaseUrl(true) + "/paypal/note.html?language=" + AppUtils.getLanguage()
                + "&model=" + countryId;
    }

    public static String getPaypalPageUrl() {
        return getServerBaseUrl(true) + "/paypal/" + dgmsPage + "?%s";
    }

    public static String getServerBaseUrl(boolean isFullServer) {
        return buildServerUrl(isFullServer, false);
    }

    /**
     * isEncrypted wins over isFullServer and gives https on port 2443. The full form keeps the
     * host name, and the short form uses HostResolver's result. An unknown id uses the CN host.
     */
    private static String buildServerUrl(boolean isFullServer, boolean isEncrypted) {
        int serverId = getServerId();
        String mainHost;
        if (serverId == ServerInfo.SERVER_ID_USA) {
            mainHost = "us-api.example";
        } else if (serverId == ServerInfo.SERVER_ID_EUR) {
            mainHost = "eu-api.example";
        } else if (serverId == ServerInfo.SERVER_ID_TEST) {
            mainHost = "push.example";
        } else {
            mainHost = "cn-api.example";
        }
        if (isEncrypted) {
            return "https://" + mainHost + ":2443";
        }
        if (isFullServer) {
            return "http://" + mainHost;
        }
        return "http://" + HostResolver.resolve(mainHost);
    }

    public static String getParamsUrl(boolean isFullURL) {
        if (isFullURL) {
            return "http://params.example";
        }
        return "http://" + HostResolver.resolve("params.example");
    }

    /**
     * Unlike setRegion, this leaves the stored region key unchanged.
     */
    public static synchronized void setServer(ServerInfo server) {
        if (server == null) return;
        currentServer = server;
        App.getInstance().setIntPref(KEY_SERVER_ID, currentServer.getServerId());
        applyServer(2);
    }

    public static synchronized void setRegionKey(String key) {
        if (TextUtils.isEmpty(key)) return;
        App.getInstance().setStringPref(KEY_REGION_KEY, key);
    }

    /**
     * Marks ApiClient for rebuild so later requests see the new server. The IoT API is
     * re-initialised and the push service re-pointed at resolved hosts. getPushHost lets the
     * PUSH_HOST_PROPERTY setting override the push host.
     */
    private static void applyServer(int hostSelectType) {
        ApiClient.needsRebuild = true;
        String iotHost = HostResolver.resolve(currentServer.getIotHost());
        IVIEWSAVAPIs.init(iotHost);
        String pushHost = HostResolver.resolve(currentServer.getPushHost());
        SSLPushService.setPushHost(pushHost);
    }

    /**
     * host must not be null. hostType changes even when the server does not. Example:
     * "xpush.example" sets hostType 1 and, if the IoT host differs, builds a CHN server on those
     * hosts. The new server is not persisted, so resetServer or a restart undoes it.
     */
    public static synchronized void setServerHost(String host) {
        ServerInfo server = getServer();
        if (host.equals("xpush.example")) {
            hostType = 1;
        } else if (host.equals("203.0.113.10")) {
            hostType = 2;
        } else {
            hostType = 0;
        }
        if (!server.getIotHost().equals(host)) {
            currentServer = new ServerInfo(host);
            applyServer(4);
        }
    }

    /**
     * Drops any setServerHost choice and re-applies the saved server.
     */
    public static synchronized void resetServer() {
        currentServer = loadServer();
        applyServer(1);
    }
}
