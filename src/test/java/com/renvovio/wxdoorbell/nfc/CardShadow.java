package com.renvovio.wxdoorbell.nfc;

import android.nfc.tech.MifareClassic;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

/**
 * A blank MIFARE Classic card for Robolectric's NFC shadows: its blocks in memory, each sector
 * opened by the key A in its trailer (six 0xFF bytes on a new card).
 */
@Implements(MifareClassic.class)
public class CardShadow extends org.robolectric.shadows.ShadowBasicTagTechnology {
    public static final byte[][] blocks = new byte[256][];

    public static void blank() {
        for (int i = 0; i < blocks.length; i++) {
            blocks[i] = new byte[16];
            if (isTrailer(i)) Arrays.fill(blocks[i], 0, 6, (byte) 0xFF);
        }
    }

    static boolean isTrailer(int block) {
        return block < 128 ? block % 4 == 3 : block % 16 == 15;
    }

    private static int trailerOf(int sector) {
        return sector < 32 ? sector * 4 + 3 : 128 + (sector - 32) * 16 + 15;
    }

    @Implementation
    protected boolean authenticateSectorWithKeyA(int sector, byte[] key) {
        return Arrays.equals(Arrays.copyOf(blocks[trailerOf(sector)], 6), key);
    }

    @Implementation
    protected byte[] readBlock(int block) {
        return blocks[block].clone();
    }

    @Implementation
    protected void writeBlock(int block, byte[] data) {
        blocks[block] = data.clone();
    }
}
