package com.renvovio.wxdoorbell.bleconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanSettings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.apconfig.ConfigWiFiActivity;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.apconfig.WiFiConfigFirstActivity;
import com.renvovio.wxdoorbell.apconfig.WifiAdmin;
import com.renvovio.wxdoorbell.qrcodeconfig.QrConfigFirstActivity;
import com.renvovio.wxdoorbell.qrcodeconfig.QrConfigSecondActivity;
import com.renvovio.wxdoorbell.qrcodeconfig.QrConfigThirdActivity;
import com.renvovio.wxdoorbell.view.ConnectedDeviceModeActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.device.DoorbellDevice;
import stubs.device.NewLock;

import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.renvovio.libscan.activity.CaptureActivity;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.services.NetCheckService;
import com.renvovio.wxdoorbell.view.NetworkDetectionActivity;
import com.renvovio.wxdoorbell.view.NoNetworkActivity;
import com.renvovio.wxdoorbell.view.Waits;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Adding a device from the home page, and the network checks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddDeviceJobsTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private static final String HOME = "HomeNet";
    /** The device's hotspot: its name carries the maker's name, as ConfigWiFiActivity checks. */
    private static final String HOTSPOT = "RENVOVIO-DOORBELL";
    private DoorbellAccount account;
    private MainActivity main;

    @Before
    public void loggedIn() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        account = new DoorbellAccount(cloud.server);
    }

    /** Clicks a view of a screen and opens the screen it starts, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The phone: permissions granted, location and Bluetooth on, on the home Wi-Fi (2.4 GHz). */
    static void phone(String connectedSsid) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        List<ScanResult> scan = new ArrayList<>();
        for (String name : new String[]{HOME, HOTSPOT}) {
            ScanResult r = new ScanResult();
            r.SSID = name;
            r.frequency = 2437;
            r.capabilities = HOME.equals(name) ? "[WPA2-PSK-CCMP][ESS]" : "[ESS]";
            scan.add(r);
        }
        shadowOf(wifi).setScanResults(scan);
        connect(connectedSsid);
        WifiAdmin.instance = null;
    }

    /** The phone joins a Wi-Fi network. */
    static void connect(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(2437);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The text of the app's last toast (a toast with its own view). */
    static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString();
    }

    /** What the screen shows. */
    static Bitmap screen(Activity a) {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The home page, and the add button that opens the search. */
    private DeviceAutoSearchActivity addFromHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.more);
        return next(main, DeviceAutoSearchActivity.class);
    }

    /** The device is one of the account's, and the home page lists it after its refresh. */
    private void listedOnHome(String uid, String name) throws Exception {
        JsonObject stored = null;
        synchronized (cloud.server.devices) {
            for (JsonObject d : cloud.server.devices) {
                if (uid.equals(d.get("uid").getAsString())) stored = d;
            }
        }
        assertNotNull(stored);
        assertEquals(account.user.id, stored.get("owner").getAsLong());
        assertEquals(name, stored.get("name").getAsString());
        main.sendBroadcast(new Intent("com.renvovio.wxdoorbell.api.ACTION_DEVICE_OFFLINE"));
        RecyclerView list = main.findViewById(R.id.deviceRecyclerView);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 2));
        AppLauncher.save(main, "home-with-new-device.png");
    }

    @Test
    public void addsADoorbellByQrCode() throws Exception {
        phone(HOME);
        DoorbellDevice doorbell = new DoorbellDevice("DOORBELLQR000000001Q");
        doorbell.networks.put(HOME, "homepass1");
        DeviceAutoSearchActivity search = addFromHome();
        AppLauncher.save(search, "add-search.png");
        click(search, com.renvovio.libpush.R.id.tv_confirm);
        ConnectedDeviceModeActivity modes = next(search, ConnectedDeviceModeActivity.class);
        AppLauncher.save(modes, "add-modes.png");
        click(modes, R.id.third_item);
        QrConfigFirstActivity first = next(modes, QrConfigFirstActivity.class);
        AppLauncher.save(first, "qr-first.png");
        click(first, R.id.button);
        QrConfigSecondActivity second = next(first, QrConfigSecondActivity.class);
        assertEquals(HOME, ((EditText) second.findViewById(R.id.ssid_input)).getText().toString());
        type(second, R.id.password_input, "homepass1");
        AppLauncher.save(second, "qr-wifi.png");
        click(second, R.id.button2);
        QrConfigThirdActivity third = next(second, QrConfigThirdActivity.class);
        ImageView code = third.findViewById(R.id.iv_qr_code);
        assertTrue(Waits.until(() -> code.getDrawable() instanceof BitmapDrawable));
        // the doorbell's camera reads the code on the screen
        AppLauncher.save(third, "qr-code.png");
        assertTrue(doorbell.look(screen(third)));
        assertTrue(Waits.until(() -> third.findViewById(R.id.include_ll_config_ok).getVisibility() == View.VISIBLE));
        AppLauncher.save(third, "qr-added.png");
        type(third, R.id.edit_text, "Porch");
        click(third, R.id.confirm_btn);
        assertTrue(Waits.until(third::isFinishing));
        listedOnHome(doorbell.uid, "Porch");
    }

    /** The hotspot setup page, from the home page's add button and the mode choice. */
    private ConfigWiFiActivity hotspotPage() throws Exception {
        DeviceAutoSearchActivity search = addFromHome();
        click(search, com.renvovio.libpush.R.id.tv_confirm);
        ConnectedDeviceModeActivity modes = next(search, ConnectedDeviceModeActivity.class);
        click(modes, R.id.first_item);
        WiFiConfigFirstActivity first = next(modes, WiFiConfigFirstActivity.class);
        AppLauncher.save(first, "hotspot-first.png");
        first.findViewById(R.id.wifi_button).performClick();
        return next(first, ConfigWiFiActivity.class);
    }

    @Test
    public void addsADoorbellThroughItsHotspot() throws Exception {
        DoorbellDevice doorbell = new DoorbellDevice("DOORBELLAP000000001A");
        doorbell.networks.put(HOME, "homepass1");
        System.setProperty("doorbell.lan.port", String.valueOf(doorbell.startHotspot()));
        // the doorbell's web page answers at its hotspot address
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("192.168.1.1".equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", doorbell.webPort())) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            phone(HOME);
            ConfigWiFiActivity setup = hotspotPage();
            assertEquals(HOME, ((EditText) setup.findViewById(R.id.ssid_input)).getText().toString());
            type(setup, R.id.password_input, "homepass1");
            connect(HOTSPOT);
            AppLauncher.save(setup, "hotspot-wifi.png");
            click(setup, R.id.button2);
            // the phone is on the hotspot's network: the app searches the LAN and sends the Wi-Fi
            ConnectivityManager cm = (ConnectivityManager) setup.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                cb.onAvailable(cm.getActiveNetwork());
            }
            assertTrue(Waits.until(() -> doorbell.password != null));
            AppLauncher.save(setup, "hotspot-sending.png");
            assertEquals(HOME, doorbell.ssid);
            // the doorbell leaves its hotspot, joins the home Wi-Fi and comes online
            connect(HOME);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertTrue(doorbell.joinWifi());
            assertTrue(Waits.until(() -> setup.findViewById(R.id.include_ll_config_ok).getVisibility() == View.VISIBLE, 30000));
            AppLauncher.save(setup, "hotspot-added.png");
            type(setup, R.id.edit_text, "Garden gate");
            click(setup, R.id.next_button);
            assertTrue(Waits.until(setup::isFinishing));
            listedOnHome(doorbell.uid, "Garden gate");
        } finally {
            ProxySelector.setDefault(system);
            System.clearProperty("doorbell.lan.port");
            doorbell.stop();
        }
    }

    @Test
    public void hotspotSetupAsksBeforeAnEmptyPassword() throws Exception {
        phone(HOME);
        ConfigWiFiActivity setup = hotspotPage();
        type(setup, R.id.password_input, "");
        connect(HOTSPOT);
        click(setup, R.id.button2);
        // nothing is sent until the user confirms a network without a password
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        AppLauncher.save(setup, "hotspot-empty-password.png");
        assertEquals(View.GONE, setup.findViewById(R.id.include_ll_config_loading).getVisibility());
    }

    @Test
    @Config(shadows = AlbumShadow.class)
    public void scansAQrCodeFromAnAlbumPicture() throws Exception {
        phone(HOME);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.camera);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), open.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        AppLauncher.save(capture, "scan.png");
        click(capture, com.renvovio.libscan.R.id.iv_chose_album);
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the picture the user picks holds a QR code
        Bitmap code = ScanUtil.buildBitmap("not one of the app's codes", HmsScanBase.QRCODE_SCAN_TYPE, 300, 300,
                new HmsBuildBitmapOption.Creator().create());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        code.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(capture.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(capture.isFinishing());
        Intent scanned = shadowOf(capture).getResultIntent();
        assertEquals("not one of the app's codes", scanned.getStringExtra("result"));
        // the home page takes the text: not a code of the app
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, scanned);
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.NewLanguage384), lastToast());
    }

    @Test
    @Config(shadows = NewLockGatt.class)
    public void addsALockByBluetooth() throws Exception {
        phone(HOME);
        NewLock lock = new NewLock("LC0007", "AA:BB:CC:DD:EE:07", 1);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(lock.mac);
        shadowOf(device).setName("CAM-LOCK-07");
        DeviceAutoSearchActivity search = addFromHome();
        try {
            // the lock answers the search; the only one found is connected
            for (ScanCallback cb : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                        new android.bluetooth.le.ScanResult(device, ScanRecord.parseFromBytes(lock.advertisement()), -50, 0L));
            }
            ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
            AppLauncher.save(search, "ble-search.png");
            List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
            BluetoothGatt gatt = gatts.get(gatts.size() - 1);
            BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), 0);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            BluetoothGattDescriptor ccc = new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE);
            notify.addDescriptor(ccc);
            service.addCharacteristic(notify);
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shadowOf(gatt).getGattCallback().onDescriptorWrite(gatt, ccc, BluetoothGatt.GATT_SUCCESS);
            // the app and the lock talk until the lock is the account's and the naming page opens
            assertTrue(Waits.until(() -> {
                List<byte[]> batch;
                synchronized (NewLockGatt.writes) {
                    batch = new ArrayList<>(NewLockGatt.writes);
                    NewLockGatt.writes.clear();
                }
                for (byte[] w : batch) {
                    for (byte[] reply : lock.receive(w)) {
                        notify.setValue(reply);
                        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
                    }
                }
                return search.isFinishing();
            }, 20000));
            assertNotNull(lock.sign);
            BleDeviceLockConnectActivity named = next(search, BleDeviceLockConnectActivity.class);
            AppLauncher.save(named, "ble-name.png");
            type(named, R.id.edit_text, "Back gate");
            click(named, R.id.confirm_btn);
            assertTrue(Waits.until(named::isFinishing));
            assertEquals(LockSetActivity.class.getName(), shadowOf(named).getNextStartedActivity().getComponent().getClassName());
            String uid = null;
            synchronized (cloud.server.devices) {
                for (JsonObject d : cloud.server.devices) {
                    if (d.has("code") && lock.code.equals(d.get("code").getAsString())) uid = d.get("uid").getAsString();
                }
            }
            listedOnHome(uid, "Back gate");
        } finally {
            BleManager.getInstance().release();
        }
    }

    @Test
    public void networkDetectionRunsToTheEnd() throws Exception {
        NetworkDetectionActivity check = Robolectric.buildActivity(NetworkDetectionActivity.class).setup().get();
        click(check, R.id.second_button);
        SeekBar progress = check.findViewById(R.id.progress_bar);
        assertTrue(Waits.until(() -> progress.getProgress() == 100, 60000));
        assertEquals(View.VISIBLE, check.findViewById(R.id.first_layout).getVisibility());
        AppLauncher.save(check, "network-detection.png");
        // the status text copies the collected report
        click(check, R.id.status_text);
        ClipboardManager clip = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        String report = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(report, report.contains("access server success") && report.contains("ping finished") && report.contains("over"));
    }

    @Test
    public void netCheckPassesWithTheAccountReachable() throws Exception {
        ActivityController<NoNetworkActivity> page = Robolectric.buildActivity(NoNetworkActivity.class).setup();
        NoNetworkActivity check = page.get();
        TextView state = check.findViewById(R.id.tv_check);
        Intent service = shadowOf(check).getNextStartedService();
        assertEquals(NetCheckService.class.getName(), service.getComponent().getClassName());
        // the DNS probes (fixed public addresses) are held back: the check falls back to the account
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        Robolectric.buildService(NetCheckService.class, service).create().startCommand(0, 1);
        RxJavaPlugins.setIoSchedulerHandler(null);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(state.getText().toString().contains("%"));
        AppLauncher.save(check, "net-check.png");
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(Waits.until(check::isFinishing));
    }
}
