package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.api.SSLPushService;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import resources.PlatformUtil;
import stubs.cloud.CloudServer;

/** After a login from the start the phone's push tokens reach the cloud, for calls and for messages. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrarTest {
    @Rule
    public final CloudRule cloud = new CloudRule();

    @After
    public void tearDown() {
        PlatformUtil.localPlatform = -1;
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
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        PlatformUtil.localPlatform = 2; // a Google-platform phone: no vendor push service
        DoorbellAccount account = new DoorbellAccount(cloud.server, false);
        CloudServer.User user = account.user;
        account.startAndLogIn();

        JsonObject call = await(cloud.server.callPushTokens, user.id);
        assertNotNull("user/token was not called", call);
        assertEquals(SSLPushService.getToken(), call.get("push_token").getAsString());
        assertEquals(PushManager.getOsToken(App.getInstance()), call.get("os_token").getAsString());
        assertEquals("FCM", call.get("push_platform").getAsString());
        JsonObject message = await(cloud.server.messagePushTokens, user.id);
        assertNotNull("message/token was not called", message);
        assertEquals(SSLPushService.getToken(), message.get("push_token").getAsString());
    }
}
