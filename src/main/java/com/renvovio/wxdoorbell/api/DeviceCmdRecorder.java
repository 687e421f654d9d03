/*
 * Records timestamped device commands during a session and uploads them as one delimited string.
 * start() sets the reference time and clears the list. recordIncoming and recordOutgoing both go
 * through addRecord, which stores each command with its millisecond offset, skipping ignored
 * commands except the 0x08 that answers an outgoing 0x14 or 0x94. upload() serialises a header
 * plus the records, clears the list and posts the string.
 */
package com.renvovio.wxdoorbell.api;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.media.AppLog;
import app.media.AppUtils;

public class DeviceCmdRecorder {
    public final List<CmdRecord> records = new ArrayList<>();
    public long startTime;   // 记录开始时间戳
    /**
     * Set by an outgoing 0x14 or 0x94 and cleared by the next 0x08 in either direction, which is
     * then kept even though it is in the ignored set.
     */
    public boolean awaitingReply = false; // 等待 0x08 回复
    public String deviceId;

    public static class CmdRecord {
        public final boolean outgoing; // 0=发送, 1=接收
        public final int cmd;
        public final int elapsedMillis;
        public final byte[] payload;

        public CmdRecord(boolean outgoing, int cmd, int elapsedMillis, byte[] payload) {
            this.outgoing = outgoing;
            this.cmd = cmd;
            this.elapsedMillis = elapsedMillis;
            this.payload = payload;
        }

        /**
         * Produces direction|cmd|elapsedMillis|hex payload, with 0 for outgoing and 1 for
         * incoming.
         */
        public String toRecordString() {
            StringBuilder sb = new StringBuilder();
            sb.append(outgoing ? "0" : "1").append("|")
                    .append(cmd).append("|")
                    .append(elapsedMillis).append("|")
                    .append(AppUtils.toHexString(payload));
            return sb.toString();
        }

    }

    // 过滤掉的指令
    public static final Set<Integer> ignoredCommands = new HashSet<Integer>() {{
        add(0x08);
        add(0x77);
        add(0x7F);
        add(0x05);
    }};

    public DeviceCmdRecorder(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Big-endian: the lowest byte lands at index 7, so 0x0102 becomes six zero bytes then 01 02.
     */
    public final byte[] longToBytes(long value) {
        byte[] result = new byte[8];
        for (int i = 7; i >= 0; i--) {
            result[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return result;
    }

    /**
     * 开始记录（重置开始时间并清空记录）
     */
    public void start() {
        startTime = System.currentTimeMillis();
        records.clear();
    }

    /**
     * 记录接收指令
     */
    public void recordIncoming(int cmd, byte[] payload) {
        addRecord(false, cmd, payload);
    }

    /**
     * 记录发送指令
     */
    public void recordOutgoing(int cmd, byte[] payload) {
        if (cmd == 0x14 || cmd == 0x94) {
            awaitingReply = true;
        }
        addRecord(true, cmd, payload);
    }

    public final void addRecord(boolean outgoing, int cmd, byte[] payload) {
        // 收到等待的 0x08 回复时，以空负载记录
        if (awaitingReply && cmd == 0x08) {
            awaitingReply = false;
            int offset = (int) (System.currentTimeMillis() - startTime);
            // The offset is computed as on the normal path, but the payload passed in is replaced
            // by an empty array.
            records.add(new CmdRecord(outgoing, cmd, offset, new byte[0]));
            return;
        }

        // 忽略特定指令
        if (ignoredCommands.contains(cmd)) return;

        // A null payload becomes an empty array before it is stored and later hex-encoded.
        if (payload == null) payload = new byte[0];
        int offset = (int) (System.currentTimeMillis() - startTime);
        records.add(new CmdRecord(outgoing, cmd, offset, payload));
    }

    /**
     * 上传所有记录到后端
     */
    public void upload() {
        try {
            if (records.isEmpty()) return;
            StringBuilder sb = new StringBuilder();

            // Header entry 2|-1|0|start time as 8 big-endian bytes in hex. Entries are separated
            // by semicolons, and the trailing one is removed below.
            sb.append("2").append("|").append("-1")
                    .append("|").append("0").append("|")
                    .append(AppUtils.toHexString(longToBytes(startTime)));

            sb.append(";");

            for (CmdRecord record : records) {
                if (record == null) continue;
                sb.append(record.toRecordString());
                sb.append(";");
            }

            if(sb.length()>0)
                sb.deleteCharAt(sb.length() - 1);

            // The records are cleared before posting, so if postLog throws they are already gone
            // and the exception is only logged.
            records.clear();
            String result = sb.toString();
            AppLog.logVerbose("直播日志", "记录数据："+result);
            DoorbellApi2.getInstance().postLog(5, deviceId, result);
        }catch (Exception e){
            AppLog.logDebug("直播日志", "指令记录上传异常："+e.getMessage());
        }

    }
}
