package com.renvovio.wxdoorbell.lockset;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import app.holder.IndexedPayload;
import app.ota.FrameHeader;
import app.ota.FramePacket;

/**
 * Sends a blob (a logo) to the lock in packets of the size the lock asked for, one packet per
 * acknowledgement. Each packet is a data frame (type 1, sequence number from 1) handed over the bus
 * to the lock screen, which sends it as command 0x13. The lock's reply header (type 1) carries the
 * sequence number it took; the next packet follows until the last one is acknowledged.
 */
public class ChunkSender {
    private static final byte DATA_FRAME = 1;

    private final int packetSize;
    private byte[][] packets = new byte[0][];

    public ChunkSender(int packetSize) {
        this.packetSize = Math.max(1, packetSize);
    }

    public void setData(byte[] data) {
        int count = (data.length + packetSize - 1) / packetSize;
        packets = new byte[count][];
        for (int i = 0; i < count; i++) {
            packets[i] = Arrays.copyOfRange(data, i * packetSize, Math.min(data.length, (i + 1) * packetSize));
        }
    }

    public byte[][] getPackets() {
        return packets;
    }

    /** Sends the first packet. */
    public void start() {
        send(0);
    }

    /** Sends the first packet. */
    public void sendChunk() {
        send(0);
    }

    /** Takes the lock's acknowledgement; true once the last packet is acknowledged. */
    public boolean advance(FrameHeader ack) {
        if (ack.id >= packets.length) {
            return true;
        }
        send(ack.id);
        return false;
    }

    private void send(int index) {
        if (index < packets.length) {
            EventBus.getDefault().post(new IndexedPayload(1, new FramePacket(DATA_FRAME, index + 1, 0, packets[index])));
        }
    }
}
