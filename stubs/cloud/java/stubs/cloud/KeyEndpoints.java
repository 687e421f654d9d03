package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.cloud.CloudServer.Refused;
import stubs.cloud.CloudServer.User;

/**
 * A lock's keys and passwords on the cloud side: electronic keys (ElectronicKeyVo shape) with their
 * authorization log, offline passwords (QuataNorVo shape) made from the lock's offline base, which
 * the lock's reset creates, temporary passwords of a device (PasswordEntity2 shape; the password is
 * kept as the app's IVIEWSPSD codec stand-in hands it back) and the logo files a lock can show.
 */
public final class KeyEndpoints {
    private static final Map<CloudServer, KeyEndpoints> STATE = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    /** Electronic keys, each with "grantorUserId", "userId" (0 until someone holds it) and "uuid". */
    public final List<JsonObject> keys = new ArrayList<>();
    /** Authorization log (ElectronicAuthLogVo shape). */
    public final List<JsonObject> authLogs = new ArrayList<>();
    /** Offline passwords, each with "uuid". */
    public final List<JsonObject> offline = new ArrayList<>();
    /** Offline password base of a lock, by uuid (set by the lock's reset). */
    public final Map<String, String> offlineBase = new ConcurrentHashMap<>();
    /** Temporary passwords, each with "uuid". */
    public final List<JsonObject> temporary = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The keys and passwords kept by a cloud replacement. */
    public static KeyEndpoints of(CloudServer s) {
        return STATE.get(s);
    }

    static void install(CloudServer s) {
        KeyEndpoints k = new KeyEndpoints();
        STATE.put(s, k);
        k.routes(s);
    }

