package video.nal;

import java.util.Arrays;

/**
 * Helpers for Annex B streams: classifying H.264 and H.265/HEVC NAL units,
 * finding start codes and SPS offsets, reading Exp-Golomb values,
 * and finding the end marker of a JPEG frame.
 */
public class H264NalUtils {

    // === Values returned by getH264NalType ===
    public static final int NAL_SPS    = 7;   // NAL type 7, sequence parameter set
    public static final int NAL_PPS    = 8;   // NAL type 8, picture parameter set
    public static final int NAL_SEI    = 6;   // NAL type 6, supplemental enhancement information
    public static final int NAL_IDR    = 5;   // NAL type 5, IDR slice
    public static final int NAL_P_SLIC = 1;   // NAL type 1, non-IDR slice
    public static final int NAL_OTHER  = 254; // NAL types 2 to 4
    public static final int NAL_ERROR  = 255; // any other NAL type

    // === Values returned by getHevcNalType ===
    public static final int HEVC_SPS   = 2;   // NAL type 33, SPS
    public static final int HEVC_VPS   = 1;   // NAL type 32, VPS
    public static final int HEVC_PPS   = 3;   // NAL type 34, PPS
    public static final int HEVC_SEI   = 4;   // NAL types 39 and 40, SEI
    public static final int HEVC_IDR   = 5;   // NAL types 16 to 21, IRAP
    public static final int HEVC_SLICE = 7;   // other NAL types up to 31
    public static final int HEVC_OTHER = 6;   // other NAL types above 31

    /**
     * Returns the type of the H.264 NAL unit that follows a leading start code
     * (0x00000001 or 0x000001).
     *
     * @param data H.264 Annex B data starting with a start code
     * @return one of the NAL_* values, or -1 if data is shorter than 4 bytes or has no start code
     */
    public static int getH264NalType(byte[] data) {
        if (data.length < 4) return -1;

        int start = -1;
        if (data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x00 && data[3] == 0x01) {
            start = 4;
        } else if (data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x01) {
            start = 3;
        }

        // With exactly four bytes and a 4-byte start code, no header byte is left.
        if (start < 0 || start >= data.length) return -1;

        // nal_unit_type is the low five bits of the header byte. For example, 0x67 & 0x1F = 7
        // (SPS) and 0x65 gives 5 (IDR).
        int nalType = data[start] & 0x1F;

        if (nalType == 7) return NAL_SPS;
        if (nalType == 6) return NAL_SEI;
        if (nalType == 8) return NAL_PPS;
        if (nalType == 5) return NAL_IDR;
        if (nalType == 1) return NAL_P_SLIC;
        // Only types 2 to 4 reach this check, since 1, 5 and 6 have already returned. Type 0 and
        // types 9 and above give NAL_ERROR.
        if (nalType > 0 && nalType < 6) return NAL_OTHER;
        return NAL_ERROR;
    }

    /**
     * Returns the type of the H.265/HEVC NAL unit that follows a leading start code.
     *
     * @param data HEVC Annex B data starting with a start code
     * @return one of the HEVC_* values, or -1 if data is shorter than 4 bytes or has no start code
     */
    public static int getHevcNalType(byte[] data) {
        if (data.length < 4) return -1;

        int offset = -1;
        // Start code 0x00 0x00 0x00 0x01 or 0x00 0x00 0x01
        if (data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x00 && data[3] == 0x01) {
            offset = 4;
        } else if (data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x01) {
            offset = 3;
        }

        if (offset < 0 || offset >= data.length) return -1;

        // nal_unit_type is held in bits 1 to 6 of the first header byte
        int nalType = (data[offset] & 0x7E) >> 1;

        // For example, header byte 0x40 gives (0x40 & 0x7E) >> 1 = 32 (VPS), and 0x42 gives 33
        // (SPS).
        if (nalType == 32) return HEVC_VPS;
        if (nalType == 33) return HEVC_SPS;
        if (nalType == 34) return HEVC_PPS;
        if (nalType == 39 || nalType == 40) return HEVC_SEI;   // PREFIX_SEI / SUFFIX_SEI
        if (nalType >= 16 && nalType <= 21) return HEVC_IDR;   // IRAP (BLA/IDR/CRA)
        // Parameter sets and SEI are matched first, so only the remaining types above 31 get
        // HEVC_OTHER.
        if (nalType > 31) return HEVC_OTHER;
        return HEVC_SLICE;
    }

