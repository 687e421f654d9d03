/*
 * Holds a recording setting: a mode byte from the RECORD_MODE constants, a time value, and a flag
 * saying whether the time should be applied.
 */
package com.renvovio.wxdoorbell.model;

import java.io.Serializable;

public class RecordSettingVo implements Serializable {

    /**
     * Values accepted for mode. The setter does not check them.
     */
    public static final byte RECORD_MODE_CLOSE = 0;
    public static final byte RECORD_MODE_BUTTON = 1;
    public static final byte RECORD_MODE_ALARM = 2;

    /**
     * 录像模式
     */
    private byte mode;

    /**
     * 录像时间
     */
    private int time;

    /**
     * Only the three-argument constructor sets this, and there is no setter, so objects built with
     * the no-argument constructor always report false.
     */
    private boolean needSetTime = false;


    public RecordSettingVo() {

    }

    public byte getMode() {
        return mode;
    }

    public int getTime() {
        return time;
    }

    public boolean isNeedSetTime() {
        return needSetTime;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public RecordSettingVo(byte mode, int time, int setTime) {
        this.mode = mode;
        this.time = time;
        // Only a setTime value above 1 turns the flag on. For example, 1 gives false and 2 gives
        // true.
        needSetTime = setTime > 1;
    }
}
