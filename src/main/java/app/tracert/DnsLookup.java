package app.tracert;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** DNS look-ups for the network checks: the system's DNS servers, and an A query to a given server. */
public final class DnsLookup {
    private static final int TIMEOUT_MS = 3000;
    /** Answers already had, by host and server; dropped by dns.DnsManager.reset(). */
    public static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private DnsLookup() {
    }

    public static List<String> getSystemDns(Context context) {
        List<String> servers = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties link = network == null ? null : cm.getLinkProperties(network);
        if (link != null) {
            for (InetAddress address : link.getDnsServers()) {
                servers.add(address.getHostAddress());
            }
        }
        return servers;
    }

    /** Asks dnsServer (UDP port 53) for host's IPv4 address; null when it gives none in time. */
    public static String lookup(String host, String dnsServer) {
        String cached = CACHE.get(host + "@" + dnsServer);
        if (cached != null) {
            return cached;
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            byte[] query = query(host);
            socket.send(new DatagramPacket(query, query.length, InetAddress.getByName(com.renvovio.wxdoorbell.api.ServerInfo.probeAddress(dnsServer)), 53));
            byte[] buf = new byte[512];
            DatagramPacket reply = new DatagramPacket(buf, buf.length);
            socket.receive(reply);
            String ip = firstA(buf, reply.getLength());
            if (ip != null) {
                CACHE.put(host + "@" + dnsServer, ip);
            }
            return ip;
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] query(String host) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x12);
        out.write(0x34);        // id
        out.write(0x01);
        out.write(0x00);        // recursion desired
        out.write(0);
        out.write(1);           // one question
        for (int i = 0; i < 6; i++) {
            out.write(0);
        }
        for (String label : host.split("\\.")) {
            out.write(label.length());
            out.write(label.getBytes(), 0, label.length());
        }
        out.write(0);
        out.write(0);
        out.write(1);           // type A
        out.write(0);
        out.write(1);           // class IN
        return out.toByteArray();
    }

    static String firstA(byte[] msg, int len) {
        int answers = ((msg[6] & 0xff) << 8) | (msg[7] & 0xff);
        int pos = skipName(msg, 12) + 4;
        for (int i = 0; i < answers && pos + 10 <= len; i++) {
            pos = skipName(msg, pos);
            int type = ((msg[pos] & 0xff) << 8) | (msg[pos + 1] & 0xff);
            int rdLength = ((msg[pos + 8] & 0xff) << 8) | (msg[pos + 9] & 0xff);
            pos += 10;
            if (type == 1 && rdLength == 4 && pos + 4 <= len) {
                return (msg[pos] & 0xff) + "." + (msg[pos + 1] & 0xff) + "." + (msg[pos + 2] & 0xff) + "." + (msg[pos + 3] & 0xff);
            }
            pos += rdLength;
        }
        return null;
    }

    private static int skipName(byte[] msg, int pos) {
        while ((msg[pos] & 0xff) != 0) {
            if ((msg[pos] & 0xc0) == 0xc0) {
                return pos + 2;
            }
            pos += (msg[pos] & 0xff) + 1;
        }
        return pos + 1;
    }
}
