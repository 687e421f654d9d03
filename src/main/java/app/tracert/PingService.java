package app.tracert;

import com.renvovio.wxdoorbell.utils.netcheck.PingResult;
import com.renvovio.wxdoorbell.utils.netcheck.PingSetting;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings a host with the system's ping command, one probe at a time on a background thread, with
 * the setting's count, timeout and time-to-live. Each probe's answer (who answered, round trip)
 * goes to the listener, then all of them.
 */
public final class PingService {
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^\\s:]+)");
    private static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+)");

    private PingService() {
    }

    public static void ping(PingSetting setting, PingListener listener) {
        new Thread(() -> {
            int count = setting.getCount() == null ? 1 : setting.getCount();
            List<PingResult> results = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                PingResult result = probe(setting);
                results.add(result);
                listener.onPing(result);
            }
            listener.onResult(results.toArray(new PingResult[0]));
        }).start();
    }

    /** One probe: `ping -c 1`, read who answered and the round trip from its output. */
    public static PingResult probe(PingSetting setting) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ping");
        cmd.add("-c");
        cmd.add("1");
        cmd.add("-W");
        cmd.add(String.valueOf(setting.getTimeout() == null ? 2 : Math.max(1, Math.round(setting.getTimeout()))));
        if (setting.getTtl() != null) {
            cmd.add("-t");
            cmd.add(String.valueOf(setting.getTtl()));
        }
        cmd.add(setting.getUrl());
        String respondHost = null;
        Float rtt = null;
        boolean success = false;
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher from = FROM.matcher(line);
                    if (respondHost == null && from.find()) {
                        respondHost = from.group(1);
                    }
                    Matcher time = TIME.matcher(line);
                    if (rtt == null && time.find()) {
                        rtt = Float.parseFloat(time.group(1));
                    }
                }
            }
            success = process.waitFor() == 0;
        } catch (Exception e) {
            success = false;
        }
        return new PingResult(setting.getUrl(), setting.getUrl(), setting.getUrl(), respondHost, success, rtt, setting.getId());
    }
}
