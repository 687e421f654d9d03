/*
 * Represents one Wi-Fi network entry decoded from a fixed 44-byte record and exposes its name
 * through WifiNamed. parseWiFi slices the record by offset into the fields, which are stored as
 * raw bytes without conversion. The trailing comments on the fields give each one's byte offsets
 * within the record.
 */
package com.renvovio.wxdoorbell.bleconfig.pojo;

import com.renvovio.wxdoorbell.apconfig.WifiNamed;

import java.io.Serializable;
import java.util.Arrays;

public class WiFiVo implements Serializable, WifiNamed {

    /**
     * 32 raw bytes, padded; ssid_len is stored but getName does not use it.
     */
    private byte[] ssid;//0-31

    private byte ssid_len;//32

    private byte sec_type;//33

    private byte[] bssid;//34-39

    private byte rssi;//40

    private byte[] reserved;//41-43

    public static final int WIFI_STRUCT_LENGTH = 44;

    public static final int GROUP_LENGH = 56;

    public WiFiVo(byte[] ssid, byte ssid_len, byte sec_type, byte[] bssid, byte rssi,byte[] reserved) {
        this.ssid = ssid;
        this.ssid_len = ssid_len;
        this.sec_type = sec_type;
        this.bssid = bssid;
        this.rssi = rssi;
        this.reserved=reserved;
    }

    public static WiFiVo parseWiFi(byte[] data){
        // Returns null unless data is exactly WIFI_STRUCT_LENGTH bytes long; each array field is a
        // fresh copy of its slice.
        if(data!=null&&data.length==WIFI_STRUCT_LENGTH){
            byte[] ssid = Arrays.copyOfRange(data,0,32);//0-31
            byte ssid_len = data[32];//32
            byte sec_type = data[33];//33
            byte[] bssid = Arrays.copyOfRange(data,34,34+6);//34-39
            byte rssi = data[34+6];//40
            // Taken as the last 3 bytes, which in a 44-byte record are offsets 41 to 43.
            byte[] reserved = Arrays.copyOfRange(data,data.length-3,data.length);//41-43
            return new WiFiVo(ssid,ssid_len,sec_type,bssid,rssi,reserved);
        }
        return null;
    }

    public byte[] getBssid() {
        return bssid;
    }

    @Override
    public String getWifiName() {
        return getName();
    }

    public String getName(){
        if(ssid!=null){
            // trim removes the zero padding as well as spaces, because it strips every character
            // up to U+0020. Decoding uses the platform default charset.
            return new String(ssid).trim();
        }
        return "";
    }

    public byte[] getReserved() {
        return reserved;
    }

    public byte getRssi() {
        return rssi;
    }

    public byte getSec_type() {
        return sec_type;
    }

    public byte[] getSsid() {
        return ssid;
    }

    public byte getSsid_len() {
        return ssid_len;
    }

    public void setBssid(byte[] bssid) {
        this.bssid = bssid;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    public void setRssi(byte rssi) {
        this.rssi = rssi;
    }

    public void setSec_type(byte sec_type) {
        this.sec_type = sec_type;
    }

    public void setSsid(byte[] ssid) {
        this.ssid = ssid;
    }

    public void setSsid_len(byte ssid_len) {
        this.ssid_len = ssid_len;
    }
}
