package com.renvovio.wxdoorbell.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityLoginBinding;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;
import com.renvovio.wxdoorbell.view.LoginActivity;
import com.renvovio.wxdoorbell.view.Waits;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

/** An account on the cloud replacement that owns one doorbell ("Front door"), logged in on the phone or not yet. */
public class DoorbellAccount {
    public final CloudServer.User user = new CloudServer.User();
    public final JsonObject doorbell = new JsonObject();

    public DoorbellAccount(CloudServer server) {
        this(server, true);
    }

    public DoorbellAccount(CloudServer server, boolean loggedIn) {
        user.id = server.newId();
        user.username = "ann";
        user.password = "password1";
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
        if (loggedIn) {
            App.getInstance().saveLoginInfo(new UserLoginResponseVo(user.id, server.newToken(user), "refresh", System.currentTimeMillis()));
        }
    }

    /** A new user's start: the launcher's screen, the login screen (policy accepted, name and password typed), the home page. */
    public MainActivity startAndLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the splash
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow).performClick();
        ActivityLoginBinding screen = ActivityLoginBinding.bind(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        screen.usernameEdit.setText(user.username);
        screen.passwordEdit.setText(user.password);
        screen.loginButton.performClick();
        assertTrue(Waits.until(login::isFinishing));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
