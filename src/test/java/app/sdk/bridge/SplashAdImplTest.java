package app.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads.AdManager;

/** The splash ad bridge over the TopOn ad manager: a splash dismissed while it shows reports nothing more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdImplTest {
    private final int[] finished = new int[1];

    @Test
    public void aDismissedSplashReportsNothingMore() {
        AdManager.getInstance().initSdk(RuntimeEnvironment.getApplication(), "7");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAdImpl splash = new SplashAdImpl();
        splash.showSplash(activity, container, new SplashAd2.SplashCallback() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        splash.dismissSplash();
        ShadowLooper.idleMainLooper(ATSplashAd.COUNTDOWN_SECONDS + 1, TimeUnit.SECONDS);
        assertEquals(0, finished[0]);
        assertEquals(0, container.getChildCount());
    }
}
