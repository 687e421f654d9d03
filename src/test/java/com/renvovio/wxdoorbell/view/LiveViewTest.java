package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.live.LiveView2Activity;
import com.renvovio.wxdoorbell.live.LiveViewPortrait2Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.message.DeviceSyncer;
import resources.AppContext;

/** Live view of the account's doorbell over the (stand-in) doorbell link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveViewTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount account;
    private Application app;

    @Before
    public void theAccountsDevicesAreLoaded() throws Exception {
        account = accountWithItsDeviceLoaded(cloud);
        app = RuntimeEnvironment.getApplication();
    }

    /** Where the live screens start: a logged-in account whose doorbell is loaded, microphone and storage granted. */
    static DoorbellAccount accountWithItsDeviceLoaded(CloudRule cloud) throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        ShadowChoreographer.setPaused(true); // the unlock slider's waves repeat for ever: frames only as the clock moves
        DoorbellAccount account = new DoorbellAccount(cloud.server);
        new DeviceSyncer().syncDevices(null);
        assertTrue(Waits.until(() -> App.devices.size() == 1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return account;
    }

    private <T extends LiveViewBaseActivity> T open(Class<T> screen) throws Exception {
        // the app opens the live view from an activity (the home page, a call)
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LiveViewBaseActivity.gotoLiveActivity(home, 0, "1", LiveViewBaseActivity.ENTRANCE_NORMAL, 0, null, "", 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        T live = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
        assertTrue("the doorbell link came up", Waits.until(() -> live.client != null && live.client.hasSentCommand()));
        return live;
    }

    @Test
    public void portraitLiveViewConnectsAndRunsSnapshotRecordAndTalk() throws Exception {
        LiveViewPortrait2Activity live = open(LiveViewPortrait2Activity.class);
        AppLauncher.save(live, "live-portrait.png");
        live.handlerPhotograph();
        live.localRecord(true);
        assertTrue(live.recording);
        live.localRecord(false);
        assertFalse(live.recording);
        live.audioSpeak(true);
        assertNotNull(live.audioPlayer);
        live.audioSpeak(false);
    }

    @Test
    public void landscapeLiveViewRunsItsControls() throws Exception {
        LiveView2Activity live = open(LiveView2Activity.class);
        AppLauncher.save(live, "live-landscape.png");
        live.findViewById(R.id.iv_live_mute).performClick();
        assertFalse(live.audioPlayer.isPlaybackEnabled());
        live.findViewById(R.id.iv_live_record).performClick();
        assertTrue(live.recording);
        live.findViewById(R.id.iv_live_record).performClick();
        assertFalse(live.recording);
        live.findViewById(R.id.iv_live_snapshot).performClick();
        live.findViewById(R.id.tv_live_resolution).performClick();
    }

    static void noFingerprint(Application app) {
        // a phone with no fingerprint enrolled (the host's default answers one is), so the safe password is asked
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
    }

    static void enterSafePasswordAndSeeTheLockOpen(String password) throws Exception {
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        Waits.find(ask.getWindow().getDecorView(), EditText.class).setText(password);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String opened = AppContext.getString(R.string.LiveViewLanguage7);
        // App.showToast shows its own toast layout, whose text is in R.id.tv
        assertTrue(Waits.until(() -> ShadowToast.getLatestToast() != null
                && opened.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString())));
    }

    @Test
    public void unlockFromLiveViewNeedsTheSafePassword() throws Exception {
        cloud.server.safePasswords.put(account.user.id, "2468");
        noFingerprint(app);
        LiveView2Activity live = open(LiveView2Activity.class);
        live.findViewById(R.id.iv_live_unlock).performClick();
        enterSafePasswordAndSeeTheLockOpen("2468");
    }

    /** The portrait menu's transfer: a member the doorbell is shared with is picked, and the doorbell moves to that account. */
    @Test
    public void theMenuTransfersTheDoorbellToAMemberItIsSharedWith() throws Exception {
        stubs.cloud.CloudServer.User bob = new stubs.cloud.CloudServer.User();
        bob.id = cloud.server.newId();
        bob.username = "bob";
        cloud.server.users.put(bob.id, bob);
        cloud.server.friends.add(com.google.gson.JsonParser.parseString("{id:1,type:0,owner:" + account.user.id + ",suid:" + bob.id
                + ",realm:'bob',friendname:'bob'}").getAsJsonObject());
        cloud.server.shares.add(com.google.gson.JsonParser.parseString("{owner:" + account.user.id + ",uuid:'DOORBELL000000000001',friendId:["
                + bob.id + "],group_name:'bob',startTime:0,endTime:0,permissions:['See_video','Video_intercom']}").getAsJsonObject());
        LiveViewPortrait2Activity live = open(LiveViewPortrait2Activity.class);
        androidx.recyclerview.widget.RecyclerView menu = live.findViewById(R.id.rv_control);
        com.renvovio.wxdoorbell.live.Portrait2ControlAdapter items = (com.renvovio.wxdoorbell.live.Portrait2ControlAdapter) menu.getAdapter();
        assertTrue(Waits.until(() -> items.findItemIndex(3) >= 0 && menu.findViewHolderForAdapterPosition(items.findItemIndex(3)) != null));
        ((com.renvovio.wxdoorbell.live.Portrait2ControlAdapter.ViewHolder) menu.findViewHolderForAdapterPosition(items.findItemIndex(3)))
                .binding.headItem1.performClick();
        assertTrue(Waits.until(() -> live.getSupportFragmentManager().findFragmentByTag("TransferDialog") != null));
        androidx.fragment.app.DialogFragment transfer = (androidx.fragment.app.DialogFragment) live.getSupportFragmentManager().findFragmentByTag("TransferDialog");
        androidx.recyclerview.widget.RecyclerView members = transfer.getView().findViewById(R.id.item_list);
        assertTrue(Waits.until(() -> members.getChildCount() == 1));
        members.getChildAt(0).performClick();
        transfer.getView().findViewById(R.id.tv_message_AllContacts).performClick();
        assertTrue(Waits.until(live::isFinishing));
        assertEquals(bob.id, account.doorbell.get("owner").getAsLong());
    }
}
