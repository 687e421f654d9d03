/*
 * Holds one outgoing frame and serializes it; toBytes joins the type byte, the seqId encoding, the
 * ackId encoding and the payload, in that order.
 */
package app.ota;

import java.util.ArrayList;
import java.util.List;

import app.media.ByteUtils;

/**
 * 帧数据包
 */
public class FramePacket {

    public byte type;//1个字节
    public int seqId;//4个字节
    public int ackId;//4个字节
    public byte[] payload;//实际数据部分

    public FramePacket(byte type, int seqId, int ackId, byte[] payload) {
        this.type = type;
        this.seqId = seqId;
        this.ackId = ackId;
        this.payload = payload;
    }

    public byte[] toBytes() {
        List<byte[]> list = new ArrayList<>();

        list.add(new byte[]{type});
        list.add(ByteUtils.intToBytes(seqId));
        list.add(ByteUtils.intToBytes(ackId));

        // A null payload yields a frame made of only the type and the two ids.
        if (payload != null)
            list.add(payload);

        byte[] data = ByteUtils.concatBytes(list);

        return data;
    }
}
