package com.renvovio.wxdoorbell.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.view.DeviceFragmentTest;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.live.LiveViewPortrait2Activity;
import com.renvovio.wxdoorbell.password.ShowPasswordActivity;
import com.renvovio.wxdoorbell.qrcodeconfig.QrConfigThirdActivity;
import com.renvovio.wxdoorbell.view.LiveViewTest;
import com.renvovio.wxdoorbell.view.Waits;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.cloud.KeyEndpoints;

/** The voice changer's notice, the enlarged QR code, the call popup over a live view and the temporary passwords'
 * sheet open from the screens that use them, and close; the items' sheet closes as its screen turns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PopupsFromScreensTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount account;

    @Before
    public void loggedIn() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        account = new DoorbellAccount(cloud.server);
    }

    private LiveViewPortrait2Activity live() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the live view's animations repeat for ever: frames only as the clock moves
        account.doorbell.addProperty("orientation", 90); // its picture stands upright: the portrait live view
        Intent intent = LiveViewTest.openedFromTheHomeCard();
        assertEquals(LiveViewPortrait2Activity.class.getName(), intent.getComponent().getClassName());
        LiveViewPortrait2Activity live = Robolectric.buildActivity(LiveViewPortrait2Activity.class, intent).setup().get();
        assertTrue(Waits.until(() -> live.client != null && live.client.hasSentCommand()));
        return live;
    }

    /** The open popup, saved drawn over its dimmed screen (bottom sheets at the bottom). */
    private static Dialog shown(FragmentActivity screen, String png) throws Exception {
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 0)); // laid out
        Dialog d = ShadowDialog.getLatestDialog();
        View root = screen.getWindow().getDecorView(), pop = d.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        root.draw(c);
        c.drawColor(0x80000000);
        boolean bottom = (d.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        c.translate((root.getWidth() - pop.getWidth()) / 2f, bottom ? root.getHeight() - pop.getHeight() : (root.getHeight() - pop.getHeight()) / 2f);
        pop.draw(c);
        File out = new File("target/screens", png);
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return d;
    }

    @Test
    public void voiceChangerNoticeFromThePortraitLiveView() throws Exception {
        LiveViewPortrait2Activity live = live();
        LiveViewTest.control(live, 2).performClick(); // the voice changer, once the first picture shows
        Dialog d = shown(live, "popup-checkbox-live.png");
        text(d.getWindow().getDecorView(), live.getString(R.string.ConfigViewLanguage1)).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
    }

    @Test
    public void qrCodeEnlargesFromTheQrSetupPage() throws Exception {
        // as the Wi-Fi step starts it
        Intent intent = new Intent().putExtra("ssid", "Home").putExtra("password", "homepass1")
                .putExtra("capabilities", 2).putExtra("needSetName", false);
        QrConfigThirdActivity third = Robolectric.buildActivity(QrConfigThirdActivity.class, intent).setup().get();
        ImageView code = third.findViewById(R.id.iv_qr_code);
        assertTrue(Waits.until(() -> code.getDrawable() instanceof BitmapDrawable));
        code.performClick();
        Dialog d = shown(third, "popup-qr-large.png");
        Waits.find(d.getWindow().getDecorView(), ImageView.class).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
    }

    @Test
    public void aCallDuringALiveViewOffersItsLiveView() throws Exception {
        LiveViewPortrait2Activity live = live();
        PushInfo call = new PushInfo("DOORBELL000000000001", "1", "1", "call", "Someone is at the door",
                "", "guid-1", "", "", "Front door", "", "");
        PushManager.eventListener.onReceivePush(call); // as the push channel hands it on
        Dialog d = shown(live, "popup-live-call.png");
        d.findViewById(R.id.reject_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
    }

    /** The home page of a lock with the temporary password function, its sheet opened by the single-device page's More. */
    private MainActivity passwordSheet() throws Exception {
        account.doorbell.addProperty("iviews_func", 1);
        MainActivity main = DeviceFragmentTest.home(1);
        assertTrue(Waits.until(() -> App.devices.get(0).hasTemporaryPasswordFun()));
        main.findViewById(R.id.singlePageTypeIcon).performClick(); // the single-device page
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.SingleMore).isShown());
        main.findViewById(R.id.SingleMore).performClick();
        return main;
    }

    @Test
    public void passwordSheetFromTheSingleDevicePage() throws Exception {
        MainActivity main = passwordSheet();
        Dialog d = shown(main, "popup-password-sheet-home.png");
        d.getWindow().getDecorView().findViewById(R.id.btn_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
    }

    @Test
    public void passwordSheetRowOpensAndSharesItsPassword() throws Exception {
        KeyEndpoints.of(cloud.server).temporary.add(JsonParser.parseString("{iviews_auth_id:7,uuid:'DOORBELL000000000001',"
                + "name:'Cleaner',status:1,rand_key:'1',data:'135790',total_times:5,used_times:2}").getAsJsonObject());
        MainActivity main = passwordSheet();
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getChildCount() == 1));
        View row = ((RecyclerView) shown(main, "popup-password-sheet-rows.png").findViewById(R.id.rv_list)).getChildAt(0);
        Waits.tap(row.findViewById(R.id.first_layout));
        assertEquals(ShowPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Waits.tap(row.findViewById(R.id.tv_share));
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("135790", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The items' bottom sheet, open as its screen turns: the sheet built anew has neither items nor listener, and closes. */
    @Test
    public void itemSheetClosesWhenItsScreenTurns() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new BottomItemDialog(Arrays.asList("Share", "Cancel"), position -> { }).show(screen.get().getSupportFragmentManager(), "items");
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("items"));
    }

    /** The view showing this text. */
    private static View text(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = text(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }
}
