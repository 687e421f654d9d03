package com.sinaapp.bashell;

/**
 * Stand-in for the native VoAACEncoder (AAC encoder, not served). Plain stand-in: a handle is
 * handed out, nothing is encoded (Enc and G711Enc answer null, which callers skip).
 */
public class VoAACEncoder {
    private static long nextHandle = 1;

    public static synchronized long InitNormal(int sampleRate, short channels) {
        return nextHandle++;
    }

    public static byte[] Enc(long handle, byte[] pcm, int size) {
        return null;
    }

    public static byte[] G711Enc(long handle, byte[] g711, int size) {
        return null;
    }

    public static int Uninit(long handle) {
        return 0;
    }
}
