package cj.mobile.utils;

/** Ad kinds a network adapter loads. */
public class AdType {
    public static final int Splash = 1;
    public static final int Interstitial = 2;
    public static final int Reward = 3;
    public static final int NativeExpress = 4;
    public static final int Banner = 5;
}
