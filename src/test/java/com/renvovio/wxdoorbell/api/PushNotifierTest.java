package com.renvovio.wxdoorbell.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.live.LiveView2Activity;
import com.renvovio.wxdoorbell.view.CallRingingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A push of each kind the app handles: its notification, its channel, and the screen a tap opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushNotifierTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private final TestScheduler timers = new TestScheduler();
    private Application app;
    private String opened;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static PushInfo push(String type, String action, String message) {
        return PushManager.parsePushInfo("{\"uid\":\"DEV1\",\"device\":\"dev1\",\"type\":\"" + type + "\",\"action\":\"" + action
                + "\",\"aps\":\"{\\\"alert\\\":\\\"" + message + "\\\",\\\"sound\\\":\\\"\\\",\\\"message\\\":\\\"" + message
                + "\\\",\\\"name\\\":\\\"Front door\\\"}\",\"guid\":\"g\",\"other\":\"\"}");
    }

    /** Hands the push to the app as the push channel does and returns the notification it posts. */
    private Notification deliver(PushInfo info) {
        PushManager.eventListener.onReceivePush(info);
        // Read now: the app reuses the ringing intent for the backup notification, and Robolectric keeps the object.
        Intent next = shadowOf(app).getNextStartedActivity();
        opened = next == null ? null : next.getComponent().getClassName();
        timers.advanceTimeBy(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(posted.size() - 1);
    }

    private Intent tap(Notification n) {
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void aCallRingsAndItsNotificationIsOnTheCallChannel() {
        new DoorbellAccount(cloud.server);
        Notification n = deliver(push("1", "call", "Someone is at the door"));
        assertEquals(CallRingingActivity.class.getName(), opened);
        assertEquals(app.getPackageName() + "_call", n.getChannelId());
        assertEquals(1, tap(n).getIntExtra("entrance", 0));
    }

    @Test
    public void anAlarmIsOnTheMessageChannelAndATapOpensTheDevice() {
        new DoorbellAccount(cloud.server);
        Notification n = deliver(push("0", "notification", "Motion detected"));
        assertEquals(app.getPackageName(), n.getChannelId());
        assertEquals("Motion detected", n.extras.getString(Notification.EXTRA_TEXT));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap(n)).setup().get();
        // the home screen hands the tapped push on to the device's live view
        assertEquals(LiveView2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSystemMessageIsOnTheMessageChannel() {
        new DoorbellAccount(cloud.server);
        Notification n = deliver(push("300", "notification", "Service update tonight"));
        assertEquals(app.getPackageName(), n.getChannelId());
        assertEquals("Service update tonight", n.extras.getString(Notification.EXTRA_TEXT));
        tap(n);
    }

    @Test
    public void noNotificationWithoutALoggedInUser() {
        assertNull(deliver(push("0", "notification", "Motion detected")));
    }
}
