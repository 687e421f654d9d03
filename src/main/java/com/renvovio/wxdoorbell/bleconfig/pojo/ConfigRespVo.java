/*
 * Holds a device's reply to a configuration request: a raw uid and a status byte, which is
 * compared against the constants below.
 */
package com.renvovio.wxdoorbell.bleconfig.pojo;

import java.io.Serializable;

public class ConfigRespVo implements Serializable {
    private byte[] uid;

    private byte status;

    public static  final  byte STATUS_SUCCESS = 0;
    public static  final  byte STATUS_ERROR = 1;

    public static  final  byte STATUS_PARMS_ERRIR = -16;

    public ConfigRespVo(byte[] uid, byte status) {
        this.uid = uid;
        this.status = status;
    }

    public byte getStatus() {
        return status;
    }

    public byte[] getUid() {
        return uid;
    }

    /**
     * Returns an empty string when uid is null or all zero bytes. Otherwise it decodes every byte
     * with the platform default charset, trailing zeros included.
     */
    public String getUidString(){
        if(uid!=null){
            for (int i = 0; i < uid.length; i++) {
                if(uid[i]!=0){
                    return new String(uid);
                }
            }
        }
        return "";
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

}
