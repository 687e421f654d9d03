package app.tracert;

import java.util.List;

/** Gets the report lines of a finished diagnosis step. */
public interface DomainCallback {
    void onComplete(List<String> lines);
}
