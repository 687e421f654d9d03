package com.renvovio.wxdoorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renvovio.wxdoorbell.model.UserLoginResponseVo;
import com.renvovio.wxdoorbell.view.AboutActivity;
import com.renvovio.wxdoorbell.view.AppSettingActivity;
import com.renvovio.wxdoorbell.view.CrashActivity;
import com.renvovio.wxdoorbell.view.CustomerServiceActivity;
import com.renvovio.wxdoorbell.view.GuideActivity;
import com.renvovio.wxdoorbell.view.LoginActivity;
import com.renvovio.wxdoorbell.view.PhonePermissionsActivity;
import com.renvovio.wxdoorbell.view.SystemPermissionActivity;
import com.renvovio.wxdoorbell.view.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.kvstore.ConfigStore;
import app.kvstore.WifiStore;

/**
 * The app's start: App from the manifest, the launcher GuideActivity, then the login screen
 * without a saved token or the main screen with one; the main screen's tabs and the screens the
 * mine page opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    private Application app;

    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        app = RuntimeEnvironment.getApplication();
    }

    /** The next test's App builds its own stores (each store keeps the first instance it gets). */
    @After
    public void dropStores() {
        ConfigStore.instance = null;
        WifiStore.instance = null;
    }

    /** Launches the manifest's launcher activity and returns the screen the start opens next. */
    private Intent followStart() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        AppLauncher.save(guide, "start-guide.png");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash opened no screen", next);
        assertTrue(guide.isFinishing());
        return next;
    }

    @Test
    public void withoutTokenTheStartReachesLogin() throws Exception {
        assertTrue(app instanceof App);
        Intent next = followStart();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppLauncher.save(login, "start-login.png");
        AppLauncher.save(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow(), "start-privacy.png");
    }

    @Test
    public void loginRefusesAnEmptyAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow).performClick(); // the privacy notice, accepted
        View error = login.findViewById(2131299294);
        login.findViewById(2131296642).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withTokenTheStartReachesMainAndItsScreens() throws Exception {
        App.getInstance().saveLoginInfo(new UserLoginResponseVo(7, "token-7", "refresh-7", System.currentTimeMillis()));
        Intent next = followStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(2131299686);
        int[] tabs = {2131298088, 2131298083, 2131298111, 2131298134};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            AppLauncher.save(main, "main-tab-" + i + ".png");
        }
        int[] items = {R.id.profile_layout, R.id.item_layout_four, R.id.item_layout_five, R.id.item_layout_six,
                R.id.item_layout_seven, R.id.item_layout_eight};
        Class<?>[] screens = {UserActivity.class, AppSettingActivity.class, PhonePermissionsActivity.class,
                SystemPermissionActivity.class, CustomerServiceActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            AppLauncher.save(screen, "mine-" + screens[i].getSimpleName() + ".png");
        }
    }

    @Test
    public void anUncaughtExceptionOnTheMainThreadOpensTheCrashScreen() throws Exception {
        // What the runtime does with an exception that nothing on the main thread catches.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(),
                new IllegalStateException("boom"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), next.getComponent().getClassName());
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, next).setup().get();
        String trace = ((TextView) crash.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom\n\tat com.renvovio.wxdoorbell.AppStartTest."));
        crash.findViewById(R.id.bt_upload).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(trace, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppLauncher.save(crash, "crash.png");
    }
}
