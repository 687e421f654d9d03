package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.services.NetCheckService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The network checks: the diagnosis report, and the check of the no-network page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NetworkChecksTest {
    @Rule
    public final CloudRule cloud = new CloudRule();

    @Before
    public void loggedIn() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        new DoorbellAccount(cloud.server);
    }

    @Test
    public void diagnosisFromTheSettingsRunsToTheEndAndCopiesItsReport() throws Exception {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.network_detection_layout).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(settings).getNextStartedActivity();
        NetworkDetectionActivity check = Robolectric.buildActivity(NetworkDetectionActivity.class, open).setup().get();
        AppLauncher.save(check, "network-detection-start.png");
        check.findViewById(R.id.second_button).performClick();
        ShadowLooper.idleMainLooper();
        SeekBar progress = check.findViewById(R.id.progress_bar);
        assertTrue(progress.isShown());
        AppLauncher.save(check, "network-detection-running.png");
        assertTrue(Waits.until(() -> progress.getProgress() == 100, 60000));
        // the end shows the report's copy and save in place of the progress
        View copy = check.findViewById(R.id.status_text);
        assertTrue(copy.isShown() && check.findViewById(R.id.first_button).isShown() && !progress.isShown());
        AppLauncher.save(check, "network-detection.png");
        copy.performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clip = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        String report = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(report, report.contains("access server success") && report.contains("ping finished") && report.contains("over"));
        // the servers' names are pinged at the address the probe setting names
        assertTrue(report, report.contains("ping iot.iotvendor.example (127.0.0.1)\nreply from 127.0.0.1"));
    }

    @Test
    public void noNetworkPageClosesWhenTheCheckReachesTheAccount() throws Exception {
        NoNetworkActivity page = Robolectric.buildActivity(NoNetworkActivity.class).setup().get();
        Intent service = shadowOf(page).getNextStartedService();
        assertEquals(NetCheckService.class.getName(), service.getComponent().getClassName());
        // the probes of public DNS addresses are held back: the check falls back to the account
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        Robolectric.buildService(NetCheckService.class, service).create().startCommand(0, 1);
        RxJavaPlugins.setIoSchedulerHandler(null);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(((TextView) page.findViewById(R.id.tv_check)).getText().toString().contains("%"));
        AppLauncher.save(page, "net-check.png");
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(Waits.until(page::isFinishing));
    }

    @Test
    public void aCheckThatCannotReachTheAccountEndsOnTheNoNetworkPage() throws Exception {
        cloud.server.stop(); // the network is gone: the cloud can't be reached
        NoNetworkActivity page = Robolectric.buildActivity(NoNetworkActivity.class).setup().get();
        Intent service = shadowOf(page).getNextStartedService();
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        Robolectric.buildService(NetCheckService.class, service).create().startCommand(0, 1);
        RxJavaPlugins.setIoSchedulerHandler(null);
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        View content = page.findViewById(R.id.fcv);
        String unavailable = page.getString(R.string.NewLanguage104);
        assertTrue(Waits.until(() -> {
            TextView words = Waits.find(content, TextView.class);
            return words != null && words.isShown() && unavailable.contentEquals(words.getText());
        }));
        AppLauncher.save(page, "no-network.png");
        assertFalse(page.isFinishing());
    }
}
