/*
 * Holds one scan result: device name, address, signal strength and the parsed vendor advertising
 * record. The record is null by default until it is set, and toString includes the record's own
 * toString.
 */
package com.renvovio.wxdoorbell.bleconfig.pojo;

import java.io.Serializable;

public class ScanBle implements Serializable {

    public String getAddress() {
        return address;
    }

    public BleAdv getBleAdv() {
        return bleAdv;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBleAdv(BleAdv bleAdv) {
        this.bleAdv = bleAdv;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public ScanBle() {
    }

    /**
     * Leaves bleAdv null; it is attached later through setBleAdv.
     */
    public ScanBle(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    private String name;
    private String address;
    private int rssi;
    private BleAdv bleAdv=null;


    @Override
    public String toString() {
        return "ScanBle{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", rssi=" + rssi +
                ", bleAdv=" + bleAdv +
                '}';
    }
}
