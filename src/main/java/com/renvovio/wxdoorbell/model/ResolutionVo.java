/*
 * Holds a video resolution level, one of LOW, MID or HIGH, together with a reserved byte that
 * travels with it.
 */
package com.renvovio.wxdoorbell.model;

import java.io.Serializable;

public class ResolutionVo implements Serializable {

    /**
     * The setters and constructors accept any byte, not only these three levels.
     */
    public static final byte LOW = 0x00;
    public static final byte MID = 0x01;
    public static final byte HIGH = 0x02;

    /**
     * 分辨率
     */
    private byte resolution;
    /**
     * 保留字段
     */
    private byte reserved;

    public ResolutionVo(byte resolution) {
        // reserved keeps its default of 0 with this constructor.
        this.resolution = resolution;
    }

    public byte getReserved() {
        return reserved;
    }

    public byte getResolution() {
        return resolution;
    }

    public void setReserved(byte reserved) {
        this.reserved = reserved;
    }

    public void setResolution(byte resolution) {
        this.resolution = resolution;
    }

    public ResolutionVo(byte resolution, byte reserved) {
        this.resolution = resolution;
        this.reserved = reserved;
    }
}
