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

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;

import org.junit.Before;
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

/** The splash ad path of the start: no ad goes straight on; a placeholder ad shows, then its countdown ends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuideSplashAdTest {
    private Application app;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        app = RuntimeEnvironment.getApplication();
        App.getInstance().saveLoginInfo(new UserLoginResponseVo(7, "token-7", "refresh-7", System.currentTimeMillis()));
    }

    /** The user may see ads (settings, policy, a device) and today's quota allows one splash ad. */
    private void allowAds() {
        App a = App.getInstance();
        a.setBooleanPref("adShowEnabled", true);
        a.setBooleanPref("has_read_service_and_policy", true);
        a.setBooleanPref("ad_user_have_device", true);
        a.setIntPref("ad_splash_show_num", 1);
        a.initAdSettings();
    }

    private FrameLayout splashContainer(GuideActivity guide) {
        return guide.findViewById(com.renvovio.wxdoorbell.R.id.splash_container);
    }

    @Test
    public void aPlaceholderAdIsShownThenEndedByItsCountdown() throws Exception {
        allowAds();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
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
    }

    @Test
    public void withoutAnAdTheStartGoesStraightOn() {
        allowAds();
        // An ad network set up without an app id fills nothing.
        ATSDK.init(app, "", "");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, splashContainer(guide).getChildCount());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void onceTodaysQuotaIsShownNoAdIsLoaded() {
        allowAds();
        App.getInstance().setIntPref("ad_splash_has_show_num", 1);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, splashContainer(guide).getChildCount());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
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
