/*
 * Loads a whole firmware file into memory. The constructor then classifies it, reads its version
 * and runs FirmwareCommands.prepareUpdate, which fills header and may replace data with a trimmed
 * copy.
 */
package app.ble;

import java.io.FileInputStream;

public class FirmwareFile {
  public byte[] data;
  public String imageType;
  public byte[] header = new byte[18];
  public String version;
  public int updateLength = -1;
  public String label;
  public String path;

  public FirmwareFile(String filename) throws Exception {
    FileInputStream stream = new FileInputStream(filename);
    byte[] content = new byte[stream.available()];
    stream.read(content);
    stream.close();
    label = "N/A";
    path = filename;
    // imageType and data must be set before prepareUpdate, which reads both through the getters.
    // updateLength stays -1 when a check fails.
    imageType = FirmwareCommands.detectImageType(content);
    version = FirmwareCommands.readVersion(content);
    data = content;
    updateLength = FirmwareCommands.prepareUpdate(this, header);
  }

  public byte[] getData() {
    return data;
  }

  public String getImageType() {
    return imageType;
  }

  public byte[] getHeader() {
    return header;
  }

  public int getUpdateLength() {
    return updateLength;
  }

  public void setData(byte[] content) {
    data = content;
  }
}
