package cj.mobile.zy.ad;

import android.app.Activity;

public class BannerAd extends ZyAd {
    private final BannerAdListener listener;

    public BannerAd(Activity activity, String posId, BannerAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    @Override
    void onFailed(int error) {
        listener.onAdFailed(error);
    }
}
