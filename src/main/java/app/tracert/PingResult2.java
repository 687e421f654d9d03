package app.tracert;

/** The outcome of pinging one server: whether it answered, its address, and the ping report. */
public class PingResult2 {
    private final boolean success;
    private final String ip;
    private final String output;

    public PingResult2(boolean success, String ip, String output) {
        this.success = success;
        this.ip = ip;
        this.output = output;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getIp() {
        return ip;
    }

    public String getOutput() {
        return output;
    }
}
