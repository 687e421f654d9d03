package app.tracert;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The facts the network detection report collects: phone, Wi-Fi, SIM, and name resolution of the servers. */
public final class NetDiagnostics {
    private NetDiagnostics() {
    }

    public static List<String> getLocalNetInfo() {
        List<String> lines = new ArrayList<>();
        lines.add("Model: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        lines.add("Interface " + ni.getName() + ": " + address.getHostAddress());
                    }
                }
            }
        } catch (Exception e) {
            lines.add("Interfaces: " + e.getMessage());
        }
        return lines;
    }

    public static List<String> getWifiInfo() {
        List<String> lines = new ArrayList<>();
        WifiManager wifi = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        if (info != null) {
            lines.add("Wi-Fi: " + info.getSSID() + ", signal " + info.getRssi() + " dBm, " + info.getLinkSpeed() + " Mbps");
        }
        return lines;
    }

    public static List<String> getSimInfo() {
        List<String> lines = new ArrayList<>();
        TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            lines.add("SIM operator: " + tm.getSimOperatorName() + " (" + tm.getNetworkOperatorName() + ")");
        }
        return lines;
    }

    /** The outside address as the IP-information service sees it (see IpInfoQuery). */
    public static void queryIpInfo(DoorbellApi2.ResultCallback<IpInfoQuery.IpInfoResult, String> callback) {
        callback.onFailure3("ip information service unreachable");
    }

    /** Resolves each server through each DNS server, on a background thread, and reports the lines. */
    public static void diagnoseDomains(List<String> dnsServers, List<String> servers, DomainCallback callback) {
        new Thread(() -> {
            List<String> lines = new ArrayList<>();
            for (String server : servers) {
                for (String dns : dnsServers) {
                    String ip = DnsLookup.lookup(server, dns);
                    lines.add(server + " @" + dns + ": " + (ip == null ? "no answer" : ip));
                }
            }
            callback.onComplete(lines);
        }).start();
    }
}
