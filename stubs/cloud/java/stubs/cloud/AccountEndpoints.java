package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.cloud.CloudServer.Refused;
import stubs.cloud.CloudServer.User;

/** Sign-up, codes, login, profile, binding, log and account deletion. */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void install(CloudServer s) {
        // Sign-up: a code to an unused email or phone, then the account with that code.
        s.on("GET", "v1/api/email/register", c -> sendSignUpCode(s, c.str("email"), "being used"));
        s.on("PUT", "v1/api/phone/register", c -> codeReply(sendSignUpCode(s, c.str("phone"), "phone exist")));
        s.on("PUT", "v1/api/phone/register/sign", c -> codeReply(sendSignUpCode(s, c.str("phone"), "phone exist")));
        CloudServer.Handler emailSignUp = c -> signUp(s, c, c.str("email"), c.str("password"), c.str("code"), true);
        s.on("POST", "v1/api/email/register", emailSignUp);
        s.on("POST", "v1/api/email/register/sign", emailSignUp);
        s.on("POST", "v1/api/email/sign/register", emailSignUp);
        CloudServer.Handler phoneSignUp = c -> signUp(s, c, c.str("phone"), c.str("password"), c.str("code"), false);
        s.on("POST", "v1/api/phone/register", phoneSignUp);
        s.on("POST", "v1/api/phone/register/sign", phoneSignUp);
        s.on("POST", "v1/api/validate/code", c -> checkCode(s, c.str("account"), c.str("code")));
        s.on("POST", "v1/api/validate/code/sign", c -> checkCode(s, c.str("account"), c.str("code")));

        // Forgotten password: a code to a known email or phone, then the new password.
        CloudServer.Handler emailCode = c -> sendResetCode(s, c.str("email"), "unbound mail");
        s.on("PUT", "v1/api/user/passwordcode/email", emailCode);
        s.on("PUT", "v1/api/user/passwordcode/email/sign", emailCode);
        CloudServer.Handler phoneCode = c -> codeReply(sendResetCode(s, c.str("phone"), "unbound phone"));
        s.on("PUT", "v1/api/phone/retrieve", phoneCode);
        s.on("PUT", "v1/api/phone/retrieve/sign", phoneCode);
        CloudServer.Handler emailReset = c -> reset(s, c, c.str("email"), c.str("code"), c.str("password"));
        s.on("PUT", "v1/api/user/email/reset/password", emailReset);
        s.on("PUT", "v1/api/user/email/reset/password/sign", emailReset);
        CloudServer.Handler phoneReset = c -> reset(s, c, c.str("phone"), c.str("code"), c.str("password"));
        s.on("POST", "v1/api/phone/retrieve", phoneReset);
        s.on("POST", "v1/api/phone/retrieve/sign", phoneReset);

        // Login and logout.
        CloudServer.Handler login = c -> {
            User u = s.find(c.str("username"));
            if (u == null) {
                throw new Refused("user error");
            }
            if (!u.password.equals(c.str("password"))) {
                log(s, u, "Login", c, "password error");
                throw new Refused("password error");
            }
            log(s, u, "Login", c);
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("token", s.newToken(u));
            o.addProperty("reflash_key", s.newToken(u));
            o.addProperty("time", System.currentTimeMillis() / 1000);
            return o;
        };
        s.on("POST", "v2/api/user/login/new", login);
        s.on("POST", "v2/api/user/login/sign", login);
        s.on("POST", "v1/api/user/logout", c -> {
            User u = c.user();
            log(s, u, "Logout", c);
            s.tokens.values().removeIf(x -> x == u);
            return "success";
        });

        // Profile.
        s.on("GET", "v1/api/user", c -> {
            JsonArray a = new JsonArray();
            a.add(c.user().toJson());
            return a;
        });
        s.on("PUT", "v1/api/user/username", c -> {
            User u = c.user();
            String name = c.str("username");
            User other = s.find(name);
            if (name.isEmpty() || (other != null && other != u)) {
                throw new Refused("username exist");
            }
            u.username = name;
            log(s, u, "BindChange", c);
            return "success";
        });
        CloudServer.Handler password = c -> {
            User u = c.user();
            if (!u.password.equals(c.str("old_password"))) {
                throw new Refused("oldpassword error");
            }
            u.password = c.str("password");
            log(s, u, "PwdChange", c);
            return "success";
        };
        s.on("PUT", "v1/api/user/password", password);
        s.on("PUT", "v1/api/user/password/sign", password);
        s.on("POST", "v1/api/user/avatar/logo", c -> {
            User u = c.user();
            u.avatar = s.baseUrl() + "avatar/" + u.id;
            return "success";
        });
        s.on("POST", "v1/api/user/only/code", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("reflash_time", 300);
            o.addProperty("skip_url", s.baseUrl() + "user/" + c.user().id + "/" + s.newToken(c.user()));
            return o;
        });
        s.on("GET", "v1/api/user/log/operation", c -> CloudServer.netModel2(CloudServer.where(s.logs, "user_id", c.user().id)));
        s.on("GET", "v1/api/app/country", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("country", "CHN");
            return o;
        });
        s.on("GET", "v1/api/area/code", c -> {
            JsonArray a = new JsonArray();
            String[][] codes = {{"86", "China"}, {"1", "United States"}, {"44", "United Kingdom"}, {"49", "Germany"}};
            for (int i = 0; i < codes.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("area_code", Integer.parseInt(codes[i][0]));
                o.addProperty("area_name", codes[i][1]);
                o.addProperty("global_id", i + 1);
                a.add(o);
            }
            return a;
        });

        // Binding a new email or phone: a code to the new address, then confirm with it.
        CloudServer.Handler applyReplace = c -> {
            c.user();
            String account = c.str("userData");
            if (s.find(account) != null) {
                throw new Refused("email".equals(c.str("type")) ? "mail bound" : "phone bound");
            }
            s.issueCode(account);
            return "success";
        };
        s.on("POST", "v1/api/app/user/apply/replace", applyReplace);
        s.on("POST", "v1/api/app/user/apply/replace/sign", applyReplace);
        CloudServer.Handler confirmReplace = c -> {
            User u = c.user();
            String account = c.str("userData");
            s.useCode(account, c.str("code"));
            if ("email".equals(c.str("type"))) {
                u.email = account;
            } else {
                u.phone = account;
            }
            log(s, u, "BindChange", c);
            return "success";
        };
        s.on("POST", "v1/api/app/user/confirm/replace", confirmReplace);
        s.on("POST", "v1/api/app/user/confirm/replace/sign", confirmReplace);

        // Deleting the account: a code to its email or phone (or its user name as the code).
        CloudServer.Handler applyLogoff = c -> {
            c.user();
            s.issueCode(c.str("userData"));
            return codeReply("success");
        };
        s.on("POST", "v1/api/app/user/apply/logoff", applyLogoff);
        s.on("POST", "v1/api/app/user/apply/logoff/sign", applyLogoff);
        CloudServer.Handler confirmLogoff = c -> {
            User u = c.user();
            if ("username".equals(c.str("type"))) {
                if (!u.username.equals(c.str("code"))) {
                    throw new Refused("code error");
                }
            } else {
                s.useCode(c.str("userData"), c.str("code"));
            }
            s.users.remove(u.id);
            s.tokens.values().removeIf(x -> x == u);
            synchronized (s.devices) {
                s.devices.removeIf(d -> d.get("owner").getAsLong() == u.id);
            }
            return "success";
        };
        s.on("POST", "v1/api/app/user/confirm/logoff/new", confirmLogoff);
        s.on("POST", "v1/api/app/user/confirm/logoff/sign", confirmLogoff);
        s.on("POST", "v1/api/app/user/cancel/logoff/new", c -> {
            c.user();
            return "success";
        });
    }

    private static String sendSignUpCode(CloudServer s, String account, String taken) throws Refused {
        if (account.isEmpty()) {
            throw new Refused("error");
        }
        if (s.find(account) != null) {
            throw new Refused(taken);
        }
        s.issueCode(account);
        return "success";
    }

    private static String sendResetCode(CloudServer s, String account, String unknown) throws Refused {
        if (s.find(account) == null) {
            throw new Refused(unknown);
        }
        s.issueCode(account);
        return "success";
    }

    /** Adds a row to the user's account log, its info the app the call came from (the log page shows it as the device). */
    private static void log(CloudServer s, User u, String type, CloudServer.Call c) {
        log(s, u, type, c, "success");
    }

    /** The same row with the call's result, such as "password error" for a refused login. */
    private static void log(CloudServer s, User u, String type, CloudServer.Call c, String result) {
        s.log(u, type, c.headers.getOrDefault("bundleid", ""), result);
    }

    /** The CodeResponse of a code request: its message, with no provider code. */
    private static JsonObject codeReply(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("code", "");
        return o;
    }

    private static String signUp(CloudServer s, CloudServer.Call c, String account, String password, String code, boolean email) throws Refused {
        if (s.find(account) != null) {
            throw new Refused(email ? "being used" : "phone exist");
        }
        s.useCode(account, code);
        User u = new User();
        u.id = s.newId();
        u.username = account;
        u.password = password;
        if (email) {
            u.email = account;
        } else {
            u.phone = account;
        }
        s.users.put(u.id, u);
        log(s, u, email ? "EmailRegister" : "PhoneRegister", c);
        return "success";
    }

    private static String checkCode(CloudServer s, String account, String code) {
        String sent = s.codeFor(account);
        return sent != null && sent.equals(code) ? "success" : "code error";
    }

    private static String reset(CloudServer s, CloudServer.Call c, String account, String code, String password) throws Refused {
        User u = s.find(account);
        if (u == null) {
            throw new Refused("user error");
        }
        s.useCode(account, code);
        u.password = password;
        log(s, u, account.equals(u.email) ? "EmailPwdChange" : "PhonePwdChange", c);
        return "success";
    }
}
