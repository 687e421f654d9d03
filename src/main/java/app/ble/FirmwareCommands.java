/*
 * Builds BLE packets for a firmware image update on fixed service and characteristic UUIDs, and
 * inspects image bytes for FirmwareFile. detectImageType classifies an image by its first four
 * bytes. prepareUpdate fills the caller's 18-byte header and returns the byte count to send.
 * buildImageRequest and buildDataRequest wrap that header and a data payload. prepareUpdate can
 * replace the image with a trimmed copy through FirmwareFile.setData, so data read after it has
 * the shorter length.
 */
package app.ble;

import ble.BlePacket;

import java.util.Arrays;

public class FirmwareCommands {
  private static final String SVC_OAD = "F000FFC0-0451-4000-B000-000000000000";
  private static final String SVC_OAD_ALT = "F000FFD0-0451-4000-B000-000000000000";
  private static final String CHR_OAD_DATA = "F000FFC2-0451-4000-B000-000000000000";
  private static final String CHR_OAD_IMG = "F000FFC1-0451-4000-B000-000000000000";
  private static final String CHR_OAD_CTRL = "F000FFC5-0451-4000-B000-000000000000";
  private static final String CHR_OAD_ALT = "F000FFD1-0451-4000-B000-000000000000";

  /**
   * Each command builder sends one fixed byte, and the third BlePacket argument takes a different
   * value from 2 to 9 in each builder.
   */
  public static BlePacket buildCommand2() {
    byte[] data = new byte[] {1};
    return new BlePacket(SVC_OAD_ALT, CHR_OAD_ALT, 2, data.length, data);
  }

  public static BlePacket buildCommand3() {
    byte[] data = new byte[] {7};
    return new BlePacket(SVC_OAD, CHR_OAD_CTRL, 3, data.length, data);
  }

  public static BlePacket buildCommand4() {
    byte[] data = new byte[] {3};
    return new BlePacket(SVC_OAD, CHR_OAD_CTRL, 4, data.length, data);
  }

  public static BlePacket buildCommand5() {
    byte[] data = new byte[] {4};
    return new BlePacket(SVC_OAD, CHR_OAD_CTRL, 5, data.length, data);
  }

  public static BlePacket buildCommand6() {
    byte[] data = new byte[] {5};
    return new BlePacket(SVC_OAD, CHR_OAD_CTRL, 6, data.length, data);
  }

  public static BlePacket buildCommand7() {
    byte[] data = new byte[] {1};
    return new BlePacket(SVC_OAD, CHR_OAD_CTRL, 7, data.length, data);
  }

  public static BlePacket buildImageRequest(FirmwareFile firmware) {
    byte[] payload = firmware.getHeader();
    return new BlePacket(SVC_OAD, CHR_OAD_IMG, 8, 1, payload);
  }

  public static BlePacket buildDataRequest(byte[] payload) {
    return new BlePacket(SVC_OAD, CHR_OAD_DATA, 9, 2, payload);
  }

