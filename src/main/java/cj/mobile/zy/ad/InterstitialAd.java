package cj.mobile.zy.ad;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd extends ZyAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String posId, InterstitialAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    @Override
    void onFailed(int error) {
        listener.onAdFailedToLoad(error);
    }

    /** Nothing loaded, nothing to show. */
    public void show(Activity activity) {
    }
}
