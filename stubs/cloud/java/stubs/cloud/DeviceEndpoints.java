package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import stubs.cloud.CloudServer.Refused;
import stubs.cloud.CloudServer.User;

/** The user's devices: list, add, edit, remove, detail, online state, battery and live token. */
final class DeviceEndpoints {
    private DeviceEndpoints() {
    }

    static void install(CloudServer s) {
        s.on("GET", "v1/api/user/device", c -> CloudServer.where(s.devices, "owner", c.user().id));
        s.on("GET", "v1/api/user/all/device/list", c -> {
            JsonObject o = new JsonObject();
            o.add("mainList", CloudServer.where(s.devices, "owner", c.user().id));
            o.add("shareList", ShareEndpoints.sharedWith(s, c.user()));
            o.add("keyList", KeyEndpoints.of(s).heldBy(c.user()));
            return o;
        });
        s.on("POST", "v1/api/user/device", c -> {
            User u = c.user();
            JsonObject d = c.body.deepCopy();
            d.addProperty("id", s.newId());
            d.addProperty("owner", u.id);
            if (!d.has("uid")) {
                d.addProperty("uid", "DEV" + d.get("id").getAsLong());
            }
            if (!d.has("name")) {
                d.addProperty("name", d.get("uid").getAsString());
            }
            d.addProperty("online_type", "1");
            synchronized (s.devices) {
                s.devices.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("message", "success");
            o.addProperty("device", d.get("uid").getAsString());
            o.addProperty("introduction", "");
            return o;
        });
        s.on("PUT", "v1/api/user/device/{id}", c -> {
            JsonObject d = byId(s, c.user(), c.param(0));
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                d.add(e.getKey(), e.getValue());
            }
            return "success";
        });
        s.on("DELETE", "v1/api/user/device/{id}", c -> {
            JsonObject d = byId(s, c.user(), c.param(0));
            synchronized (s.devices) {
                s.devices.remove(d);
            }
            return "success";
        });
        s.on("POST", "v1/api/user/update/device", c -> {
            byUid(s, c.user(), c.str("uid")).addProperty("name", c.str("name"));
            return "success";
        });
        s.on("GET", "v1/api/app/one/device/info", c -> {
            JsonObject result = new JsonObject();
            JsonArray data = new JsonArray();
            JsonObject d = byUid(s, c.user(), c.str("uuid"));
            data.add(d);
            result.add("data", data);
            result.addProperty("gms", d.has("gms") ? d.get("gms").getAsInt() : 0);
            return CloudServer.netModel(result);
        });
        s.on("GET", "v1/api/device/online", c -> {
            JsonObject d = byUid(s, c.user(), c.str("uid"));
            JsonObject o = new JsonObject();
            o.addProperty("uid", d.get("uid").getAsString());
            long now = System.currentTimeMillis() / 1000;
            o.addProperty("online_time", d.has("online_time") ? d.get("online_time").getAsLong() : now);
            o.addProperty("server_time", now);
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });
        s.on("POST", "v1/api/device/battery/status", c -> {
            JsonObject d = byUid(s, c.user(), c.str("uid"));
            if (c.body.has("battery") && !c.body.get("battery").isJsonNull()) {
                d.add("battery", c.body.get("battery"));
            }
            if (c.body.has("display")) {
                d.add("bat_display_en", c.body.get("display"));
            }
            return "success";
        });
        // Start and home: friends, businesses, provisioning methods (push tokens: PushEndpoints).
        s.on("GET", "v1/api/device/share/friend", c -> CloudServer.where(s.friends, "owner", c.user().id));
        s.on("GET", "v1/api/user/business/list", c -> {
            c.user();
            return new JsonArray();
        });
        s.on("GET", "v1/api/all/network/list", c -> s.distributions);
        s.on("GET", "v1/api/user/device/{id}/token", c -> token(s, byId(s, c.user(), c.param(0))));
        s.on("GET", "v1/api/user/device/all/{uid}/token", c -> token(s, byUid(s, c.user(), c.param(0))));
    }

    private static JsonObject token(CloudServer s, JsonObject device) {
        JsonObject o = new JsonObject();
        o.addProperty("token", java.util.UUID.randomUUID().toString());
        o.addProperty("device", device.has("device") ? device.get("device").getAsString() : ""); // the device type
        o.addProperty("per", "all");
        o.addProperty("live", 1);
        o.addProperty("asc", "self"); // devices found by byId/byUid are the user's own
        return o;
    }

    static JsonObject byId(CloudServer s, User u, String id) throws Refused {
        for (JsonElement d : CloudServer.where(s.devices, "owner", u.id)) {
            if (d.getAsJsonObject().get("id").getAsString().equals(id)) {
                return d.getAsJsonObject();
            }
        }
        throw new Refused("no device");
    }

    static JsonObject byUid(CloudServer s, User u, String uid) throws Refused {
        for (JsonElement d : CloudServer.where(s.devices, "owner", u.id)) {
            if (d.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return d.getAsJsonObject();
            }
        }
        throw new Refused("device uid no exist");
    }
}
