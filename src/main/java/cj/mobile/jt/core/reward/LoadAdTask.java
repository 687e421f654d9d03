package cj.mobile.jt.core.reward;

/** Loads a reward ad (on the main thread). */
public final class LoadAdTask implements Runnable {
    public final JuTuiRewardVideoAd ad;

    public LoadAdTask(JuTuiRewardVideoAd ad) {
        this.ad = ad;
    }

    public void run() {
        ad.adManager.requestAd(ad.listener);
    }
}
