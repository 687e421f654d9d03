/*
 * Declares an empty final class with no members.
 */
package app.heartbeat;

public final class HeartBeatHelper {
}
