package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.cloud.CloudServer.Refused;
import stubs.cloud.CloudServer.User;

/**
 * Adding a device: a device reports itself online (no owner yet), the app binds it to the account
 * (hotspot mode by uid, Bluetooth lock by its code), or the app takes a key, shows it in a QR code
 * and waits until the device that read the code binds with it. A bound device is one of
 * {@link CloudServer#devices}, listed on the home page.
 */
final class AddDeviceEndpoints {
    /** Seconds a QR key stays valid. */
    static final long KEY_LIFE = 120;

    private AddDeviceEndpoints() {
    }

    static void install(CloudServer s) {
        Map<String, JsonObject> keys = new ConcurrentHashMap<>();
        // device side: the device is on the network
        s.on("POST", "v1/device/online", c -> {
            JsonObject d = find(s, c.str("uid"));
            if (d == null) {
                d = new JsonObject();
                d.addProperty("uid", c.str("uid"));
                d.addProperty("device", c.str("device"));
                synchronized (s.devices) {
                    s.devices.add(d);
                }
            }
            d.addProperty("online_time", System.currentTimeMillis() / 1000);
            return "success";
        });
        // device side: the device read a QR code of the app and binds with its key
        s.on("POST", "v1/device/qr/bind", c -> {
            JsonObject key = keys.get(c.str("key"));
            if (key == null || key.get("exp_time").getAsLong() < System.currentTimeMillis() / 1000) {
                throw new Refused("invalid key");
            }
            User owner = s.users.get(key.get("owner").getAsLong());
            key.addProperty("message", bind(s, owner, c.str("uid"), key));
            key.addProperty("uuid", c.str("uid"));
            return "success";
        });
        s.on("POST", "v1/api/user/device", c -> {
            User u = c.user();
            JsonObject o = new JsonObject();
            o.addProperty("device", c.str("device"));
            JsonObject known = find(s, c.str("uid"));
            // the help page the cloud holds for the device, if any
            o.addProperty("introduction", known != null && known.has("introduction") ? known.get("introduction").getAsString() : "");
            if (c.str("uid").isEmpty()) {
                // QR mode: a key for the code the device will read
                long now = System.currentTimeMillis() / 1000;
                JsonObject key = c.body.deepCopy();
                key.addProperty("owner", u.id);
                key.addProperty("time", now);
                key.addProperty("exp_time", now + KEY_LIFE);
                key.addProperty("message", "waiting");
                String k = UUID.randomUUID().toString().replace("-", "");
                keys.put(k, key);
                o.addProperty("message", k);
            } else {
                o.addProperty("message", bind(s, u, c.str("uid"), c.body));
            }
            return o;
        });
        s.on("GET", "v1/api/user/device/qr/code/list", c -> {
            c.user();
            JsonObject key = keys.get(c.str("user_key"));
            if (key == null) {
                throw new Refused("invalid key");
            }
            JsonArray a = new JsonArray();
            a.add(key);
            return a;
        });
        s.on("GET", "v1/api/device/online", c -> {
            c.user();
            JsonObject d = find(s, c.str("uid"));
            if (d == null || !d.has("online_time")) {
                throw new Refused("device uid no exist");
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", c.str("uid"));
            o.addProperty("online_time", d.get("online_time").getAsLong());
            o.addProperty("server_time", System.currentTimeMillis() / 1000);
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });
        // Bluetooth lock: the lock's code gets a uid and a token the lock keeps ...
        s.on("POST", "v1/api/user/blelock/device/new", c -> {
            c.user();
            JsonObject d = new JsonObject();
            d.addProperty("uid", ("LOCK" + UUID.randomUUID().toString().replace("-", "")).substring(0, 20).toUpperCase());
            d.addProperty("device", "17");
            d.addProperty("mac", c.str("mac"));
            d.addProperty("code", c.str("code"));
            d.addProperty("blename", c.str("name"));
            d.addProperty("auth_token", UUID.randomUUID().toString());
            synchronized (s.devices) {
                s.devices.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("message", "success");
            o.addProperty("uuid", d.get("uid").getAsString());
            o.addProperty("auth_token", d.get("auth_token").getAsString());
            o.addProperty("device", "17");
            return o;
        });
        // ... and is bound to the account once the lock took it
        s.on("POST", "v1/api/device/info/update", c -> {
            String status = bind(s, c.user(), c.str("uuid"), c.body);
            if (!"success".equals(status)) {
                throw new Refused(status);
            }
            return CloudServer.netModel2(new JsonObject());
        });
    }

    static JsonObject find(CloudServer s, String uid) {
        synchronized (s.devices) {
            for (JsonObject d : s.devices) {
                if (d.get("uid").getAsString().equals(uid)) {
                    return d;
                }
            }
        }
        return null;
    }

    /** Binds the device uid to user u; answers the status the app reads. */
    static String bind(CloudServer s, User u, String uid, JsonObject info) {
        JsonObject d = find(s, uid);
        if (d == null) {
            return "try again";
        }
        if (d.has("owner")) {
            return d.get("owner").getAsLong() == u.id ? "added to myself" : "added to others";
        }
        d.addProperty("id", s.newId());
        d.addProperty("owner", u.id);
        if (info.has("device") && !info.get("device").getAsString().isEmpty()) {
            d.add("device", info.get("device"));
        }
        d.addProperty("name", info.has("name") && !info.get("name").isJsonNull() && !info.get("name").getAsString().isEmpty()
                ? info.get("name").getAsString() : uid);
        d.addProperty("online_type", "1");
        return "success";
    }
}
