package cj.mobile.zy.ad;

import android.app.Activity;
import android.content.Context;

public class RewardVideoAd extends ZyAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    @Override
    void onFailed(int error) {
        listener.onRewardVideoAdFailedToLoad(error);
    }

    /** Nothing loaded, nothing to show. */
    public void show(Activity activity) {
    }
}
