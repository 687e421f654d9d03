package com.renvovio.Lancensapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** G.711 (A-law) through the native stand-in library: PCM survives an encode and decode. */
public class JNIInterfaceTest {

    @Test
    public void g711RoundTripKeepsTheSignal() {
        byte[] pcm = new byte[320];
        for (int i = 0; i < 160; i++) {
            short s = (short) (6000 * Math.sin(i / 4.0));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        byte[] g711 = new byte[160];
        assertEquals(160, JNIInterface.encodeG711Audio(pcm, g711, pcm.length));
        byte[] back = new byte[320];
        assertEquals(320, JNIInterface.decodeG711Audio(g711, back, g711.length));
        for (int i = 0; i < 160; i++) {
            int a = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
            int b = (short) ((back[2 * i] & 0xFF) | (back[2 * i + 1] << 8));
            // A-law keeps 4 bits of mantissa: at most half a step (128 at this level) is lost.
            assertTrue("sample " + i + ": " + a + " vs " + b, Math.abs(a - b) <= 128);
        }
    }

    @Test
    public void silenceIsTheAlawIdleCode() {
        byte[] g711 = new byte[2];
        JNIInterface.encodeG711Audio(new byte[4], g711, 4);
        assertEquals((byte) 0xD5, g711[0]);
    }

    @Test
    public void decodeIntoATooSmallBufferWritesOnlyWhatFits() {
        byte[] out = new byte[10];
        assertEquals(10, JNIInterface.decodeG711Audio(new byte[100], out, 100));
    }
}
