package app.tracert;

import com.renvovio.wxdoorbell.utils.netcheck.PingResult;

/** Hears each answer of a ping run as it comes, then all of them at the end. */
public interface PingListener {
    void onPing(PingResult pingResult);

    void onResult(PingResult[] pingResults);
}
