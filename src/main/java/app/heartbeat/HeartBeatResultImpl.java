/*
 * Holds a non-null user agent and list of used dates, with equality and hashing based on both
 * values.
 */
package app.heartbeat;

import java.util.List;

public final class HeartBeatResultImpl extends HeartBeatResult {
  public final String userAgent;
  public final List<String> usedDates;

  /**
   * A null for either argument throws NullPointerException naming that field; the list reference
   * is stored as given.
   */
  public HeartBeatResultImpl(String userAgent, List<String> usedDates) {
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    if (usedDates == null) {
      throw new NullPointerException("Null usedDates");
    }
    this.usedDates = usedDates;
  }

  @Override
  public List<String> getUsedDates() {
    return usedDates;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public String toString() {
    return "HeartBeatResult{"
        + "userAgent="
        + userAgent
        + ", "
        + "usedDates="
        + usedDates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any HeartBeatResult can match, not only this class, and both fields are compared through its
    // getters.
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return this.userAgent.equals(that.getUserAgent())
          && this.usedDates.equals(that.getUsedDates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the two field hashes by multiplying by 1000003 and xoring each in, so equal results
    // hash equally.
    int h = 1;
    h *= 1000003;
    h ^= userAgent.hashCode();
    h *= 1000003;
    h ^= usedDates.hashCode();
    return h;
  }
}
