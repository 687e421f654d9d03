package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.live.LiveView2Activity;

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

import java.util.ArrayList;

/** The home page: the account's devices with their state, refresh, opening one, remote unlock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceFragmentTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount account;
    private MainActivity main;
    private RecyclerView list;

    /** A new user of an account with two doorbells logs in from the start: the home page lists both. */
    @Before
    public void homeOfANewUserAfterLogin() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        account = new DoorbellAccount(cloud.server, false);
        JsonObject back = account.doorbell.deepCopy();
        back.addProperty("id", cloud.server.newId());
        back.addProperty("uid", "DOORBELL000000000002");
        back.addProperty("name", "Garden gate");
        synchronized (cloud.server.devices) {
            cloud.server.devices.add(back);
        }
        main = account.startAndLogIn();
        list = main.findViewById(R.id.deviceRecyclerView);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        AppLauncher.save(main, "home-after-login.png");
    }

    /** The home page once it has loaded the user's devices by itself (none: its empty page). */
    public static MainActivity home(int devices) throws Exception {
        return homePage(devices).get();
    }

    /** The same, as the system holds it: sent behind the screens it opens, brought back to the front. */
    public static ActivityController<MainActivity> homePage(int devices) throws Exception {
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = page.get();
        // the home page's views come with its fragment, once the pager has made it
        assertTrue(Waits.until(() -> {
            RecyclerView list = main.findViewById(R.id.deviceRecyclerView);
            return list != null && (devices == 0 ? main.findViewById(R.id.noDataLayout).isShown()
                    : list.getAdapter().getItemCount() == devices && list.getChildCount() == devices);
        }));
        return page;
    }

    /** The user pulls the home list down and lets go: the list loads again. */
    public static void pullTheListDown(MainActivity main) {
        View pulled = main.findViewById(R.id.listRefreshLayout);
        for (int y = 100; y <= 700; y += 100) {
            pulled.dispatchTouchEvent(MotionEvent.obtain(0, y, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pulled.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, 100, 700, 0));
    }

    private String shownName() {
        TextView name = list.getChildAt(0).findViewById(R.id.time_text);
        return name.getText().toString();
    }

    @Test
    public void aPullShowsWhatChangedOnTheCloud() throws Exception {
        assertEquals("Front door", shownName());
        account.doorbell.addProperty("name", "Back door"); // renamed on another phone
        pullTheListDown(main);
        assertTrue(Waits.until(() -> "Back door".equals(shownName())));
        synchronized (cloud.server.devices) {
            cloud.server.devices.clear(); // both removed on another phone
        }
        pullTheListDown(main);
        assertTrue(Waits.until(() -> main.findViewById(R.id.noDataLayout).isShown()));
        AppLauncher.save(main, "home-no-device.png");
    }

    @Test
    public void openingADeviceStartsItsLiveView() {
        list.getChildAt(0).findViewById(R.id.signalIcon).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        // the doorbell has no picture orientation set (0): its picture is landscape
        assertEquals(LiveView2Activity.class.getName(), next.getComponent().getClassName());
    }

    private void remoteUnlock(String password) throws Exception {
        list.getChildAt(0).findViewById(R.id.alarmIcon).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(main.getResources().getIdentifier("tv_confirm", "id", main.getPackageName())).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        Waits.find(ask.getWindow().getDecorView(), EditText.class).setText(password);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private boolean unlocked() {
        synchronized (cloud.server.logs) {
            return cloud.server.logs.stream().anyMatch(l -> "UnlockAuth".equals(l.get("type").getAsString()));
        }
    }

    @Test
    public void remoteUnlockWithTheSafePasswordOpensTheLock() throws Exception {
        cloud.server.safePasswords.put(account.user.id, "2468");
        remoteUnlock("2468");
        assertTrue(Waits.until(this::unlocked));
    }

    @Test
    public void aWrongSafePasswordOpensNothing() throws Exception {
        cloud.server.safePasswords.put(account.user.id, "2468");
        remoteUnlock("1111");
        assertFalse(Waits.until(this::unlocked, 2000));
    }

    @Test
    public void theNoNetworkBarShowsWhenTheNetworkIsGoneAndOpensTheCheck() throws Exception {
        cloud.server.stop(); // the network is gone: the cloud can't be reached (a reply still on its way says it is back)
        View bar = main.findViewById(R.id.networkLoss);
        // the system reports the network lost to the app's network callback
        assertTrue(Waits.until(() -> {
            ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                callback.onAvailable(cm.getActiveNetwork());
                callback.onLost(cm.getActiveNetwork());
            }
            return bar.getVisibility() == View.VISIBLE;
        }));
        bar.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(NoNetworkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFirstTapOnTheModeIconSwitchesTheListToTheSingleCard() throws Exception {
        AppLauncher.save(main, "home-mode-before.png");
        main.findViewById(R.id.singlePageTypeIcon).performClick();
        ShadowLooper.idleMainLooper();
        AppLauncher.save(main, "home-mode-after.png");
        assertEquals(View.VISIBLE, main.findViewById(R.id.singleRefreshLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.listRefreshLayout).getVisibility());
    }
}
