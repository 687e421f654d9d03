package stubs.cloud;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Push registration: the app sends its push token, the phone's own push token (os_token), the push
 * platform and its language, once for calls (user/token) and once for messages (message/token).
 * The latest of each is kept for the logged-in user.
 */
class PushEndpoints {
    static void install(CloudServer s) {
        s.on("POST", "v1/api/user/token", c -> register(c, s.callPushTokens));
        s.on("POST", "v1/api/user/message/token", c -> register(c, s.messagePushTokens));
    }

    private static String register(CloudServer.Call c, Map<Long, JsonObject> registrations) throws CloudServer.Refused {
        registrations.put(c.user().id, c.body.deepCopy());
        return "success";
    }
}
