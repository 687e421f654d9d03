package com.renvovio.api;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

/**
 * This class encapsulates the native SoundTouch routines for loading
 * the native library and making the native calls.
 *
 */
public final class SoundTouch {
    // Load the 'soundtouch' library on application startup.
    static {
        System.loadLibrary("soundtouch");
    }

    /**
     * Starts as 1 channel at 8000 Hz with rate, pitch and tempo all 1.0. The argument order is
     * channel, samplerate, rate, pitch, tempo.
     */
    public SoundTouch()
    {
        initSoundTouchWithSet(1, 8000, 1.0f, 1.0, 1.0f);
    }

    // Java methods that wrap the native methods:

    /**
     * Returns SoundTouch native library version
     */
    public static native String getVersionString();

    /**
     * Sets number of channels
     */
    public native void setChannels(int numChannels);

    public native void setRate(float newRate);
    public native void setTempo(float newTempo);
    public native void setPitch(double pitch);
    /**
     * These range annotations are only lint hints; nothing here checks the values at runtime.
     */
    public native void setRateChange(@FloatRange(from=-50.0,to=100.0) float newRate);
    public native void setTempoChange(@FloatRange(from=-50.0,to=100.0) float newTempo);
    public native void setPitchSemiTones(@IntRange(from=-12,to=12) int numSemiTones);

    public native void setSampleRate(int sampleRate);

    public native void putSamples(short[] samples, int numSamples);
    public native short[] receiveShortSamples();

    public native byte[] receiveByteSamples();

    /**
     * Releases the native instance set up by the constructor.
     */
    public native void releaseSoundTouch();


    private native void initSoundTouch();
    private native void initSoundTouchWithSet(int channel,
                                              int samplerate, float newRate, double newPitch, float newTempo);


}
