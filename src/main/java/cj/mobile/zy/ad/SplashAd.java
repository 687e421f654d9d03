package cj.mobile.zy.ad;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

public class SplashAd extends ZyAd {
    private final SplashAdListener listener;
    private int countDownTime;

    public SplashAd(Context context, String posId, SplashAdListener listener) {
        super(context, posId);
        this.listener = listener;
        loadAd();
    }

    @Override
    void onFailed(int error) {
        listener.onAdFailedToLoad(error);
    }

    /** Extra data the network sends with an ad (e.g. "resId"); none without an ad. */
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    /** Nothing loaded, nothing to show. */
    public void showAd(ViewGroup container) {
    }
}
