package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.google.gson.JsonParser;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.media.AdManager;

/**
 * The splash ad path of the start: the cloud's ad settings and the user's device arrive after a start; the ad SDK is
 * set up at the next start, whose placeholder ad shows until its countdown ends; once today's quota is shown, none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuideSplashAdTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private Application app;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        app = RuntimeEnvironment.getApplication();
        new DoorbellAccount(cloud.server);
        // ads on, one splash ad a day
        cloud.server.adConfigs.put(app.getPackageName(), JsonParser.parseString("{ad_enabled:true,home_page:1}").getAsJsonObject());
        // accepted in an earlier session
        App.getInstance().setBooleanPref("has_read_service_and_policy", true);
    }

    private GuideActivity start() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return guide;
    }

    private FrameLayout splashContainer(GuideActivity guide) {
        return guide.findViewById(com.renvovio.wxdoorbell.R.id.splash_container);
    }

    private Intent goesStraightOn(GuideActivity guide) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, splashContainer(guide).getChildCount());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        return next;
    }

    @Test
    public void theSplashAdFollowsTheCloudAndTodaysQuota() throws Exception {
        // the first start: no ad yet; being in front, the app fetches the cloud's ad settings; the home page syncs the device list
        Robolectric.buildActivity(MainActivity.class, goesStraightOn(start())).setup();
        assertTrue(Waits.until(AdManager::isAdShowEnabled));
        assertTrue(Waits.until(AdManager::hasUserDevice));

        // started again in the same process: the ad SDK is not set up yet and fills nothing
        goesStraightOn(start());

        // the next start sets the ad SDK up (App.onCreate): the placeholder ad shows, its countdown ends it
        App.getInstance().initAdSettings();
        GuideActivity guide = start();
        FrameLayout container = splashContainer(guide);
        assertEquals(1, container.getChildCount());
        save(guide, "splash-ad-placeholder.png");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, App.getInstance().getIntPref("ad_splash_has_show_num", 0));
        ShadowLooper.idleMainLooper(ATSplashAd.COUNTDOWN_SECONDS + 1, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(0, container.getChildCount());

        // today's quota is shown: no ad is loaded
        goesStraightOn(start());
    }

    private static void save(GuideActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens", name);
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
