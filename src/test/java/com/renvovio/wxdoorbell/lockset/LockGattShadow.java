package com.renvovio.wxdoorbell.lockset;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** Robolectric's GATT shadow that also hands every write of the app to the lock rig. */
@Implements(BluetoothGatt.class)
public class LockGattShadow extends ShadowBluetoothGatt {
    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        LockRig.written(characteristic.getValue());
        return super.writeCharacteristic(characteristic);
    }

    @Implementation
    @Override
    protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        LockRig.written(value);
        return super.writeCharacteristic(characteristic, value, writeType);
    }
}
