/*
 * Wraps the Android WifiManager for a setup flow that scans for networks, finds or rebuilds saved
 * network configurations and joins a given SSID. A single shared instance is built lazily from the
 * application context. It holds the manager, the last scan results, a list of network items that
 * grows across scans, and the saved configurations read once at construction. Joining starts in
 * connectToWifi, which goes to connectConfiguredWifi for a saved network, or to
 * createWifiConfiguration and then addAndEnableNetwork for a new one. Scan-based methods go
 * through scan(), which starts a scan and at once copies whatever results the system already
 * holds.
 */
package com.renvovio.wxdoorbell.apconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.renvovio.wxdoorbell.App;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.media.AppLog;

public class WifiAdmin {

    public static volatile WifiAdmin instance = null;
    public WifiManager wifiManager;
    /**
     * Set by scan() only while Wi-Fi is enabled, so it stays null until the first such scan and
     * keeps its old contents when a scan is skipped.
     */
    public List<ScanResult> scanResults;
    public StringBuffer scanBuffer;
    /**
     * Grows across calls to getScanItems and getConnectedNetworkItem; entries are matched by
     * unquoted SSID and never removed, so networks that went out of range stay listed.
     */
    public List<WifiNetworkItem> networkItems;
    /**
     * Snapshot taken once in the constructor and read only by getNetworkIdForSsid, so networks
     * added later through addNetwork are not found there; stays null when no WifiManager was
     * obtained.
     */
    public List<WifiConfiguration> configuredNetworks;

    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads,
     * and the second null check inside the lock stops two threads that both saw null from each
     * building one.
     */
    public static WifiAdmin getInstance(){
        if (instance == null){
            synchronized (WifiAdmin.class){
                if(instance == null){
                    instance = new WifiAdmin(App.getInstance());
                }
            }
        }
        return instance;
    }

    public WifiAdmin(Context context) {
        scanBuffer = new StringBuffer();
        networkItems = new ArrayList<>();

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.wifiManager = wifiManager;
        if(wifiManager!=null){
            try{
                this.configuredNetworks = wifiManager.getConfiguredNetworks();
            }catch (Exception e){
                this.configuredNetworks = new ArrayList<>();
            }
        }
    }

