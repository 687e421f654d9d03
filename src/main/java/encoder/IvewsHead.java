/*
 * Parses the 5-byte record header: a type byte at offset 0 and the payload length as an int read
 * from offsets 1 to 4.
 */
package encoder;

import app.media.ByteUtils;

public class IvewsHead {
    public byte type;
    public int length;

    public void parse(byte[] data) {
        type = data[0];
        length = ByteUtils.readIntAt(data, 1);
    }

    @Override
    public String toString() {
        return "IVEWSHead{" +
                "type=" + type +
                ", len=" + length +
                '}';
    }
}
