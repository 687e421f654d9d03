/*
 * Declares static native methods of the IVIEWSAPM library, loaded on first class initialization,
 * that work on 16-bit PCM held in short arrays with a length len. The WithAEC variants take a
 * second array alongside the first, and the outgoing and incoming paths each have their own stop
 * call.
 */
package com.renvovio.api;

public  class AudioProcessing
{
    static {
        System.loadLibrary("IVIEWSAPM");
    }


    /**
     * Takes the same six parameters as init2, which adds only the aecEnable flag.
     */
    public static native int init(int echoChannel, int refrenceChannel, float gain_level, int nsType, int echoBufferSize, float echoDelayTime);

    /**
     * @param refrenceChannel -1 : Nodelay version of AEC
     *
     * @param gain_level [0, 1] normalized
     * @param nsType [0 : NS_LOW, 1 : NS_MODERATE, 2 : NS_HIGH, 3 : NS_VERY_HIGH]
     * @param echoBufferSize 10, // [0.003ms, 10000ms]
     * @param echoDelayTime [0~ 500]
     * @param aecEnable true: aec false: disenable aec.
     */
    public static native int init2(int echoChannel, int refrenceChannel, float gain_level, int nsType, int echoBufferSize, float echoDelayTime, boolean aecEnable);


    public static native int unInit();

    public static native void processPcmOut(short[] out_pcm,  int len, float out_gain_level);

    public static native void processPcmOut2(short[] out_pcm,  int len, float out_gain_level,  boolean uselessRef);

    public static native int processPcmOutStop();

    public static native void processPcmIn(short[] in_pcm,  int len, float in_gain_level);



    public static native void processPcmOutWithAEC(short[] out_pcm, short[] aec_out_pcm, int len, float out_gain_level);

    public static native void processPcmOutWithAEC2(short[] out_pcm, short[] aec_out_pcm, int len, float out_gain_level, boolean uselessRef);

    public static native void processPcmInWithAEC(short[] in_pcm, short[] aec_in_pcm, int len, float in_gain_level);

    public static native int processPcmInStop();




}
