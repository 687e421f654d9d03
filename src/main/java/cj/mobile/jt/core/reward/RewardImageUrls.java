package cj.mobile.jt.core.reward;

/**
 * The reward cover's decoration images, served by the ad server. The ad server is stood in: there are
 * none (empty: nothing is loaded and the plain layout shows).
 */
public final class RewardImageUrls {
    public static String coverBackgroundUrl = "";
    public static String titleImageUrl = "";
    public static String imageABackgroundUrl = "";
    public static String imageBBackgroundUrl = "";
    public static String ctaBackgroundUrl = "";
    public static String decorSmallUrl = "";
    public static String decorLargeUrl = "";
}
