package com.renvovio.api;

import java.util.Arrays;

/**
 * Stand-in for the settings side of the doorbell behind IVIEWSAVAPIs (no device can be had here):
 * it keeps the settings the app writes and answers each query and set command with the paired
 * response (request + 1) in the layout DeviceClient parses (bytes, then 8-byte little-endian
 * values): alarm (102/104), record mode (106/108/136), time zone (132), firmware version and
 * upgrade (0x6E/0x70), SD card information and format (0x8C/0x8E), and the combined commands of
 * 1000 (light 222/224, setting notice 208) answered under 1001.
 */
public final class DoorbellSettings {
    /** Alarm: type, level, volume (0 = detection off), start and end minutes. */
    public static byte[] alarm = new byte[19];
    public static byte recordMode = 0;
    public static byte light = 0;
    public static int timeZoneSets = 0;
    public static String firmware = "V1.0_1.0", newestFirmware = "V1.0_1.1";
    /** SD card: status (SDCardVo TYPE_), total and available megabytes. */
    public static byte sdStatus = 1;
    public static long sdTotal = 15000, sdAvailable = 3000;

    private DoorbellSettings() {
    }

    static void answer(int handle, int cmd, byte[] data, int len) {
        byte[] in = data == null ? new byte[0] : Arrays.copyOf(data, Math.max(0, Math.min(len, data.length)));
        switch (cmd) {
            case 102:
                IVIEWSAVAPIs.command(handle, 103, alarm.clone());
                break;
            case 104:
                if (in.length >= 19) {
                    alarm = Arrays.copyOf(in, 19);
                }
                IVIEWSAVAPIs.command(handle, 105, new byte[]{1});
                break;
            case 106:
                // a doorbell that records on or off (no clip length): the mode byte alone
                IVIEWSAVAPIs.command(handle, 107, new byte[]{recordMode});
                break;
            case 108:
            case 136:
                if (in.length > 0) {
                    recordMode = in[0];
                }
                IVIEWSAVAPIs.command(handle, cmd + 1, new byte[]{1});
                break;
            case 132:
                timeZoneSets++;
                IVIEWSAVAPIs.command(handle, 133, new byte[]{1});
                break;
            case JavaToC.APP_CTRL_GET_FIRMWARE_VERSION_REQ:
                byte[] versions = new byte[64];
                byte[] current = firmware.getBytes(), newest = newestFirmware.getBytes();
                System.arraycopy(current, 0, versions, 0, current.length);
                System.arraycopy(newest, 0, versions, 32, newest.length);
                IVIEWSAVAPIs.command(handle, JavaToC.APP_CTRL_GET_FIRMWARE_VERSION_RESP, versions);
                break;
            case JavaToC.APP_CTRL_UPDATE_FIRMWARE_REQ:
                firmware = newestFirmware;
                IVIEWSAVAPIs.command(handle, JavaToC.APP_CTRL_UPDATE_FIRMWARE_RESP, new byte[]{100});
                break;
            case JavaToC.APP_CTRL_GET_SD_CARD_INFO_REQ:
                byte[] sd = new byte[17];
                sd[0] = sdStatus;
                for (int b = 0; b < 8; b++) {
                    sd[1 + b] = (byte) (sdTotal >> (8 * b));
                    sd[9 + b] = (byte) (sdAvailable >> (8 * b));
                }
                IVIEWSAVAPIs.command(handle, JavaToC.APP_CTRL_GET_SD_CARD_INFO_RESP, sd);
                break;
            case JavaToC.APP_CTRL_FORMAT_SD_CARD_REQ:
                sdAvailable = sdTotal;
                sdStatus = 1;
                IVIEWSAVAPIs.command(handle, JavaToC.APP_CTRL_FORMAT_SD_CARD_RESP, new byte[]{1});
                break;
            case JavaToC.DEVICE_SETTING_COMB_CMD:
                if (in.length < 8) {
                    break;
                }
                int sub = (in[0] & 0xff) | (in[1] & 0xff) << 8 | (in[2] & 0xff) << 16 | (in[3] & 0xff) << 24;
                if (sub == 222) {
                    combined(handle, 223, new byte[]{light});
                } else if (sub == 224) {
                    if (in.length > 8) {
                        light = in[8];
                    }
                    combined(handle, 225, new byte[]{1});
                } else {
                    combined(handle, sub + 1, new byte[]{1});
                }
                break;
            default:
                break;
        }
    }

    /** A 1001 reply holding one combined packet: command and length (4 bytes each), payload. */
    private static void combined(int handle, int sub, byte[] payload) {
        byte[] p = new byte[8 + payload.length];
        for (int b = 0; b < 4; b++) {
            p[b] = (byte) (sub >> (8 * b));
            p[4 + b] = (byte) (payload.length >> (8 * b));
        }
        System.arraycopy(payload, 0, p, 8, payload.length);
        IVIEWSAVAPIs.command(handle, JavaToC.DEVICE_SETTING_COMB_CMD_BACK, p);
    }
}
