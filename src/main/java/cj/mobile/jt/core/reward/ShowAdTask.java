package cj.mobile.jt.core.reward;

import android.app.Activity;

/** Shows a loaded reward ad from an activity (on the main thread). */
public final class ShowAdTask implements Runnable {
    public final JuTuiRewardVideoAd ad;
    public final Activity activity;

    public ShowAdTask(JuTuiRewardVideoAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    public void run() {
        ad.adManager.showAd(activity);
    }
}
