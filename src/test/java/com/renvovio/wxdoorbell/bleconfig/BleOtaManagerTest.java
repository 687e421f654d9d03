package com.renvovio.wxdoorbell.bleconfig;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import ble.BlePacket;

/** Lock firmware update over BLE: the OAD steps go out as the lock's control commands. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleOtaManagerTest {
    private final List<BlePacket> sent = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();

    private BleOtaManager manager(String service) {
        BleOtaManager m = new BleOtaManager();
        m.setCallback(new BleOtaManager.OtaCallback() {
            @Override public void onCommand(BlePacket cmd, int state) { sent.add(cmd); states.add(state); }
            @Override public void onCommandCode(int cmdCode, int state) { states.add(state); }
        });
        m.checkServices(Collections.singletonList(
                new BluetoothGattService(UUID.fromString(service), BluetoothGattService.SERVICE_TYPE_PRIMARY)));
        return m;
    }

    @Test
    public void upgradeAsksTheLockForItsVersionThenCancelsOnFailure() {
        BleOtaManager m = manager("F000FFC0-0451-4000-B000-000000000000");
        assertTrue(m.isOadCapable);
        m.startUpgrade();
        assertEquals(3, m.state);
        assertEquals(7, sent.get(0).payload[0]);          // get software version
        m.state = -1;
        m.runStep("failed", null);
        BlePacket cancel = sent.get(sent.size() - 1);
        assertEquals(5, cancel.payload[0]);                 // cancel OAD, sent in idle state
        assertEquals(0, m.state);
    }

    @Test
    public void lockWithoutOadServiceIsRefused() {
        BleOtaManager m = manager("0000fff0-0000-1000-8000-00805f9b34fb");
        m.startUpgrade();
        assertEquals(1, m.state);
        assertTrue(sent.isEmpty());
    }
}
