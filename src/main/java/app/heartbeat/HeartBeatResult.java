/*
 * Abstract value type for a user agent and a used-date list, created through HeartBeatResultImpl,
 * which rejects nulls.
 */
package app.heartbeat;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class HeartBeatResult {

  public static HeartBeatResult create(String userAgent, List<String> usedDates) {
    return new HeartBeatResultImpl(userAgent, usedDates);
  }

  public abstract List<String> getUsedDates();

  public abstract String getUserAgent();
}
