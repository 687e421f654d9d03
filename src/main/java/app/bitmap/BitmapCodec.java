/*
 * Converts between framed binary data and Bitmap2 objects. loadFrame reads a whole file, splits
 * off a 4-byte header of type, checksum and little-endian length, and returns the payload in a
 * Frame. bitmapFromFrame accepts only type 1 frames and hands the payload to parseBitmap, which
 * reads a 16-byte little-endian header and unpacks the pixels with unpackBits.
 */
package app.bitmap;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.media.AppLog;

public class BitmapCodec {

    /**
     * TAG
     */
    public static final String TAG = "d";


    /**
     * Reverses Bitmap2.pack: bit i of data[row*columns+col] becomes pixel (row*8+i, col) of a
     * row-major matrix of 0s and 1s. Pixels with no source byte stay 0, and bits past the last
     * real row are dropped by the idx bound, so with rows 10 the upper six bits of the second band
     * are ignored.
     */
    public static byte[] unpackBits(byte[] data, int columns, int rows) {
        int numBytes = (rows + 7) / 8;
        byte[] matrix = new byte[(rows * columns)];
        for (int row = 0; row < numBytes; row++) {
            for (int col = 0; col < columns; col++) {
                if ((row * columns) + col < data.length) {
                    byte col_byte = data[(row * columns) + col];
                    for (int i = 0; i < 8; i++) {
                        int idx = ((row * 8) + i) * columns + col;
                        if (idx < matrix.length) {
                            if ((col_byte & (1 << i)) != 0) {
                                matrix[idx] = (byte) 1;
                            } else {
                                matrix[idx] = (byte) 0;
                            }
                        }
                    }
                }
            }
        }
        return matrix;
    }

    public static Bitmap2 bitmapFromFrame(Frame frame) {
        // Type 1 is the type Frame.setBitmap writes.
        if (frame == null || frame.getType() != (byte) 1) {
            return null;
        }
        return parseBitmap(frame.getPayload());
    }

    public static Bitmap2 parseBitmap(byte[] data) {
        if (data == null || data.length < 16) {
            return null;
        }

        // 解析头部字段
        int left = (short) ((data[0] & 0xFF) | ((data[1] & 0xFF) << 8));
        int top = (short) ((data[2] & 0xFF) | ((data[3] & 0xFF) << 8));
        int columns = (short) ((data[4] & 0xFF) | ((data[5] & 0xFF) << 8));
        int rows = (short) ((data[6] & 0xFF) | ((data[7] & 0xFF) << 8));
        int codeValue = (data[8] & 0xFF) |
                ((data[9] & 0xFF) << 8) |
                ((data[10] & 0xFF) << 16) |
                ((data[11] & 0xFF) << 24);
        int packedLen = (data[12] & 0xFF) |
                ((data[13] & 0xFF) << 8) |
                ((data[14] & 0xFF) << 16) |
                ((data[15] & 0xFF) << 24);

        // 验证数据完整性
        if (packedLen < 0 || packedLen > data.length - 16) {
            return null;
        }
        if (columns < 0 || rows < 0) {
            return null;
        }

        // 提取压缩数据
        byte[] packedRaw = new byte[packedLen];
        // Only packedLen bytes after the header are taken, and trailing bytes such as frame
        // padding are ignored.
        System.arraycopy(data, 16, packedRaw, 0, packedLen);
        // 解压数据为原始位图
        byte[] raw = BitmapCodec.unpackBits(packedRaw, columns, rows);
        // 创建Bitmap2对象
        Bitmap2 bitmap = new Bitmap2(left, top, columns, rows, raw);
        // 设置额外属性
        bitmap.setCode(codeValue);
        // Together with setCode above, these must follow the constructor, which sets code to 0 and
        // repacks the matrix. They restore the header code and the packed bytes as received.
        bitmap.setPackedLength(packedLen);
        bitmap.setPackedData(packedRaw);

        return bitmap;
    }

    /**
     * 加载并解析指定路径的文件为Frame
     * @param binFilePath 文件路径
     * @return Frame对象，解析失败返回null
     */
    public static Frame loadFrame(String binFilePath) {
        File binFile = new File(binFilePath);
        if (!binFile.exists() || !binFile.isFile()) {
            Log.e(TAG, "文件不存在或不是文件");
            return null;
        }
        // 读取文件内容
        byte[] fileBytes = readFileBytes(binFile);
        if (fileBytes == null || fileBytes.length < 16) {
            Log.e(TAG, "文件数据为空或长度不足");
            return null;
        }
        // 解析帧头
        Frame frame = new Frame();
        byte type = fileBytes[0];
        byte checksum = fileBytes[1];
        short length = (short) ((fileBytes[2] & 0xFF) | ((fileBytes[3] & 0xFF) << 8));
        // The payload must fit after the 4-byte header, and bytes beyond it are dropped as
        // padding. The checksum is stored as read, without being compared.
        if (length < 0 || length + 4 > fileBytes.length) {
            return null;
        }
        byte[] payload = new byte[length];
        System.arraycopy(fileBytes, 4, payload, 0, length);
        frame.setType(type);
        frame.setChecksum(checksum);
        frame.setLength(length);
        frame.setPayload(payload);
        return frame;
    }

    /**
     * 读取文件内容到byte[]
     */
    public static byte[] readFileBytes(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            // A single read call fills an array of the file's length. A short read returns null
            // rather than partial data, as does an IOException, which is logged.
            byte[] data = new byte[(int) file.length()];
            int read = fis.read(data);
            if (read != data.length) {
                return null;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.logVerbose(TAG, "Read file failed: " + file.getAbsolutePath()+e);
            return null;
        }
    }

}
