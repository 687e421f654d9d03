package cj.mobile.zy.ad;

public interface BannerAdListener {
    void onAdFailed(int error);

    void onAdLoaded(NativeAdResponse response);
}
