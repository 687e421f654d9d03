package stubs.cloud;

import com.google.gson.JsonObject;

import java.util.Map;

import stubs.cloud.CloudServer.User;

/**
 * Remote unlock: the account's safe password (set with app/safe/lock, checked with user/app/safe)
 * and the unlock order for a device (app/open/lock), which a device marked "online": 0 refuses.
 */
final class UnlockEndpoints {
    private UnlockEndpoints() {
    }

    static void install(CloudServer s) {
        Map<Long, String> safePasswords = s.safePasswords;
        CloudServer.Handler set = c -> {
            User u = c.user();
            if (c.str("safe_password").isEmpty()) {
                return "safe_password error";
            }
            safePasswords.put(u.id, c.str("safe_password"));
            return "success";
        };
        s.on("POST", "v1/api/app/safe/lock", set);
        s.on("POST", "v1/api/app/safe/lock/sign", set);
        CloudServer.Handler check = c -> {
            String saved = safePasswords.get(c.user().id);
            return saved != null && saved.equals(c.str("safe_password")) ? "success" : "safe_password error";
        };
        s.on("POST", "v1/api/user/app/safe", check);
        s.on("POST", "v1/api/user/app/safe/sign", check);
        s.on("POST", "v1/api/app/open/lock", c -> {
            User u = c.user();
            JsonObject d = DeviceEndpoints.byUid(s, u, c.str("uid"));
            if (d.has("online") && d.get("online").getAsInt() == 0) {
                return "device offline";
            }
            s.log(u, "UnlockAuth", c.str("uid"), "success");
            return "success";
        });
    }
}
