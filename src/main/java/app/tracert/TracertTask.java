/*
 * Traces the route to one host by chaining asynchronous pings: a first ping resolves the
 * destination IP, then for each TTL one limited ping finds the responding router and three pings
 * to it measure round-trip times. Hop lines accumulate and go to the listener when the destination
 * answers, the first ping fails, or 30 hops pass.
 */
package app.tracert;

import com.renvovio.wxdoorbell.utils.netcheck.PingResult;
import com.renvovio.wxdoorbell.utils.netcheck.PingSetting;
import com.renvovio.wxdoorbell.utils.netcheck.TracertResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TracertTask implements PingListener {
    /**
     * IP of the destination found by the first ping; a hop whose responder matches it ends the
     * trace.
     */
    public    String lastIp = "";
    public String host;
    public String targetHost = "";
    public Integer initialTtl = null;
    public  int ttl = 1;
    /**
     * Checked only after a hop is recorded, so a ping already in flight still completes first.
     */
    public volatile boolean stopped = false;
    public DomainCallback listener = null;
    public List<String> lines = new ArrayList<>();

    public TracertTask(String host) {
        this.host = host;
    }

    @Override
    public void onResult(PingResult[] pingResults) {
        // The first ping resolves the destination; its responder IP becomes the end marker for
        // later hops.
        lastIp = extractIp(pingResults[0].getRespondHost());
        if (!pingResults[0].getSuccess()) {
            failTrace(lastIp);
            return;
        }

        // A ttl of 0 means addHop records no line and, with isFinish false, does not complete the
        // trace.
        final TracertResult ping = new TracertResult(lastIp, null,0,false);
        addHop(ping);
        // trace the next hop.
        pingNextHop();
    }

    public final String extractIp(String respondHost) {
        String ip = "No RespondIp";
        if (respondHost != null) {
            // Takes the first dotted IPv4-looking run of digits; text without one, such as an IPv6
            // address, gives the placeholder.
            final Pattern pattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
            final Matcher matcher = pattern.matcher(respondHost);
            if (matcher.find()) {
                ip = matcher.group();
            }
        }
        return ip;
    }

    public static class TraceHopCallback implements PingListener {
        public final TracertTask owner;

        public TraceHopCallback(TracertTask owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(PingResult[] pingResults) {
            TracertResult result = owner.buildResult(pingResults);
            // Reaching the destination's IP marks the hop final, so addHop emits the end line and
            // notifies the listener.
            if (Objects.equals(owner.lastIp, result.respondIp)) {
                result.isFinish = true;
                owner.addHop(result);
                return;
            }
            // show result.
            owner.addHop(result);
            // check if stopped
            if (owner.stopped) {
                // Clearing the flag lets the task be started again; a stopped trace returns
                // without notifying the listener.
                owner.stopped = false;
                return;
            }

            // not finish, increase ttl;
            if (owner.ttl < 30) {
                owner.ttl++;
                owner.pingNextHop();
            } else {
                owner.failTrace(owner.lastIp);
            }
        }

        @Override
        public void onPing(PingResult pingResult) {

        }
    }

    public final TracertResult buildResult(PingResult[] pingResults) {
        String respondIp = "";
        Float[] rtt = new Float[3];
        for (int i = 0; i < pingResults.length; i++) {
            String extracted = extractIp(pingResults[i].getRespondHost());
            // extractIp never returns null, so the IP of the last result wins, possibly the
            // placeholder.
            if (extracted != null) {
                respondIp = extracted;
            }
            rtt[i] = pingResults[i].getRtt();
        }
        return new TracertResult(respondIp, rtt, this.ttl,false);
    }

    public final void pingTarget() {
        final int defaultRetryTime = 3;
        final PingSetting setting = new PingSetting(targetHost, defaultRetryTime, null, null, null, null);
        PingService.ping(setting, new TraceHopCallback(this));
    }

    public final void addHop(TracertResult result) {
        if (result.ttl!=0) {
            lines.add(result.getInfo());
        }
        if (result.isFinish) {
            lines.add("end tracert.");
            // show trace route information
            if (listener != null) {
                listener.onComplete(lines);
            }
        }
    }

    public final void failTrace(String lastIp) {
        lines.add("failed to tracert!");
        lines.add("end tracert.");
        // show trace route information
        if (listener != null) {
            listener.onComplete(lines);
        }
    }

    public void setListener(DomainCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPing(PingResult pingResult) {

    }

    public void startTrace() {
        // Resets output so a restarted task starts clean; three header lines precede the hop
        // lines.
        lines.clear();
        lines.add("");
        lines.add("start tracert " + this.host);
        lines.add("step    first    second    third    ip");
        this.ttl = 1;
        final int defaultRetryTime = 1;
        PingSetting setting = new PingSetting(this.host, defaultRetryTime, null,null, this.initialTtl, null);
        PingService.ping(setting,this);
    }

    public void stop() {
        this.stopped = true;
    }

    public static class NextHopCallback implements PingListener {
        public final TracertTask owner;

        public NextHopCallback(TracertTask owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(PingResult[] pingResults) {
            // The router that answers the TTL-limited ping is this hop; it becomes the target of
            // the timing pings.
            String host = owner.extractIp(pingResults[0].getRespondHost());
            owner.targetHost = host;
            owner.pingTarget();
        }

        @Override
        public void onPing(PingResult pingResult) {

        }
    }

    public final void pingNextHop() {
        // Pings the destination once with the current hop as TTL, so the reply comes from the
        // router at that distance.
        final PingSetting setting = new PingSetting(
                this.lastIp,
                1,
                null,
                null,
                this.ttl,
                null
        );
        PingService.ping(setting,new NextHopCallback(this));
    }
}
