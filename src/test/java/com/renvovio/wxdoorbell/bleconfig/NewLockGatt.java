package com.renvovio.wxdoorbell.bleconfig;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's GATT shadow that also keeps every write of the app for the lock stand-in. */
@Implements(BluetoothGatt.class)
public class NewLockGatt extends ShadowBluetoothGatt {
    static final List<byte[]> writes = new ArrayList<>();

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        synchronized (writes) {
            writes.add(characteristic.getValue().clone());
        }
        return super.writeCharacteristic(characteristic);
    }

    @Implementation
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        synchronized (writes) {
            writes.add(value.clone());
        }
        return super.writeCharacteristic(characteristic, value, writeType);
    }
}
