package app.tracert;

import java.util.ArrayList;
import java.util.List;

/**
 * What a public IP-information service tells about this phone's outside address. That service is
 * an outside one that can't be reached here: this is a plain stand-in that reports it unreachable.
 */
public final class IpInfoQuery {
    private IpInfoQuery() {
    }

    /** The service's answer: the outside address and the lines to show in the report. */
    public static class IpInfoResult {
        private final String address;
        private final List<String> lines = new ArrayList<>();

        public IpInfoResult(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getLines() {
            return lines;
        }
    }
}
