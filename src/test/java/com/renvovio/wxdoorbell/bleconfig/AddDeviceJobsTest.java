package com.renvovio.wxdoorbell.bleconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.services.NetCheckService;
import com.renvovio.wxdoorbell.view.NetworkDetectionActivity;
import com.renvovio.wxdoorbell.view.NoNetworkActivity;
import com.renvovio.wxdoorbell.view.Waits;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Adding a device from the home page, and the network checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddDeviceJobsTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount account;

    @Before
    public void loggedIn() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        account = new DoorbellAccount(cloud.server);
    }

    /** Clicks a view of a screen and opens the screen it starts, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void networkDetectionRunsToTheEnd() throws Exception {
        NetworkDetectionActivity check = Robolectric.buildActivity(NetworkDetectionActivity.class).setup().get();
        click(check, R.id.second_button);
        SeekBar progress = check.findViewById(R.id.progress_bar);
        assertTrue(Waits.until(() -> progress.getProgress() == 100, 60000));
        assertEquals(View.VISIBLE, check.findViewById(R.id.first_layout).getVisibility());
        AppLauncher.save(check, "network-detection.png");
        // the status text copies the collected report
        click(check, R.id.status_text);
        ClipboardManager clip = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        String report = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(report, report.contains("access server success") && report.contains("ping finished") && report.contains("over"));
    }

    @Test
    public void netCheckPassesWithTheAccountReachable() throws Exception {
        ActivityController<NoNetworkActivity> page = Robolectric.buildActivity(NoNetworkActivity.class).setup();
        NoNetworkActivity check = page.get();
        TextView state = check.findViewById(R.id.tv_check);
        Intent service = shadowOf(check).getNextStartedService();
        assertEquals(NetCheckService.class.getName(), service.getComponent().getClassName());
        // the DNS probes (fixed public addresses) are held back: the check falls back to the account
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        Robolectric.buildService(NetCheckService.class, service).create().startCommand(0, 1);
        RxJavaPlugins.setIoSchedulerHandler(null);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(state.getText().toString().contains("%"));
        AppLauncher.save(check, "net-check.png");
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(Waits.until(check::isFinishing));
    }
}
