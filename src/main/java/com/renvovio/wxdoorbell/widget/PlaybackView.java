package com.renvovio.wxdoorbell.widget;

/**
 * Holds PlaybackVo, one recording on the device as the playback queries name it.
 */
public class PlaybackView {

    /** A recording: start and end time, size in bytes and its type byte. */
    public static class PlaybackVo {
        private final long startTime;
        private final long endTime;
        private final long size;
        private final byte type;

        public PlaybackVo(long startTime, long endTime, long size, byte type) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.size = size;
            this.type = type;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getSize() {
            return size;
        }
    }
}
