package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.api.SSLPushService;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.view.CallRingingActivity;
import com.renvovio.wxdoorbell.view.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import stubs.cloud.CloudServer;

/**
 * After a login from the start the app's own push channel (the phone has no vendor push) gets its token from the push
 * server, the tokens reach the cloud, for calls and for messages, and what the cloud pushes comes back through it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the rule has pointed it at the cloud and its push server
public class PushRegistrarTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private Application app;
    private CloudServer.User user;

    @Before
    public void logIn() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        app = RuntimeEnvironment.getApplication();
        DoorbellAccount account = new DoorbellAccount(cloud.server, false);
        user = account.user;
        account.startAndLogIn();
        // the system starts the push service the main screen asks for
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !SSLPushService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the push service was not started", service);
        Robolectric.buildService(SSLPushService.class, service).create();
    }

    @After
    public void closeChannel() {
        SSLPushService.close(app);
    }

    private static JsonObject await(Map<Long, JsonObject> registrations, long userId) throws InterruptedException {
        for (int i = 0; i < 100 && !registrations.containsKey(userId); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return registrations.get(userId);
    }

    @Test
    public void thePushTokensRegisterWithTheCloudAfterLogin() throws Exception {
        JsonObject call = await(cloud.server.callPushTokens, user.id);
        assertNotNull("user/token was not called", call);
        assertNotEquals("", SSLPushService.getToken());
        assertEquals(SSLPushService.getToken(), call.get("push_token").getAsString());
        assertEquals(PushManager.getOsToken(App.getInstance()), call.get("os_token").getAsString());
        assertEquals("FCM", call.get("push_platform").getAsString());
        JsonObject message = await(cloud.server.messagePushTokens, user.id);
        assertNotNull("message/token was not called", message);
        assertEquals(SSLPushService.getToken(), message.get("push_token").getAsString());
    }

    @Test
    public void aCallPushedByTheCloudRingsThroughTheChannel() throws Exception {
        assertNotNull(await(cloud.server.callPushTokens, user.id));
        JsonObject call = JsonParser.parseString("{uid:'DOORBELL000000000001',device:'1',type:'1',action:'call',guid:'g',other:''}")
                .getAsJsonObject();
        call.addProperty("aps", "{\"alert\":\"Someone is at the door\",\"sound\":\"\",\"message\":\"\",\"name\":\"Front door\"}");
        assertTrue(cloud.server.push(user.id, true, call.toString()));
        assertTrue(Waits.until(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && CallRingingActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }
}
