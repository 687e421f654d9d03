package app.tracert;

import com.renvovio.wxdoorbell.utils.netcheck.PingResult;
import com.renvovio.wxdoorbell.utils.netcheck.PingSetting;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** Pings each server in turn (three probes each) on a background thread until stopped. */
public class PingTask {
    private static final int PROBES = 3;
    private final List<String> servers;
    private final ProgressCallback<PingResult2> callback;
    private volatile boolean stopped;

    public PingTask(List<String> servers, ProgressCallback<PingResult2> callback) {
        this.servers = new ArrayList<>(servers);
        this.callback = callback;
    }

    public void start() {
        new Thread(() -> {
            for (int i = 0; i < servers.size() && !stopped; i++) {
                callback.onProgress(pingServer(servers.get(i)), i + 1, servers.size());
            }
        }).start();
    }

    public void stop() {
        stopped = true;
    }

    private static PingResult2 pingServer(String server) {
        String ip;
        try {
            ip = InetAddress.getByName(com.renvovio.wxdoorbell.api.ServerInfo.probeAddress(server)).getHostAddress();
        } catch (Exception e) {
            return new PingResult2(false, "", "ping " + server + ": unknown host");
        }
        StringBuilder out = new StringBuilder("ping " + server + " (" + ip + ")");
        boolean any = false;
        for (int i = 0; i < PROBES; i++) {
            PingResult r = PingService.probe(new PingSetting(ip, 1));
            any |= Boolean.TRUE.equals(r.getSuccess());
            out.append('\n').append(Boolean.TRUE.equals(r.getSuccess()) ? "reply from " + ip + " time=" + r.getRtt() + " ms" : "timeout");
        }
        return new PingResult2(any, ip, out.toString());
    }
}
