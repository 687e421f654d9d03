/*
 * Serializable holder for one block of a video file: the format flag, start and end time, total
 * size, offset, block number, a block flag, and the block's bytes.
 */
package com.renvovio.wxdoorbell.model;

import java.io.Serializable;

public class FileVo implements Serializable {

    // 视频格式说明
    public static byte FLAG_AVI=(byte) 0xA2;
    /**
     * Values above 127 need the byte cast and are stored as negatives; for example, 0xA1 becomes
     * -95. Compare against these constants, not against positive int literals.
     */
    public static byte FLAG_MPEG=(byte) 0xA3;
    public static byte FLAG_MOV=(byte) 0xA4;
    public static byte FLAG_MKV=(byte) 0xA5;
    public static byte FLAG_MP4=(byte) 0xA1;

    private byte flag;
    private int totalSize;
    private long startTime;
    private long endTime;
    private int offset;
    private int blockNum;
    private byte blockFlag;
    private byte[] current;

    /**
     * The arguments run flag, start time, end time, total size, offset, block number, block flag,
     * then data, which is not the field order. The byte array is stored as passed, without a copy,
     * so later changes by the caller show through getCurrent.
     */
    public FileVo(byte flag, long startTime,long endTime,int totalSize,int offset,int blockNum,byte blockFlag,byte[] current) {
        this.flag = flag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalSize = totalSize;
        this.offset = offset;
        this.blockNum = blockNum;
        this.blockFlag = blockFlag;
        this.current = current;
    }

    public byte getBlockFlag() {
        return blockFlag;
    }

    public int getBlockNum() {
        return blockNum;
    }

    public byte[] getCurrent() {
        return current;
    }

    public long getEndTime() {
        return endTime;
    }

    public byte getFlag() {
        return flag;
    }

    public int getOffset() {
        return offset;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setBlockFlag(byte blockFlag) {
        this.blockFlag = blockFlag;
    }

    public void setBlockNum(int blockNum) {
        this.blockNum = blockNum;
    }

    public void setCurrent(byte[] current) {
        this.current = current;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
