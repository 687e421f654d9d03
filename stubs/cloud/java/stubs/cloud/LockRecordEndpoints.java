package stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The lock's record time: the time of the newest event record already uploaded from the lock
 * (0 when none), from which the app reads the lock's further records. And the list of language
 * packs a lock's config points at, and a lock model's newer firmware (its version file and image).
 */
final class LockRecordEndpoints {
    /** The files themselves: the firmware image 1.0.1 and the pack of language 2. */
    static final byte[] FIRMWARE = "firmware image 1.0.1".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    static final byte[] LANGUAGE_2 = "language pack 2: 中文（繁體）".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    private LockRecordEndpoints() {
    }

    static void install(CloudServer s) {
        s.on("GET", "v1/api/users/device/record/time", c -> {
            String uuid = c.str("uuid");
            DeviceEndpoints.byUid(s, c.user(), uuid);
            long newest = 0;
            synchronized (s.events) {
                for (JsonElement e : CloudServer.where(s.events, "uid", uuid)) {
                    if (e.getAsJsonObject().has("event_device")) {
                        newest = Math.max(newest, e.getAsJsonObject().get("time_stamp").getAsLong());
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("message", "success");
            o.addProperty("uuid", uuid);
            o.addProperty("time_stamp", newest);
            return o;
        });
        s.on("GET", "lock/lans.json", c -> {
            JsonObject pack = new JsonObject();
            pack.addProperty("dev", 4);
            pack.addProperty("id", 2);
            pack.addProperty("name", "中文（繁體）"); // the app's name of language 2
            pack.addProperty("size", LANGUAGE_2.length);
            pack.addProperty("url", s.baseUrl() + "lock/lang-2.bin");
            com.google.gson.JsonArray lans = new com.google.gson.JsonArray();
            lans.add(pack);
            JsonObject o = new JsonObject();
            o.add("lans", lans);
            return o;
        });
        s.on("GET", "lock/ota.json", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("ver", "1.0.1");
            o.addProperty("bin", s.baseUrl() + "lock/fw.bin");
            o.addProperty("dev", "1");
            o.addProperty("crc", "0");
            return o;
        });
        s.on("GET", "lock/fw.bin", c -> FIRMWARE);
        s.on("GET", "lock/lang-2.bin", c -> LANGUAGE_2);
    }
}
