package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.biometrics.BiometricManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.api.IVIEWSAVAPIs;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.api.PushThread;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.live.LiveView2Activity;
import com.renvovio.wxdoorbell.live.LiveViewPortrait2Activity;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.model.ResolutionVo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.lens.YuvFrameRenderer;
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
    public void theAccountsDoorbell() throws Exception {
        account = accountWithADoorbell(cloud);
        app = RuntimeEnvironment.getApplication();
    }

    /** Where the live screens start: a logged-in account with its doorbell; microphone and storage granted. */
    static DoorbellAccount accountWithADoorbell(CloudRule cloud) throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        ShadowChoreographer.setPaused(true); // the unlock slider's waves repeat for ever: frames only as the clock moves
        // the phone's accelerometer, which turns the live view
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        DoorbellAccount account = new DoorbellAccount(cloud.server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return account;
    }

    /** The home page loads the account's doorbell; its card opens the screen the app picks for it. */
    public static Intent openedFromTheHomeCard() throws Exception {
        MainActivity home = DeviceFragmentTest.home(1);
        ((RecyclerView) home.findViewById(R.id.deviceRecyclerView)).getChildAt(0).findViewById(R.id.signalIcon).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private <T extends LiveViewBaseActivity> ActivityController<T> open(Class<T> screen) throws Exception {
        Intent intent = openedFromTheHomeCard();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> live = Robolectric.buildActivity(screen, intent).setup();
        assertTrue("the doorbell link came up", Waits.until(() -> live.get().client != null && live.get().client.hasSentCommand()));
        return live;
    }

    /** The control of the portrait menu with this item id, once the first picture shows and it works. */
    public static View control(LiveViewPortrait2Activity live, int itemId) throws Exception {
        RecyclerView menu = live.findViewById(R.id.rv_control);
        com.renvovio.wxdoorbell.live.Portrait2ControlAdapter items = (com.renvovio.wxdoorbell.live.Portrait2ControlAdapter) menu.getAdapter();
        assertTrue(Waits.until(() -> drawn(live) && items.findItemIndex(itemId) >= 0 && menu.findViewHolderForAdapterPosition(items.findItemIndex(itemId)) != null
                && menu.findViewHolderForAdapterPosition(items.findItemIndex(itemId)).itemView.isEnabled()));
        // a finger comes once the controls have stopped moving: the sheet that slides in holds touches while it settles
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(live.findViewById(R.id.bottom_sheet_ll));
        do {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        } while (sheet.getState() == BottomSheetBehavior.STATE_SETTLING);
        return menu.findViewHolderForAdapterPosition(items.findItemIndex(itemId)).itemView;
    }

    @Test
    public void portraitLiveViewConnectsAndRunsSnapshotRecordAndTalk() throws Exception {
        account.doorbell.addProperty("orientation", 90); // a doorbell whose picture stands upright
        LiveViewPortrait2Activity live = open(LiveViewPortrait2Activity.class).get();
        AppLauncher.save(live, "live-portrait.png");
        Waits.tap(control(live, 0)); // snapshot (a tap's click runs at the next frame)
        assertTrue(Waits.until(() -> album(".png").length == 1));
        Waits.tap(control(live, 1)); // record
        assertTrue(Waits.until(() -> live.recording));
        Waits.tap(control(live, 1));
        assertTrue(Waits.until(() -> !live.recording));
        live.findViewById(R.id.iv_microphone).performClick(); // talk
        assertNotNull(live.audioPlayer);
        live.findViewById(R.id.iv_microphone).performClick();
    }

    /** The GL thread's draws (Robolectric has none): each takes the newest picture; true once the picture shows. */
    public static boolean drawn(LiveViewBaseActivity live) {
        live.renderer.onDrawFrame(null);
        return live.liveState == live.VIDEO_STATUS_LIVING;
    }

    /** The screen as the phone composes it: the picture the renderer draws on the GL surface (Robolectric shows none) under the views. */
    private static void saveWithPicture(LiveViewBaseActivity live, String name) throws Exception {
        View root = ((ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        Drawable background = root.getBackground();
        root.setBackground(null);
        root.draw(canvas);
        root.setBackground(background);
        Bitmap[] picture = new Bitmap[1];
        live.renderer.captureFrame(new YuvFrameRenderer.CaptureCallback() {
            public void onCaptured(Bitmap bitmap) {
                picture[0] = bitmap;
            }

            public void onError(String msg) {
            }
        });
        float scale = Math.min(root.getWidth() / (float) picture[0].getWidth(), root.getHeight() / (float) picture[0].getHeight());
        float w = picture[0].getWidth() * scale, h = picture[0].getHeight() * scale;
        Paint under = new Paint();
        under.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawBitmap(picture[0], null, new RectF((root.getWidth() - w) / 2, (root.getHeight() - h) / 2, (root.getWidth() + w) / 2, (root.getHeight() + h) / 2), under);
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.DST_OVER);
        File out = new File("target/screens", name);
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /** The album's files whose names end so. */
    private static File[] album(String end) {
        File[] files = new File(MediaVo.folder()).listFiles((dir, name) -> name.endsWith(end));
        return files == null ? new File[0] : files;
    }

    @Test
    public void landscapeLiveViewShowsThePictureAndSavesItToTheAlbum() throws Exception {
        LiveView2Activity live = open(LiveView2Activity.class).get();
        assertTrue(Waits.until(() -> drawn(live)));
        live.findViewById(R.id.iv_live_mute).performClick();
        assertFalse(live.audioPlayer.isPlaybackEnabled());
        live.findViewById(R.id.iv_live_snapshot).performClick();
        assertEquals(1, album(".png").length);
        live.findViewById(R.id.iv_live_record).performClick();
        assertTrue(live.recording);
        TextView recorded = live.findViewById(R.id.tv_rec_time);
        assertTrue(Waits.until(() -> "00:02".contentEquals(recorded.getText())));
        live.findViewById(R.id.iv_live_record).performClick();
        assertFalse(live.recording);
        assertTrue(Waits.until(() -> album(".mp4").length == 1 && album(".mp4")[0].length() > 0 && album(".h264").length == 0));
        live.findViewById(R.id.tv_live_resolution).performClick();
    }

    @Test
    public void aTapOnTheTitleLeavesThePictureOn() throws Exception {
        LiveView2Activity live = open(LiveView2Activity.class).get();
        assertTrue(Waits.until(() -> drawn(live)));
        live.findViewById(R.id.tv_title).performClick();
        assertTrue(drawn(live));
    }

    @Test
    public void theLiveViewOpensInLandscapeThenFollowsThePhone() throws Exception {
        IVIEWSAVAPIs.resolution = ResolutionVo.LOW; // the doorbell streams 480P, not the first pick
        ActivityController<LiveView2Activity> controller = open(LiveView2Activity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        // the screen turns as asked (the screen made anew and shown)
        RuntimeEnvironment.setQualifiers("+land");
        LiveView2Activity turned = controller.configurationChange().visible().get();
        TextView resolution = turned.findViewById(R.id.tv_live_resolution);
        assertTrue(Waits.until(() -> drawn(turned) && turned.findViewById(R.id.sv_live).getWidth() > 0
                && "Low".contentEquals(resolution.getText()) && resolution.getWidth() > 0)); // named and laid out
        saveWithPicture(turned, "live-landscape.png");
        // the phone is held upright: the screen follows the phone again
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 9.8f, 0}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, turned.getRequestedOrientation());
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
        LiveView2Activity live = open(LiveView2Activity.class).get();
        live.findViewById(R.id.iv_live_unlock).performClick();
        enterSafePasswordAndSeeTheLockOpen("2468");
    }

    /** Bob, a friend the doorbell is shared with. */
    private stubs.cloud.CloudServer.User sharedWithBob() {
        stubs.cloud.CloudServer.User bob = new stubs.cloud.CloudServer.User();
        bob.id = cloud.server.newId();
        bob.username = "bob";
        cloud.server.users.put(bob.id, bob);
        cloud.server.friends.add(com.google.gson.JsonParser.parseString("{id:1,type:0,owner:" + account.user.id + ",suid:" + bob.id
                + ",realm:'bob',friendname:'bob'}").getAsJsonObject());
        cloud.server.shares.add(com.google.gson.JsonParser.parseString("{owner:" + account.user.id + ",uuid:'DOORBELL000000000001',friendId:["
                + bob.id + "],group_name:'bob',startTime:0,endTime:0,permissions:['See_video','Video_intercom']}").getAsJsonObject());
        return bob;
    }

    /** The portrait menu's transfer sheet, with its one member ticked. */
    private static androidx.fragment.app.DialogFragment transferSheetWithBobTicked(LiveViewPortrait2Activity live) throws Exception {
        Waits.tap(control(live, 3));
        assertTrue(Waits.until(() -> live.getSupportFragmentManager().findFragmentByTag("TransferDialog") != null));
        androidx.fragment.app.DialogFragment transfer = (androidx.fragment.app.DialogFragment) live.getSupportFragmentManager().findFragmentByTag("TransferDialog");
        RecyclerView members = transfer.getView().findViewById(R.id.item_list);
        assertTrue(Waits.until(() -> members.getChildCount() == 1));
        Waits.tap(members.getChildAt(0));
        assertTrue(Waits.until(() -> members.getChildCount() == 1 && members.getChildAt(0).findViewById(R.id.image_view14).isShown())); // ticked
        return transfer;
    }

    /** The portrait menu's transfer: a member the doorbell is shared with is picked, the member's phone rings with the call, the doorbell stays the owner's. */
    @Test
    public void theMenuHandsTheCallToAMemberItIsSharedWith() throws Exception {
        stubs.cloud.CloudServer.User bob = sharedWithBob();
        // bob's phone: the app's push channel, its token registered with the cloud as bob's
        PushThread.mPushHost = cloud.server.pushServer.host();
        PushInfo[] pushed = new PushInfo[1];
        PushThread bobsPhone = new PushThread("bob's phone", "{}", new PushThread.PushDataReceivedCallback() {
            public void onConnectionStatusChanged(boolean connected) {
            }

            public void onTokeneceived(String token) {
                cloud.server.callPushTokens.put(bob.id, com.google.gson.JsonParser.parseString("{push_token:'" + token + "'}").getAsJsonObject());
            }

            public void onPushInfoeceived(PushInfo info) {
                pushed[0] = info;
            }
        });
        bobsPhone.start();
        assertTrue(Waits.until(() -> cloud.server.callPushTokens.containsKey(bob.id)));
        account.doorbell.addProperty("orientation", 90);
        LiveViewPortrait2Activity live = open(LiveViewPortrait2Activity.class).get();
        androidx.fragment.app.DialogFragment transfer = transferSheetWithBobTicked(live);
        AppLauncher.save(transfer.getDialog().getWindow(), "live-transfer.png");
        Waits.tap(transfer.getView().findViewById(R.id.tv_message_AllContacts));
        assertTrue(Waits.until(() -> live.isFinishing() && pushed[0] != null));
        bobsPhone.closePush();
        assertEquals(90, pushed[0].getOrientation()); // the picture's orientation, as the owner's live view sent it
        PushManager.eventListener.onReceivePush(pushed[0]); // bob's app, on no live view, takes the call as its channel hands it on
        assertTrue(Waits.until(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && CallRingingActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertEquals(account.user.id, account.doorbell.get("owner").getAsLong());
    }

    /** The transfer sheet closed before the cloud answers (Bob has no phone to ring): the failure still shows over the live view. */
    @Test
    public void aTransferAnsweredAfterItsSheetClosedStillShowsTheFailure() throws Exception {
        sharedWithBob();
        account.doorbell.addProperty("orientation", 90);
        LiveViewPortrait2Activity live = open(LiveViewPortrait2Activity.class).get();
        androidx.fragment.app.DialogFragment transfer = transferSheetWithBobTicked(live);
        View cancel = transfer.getView().findViewById(R.id.cancel_button);
        synchronized (cloud.server) { // the cloud answers no request while the test holds it
            Waits.tap(transfer.getView().findViewById(R.id.tv_message_AllContacts));
            Waits.tap(cancel);
            assertFalse(transfer.isAdded());
        }
        java.util.ArrayList<View> tip = new java.util.ArrayList<>();
        assertTrue(Waits.until(() -> {
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(tip, live.getString(R.string.TransferViewLanguage5), View.FIND_VIEWS_WITH_TEXT);
            }
            return !tip.isEmpty();
        }));
    }

    /** A doorbell whose talk is held: its button sends the voice while the finger is down, and no more once it lifts. */
    @Test
    public void holdingTalkSendsTheVoiceUntilTheFingerLifts() throws Exception {
        account.doorbell.addProperty("orientation", 90);
        account.doorbell.addProperty("device", "6"); // a model that talks while the button is held
        LiveViewPortrait2Activity live = open(LiveViewPortrait2Activity.class).get();
        control(live, 0); // the controls work and have settled
        View talk = live.findViewById(R.id.iv_microphone);
        long before = IVIEWSAVAPIs.talk.size();
        Waits.finger(talk, MotionEvent.ACTION_DOWN);
        assertTrue(Waits.until(() -> IVIEWSAVAPIs.talk.size() > before));
        Waits.finger(talk, MotionEvent.ACTION_UP);
        Thread.sleep(300); // the capture thread's last frame
        long sent = IVIEWSAVAPIs.talk.size();
        Thread.sleep(300);
        assertEquals(sent, IVIEWSAVAPIs.talk.size());
    }

    /** The rows of the live view's picker once it shows them, its PNG saved. */
    private static RecyclerView picker(LiveViewPortrait2Activity live, String png) throws Exception {
        assertTrue(Waits.until(() -> live.getSupportFragmentManager().findFragmentByTag("ControlSelectionDialog") != null));
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) live.getSupportFragmentManager().findFragmentByTag("ControlSelectionDialog");
        RecyclerView rows = picker.getView().findViewById(R.id.rv);
        assertTrue(Waits.until(() -> rows.getChildCount() == 3 && rows.getChildAt(2).getHeight() > 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the sheet slides in
        AppLauncher.save(picker.getDialog().getWindow(), png);
        return rows;
    }

    /** The doorbell tells the resolution it holds, the control for it shows, and each pick in its list, by its name, reaches the doorbell and the control's picture. */
    @Test
    public void theResolutionControlShowsAndAPickReachesTheDoorbell() throws Exception {
        account.doorbell.addProperty("orientation", 90);
        IVIEWSAVAPIs.resolution = ResolutionVo.HIGH;
        LiveViewPortrait2Activity live = open(LiveViewPortrait2Activity.class).get();
        String[] names = {"High", "Standard", "Low"}; // the picker's rows, top down
        byte[] values = {ResolutionVo.HIGH, ResolutionVo.MID, ResolutionVo.LOW};
        int[] pictures = {R.mipmap.ic_live_p_1080, R.mipmap.ic_live_p_720, R.mipmap.ic_live_p_480};
        for (int row = 2; row >= 0; row--) {
            final int r = row;
            Waits.tap(control(live, 4));
            View pick = picker(live, "live-resolution-picker-" + names[r] + ".png").getChildAt(r);
            assertEquals(names[r], Waits.find(pick, TextView.class).getText().toString());
            Waits.tap(pick);
            assertTrue(names[r], Waits.until(() -> IVIEWSAVAPIs.resolution == values[r] && shows(live, 4, pictures[r])));
        }
        AppLauncher.save(live, "live-portrait-controls.png");
    }

    /** The voice changer: after its notice, the picker lists the tones and the one picked is the talk's, as the doorbell hears it. */
    @Test
    public void theVoicePickerListsItsTonesAndAPickTakes() throws Exception {
        account.doorbell.addProperty("orientation", 90);
        ShadowAudioRecord.setSource(tone(440)); // a steady 440 Hz tone into the phone's microphone
        LiveViewPortrait2Activity live = open(LiveViewPortrait2Activity.class).get();
        assertEquals(440, pitchAtTheDoorbell(live), 15); // the natural voice
        Waits.tap(control(live, 2));
        java.util.ArrayList<View> ok = new java.util.ArrayList<>(); // the notice that comes first, and its OK
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, AppContext.getString(R.string.ConfigViewLanguage1), View.FIND_VIEWS_WITH_TEXT);
        Waits.tap(ok.get(ok.size() - 1));
        Waits.tap(control(live, 2));
        Waits.tap(picker(live, "live-voice-picker.png").getChildAt(1)); // higher
        assertTrue(Waits.until(() -> live.audioPlayer.getPitchState() == 2));
        assertTrue(Waits.until(() -> shows(live, 2, R.mipmap.ic_tone_woman))); // the word Voice, in its higher colour
        AppLauncher.save(live, "live-voice-higher.png");
        assertEquals(554, pitchAtTheDoorbell(live), 15); // 4 semitones up
        Waits.tap(control(live, 2));
        Waits.tap(picker(live, "live-voice-picker-again.png").getChildAt(2)); // lower
        assertTrue(Waits.until(() -> live.audioPlayer.getPitchState() == 3 && shows(live, 2, R.mipmap.ic_tone_man))); // Voice in the lower colour
        AppLauncher.save(live, "live-voice-lower.png");
        assertEquals(349, pitchAtTheDoorbell(live), 15); // 4 semitones down
    }

    /** A steady tone of this pitch, as a microphone gives it: 8000 samples a second. */
    private static ShadowAudioRecord.AudioRecordSource tone(double hz) {
        long[] t = {0};
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] pcm, int offset, int n, boolean blocking) {
                for (int i = 0; i < n; i++, t[0]++) pcm[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * hz * t[0] / 8000));
                java.util.concurrent.locks.LockSupport.parkNanos(n * 125_000L);
                return n;
            }
        };
    }

    /** Talks for a second (talk tapped on, then off) and gives the pitch (Hz) of the voice the doorbell received, by its zero crossings. */
    private static double pitchAtTheDoorbell(LiveViewPortrait2Activity live) throws Exception {
        View talk = live.findViewById(R.id.iv_microphone);
        IVIEWSAVAPIs.talk.reset();
        Waits.tap(talk);
        assertTrue(Waits.until(() -> IVIEWSAVAPIs.talk.size() >= 8000));
        Waits.tap(talk);
        byte[] alaw = IVIEWSAVAPIs.talk.toByteArray(), pcm = new byte[alaw.length * 2];
        JNIInterface.decodeG711Audio(alaw, pcm, alaw.length);
        int crossings = 0, from = alaw.length / 2; // the second half: the voice changer has settled
        for (int i = from + 1; i < alaw.length; i++) {
            if ((pcm[2 * i + 1] < 0) != (pcm[2 * i - 1] < 0)) crossings++;
        }
        return crossings / 2.0 * 8000 / (alaw.length - from - 1);
    }

    /** True once the portrait menu's control with this item id has settled showing this picture. */
    private static boolean shows(LiveViewPortrait2Activity live, int itemId, int picture) {
        RecyclerView menu = live.findViewById(R.id.rv_control);
        RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(((com.renvovio.wxdoorbell.live.Portrait2ControlAdapter) menu.getAdapter()).findItemIndex(itemId));
        return !menu.isAnimating() && row != null && shadowOf(((android.widget.ImageView) row.itemView).getDrawable()).getCreatedFromResId() == picture;
    }
}
