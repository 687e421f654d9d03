package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stubs.cloud.CloudServer.User;

/**
 * The user's device events (MessageEntity shape, "owner" the user id, "time_stamp" in seconds):
 * the days that have events, one day's events by time range, deleting and renaming their sender.
 */
final class EventEndpoints {
    private EventEndpoints() {
    }

    static void install(CloudServer s) {
        s.on("POST", "v1/api/user/device/event/total/time/stamp", c -> {
            Map<String, Integer> days = new TreeMap<>();
            for (JsonObject e : mine(s, c.user())) {
                days.merge(day(e.get("time_stamp").getAsLong()), 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> d : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("time", d.getKey());
                o.addProperty("total", d.getValue());
                o.addProperty("isnew_total", 0);
                list.add(o);
            }
            return list;
        });
        s.on("POST", "v1/api/user/app/event/time/stamp", c -> {
            long start = Long.parseLong(c.str("start_time"));
            long end = Long.parseLong(c.str("end_time"));
            int size = Integer.parseInt(c.str("size"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : mine(s, c.user())) {
                long t = e.get("time_stamp").getAsLong();
                if (t >= start && t <= end) {
                    found.add(e);
                }
            }
            found.sort((a, b) -> Long.compare(b.get("time_stamp").getAsLong(), a.get("time_stamp").getAsLong()));
            JsonArray data = new JsonArray();
            for (JsonObject e : found.subList(0, Math.min(size, found.size()))) {
                data.add(e);
            }
            JsonObject o = new JsonObject();
            o.addProperty("isnew_total", 0);
            o.add("data", data);
            return o;
        });
        s.on("DELETE", "v1/api/user/devices/{id}/event_record", c -> {
            long id = Long.parseLong(c.param(0));
            return remove(s, c.user(), e -> e.get("id").getAsLong() == id);
        });
        s.on("POST", "v1/api/user/delete/event/record", c -> {
            long start = Long.parseLong(c.str("start_time"));
            long end = Long.parseLong(c.str("end_time"));
            List<String> ids = Arrays.asList(c.str("ids").split(","));
            boolean all = "0".equals(c.str("ids"));
            return remove(s, c.user(), e -> {
                long t = e.get("time_stamp").getAsLong();
                return t >= start && t <= end && (all || ids.contains(e.get("id").getAsString()));
            });
        });
        s.on("POST", "v1/api/users/event/member", c -> {
            for (JsonObject e : mine(s, c.user())) {
                if (e.get("id").getAsString().equals(c.str("id"))) {
                    e.addProperty("remarks", c.str("remarks"));
                    return "success";
                }
            }
            return "no event";
        });
    }

    private static List<JsonObject> mine(CloudServer s, User user) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (s.events) {
            for (JsonObject e : s.events) {
                if (e.get("owner").getAsLong() == user.id) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    private static String remove(CloudServer s, User user, java.util.function.Predicate<JsonObject> match) {
        boolean removed;
        synchronized (s.events) {
            removed = s.events.removeIf(e -> e.get("owner").getAsLong() == user.id && match.test(e));
        }
        return removed ? "success" : "no event";
    }

    private static String day(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(timeStamp * 1000));
    }
}
