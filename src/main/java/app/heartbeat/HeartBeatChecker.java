/*
 * Declares a single checkHeartBeat method that returns a g_2 of String.
 */
package app.heartbeat;

import tasks.g_2;

public interface HeartBeatChecker {

    g_2<String> checkHeartBeat();
}