  /**
   * Returns -1 when an mcuboot image fails a magic check, and otherwise the byte count to send.
   * firmware.getImageType() must be non-null, and every type except "mcuboot" (ignoring case)
   * takes the layout at the end. The header array is written in place.
   */
  public static int prepareUpdate(FirmwareFile firmware, byte[] header) {
    byte[] content = firmware.getData();
    int length = content.length;
    if (firmware.getImageType().equalsIgnoreCase("mcuboot")) {
      System.out.println("sendiImagUpdateReq: Mcuboot image");
      System.arraycopy(content, 0, header, 0, 18);
      // Bytes 12..15 of the copied header are overwritten with the full file length in
      // little-endian order, and are written again below if the image is trimmed.
      header = writeImageLength(header, length);
      // Because && binds tighter than ||, this rejects the image unless bytes 0..2 are 61,184,243
      // and byte 3 is 150 or 151, the same four values detectImageType accepts.
      if ((content[0] & 0xFF) != 61 || (content[1] & 0xFF) != 184 || (content[2] & 0xFF) != 243
          || (content[3] & 0xFF) != 150 && (content[3] & 0xFF) != 151) {
        System.out.println("Not an MCU Boot image");
        length = -1;
      } else {
        String version = readVersion(content);
        System.out.println("MCUBOOT img version: " + version);
        String swapStatus = hexTail(content);
        System.out.println("MCUBoot Swap Magic: " + swapStatus);
        // The image is trimmed only when its last 16 bytes differ from this value; a match keeps
        // the whole file length.
        if (!"77c295f360d2ef7f3552500f2cb67980".equals(swapStatus)) {
          System.out.println("Not swap image");
          int imgLength =
              (content[12] & 0xFF)
                  | ((content[13] & 0xFF) << 8)
                  | ((content[14] & 0xFF) << 16)
                  | ((content[15] & 0xFF) << 24);
          System.out.println("MCUBoot imgLength: " + imgLength);
          int hdrSize = (content[8] & 0xFF) | ((content[9] & 0xFF) << 8);
          int tlvLen = (content[10] & 0xFF) | ((content[11] & 0xFF) << 8);
          // Example: imgLength 1000, hdrSize 32 and tlvLen 0 give offset 1032. If bytes 1032..1035
          // are 7,105,80,0, the check passes, tvlLength is 80 and the image is cut to 1112 bytes.
          // The content must reach offset+3, or the reads throw ArrayIndexOutOfBoundsException.
          int offset = imgLength + hdrSize + tlvLen;
          boolean badMagic = false;
          if ((content[offset + 1] & 0xFF) != 105) {
            badMagic = true;
          } else if ((content[offset] & 0xFF) != 7 && (content[offset] & 0xFF) != 8) {
            badMagic = true;
          }
          if (badMagic) {
            System.out.println("Bad TLV Magic");
            length = -1;
          } else {
            int tvlLength = (content[offset + 2] & 0xFF) | ((content[offset + 3] & 0xFF) << 8);
            length = imgLength + hdrSize + tlvLen + tvlLength;
            header[12] = (byte) (length & 0xFF);
            header[13] = (byte) ((length >> 8) & 0xFF);
            header[14] = (byte) ((length >> 16) & 0xFF);
            header[15] = (byte) ((length >> 24) & 0xFF);
            firmware.setData(Arrays.copyOf(content, length));
          }
        }
      }
      return length;
    }
    System.out.println("sendiImagUpdateReq: TI image");
    // The 18 header bytes come from four file slices (0..7, 12..13, 16..19 and 24..27), and the
    // returned length is the whole file.
    System.arraycopy(content, 0, header, 0, 8);
    System.arraycopy(content, 12, header, 8, 2);
    System.arraycopy(content, 16, header, 10, 4);
    System.arraycopy(content, 24, header, 14, 4);
    return length;
  }

  public static byte[] writeImageLength(byte[] header, int length) {
    header[12] = (byte) (length & 0xFF);
    header[13] = (byte) ((length >> 8) & 0xFF);
    header[14] = (byte) ((length >> 16) & 0xFF);
    header[15] = (byte) ((length >> 24) & 0xFF);
    return header;
  }

  /**
   * Returns null for input shorter than four bytes or for any other first four bytes.
   */
  public static String detectImageType(byte[] content) {
    if (content.length < 4) {
      return null;
    }
    byte[] headMagic = new byte[4];
    System.arraycopy(content, 0, headMagic, 0, 4);
    StringBuilder hex = new StringBuilder();
    for (int i = 0; i < 4; i++) {
      hex.append(String.format("%02x", headMagic[i] & 255));
    }
    String magic = hex.toString();
    if ("3db8f396".equals(magic) || "3db8f397".equals(magic)) {
      return "mcuboot";
    }
    if ("43433236".equals(magic)) {
      return "bim";
    }
    return null;
  }

  public static String readVersion(byte[] imgfile) {
    int major = imgfile[20] & 0xFF;
    int minor = imgfile[21] & 0xFF;
    int revision = (imgfile[22] & 0xFF) + ((imgfile[23] & 0xFF) << 8);
    long build = (imgfile[24] & 0xFF) + ((imgfile[25] & 0xFF) << 8) + ((imgfile[26] & 0xFF) << 16)
        + ((long) (imgfile[27] & 0xFF) << 24);
    return major + "." + minor + "." + revision + "." + build;
  }

  /**
   * Gives the last 16 bytes as 32 lowercase hex digits, so the input must hold at least 16 bytes.
   */
  public static String hexTail(byte[] imgfile) {
    StringBuilder sb = new StringBuilder();
    for (int i = imgfile.length - 16; i < imgfile.length; i++) {
      sb.append(String.format("%02x", imgfile[i] & 255));
    }
    return sb.toString();
  }
}