    /**
     * Static helper that reads the connected SSID without the shared instance, removing every
     * double quote, so "\"Home\"" becomes Home.
     */
    public static String getCurrentWifiSsid(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        String ssid = "";
        if (sdk > 26 && sdk < 28) {
            // on API 27 the SSID is taken from the active network's extra info
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getExtraInfo() != null) {
                    ssid = networkInfo.getExtraInfo().replace("\"", "");
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    ssid = info.getSSID().replace("\"", "");
                }
            }
        }
        AppLog.logVerbose("WifiAdmin>>", "currentWifi: " + ssid);
        // Rejects the "<unknown ssid>" placeholder and an empty SSID.
        if (!ssid.contains("unknown ssid") && ssid.length() > 0) {
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                return ssid.subSequence(1, ssid.length() - 1).toString();
            }
            return ssid;
        }
        return "";
    }

    public static boolean isWifiEnabled2(Context context) {
        return ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE))
                .isWifiEnabled();
    }


    /**
     * Compares SSIDs with all double quotes removed from both sides, so a stored "\"Home\""
     * matches a scanned Home. The saved list is read afresh; a null list, a thrown exception, a
     * null scan result or an empty SSID gives null.
     */
    public final WifiConfiguration findConfiguredNetwork(final ScanResult config) {

        List<WifiConfiguration> networks = null;

        try {
            networks = this.wifiManager.getConfiguredNetworks();
            if (networks == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        for (final WifiConfiguration network : networks) {
            if (!TextUtils.isEmpty(network.SSID) && config != null && !TextUtils.isEmpty(config.SSID)
                    && network.SSID.replaceAll("\"", "").equals(config.SSID.replaceAll("\"", ""))) {
                return network;
            }
        }
        return null;
    }

    /**
     * Expects an unquoted SSID and compares exactly with the quoted stored form, so Home matches
     * "\"Home\"". Unlike getNetworkIdForSsid, it reads the manager's list afresh on every call.
     */
    public final WifiConfiguration findConfiguredNetworkBySsid(final String ssid) {

        List<WifiConfiguration> networks = null;

        try {
            networks = this.wifiManager.getConfiguredNetworks();
            if (networks == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        for (final WifiConfiguration network : networks) {
            if (("\"" + ssid + "\"").equals(network.SSID)) {
                return network;
            }
        }

        return null;
    }


    /**
     * A networkId of -1 means the config is not saved yet, so it is added first. The return value
     * is true when enableNetwork succeeds or connectByReflection invokes connect for a valid id.
     */
    public boolean addAndEnableNetwork(final WifiConfiguration wc) {

        int netId = wc.networkId;
        if (netId == -1) {
            netId = wifiManager.addNetwork(wc);

        }

        boolean joined = false;
        if (netId != -1) {

            joined = wifiManager.enableNetwork(netId, true);
            AppLog.logVerbose("WifiAdmin>>", "addNetwork: " + netId + ">>" + joined);
        }

        // Runs after enableNetwork even when that returned false, so a reflective connect that is
        // found and invoked can still turn the result into success.
        Method connect = connectByReflection(netId);
        if (connect != null && netId != -1) {
            joined = true;
        }

        return joined;

    }

    /**
     * Needs an exact, case-sensitive match against the raw scan SSID. When Wi-Fi is not enabled,
     * scan() leaves scanResults untouched, so the answer comes from the previous scan, or is false
     * if none ran.
     */
    public boolean isSsidScannable(String ssid) {

        scan();

        boolean canScannable = false;

        if (scanResults != null) {

            for (int i = 0; i < scanResults.size(); i++) {
                if (scanResults.get(i).SSID.equals(ssid)) {
                    canScannable = true;
                    break;
                }
            }
        }

        AppLog.logVerbose("WifiAdmin>>", "canScannable: " + canScannable);

        return canScannable;
    }

    /**
     * Joins only a network that is in the constructor's saved-network snapshot and also visible in
     * a fresh scan. The reflective connect is tried first, but the value returned is only the
     * result of enableNetwork with disableOthers set to true.
     */
    public boolean connectConfiguredWifi(String ssid) {

        AppLog.logVerbose("WifiAdmin>>", "connectConfiguratedWifi: " + getConnectedSsid());

        boolean joined = false;

        int networkId = getNetworkIdForSsid(ssid);

        if (networkId != -1 && isSsidScannable(ssid)) {

            Method connect = connectByReflection(networkId);
            AppLog.logVerbose("WifiAdmin>>", "connectConfiguratedWifi: " + (connect == null));
            joined = wifiManager.enableNetwork(networkId, true);
            AppLog.logVerbose("WifiAdmin>>", "connectConfiguratedWifi: 2 " + (joined));
        } else {
            AppLog.logVerbose("WifiAdmin>>", "connectConfiguratedWifi: " + false);
        }

        return joined;

    }

    /**
     * The current network is disabled and dropped before switching. A saved SSID goes through
     * connectConfiguredWifi; otherwise a configuration is built with encryptionType 4 and added,
     * whatever the real security of the network.
     */
    public boolean connectToWifi(String ssid, String pwd) {
        disconnectCurrent();
        int networkId = getNetworkIdForSsid(ssid);
        AppLog.logVerbose("WifiAdmin>>", "connectToTargetWiFi: " + networkId);
        if (networkId != -1) {
            return connectConfiguredWifi(ssid);
        } else {
            WifiConfiguration wc = createWifiConfiguration(ssid, pwd, 4);
            return addAndEnableNetwork(wc);
        }
    }

    /**
     * Searches WifiManager's declared methods for one named connect, case-insensitively, whose
     * first parameter is int, keeping the last match. It invokes that method with the id and a
     * null second argument. The method is returned only if the call did not throw; null means none
     * was found or the call failed.
     */
    public final Method connectByReflection(int netId) {
        Method method = null;
        for (Method m : wifiManager.getClass().getDeclaredMethods()) {
            if ("connect".equalsIgnoreCase(m.getName())) {
                Class<?>[] types = m.getParameterTypes();
                if (types.length > 0 && "int".equalsIgnoreCase(types[0].getName())) {
                    method = m;
                }
            }
        }
        if (method != null) {
            try {
                method.invoke(wifiManager, netId, null);
            } catch (Exception e) {
                e.printStackTrace();
                method = null;
            }
        }

        return method;
    }


    /**
     * Builds a fresh configuration for a scanned network; an encryptionType other than 1 to 4
     * leaves every key and cipher set empty. A saved config with the same SSID is removed first
     * and its quoted SSID reused. If removal fails, that saved config is returned unchanged, and
     * because it keeps its networkId, addAndEnableNetwork will not add it again.
     */
    public WifiConfiguration createConfigForScanResult(ScanResult scanResult,
                                                       String password,
                                                       int encryptionType) {
        //首先尝试使用广播扫描结果更新手机已经保存的网络配置
        String newSsid = scanResult.SSID;

        WifiConfiguration wifiConfig = findConfiguredNetwork(scanResult);
        if (wifiConfig != null) {
            if (wifiManager != null) {
                boolean remove = wifiManager.removeNetwork(wifiConfig.networkId);
                if (!remove) {
                    return wifiConfig;
                }
                //更新成功后，一定要保存配置
                wifiManager.saveConfiguration();
            }
            newSsid = wifiConfig.SSID;
        } else if (!newSsid.startsWith("\"")) {
            newSsid = "\"" + scanResult.SSID + "\"";
        }

        // A new WifiConfiguration starts with networkId -1, so addAndEnableNetwork will call
        // addNetwork for it.
        wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        wifiConfig.SSID = newSsid;

        if (encryptionType == 1) {  // open
            wifiConfig.wepKeys[0] = "\"" + "\"";
            wifiConfig.wepTxKeyIndex = 0;
            // Here hiddenSSID is true for open and WEP but false for WPA and WPA2, while
            // createWifiConfiguration sets it true for all four types.
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        if (encryptionType == 2) {   // WEP
            wifiConfig.hiddenSSID = true;
            wifiConfig.wepKeys[0] = "\"" + password + "\"";
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.wepTxKeyIndex = 0;
        }

        if (encryptionType == 3) {  // WPA
            // A quoted preSharedKey is read as an ASCII passphrase rather than a hex key.
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = false;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }

        if (encryptionType == 4) { // wpa2
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = false;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(4);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedProtocols.set(0);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }
        return wifiConfig;
    }

    /**
     * Same construction as createConfigForScanResult, but it finds the saved entry by an unquoted
     * SSID string through findConfiguredNetworkBySsid.
     */
    public WifiConfiguration createWifiConfiguration(String ssid, String password, int encryptionType) {


        WifiConfiguration wifiConfig = findConfiguredNetworkBySsid(ssid);
        if (wifiConfig != null) {
            if (wifiManager != null) {
                boolean remove = wifiManager.removeNetwork(wifiConfig.networkId);
                if (!remove) {
                    return wifiConfig;
                }
                wifiManager.saveConfiguration();
            }
            ssid = wifiConfig.SSID;
        } else if (!ssid.startsWith("\"")) {
            ssid = "\"" + ssid + "\"";
        }

        wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        wifiConfig.SSID = ssid;

        if (encryptionType == 1) { //WIFICIPHER_NOPASS
            wifiConfig.wepKeys[0] = "\"" + "\"";
            wifiConfig.wepTxKeyIndex = 0;
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        if (encryptionType == 2) {
            wifiConfig.hiddenSSID = true;
            wifiConfig.wepKeys[0] = "\"" + password + "\"";
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.wepTxKeyIndex = 0;
        }

        if (encryptionType == 3) {
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }

        if (encryptionType == 4) { // wpa2
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(4);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedProtocols.set(0);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }
        return wifiConfig;
    }


    /**
     * Disabling the current id before disconnecting keeps the system from rejoining that network
     * on its own; with no connection info, getCurrentNetworkId yields 0 and that id is disabled.
     */
    public void disconnectCurrent() {
        int curr = getCurrentNetworkId();
        wifiManager.disableNetwork(curr);
        wifiManager.disconnect();
    }

    /**
     * Returns 0 when the manager gives no connection info; otherwise returns the WifiInfo id,
     * which the platform reports as -1 when not connected.
     */
    public int getCurrentNetworkId() {
        if (getConnectionInfo() == null) {
            return 0;
        } else {
            return getConnectionInfo().getNetworkId();
        }
    }

    /**
     * Returns the SSID as WifiInfo reports it, usually wrapped in quotes, unlike getCurrentSsid,
     * which strips them.
     */
    public String getConnectedSsid() {
        if (this.wifiManager == null) {
            return "";
        }

        WifiInfo info = this.wifiManager.getConnectionInfo();
        return info.getSSID();
    }

    /**
     * scan() refreshes only scanResults; networkItems itself is filled by getScanItems. If no item
     * matches the unquoted connected SSID, one is added with level -1 and the connection's
     * frequency, and it stays in the shared list for later calls.
     */
    public WifiNetworkItem getConnectedNetworkItem() {
        scan();
        final WifiInfo info = this.wifiManager.getConnectionInfo();

        WifiNetworkItem exItem = null;
        for (WifiNetworkItem item : networkItems) {
            if (item.getSsid().equals(info.getSSID().replaceAll("\"", ""))) {
                exItem = item;
                break;
            }
        }
        if (exItem == null) {
            exItem = new WifiNetworkItem();
            exItem.setSsid(info.getSSID().replaceAll("\"", ""));
            exItem.setLevel(-1);
            exItem.setFrequency(info.getFrequency());
            networkItems.add(exItem);
        }

        return exItem;
    }

    public WifiInfo getConnectionInfo(){
        return wifiManager.getConnectionInfo();
    }


    /**
     * Returns 2 whenever the upper-cased capabilities contain WPA, else 1 when WEP appears, and 0
     * otherwise or for a null result. These codes differ from the encryptionType numbers the
     * create methods take.
     */
    public int getSecurityType(final ScanResult scanResult) {
        if (scanResult == null) {
            return 0;
        }

        final String cap = scanResult.capabilities.toUpperCase();
        if (!TextUtils.isEmpty(cap)) {
            if (cap.contains("WPA")) {
                return 2;
            } else if (cap.contains("WPA2")) {
                return 4;
            } else if (cap.contains("WEP")) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * An item is dropped if its SSID contains any of the given strings, case-sensitively; an empty
     * ignore list keeps every item.
     */
    public List<WifiNetworkItem> getItemsExcluding(List<String> ignoreMatches) {
        List<WifiNetworkItem> itemList = new ArrayList<WifiNetworkItem>();
        List<WifiNetworkItem> items = this.getScanItems();
        for (WifiNetworkItem item : items) {
            boolean found = false;
            for (String ex : ignoreMatches) {
                if (item.getSsid().contains(ex)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                itemList.add(item);
            }
        }

        return itemList;
    }

    /**
     * Each scanned SSID is trimmed and stripped of surrounding quotes, so " \"Cafe\" " becomes
     * Cafe; empty names are skipped. Known items are updated in place and new names are appended.
     * The returned list is a new ArrayList over the same item objects, so changes to an item reach
     * the shared one.
     */
    public List<WifiNetworkItem> getScanItems() {
        ArrayList<ScanResult> results = getScanResultsCopy();
        if (results != null) {
            for (int i = 0; i < results.size(); i++) {

                String ssid = results.get(i).SSID.trim();
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.subSequence(1, ssid.length() - 1).toString().trim();
                }

                if (!TextUtils.isEmpty(ssid)) {
                    WifiNetworkItem exItem = null;
                    for (WifiNetworkItem item : networkItems) {
                        if (item.getSsid().equals(ssid)) {
                            exItem = item;
                            break;
                        }
                    }
                    if (exItem == null) {
                        exItem = new WifiNetworkItem();
                        exItem.setSsid(ssid);
                        networkItems.add(exItem);
                    }
                    // setFrequency only ever turns band flags on, so an SSID seen on both bands
                    // keeps both flags across scans.
                    exItem.setFrequency(results.get(i).frequency);
                    // The level field receives the security code from getSecurityType, not a
                    // signal strength.
                    exItem.setLevel(getSecurityType(results.get(i)));
                }
            }
        }

        return new ArrayList<>(networkItems);
    }



    //获取Wifi扫描列表
    public ArrayList<ScanResult> getScanResultsCopy() {
        if (scanBuffer != null) {
            scanBuffer = new StringBuffer();
        }
        // Returns null when scanResults was never set; while Wi-Fi is off, the copy holds the
        // results of the last earlier scan.
        scan();
        ArrayList<ScanResult> arrayResults = new ArrayList<ScanResult>();

        if (scanResults != null) {
            for (int i = 0; i < scanResults.size(); i++) {
                arrayResults.add(scanResults.get(i));
            }
            return arrayResults;
        } else {
            return null;
        }
    }

    /**
     * Case-sensitive substring match on the raw scan SSID; the list is empty, never null, when no
     * results exist.
     */
    public ArrayList<ScanResult> getScanResultsContaining(String target) {
        ArrayList<ScanResult> items = new ArrayList<ScanResult>();
        ArrayList<ScanResult> results = getScanResultsCopy();
        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                AppLog.logVerbose("WifiAdmin>>", "getScanResultsWithHead: " + results.get(i).SSID);
                if (results.get(i).SSID.contains(target)) {
                    items.add(results.get(i));
                }
            }
        }

        return items;
    }


    public String getCurrentSsid() {
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // Requiring more than two characters rejects an empty SSID and a bare pair of quotes
        // before the surrounding quotes are stripped.
        if (ssid != null && wifiManager.isWifiEnabled() && !ssid.contains("unknown ssid") && ssid.length() > 2) {
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                return ssid.subSequence(1, ssid.length() - 1).toString();
            }
            return ssid;
        }

        return "";
    }

    /**
     * Builds the quoted form, so Home is looked up as "\"Home\"". It returns -1 when the SSID is
     * absent or the snapshot is null.
     */
    public int getNetworkIdForSsid(String ssid) {
        if (configuredNetworks != null) {
            String checkFor = String.format("\"%s\"", ssid);
            for (int i = 0; i < configuredNetworks.size(); i++) {
                if (checkFor.equals(configuredNetworks.get(i).SSID)) {
                    return configuredNetworks.get(i).networkId;
                }
            }
        }

        return -1;
    }


    /**
     * Translates the platform state into this class's own codes: disabled 4, disabling 2, enabled
     * 3, enabling 1, anything else -1.
     */
    public int getWifiState() {
        int wifiState = wifiManager.getWifiState();
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                Log.i("WifiAdmin>>", "网卡已经关闭");
                return 4;
            case WifiManager.WIFI_STATE_DISABLING:
                Log.i("WifiAdmin>>", "网卡正在关闭");

                return 2;
            case WifiManager.WIFI_STATE_ENABLED:
                Log.i("WifiAdmin>>", "网卡已经打开");
                return 3;
            case WifiManager.WIFI_STATE_ENABLING:
                Log.i("WifiAdmin>>", "网卡正在打开");
                return 1;
            default:
                Log.i("WifiAdmin>>", "---_---晕......没有获取到状态---_---");
                return -1;
        }
    }

    public boolean scan() {

        // Only the enabled case passes, because its mapped code 3 equals the value of
        // WifiManager.WIFI_STATE_ENABLED. getScanResults is read right after startScan, so it
        // returns results the system already held rather than waiting for this scan.
        if (getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            wifiManager.startScan();
            scanResults = wifiManager.getScanResults();
            return scanResults != null;
        }

        return false;
    }

}
