package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Device and app settings: screen-on time, standby mode, call screen, target brightness (EV),
 * wet play, unlock limit, notification choice, time zone, firmware release notes, the app's ad settings and its log upload. Device values are kept on the
 * device record under the names the app's model reads.
 */
public final class SettingsEndpoints {
    /** Log uploads received (the app posts its log file as a multipart form, without a token). */
    public static final List<Long> logUploads = new ArrayList<>();

    private SettingsEndpoints() {
    }

    static void install(CloudServer s) {
        s.on("GET", "v1/api/device/screen/light", c -> {
            JsonObject d = DeviceEndpoints.byUid(s, c.user(), c.str("uid"));
            JsonObject o = new JsonObject();
            o.addProperty("uid", d.get("uid").getAsString());
            o.addProperty("time", d.has("screen_time") ? d.get("screen_time").getAsInt() : 10);
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });
        s.on("POST", "v1/api/device/screen/light", c -> set(s, c, "screen_time", "time"));
        s.on("POST", "v1/api/device/standby_mode/status", c -> set(s, c, "standby_mode", "status"));
        s.on("POST", "v1/api/device/call/screen/status", c -> set(s, c, "call_screen_on", "status"));
        s.on("POST", "v1/api/device/target/ev", c -> set(s, c, "target_ev", "ev"));
        s.on("POST", "v1/api/device/wet_play/status", c -> set(s, c, "wet_play", "status"));
        s.on("POST", "v1/api/device/unlock/status", c -> set(s, c, "unlock_limit", "status"));
        s.on("POST", "v1/api/device/notify_ctrl/{id}", c -> {
            DeviceEndpoints.byId(s, c.user(), c.param(0)).add("notify_ctrl", c.body.get("notify_ctrl"));
            return "success";
        });
        s.on("PUT", "v1/api/user/time/zone", c -> {
            set(s, c, "synchro", "synchro");
            return set(s, c, "time_zone", "time_zone");
        });
        s.on("GET", "v1/api/app/firmware", c -> {
            JsonObject d = DeviceEndpoints.byUid(s, c.user(), c.str("uuid"));
            JsonObject o = new JsonObject();
            o.addProperty("content", d.has("firmware_notes") ? d.get("firmware_notes").getAsString() : "");
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });
        s.on("GET", "v1/api/ad/config", c -> s.adConfigs.getOrDefault(c.str("bundleid"), new JsonObject()));
        s.on("POST", "v1/api/test/log", c -> {
            synchronized (logUploads) {
                logUploads.add(System.currentTimeMillis());
            }
            return "success";
        });
    }

    /** Copies the body's field to the caller's device (by "uid") under key. */
    private static Object set(CloudServer s, CloudServer.Call c, String key, String field) throws CloudServer.Refused {
        JsonObject d = DeviceEndpoints.byUid(s, c.user(), c.str("uid"));
        if (!c.body.has(field)) {
            throw new CloudServer.Refused(field + " error");
        }
        d.add(key, c.body.get(field));
        return "success";
    }
}
