package cj.mobile.zy.ad.internal.nativead;

public interface NativeAdEventListener {
    void onAdClick();

    void onAdRenderFailed(int errorCode);

    void onAdClose();

    void onADExposed();
}