    /**
     * Reads the Exp-Golomb value at the start of the slice header.
     *
     * @param data NAL unit data starting with a 4-byte start code
     * @param isSlice4Byte true reads the two bytes at offset 5, false the two bytes at offset 6
     * @return the decoded value
     */
    public static int parseSliceHeader(byte[] data, boolean isSlice4Byte) {
        // Arrays.copyOfRange pads with zero bytes past the end, so an offset equal to data.length
        // yields two zero bytes.
        int offset = isSlice4Byte ? 5 : 6;
        if (offset <= data.length) {
            return readExpGolomb(Arrays.copyOfRange(data, offset, offset + 2));
        }
        // Two zero bytes decode to 65535: sixteen leading zeros, then 0 + 2^16 - 1.
        return readExpGolomb(new byte[2]);
    }

    /**
     * Searches for the JPEG EOI marker (0xFF 0xD9).
     *
     * @param buf   data buffer
     * @param start offset where the search starts
     * @param limit offset where the search stops
     * @return the offset just after the EOI marker; otherwise the offset where the search stopped;
     *         -1 if buf is shorter than 4 bytes
     */
    public static int findJpegEnd(byte[] buf, int start, int limit) {
        if (buf.length < 4) return -1;
        int pos = start;
        // The pair at pos and pos + 1 must lie inside buf. A negative start ends the loop at once
        // and returns start.
        while (pos < limit && pos >= 0 && pos + 1 < buf.length) {
            if (buf[pos] == (byte)0xFF && buf[pos + 1] == (byte)0xD9) {
                return pos + 2; // offset after the EOI marker
            }
            int next = pos + 2;
            // For example, start 0 and limit 2 tests only bytes 0 and 1, then returns 2.
            if (next >= limit) return next;
            pos++;
        }
        return pos;
    }

    /**
     * Finds the next start code (0x00 0x00 0x00 0x01 or 0x00 0x00 0x01).
     *
     * @param buf         data buffer
     * @param startOffset offset where the search starts
     * @param endOffset   offset where the search stops
     * @return the offset of the next start code, or endOffset if none is found
     */
    public static int findNextStartCode(byte[] buf, int startOffset, int endOffset) {
        if (startOffset >= endOffset) return endOffset;

        int pos = startOffset;
        while (pos < endOffset) {
            // Four bytes must remain before both endOffset and the buffer end, even for the 3-byte
            // pattern.
            if (pos + 3 >= endOffset || pos < 0 || pos + 3 >= buf.length) {
                return endOffset;   // not enough bytes left for a start code
            }

            // 4-byte start code: 0x00 0x00 0x00 0x01
            if (buf[pos] == 0x00 && buf[pos + 1] == 0x00 && buf[pos + 2] == 0x00 && buf[pos + 3] == 0x01) {
                return pos;
            }

            // 3-byte start code: 0x00 0x00 0x01
            if (buf[pos] == 0x00 && buf[pos + 1] == 0x00 && buf[pos + 2] == 0x01) {
                return pos;
            }

            pos++;
        }

        return endOffset;
    }

