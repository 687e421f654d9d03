package com.renvovio.libpush.api;

public class IVIEWSPUSH {
    public final static int TYPE_DISCONNECT = -1;
    public final static int TYPE_CONNECTED = 0;
    public final static int TYPE_PUSH_DATA = 1;
    public final static int TYPE_CONNECT_FAILED = -2;

    public final static int CMD_HEART = 0;
    public final static int CMD_REGISTER = 1;
    public final static int CMD_TOKEN = 2;
    public final static int CMD_PUSH = 3;

    public final static int RESULT_FAILED = -1;
    public final static int RESULT_OK = 0;

    static {
        System.loadLibrary("IVIEWSPUSH");
    }

    public static native int connect(String host);

    public static native int send(int cmd, byte[] data, int length);

    public static native int close();

    public static native int release();

    public static native int recv(byte[] cache, int length);
}
