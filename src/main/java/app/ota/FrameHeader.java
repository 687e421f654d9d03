/*
 * Parses a header of at least 10 bytes: type from byte 0, flags from byte 1, id read at offset 2
 * and length read at offset 6.
 */
package app.ota;

import app.media.ByteUtils;

/**
 * 10个字节的帧头数据
 **/
public class FrameHeader {
    public byte type;//1个字节
    public byte flags;//1个字节
    public int id;//4个字节
    public int length;//4个字节

    public FrameHeader(byte[] data) {
        // Null or shorter input leaves every field zero.
        if (data != null && data.length >= 10) {
            this.type = data[0];
            this.flags = data[1];
            this.id = ByteUtils.readIntAt(data, 2);
            this.length = ByteUtils.readIntAt(data, 6);
        }

    }

}
