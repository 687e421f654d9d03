package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvovio.api.DoorbellSettings;
import com.renvovio.api.IVIEWSAVAPIs;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerInfo;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;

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

/** The settings of a doorbell, opened from its card on the home page, reaching the cloud and the doorbell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceSettingsJobsTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private JsonObject doorbell;
    private SettingActivity settings;

    @Before
    public void openTheDeviceSettingsFromHome() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        doorbell = new DoorbellAccount(cloud.server).doorbell;
        // an SD-card doorbell with standby modes, a motion sensor and an adjustable brightness
        doorbell.addProperty("device", "4");
        String[] keys = {"standby_mode", "pir_en", "min_ev", "max_ev", "cur_ev", "target_ev", "screentime_adjable", "call_screen_on", "time_zone", "push", "wet_play", "unlock_limit", "gms"};
        int[] values = {0, 1, -2, 2, 0, 0, 1, 0, 480, 1, 0, 1, 1};
        for (int i = 0; i < keys.length; i++) {
            doorbell.addProperty(keys[i], values[i]);
        }
        MainActivity main = DeviceFragmentTest.home(1);
        ((RecyclerView) main.findViewById(R.id.deviceRecyclerView)).getChildAt(0).findViewById(R.id.button7).performClick(); // the card's wifi icon
        settings = open(main, SettingActivity.class);
        assertTrue(Waits.until(() -> "Front door".contentEquals(((TextView) settings.findViewById(R.id.device_name_text)).getText())));
    }

    /** The screen from started next, built as the app starts it. */
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        assertTrue(Waits.until(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static void confirmPopup() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private int cloudInt(String key) {
        synchronized (cloud.server.devices) {
            return doorbell.has(key) ? doorbell.get(key).getAsInt() : Integer.MIN_VALUE;
        }
    }

    @Test
    public void alarmDetectionIsSwitchedOnInTheDoorbell() throws Exception {
        DoorbellSettings.alarm = new byte[19];
        AppLauncher.save(settings, "device-settings.png");
        settings.findViewById(R.id.alarm_item).performClick();
        AlarmSettingActivity alarm = open(settings, AlarmSettingActivity.class);
        // the doorbell answers the alarm, record and light queries; the light is the last
        assertTrue(Waits.until(() -> alarm.getString(R.string.NewLanguage83).contentEquals(((TextView) alarm.findViewById(R.id.tv_light_type)).getText())));
        alarm.findViewById(R.id.cv_switch).performClick();
        ((SeekBar) alarm.findViewById(R.id.sb_active_sensitivity)).setProgress(2);
        assertTrue(Waits.until(() -> alarm.findViewById(R.id.sb_active_sensitivity).getHeight() > 0)); // shown and laid out
        AppLauncher.save(alarm, "device-alarm.png");
        alarm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Waits.until(alarm::isFinishing));
        assertEquals(3, DoorbellSettings.alarm[2]);
    }

    @Test
    public void theStandbyModeIsChanged() throws Exception {
        settings.findViewById(R.id.mode_ll).performClick();
        ModeSettingActivity mode = open(settings, ModeSettingActivity.class);
        assertTrue(Waits.until(() -> mode.findViewById(R.id.layout_first).getVisibility() == android.view.View.VISIBLE));
        AppLauncher.save(mode, "device-mode.png");
        mode.findViewById(R.id.layout_end).performClick();
        confirmPopup();
        assertTrue(Waits.until(mode::isFinishing));
        assertEquals(1, cloudInt("standby_mode"));
    }

    /** The brightness page opened from the settings, its slider dragged to progress and let go. */
    private EvBrightnessActivity brightnessDraggedTo(int progress) throws Exception {
        settings.findViewById(R.id.power_btn).performClick();
        EvBrightnessActivity ev = open(settings, EvBrightnessActivity.class);
        SeekBar bar = ev.findViewById(R.id.sb_ev);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return ev;
    }

    @Test
    public void theBrightnessIsSent() throws Exception {
        EvBrightnessActivity ev = brightnessDraggedTo(4);
        AppLauncher.save(ev, "device-brightness.png");
        assertTrue(Waits.until(() -> cloudInt("target_ev") == 2));
    }

    @Test
    public void thePlusButtonRaisesTheBrightness() throws Exception {
        EvBrightnessActivity ev = brightnessDraggedTo(3);
        assertTrue(Waits.until(() -> cloudInt("target_ev") == 1));
        ev.findViewById(R.id.iv_ev_add).performClick();
        assertTrue(Waits.until(() -> cloudInt("target_ev") == 2));
    }

    @Test
    public void aTimeZoneChosenFromTheListReachesCloudAndDoorbell() throws Exception {
        int sets = DoorbellSettings.timeZoneSets;
        assertEquals("GMT+08:00", ((TextView) settings.findViewById(R.id.timezone_text)).getText().toString());
        settings.findViewById(R.id.time_setting_ll).performClick();
        TimezoneSettingActivity zone = open(settings, TimezoneSettingActivity.class);
        assertEquals("GMT+08:00", ((TextView) zone.findViewById(R.id.timezone_text)).getText().toString());
        zone.findViewById(R.id.timezone_row).performClick();
        Intent asked = shadowOf(zone).peekNextStartedActivity();
        TimezoneListActivity pick = open(zone, TimezoneListActivity.class);
        ListView zones = pick.findViewById(R.id.lv_setting_timezone);
        int tokyo = 0;
        while (!"Tokyo".equals(((TextView) zones.getAdapter().getView(tokyo, null, zones).findViewById(R.id.tv_timezone_item_name)).getText().toString())) {
            tokyo++;
        }
        AppLauncher.save(pick, "device-timezone-list.png");
        zones.performItemClick(zones.getAdapter().getView(tokyo, null, zones), tokyo, tokyo);
        shadowOf(zone).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        AppLauncher.save(zone, "device-timezone.png");
        zone.findViewById(R.id.inc_title).findViewById(R.id.tv_confirm).performClick();
        assertTrue(Waits.until(zone::isFinishing));
        assertEquals(540, cloudInt("time_zone"));
        assertEquals(sets + 1, DoorbellSettings.timeZoneSets);
    }

    @Test
    public void aTimeZoneRefusedByTheCloudCanBeSentAgain() throws Exception {
        settings.findViewById(R.id.time_setting_ll).performClick();
        TimezoneSettingActivity zone = open(settings, TimezoneSettingActivity.class);
        View confirm = zone.findViewById(R.id.inc_title).findViewById(R.id.tv_confirm);
        synchronized (cloud.server.devices) {
            cloud.server.devices.remove(doorbell); // the cloud no longer knows the doorbell
        }
        confirm.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(Waits.until(() -> !wait.isShowing())); // the refusal closes the wait
        synchronized (cloud.server.devices) {
            cloud.server.devices.add(doorbell);
        }
        Thread.sleep(800); // the button takes one tap in 800 ms
        confirm.performClick();
        assertTrue(Waits.until(zone::isFinishing));
    }

    @Test
    public void theDevicesServicesOpenFromItsOwnPlan() throws Exception {
        android.view.View services = settings.findViewById(R.id.add_service_btn);
        assertTrue(Waits.until(services::isShown));
        services.performClick();
        ValueAddedServiceActivity page = open(settings, ValueAddedServiceActivity.class);
        assertEquals(1, page.getIntent().getIntExtra("gms", 0));
    }

    private ModifyNameActivity rename(String name) throws Exception {
        settings.findViewById(R.id.left_info_ll).performClick();
        ModifyNameActivity screen = open(settings, ModifyNameActivity.class);
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        screen.findViewById(R.id.tv_confirm).performClick();
        return screen;
    }

    @Test
    public void theDeviceIsRenamed() throws Exception {
        ModifyNameActivity screen = rename("Back door");
        AppLauncher.save(screen, "device-name.png");
        assertTrue(Waits.until(screen::isFinishing));
        assertEquals("Back door", shadowOf(screen).getResultIntent().getStringExtra("name"));
        assertEquals("Back door", doorbell.get("name").getAsString());
    }

    @Test
    public void aRenameThatFailedIsSentAgain() throws Exception {
        String online = System.getProperty(ServerInfo.CLOUD_URL_PROPERTY);
        System.setProperty(ServerInfo.CLOUD_URL_PROPERTY, "http://127.0.0.1:1/"); // the phone is offline
        DoorbellApi2.needsRebuild = true;
        int toasts = ShadowToast.shownToastCount();
        ModifyNameActivity screen = rename("Back door");
        assertTrue(Waits.until(() -> ShadowToast.shownToastCount() > toasts)); // the rename failed
        System.setProperty(ServerInfo.CLOUD_URL_PROPERTY, online);
        DoorbellApi2.needsRebuild = true;
        screen.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Waits.until(() -> "Back door".equals(doorbell.get("name").getAsString())));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        ModifyNameActivity screen = rename("");
        assertFalse(Waits.until(screen::isFinishing, 1500));
        assertEquals("Front door", doorbell.get("name").getAsString());
    }

    @Test
    public void theSdCardIsFormatted() throws Exception {
        DoorbellSettings.sdAvailable = 3000;
        settings.findViewById(R.id.sd_btn).performClick();
        SDCardManageActivity sd = open(settings, SDCardManageActivity.class);
        TextView available = sd.findViewById(R.id.sd_available_text);
        assertTrue(Waits.until(() -> available.getText().toString().contains("3000")));
        AppLauncher.save(sd, "device-sdcard.png");
        Waits.tap(sd.findViewById(R.id.format_button));
        Dialog ask = ShadowDialog.getLatestDialog();
        AppLauncher.save("device-sdcard-format-question.png", sd.getWindow(), ask.getWindow()); // a white box over the page
        assertTrue(AppLauncher.seeThrough(ask) < 0.01);
        Waits.tap(ask.findViewById(R.id.tv_cancel)); // Cancel formats nothing
        assertFalse(ask.isShowing());
        assertFalse(Waits.until(() -> available.getText().toString().contains("15000"), 1000));
        Waits.tap(sd.findViewById(R.id.format_button));
        Waits.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(Waits.until(() -> available.getText().toString().contains("15000")));
        assertEquals(DoorbellSettings.sdTotal, DoorbellSettings.sdAvailable);
    }

    @Test
    public void theFirmwareCheckFindsAndInstallsTheNewVersion() throws Exception {
        DoorbellSettings.firmware = "V1.0_1.0";
        doorbell.addProperty("firmware_notes", "Faster wake-up");
        settings.findViewById(R.id.update_btn).performClick();
        assertTrue(Waits.until(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent lockSet = shadowOf(settings).getNextStartedActivity();
        assertEquals(LockSetActivity.class.getName(), lockSet.getComponent().getClassName());
        assertTrue(lockSet.getBooleanExtra("isFirmwareUpdate", false));
        // the lock-set page lists the doorbell's firmware; its row opens the upgrade page
        ActivityController<LockSetActivity> lockSetPage = Robolectric.buildActivity(LockSetActivity.class, lockSet).setup();
        RecyclerView firmware = lockSetPage.get().findViewById(R.id.recycler_view);
        assertTrue(Waits.until(() -> firmware.getChildCount() == 1));
        firmware.getChildAt(0).performClick();
        UpdateActivity update = open(lockSetPage.get(), UpdateActivity.class);
        assertTrue(lockSetPage.get().isFinishing());
        lockSetPage.pause().stop().destroy(); // the system ends the finished page
        assertTrue(Waits.until(() -> "Faster wake-up".contentEquals(((TextView) update.findViewById(R.id.tv_update_info)).getText())));
        assertEquals("V1.0_1.1", ((TextView) update.findViewById(R.id.tv_newest_ver)).getText().toString());
        AppLauncher.save(update, "device-firmware.png");
        update.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Waits.until(() -> "V1.0_1.1".contentEquals(((TextView) update.findViewById(R.id.tv_current_ver)).getText())));
        assertEquals("V1.0_1.1", DoorbellSettings.firmware);
    }

    @Test
    public void aFirmwareVersionWithDashesIsShown() throws Exception {
        onUpdatePage("V2-0_1-0", "V2-0_1-1", update ->
                assertTrue(Waits.until(() -> "V2-0_1-0".contentEquals(((TextView) update.findViewById(R.id.tv_current_ver)).getText()))));
    }

    @Test
    public void firmware1Point10IsNewerThan1Point9() throws Exception {
        onUpdatePage("V1.9_1.0", "V1.10_1.0", update -> {
            assertTrue(Waits.until(() -> "V1.10_1.0".contentEquals(((TextView) update.findViewById(R.id.tv_newest_ver)).getText())));
            assertEquals(View.VISIBLE, update.findViewById(R.id.btn_confirm).getVisibility());
        });
    }

    private interface UpdateCheck {
        void on(UpdateActivity update) throws Exception;
    }

    /** Opens the doorbell's update page from its settings while the doorbell reports these versions. */
    private void onUpdatePage(String firmware, String newestFirmware, UpdateCheck check) throws Exception {
        String current = DoorbellSettings.firmware, newest = DoorbellSettings.newestFirmware;
        DoorbellSettings.firmware = firmware;
        DoorbellSettings.newestFirmware = newestFirmware;
        try {
            settings.findViewById(R.id.update_btn).performClick();
            assertTrue(Waits.until(() -> shadowOf(settings).peekNextStartedActivity() != null));
            ActivityController<LockSetActivity> lockSetPage = Robolectric.buildActivity(LockSetActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
            RecyclerView firmwareList = lockSetPage.get().findViewById(R.id.recycler_view);
            assertTrue(Waits.until(() -> firmwareList.getChildCount() == 1));
            firmwareList.getChildAt(0).performClick();
            UpdateActivity update = open(lockSetPage.get(), UpdateActivity.class);
            lockSetPage.pause().stop().destroy(); // the system ends the finished page
            check.on(update);
        } finally {
            DoorbellSettings.firmware = current;
            DoorbellSettings.newestFirmware = newest;
        }
    }

    @Test
    public void theSwitchesReachTheCloud() throws Exception {
        // the device's two switches go out in one record: one at a time
        settings.findViewById(R.id.push_switch).performClick();
        assertTrue(Waits.until(() -> cloudInt("push") == 0));
        settings.findViewById(R.id.ispush_switch).performClick();
        settings.findViewById(R.id.wet_play_switch).performClick();
        settings.findViewById(R.id.unlock_limit_switch).performClick();
        assertTrue(Waits.until(() -> cloudInt("ispush") == 1 && cloudInt("wet_play") == 1 && cloudInt("unlock_limit") == 0));
    }

    @Test
    public void theDeviceIsDeleted() throws Exception {
        settings.findViewById(R.id.delete_btn).performClick();
        confirmPopup();
        assertTrue(Waits.until(settings::isFinishing));
        synchronized (cloud.server.devices) {
            assertTrue(cloud.server.devices.isEmpty());
        }
    }

    @Test
    public void theUpdateTipOfASleepingDoorbellAsksForTheLinkAgain() throws Exception {
        synchronized (cloud.server.devices) {
            doorbell.addProperty("device", "9");
        }
        MainActivity main = DeviceFragmentTest.home(1);
        Waits.tap(((RecyclerView) main.findViewById(R.id.deviceRecyclerView)).getChildAt(0).findViewById(R.id.button7));
        settings = open(main, SettingActivity.class);
        IVIEWSAVAPIs.asleep = true;
        Dialog tip;
        try {
            tip = updateTip();
            Waits.tap(tip.findViewById(R.id.dont_remind_checkBox));
            assertTrue(tip.findViewById(R.id.confirm_button).isEnabled());
            Waits.tap(tip.findViewById(R.id.cancel_button)); // closed; Update is touched again, the doorbell still asleep
            tip = updateTip();
            CheckBox box = tip.findViewById(R.id.dont_remind_checkBox);
            assertFalse(box.isChecked() || tip.findViewById(R.id.confirm_button).isEnabled());
            Waits.tap(box);
            assertTrue(box.isChecked() && tip.findViewById(R.id.confirm_button).isEnabled());
        } finally {
            IVIEWSAVAPIs.asleep = false; // the doorbell wakes
        }
        tip.getWindow().getDecorView().jumpDrawablesToCurrentState(); // the tick's animation ended
        AppLauncher.save("device-update-tip-again.png", settings.getWindow(), tip.getWindow()); // over the settings
        // the tip's page covers the settings rows behind it
        assertEquals(PixelFormat.OPAQUE, ((View) tip.findViewById(R.id.cancel_button).getParent()).getBackground().getOpacity());
        Waits.tap(tip.findViewById(R.id.confirm_button));
        assertTrue(Waits.until(() -> shadowOf(settings).peekNextStartedActivity() != null));
        assertTrue(shadowOf(settings).getNextStartedActivity().getBooleanExtra("isFirmwareUpdate", false));
    }

    /** Update touched on the settings screen of a sleeping doorbell: the tip it shows. */
    private Dialog updateTip() throws Exception {
        Waits.tap(settings.findViewById(R.id.update_btn));
        assertTrue(Waits.until(() -> settings.getSupportFragmentManager().findFragmentByTag("UpdateTipDialog") != null));
        return ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("UpdateTipDialog")).requireDialog();
    }
}
