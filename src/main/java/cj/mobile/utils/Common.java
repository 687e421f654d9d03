package cj.mobile.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared state of the ad adapters: thread pool, privacy switches, init flags, the reward secret. */
public class Common {
    public static final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
    /** true: personalised ads off. */
    public static boolean offPersonal;
    /** true: no phone-state access. */
    public static boolean privacyCompliance;
    /** 1 once the zy network's init returned. */
    public static int isInitSuccessZY;
    /** Splash of the zy network allowed. */
    public static boolean isOpenShake = true;
    /** Reward signing secret, as given by the media's config; empty until set. */
    public static String secret = "";

    public static String getSecret() {
        return secret;
    }
}
