package data;

/** Reply of v1/api/server/uptime/list; no field is read by the app. */
public class ServerUptimeList {
}
