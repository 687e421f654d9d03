package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.renvovio.wxdoorbell.view.DeviceSettingsJobsTest.confirmPopup;
import static com.renvovio.wxdoorbell.view.DeviceSettingsJobsTest.open;

import android.content.Context;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.fragment.RingFragment;
import com.renvovio.wxdoorbell.sqlcipher.imgcache.ImgCacheDB2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.imagecache.ImageCacheEntry;
import resources.LocaleUtil;
import stubs.cloud.SettingsEndpoints;

/** The app settings and permission pages of the mine page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSettingsJobsTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount account;
    private MainActivity main;
    private AppSettingActivity settings;

    @Before
    public void openTheAppSettingsFromTheMinePage() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        account = new DoorbellAccount(cloud.server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.tap(main.findViewById(R.id.tab_settings_layout)); // the Me tab
        main.findViewById(R.id.item_layout_four).performClick();
        settings = open(main, AppSettingActivity.class);
    }

    /** Whether the app's latest toast (its own toast layout) shows text. */
    private static boolean toasted(int text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && App.getInstance().getString(text).contentEquals(((android.widget.TextView) toast.getView().findViewById(R.id.tv)).getText());
    }

    @Test
    public void theChosenLanguageIsTheAppsWords() throws Exception {
        AppLauncher.save(settings, "app-settings.png");
        settings.findViewById(R.id.language_layout).performClick();
        LanguageActivity language = open(settings, LanguageActivity.class);
        RecyclerView list = Waits.find(language.getWindow().getDecorView(), RecyclerView.class);
        list.getChildAt(5).performClick(); // Deutsch
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        AppLauncher.save(language, "app-language.png");
        language.findViewById(R.id.tv_confirm).performClick();
        confirmPopup();
        ShadowLooper.idleMainLooper();
        assertEquals("de_DE", App.getPrefs().getString(LanguageActivity.LANGUAGE_KEY, ""));
        // the screens behind are made again in German
        MainActivity home = (MainActivity) App.getInstance().getActivities().stream()
                .filter(a -> a instanceof MainActivity && !a.isDestroyed()).findFirst().get();
        assertEquals("Geräte", ((TextView) home.findViewById(R.id.home_label)).getText().toString());
        // on the Me page it showed, with the Me tab lit
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager2)).getCurrentItem());
        int unlit = ((TextView) home.findViewById(R.id.call_label)).getCurrentTextColor();
        assertEquals(unlit, ((TextView) home.findViewById(R.id.home_label)).getCurrentTextColor());
        assertNotEquals(unlit, ((TextView) home.findViewById(R.id.settings_label)).getCurrentTextColor());
        AppLauncher.save(home, "app-main-de.png");
        AppSettingActivity again = (AppSettingActivity) App.getInstance().getActivities().stream()
                .filter(a -> a instanceof AppSettingActivity && !a.isDestroyed()).findFirst().get();
        AppLauncher.save(again, "app-settings-de.png");
        assertEquals("Sprache", ((TextView) ((android.view.ViewGroup) again.findViewById(R.id.language_layout)).getChildAt(0)).getText().toString());
    }

    @Test
    public void theAudioSwitchesAreKept() throws Exception {
        settings.findViewById(R.id.audio_setting_layout).performClick();
        AudioSettingsActivity audio = open(settings, AudioSettingsActivity.class);
        audio.findViewById(R.id.phone_answer_switch).performClick();
        audio.findViewById(R.id.voice_check_switch).performClick();
        confirmPopup();
        AppLauncher.save(audio, "app-audio.png");
        assertTrue(App.getPrefs().getBoolean(AudioSettingsActivity.KEY_OPEN_PHONE_ANS, false));
        assertTrue(audio.getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE).getBoolean(AudioSettingsActivity.KEY_NAME, false));
    }

    @Test
    public void thePhoneRingStyleIsChosen() throws Exception {
        settings.findViewById(R.id.push_setting_layout).performClick();
        MyFragmentActivity ring = open(settings, MyFragmentActivity.class);
        ring.findViewById(R.id.view_phone).performClick();
        AppLauncher.save(ring, "app-ring.png");
        ring.findViewById(R.id.tv_confirm).performClick();
        assertTrue(ring.isFinishing());
        assertEquals(RingFragment.TYPE_PHONE, RingFragment.getRingType(ring));
    }

    @Test
    public void theRingPageTurnedShowsItsChoiceOnce() throws Exception {
        settings.findViewById(R.id.push_setting_layout).performClick();
        assertTrue(Waits.until(() -> shadowOf(settings).peekNextStartedActivity() != null));
        ActivityController<MyFragmentActivity> ring = Robolectric.buildActivity(MyFragmentActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        ring.recreate(); // the phone turned
        assertEquals(1, ring.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RingFragment).count());
    }

    @Test
    public void thePermissionPagesLeadToTheSystemSettings() throws Exception {
        main.findViewById(R.id.item_layout_five).performClick();
        PhonePermissionsActivity phone = open(main, PhonePermissionsActivity.class);
        RecyclerView items = Waits.find(phone.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(items.getChildCount() > 5);
        AppLauncher.save(phone, "app-phone-permissions.png");
        items.getChildAt(0).performClick(); // notifications
        confirmPopup();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(phone).getNextStartedActivity().getAction());
        main.findViewById(R.id.item_layout_six).performClick();
        SystemPermissionActivity system = open(main, SystemPermissionActivity.class);
        RecyclerView list = system.findViewById(R.id.permission_list);
        AppLauncher.save(system, "app-system-permissions.png");
        list.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(system).getNextStartedActivity().getAction());
    }

    private RemotePasswordActivity setRemotePassword(String password) throws Exception {
        settings.findViewById(R.id.remote_password_layout).performClick();
        RemotePasswordActivity remote = open(settings, RemotePasswordActivity.class);
        remote.findViewById(R.id.third_layout).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(password);
        confirmPopup();
        return remote;
    }

    @Test
    public void theRemoteUnlockPasswordAndVerificationAreSet() throws Exception {
        RemotePasswordActivity remote = setRemotePassword("2468");
        assertTrue(Waits.until(() -> "2468".equals(cloud.server.safePasswords.get(account.user.id))));
        remote.findViewById(R.id.second_layout).performClick(); // biometrics
        AppLauncher.save(remote, "app-remote-password.png");
        assertEquals(1, App.getPrefs().getInt(RemotePasswordActivity.UNLOCK_TYPE_KEY, -1));
    }

    @Test
    public void anEmptyRemotePasswordIsRefused() throws Exception {
        setRemotePassword("");
        assertTrue(toasted(R.string.remote_password_empty));
        assertFalse(Waits.until(() -> cloud.server.safePasswords.containsKey(account.user.id), 1500));
    }

    @Test
    public void theCacheIsCleared() throws Exception {
        // state from an earlier session: this screen records it only for events the app synced over 45 days ago
        ImgCacheDB2.getInstance().insertAll(Collections.singletonList(new ImageCacheEntry(0, account.user.id, "http://127.0.0.1/a.jpg", 1)));
        assertTrue(Waits.until(() -> settings.findViewById(R.id.clear_cache_layout).isEnabled()));
        settings.findViewById(R.id.clear_cache_layout).performClick();
        confirmPopup();
        assertTrue(Waits.until(() -> toasted(R.string.NewLanguage159)));
        assertEquals(0, ImgCacheDB2.getInstance().getCount());
    }

    @Test
    public void theLogIsUploadedToTheCloud() throws Exception {
        int before = SettingsEndpoints.logUploads.size();
        settings.findViewById(R.id.upload_log_layout).performClick();
        assertTrue(Waits.until(() -> toasted(R.string.log_update_success)));
        assertEquals(before + 1, SettingsEndpoints.logUploads.size());
    }
}
