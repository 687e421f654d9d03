package com.renvovio.libpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Base64;

import com.renvovio.libpush.model.PushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push payload rules: required keys, and aps given plain or base64-encoded as aps2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushManagerTest {
    static String payload(String apsKey, String aps, boolean withGuid) {
        return "{\"uid\":\"DEV1\",\"device\":\"d\",\"type\":\"0\",\"action\":\"notification\","
                + "\"" + apsKey + "\":\"" + aps + "\"," + (withGuid ? "\"guid\":\"g\"," : "") + "\"other\":\"\"}";
    }

    static final String APS = "{\\\"alert\\\":\\\"Motion\\\",\\\"sound\\\":\\\"\\\",\\\"message\\\":\\\"Someone at the door\\\",\\\"name\\\":\\\"Front\\\"}";

    @Test
    public void apsAndBase64Aps2GiveTheSamePush() {
        PushInfo plain = PushManager.parsePushInfo(payload("aps", APS, true));
        String aps2 = Base64.encodeToString(APS.replace("\\\"", "\"").getBytes(), Base64.NO_WRAP);
        PushInfo encoded = PushManager.parsePushInfo(payload("aps2", aps2, true));
        assertEquals("Someone at the door", plain.getMessage());
        assertEquals(plain.getMessage(), encoded.getMessage());
        assertEquals("Front", encoded.getName());
    }

    @Test
    public void aPushWithoutARequiredKeyIsRefused() {
        assertNull(PushManager.parsePushInfo(payload("aps", APS, false)));
        assertNull(PushManager.parsePushInfo("not json"));
    }
}
