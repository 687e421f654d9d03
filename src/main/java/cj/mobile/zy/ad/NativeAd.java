package cj.mobile.zy.ad;

import android.content.Context;

public class NativeAd extends ZyAd {
    private final NativeAdListener listener;

    public NativeAd(Context context, String posId, NativeAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    @Override
    void onFailed(int error) {
        listener.onAdFailed(error);
    }
}
