package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stubs.cloud.CloudServer.Refused;
import stubs.cloud.CloudServer.User;

/**
 * The smart lock's cloud side: the names and avatars of the lock's users and keys (members), the
 * lock's key for Bluetooth login and the answer to its challenge (a plain stand-in of the lock's
 * secure channel: the challenge is handed back), event records pushed from the
 * lock, and the firmware file of a lock model.
 */
final class LockEndpoints {
    /** Lock members (LockMember shape: uuid, event_user_id, remarks, avatar, member_type...), each with "owner". */
    static final List<JsonObject> members = new ArrayList<>();

    private LockEndpoints() {
    }

    static void install(CloudServer s) {
        s.on("POST", "v1/api/users/device/member/list", c -> {
            User u = c.user();
            DeviceEndpoints.byUid(s, u, c.str("uuid"));
            JsonObject o = new JsonObject();
            o.add("list", membersOf(u, c.str("uuid")));
            return CloudServer.netModel(o);
        });
        s.on("GET", "v1/api/device/member/list/all", c -> {
            JsonObject o = new JsonObject();
            o.add("list", CloudServer.where(members, "owner", c.user().id));
            return o;
        });
        s.on("POST", "v1/api/users/device/member/update", c -> member(s, c, c.str("op"), c.str("user_id")));
        s.on("POST", "v1/api/users/device/member/update/new", c -> member(s, c, c.str("setting"), c.str("user_id")));
        s.on("POST", "v1/api/users/device/member/avatar", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", "http://127.0.0.1/avatar/" + c.user().id + "-" + s.newId() + ".jpg");
            return CloudServer.netModel(o);
        });
        s.on("POST", "v1/api/ble/iviews/bind/challenge", c -> {
            JsonObject d = DeviceEndpoints.byUid(s, c.user(), c.str("uuid"));
            if (!d.has("auth_token")) {
                d.addProperty("auth_token", Long.toHexString(s.newId()) + Long.toHexString(System.nanoTime()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("uuid", c.str("uuid"));
            o.addProperty("auth_token", d.get("auth_token").getAsString());
            return CloudServer.netModel2(o);
        });
        s.on("POST", "v1/api/ble/iviews/challenge", c -> {
            DeviceEndpoints.byUid(s, c.user(), c.str("uuid"));
            if (c.str("challenge").isEmpty()) {
                throw new Refused("challenge error");
            }
            JsonObject o = new JsonObject();
            o.addProperty("auth", c.str("challenge"));
            return CloudServer.netModel2(o);
        });
        s.on("POST", "v1/api/ble/device/pushex", c -> pushEvents(s, c));
        s.on("POST", "v1/api/ble/timely/pushex", c -> pushEvents(s, c));
        s.on("POST", "v1/api/users/device/ota", c -> {
            c.user();
            if (c.str("name").isEmpty()) {
                throw new Refused("no device");
            }
            JsonObject o = new JsonObject();
            o.addProperty("message", "success");
            o.addProperty("introduction", "http://127.0.0.1/OTA/" + c.str("name") + ".json");
            return o;
        });
    }

    private static JsonArray membersOf(User u, String uuid) {
        JsonArray out = new JsonArray();
        for (JsonElement m : CloudServer.where(members, "owner", u.id)) {
            if (m.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                out.add(m);
            }
        }
        return out;
    }

    /** op 0 adds (or replaces), 1 renames or changes the avatar, 2 removes the member. */
    private static Object member(CloudServer s, CloudServer.Call c, String op, String memberId) throws Refused {
        User u = c.user();
        String uuid = c.str("uuid");
        DeviceEndpoints.byUid(s, u, uuid);
        if (c.str("remarks").getBytes(java.nio.charset.StandardCharsets.UTF_8).length > 32) {
            throw new Refused("name too long");
        }
        synchronized (members) {
            JsonObject found = null;
            for (Iterator<JsonObject> it = members.iterator(); it.hasNext(); ) {
                JsonObject m = it.next();
                if (m.get("owner").getAsLong() == u.id && uuid.equals(m.get("uuid").getAsString())
                        && memberId.equals(m.get("event_user_id").getAsString())) {
                    if ("2".equals(op)) {
                        it.remove();
                        return "success";
                    }
                    found = m;
                }
            }
            if ("2".equals(op)) {
                throw new Refused("member no exist");
            }
            if (found == null) {
                found = new JsonObject();
                found.addProperty("owner", u.id);
                found.addProperty("userId", u.id);
                found.addProperty("memberId", s.newId());
                found.addProperty("uuid", uuid);
                found.addProperty("event_user_id", memberId);
                found.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                members.add(found);
            }
            found.addProperty("remarks", c.str("remarks"));
            found.addProperty("avatar", c.str("avatar"));
            found.addProperty("member_type", c.str("type").isEmpty() ? 0 : Integer.parseInt(c.str("type")));
            found.addProperty("status", c.str("perm").isEmpty() ? 0 : Integer.parseInt(c.str("perm")));
        }
        return "success";
    }

    /** Event records read from the lock become the owner's device events. */
    private static Object pushEvents(CloudServer s, CloudServer.Call c) throws Refused {
        User u = c.user();
        String uuid = c.str("uuid");
        DeviceEndpoints.byUid(s, u, uuid);
        JsonElement list = c.body.get("lockInfo");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Refused("no event");
        }
        synchronized (s.events) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject info = e.getAsJsonObject();
                JsonObject ev = new JsonObject();
                ev.addProperty("id", s.newId());
                ev.addProperty("owner", u.id);
                ev.addProperty("uid", uuid);
                ev.addProperty("event_device", "BLE_PUSH");
                for (String k : new String[]{"event_type", "content", "user_id", "app_user"}) {
                    if (info.has(k)) ev.add(k, info.get(k));
                }
                ev.addProperty("time_stamp", info.has("time_stamp") ? info.get("time_stamp").getAsLong() : System.currentTimeMillis() / 1000);
                s.events.add(ev);
            }
        }
        return "success";
    }
}
