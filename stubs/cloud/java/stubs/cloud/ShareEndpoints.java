package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudServer.Refused;
import stubs.cloud.CloudServer.User;

/**
 * Friends (requests, accept, rename, delete), share groups of a device (friends, permissions, time
 * window), the friends a device is shared with and handing its call on to one of them, the devices
 * shared to a user (rename, push, leave), value-added service plans, the Products tab's page, orders
 * (created unpaid: the pay services are stand-ins that never pay) and moving a plan to another
 * device. Friend records are kept in s.friends (type 0 friend, 1 request sent, 2 request received),
 * groups in s.shares (with each friend's own name, push and notify choices under "received"),
 * orders in this installer's list; a device's plan is its "gms" (the plan's model).
 */
final class ShareEndpoints {
    private ShareEndpoints() {
    }

    /** The plans on sale for every device model: id, name, pos_name, pos_type, total_fee (cents), cost_fee. */
    private static final Object[][] PLANS = {
            {1, "7-day cloud recording, monthly", "Monthly", "M", 1500, 1500},
            {2, "7-day cloud recording, yearly", "Yearly", "Y", 15000, 18000},
    };

    static void install(CloudServer s) {
        List<JsonObject> orders = new ArrayList<>();
        // ---------------------------------------------------------------- friends
        s.on("GET", "v1/api/selecte/share/friend", c -> {
            User me = c.user();
            User u = s.find(c.str("name"));
            if (u == null) throw new Refused("user error");
            if (u.id == me.id) throw new Refused("use myself");
            JsonObject o = new JsonObject();
            o.addProperty("suid", u.id);
            o.addProperty("friendname", u.username);
            o.addProperty("mail", u.email);
            o.addProperty("phone", u.phone);
            o.addProperty("realm", u.realm);
            o.addProperty("avatar", u.avatar);
            JsonArray a = new JsonArray();
            a.add(o);
            return a;
        });
        s.on("POST", "v1/api/add/share/friend", c -> {
            User me = c.user();
            User other = s.users.get(Long.parseLong(c.str("suid")));
            if (other == null) throw new Refused("user error");
            if (other.id == me.id) throw new Refused("use myself");
            if (friend(s, me.id, other.id) != null) throw new Refused("friend exist");
            addFriend(s, me, other, 1);
            addFriend(s, other, me, 2);
            JsonObject o = new JsonObject();
            o.addProperty("message", "success");
            o.addProperty("isneed", 1);
            return o;
        });
        // accepting the request of user "id"
        s.on("POST", "v1/api/device/share/friend", c -> {
            User me = c.user();
            long from = Long.parseLong(c.str("id"));
            JsonObject mine = friend(s, me.id, from), theirs = friend(s, from, me.id);
            if (mine == null || theirs == null || mine.get("type").getAsInt() != 2) throw new Refused("no apply");
            mine.addProperty("type", 0);
            theirs.addProperty("type", 0);
            return "success";
        });
        s.on("PUT", "v1/api/device/share/friend/{id}", c -> {
            record(s, c.user(), c.param(0)).addProperty("realm", c.str("realm"));
            return "success";
        });
        CloudServer.Handler removeFriend = c -> {
            JsonObject mine = record(s, c.user(), c.param(0));
            JsonObject theirs = friend(s, mine.get("suid").getAsLong(), c.user().id);
            synchronized (s.friends) {
                s.friends.remove(mine);
                s.friends.remove(theirs);
            }
            return "success";
        };
        s.on("DELETE", "v1/api/add/friend/{id}/friend", removeFriend);
        s.on("DELETE", "v1/api/add/share/friend/{id}", removeFriend);
        // the friends a device can be shared with
        s.on("GET", "v1/api/shield/share/friend", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement f : CloudServer.where(s.friends, "owner", c.user().id)) {
                if (f.getAsJsonObject().get("type").getAsInt() == 0) out.add(f);
            }
            return out;
        });

        // ---------------------------------------------------------------- share groups (owner side)
        s.on("GET", "v1/api/device/app/group/share", c -> CloudServer.where(s.shares, "owner", c.user().id));
        // a new group of the add entrance
        s.on("PUT", "v1/api/device/share/group/{group_name}", c -> saveGroup(s, c, null));
        // a changed group of the modify entrance
        s.on("POST", "v1/api/device/app/share", c -> saveGroup(s, c, group(s, c.user(), c.str("group_name"))));
        s.on("DELETE", "v1/api/device/delete/group/share/{group}", c -> {
            JsonObject g = group(s, c.user(), c.param(0));
            if (g == null) throw new Refused("no group");
            synchronized (s.shares) {
                s.shares.remove(g);
            }
            return "success";
        });
        s.on("PUT", "v1/api/device/share/name/{group}", c -> {
            JsonObject g = group(s, c.user(), c.param(0));
            if (g == null) throw new Refused("no group");
            if (group(s, c.user(), c.str("group_name")) != null) throw new Refused("group_name exist");
            g.addProperty("group_name", c.str("group_name"));
            return "success";
        });

        // the friends one of my devices is shared with, each with the rights and time of its group
        s.on("GET", "v1/api/device/share/device", c -> {
            User me = c.user();
            DeviceEndpoints.byUid(s, me, c.str("uid"));
            JsonArray out = new JsonArray();
            for (JsonObject[] fg : sharedTo(s, me, c.str("uid"))) {
                JsonObject f = fg[0], g = fg[1];
                JsonObject o = new JsonObject();
                List<String> per = new ArrayList<>();
                for (JsonElement p : g.getAsJsonArray("permissions")) per.add(p.getAsString());
                o.addProperty("per", String.join(",", per));
                o.addProperty("duid", c.str("uid"));
                for (String key : new String[]{"realm", "friendname", "suid", "avatar", "phone", "mail"}) o.add(key, f.get(key));
                o.add("starttime", g.get("startTime"));
                o.add("endtime", g.get("endTime"));
                out.add(o);
            }
            return out;
        });
        // handing the call of my device on to a friend it is shared with, within the friend's sharing time: the friend's
        // phone rings with the call, whose info is the extra the app sends (the picture's orientation or the child device)
        s.on("POST", "v1/api/device/app/transfer", c -> {
            User me = c.user();
            JsonObject device = DeviceEndpoints.byUid(s, me, c.str("uid"));
            JsonObject[] to = null;
            for (JsonObject[] fg : sharedTo(s, me, c.str("uid"))) {
                if (fg[0].get("suid").getAsString().equals(c.str("friend_id"))) to = fg;
            }
            if (to == null) throw new Refused("no friend");
            long start = to[1].get("startTime").getAsLong(), end = to[1].get("endTime").getAsLong();
            long now = java.time.LocalTime.now().toSecondOfDay() / 60;
            if (start != end && end - start != 1440 && (start < end ? now < start || now >= end : now < start && now >= end)) {
                throw new Refused("Not sharing time");
            }
            JsonObject aps = new JsonObject();
            aps.addProperty("alert", "Someone is at the door");
            aps.addProperty("sound", "");
            aps.addProperty("message", "");
            aps.addProperty("name", device.get("name").getAsString());
            JsonObject call = new JsonObject();
            call.addProperty("uid", c.str("uid"));
            call.addProperty("device", device.has("device") ? device.get("device").getAsString() : ""); // the device type
            call.addProperty("type", "1");
            call.addProperty("action", "call");
            call.addProperty("aps", aps.toString());
            call.addProperty("guid", Long.toHexString(s.newId()));
            call.addProperty("other", "");
            call.addProperty("info", c.str("extra"));
            if (!s.push(to[0].get("suid").getAsLong(), true, call.toString())) throw new Refused("no phone");
            return "success";
        });

        // ---------------------------------------------------------------- devices shared to me
        s.on("PUT", "v1/api/device/share/app/{uid}", c -> {
            JsonObject mine = received(s, c.user(), c.param(0));
            if (!c.str("remarkname").isEmpty()) mine.addProperty("remarkname", c.str("remarkname"));
            if (!c.str("push").isEmpty()) mine.addProperty("status", Integer.parseInt(c.str("push")));
            return "success";
        });
        s.on("POST", "v1/api/device/share/notify_ctrl/{uid}", c -> {
            received(s, c.user(), c.param(0)).addProperty("notify_ctrl", Integer.parseInt(c.str("notify_ctrl")));
            return "success";
        });
        // leaving a device shared to me
        s.on("DELETE", "v1/api/app/device/share/{uid}", c -> {
            User me = c.user();
            received(s, me, c.param(0));
            for (JsonObject g : groupsWith(s, me.id)) {
                if (g.get("uuid").getAsString().equals(c.param(0))) {
                    JsonArray ids = new JsonArray();
                    for (JsonElement id : g.getAsJsonArray("friendId")) {
                        if (id.getAsLong() != me.id) ids.add(id);
                    }
                    g.add("friendId", ids);
                }
            }
            return "success";
        });

        // ---------------------------------------------------------------- sharing by QR code
        // the owner's code: a page that shares the device with whoever opens it within the hour
        Map<String, JsonObject> keys = new HashMap<>();
        s.on("POST", "v1/api/app/device/add/share", c -> {
            User me = c.user();
            DeviceEndpoints.byUid(s, me, c.str("uid"));
            String key = Long.toHexString(s.newId()) + Long.toHexString(System.nanoTime());
            JsonObject k = new JsonObject();
            k.addProperty("owner", me.id);
            k.addProperty("uid", c.str("uid"));
            k.addProperty("expires", System.currentTimeMillis() / 1000 + 3600);
            keys.put(key, k);
            JsonObject o = new JsonObject();
            o.addProperty("message", "success");
            o.addProperty("reflash_time", 3600);
            o.addProperty("skip_url", s.baseUrl() + "v1/api/device/share/scan/" + key);
            return o;
        });
        // opened by the scanning app, which names its user in "sid" and signs sid + key + time
        s.on("GET", "v1/api/device/share/scan/{key}", c -> {
            String sid = c.headers.getOrDefault("sid", ""), time = c.headers.getOrDefault("time", "");
            User me = sid.matches("\\d+") ? s.users.get(Long.parseLong(sid)) : null;
            if (me == null || !sha1Hex(sid + c.param(0) + time).equals(c.headers.get("sign"))) throw new Refused(401, "sign error");
            JsonObject k = keys.get(c.param(0));
            if (k == null || k.get("expires").getAsLong() < System.currentTimeMillis() / 1000) throw new Refused("key error");
            if (k.get("owner").getAsLong() == me.id) throw new Refused("use myself");
            String uid = k.get("uid").getAsString();
            for (JsonObject g : groupsWith(s, me.id)) {
                if (g.get("uuid").getAsString().equals(uid)) throw new Refused("suid exist");
            }
            JsonObject g = new JsonObject();
            g.addProperty("owner", k.get("owner").getAsLong());
            g.addProperty("uuid", uid);
            JsonArray ids = new JsonArray();
            ids.add(me.id);
            g.add("friendId", ids);
            g.addProperty("group_name", me.username + " " + uid);
            g.addProperty("total", 1);
            g.addProperty("startTime", 0);
            g.addProperty("endTime", 0);
            JsonArray per = new JsonArray();
            for (String p : new String[]{"See_video", "Replay_theater", "Video_intercom", "Alarm_push"}) per.add(p);
            g.add("permissions", per);
            synchronized (s.shares) {
                s.shares.add(g);
            }
            JsonObject result = new JsonObject();
            result.addProperty("func", "device_share");
            return CloudServer.netModel(result);
        });

        // ---------------------------------------------------------------- plans and orders
        s.on("GET", "paypal/product.html", c -> ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Products</title></head>"
                + "<body><h1>Products</h1><ul><li>Video doorbell</li><li>Smart lock</li></ul></body></html>").getBytes(StandardCharsets.UTF_8));
        s.on("POST", "v1/api/app/device/gms/list", c -> {
            DeviceEndpoints.byUid(s, c.user(), c.str("uid"));
            JsonArray plans = new JsonArray();
            for (Object[] p : PLANS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", (int) p[0]);
                o.addProperty("name", (String) p[1]);
                o.addProperty("pos_name", (String) p[2]);
                o.addProperty("pos_type", (String) p[3]);
                o.addProperty("total_fee", (int) p[4]);
                o.addProperty("cost_fee", (int) p[5]);
                plans.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("data", plans);
            return CloudServer.netModel(data);
        });
        s.on("POST", "v1/api/app/oss/unified/order", c -> {
            User me = c.user();
            JsonObject device = DeviceEndpoints.byUid(s, me, c.str("uid"));
            Object[] plan = null;
            for (Object[] p : PLANS) {
                if (String.valueOf(p[0]).equals(c.str("id"))) plan = p;
            }
            if (plan == null) throw new Refused("error");
            long now = System.currentTimeMillis() / 1000;
            JsonObject order = new JsonObject();
            order.addProperty("owner", me.id);
            order.addProperty("payment_id", s.newId());
            order.addProperty("out_trade_no", "T" + now + order.get("payment_id").getAsLong());
            order.addProperty("prepay_id", "P" + order.get("payment_id").getAsLong());
            order.addProperty("total_fee", String.valueOf(plan[4]));
            order.addProperty("trade_state", 0);
            order.addProperty("trade_type", 0); // WeChat Pay
            order.addProperty("currency", "CNY");
            order.addProperty("amount_money", String.format(java.util.Locale.ENGLISH, "%.2f", (int) plan[4] / 100.0));
            order.addProperty("time_start", String.valueOf(now));
            order.addProperty("time_expire", String.valueOf(now + 2 * 3600));
            order.addProperty("time_end", "");
            order.addProperty("name", device.get("name").getAsString());
            order.addProperty("pos_name", (String) plan[2]);
            order.addProperty("pos_type", (String) plan[3]);
            order.addProperty("uuid", c.str("uid"));
            order.addProperty("model", Integer.parseInt(c.str("model")));
            synchronized (orders) {
                orders.add(order);
            }
            JsonObject info = new JsonObject();
            info.addProperty("appid", "");
            info.addProperty("partnerid", "");
            info.addProperty("prepayid", order.get("prepay_id").getAsString());
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", Long.toHexString(s.newId()));
            info.addProperty("timestamp", String.valueOf(now));
            info.addProperty("sign", "");
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("info", info);
            return o;
        });
        s.on("POST", "v1/api/users/order/list", c -> CloudServer.where(orders, "owner", c.user().id));
        s.on("POST", "v1/api/app/prepay/order", c -> {
            JsonObject order = order(orders, c.user(), c.str("out_trade_no"));
            if (order.get("trade_state").getAsInt() != 0) throw new Refused("error");
            JsonObject info = new JsonObject();
            info.addProperty("check_url", "");
            info.addProperty("out_trade_no", order.get("out_trade_no").getAsString());
            info.addProperty("prepay_id", order.get("prepay_id").getAsString());
            info.addProperty("appid", "");
            info.addProperty("prepayid", order.get("prepay_id").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("info", info);
            return o;
        });
        s.on("POST", "v1/api/app/pay/closeorder", c -> {
            JsonObject order = order(orders, c.user(), c.str("out_trade_no"));
            if (order.get("trade_state").getAsInt() != 0) throw new Refused("error");
            order.addProperty("trade_state", -1);
            return "success";
        });
        s.on("POST", "v1/api/app/pay/delete/order", c -> {
            JsonObject order = order(orders, c.user(), c.str("out_trade_no"));
            synchronized (orders) {
                orders.remove(order);
            }
            return "success";
        });

        // ---------------------------------------------------------------- moving a plan
        s.on("POST", "v1/api/app/user/all/gms/list", c -> {
            JsonArray models = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonElement e : CloudServer.where(s.devices, "owner", c.user().id)) {
                int model = gms(e.getAsJsonObject());
                if (model != 0 && !seen.contains(model)) {
                    seen.add(model);
                    JsonObject o = new JsonObject();
                    o.addProperty("name", "Plan " + model);
                    o.addProperty("model", model);
                    o.addProperty("cycle", 30);
                    o.addProperty("visible", 1);
                    models.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", models);
            return CloudServer.netModel(data);
        });
        s.on("POST", "v1/api/app/user/one/gms/info", c -> {
            int model = Integer.parseInt(c.str("model"));
            JsonArray opened = new JsonArray(), unopened = new JsonArray();
            for (JsonElement e : CloudServer.where(s.devices, "owner", c.user().id)) {
                JsonObject d = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("uuid", d.get("uid").getAsString());
                o.addProperty("name", d.get("name").getAsString());
                if (gms(d) == model) {
                    o.addProperty("model", model);
                    opened.add(o);
                } else if (gms(d) == 0) {
                    o.addProperty("gms", 0);
                    unopened.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("opened", opened);
            data.add("unopened", unopened);
            return CloudServer.netModel(data);
        });
        s.on("POST", "v1/api/app/device/gms/change", c -> {
            User me = c.user();
            JsonObject from = DeviceEndpoints.byUid(s, me, c.str("from_uid"));
            JsonObject to;
            try {
                to = DeviceEndpoints.byUid(s, me, c.str("to_uid"));
            } catch (Refused r) {
                throw new Refused("no device");
            }
            if (gms(from) != Integer.parseInt(c.str("model"))) throw new Refused("no opened");
            if (gms(to) != 0) throw new Refused("exist opened");
            to.addProperty("gms", gms(from));
            from.addProperty("gms", 0);
            return "success";
        });
    }

    private static String sha1Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static int gms(JsonObject device) {
        return device.has("gms") ? device.get("gms").getAsInt() : 0;
    }

    private static void addFriend(CloudServer s, User owner, User other, int type) {
        JsonObject f = new JsonObject();
        f.addProperty("id", s.newId());
        f.addProperty("owner", owner.id);
        f.addProperty("uid", owner.id);
        f.addProperty("suid", other.id);
        f.addProperty("realm", other.realm.isEmpty() ? other.username : other.realm);
        f.addProperty("status", 1);
        f.addProperty("type", type);
        f.addProperty("avatar", other.avatar);
        f.addProperty("friendname", other.username);
        f.addProperty("phone", other.phone);
        f.addProperty("mail", other.email);
        synchronized (s.friends) {
            s.friends.add(f);
        }
    }

    /** owner's record of user suid, or null. */
    private static JsonObject friend(CloudServer s, long owner, long suid) {
        for (JsonElement f : CloudServer.where(s.friends, "owner", owner)) {
            if (f.getAsJsonObject().get("suid").getAsLong() == suid) return f.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject record(CloudServer s, User me, String id) throws Refused {
        for (JsonElement f : CloudServer.where(s.friends, "owner", me.id)) {
            if (f.getAsJsonObject().get("id").getAsString().equals(id)) return f.getAsJsonObject();
        }
        throw new Refused("no friend");
    }

    /** Each friend of me that device uid is shared with, with the group that shares it: {friend record, group}. */
    private static List<JsonObject[]> sharedTo(CloudServer s, User me, String uid) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement g : CloudServer.where(s.shares, "owner", me.id)) {
            if (!g.getAsJsonObject().get("uuid").getAsString().equals(uid)) continue;
            for (JsonElement id : g.getAsJsonObject().getAsJsonArray("friendId")) {
                JsonObject f = friend(s, me.id, id.getAsLong());
                if (f != null) out.add(new JsonObject[]{f, g.getAsJsonObject()});
            }
        }
        return out;
    }

    private static JsonObject group(CloudServer s, User me, String name) {
        for (JsonElement g : CloudServer.where(s.shares, "owner", me.id)) {
            if (g.getAsJsonObject().get("group_name").getAsString().equals(name)) return g.getAsJsonObject();
        }
        return null;
    }

    /** A group as the app sends it: a device of the caller, friends of the caller, a name. */
    private static Object saveGroup(CloudServer s, CloudServer.Call c, JsonObject old) throws Refused {
        User me = c.user();
        DeviceEndpoints.byUid(s, me, c.str("uuid"));
        if (c.str("group_name").isEmpty()) throw new Refused("name error");
        JsonArray ids = c.body.getAsJsonArray("friendId");
        if (ids == null || ids.size() == 0) throw new Refused("no friend");
        for (JsonElement id : ids) {
            JsonObject f = friend(s, me.id, id.getAsLong());
            if (f == null || f.get("type").getAsInt() != 0) throw new Refused("no friend");
        }
        JsonObject g = c.body.deepCopy();
        g.addProperty("owner", me.id);
        g.addProperty("total", ids.size());
        synchronized (s.shares) {
            if (old != null) s.shares.remove(old);
            s.shares.add(g);
        }
        return "success";
    }

    /** The devices shared to user me, as the device list's "shareList" carries them. */
    static JsonArray sharedWith(CloudServer s, User me) {
        JsonArray shared = new JsonArray();
        for (JsonObject g : groupsWith(s, me.id)) {
            shared.add(sharedDevice(s, me, g));
        }
        return shared;
    }

    private static List<JsonObject> groupsWith(CloudServer s, long user) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (s.shares) {
            for (JsonObject g : s.shares) {
                for (JsonElement id : g.getAsJsonArray("friendId")) {
                    if (id.getAsLong() == user) out.add(g);
                }
            }
        }
        return out;
    }

    /** The device of group g as user me sees it, with me's own name, push and notify choices. */
    private static JsonObject sharedDevice(CloudServer s, User me, JsonObject g) {
        String uid = g.get("uuid").getAsString();
        JsonObject device = AddDeviceEndpoints.find(s, uid);
        JsonObject o = device == null ? new JsonObject() : device.deepCopy();
        o.remove("uid");
        o.remove("name");
        o.remove("owner");
        o.addProperty("duid", uid);
        List<String> per = new ArrayList<>();
        for (JsonElement p : g.getAsJsonArray("permissions")) per.add(p.getAsString());
        o.addProperty("per", String.join(",", per));
        User owner = s.users.get(g.get("owner").getAsLong());
        o.addProperty("realm", owner == null ? "" : owner.username);
        o.addProperty("startTime", g.get("startTime").getAsLong());
        o.addProperty("endTime", g.get("endTime").getAsLong());
        JsonObject mine = g.has("received") ? g.getAsJsonObject("received").getAsJsonObject(String.valueOf(me.id)) : null;
        o.addProperty("remarkname", mine != null && mine.has("remarkname") ? mine.get("remarkname").getAsString()
                : device == null ? uid : device.get("name").getAsString());
        o.addProperty("status", mine != null && mine.has("status") ? mine.get("status").getAsInt() : 1);
        o.addProperty("notify_ctrl", mine != null && mine.has("notify_ctrl") ? mine.get("notify_ctrl").getAsInt() : 0);
        return o;
    }

    /** me's own choices on device uid shared to me; refused when uid is not shared to me. */
    private static JsonObject received(CloudServer s, User me, String uid) throws Refused {
        for (JsonObject g : groupsWith(s, me.id)) {
            if (g.get("uuid").getAsString().equals(uid)) {
                if (!g.has("received")) g.add("received", new JsonObject());
                JsonObject all = g.getAsJsonObject("received");
                if (!all.has(String.valueOf(me.id))) all.add(String.valueOf(me.id), new JsonObject());
                return all.getAsJsonObject(String.valueOf(me.id));
            }
        }
        throw new Refused("device uid no exist");
    }

    private static JsonObject order(List<JsonObject> orders, User me, String tradeNo) throws Refused {
        for (JsonElement o : CloudServer.where(orders, "owner", me.id)) {
            if (o.getAsJsonObject().get("out_trade_no").getAsString().equals(tradeNo)) return o.getAsJsonObject();
        }
        throw new Refused("no order");
    }
}
