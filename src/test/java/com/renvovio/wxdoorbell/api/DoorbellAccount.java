package com.renvovio.wxdoorbell.api;

import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;

import stubs.cloud.CloudServer;

/** A logged-in account on the cloud replacement that owns one doorbell ("Front door"). */
public class DoorbellAccount {
    public final CloudServer.User user = new CloudServer.User();
    public final JsonObject doorbell = new JsonObject();

    public DoorbellAccount(CloudServer server) {
        user.id = server.newId();
        user.username = "ann";
        server.users.put(user.id, user);
        doorbell.addProperty("id", server.newId());
        doorbell.addProperty("owner", user.id);
        doorbell.addProperty("uid", "DOORBELL000000000001");
        doorbell.addProperty("name", "Front door");
        doorbell.addProperty("device", "1");
        doorbell.addProperty("battery", 80);
        doorbell.addProperty("online_type", "1");
        synchronized (server.devices) {
            server.devices.add(doorbell);
        }
        App.getInstance().saveLoginInfo(new UserLoginResponseVo(user.id, server.newToken(user), "refresh", System.currentTimeMillis()));
    }
}
