package app.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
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

/** The splash ad bridge over the TopOn ad manager: no fill ends at once; a placeholder shows until its countdown ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdImplTest {
    private final int[] shown = new int[1];
    private final int[] finished = new int[1];

    private FrameLayout show(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new SplashAdImpl().showSplash(activity, container, new SplashAd2.SplashCallback() {
            @Override
            public void onAdShown() {
                shown[0]++;
            }

            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        ShadowLooper.idleMainLooper();
        return container;
    }

    @Test
    public void withoutFillTheSplashFinishesAtOnce() {
        ATSDK.init(RuntimeEnvironment.getApplication(), "", "");
        FrameLayout container = show(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(0, shown[0]);
        assertEquals(1, finished[0]);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aPlaceholderAdShowsUntilItsCountdownEnds() {
        AdManager.getInstance().initSdk(RuntimeEnvironment.getApplication(), "7");
        FrameLayout container = show(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(1, shown[0]);
        assertEquals(0, finished[0]);
        assertEquals(1, container.getChildCount());
        ShadowLooper.idleMainLooper(ATSplashAd.COUNTDOWN_SECONDS + 1, TimeUnit.SECONDS);
        assertEquals(1, finished[0]);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aDismissedSplashReportsNothingMore() {
        AdManager.getInstance().initSdk(RuntimeEnvironment.getApplication(), "7");
        SplashAdImpl splash = new SplashAdImpl();
        FrameLayout container = show(Robolectric.buildActivity(Activity.class).setup().get());
        splash.dismissSplash();
        ShadowLooper.idleMainLooper(ATSplashAd.COUNTDOWN_SECONDS + 1, TimeUnit.SECONDS);
        assertEquals(0, finished[0]);
        assertEquals(0, container.getChildCount());
    }
}