    /**
     * Checks whether the data starts with a start code followed by an H.264 SPS.
     *
     * @param data data buffer
     * @return the offset of the SPS header ({@code 4} or {@code 3}), or -1 if none
     */
    public static int findH264SpsOffset(byte[] data) {
        if (data.length < 4) return -1;

        // 4-byte start code: 0x00 0x00 0x00 0x01
        if (data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x00 && data[3] == 0x01) {
            // The length check guards data[4], the header byte after a 4-byte code.
            if (data.length > 4 && (data[4] & 0x1F) == 7) return 4;   // nal_type 7 is SPS
        }
        // 3-byte start code: 0x00 0x00 0x01
        else if (data[0] == (byte)0x00 && data[1] == (byte)0x00 && data[2] == (byte)0x01) {
            if ((data[3] & 0x1F) == 7) return 3;
        }

        return -1;
    }

    /**
     * Finds the first H.265/HEVC SPS (NAL type 33) that follows a start code.
     *
     * @param data data buffer
     * @return the offset of the SPS header, or -1 if none is found (including for empty data)
     */
    public static int findHevcSpsOffset(byte[] data) {
        int i = 0;
        // Non-empty input always returns inside the loop, because each branch returns -1 before i
        // passes the end. So the final return is reached only for empty data and gives -1.
        while (i < data.length) {
            // 4-byte startcode: 0x00 0x00 0x00 0x01
            if (i + 3 < data.length && data[i] == 0x00 && data[i+1] == 0x00
                    && data[i+2] == 0x00 && data[i+3] == 0x01) {
                i += 4;
                if (i >= data.length) return -1;
                int nalType = (data[i] & 0x7E) >> 1;
                // If the unit is not an SPS, scanning resumes at this header byte.
                if (nalType == 33) return i; // HEVC SPS
            }
            // 3-byte startcode: 0x00 0x00 0x01
            else if (i + 2 < data.length && data[i] == 0x00 && data[i+1] == 0x00 && data[i+2] == 0x01) {
                i += 3;
                if (i >= data.length) return -1;
                int nalType = (data[i] & 0x7E) >> 1;
                if (nalType == 33) return i;
            } else {
                // not enough bytes left for a start code
                if (i + 4 >= data.length) return -1;
                i++;
            }
        }
        return -1;
    }

    /**
     * Finds the SPS offset for the given codec.
     *
     * @param data    data buffer
     * @param isH264  true for H.264, false for H.265/HEVC
     * @return the offset of the SPS header, or -1 if none
     */
    public static int findSpsOffset(byte[] data, boolean isH264) {
        // The HEVC path scans the whole buffer, while the H.264 path checks only for a start code
        // at offset 0.
        return isH264 ? findH264SpsOffset(data) : findHevcSpsOffset(data);
    }

    /**
     * Decodes an unsigned Exp-Golomb value starting at bit 0.
     *
     * @param buf encoded bytes
     * @return the decoded value
     */
    public static int readExpGolomb(byte[] buf) {
        int leadingZeros = 0;
        // The masked value lies between 0 and 0x80, so <= 0 means a zero bit. Counting stops at
        // the buffer end.
        int bitPosition = 0;

        // count the leading zero bits
        while (bitPosition < buf.length * 8
                && (buf[bitPosition / 8] & (0x80 >> (bitPosition % 8))) <= 0) {
            leadingZeros++;
            bitPosition++;
        }

        // skip the terminating 1 bit
        bitPosition++;

        // read leadingZeros info bits
        int result = 0;
        // Example: byte 0x38 is 0011 1000. That gives two leading zeros, the 1, then info bits 11
        // = 3, so the value is 3 + 4 - 1 = 6.
        for (int i = 0; i < leadingZeros; i++) {
            result <<= 1;
            // Bits past the buffer end read as 0.
            if (bitPosition < buf.length * 8
                    && (buf[bitPosition / 8] & (0x80 >> (bitPosition % 8))) > 0) {
                result++;
            }
            bitPosition++;
        }

        // With no leading zeros the value is 0. With one leading zero it is 1 or 2, depending on
        // the info bit.
        return result + (1 << leadingZeros) - 1;
    }
}
