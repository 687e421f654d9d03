package cj.mobile.jt.core.reward;

/** The "keep watching" panel's images, served by the ad server; stood in: none (see RewardImageUrls). */
public final class RewardImages {
    public static String panelBackground = "";
    public static String buttonBackground = "";
}
