package com.renvovio.wxdoorbell.lockset;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.ViewGroup;

import com.renvovio.wxdoorbell.lockset.dialog.AuthenticationPopupView;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.view.Waits;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import stubs.lock.LockDevice;

/**
 * Puts the lock stand-in behind Robolectric's Bluetooth shadows: it answers the app's scan with
 * the lock's advertisement, accepts the GATT connection with the lock's services, and passes every
 * write of the app (caught by {@link LockGattShadow}) to the lock and every reply of the lock back
 * as a notification.
 */
class LockRig {
    static final String NAME = "CAM-LOCK-01";
    static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final LockDevice lock = new LockDevice();
    final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private static final List<byte[]> writes = new ArrayList<>();

    /** Every write of the app to the lock (from {@link LockGattShadow}). */
    static void written(byte[] value) {
        synchronized (writes) {
            if (value != null) writes.add(value.clone());
        }
    }

    LockRig() {
        synchronized (writes) {
            writes.clear();
        }
        ShadowChoreographer.setPaused(true); // the slider's waves repeat for ever: frames only as the clock moves
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
    }

    /**
     * The lock page as the home page opens it for a lock of the user's own list (DeviceFragment
     * goToLockSetActivity), the lock uploading its records (function 64).
     */
    static Intent lockPage() {
        MainDeviceInfo lock = new MainDeviceInfo();
        lock.setUid("LOCK01");
        lock.setName("Lock");
        lock.setDevice("1");
        lock.setBleName(NAME);
        lock.setIviews_func(64);
        return new Intent(RuntimeEnvironment.getApplication(), LockSetActivity.class)
                .putExtra("use_ble", true).putExtra("isFirmwareUpdate", false)
                .putExtra("bleName", lock.getBleName()).putExtra("uuid", lock.getUid())
                .putExtra("timeZoneOffset", lock.getTime_zone()).putExtra("iviews_func", lock.getIviews_func())
                .putExtra("settingMainDeviceInfo", lock);
    }

    /** The lock answers the app's scan; once the app opens GATT, the link comes up. */
    void advertise() {
        for (ScanCallback cb : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())) {
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0L));
        }
        pump();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty()) return;
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        pump();
        // the notification subscription is confirmed as the lock would
        callback().onDescriptorWrite(gatt, notify.getDescriptor(CCC), BluetoothGatt.GATT_SUCCESS);
        pump();
    }

    /** Types the password into the popup the lock page shows when the lock asks for one, and confirms it. */
    void logIn(String password) {
        AuthenticationPopupView popup = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            AuthenticationPopupView shown = d.isShowing() ? Waits.find(d.getWindow().getDecorView(), AuthenticationPopupView.class) : null;
            if (shown != null) popup = shown;
        }
        popup.getInput().setText(password);
        ((ViewGroup) ((ViewGroup) popup.getInput().getParent()).getChildAt(2)).getChildAt(1).performClick(); // confirm
        pump();
    }

    private BluetoothGattCallback callback() {
        ShadowBluetoothGatt s = shadowOf(gatt);
        return s.getGattCallback();
    }

    /** Runs the app and the lock until neither has anything left to say. */
    void pump() {
        for (int round = 0; round < 60; round++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (gatt == null) continue;
            List<byte[]> batch;
            synchronized (writes) {
                batch = new ArrayList<>(writes);
                writes.clear();
            }
            for (byte[] written : batch) {
                for (byte[] reply : lock.receive(written)) {
                    notify.setValue(reply);
                    callback().onCharacteristicChanged(gatt, notify);
                }
            }
        }
    }
}
