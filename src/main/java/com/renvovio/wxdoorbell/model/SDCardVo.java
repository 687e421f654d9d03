/*
 * Holds an SD card report with total space, available space and a status code taken from the TYPE
 * constants. All three values are set through the constructor and can be changed later with the
 * setters.
 */
package com.renvovio.wxdoorbell.model;

import java.io.Serializable;

public class SDCardVo implements Serializable {

    /**
     * These are the codes expected in status. Nothing in this class enforces them.
     */
    public static final int TYPE_UNDEFINED_STATUS = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FULL = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_NO_FROMAT = 4;
    public static final int TYPE_READING_SDCARD = 5;
    public static final int TYPE_FORMATTING = 6;

    /**
     * SD卡总空间
     */
    private int total;
    /**
     * SD卡剩余可用空间
     */
    private int available;
    /**
     * SD卡状态
     */
    private int status;

    /**
     * Stores the values as given. It does not check that available is no larger than total or that
     * status is one of the TYPE codes.
     */
    public SDCardVo(int total, int available, int status) {
        this.total = total;
        this.available = available;
        this.status = status;
    }

    public int getAvailable() {
        return available;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
