/*
 * Declares static native entry points for image conversion, cropping, scaling and H.264 encoding,
 * and loads their library when the class is first initialized. Several calls take a long handle,
 * and startConvert is the only method that returns a long. The ByteBuffer variants work on
 * separate planes with explicit strides, while the byte-array variants return new arrays or
 * ConvertData results.
 */
package com.renvovio.api;

import java.nio.ByteBuffer;

public class YUVUtil {

    /**
     * Result holder for the conversions that return one: output bytes plus the output width and
     * height.
     */
    public static class ConvertData
    {
        public byte[] data;
        public int width;
        public int height;
    }

    /**
     * get vido img wh
     */
    public static native int getH26XWH(byte[] data, int encode_format, int fix, int[] wh, boolean option);


    /**
     * yuv  cut
     */
    public static native int yuvClearAndCrop(byte[] data, int sw, int sh, boolean togray, int cw, int ch, int cx, int cy, boolean part, int dstw, int dsth);


    /**
     * yuv convert to nv12 , zoom yuv to nv12
     */
    public static native ConvertData nv21ToNV12(long handle, byte[] src, int srcWidth, int srcHeight, int srcStride, boolean keepRatio);
    /**
     * Unlike nv21ToNV12, the JPEG variants take no stride argument.
     */
    public static native ConvertData jpegToI420(long handle, byte[] src, int srcWidth, int srcHeight, boolean keepRatio);
    public static native ConvertData jpegToNV12(long handle, byte[] src, int srcWidth, int srcHeight, boolean keepRatio);


    public static native void YuvCopyPlane(ByteBuffer src, int srcStride, ByteBuffer dst, int dstStride, int width, int height);

    public static native void I420CropAndScaleI420(ByteBuffer srcY, int srcYStride,
                                                   ByteBuffer srcU, int srcUStride,
                                                   ByteBuffer srcV, int srcVStride,
                                                   int srcLeft, int srcTop, int srcWidth, int srcHeight,
                                                   ByteBuffer dstY, int dstYStride,
                                                   ByteBuffer dstU, int dstUStride,
                                                   ByteBuffer dstV, int dstVStride,
                                                   int dstWidth, int dstHeight);

    /**
     * Arguments are not grouped by source and destination: srcUV comes after dstWidth and
     * dstHeight, and dstY after dstYStride, so each argument must be matched carefully by
     * position.
     */
    public static native void NV12CropAndScale(int srcWidth, int srcHeight,
                                               int cropX, int cropY, int cropWidth, int cropHeight,
                                               ByteBuffer srcY, int srcYStride,
                                               int srcUVStrideIn,
                                               int dstWidth, int dstHeight,
                                               ByteBuffer srcUV,
                                               int dstYStride,
                                               ByteBuffer dstY,
                                               int dstUVStride,
                                               ByteBuffer dstUV,
                                               int dstUVStride3);


    public static native byte[] nv21ToH264(long handle, byte[] img ,int w, int h);
    public static native byte[] nv12ToH264(long handle, byte[] img ,int w, int h);

    public static native byte[] i420ToH264(long handle, byte[] img ,int w, int h);

    public static native byte[] jpegToH264(long handle, byte[] img ,int w, int h);

    public static native int initH264Encoder(long handle);

    public static native int initH264EncoderWithIKeyintMax(long handle,int keyInt);

    public static native int releseH264Encoder(long handle);

    public static native long startConvert();

    public static native int endConvert(long handle);



    static {
        // Runs once on class initialization; if the library cannot be loaded, the first use of the
        // class fails with an error instead of returning.
        System.loadLibrary("IVIEWSYUV");
    }
}
