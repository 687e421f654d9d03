package cj.mobile.zy.ad;

public interface NativeAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int error);
}