    private void routes(CloudServer s) {
        s.on("POST", "v1/api/electronic/add", c -> addKey(s, c));
        s.on("POST", "v1/api/electronic/list", c -> {
            User u = c.user();
            long lastId = c.str("last_id").isEmpty() ? 0 : (long) Double.parseDouble(c.str("last_id"));
            int size = c.str("size").isEmpty() ? 10 : (int) Double.parseDouble(c.str("size"));
            JsonArray out = new JsonArray();
            synchronized (keys) {
                for (JsonObject k : keys) {
                    if (k.get("uuid").getAsString().equals(c.str("uuid")) && k.get("grantorUserId").getAsLong() == u.id
                            && k.get("id").getAsLong() > lastId && out.size() < size) {
                        out.add(k);
                    }
                }
            }
            return CloudServer.netModel2(out);
        });
        s.on("POST", "v1/api/electronic/update/remark", c -> {
            JsonObject k = keyOf(c.user(), c.str("id"));
            if (c.str("remark").trim().isEmpty() || c.str("remark").getBytes(StandardCharsets.UTF_8).length > 32) {
                throw new Refused("name error");
            }
            k.addProperty("remark", c.str("remark"));
            return CloudServer.netModel2(null);
        });
        s.on("DELETE", "v1/api/electronic/del/{id}/{deleteCreate}", c -> {
            User u = c.user();
            JsonObject k = keyOf(u, c.param(0));
            synchronized (keys) {
                keys.remove(k);
                if ("1".equals(c.param(1))) {
                    keys.removeIf(o -> o.get("grantorUserId").getAsLong() == k.get("userId").getAsLong()
                            && o.get("uuid").getAsString().equals(k.get("uuid").getAsString()));
                }
            }
            authLog(s, u, k, "delete");
            return CloudServer.netModel2(null);
        });
        s.on("POST", "v1/api/electronic/auth/log/list", c -> {
            User u = c.user();
            int page = c.str("page").isEmpty() ? 1 : (int) Double.parseDouble(c.str("page"));
            int size = c.str("size").isEmpty() ? 20 : (int) Double.parseDouble(c.str("size"));
            List<JsonObject> mine = new ArrayList<>();
            synchronized (authLogs) {
                for (JsonObject l : authLogs) {
                    if (l.get("uuid").getAsString().equals(c.str("uuid")) && l.get("grantorUserId").getAsLong() == u.id) {
                        mine.add(l);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                list.add(mine.get(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("limit", size);
            o.addProperty("page", page);
            o.addProperty("total", mine.size());
            o.add("list", list);
            return CloudServer.netModel2(o);
        });

        s.on("POST", "v1/api/device/offline-password/base/init", c -> {
            DeviceEndpoints.byUid(s, c.user(), c.str("uuid"));
            if (c.str("challenge").isEmpty()) {
                throw new Refused("challenge error");
            }
            offlineBase.put(c.str("uuid"), c.str("challenge"));
            synchronized (offline) { // the passwords made from the old base no longer open the lock
                offline.removeIf(p -> p.get("uuid").getAsString().equals(c.str("uuid")));
            }
            JsonObject o = new JsonObject();
            o.addProperty("resp", c.str("challenge"));
            o.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            return CloudServer.netModel2(o);
        });
        s.on("GET", "v1/api/device/offline-password/list", c -> {
            DeviceEndpoints.byUid(s, c.user(), c.str("uuid"));
            if (!offlineBase.containsKey(c.str("uuid"))) {
                throw new Refused("key not created");
            }
            int page = c.str("page").isEmpty() ? 1 : Integer.parseInt(c.str("page"));
            int size = c.str("size").isEmpty() ? 10 : Integer.parseInt(c.str("size"));
            List<JsonObject> found = new ArrayList<>();
            synchronized (offline) {
                for (JsonObject p : offline) {
                    if (p.get("uuid").getAsString().equals(c.str("uuid")) && p.get("name").getAsString().contains(c.str("keyword"))) {
                        found.add(p);
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                out.add(found.get(i));
            }
            return CloudServer.netModel2(out);
        });
        s.on("POST", "v1/api/device/offline-password/generate", c -> generateOffline(s, c));
        s.on("POST", "v1/api/device/offline-password/delete", c -> {
            JsonObject p = offlineOf(s, c);
            synchronized (offline) {
                offline.remove(p);
            }
            return "success";
        });
        s.on("POST", "v1/api/device/offline-password/update-name", c -> {
            offlineOf(s, c).addProperty("name", c.str("name"));
            return "success";
        });

        s.on("POST", "v1/api/device/iviews/auth/add", c -> addTemporary(s, c));
        s.on("GET", "v1/api/device/iviews/auth/list", c -> {
            DeviceEndpoints.byUid(s, c.user(), c.str("uuid"));
            JsonObject o = new JsonObject();
            o.add("authList", CloudServer.where(temporary, "uuid", c.str("uuid")));
            return CloudServer.netModel(o);
        });
        s.on("GET", "v1/api/device/iviews/auth/all", c -> {
            User u = c.user();
            JsonArray all = new JsonArray();
            for (JsonElement d : CloudServer.where(s.devices, "owner", u.id)) {
                all.addAll(CloudServer.where(temporary, "uuid", d.getAsJsonObject().get("uid").getAsString()));
            }
            JsonObject o = new JsonObject();
            o.add("authAllList", all);
            return CloudServer.netModel(o);
        });
        s.on("POST", "v1/api/device/iviews/auth/del", c -> {
            JsonObject p = temporaryOf(s, c);
            synchronized (temporary) {
                temporary.remove(p);
            }
            return "success";
        });
        s.on("POST", "v1/api/device/iviews/auth/update", c -> {
            String name = c.str("content").trim();
            if (name.isEmpty() || name.getBytes(StandardCharsets.UTF_8).length > 32) {
                throw new Refused("name error");
            }
            temporaryOf(s, c).addProperty("name", name);
            return "success";
        });

        s.on("GET", "v1/api/device/logo_list", c -> {
            c.user();
            JsonArray out = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("bin_url", s.baseUrl() + "v1/api/device/logo/" + c.str("type") + "-" + i + ".bin");
                m.addProperty("thumb_url", thumbnail(c.str("type") + "-" + i));
                out.add(m);
            }
            return CloudServer.netModel2(out);
        });
        // The logo file itself: its bytes, as the app downloads and sends them to the lock.
        s.on("GET", "v1/api/device/logo/{name}", c -> logoFile(c.param(0)));
    }

    /** A logo's picture: its name on a coloured card, as a PNG data URL. */
    static String thumbnail(String name) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x1976D2 + name.hashCode() % 0x40));
        g.fillRect(0, 0, 160, 80);
        g.setColor(java.awt.Color.WHITE);
        g.drawString("LOGO " + name, 20, 45);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** The content of a logo file: its name, repeated to 600 characters. */
    static byte[] logoFile(String name) {
        StringBuilder b = new StringBuilder();
        while (b.length() < 600) {
            b.append(name).append(';');
        }
        return b.substring(0, 600).getBytes(StandardCharsets.UTF_8);
    }

    private Object addKey(CloudServer s, CloudServer.Call c) throws Refused {
        User u = c.user();
        DeviceEndpoints.byUid(s, u, c.str("uuid"));
        String alias = c.str("alias");
        if (alias.trim().isEmpty() || alias.getBytes(StandardCharsets.UTF_8).length > 32) {
            throw new Refused("name error");
        }
        String type = c.str("type").replace(".0", "");
        User holder = null;
        if ("1".equals(type)) {
            holder = s.find(c.str("data"));
            if (holder == null) {
                throw new Refused("no user");
            }
            if (holder.id == u.id) {
                throw new Refused("not allowed");
            }
            synchronized (keys) {
                for (JsonObject k : keys) {
                    if (k.get("userId").getAsLong() == holder.id && k.get("uuid").getAsString().equals(c.str("uuid"))) {
                        throw new Refused("already shared");
                    }
                }
            }
        }
        JsonObject k = new JsonObject();
        long id = s.newId();
        k.addProperty("id", id);
        k.addProperty("uuid", c.str("uuid"));
        k.addProperty("alias", alias);
        k.addProperty("remark", alias);
        k.addProperty("grantorUserId", u.id);
        k.addProperty("grantorUsername", u.username);
        k.addProperty("ownerUserId", u.id);
        k.addProperty("userId", holder == null ? 0 : holder.id);
        k.addProperty("status", 1);
        k.addProperty("usedCount", 0);
        k.addProperty("createdAt", System.currentTimeMillis() / 1000);
        for (String f : new String[]{"timezone", "dayStartTime", "dayEndTime", "effectiveStartDate", "effectiveEndDate"}) {
            k.addProperty(f, c.str(f));
        }
        for (String f : new String[]{"maxUsage", "weekdayBitmask", "operationBitmask", "canManage", "manageSelf", "dstEnabled"}) {
            k.addProperty(f, c.str(f).isEmpty() ? 0 : (int) Double.parseDouble(c.str(f)));
        }
        synchronized (keys) {
            keys.add(k);
        }
        authLog(s, u, k, "add");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("url", s.baseUrl() + "ekey/" + id);
        if ("3".equals(type)) {
            JsonObject mini = new JsonObject();
            mini.addProperty("userName", "ekey");
            mini.addProperty("path", "pages/ekey?id=" + id);
            mini.addProperty("pageUrl", s.baseUrl() + "ekey/" + id);
            o.add("miniInfo", mini);
        }
        return CloudServer.netModel2(o);
    }

    /** The keys a user holds, for the home page's key list. */
    JsonArray heldBy(User u) {
        return CloudServer.where(keys, "userId", u.id);
    }

    private JsonObject keyOf(User u, String id) throws Refused {
        synchronized (keys) {
            for (JsonObject k : keys) {
                if (k.get("id").getAsString().equals(id)) {
                    if (k.get("grantorUserId").getAsLong() != u.id && k.get("userId").getAsLong() != u.id) {
                        throw new Refused("not allowed");
                    }
                    return k;
                }
            }
        }
        throw new Refused("key invalid");
    }

    private void authLog(CloudServer s, User u, JsonObject k, String type) {
        JsonObject l = new JsonObject();
        l.addProperty("id", s.newId());
        l.addProperty("keyId", k.get("id").getAsLong());
        l.addProperty("uuid", k.get("uuid").getAsString());
        l.addProperty("type", type);
        l.addProperty("userId", k.get("userId").getAsLong());
        l.addProperty("ownerUserId", k.get("ownerUserId").getAsLong());
        l.addProperty("grantorUserId", k.get("grantorUserId").getAsLong());
        l.addProperty("timeStamp", System.currentTimeMillis() / 1000);
        l.addProperty("remark", k.get("remark").getAsString());
        l.addProperty("alias", k.get("alias").getAsString());
        synchronized (authLogs) {
            authLogs.add(l);
        }
    }

    /** A new offline password: ten digits drawn for the lock's base, kept with its validity. */
    private Object generateOffline(CloudServer s, CloudServer.Call c) throws Refused {
        User u = c.user();
        String uuid = c.str("uuid");
        DeviceEndpoints.byUid(s, u, uuid);
        if (!offlineBase.containsKey(uuid)) {
            throw new Refused("key not created");
        }
        int type = c.str("type").isEmpty() ? 0 : (int) Double.parseDouble(c.str("type"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        if (type == 0 && c.str("effectiveEndDate").compareTo(c.str("effectiveStartDate")) <= 0) {
            throw new Refused("invalid time");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            code.append(RANDOM.nextInt(10));
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", s.newId());
        p.addProperty("uuid", uuid);
        p.addProperty("name", c.str("name"));
        p.addProperty("type", type);
        p.addProperty("status", 1);
        p.addProperty("password", code.toString());
        p.addProperty("effectiveStartDate", type == 0 ? c.str("effectiveStartDate") : now);
        p.addProperty("effectiveEndDate", type == 0 ? c.str("effectiveEndDate") : "");
        if (type == 3) {
            p.add("dayStartHour", c.body.get("dayStartHour"));
            p.add("dayEndHour", c.body.get("dayEndHour"));
            p.add("weekdayList", c.body.get("weekdayList"));
        }
        p.addProperty("createTime", now);
        p.addProperty("creatorUsername", u.username);
        p.addProperty("creatorName", u.username);
        synchronized (offline) {
            offline.add(0, p);
        }
        JsonObject form = new JsonObject();
        form.addProperty("alias", code.toString());
        form.addProperty("code", code.toString());
        form.addProperty("passwordType", type);
        form.add("passwordInfo", p);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("data", form);
        return o;
    }

    private JsonObject offlineOf(CloudServer s, CloudServer.Call c) throws Refused {
        DeviceEndpoints.byUid(s, c.user(), c.str("uuid"));
        for (JsonElement p : CloudServer.where(offline, "uuid", c.str("uuid"))) {
            if (p.getAsJsonObject().get("id").getAsLong() == (long) Double.parseDouble(c.str("id"))) {
                return p.getAsJsonObject();
            }
        }
        throw new Refused("no data");
    }

    /**
     * A temporary password as AddPasswordActivity sends it (its CallRecord: key = device uid,
     * name, extra = password, startTime/dayStamp = valid from/until, duration/playPosition = daily
     * start/stop in seconds, level = weekdays, state = number of uses, -1 any).
     */
    private Object addTemporary(CloudServer s, CloudServer.Call c) throws Refused {
        User u = c.user();
        String uuid = c.str("key");
        DeviceEndpoints.byUid(s, u, uuid);
        String password = c.str("extra");
        if (!password.matches("[0-9]{6,}") || password.chars().distinct().count() == 1) {
            throw new Refused("weak password");
        }
        JsonArray existing = CloudServer.where(temporary, "uuid", uuid);
        for (JsonElement e : existing) {
            if (e.getAsJsonObject().get("data").getAsString().equals(password)) {
                throw new Refused("data repeat");
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("iviews_auth_id", (int) s.newId());
        p.addProperty("uuid", uuid);
        p.addProperty("user_id", existing.size() + 1);
        p.addProperty("name", c.str("name"));
        p.addProperty("status", 1);
        p.addProperty("rand_key", Integer.toHexString(RANDOM.nextInt()));
        p.addProperty("data", password);
        p.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        p.addProperty("begin_time", (long) Double.parseDouble(c.str("startTime")));
        p.addProperty("end_time", (long) Double.parseDouble(c.str("dayStamp")));
        p.addProperty("start_time", (int) Double.parseDouble(c.str("duration")));
        p.addProperty("stop_time", (int) Double.parseDouble(c.str("playPosition")));
        p.addProperty("week", (int) Double.parseDouble(c.str("level")));
        p.addProperty("total_times", (int) Double.parseDouble(c.str("state")));
        p.addProperty("used_times", 0);
        synchronized (temporary) {
            temporary.add(p);
        }
        return "success";
    }

    private JsonObject temporaryOf(CloudServer s, CloudServer.Call c) throws Refused {
        DeviceEndpoints.byUid(s, c.user(), c.str("uuid"));
        for (JsonElement p : CloudServer.where(temporary, "uuid", c.str("uuid"))) {
            if (p.getAsJsonObject().get("iviews_auth_id").getAsLong() == (long) Double.parseDouble(c.str("iviews_auth_id"))) {
                return p.getAsJsonObject();
            }
        }
        throw new Refused("no data");
    }
}
