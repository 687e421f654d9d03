package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.live.IncomingLayout;
import com.renvovio.wxdoorbell.live.LiveMessageDeviceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** The call screen of a doorbell with a lock (its own class: the live views of LiveViewTest keep their links streaming). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveMessageDeviceTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount account;
    private Application app;

    @Before
    public void theAccountsDoorbell() throws Exception {
        account = LiveViewTest.accountWithADoorbell(cloud);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theCallScreenOfADoorbellWithALockUnlocksBySliding() throws Exception {
        cloud.server.safePasswords.put(account.user.id, "2468");
        LiveViewTest.noFingerprint(app);
        // a doorbell of type 16: the home page opens it on its own call screen
        account.doorbell.addProperty("device", "16");
        Intent opened = LiveViewTest.openedFromTheHomeCard();
        assertEquals(LiveMessageDeviceActivity.class.getName(), opened.getComponent().getClassName());
        LiveMessageDeviceActivity call = Robolectric.buildActivity(LiveMessageDeviceActivity.class, opened).setup().get();
        // the slider comes with the doorbell's rights (it has a lock)
        assertTrue(Waits.until(() -> Waits.find(call.getWindow().getDecorView(), IncomingLayout.class) != null
                && Waits.find(call.getWindow().getDecorView(), IncomingLayout.class).slider != null));
        AppLauncher.save(call, "live-message-device.png");
        View knob = Waits.find(call.getWindow().getDecorView(), IncomingLayout.class).slider;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 0 : 600, 0, 0));
        }
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        LiveViewTest.enterSafePasswordAndSeeTheLockOpen("2468");
    }
}
