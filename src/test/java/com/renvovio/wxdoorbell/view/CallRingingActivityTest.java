package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.live.LiveView2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A doorbell call push rings; answering opens the live view, hanging up ends the call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallRingingActivityTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private Application app;
    private CallRingingActivity ringing;

    @Before
    public void aCallComesIn() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        // the ringing screen's pulse animations repeat for ever: frames only as the clock moves
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        new DoorbellAccount(cloud.server);
        Robolectric.buildActivity(MainActivity.class).setup();
        PushInfo call = new PushInfo("DOORBELL000000000001", "1", "1", "call", "Someone is at the door",
                "", "guid-1", "", "", "Front door", "", "");
        // the backup notification 2 s later (which would close a ringing screen opened after it) waits on a still clock
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        PushManager.eventListener.onReceivePush(call); // as the push channel hands it on
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CallRingingActivity.class.getName(), next.getComponent().getClassName());
        ringing = Robolectric.buildActivity(CallRingingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppLauncher.save(ringing, "call-ringing.png");
    }

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void answerOpensTheLiveView() {
        ringing.findViewById(R.id.rl_answer).performClick();
        ShadowLooper.idleMainLooper();
        Intent live = shadowOf(app).getNextStartedActivity();
        // the push carries no picture orientation (0): the landscape live view
        assertEquals(LiveView2Activity.class.getName(), live.getComponent().getClassName());
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void hangUpEndsTheCall() {
        ringing.findViewById(R.id.rl_handup).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ringing.isFinishing());
    }
}
