package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's cloud service: a small HTTP server on 127.0.0.1 that keeps accounts,
 * verification codes, tokens, devices, shares, friends and events in memory and answers the
 * endpoints of DoorbellApi from that state. A refused request gets an HTTP 400 (401 for a token
 * the server does not know) with {"message": reason}, as the app expects.
 *
 * Start it with {@link #start(int)} (0 picks a free port) or {@code java stubs.cloud.CloudServer
 * <port>}, then point the app at {@link #baseUrl()} with the system property
 * {@code doorbell.cloud.url}, and at its push server's {@link PushServer#host()} with
 * {@code doorbell.push.host}. Verification codes are random; {@link #codeFor(String)} gives the
 * last one sent to an account, and each is also printed. Other endpoints are added with
 * {@link #on(String, String, Handler)}.
 */
public class CloudServer {

    /** A refusal: the status and the message the app reads. */
    public static class Refused extends Exception {
        final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }

        public Refused(String message) {
            this(400, message);
        }
    }

    /** Answers one request. A String answer is sent as {"message": it}, a byte[] as a file (an .html path's as a web page), anything else as JSON. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One request: path parameters, query, JSON body and the caller. */
    public class Call {
        public final List<String> params = new ArrayList<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        String token;
        /** The request's headers (first value each, names in lower case). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public String param(int i) {
            return params.get(i);
        }

        /** A body or query value, "" when absent. */
        public String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.getOrDefault(key, "");
        }

        /** The logged-in user; a missing or unknown token is refused with "invalid token". */
        public User user() throws Refused {
            User user = token == null ? null : tokens.get(token);
            if (user == null) {
                throw new Refused(401, "invalid token");
            }
            return user;
        }
    }

    public static class User {
        public long id;
        public String username = "", email = "", phone = "", password = "", avatar = "", realm = "";
        public long time = System.currentTimeMillis() / 1000;

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("username", username);
            o.addProperty("email", email);
            o.addProperty("phone", phone);
            o.addProperty("avatar", avatar);
            o.addProperty("realm", realm);
            o.addProperty("time", String.valueOf(time));
            return o;
        }
    }

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Pattern> patterns = new LinkedHashMap<>();
    private HttpServer http;
    /** The push server the app's own push channel reaches; {@link #push} sends through it. */
    public PushServer pushServer;
    private long nextId = 1000;

    public final Map<Long, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Last code sent, by account (email, phone or user name). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Devices as the app's model reads them, each with "owner" (a user id). */
    public final List<JsonObject> devices = new ArrayList<>();
    /** Friend records (FriendVo shape), each with "owner". */
    public final List<JsonObject> friends = new ArrayList<>();
    /** Share groups (ShareGroupVo shape), each with "owner". */
    public final List<JsonObject> shares = new ArrayList<>();
    /** Device events (MessageEntity shape), each with "owner". */
    public final List<JsonObject> events = new ArrayList<>();
    /** Operation log (UserLogVo shape), each with "user_id". */
    public final List<JsonObject> logs = new ArrayList<>();
    /** Device types the app can set up (DistributionVo shape), by category, each with its "datalist". */
    public final JsonArray distributions = JsonParser.parseString("[{category:1,name:'Doorbell',network_icon:'',status:1,datalist:["
            + "{category:1,product:'LSPDL001',configure_mode:1,device:2,code_name:'Video doorbell',network_model:'Hotspot'},"
            + "{category:1,product:'LSPDL002',configure_mode:2,device:9,code_name:'Video doorbell',network_model:'Bluetooth'},"
            + "{category:1,product:'LSPDL002',configure_mode:4,device:9,code_name:'Video doorbell',network_model:'QR code'}]}]").getAsJsonArray();
    /** Safe password of remote unlock, by user id. */
    public final Map<Long, String> safePasswords = new ConcurrentHashMap<>();
    /** Push registrations (push_token, os_token, push_platform, language...) by user id: calls and messages. */
    public final Map<Long, JsonObject> callPushTokens = new ConcurrentHashMap<>();
    public final Map<Long, JsonObject> messagePushTokens = new ConcurrentHashMap<>();
    /** Ad settings (Advertising shape) by app bundle id; an app not listed shows no ads. */
    public final Map<String, JsonObject> adConfigs = new ConcurrentHashMap<>();

    public static CloudServer start(int port) throws IOException {
        CloudServer server = new CloudServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.pushServer = new PushServer();
        return server;
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud replacement at " + server.baseUrl() + ", push server at " + server.pushServer.host());
    }

    public CloudServer() {
        AccountEndpoints.install(this);
        DeviceEndpoints.install(this);
        EventEndpoints.install(this);
        PushEndpoints.install(this);
        UnlockEndpoints.install(this);
        LockEndpoints.install(this);
        SettingsEndpoints.install(this);
        KeyEndpoints.install(this);
        ShareEndpoints.install(this);
        AddDeviceEndpoints.install(this);
        LockRecordEndpoints.install(this);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pushServer.stop();
    }

    /**
     * Pushes payload (the JSON the app's push parser reads) to the user's phone, to the push token it
     * registered for calls or for messages; false when there is none or no phone holds it.
     */
    public boolean push(long userId, boolean call, String payload) {
        JsonObject registration = (call ? callPushTokens : messagePushTokens).get(userId);
        return registration != null && pushServer.push(registration.get("push_token").getAsString(), payload);
    }

    /** Adds an endpoint; "{x}" in the path matches one segment, read with call.param(i). */
    public void on(String method, String path, Handler handler) {
        String key = method + " " + path.replaceAll("^/", "");
        routes.put(key, handler);
        patterns.put(key, Pattern.compile(Pattern.quote(key).replaceAll("\\{[^}]+}", "\\\\E([^/]+)\\\\Q")));
    }

    /** Issues a new random six-digit code for account. */
    public String issueCode(String account) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account, code);
        System.out.println("cloud: code for " + account + " is " + code);
        return code;
    }

    public String codeFor(String account) {
        return codes.get(account);
    }

    /** Checks and uses up the code sent to account. */
    public void useCode(String account, String code) throws Refused {
        String sent = codes.get(account);
        if (sent == null) {
            throw new Refused("not applying");
        }
        if (!sent.equals(code)) {
            throw new Refused("code error");
        }
        codes.remove(account);
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user whose user name, email or phone is account, or null. */
    public User find(String account) {
        for (User u : users.values()) {
            if (!account.isEmpty() && (account.equals(u.username) || account.equals(u.email) || account.equals(u.phone))) {
                return u;
            }
        }
        return null;
    }

    public void log(User user, String type, String info, String result) {
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis();
        o.addProperty("user_id", user.id);
        o.addProperty("type", type);
        o.addProperty("info", info);
        o.addProperty("result", result);
        o.addProperty("ip", "127.0.0.1");
        o.addProperty("start_time", now);
        o.addProperty("end_time", now);
        synchronized (logs) {
            logs.add(o);
        }
    }

    /** The items of list whose key holds value, as a JSON array. */
    public static JsonArray where(List<JsonObject> list, String key, Object value) {
        JsonArray out = new JsonArray();
        synchronized (list) {
            for (JsonObject o : list) {
                if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** The envelope of NetModel: message, resultStatus and resultData. */
    public static JsonObject netModel(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", "success");
        o.addProperty("resultStatus", 0);
        o.add("resultData", GSON.toJsonTree(data));
        return o;
    }

    /** The envelope of NetModel2: code, message and data. */
    public static JsonObject netModel2(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().replaceAll("^/", "");
        int status = 200;
        Object answer;
        try {
            Call call = new Call();
            call.token = exchange.getRequestHeaders().getFirst("Token");
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && body.trim().startsWith("{")) {
                call.body = JsonParser.parseString(body).getAsJsonObject();
            }
            Handler handler = null;
            for (Map.Entry<String, Pattern> route : patterns.entrySet()) {
                Matcher m = route.getValue().matcher(key);
                if (m.matches()) {
                    handler = routes.get(route.getKey());
                    for (int i = 1; i <= m.groupCount(); i++) {
                        call.params.add(m.group(i));
                    }
                    break;
                }
            }
            if (handler == null) {
                throw new Refused(404, "no such endpoint");
            }
            synchronized (this) {
                answer = handler.handle(call);
            }
        } catch (Refused r) {
            status = r.status;
            answer = r.getMessage();
        } catch (Exception e) {
            status = 500;
            answer = "error";
        }
        if (answer instanceof String) {
            JsonObject o = new JsonObject();
            o.addProperty("message", (String) answer);
            answer = o;
        }
        boolean file = answer instanceof byte[];
        byte[] bytes = file ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? (key.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream") : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
