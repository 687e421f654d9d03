package com.renvovio.wxdoorbell.bleconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.*;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.renvovio.libscan.activity.CaptureActivity;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.apconfig.ConfigWiFiActivity;
import com.renvovio.wxdoorbell.apconfig.WiFiConfigFirstActivity;
import com.renvovio.wxdoorbell.apconfig.WifiAdmin;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.model.ConfigDeviceVo;
import com.renvovio.wxdoorbell.model.DistributionVo;
import com.renvovio.wxdoorbell.qrcodeconfig.*;
import com.renvovio.wxdoorbell.view.ConfiguringDeviceActivity;
import com.renvovio.wxdoorbell.view.ConnectedDeviceModeActivity;
import com.renvovio.wxdoorbell.view.DeviceFragmentTest;
import com.renvovio.wxdoorbell.view.IntroductionActivity;
import com.renvovio.wxdoorbell.view.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import resources.CacheKeys;
import stubs.device.DoorbellDevice;
import stubs.device.NewLock;

/**
 * Adding a device from the home page's add button: a lock or a camera by Bluetooth, a doorbell
 * through its hotspot or by a QR code shown to its camera; the device type grid; scanning a QR code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddDeviceJobsTest {
    private static final String HOME = "HomeNet";
    /** The device's hotspot: its name carries the maker's name, as ConfigWiFiActivity checks. */
    private static final String HOTSPOT = "RENVOVIO-DOORBELL";
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount account;
    private ActivityController<MainActivity> home;
    private MainActivity main;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private DoorbellDevice hotspot;

    /** Logged in; permissions granted, location and Bluetooth on; on the home Wi-Fi, the hotspot in reach. */
    @Before
    public void loggedInPhone() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        account = new DoorbellAccount(cloud.server);
        release();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        List<ScanResult> scan = new ArrayList<>();
        for (String name : new String[]{HOME, HOTSPOT}) {
            ScanResult r = new ScanResult();
            r.SSID = name;
            r.frequency = 2437;
            r.capabilities = "[WPA2-PSK-CCMP][ESS]";
            scan.add(r);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);
        join(HOME);
        WifiAdmin.instance = null;
    }

    /** The Bluetooth manager is made anew for each test's adapter, as LockJobsTest does; the hotspot doorbell stops. */
    @After
    public void release() {
        BleManager.getInstance().release();
        ShadowView.setUseRealViewAnimations(false);
        System.clearProperty("doorbell.lan.port");
        if (hotspot != null) {
            hotspot.stop();
        }
    }

    /** The phone joins a Wi-Fi network. */
    static void join(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The screen a screen started, opened as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static boolean shown(Activity a, int id) throws Exception {
        return Waits.until(() -> a.findViewById(id).getVisibility() == View.VISIBLE, 30000);
    }

    /** The home page, with the account's doorbell listed, opens the search by its add button; the search covers it. */
    private DeviceAutoSearchActivity addFromHome() throws Exception {
        home = DeviceFragmentTest.homePage(1);
        main = home.get();
        click(main, R.id.more);
        DeviceAutoSearchActivity search = next(main, DeviceAutoSearchActivity.class);
        home.pause().stop();
        return search;
    }

    /** The search page's manual choice, then a finger on the mode of this name. */
    private <T extends Activity> T mode(String name, Class<T> first) throws Exception {
        DeviceAutoSearchActivity search = addFromHome();
        click(search, com.renvovio.libpush.R.id.tv_confirm);
        ConnectedDeviceModeActivity modes = next(search, ConnectedDeviceModeActivity.class);
        AppLauncher.save(modes, "add-modes.png");
        for (int item : new int[]{R.id.first_item, R.id.second_item, R.id.third_item}) {
            View row = modes.findViewById(item);
            TextView label = Waits.find(row, TextView.class);
            if (label != null && name.contentEquals(label.getText())) {
                Waits.tap(row);
            }
        }
        return next(modes, first);
    }

    /** The device is the account's under the name given, and the home page lists it once the last screen brings it back. */
    private void listedOnHome(Activity last, String key, String value, String name) throws Exception {
        JsonObject stored = null;
        synchronized (cloud.server.devices) {
            for (JsonObject d : cloud.server.devices) {
                if (d.has(key) && value.equals(d.get(key).getAsString())) stored = d;
            }
        }
        assertEquals(account.user.id, stored.get("owner").getAsLong());
        assertEquals(name, stored.get("name").getAsString());
        Intent back = shadowOf(last).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        home.restart().newIntent(back).resume(); // the system brings the home page to the front (CLEAR_TOP, SINGLE_TOP)
        RecyclerView list = main.findViewById(R.id.deviceRecyclerView);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 2));
        AppLauncher.save(main, "home-after-" + name.replace(' ', '-').toLowerCase() + ".png");
    }

    /** The set-up screen's last step names the device, which the home page then lists. */
    private void namedAndListed(Activity setup, int button, String uid, String name) throws Exception {
        assertTrue(shown(setup, R.id.include_ll_config_ok));
        type(setup, R.id.edit_text, name);
        click(setup, button);
        assertTrue(Waits.until(setup::isFinishing));
        listedOnHome(setup, "uid", uid, name);
    }

    @Test
    public void addsADoorbellByQrCode() throws Exception {
        DoorbellDevice doorbell = new DoorbellDevice("DOORBELLQR000000001Q");
        doorbell.networks.put(HOME, "homepass1");
        QrConfigFirstActivity first = mode("QR code", QrConfigFirstActivity.class);
        click(first, R.id.button);
        QrConfigSecondActivity second = next(first, QrConfigSecondActivity.class);
        assertEquals(HOME, ((EditText) second.findViewById(R.id.ssid_input)).getText().toString());
        type(second, R.id.ssid_input, ""); // the network is picked from the phone's Wi-Fi list
        click(second, R.id.img3);
        RecyclerView networks = Waits.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertTrue(Waits.until(() -> networks.getChildCount() > 0));
        networks.getChildAt(0).performClick();
        assertEquals(HOME, ((EditText) second.findViewById(R.id.ssid_input)).getText().toString());
        type(second, R.id.password_input, "homepass1");
        AppLauncher.save(second, "qr-wifi.png");
        click(second, R.id.button2);
        QrConfigThirdActivity third = next(second, QrConfigThirdActivity.class);
        ImageView code = third.findViewById(R.id.iv_qr_code);
        assertTrue(Waits.until(() -> code.getDrawable() != null));
        AppLauncher.save(third, "qr-code.png");
        // the doorbell's camera sees the screen
        View root = third.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        assertTrue(doorbell.look(screen));
        namedAndListed(third, R.id.confirm_btn, doorbell.uid, "Porch");
    }

    @Test
    public void addsADoorbellThroughItsHotspot() throws Exception {
        ConfigWiFiActivity setup = throughHotspot(new DoorbellDevice("DOORBELLAP000000001A"));
        assertTrue(shown(setup, R.id.include_ll_config_ok));
        AppLauncher.save(setup, "hotspot-added.png");
        namedAndListed(setup, R.id.next_button, hotspot.uid, "Garden gate");
    }

    @Test
    public void anOwnDoorbellSetUpAgainShowsItsHelpPage() throws Exception {
        String page = cloud.server.baseUrl() + "help/doorbell.html";
        account.doorbell.addProperty("introduction", page);
        ConfigWiFiActivity setup = throughHotspot(new DoorbellDevice(account.doorbell.get("uid").getAsString()));
        // already the account's: the cloud's help page opens last, on top of the home page
        assertTrue(Waits.until(setup::isFinishing, 30000));
        IntroductionActivity help = next(setup, IntroductionActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        WebView web = help.findViewById(R.id.wb_data);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(View.GONE, help.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(0, ((ViewPager) help.findViewById(R.id.vp_help)).getAdapter().getCount());
        AppLauncher.save(help, "help-page.png");
        // a link followed, then a pull from the top loads the help page again
        web.loadUrl(cloud.server.baseUrl() + "help/more.html");
        SwipeRefreshLayout pull = help.findViewById(R.id.srl_help);
        ShadowView.setUseRealViewAnimations(true);
        for (int i = 0, y = 20; i < 12; i++, y += 60) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        // the spinner's animation runs as the screen is drawn; at its end the page loads again
        View root = help.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(Waits.until(() -> {
            ReflectionHelpers.callInstanceMethod(shadowOf(root), "setDrawingTime", ClassParameter.from(long.class, SystemClock.uptimeMillis()));
            root.draw(screen);
            return page.equals(shadowOf(web).getLastLoadedUrl());
        }));
    }

    /** Through the hotspot page the doorbell gets the home Wi-Fi, joins it and comes online. */
    private ConfigWiFiActivity throughHotspot(DoorbellDevice doorbell) throws Exception {
        hotspot = doorbell;
        doorbell.networks.put(HOME, "homepass1");
        System.setProperty("doorbell.lan.port", String.valueOf(doorbell.startHotspot()));
        ConfigWiFiActivity setup = hotspotPage();
        assertEquals(HOME, ((EditText) setup.findViewById(R.id.ssid_input)).getText().toString());
        type(setup, R.id.password_input, "homepass1");
        join(HOTSPOT);
        click(setup, R.id.button2);
        // on the hotspot's network the app searches the LAN and sends the Wi-Fi
        ConnectivityManager cm = (ConnectivityManager) setup.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            cb.onAvailable(cm.getActiveNetwork());
        }
        assertTrue(Waits.until(() -> doorbell.password != null));
        AppLauncher.save(setup, "hotspot-sending.png");
        // the doorbell restarts (a while: the app checks it came online after the setup began),
        // joins the home Wi-Fi and comes online
        join(HOME);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(2000);
        assertTrue(doorbell.joinWifi());
        return setup;
    }

    private ConfigWiFiActivity hotspotPage() throws Exception {
        WiFiConfigFirstActivity first = mode("Wi-Fi hotspot", WiFiConfigFirstActivity.class);
        AppLauncher.save(first, "hotspot-first.png");
        click(first, R.id.wifi_button);
        return next(first, ConfigWiFiActivity.class);
    }

    @Test
    public void hotspotSetupAsksBeforeAnEmptyPassword() throws Exception {
        ConfigWiFiActivity setup = hotspotPage();
        type(setup, R.id.password_input, "");
        join(HOTSPOT);
        click(setup, R.id.button2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // nothing is sent until the user confirms
        assertEquals(View.GONE, setup.findViewById(R.id.include_ll_config_loading).getVisibility());
    }

    /** A device named CAM-... answers the search (with its advertisement, if any). */
    private BluetoothDevice found(String mac, byte[] adv) throws Exception {
        NewLockGatt.writes.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("CAM-" + mac.substring(12));
        for (ScanCallback cb : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            cb.onScanResult(1, new android.bluetooth.le.ScanResult(device, adv == null ? null : ScanRecord.parseFromBytes(adv), -50, 0L));
        }
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        return device;
    }

    /** The device the app connects to offers the lock's GATT service. */
    private void connected(BluetoothDevice device) throws Exception {
        assertTrue(Waits.until(() -> !shadowOf(device).getBluetoothGatts().isEmpty()));
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        String base = "-0000-1000-8000-00805f9b34fb";
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0" + base), 0);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff1" + base), 8, 16));
        notify = new BluetoothGattCharacteristic(UUID.fromString("0000fff4" + base), 16, 1);
        BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(UUID.fromString("00002902" + base), 16);
        notify.addDescriptor(ccc);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(gatt).getGattCallback().onDescriptorWrite(gatt, ccc, BluetoothGatt.GATT_SUCCESS);
    }

    /** The app and the device talk over GATT until done holds. */
    private boolean talk(Function<byte[], List<byte[]>> device, BooleanSupplier done) throws Exception {
        return Waits.until(() -> {
            List<byte[]> batch;
            synchronized (NewLockGatt.writes) {
                batch = new ArrayList<>(NewLockGatt.writes);
                NewLockGatt.writes.clear();
            }
            for (byte[] w : batch) {
                for (byte[] reply : device.apply(w)) {
                    notify.setValue(reply);
                    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
                }
            }
            return done.getAsBoolean();
        }, 20000);
    }

    @Test
    @Config(shadows = NewLockGatt.class)
    public void addsALockByBluetooth() throws Exception {
        NewLock lock = new NewLock("LC0007", "AA:BB:CC:DD:EE:07", 1);
        DeviceAutoSearchActivity search = addFromHome();
        connected(found(lock.mac, lock.advertisement()));
        AppLauncher.save(search, "ble-search.png");
        assertTrue(talk(lock::receive, search::isFinishing));
        assertNotNull(lock.sign);
        BleDeviceLockConnectActivity named = next(search, BleDeviceLockConnectActivity.class);
        AppLauncher.save(named, "ble-name.png");
        type(named, R.id.edit_text, "Back gate");
        click(named, R.id.confirm_btn);
        assertTrue(Waits.until(named::isFinishing));
        LockSetActivity lockPage = next(named, LockSetActivity.class);
        click(lockPage, R.id.back_button);
        listedOnHome(lockPage, "code", lock.code, "Back gate");
    }

    @Test
    @Config(shadows = NewLockGatt.class)
    public void addsACameraByBluetooth() throws Exception {
        DoorbellDevice camera = new DoorbellDevice("DOORBELLBT000000001B");
        camera.networks.put(HOME, "homepass1");
        BleConfigFirstActivity first = mode("Bluetooth", BleConfigFirstActivity.class);
        click(first, R.id.button2);
        // the search waits while the camera is not yet in reach
        Dialog searching = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppLauncher.save(first, "ble-camera-search.png");
        AppLauncher.save(searching.getWindow(), "ble-camera-searching.png");
        assertTrue(searching.isShowing());
        BluetoothDevice device = found("AA:BB:CC:DD:EE:08", null);
        BleNearbyActivity nearby = Robolectric.buildActivity(BleNearbyActivity.class,
                shadowOf(first).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView near = nearby.findViewById(R.id.rv_ap);
        AppLauncher.save(nearby, "ble-nearby.png");
        near.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // a camera advertises no lock data: once connected, the Wi-Fi setup over Bluetooth opens
        connected(device);
        assertTrue(talk(camera::receive, () -> shadowOf(nearby).peekNextStartedActivityForResult() != null));
        BleConfigActivity setup = Robolectric.buildActivity(BleConfigActivity.class,
                shadowOf(nearby).getNextStartedActivityForResult().intent).setup().get();
        talk(camera::receive, () -> true);
        ShadowLooper.idleMainLooper();
        // the camera's networks are listed; the user picks the home one
        click(setup, R.id.img1);
        RecyclerView networks = Waits.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // the camera answers the network query whenever the app's write reaches it
        assertTrue(talk(camera::receive, () -> networks.getChildCount() == 1));
        networks.getChildAt(0).performClick();
        assertEquals(HOME, ((EditText) setup.findViewById(R.id.ssid_input)).getText().toString());
        type(setup, R.id.password_input, "homepass1");
        AppLauncher.save(setup, "ble-wifi.png");
        click(setup, R.id.button1);
        assertTrue(talk(camera::receive, () -> camera.password != null));
        // the camera leaves Bluetooth and joins the home Wi-Fi
        assertTrue(camera.joinWifi());
        namedAndListed(setup, R.id.confirm_btn, camera.uid, "Hall");
    }

    @Test
    public void deviceTypeGridOpensTheSetupOfTheTypeChosen() throws Exception {
        DeviceAutoSearchActivity search = addFromHome();
        // the home page's refresh caches the cloud's device types
        SharedPreferences pages = search.getSharedPreferences("PageDataConfig", 0);
        assertTrue(Waits.until(() -> pages.contains(DistributionVo.getCacheKey())));
        click(search, com.renvovio.libpush.R.id.tv_confirm);
        ConnectedDeviceModeActivity modes = next(search, ConnectedDeviceModeActivity.class);
        click(modes, R.id.tv_confirm);
        ConfiguringDeviceActivity grid = next(modes, ConfiguringDeviceActivity.class);
        RecyclerView list = grid.findViewById(R.id.rv);
        assertEquals(3, list.getChildCount());
        assertEquals("Bluetooth", ((TextView) list.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        AppLauncher.save(grid, "device-types.png");
        list.getChildAt(1).findViewById(R.id.llay).performClick();
        BleConfigFirstActivity first = next(grid, BleConfigFirstActivity.class);
        // the type chosen is the one the setup registers
        assertEquals("9", ConfiguringDeviceActivity.DEVICE_TYPE);
        assertEquals("LSPDL002", ((ConfigDeviceVo) first.getIntent().getSerializableExtra(CacheKeys.configDeviceKey)).getProduct());
    }

    @Test
    @Config(shadows = AlbumShadow.class)
    public void scansAQrCodeFromAnAlbumPicture() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.camera);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        AppLauncher.save(capture, "scan.png");
        click(capture, com.renvovio.libscan.R.id.iv_chose_album);
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        // the picture the user picks holds a QR code
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ScanUtil.buildBitmap("not one of the app's codes", 1, 300, 300, new HmsBuildBitmapOption.Creator().create())
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(capture.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(capture.isFinishing());
        Intent scanned = shadowOf(capture).getResultIntent();
        assertEquals("not one of the app's codes", scanned.getStringExtra("result"));
        // the home page takes the text: not a code of the app
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, scanned);
        ShadowLooper.idleMainLooper();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(main.getString(R.string.NewLanguage384), toast.getText().toString());
    }

    @Test
    @Config(shadows = AlbumShadow.class)
    public void tellsWhenAnAlbumPictureCannotBeRead() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.camera);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        click(capture, com.renvovio.libscan.R.id.iv_chose_album);
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        // the picture picked is gone before it is read
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///gone/7.png")));
        assertEquals(capture.getString(com.renvovio.libscan.R.string.tv_scan_failed), ShadowToast.getTextOfLatestToast());
    }
}
