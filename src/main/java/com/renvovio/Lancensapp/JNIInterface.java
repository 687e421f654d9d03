/*
 * Declares static native methods of the ServerInterface library, which the static block loads when
 * the class is first initialized; if loading fails, the error is thrown there and no method
 * becomes callable. None has a Java body, so buffer sizes and call order are set entirely by the
 * library.
 */
package com.renvovio.Lancensapp;

import java.nio.ByteBuffer;

public  class JNIInterface
{

    static {
        System.loadLibrary("ServerInterface");
    }


    public static native int initVideo(int demVersion ); //0 H264 1 H265

    public static native int initMoreDecode(int demVersion ); //0 H264 1 H265

    public static native int  decodeVideoH265(byte[] data, int lenght, int type);

    public static native int setFrameData(ByteBuffer y, int ydatalength, ByteBuffer u, int udatalength, ByteBuffer v, int vdatalength, int width, int height, int rotate);

    public static native int EncoderMp4(String videoPath, boolean hasAudio, String audioPath, String audioFormatStr, String filePath, int wid, int hei, int frame);


    /**
     * w is an int array, so the native side can write values into it for the caller to read back.
     */
    public static native int  getFrameMore(byte[] data, int[] w, int type);



    public static native int  getFrameMore2(byte[] y, int[] frameinfo, int type, boolean rotate);

    public static native int  getBitmapBufferP(byte[] data, int type);


    public static native int decodeVideoMore(byte[] data, int lenght, int type);


    public static native  int decodeG711Audio(byte[] in, byte[] out, int len);
    
    public static native  int encodeG711Audio(byte[] in, byte[] out, int len);



}
