/*
 * Wraps payloads into frames laid out as 0xAB 0xCD, then 1, a two-byte little-endian length equal
 * to frame size minus 7, a tag, the body, a two-byte little-endian checksum, and finally 10 and
 * 13. A frame is always the body length plus 10. writeHeader must run before addChecksum, because
 * the sum covers bytes 2..5.
 */
package app.ble;

public class FrameUtil {
  // Writes a 16-bit sum of the bytes from index 2 up to the checksum, then LF and CR.
  public static void addChecksum(byte[] frame) {
    if (frame == null || frame.length < 10) {
      return;
    }
    int sum = 0;
    // Example for the 10-byte ping frame: bytes 2..5 are 1,3,0,11, so the sum of 15 writes 15 and
    // then 0.
    for (int i = 2; i < frame.length - 4; i++) {
      sum += frame[i] & 0xFF;
    }
    frame[frame.length - 4] = (byte) (sum % 256);
    frame[frame.length - 3] = (byte) (sum / 256);
    frame[frame.length - 2] = 10;
    frame[frame.length - 1] = 13;
  }

  public static void writeHeader(byte[] frame, byte tag) {
    if (frame == null || frame.length < 10) {
      return;
    }
    frame[0] = -85;
    frame[1] = -51;
    int payloadLen = frame.length - 7;
    frame[2] = 1;
    frame[3] = (byte) (payloadLen % 256);
    frame[4] = (byte) (payloadLen / 256);
    frame[5] = tag;
  }

  public static byte[] buildFrame(AuthPacket payload, byte tag) {
    if (payload == null) {
      return null;
    }
    byte[] body;
    byte[] frame;
    // Tag -94 wraps the fixed 49-byte header packet in a 59-byte frame; every other tag uses the
    // record packet with its variable size.
    if (tag == -94) {
      body = payload.buildHeaderPacket();
      frame = new byte[59];
    } else {
      body = payload.buildPacket();
      frame = new byte[body.length + 10];
    }
    writeHeader(frame, tag);
    System.arraycopy(body, 0, frame, 6, body.length);
    addChecksum(frame);
    return frame;
  }

  public static byte[] buildPingFrame() {
    byte[] frame = new byte[10];
    writeHeader(frame, (byte) 11);
    addChecksum(frame);
    return frame;
  }

  public static byte[] buildQueryFrame() {
    byte[] frame = new byte[10];
    writeHeader(frame, (byte) 20);
    addChecksum(frame);
    return frame;
  }

  public static byte[] buildStartFrame() {
    byte[] frame = new byte[10];
    writeHeader(frame, (byte) -84);
    addChecksum(frame);
    return frame;
  }

  public static byte[] buildStopFrame() {
    byte[] frame = new byte[10];
    writeHeader(frame, (byte) -86);
    addChecksum(frame);
    return frame;
  }
}
