package com.renvovio.wxdoorbell.bleconfig;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattService;

import app.ble.FirmwareFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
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

    @Test
    public void aBlockAskedAgainAfterTheLastOneIsSentWhole() throws Exception {
        BleOtaManager m = manager("F000FFC0-0451-4000-B000-000000000000");
        byte[] image = new byte[1000];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        System.arraycopy("CC26".getBytes(), 0, image, 0, 4);     // a TI image's magic
        File file = File.createTempFile("lock", ".bin");
        Files.write(file.toPath(), image);
        m.firmware = new FirmwareFile(file.getPath());
        m.firmware.updateLength = image.length;
        m.state = 5;
        m.onResponse(new byte[]{1, (byte) 244, 0});         // 240 data bytes a block: 4 whole, then 40
        m.onPayloadSent(new byte[]{0});
        m.onResponse(new byte[]{0x12, 0, 4, 0, 0, 0});      // the last, partial block
        assertEquals(44, sent.get(sent.size() - 1).payload.length);
        m.onResponse(new byte[]{0x12, 0, 2, 0, 0, 0});      // block 2 again, after a lost write
        byte[] block = sent.get(sent.size() - 1).payload;
        assertArrayEquals(Arrays.copyOfRange(image, 480, 720), Arrays.copyOfRange(block, 4, block.length));
    }

    @Test
    public void anMcubootSwapImageIsSentWhole() throws Exception {
        byte[] image = new byte[1000];
        System.arraycopy(new byte[]{0x3d, (byte) 0xb8, (byte) 0xf3, (byte) 0x96}, 0, image, 0, 4); // MCUboot's magic
        byte[] trailer = {0x77, (byte) 0xc2, (byte) 0x95, (byte) 0xf3, 0x60, (byte) 0xd2, (byte) 0xef, 0x7f,
                0x35, 0x52, 0x50, 0x0f, 0x2c, (byte) 0xb6, 0x79, (byte) 0x80}; // the swap trailer's magic
        System.arraycopy(trailer, 0, image, image.length - 16, 16);
        File file = File.createTempFile("lock", ".bin");
        Files.write(file.toPath(), image);
        FirmwareFile firmware = new FirmwareFile(file.getPath());
        assertEquals(image.length, firmware.getUpdateLength());
        assertArrayEquals(image, firmware.getData());
    }
}
