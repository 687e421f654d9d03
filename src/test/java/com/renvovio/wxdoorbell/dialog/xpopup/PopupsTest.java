package com.renvovio.wxdoorbell.dialog.xpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.renvovio.wxdoorbell.apconfig.WifiNamed;
import com.renvovio.wxdoorbell.view.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import wifi.WifiItemClickListener;

/** The shared popups open over a screen and close the way the screens rely on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class PopupsTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void closingTheLockWaitTellsTheScreen() throws Exception {
        CustomLockSetWaitPopup wait = new CustomLockSetWaitPopup(activity);
        int[] stops = {0};
        wait.setListener(() -> stops[0]++);
        new XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(wait).show();
        assertTrue(wait.z());
        screenshot("popup-lock-wait.png");
        ShadowDialog.getLatestDialog().cancel(); // back key
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wait.z());
        assertEquals(1, stops[0]);
    }

    @Test
    public void messageClosesItselfAfterTheDelay() throws Exception {
        List<String> events = new ArrayList<>();
        BasePopupView msg = new XPopup.Builder(activity).setPopupCallback(new XPopupCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                events.add("dismiss");
            }
        }).asCustom(new CustomPopupMsg(activity, "Friend added")).show();
        msg.delayDismiss(2000L);
        screenshot("popup-message.png");
        assertTrue(msg.z());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertFalse(msg.z());
        assertEquals(List.of("dismiss"), events);
    }

    @Test
    public void pickingAWifiTellsTheScreenAndCloses() throws Exception {
        List<String> picked = new ArrayList<>();
        int[] refreshes = {0};
        List<WifiNamed> wifis = List.of(() -> "Home", () -> "Office");
        CustomBottomWifiListPopup popup = new CustomBottomWifiListPopup(activity, wifis);
        popup.setItemClickListener(new WifiItemClickListener() {
            @Override
            public void onItemClick(WifiNamed item) {
                picked.add(item.getWifiName());
            }

            @Override
            public void refreshWiFi() {
                refreshes[0]++;
            }
        });
        new XPopup.Builder(activity).asCustom(popup).show();
        RecyclerView list = Waits.find(popup, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 640);
        screenshot("popup-wifi-list.png");
        list.getChildAt(1).performClick();
        assertEquals(List.of("Office"), picked);
        assertFalse(popup.z());
    }

    @Test
    public void shareSheetAndConfirmShow() throws Exception {
        new XPopup.Builder(activity).asCustom(new CustomBottomDeviceSharePopup(activity, 0)).show();
        screenshot("popup-device-share.png");
        ShadowDialog.getLatestDialog().dismiss();
        new XPopup.Builder(activity).asConfirm("Delete this device?", null, "Cancel", "OK", () -> {
        }, null, false, com.renvovio.wxdoorbell.R.layout.custom_xpopup_center_confirm).show();
        screenshot("popup-confirm.png");
    }

    /** The screen with the open popup drawn over it, dimmed, where its window places it. */
    private void screenshot(String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View popup = dialog.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        screen.draw(canvas);
        canvas.drawColor(0x80000000);
        int w = Math.min(popup.getWidth(), screen.getWidth()), h = Math.min(popup.getHeight(), screen.getHeight());
        int gravity = dialog.getWindow().getAttributes().gravity;
        float top = (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM ? screen.getHeight() - h
                : (gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.TOP ? 0 : (screen.getHeight() - h) / 2f;
        canvas.translate((screen.getWidth() - w) / 2f, top);
        popup.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
