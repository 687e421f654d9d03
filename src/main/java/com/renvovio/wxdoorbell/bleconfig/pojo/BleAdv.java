/*
 * Parses a vendor advertising record out of raw BLE scan data and verifies its XOR checksum.
 * matchesData walks the advertising structures and returns the first one that createBleAdv
 * accepts, or null.
 */
package com.renvovio.wxdoorbell.bleconfig.pojo;

import java.io.Serializable;
import java.util.Arrays;

import app.media.AppLog;

public class BleAdv implements Serializable {


    public int len;
    public byte ad_type;
    public short id;
    public byte xor_sum;
    public byte ble_type;
    public byte status;

    public static final byte BLE_BROADCAST_TYPE = (byte) 255;


    public BleAdv(int len, byte ad_type, short id, byte xor_sum, byte ble_type, byte status) {
        this.len = len;
        this.ad_type = ad_type;
        this.id = id;
        this.xor_sum = xor_sum;
        this.ble_type = ble_type;
        this.status = status;
    }

    public static BleAdv createBleAdv(byte[] data) {
        if (data != null && data.length >= 7) {
            int len = (data[0] & 255);
            byte ad_type = data[1];
            // Requires type byte 0xFF (-1, the same value as BLE_BROADCAST_TYPE), a length of at
            // least 6, and that many bytes after the length byte.
            if (ad_type == -1 && len >= 6 && len + 1 <= data.length) {
                // Id is read big-endian from bytes 2 and 3.
                int id = (data[2] & 255) << 8 | data[3] & 255;
                byte xor_sum = data[4];
                byte ble_type = data[5];
                byte status = data[6];

                // Checksum is the XOR of bytes 2 through len, skipping byte 4, which holds the
                // checksum itself. For len 6 this covers bytes 2, 3, 5 and 6.
                byte cal = 0;
                for (int i = 2; i <= len; i++) {
                    if (i != 4) {
                        cal ^= data[i];
                    }
                }
                System.out.println(cal + "     " + xor_sum);
                if (cal == xor_sum) {
                    return new BleAdv(len, ad_type, (short) id, xor_sum, ble_type, status);
                } else {
                    AppLog.logVerbose("createBleAdv", "校验和比对失败--->计算值：" + cal + "     设备值：" + xor_sum);
                }
            }

        }
        return null;
    }

    /**
     * True only for types 4 and 5.
     */
    public static boolean isSecureLock(byte bleType) {
        return bleType == 4 || bleType == 5;
    }

    public static BleAdv matchesData(byte[] bytes) {
        int i = 0;
        while (i < bytes.length) {
            // Each structure is one length byte followed by that many bytes, and a zero length
            // ends the walk. Arrays.copyOfRange pads with zeros when a length runs past the end of
            // the array.
            int length = bytes[i] & 255;//第一位是长度
            if (length == 0) {
                break;
            }
            BleAdv temp = createBleAdv(Arrays.copyOfRange(bytes, i, i + length + 1));
            if (temp != null) {
                return temp;
            }
            i += length + 1;
        }
        return null;
    }

    @Override
    public String toString() {
        return "BleAdv{" +
                "len=" + len +
                ", ad_type=" + ad_type +
                ", id=" + id +
                ", xor_sum=" + xor_sum +
                ", ble_type=" + ble_type +
                ", status=" + status +
                '}';
    }
}
